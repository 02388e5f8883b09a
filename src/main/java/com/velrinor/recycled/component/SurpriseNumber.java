/*
 * A "?" tile with its own position, size and text fields, which hide Number's private ones, so its
 * overrides are what draw, move and hit-test it. Its Draw never calls Logic, so it has no scoring
 * or game-over rules. The first tap plays a sound, applies one random effect, and shows that
 * effect's text.
 */
package com.velrinor.recycled.component;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.velrinor.recycled.MySurfaceView;
import com.velrinor.recycled.constant.RandomValue;
import com.velrinor.recycled.constant.colors;
import com.velrinor.recycled.state.GameStarting;

public class SurpriseNumber extends Number {
	/**
	 * These hide Number's fields; the inherited getX, getRadius and isOverflow still read
	 * Number's, which super() leaves at zero.
	 */
	private float cx;
	private float cy;
	private float radius;
	private int lineW;
	private String text;
	private float dr;
	private boolean isDestroy;
	private int numberColor;

	public SurpriseNumber(float cx, float cy, float radius, int color) {
		super();
		this.cx = cx;
		this.cy = cy;
		this.radius = radius;
		this.numberColor = color;
		this.text = "?";
		this.isDestroy = false;
	}

	@Override
	public void Draw(Canvas canvas, Paint paint) {
		// 画线
				paint.setColor(Color.BLACK);
				canvas.drawLine(lineW,cy  + MySurfaceView.screenH / 5 /2,
						MySurfaceView.screenW - lineW,
						cy  + MySurfaceView.screenH / 5 / 2, paint);
				paint.setColor(colors.foregroundColor);
				paint.setTextSize(radius - dr);
				float numW = paint.measureText(text);
				canvas.drawText(text, cx - numW/2,cy  + (radius - radius / 6) / 2.5f, paint);

	}
	
	@Override
	public void setXYDelta(float DeltaX, float DeltaY) {

		this.cx += DeltaX;
		this.cy += DeltaY;

	}
	@Override
	public float getY(){
		return cy;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int pointX = (int) event.getX();
		int pointY = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The hit box is a quarter of the screen wide and one row high, centred on the tile;
			// isDestroy lets only the first tap count.
			if(pointX > cx - MySurfaceView.screenW / 4 / 2 && pointX < cx + MySurfaceView.screenW / 4 / 2 
					&& pointY > cy - MySurfaceView.screenH / 5 / 2 && pointY < cy + MySurfaceView.screenH / 5 / 2
					&&!isDestroy){
				MySurfaceView.spp.playSurprise();
				// nextInt(grade + 2) picks 0 to grade + 1, and only cases 0–3 act. At grade 1 only
				// 0–2 occur; at grade 5 three of the seven values do nothing.
				surpriseType(RandomValue.getRandom().nextInt(GameStarting.scoreIndicator.getCurrentGrade() + 2));
				isDestroy = true;
			}
		}
		return true;
	}

	private void surpriseType(int value) {
		switch (value) {
		case 0:
			// Sets the shared fall speed to screenH/200, which is 9.6 px per frame at 1920.
			GameStarting.speed = MySurfaceView.screenH / 200f;
			text = "V-";
			ScoreBar.showChangedScore(text);
			break;
		case 1:
			// A multiple of 10 from 10 to grade × 10, so grade 3 gives 10, 20 or 30.
			int num1 = (RandomValue.getRandom().nextInt(GameStarting.scoreIndicator.getCurrentGrade()) + 1) * 10;
			GameStarting.scoreIndicator.addScore(num1);
			text = "+"+num1;
			ScoreBar.showChangedScore(text);
			break;
		case 2:
			int num2 = (RandomValue.getRandom().nextInt(GameStarting.scoreIndicator.getCurrentGrade()) + 1) * 10;
			GameStarting.scoreIndicator.cutScore(num2);
			text = "-"+num2;
			ScoreBar.showChangedScore(text);
			break;
		case 3:
			// Turns on break mode, where Number presses multiples of the grade by itself.
			GameStarting.isBreakMode = true;
			text = "↑";
			ScoreBar.showChangedScore(text);
			break;
		default:
			break;
		}
	}
}
