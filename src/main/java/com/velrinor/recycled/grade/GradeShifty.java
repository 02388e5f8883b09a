/*
 * Refills two columns of five Number blocks as each scrolls below the screen. A cleared column is
 * rebuilt above the other column's top block, so the two columns stack one after the other. Values
 * are random in a range set by length, and each refill adds five to the score indicator's count.
 * Sometimes the topmost new block is swapped for a SurpriseNumber.
 */
package com.velrinor.recycled.grade;

import com.velrinor.recycled.MySurfaceView;
import com.velrinor.recycled.component.Number;
import com.velrinor.recycled.component.SurpriseNumber;
import com.velrinor.recycled.constant.RandomValue;
import com.velrinor.recycled.constant.colors;
import com.velrinor.recycled.state.GameStarting;

import java.util.ArrayList;
import java.util.Random;

public class GradeShifty {
    private int screenH = MySurfaceView.screenH, screenW = MySurfaceView.screenW;
    private Random random;
    private float blockW;
    private float blockH;
    private int numberColor;
    private int num;

    public GradeShifty() {
        blockH = screenH / 5;
        blockW = screenW / 4;
        random = new Random();
    }

    //方块生成
    public void createNumber(ArrayList<Number> numbers1, ArrayList<Number> numbers2, int length, float size) {
        // Past this check, both columns must hold five blocks, since index 4, the highest block,
        // is read from each.
        if (numbers1.isEmpty() && numbers2.isEmpty())
            return;
        numberColor = colors.numberColor;
        //当前最高处的方块Y坐标
        float y1 = numbers1.get(4).getY(), y2 = numbers2.get(4).getY();

        //一列移出屏幕底部后,清除这列方块,重新生成数值在length到length*2-length/2之间的随机方块数列
        if (numbers1.get(4).getY() >= screenH + size) {
            // y1 and y2 were read before either column is cleared, so a rebuilt column stacks on
            // the other column's old top block.
            numbers1.clear();
            for (int i = 0; i < 5; i++) {
                // With length 4, nextInt(7) gives 0 to 6, and 0 to 4 are raised to 4, so values
                // run from 4 to 6 with 4 the most likely.
                num = random.nextInt(length * 2 - length / 2 + 1);
                if (num < length)
                    num = length;
                // x is one of four lanes, and each block sits one blockH above the previous one,
                // so index 4 ends up highest.
                numbers1.add(new Number(random.nextInt(4) * blockW + size, y2 - blockH - i * blockH, size - 20, numberColor, length, num));
            }
            GameStarting.scoreIndicator.addNumberCount(5);
            //10%的几率生成惊喜方块
            if (RandomValue.getRandom().nextInt(10) == 1) {
                Number currentNumber = numbers1.get(numbers1.size() - 1);
                // Replaces the highest block, keeping its position and radius.
                numbers1.set(numbers1.size() - 1, new SurpriseNumber(currentNumber.getX(), currentNumber.getY(), currentNumber.getRadius(), colors.backgroundColor));
            }
        }
        if (numbers2.get(4).getY() >= screenH + size) {
            numbers2.clear();
            for (int i = 0; i < 5; i++) {
                num = random.nextInt(length * 2 - length / 2 + 1);
                if (num < length)
                    num = length;
                numbers2.add(new Number(random.nextInt(4) * blockW + size, y1 - blockH - i * blockH, size - 20, numberColor, length, num));
            }
            GameStarting.scoreIndicator.addNumberCount(5);
            if (RandomValue.getRandom().nextInt(10) == 1) {
                Number currentNumber = numbers2.get(numbers2.size() - 1);
                numbers2.set(numbers2.size() - 1, new SurpriseNumber(currentNumber.getX(), currentNumber.getY(), currentNumber.getRadius(), colors.backgroundColor));
            }
        }
    }
}
