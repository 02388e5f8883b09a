/*
 * Draws the top bar each frame: a grade badge, a progress bar, the score, the bin image at the
 * bottom, and a fading score-change label. Its static fields are shared with Number and
 * SurpriseNumber, which post changes through showChangedScore and fill the bar through speed. The
 * constructor resets those statics for a new game.
 */
package com.velrinor.recycled.component;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.velrinor.recycled.MySurfaceView;
import com.velrinor.recycled.constant.colors;
import com.velrinor.recycled.state.GameStarting;

public class ScoreBar {
	private Canvas canvas;
	private Paint paint;
	public static int colourColor;
	private static int alpha = 255;
	private int dAlpha;
	/**
	 * The filled width of the progress bar in pixels; 0 marks a fresh level, and logic lifts it to
	 * 1.
	 */
	public static float speed;
	private int screenW;
	private int screenH;
	public static float radius;
	public static float ScoreBarH;
	public static float ScoreBarW;
	/**
	 * Extra text size on the grade digit; it jumps up at each level start and decays toward zero,
	 * so the digit pops and settles.
	 */
	public static float zoom;
	public static int num;
	public static String changedScore;
	private static int delta = 0;


	public ScoreBar() {
		this.screenW = MySurfaceView.screenW;
		this.screenH = MySurfaceView.screenH;
		
		this.dAlpha = 0;
		// alpha starts at 0, so no change label shows until the first showChangedScore.
		alpha = 0;
		delta = 0;
		
		speed = 0;
		num = -1;
		zoom = screenH / 2;
		// One third of a row; screenH 1920 gives 5 × 384 / 15 = 128.
		ScoreBarH = 5 *(screenH / 5) / 15;
		ScoreBarW = screenW / 4 * 2;
		colourColor = colors.foregroundColor;
		changedScore = "";
	}

	public void Draw(Canvas canvas, Paint paint) {
		this.canvas = canvas;
		this.paint = paint;

		this.DrawBg();
		this.DrawColour(colourColor);
		this.DrawScoreBar(colourColor);
		this.DrawScore(canvas, paint, "" + (GameStarting.scoreIndicator.getCurrentScore()));
		this.DrawTrash(canvas,paint);
		this.DrawChangedScore(canvas,paint,changedScore);
		this.logic();
	}

	public void DrawBg() {
		paint.setAlpha(255);
		paint.setColor(colors.foregroundColor);
		paint.setShadowLayer(10, 0, 10, Color.argb(255, 66, 66, 66));
		canvas.drawRect(-10, 0, screenW + 10, ScoreBarH, paint);
		paint.clearShadowLayer();
	}

	public void DrawColour(int colourColor) {
		radius = (screenH / 5 / 4) / 2;
		paint.setAlpha(255);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(screenW / 4 / 2, screenH / 5 / 3 / 2, radius + 1.5f, paint);
		paint.setColor(colourColor);
		canvas.drawCircle(screenW / 4 / 2, screenH / 5 / 3 / 2, radius, paint);
		paint.setColor(colors.backgroundColor);
		paint.setTextSize(radius + zoom);
		float zoomW = paint.measureText(GameStarting.scoreIndicator.getCurrentGrade() + "");
		canvas.drawText(GameStarting.scoreIndicator.getCurrentGrade() + "", screenW / 4 / 2 - zoomW / 2, screenH / 5/ 3 / 2 + (radius + zoom) / 3, paint);

	}

	public void DrawScoreBar(int colourColor) {
		paint.setAlpha(255);

		paint.setColor(colors.backgroundColor);
		float barH = 4f;
		canvas.drawRect(screenW / 4, screenH / 5 / 3 / 2 - (barH / 2),screenW / 4 * 3, screenH / 5 / 3 / 2 + barH / 2, paint);
		paint.setColor(colourColor);
		// The bar spans screenW/4 to 3·screenW/4, inset by 1 px. Once speed passes that width (538
		// at screenW 1080), the grade goes up and the bar empties.
		if (speed <= screenW / 4 * 3 - 1 - (screenW / 4 + 1)) {
			canvas.drawRect(screenW / 4 + 1,screenH / 5 / 3 / 2 - (barH / 2) + 1,screenW / 4 + 1 + speed, screenH / 5 / 3 / 2 + barH / 2 - 1,paint);
		} else {
			GameStarting.scoreIndicator.upgrade();
			GameStarting.isUpdated = true;
			// logic runs later in this same Draw, sees speed 0, and restarts the grade-digit pop.
			speed = 0;
		}

	}

	public void DrawScore(Canvas canvas, Paint paint, String score) {
		paint.setAlpha(255);
		paint.setColor(Color.WHITE);
		paint.setTextSize(radius*2 - radius/2);
		float scoreW = paint.measureText(score);
		canvas.drawText(score, screenW - (screenW / 4 / 2) - scoreW / 2f,screenH / 5 / 3 / 2 + radius / 1.8f, paint);

	}
	
	@SuppressLint("NewApi")
	public void DrawTrash(Canvas canvas, Paint paint){
		//画垃圾桶
				int trashBmpH = MySurfaceView.trashBmp.getHeight();
				int trashBmpW = MySurfaceView.trashBmp.getWidth();
				canvas.drawBitmap(MySurfaceView.trashBmp, screenW/2 - trashBmpW/2,
						screenH - screenH / 5 / 5 - trashBmpH, paint);
					
	}
	/**
	 * Restarts the label fade: full opacity and no upward offset.
	 */
	public static void showChangedScore(String changedScore){
		ScoreBar.changedScore = changedScore;
		ScoreBar.alpha = 255;
		ScoreBar.delta = 0;
	}
	public void DrawChangedScore(Canvas canvas,Paint paint,String changedScore){
		if(changedScore != null){
			// alpha drops 10 per frame and can go below 0, so it is clamped; from 255 the label is
			// gone after 26 frames, while rising at most 30 px.
			if(ScoreBar.alpha < 0)
				ScoreBar.alpha = 0;
			if(ScoreBar.delta >30)
				ScoreBar.delta = 30;
			paint.setColor(colors.numberColor);
			paint.setTextSize(screenH / 5 /2);
			paint.setAlpha(ScoreBar.alpha);
			float changedScoreW = paint.measureText(changedScore);
			canvas.drawText(changedScore, screenW/2 - changedScoreW/2f,screenH / 5 * 1.5f - ScoreBar.delta,paint);
			ScoreBar.alpha -= 10;
			ScoreBar.delta += 3;
		}
	}
	/**
	 * 管理动画变量，防止重复初始化 逻辑功能
	 */
	public void logic() {
		// speed 0 means a new game or level, so zoom is reset once and speed moves off 0 so this
		// runs only once.
		if (speed == 0) {
			zoom = screenH / 3;
			dAlpha = 0;
			speed++;
		}

		if (zoom > 0) {
			// Geometric decay: from 640 at screenH 1920, zoom loses a fifteenth each frame, about
			// halving every 10 frames.
			zoom -= zoom / 15;
		} else {
			zoom = 0;
		}
		if (dAlpha < 255) {
			dAlpha += 3;
		} else {
			dAlpha = 255;
		}

	}
}
