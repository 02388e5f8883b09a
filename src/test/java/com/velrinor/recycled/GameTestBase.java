package com.velrinor.recycled;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.velrinor.recycled.constant.colors;
import com.velrinor.recycled.datautils.DataBase;
import com.velrinor.recycled.datautils.ProcessData;
import com.velrinor.recycled.state.GameStarting;
import com.velrinor.recycled.utils.lTimer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Starts the game as its host does, at 1080x1920, and lets a test run its frames and touches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class GameTestBase {
	protected MainActivity activity;
	protected MySurfaceView view;
	protected RecordingCanvas canvas;

	/** Builds MainActivity, fires surfaceCreated, then stops the loop so the test runs the frames. */
	protected void start() {
		// The qualifiers give 360×640 dp at density 3, so the view is 1080×1920 px.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		view = (MySurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(view.getHolder());
		// This stops and joins the loop, so only frames() drives drawing and logic, with no second
		// thread racing the test.
		view.surfaceDestroyed(view.getHolder());
		canvas = new RecordingCanvas();
	}

	@After
	public void stopBackground() {
		// Static state outlives a test in the same process, so it is reset before the next test.
		GameStarting.isBreakMode = false;
		lTimer.stop();
		if (MySurfaceView.bgMusic != null)
			MySurfaceView.bgMusic.stop();
	}

	/** Runs n frames of the loop: the screen's drawing, then its logic. */
	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			// Texts hold only the last frame, but the bitmap is never cleared.
			canvas.texts.clear();
			view.myDraw(canvas);
			view.logic();
		}
	}

	protected void touch(int action, float x, float y) {
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** The x of the number drawn in the row centred at y in the last frame, or -1. */
	protected int lane(float y) {
		// Four columns of 270 px (1080 / 4), with centres 135, 405, 675 and 945. The pixel is
		// sampled 80 px above the row centre.
		for (int x = 135; x < 1080; x += 270)
			if (canvas.bitmap.getPixel(x, (int) y - 80) == colors.numberColor)
				return x;
		return -1;
	}

	/** Starts a round over a stored record; the board is drawn once. */
	protected void startRound(String record) {
		store(record);
		start();
		frames(20);
		tap(540, 1207); // play
		frames(1);
	}

	/** Ends the round with a tap beside the number in the bottom row; the next screen settles. */
	protected void endRound() {
		frames(1);
		// (lane + 270) % 1080 is the next column, wrapping: 945 + 270 = 1215 gives 135.
		tap((lane(1536) + 270) % 1080, 1536);
		frames(20);
	}

	/** Stores a record the way the game does: keyed by its first three fields, both Base64. */
	protected static void store(String record) {
		String[] p = record.split(":");
		// The key is the date alone, so a second record for a date replaces the first.
		new DataBase(RuntimeEnvironment.getApplication())
				.insert(ProcessData.encode(p[0] + ":" + p[1] + ":" + p[2]), ProcessData.encode(record));
	}

	protected static String today() {
		Calendar c = Calendar.getInstance();
		// Month plus one and no padding, matching initData's comparison.
		return c.get(Calendar.YEAR) + ":" + (c.get(Calendar.MONTH) + 1) + ":" + c.get(Calendar.DAY_OF_MONTH);
	}

	/** Whether the sound pool held in field sp of player has played the raw resource. */
	protected static boolean played(Object player, int resId) throws Exception {
		// Reads the private field sp by name, so renaming it breaks this helper.
		Field field = player.getClass().getDeclaredField("sp");
		field.setAccessible(true);
		return shadowOf((android.media.SoundPool) field.get(player)).wasResourcePlayed(resId);
	}

	/** Draws into a 1080x1920 bitmap and keeps the texts of the last frame. */
	protected static class RecordingCanvas extends Canvas {
		final Bitmap bitmap;
		final List<String> texts = new ArrayList<String>();

		RecordingCanvas() {
			// Fixed to the configured screen size so getPixel coordinates match the view's.
			this(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
		}

		private RecordingCanvas(Bitmap bitmap) {
			super(bitmap);
			this.bitmap = bitmap;
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.add(text);
			super.drawText(text, x, y, paint);
		}
	}
}
