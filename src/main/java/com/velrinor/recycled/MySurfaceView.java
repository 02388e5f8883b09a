/*
 * Runs the game on a SurfaceView. The constructor sets up the paint, the sounds and the records
 * store, then loads the saved totals. surfaceCreated loads the bitmaps, builds the menu and starts
 * a loop thread; about every 30 ms that thread draws the screen chosen by gameState and then runs
 * the screen's logic. onTouchEvent, on the UI thread, routes touches to the same screen. The
 * screens reach the shared paint, sounds, store, totals and each other through the public static
 * fields. surfaceDestroyed stops the loop and waits for it.
 */
package com.velrinor.recycled;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.velrinor.recycled.audio.BackGroundMuisc;
import com.velrinor.recycled.audio.SoundPoolPlayer;
import com.velrinor.recycled.constant.colors;
import com.velrinor.recycled.datautils.DataBase;
import com.velrinor.recycled.datautils.DataUpdate;
import com.velrinor.recycled.datautils.OutInputData;
import com.velrinor.recycled.state.GameFail;
import com.velrinor.recycled.state.GameFirstStart;
import com.velrinor.recycled.state.GameMenu;
import com.velrinor.recycled.state.GameRecycled;
import com.velrinor.recycled.state.GameStarting;
import com.velrinor.recycled.state.GameStop;
import com.velrinor.recycled.state.GameWin;

import java.util.Calendar;

/**
 * The game's surface: a loop thread draws the screen of gameState and runs its logic, and touches
 * go to the same screen. 0 menu, 1 playing, 2 win, 3 fail, 4 round over, 5 records.
 */
