/*
 * Checks the sounds: the play key's press sound, a note after a tap on a number, random notes from
 * the background music, and the countdown tick from lTimer. Because these sounds can arrive after
 * the call returns, the tests poll or sleep within a time limit.
 */
package com.velrinor.recycled;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.velrinor.recycled.utils.lTimer;

import org.junit.Test;

/** Effects, notes and countdown ticks. */
public class SoundTest extends GameTestBase {

	/**
	 * Relies on the note resources from a3 onward having consecutive ids, and checks count of
	 * them.
	 */
	private static boolean anyNote(Object player, int count) throws Exception {
		for (int i = 0; i < count; i++)
			if (played(player, R.raw.a3 + i))
				return true;
		return false;
	}

	@Test
	public void pressesPlayTheKeyAndTapsOnNumbersPlayANote() throws Exception {
		store("2020:1:1:0:0:0");
		start();
		frames(20);
		// The key sound plays on the press itself, before the release.
		touch(MotionEvent.ACTION_DOWN, 540, 1207);
		assertTrue(played(MySurfaceView.spp, R.raw.keypress));
		touch(MotionEvent.ACTION_UP, 540, 1207);
		frames(1);
		tap(lane(1536), 1536);
		// The note can come after the tap returns, so the test polls for up to 2 seconds.
		long end = System.currentTimeMillis() + 2000;
		while (!anyNote(MySurfaceView.spp, 20) && System.currentTimeMillis() < end)
			Thread.sleep(20);
		assertTrue(anyNote(MySurfaceView.spp, 20));
	}

	@Test
	public void backgroundMusicPlaysRandomNotes() throws Exception {
		start();
		MySurfaceView.bgMusic.play(3);
		long end = System.currentTimeMillis() + 5000;
		// Waits until play(3) finishes or 5 seconds pass.
		while (MySurfaceView.bgMusic.isPlay && System.currentTimeMillis() < end)
			Thread.sleep(20);
		assertTrue(anyNote(MySurfaceView.bgMusic, 26));
	}

	@Test
	public void timerTicksTheCountdownEverySecond() throws Exception {
		start();
		lTimer.start();
		Thread.sleep(1300);
		assertTrue(lTimer.getExecutedTime() >= 1);
		assertTrue(played(MySurfaceView.spp, R.raw.countdown));
	}
}
