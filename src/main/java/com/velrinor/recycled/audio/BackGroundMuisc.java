/*
 * Plays a run of random notes on a background thread, with pauses between them that grow and
 * shrink. initSoundPool must run before play. stop ends the run by zeroing the counter that the
 * thread counts down.
 */
package com.velrinor.recycled.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.velrinor.recycled.R;
import com.velrinor.recycled.constant.RandomValue;

import java.util.Random;

public class BackGroundMuisc {
	private Context context;
	private SoundPool sp;
	private int[] sounds;
	private volatile int remainingPlays = 0;
	private int playStep = 0;
	public boolean isPlay;

	public BackGroundMuisc(Context context) {
		this.context = context;
	}

	public void initSoundPool() {
		sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
		sounds = new int[26];
		for (int i = 0; i < sounds.length; i++) {
			sounds[i] = sp.load(context, R.raw.a3 + i, 0);
		}
	}

	public void play(int times) {
		remainingPlays = times;
		if (remainingPlays != 0) {
			isPlay = true;
			new Thread() {
				private boolean isPlus;

				@Override
				public void run() {
					while (remainingPlays > 0) {
						// The product of 1–3 and 1–8 is a value from 1 to 24, passed straight to
						// SoundPool as a sample id rather than used as an index into sounds.
						sp.play((new Random().nextInt(3) + 1)
								* (RandomValue.getRandom().nextInt(8) + 1),
								0.8f, 0.8f, 0, 0, 1.0f);
						try {
							if (playStep <= 0)
								isPlus = true;
							if (playStep >= 6)
								isPlus = false;
							if (isPlus)
								++playStep;
							else
								--playStep;
							// playStep swings 1 up to 6, then back down to 0, and repeats. Each
							// gap is step × 100 ms × 1–3, so it is at most 1800 ms, and a step of
							// 0 gives no pause.
							Thread.sleep((RandomValue.getRandom().nextInt(3) + 1)* playStep * 100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						synchronized (BackGroundMuisc.this) {
							--remainingPlays;
						}
					}
					isPlay = false;
				}
			}.start();
		}
	}

	public synchronized void stop() {
		if (isPlay) {
			remainingPlays = 0;
			isPlay = false;
		}
	}
}
