/*
 * Links game code to the shared MySurfaceView.db: values are Base64-encoded by ProcessData before
 * insert and decoded after selectData.
 */
package com.velrinor.recycled.datautils;

import com.velrinor.recycled.MySurfaceView;

/**
 * 输入输出数据
 */
public class OutInputData {
    /*
    输出数据到SQL
     */
    public static long outData(String date, String data) {
        return MySurfaceView.db.insert(ProcessData.encode(date), ProcessData.encode(data));
    }

    /*
    从SQL读取数据
     */
    public static String[] inputData() {
        String[] data = MySurfaceView.db.selectData();
        // A null result, meaning there are no records, is passed through unchanged.
        if (data != null)
            for (int i = 0; i < data.length; i++)
                data[i] = ProcessData.decode(data[i]);
        return data;
    }
}
