/*
 * Wraps one SoundPool holding eight named effects and 20 note clips. initSoundPool must be called
 * before any play method, because every method reads the pool and the sample ids stored here.
 */
package com.velrinor.recycled.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.velrinor.recycled.R;

public class SoundPoolPlayer {

	private Context context;
	private SoundPool sp;
	private int error;
	private int share;
	private int keyPress;
	private int heihei;
	private int win;
	private int countdown;
	private int update;
	private int surprise;

	private int[] sounds;

	public SoundPoolPlayer(Context context) {
		this.context = context;
	}

	public void initSoundPool() {
		sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
		error = sp.load(context, R.raw.sound0, 0);
		share = sp.load(context, R.raw.camera_click, 0);
		keyPress = sp.load(context, R.raw.keypress, 0);
		heihei = sp.load(context, R.raw.heihei, 0);
		win = sp.load(context, R.raw.win, 0);
		countdown = sp.load(context, R.raw.countdown, 0);
		update = sp.load(context, R.raw.update, 0);
		surprise = sp.load(context, R.raw.surprise, 0);

		// The note clips come from resource ids counting up from R.raw.a3, the same run from which
		// BackGroundMuisc loads 26.
		sounds = new int[20];
		for (int i = 0; i < sounds.length; i++) {
			sounds[i] = sp.load(context, R.raw.a3 + i, 0);
		}
	}

	/**
	 * index must be 0–19 to fall inside sounds. The play runs on a fresh thread so the caller
	 * never waits, and Number passes nextInt(20).
	 */
	public void play(final int index) {
		new Thread(){
			@Override
			public void run() {
				sp.play(sounds[index] , 1, 1,
						0, 0, 1.0f);
			}
		}.start();
	}

	public void playError() {
		sp.play(error,0.8f,0.8f,0,0,1.0f);
	}

	public void playShare() {
		sp.play(share,0.8f,0.8f,0,0,1.0f);
	}

	public void playPress() {
		sp.play(keyPress,0.8f,0.8f,0,0,1.0f);
	}
	
	public void playHeihei() {
		sp.play(heihei,0.8f,0.8f,0,0,1.0f);
	}
	
	public void playWin() {
		sp.play(win,0.8f,0.8f,0,0,1.0f);
	}
	/**
	 * These three play at full volume with priority 1, above the 0.8-volume, priority-0 effects,
	 * so SoundPool keeps them when it has to drop streams.
	 */
	public void playCountdown(){
		sp.play(countdown,1.0f,1.0f,1,0,1.0f);
	}
	public void playUpdate(){
		sp.play(update,1.0f,1.0f,1,0,1.0f);
	}
	public void playSurprise(){
		sp.play(surprise,1.0f,1.0f,1,0,1.0f);
	}
	public void stop(int streamId) {
		sp.stop(streamId);
	}
}
