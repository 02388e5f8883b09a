/*
 * Runs a static once-a-second ticker for the countdown. start creates a daemon Timer whose task
 * first fires after 1000 ms and then every 1000 ms, playing the countdown sound and counting
 * ticks. A repeated start is ignored, stop cancels the timer and resets the count, and all three
 * methods share the class lock.
 */
package com.velrinor.recycled.utils;

import com.velrinor.recycled.MySurfaceView;

import java.util.Timer;
import java.util.TimerTask;

public class lTimer {
	private static Timer timer;
	private static TimerTask timerTask;
	private static int executedTime = 0;// 执行次数
	public static boolean isStart = false;

	public static synchronized void start() {
		if (!isStart) {
			timer = new Timer(true);
			timerTask = new TimerTask() {
				@Override
				public void run() {
					// 放置每次执行的执行体
					MySurfaceView.spp.playCountdown();
					// The isStart check under the class lock keeps a tick that races with stop
					// from counting after the reset.
					synchronized (lTimer.class) {
						if (isStart)
							executedTime++;
					}
				}
			};
			timer.schedule(timerTask, 1000, 1000);// 每1000毫秒执行一次
			isStart = true;
		}
	}

	public static synchronized void stop() {
		if (isStart) {
			timer.cancel();
			executedTime = 0;
			isStart = false;
		}
	}

	public static synchronized int getExecutedTime(){
		return executedTime;
	}
}
