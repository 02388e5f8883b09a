/*
 * One Random shared through getRandom; seeding it fixes the next draws for every caller.
 */
package com.velrinor.recycled.constant;

import java.util.Random;

/*
 * 共享随机数
 */
public class RandomValue {
    private static final Random random = new Random();

    public static Random getRandom() {
        return random;
    }
}
