/*
 * Vibrates the device through the system service for a given number of milliseconds. stop needs an
 * earlier start, because the vibrator field is set only there.
 */
package com.velrinor.recycled.utils;

import android.content.Context;
import android.os.Vibrator;

import com.velrinor.recycled.MainActivity;

public class lVibrator {
	private static Vibrator vibrator;// 震动器
	public static long defaultTimeout = 30;

	public static void start(long milliseconds) {// 启动震动器
		vibrator = (Vibrator)MainActivity.instance.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(milliseconds);
	}

	public static void stop() {// 停止震动器
		vibrator.cancel();
	}
}