public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	/**
	 * Set from the view's size in surfaceCreated and 0 before that; 1080x1920 under the tests.
	 */
	public static int screenW, screenH;
	public static Paint paint;
	public static SoundPoolPlayer spp;
	public static BackGroundMuisc bgMusic;
	public static DataBase db;
	/**
	 * Only 0 is set in this class, in surfaceCreated; every other value is set outside it.
	 */
	public static int gameState;
	public static GameMenu gameMenu;
	/**
	 * None of these four is created in this class, yet myDraw, logic and onTouchEvent call them in
	 * states 1 to 5, so each must be set before gameState reaches its screen.
	 */
	public static GameStarting gameStarting;
	public static GameWin gameWin;
	public static GameFail gameFail;
	public static GameRecycled gameRecy;
	/**
	 * True when no record was read; while it holds, state 1 shows the hint page and the round's
	 * logic is not run.
	 */
	public static boolean isFirst;
	/**
	 * Fields 3, 4 and 5 of the newest record as today's total, top grade and top score; all 0 when
	 * there is no record.
	 */
	public static int todayScore, hGrade, hScore;
	public static int year, month, day;
	public static Bitmap trashBmp, recycledBmp, shareBmp;
	private GameFirstStart gameFirstStart;
	/**
	 * Runs only the logic of state 4; it is never drawn, because state 4 draws gameStarting
	 * instead.
	 */
	private final GameStop gameStop = new GameStop();
	private final SurfaceHolder sfh;
	private Thread th;
	/**
	 * volatile so the loop thread sees the false that surfaceDestroyed writes on the UI thread.
	 */
	private volatile boolean flag;

	public MySurfaceView(Context context) {
		super(context);
		sfh = getHolder();
		sfh.addCallback(this);
		paint = new Paint();
		paint.setAntiAlias(true);
		spp = new SoundPoolPlayer(context);
		spp.initSoundPool();
		bgMusic = new BackGroundMuisc(context);
		bgMusic.initSoundPool();
		db = new DataBase(context);
		// 旧记录先转换
		if (DataUpdate.checkData())
			DataUpdate.update();
		// Runs after the conversion: initData reads six fields, and a five-field record would
		// throw at last[5].
		initData();
	}

	/**
	 * Today's date, the top grade and score from the newest record, and today's total when that
	 * record is from today; no record means a first start.
	 */
	public static void initData() {
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so +1 gives 1 for January; date keys carry no leading
		// zeros, e.g. 2020:1:1.
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
		String[] data = OutInputData.inputData();
		// A null array from inputData stands for an empty store.
		isFirst = data == null;
		if (isFirst) {
			hGrade = 0;
			hScore = 0;
			todayScore = 0;
			return;
		}
		// The last element is the newest record, laid out as year:month:day:today:grade:score;
		// e.g. "2020:1:1:500:3:420" gives hGrade 3 and hScore 420.
		String[] last = data[data.length - 1].split(":");
		hGrade = Integer.parseInt(last[4]);
		hScore = Integer.parseInt(last[5]);
		// The date is rebuilt as a string on both sides: if today is 2020:1:1, fields "2020", "1",
		// "1" match and 500 stays as today's total, while a record from any other day gives 0.
		if ((last[0] + ":" + last[1] + ":" + last[2]).equals(year + ":" + month + ":" + day))
			todayScore = Integer.parseInt(last[3]);
		else
			todayScore = 0;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The view's size is known only once the surface exists, not in the constructor.
		screenW = getWidth();
		screenH = getHeight();
		trashBmp = BitmapFactory.decodeResource(getResources(), R.drawable.trash);
		recycledBmp = BitmapFactory.decodeResource(getResources(), R.drawable.recycled);
		shareBmp = BitmapFactory.decodeResource(getResources(), R.drawable.share);
		gameFirstStart = new GameFirstStart();
		gameMenu = new GameMenu();
		// Each new surface starts over at the menu with a new GameMenu and a new hint page.
		gameState = 0;
		flag = true;
		// A new Thread each time, since a finished Thread cannot be started again.
		th = new Thread(this);
		th.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// flag goes false first so the loop ends after its current frame; the join then keeps this
		// method from returning while a frame is drawn. If interrupted, it prints the trace and
		// returns without waiting.
		flag = false;
		try {
			th.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws one frame of the current screen; the hint page is drawn without clearing, so its wash
	 * builds up over the last frame.
	 */
	public void myDraw(Canvas canvas) {
		if (gameState == 1 && isFirst) {
			gameFirstStart.Draw(canvas, paint);
			return;
		}
		// Every screen other than the hint page starts from a cleared background.
		canvas.drawColor(colors.backgroundColor);
		switch (gameState) {
		case 0:
			gameMenu.Draw(canvas, paint);
			break;
		// Round over (4) keeps the board on screen without a panel; win and fail draw their panel
		// over that board.
		case 1:
		case 4:
			gameStarting.Draw(canvas, paint);
			break;
		case 2:
			gameStarting.Draw(canvas, paint);
			gameWin.Draw(canvas, paint);
			break;
		case 3:
			gameStarting.Draw(canvas, paint);
			gameFail.Draw(canvas, paint);
			break;
		case 5:
			gameRecy.Draw(canvas, paint);
			break;
		}
	}

	/**
	 * Runs on the loop thread after each frame is drawn. In state 1 nothing runs while isFirst
	 * holds, so the round waits for the hint to be dismissed.
	 */
	public void logic() {
		switch (gameState) {
		case 0:
			gameMenu.Logic();
			break;
		case 1:
			if (!isFirst)
				gameStarting.Logic();
			break;
		case 2:
			gameWin.Logic();
			break;
		case 3:
			gameFail.Logic();
			break;
		case 4:
			gameStop.logic();
			break;
		case 5:
			gameRecy.Logic();
			break;
		}
	}

	/**
	 * Always consumed, so the release that the screens act on keeps coming even where a screen
	 * answers false.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// State 4 and any unknown state ignore touches. This runs on the UI thread while the loop
		// thread uses the same screens.
		switch (gameState) {
		case 0:
			gameMenu.onTouchEvent(event);
			break;
		case 1:
			if (isFirst)
				gameFirstStart.onTouchEvent(event);
			else
				gameStarting.onTouchEvent(event);
			break;
		case 2:
			gameWin.onTouchEvent(event);
			break;
		case 3:
			gameFail.onTouchEvent(event);
			break;
		case 5:
			gameRecy.onTouchEvent(event);
			break;
		}
		return true;
	}

	@Override
	public void run() {
		while (flag) {
			long start = System.currentTimeMillis();
			// lockCanvas gives null while the surface is not ready; that frame skips drawing but
			// still runs logic.
			Canvas canvas = sfh.lockCanvas();
			if (canvas != null) {
				try {
					myDraw(canvas);
				} finally {
					// In finally so the canvas is posted and unlocked even when a screen throws
					// while drawing.
					sfh.unlockCanvasAndPost(canvas);
				}
			}
			logic();
			long end = System.currentTimeMillis();
			try {
				// Aims at one frame per 30 ms: a frame that took 12 ms sleeps 18, and one over 30
				// ms goes straight on.
				if (end - start < 30)
					Thread.sleep(30 - (end - start));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
