/*
 * Refills two block columns with red SurpriseNumber blocks only, stacked the same way as in the
 * normal grade. A column whose top block passes below screenH + size is rebuilt five blocks high
 * above the other column's top block, each block in one of four random lanes. Both lists are held
 * by reference, so the changes show in the caller's columns.
 */
package com.velrinor.recycled.grade;

import android.graphics.Color;

import com.velrinor.recycled.MySurfaceView;
import com.velrinor.recycled.component.Number;
import com.velrinor.recycled.component.SurpriseNumber;
import com.velrinor.recycled.constant.RandomValue;

import java.util.ArrayList;

public class GradeTransition {
    private int screenH, screenW;
    private ArrayList<Number> numbers1;
    private ArrayList<Number> numbers2;
    private float blockW;
    private float blockH;
    private int numberColor;

    public GradeTransition(ArrayList<Number> numbers1, ArrayList<Number> numbers2) {
        this.numbers1 = numbers1;
        this.numbers2 = numbers2;
        screenH = MySurfaceView.screenH;
        screenW = MySurfaceView.screenW;
        // Block height is a fifth of the screen and width a quarter of it, both computed by
        // integer division.
        blockH = screenH / 5;
        blockW = screenW / 4;
    }


    //方块生成
    public void createNumber(float size) {
        //当前最高处的方块Y坐标
        float y1 = numbers1.get(4).getY(), y2 = numbers2.get(4).getY();

        //一列移出屏幕底部后,清除这列方块,重新生成5个惊喜方块
        if (numbers1.get(4).getY() >= screenH + size) {
            // y1 and y2 were captured before either clear, so each rebuilt column stacks on the
            // other column's old top block.
            numbers1.clear();
            for (int i = 0; i < 5; i++) {
                numberColor = Color.RED;
                numbers1.add(new SurpriseNumber(RandomValue.getRandom().nextInt(4) * (blockW) + size, y2 - blockH - i * blockH, 0, numberColor));
            }
        }
        if (numbers2.get(4).getY() >= screenH + size) {
            numbers2.clear();
            for (int i = 0; i < 5; i++) {
                numberColor = Color.RED;
                numbers2.add(new SurpriseNumber(RandomValue.getRandom().nextInt(4) * (blockW) + size, y1 - blockH - i * blockH, 0, numberColor));
            }
        }

    }
}
