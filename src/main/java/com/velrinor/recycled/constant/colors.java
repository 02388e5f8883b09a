/*
 * Holds the shared drawing colours as mutable static ints: white background, black foreground,
 * dark grey numbers and red surprise text.
 */
package com.velrinor.recycled.constant;

import android.graphics.Color;

/*
 * 颜色管理
 */
public class colors {
    public static int backgroundColor = Color.WHITE;
    public  static  int foregroundColor=Color.BLACK;
    public static int numberColor= Color.argb(0xff,0x2b,0x2b,0x2b);
    public static int surpriseTextColor=Color.argb(0xff,0xf0,0x00,0x00);
}
