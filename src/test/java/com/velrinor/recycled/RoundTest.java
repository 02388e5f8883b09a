/*
 * Plays rounds over a stored record and checks the scoring and the endings. A tap on the bottom
 * row's number scores num times grade and starts the fall. A tap on a non-multiple costs the same
 * amount and vibrates. A tap on an empty cell in that row ends the round, as does a multiple
 * reaching the bin. Other tests cover a full score bar raising the grade, the surprise numbers,
 * break mode, and how a finished round is saved and compared with the top score. lane finds a
 * row's number by its colour, so taps hit it on any random board.
 */
package com.velrinor.recycled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.velrinor.recycled.component.ScoreBar;
import com.velrinor.recycled.component.SurpriseNumber;
import com.velrinor.recycled.constant.RandomValue;
import com.velrinor.recycled.constant.colors;
import com.velrinor.recycled.datautils.OutInputData;
import com.velrinor.recycled.state.GameStarting;
import com.velrinor.recycled.utils.lTimer;

import java.util.Random;

import org.junit.Test;

/** A round and its tally. */
public class RoundTest extends GameTestBase {

	private int score() {
		// Score of the round under way, read through the static scoreIndicator.
		return GameStarting.scoreIndicator.getCurrentScore();
	}

	@Test
	public void tapOnAMultipleScoresAndStartsTheFall() {
		startRound("2020:1:1:0:0:0");
		tap(lane(1536), 1536);
		assertTrue(GameStarting.isStart);
		frames(1);
		// Grade 1 and number 1 give +1×1, so the score is 1.
		assertEquals(1, score());
		assertTrue(canvas.texts.contains("+1×1"));
		// One frame later the number sits speed pixels lower, so the row centred at 1536 + speed
		// finds it.
		assertTrue(lane(1536 + GameStarting.speed) > 0);
	}

	@Test
	public void tapOnAnotherNumberCostsNumTimesGradeAndVibrates() {
		startRound("2020:1:1:0:0:0");
		// Grade 2 before the tap: the bottom number 1 is no multiple of 2, so the tap costs 1×2 =
		// 2.
		GameStarting.scoreIndicator.upgrade();
		tap(lane(1536), 1536);
		frames(1);
		assertEquals(-2, score());
		assertTrue(canvas.texts.contains("-1×2"));
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// The vibration lasts 30 ms.
		assertEquals(30, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void tapBesideANumberInItsRowEndsTheRound() {
		startRound("2020:1:1:0:0:0");
		// Lanes are 270 wide; adding 270 modulo 1080 picks the next lane in the same row, e.g. 810
		// becomes 0, so the tap lands beside the number.
		tap((lane(1536) + 270) % 1080, 1536);
		assertEquals(4, MySurfaceView.gameState);
		assertFalse(GameStarting.isStart);
	}

	@Test
	public void aMultipleReachingTheBinEndsTheRound() {
		startRound("2020:1:1:0:0:0");
		tap(lane(1536), 1536);
		int frame = 0;
		while (MySurfaceView.gameState == 1 && frame++ < 300)
			frames(1);
		// The 300-frame cap keeps the loop from hanging; more than 10 frames shows the number fell
		// over time rather than at once.
		assertTrue(frame > 10 && frame < 300);
		assertEquals(2, MySurfaceView.gameState);
	}

	@Test
	public void aFullBarRaisesTheGradeAndNewNumbersFollowIt() throws Exception {
		startRound("2020:1:1:0:0:0");
		tap(lane(1536), 1536);
		frames(1);
		// Setting the bar's speed to its full width fills it in one frame, so the next frame
		// raises the grade.
		ScoreBar.speed = ScoreBar.ScoreBarW;
		frames(1);
		assertEquals(2, GameStarting.scoreIndicator.getCurrentGrade());
		assertTrue(played(MySurfaceView.spp, R.raw.update));
		// the ones left are no multiples of 2 now: they pass, and the first column is refilled
		int frame = 0;
		// Runs frames until the count leaves 10, with a cap of 300 frames.
		while (GameStarting.scoreIndicator.getCurrentNumberCount() == 10 && frame++ < 300)
			frames(1);
		assertEquals(15, GameStarting.scoreIndicator.getCurrentNumberCount());
		assertEquals(1, MySurfaceView.gameState);
		frames(1);
		// five new numbers of 2 or 3 (or a "?"), and the grade digit
		int drawn = 0;
		for (String text : canvas.texts)
			if (text.equals("2") || text.equals("3") || text.equals("?"))
				drawn++;
		// The five new numbers plus the grade digit 2 make 6 matching texts.
		assertEquals(6, drawn);
	}

	/** Seeds the shared random so that its next nextInt(bound) gives value. */
	private static void nextRandom(int bound, int value) {
		// Tries seeds from 0 upward until a fresh Random with that seed gives value for bound;
		// setSeed on the shared Random then repeats that same draw. A value outside 0 to bound-1
		// would never be found.
		long seed = 0;
		while (new Random(seed).nextInt(bound) != value)
			seed++;
		RandomValue.getRandom().setSeed(seed);
	}

	private SurpriseNumber tapSurprise(int value) {
		SurpriseNumber surprise = new SurpriseNumber(405, 960, 115, colors.backgroundColor);
		// grade + 2 choices: 0 to 2 at grade 1, with 3 added at grade 2; the touch below hits the
		// point the surprise was built at.
		nextRandom(GameStarting.scoreIndicator.getCurrentGrade() + 2, value);
		surprise.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 405, 960, 0));
		return surprise;
	}

