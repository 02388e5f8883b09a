/*
 * Checks what start shows. The menu appears at 1080x1920 with its texts and pixels, along with the
 * newest stored record and today's total. Today's total resets on another day, and five-field
 * records are converted. On a first start the hint page appears over the menu before the round
 * begins. The first test also writes the menu picture to target/menu.png.
 */
package com.velrinor.recycled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.velrinor.recycled.constant.colors;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;

/** The start and the first start's hint page. The first test is the README's start command. */
public class LaunchTest extends GameTestBase {

	@Test
	public void startsOnTheMenuAndSavesItsPicture() throws Exception {
		start();
		assertEquals(0, MySurfaceView.gameState);
		assertEquals(1080, MySurfaceView.screenW);
		assertEquals(1920, MySurfaceView.screenH);
		frames(20);
		// TOP reads grade ' score"; with no record both are 0.
		assertTrue(canvas.texts.containsAll(Arrays.asList("NUMBER", "RECYCLED", "TOP :  0 ' 0\"", "play", "!", "→", "Today : 0")));
		assertEquals(colors.numberColor, canvas.bitmap.getPixel(440, 1100)); // play
		assertEquals(colors.numberColor, canvas.bitmap.getPixel(972, 141)); // recycle button
		new File("target").mkdirs();
		FileOutputStream out = new FileOutputStream("target/menu.png");
		canvas.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	@Test
	public void menuShowsTheNewestRecordAndTodaysTotal() {
		// Stored oldest first; the newest, today's record, supplies both the TOP and the Today
		// values.
		store("2020:1:1:50:2:80");
		store(today() + ":500:3:420");
		start();
		assertFalse(MySurfaceView.isFirst);
		frames(20);
		assertTrue(canvas.texts.containsAll(Arrays.asList("TOP :  3 ' 420\"", "Today : 500")));
	}

	@Test
	public void todaysTotalStartsAtZeroOnANewDay() {
		// Dated 2020:1:1 and not today, so todayScore is 0 while hScore still comes from the
		// record.
		store("2020:1:1:500:3:420");
		start();
		assertEquals(0, MySurfaceView.todayScore);
		assertEquals(420, MySurfaceView.hScore);
	}

	@Test
	public void oldFiveFieldRecordsAreConvertedOnStart() {
		store("2020:1:1:500:420");
		start();
		// The conversion puts grade -1 between today's total and the score, so 420 stays the
		// score.
		assertEquals(-1, MySurfaceView.hGrade);
		assertEquals(420, MySurfaceView.hScore);
	}

	@Test
	public void firstStartShowsTheHintOverTheMenuThenTheRound() {
		start();
		assertTrue(MySurfaceView.isFirst);
		frames(20);
		tap(540, 1207); // play
		// The tap moves to state 1, but the round does not run while the hint page is up.
		assertEquals(1, MySurfaceView.gameState);
		frames(3);
		assertTrue(canvas.texts.containsAll(Arrays.asList("提示", "知道了!")));
		// the wash builds up over the last menu frame instead of a cleared canvas
		assertTrue(Color.red(canvas.bitmap.getPixel(440, 1100)) < 0x40);
		tap(540, 1500); // 知道了!
		// Dismissing the hint clears isFirst and keeps state 1, so the next frame draws the board
		// and its numbers.
		assertFalse(MySurfaceView.isFirst);
		assertEquals(1, MySurfaceView.gameState);
		frames(1);
		assertTrue(canvas.texts.contains("1"));
	}
}
