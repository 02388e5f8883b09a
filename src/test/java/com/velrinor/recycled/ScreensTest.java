/*
 * Checks the screens shown after a round, and the records screen. On the fail and win screens,
 * Restart begins a new round with a new GameStarting, and <<MAIN returns to state 0 with a new
 * GameMenu. The records screen lists stored records newest first with the top and today's total,
 * and goes back to the menu. Its Play number button toggles the notes only once today's total
 * reaches 3000.
 */
package com.velrinor.recycled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.velrinor.recycled.state.GameMenu;
import com.velrinor.recycled.state.GameStarting;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The fail, win and records screens. */
public class ScreensTest extends GameTestBase {

	private void restartAndMain(int screen) {
		// A top score of 999 today makes the round fail (3); a top of 0 makes it win (2).
		startRound(today() + (screen == 3 ? ":0:5:999" : ":0:0:0"));
		endRound();
		assertEquals(screen, MySurfaceView.gameState);
		GameStarting finished = MySurfaceView.gameStarting;
		tap(900, 1320); // Restart
		assertEquals(1, MySurfaceView.gameState);
		// assertNotSame shows a new object replaced the finished round, not that the old one was
		// reset.
		assertNotSame(finished, MySurfaceView.gameStarting);
		endRound();
		assertEquals(screen, MySurfaceView.gameState);
		GameMenu menu = MySurfaceView.gameMenu;
		tap(180, 1320); // <<MAIN
		assertEquals(0, MySurfaceView.gameState);
		assertNotSame(menu, MySurfaceView.gameMenu);
	}

	@Test
	public void failScreenRestartsOrGoesBackToTheMenu() {
		restartAndMain(3);
	}

	@Test
	public void winScreenRestartsOrGoesBackToTheMenu() {
		restartAndMain(2);
	}

	private void openRecords(String... records) {
		for (String record : records)
			store(record);
		start();
		frames(20);
		tap(972, 96); // recycle button
		assertEquals(5, MySurfaceView.gameState);
		frames(20);
	}

	@Test
	public void recordsScreenShowsTheStoreNewestFirstAndGoesBack() {
		openRecords("2020:1:1:10:1:20", today() + ":500:3:420");
		// Dates are drawn with dashes, e.g. 2020:1:1 as 2020-1-1; the newest row must come after
		// the DATE header and before the older row.
		int newest = canvas.texts.indexOf(today().replace(':', '-'));
		assertTrue(newest > canvas.texts.indexOf("DATE"));
		assertTrue(newest < canvas.texts.indexOf("2020-1-1"));
		// The records screen spaces TOP and Today wider than the menu does; "1 ' 20"" is the older
		// record's grade and score.
		assertTrue(canvas.texts.containsAll(Arrays.asList("TOP :      3 ' 420\"", "Today :  500", "500", "3 ' 420\"", "1 ' 20\"")));
		tap(40, 1760); // <<BACK
		assertEquals(0, MySurfaceView.gameState);
	}

	@Test
	public void playNumberIsRefusedBelow3000Today() {
		// 2999 is one below the threshold.
		openRecords(today() + ":2999:3:420");
		tap(540, 1525); // ♪ Play number
		assertFalse(MySurfaceView.bgMusic.isPlay);
		assertEquals("Sorry, Today < 3000", ShadowToast.getTextOfLatestToast());
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// The refusal also vibrates for 30 ms.
		assertEquals(30, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void playNumberTogglesTheNotesFrom3000Today() {
		openRecords(today() + ":3000:3:420");
		tap(540, 1525);
		assertTrue(MySurfaceView.bgMusic.isPlay);
		assertEquals("Playing...", ShadowToast.getTextOfLatestToast());
		// A second tap stops the notes.
		tap(540, 1525);
		assertFalse(MySurfaceView.bgMusic.isPlay);
		assertEquals("Stop!", ShadowToast.getTextOfLatestToast());
	}
}
