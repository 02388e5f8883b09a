/*
 * Detects records stored in an older layout and rewrites each into the six-field, colon-separated
 * form, re-saving it through OutInputData under its first three fields as the key.
 */
package com.velrinor.recycled.datautils;

public class DataUpdate {

    // 最后一条记录不是6段时需要转换
    public static boolean checkData() {
        boolean isUpdate = false;
        String[] data = OutInputData.inputData();
        if (data != null) {
            String[] tmp = data[data.length - 1].split(":");
            if (tmp.length != 6) {
                isUpdate = true;
            }
        }
        return isUpdate;
    }

    /**
     * 旧格式数据转换为新格式: 在第四段后插入 -1
     */
    public static void update() {
        String[] data = OutInputData.inputData();
        for (int i = 0; i < data.length; i++) {
            String[] tmp = data[i].split(":");
            String key = tmp[0]+":"+tmp[1]+":"+tmp[2];
            // Example: a:b:c:d:e becomes key a:b:c with value a:b:c:d:-1:e.
            String tem = tmp[3]+":-1:"+tmp[4];
            OutInputData.outData(key, key+":"+tem);
        }
    }
}