	@Test
	public void surprisesSlowDownGiveOrTakePointsOrStartBreakMode() throws Exception {
		startRound("2020:1:1:0:0:0");
		SurpriseNumber slower = tapSurprise(0);
		// Outcome 0 sets the fall speed to the screen height over 200: 1920 / 200 = 9.6 per frame.
		assertEquals(1920 / 200f, GameStarting.speed, 0.001);
		assertEquals("V-", ScoreBar.changedScore);
		assertTrue(played(MySurfaceView.spp, R.raw.surprise));
		tapSurprise(1);
		// Outcome 1 adds 10; outcome 2 then takes the 10 away again, back to 0.
		assertEquals(10, score());
		tapSurprise(2);
		assertEquals(0, score());
		// a used surprise does nothing more
		nextRandom(3, 1);
		slower.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 405, 960, 0));
		assertEquals(0, score());
		// Grade 2 gives 4 choices, and outcome 3 starts break mode.
		GameStarting.scoreIndicator.upgrade();
		tapSurprise(3);
		assertTrue(GameStarting.isBreakMode);
		assertEquals("↑", ScoreBar.changedScore);
	}

	@Test
	public void breakModePressesMultiplesPlaysNotesAndCountsDown() {
		startRound("2020:1:1:0:0:0");
		tap(lane(1536), 1536);
		frames(1);
		// Set directly rather than through a surprise; the next two frames start the notes and the
		// countdown timer.
		GameStarting.isBreakMode = true;
		frames(2);
		assertTrue(MySurfaceView.bgMusic.isPlay);
		assertTrue(lTimer.isStart);
		assertTrue(canvas.texts.contains("↑"));
		assertTrue(canvas.texts.contains("10"));
		// the numbers above the bottom one are pressed without a tap
		assertTrue(score() > 1);
	}

	@Test
	public void roundOverBeatingTheTopSavesTheRecordAndWins() throws Exception {
		startRound("2020:1:1:0:0:0");
		tap(lane(1536), 1536);
		frames(1);
		// Rows are 384 apart; the row above the bottom one, centred at 1152, has also moved down
		// by speed.
		float row = 1152 + GameStarting.speed;
		// A miss in that row ends the round on score 1, which beats the stored top of 0.
		tap((lane(row) + 270) % 1080, row);
		frames(1);
		assertEquals(2, MySurfaceView.gameState);
		assertTrue(played(MySurfaceView.spp, R.raw.win));
		String[] records = OutInputData.inputData();
		// Saved as date:today's total:grade:score; today's total is 1 because the stored record is
		// from another day.
		assertEquals(today() + ":1:1:1", records[records.length - 1]);
		assertEquals(1, MySurfaceView.hScore);
		frames(1);
		assertTrue(canvas.texts.contains("New record !"));
		assertEquals(2, MySurfaceView.gameState);
		assertEquals(1, MySurfaceView.todayScore);
	}

	@Test
	public void aWinAtALowerGradeKeepsTheTopGrade() {
		// Top grade 5 with top score 0: the round ends on 0 at grade 1, ties the top score and
		// still wins, and the saved grade stays 5.
		startRound("2020:1:1:0:5:0");
		endRound();
		assertEquals(2, MySurfaceView.gameState);
		String[] records = OutInputData.inputData();
		assertEquals(today() + ":0:5:0", records[records.length - 1]);
		assertEquals(5, MySurfaceView.hGrade);
	}

	@Test
	public void roundOverBelowTheTopAddsToTodayAndFails() throws Exception {
		// Today's record with a top score of 999, so this round cannot beat it.
		startRound(today() + ":100:5:999");
		tap((lane(1536) + 270) % 1080, 1536);
		frames(1);
		assertEquals(3, MySurfaceView.gameState);
		assertTrue(played(MySurfaceView.spp, R.raw.heihei));
		String[] records = OutInputData.inputData();
		// The store still holds the one record unchanged: the round scored 0, so today's total
		// stays 100.
		assertEquals(1, records.length);
		assertEquals(today() + ":100:5:999", records[0]);
		frames(1);
		assertTrue(canvas.texts.contains("Over !"));
		// The fail screen shows the round as grade ' score", here grade 1 and score 0.
		assertTrue(canvas.texts.contains("1 ' 0\""));
	}
}
