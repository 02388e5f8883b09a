/*
 * A numbered circle with a divider line under it, drawn each frame; Draw also runs the circle's
 * scoring and game-over rules. A tap on it marks it pressed, and each later frame scores it once
 * and shrinks it toward the screen centre. Multiples of the current grade must be tapped: tapping
 * any other number costs num × grade, and a multiple reaching the bottom ends the game. It shares
 * state through static fields of GameStarting, ScoreBar and MySurfaceView.
 */
package com.velrinor.recycled.component;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.velrinor.recycled.MainActivity;
import com.velrinor.recycled.MySurfaceView;
import com.velrinor.recycled.state.GameStarting;
import com.velrinor.recycled.utils.lVibrator;

import java.util.Random;

public class Number {
	private int numberColor;
	private boolean isDestroy;
	private float radius;
	private float cX; // 圆心坐标
	private float cY;
	/**
	 * The amount taken off radius once pressed; Draw uses radius − dr for both the circle and the
	 * label size.
	 */
	private double dr;
	private float dx;
	private float dy;
	/**
	 * The inset of the divider line from each screen edge; clickAnim widens it until the line
	 * closes at the centre.
	 */
	private int lineW;
	private int grade;
	private int num;
	private Random random;
	private boolean isPressed = false;

	/**
	 * Used by SurpriseNumber. random stays null here, so showAd only works on objects built with
	 * the other constructor.
	 */
	public Number() {
		lineW = 0;
		dy = 0;
		dx = 0;
	}

	public Number(float cx, float cy, float radius, int color, int grade,
			int num) {
		this.cX = cx;
		this.cY = cy;
		this.radius = radius;
		this.numberColor = color;
		this.grade = grade;
		this.num = num;
		this.random = new Random();
		this.isDestroy = false;

		lineW = 0;
		dy = 0;
		dx = 0;
	}

	public void Draw(Canvas canvas, Paint paint) {
		// 画圆背景
		paint.setColor(numberColor);
		canvas.drawCircle(cX + dx, cY + dy, (float) (radius - dr), paint);
		// 画线
		paint.setColor(Color.BLACK);
		// The line sits half a row (screenH/5/2) below the circle centre.
		canvas.drawLine(lineW, cY + dy + MySurfaceView.screenH / 5 / 2,
				MySurfaceView.screenW - lineW,
				cY + dy + MySurfaceView.screenH / 5 / 2, paint);
		// 画数字
		paint.setColor(Color.WHITE);
		paint.setTextSize((float) (radius - dr) / 1.2f);
		float numW = paint.measureText(num + "");
		canvas.drawText(num + "", cX + dx- numW / 2, cY + dy + (radius - radius / 6) / 2.5f, paint);
		// 处理逻辑
		Logic();
	}

	/**
	 * 处理逻辑
	 */
	public void Logic() {
		// 判断是否为“点我”模式
		if (GameStarting.isBreakMode && (num % GameStarting.scoreIndicator.getCurrentGrade() == 0)) {
			// In break mode a multiple of the grade presses itself once its centre passes the
			// first row, without any touch.
			if (getY() >= MySurfaceView.screenH / 5)
			isPressed = true;
		}
		if (isPressed) {
			isPressedRule();
			clickAnim();
		} else {
			notPressedRule();
		}
	}

	public void isPressedRule() {
		if (!isDestroy) {
			if (num % GameStarting.scoreIndicator.getCurrentGrade() != 0) { // 判断是否该点击，该点则加分，不该点则减去该圆数值×当前等级
				// At grade 3, a wrong tap on 7 cuts 21 and shows "-7×3".
				GameStarting.scoreIndicator.cutScore(num* GameStarting.scoreIndicator.getCurrentGrade());
				ScoreBar.showChangedScore("-" + num + "×" + GameStarting.scoreIndicator.getCurrentGrade());
				lVibrator.start(lVibrator.defaultTimeout);
			} else {
				// The score gains num itself, shown as grade × quotient, so 12 at grade 3 shows
				// "+3×4".
				GameStarting.scoreIndicator.addScore(num);
				ScoreBar.showChangedScore("+" + GameStarting.scoreIndicator.getCurrentGrade() + "×" + num/ GameStarting.scoreIndicator.getCurrentGrade());
				// At grade 1, with a 540 px bar, a correct tap adds 540/70 ≈ 7.7 px, so about 70
				// taps level up; each grade adds 10 to the divisor.
				ScoreBar.speed += (ScoreBar.ScoreBarW / (GameStarting.scoreIndicator.getCurrentGrade() * 10 + 60));
			}
			// Draw calls this every frame while the circle is pressed, so this flag limits scoring
			// to one pass.
			isDestroy = true;

		}
	}

	public void notPressedRule() {
		// speed > 1 holds only after a correct tap in the current level, because ScoreBar.logic
		// lifts a fresh 0 only to 1. Until then, a missed multiple cannot end the game.
		if (isOverflow() && num % GameStarting.scoreIndicator.getCurrentGrade() == 0
				&& (ScoreBar.speed > 1 && !isDestroy)) {
			gameover();
			isDestroy = true;
		}
	}

	public void gameover() {
		showAd();
		MySurfaceView.gameState = 4;
		GameStarting.isStart = false;
	}

	public void clickAnim() {
		// time is sqrt(2 × distance / speed), where distance runs from cY to the top of the last
		// row. For example, 1000 px at speed 5 gives 20, so dr grows by 2r/400 each frame and dx
		// closes a fixed 1/20 of the starting gap to the centre, clamped so it never crosses it.
		double time = Math.sqrt((MySurfaceView.screenH - MySurfaceView.screenH
				/ 5 - cY) * 2 / GameStarting.speed);
		dy += GameStarting.speed;
		dr += (radius * 2) / Math.pow(time, 2);
		if (cX > MySurfaceView.screenW / 2) {
			dx -= (cX - MySurfaceView.screenW / 2) / time;
			if (cX + dx < MySurfaceView.screenW / 2)
				dx = MySurfaceView.screenW / 2 - cX;
		} else {
			dx += (MySurfaceView.screenW / 2 - cX) / time;
			if (cX + dx > MySurfaceView.screenW / 2)
				dx = MySurfaceView.screenW / 2 - cX;
		}
		lineW += GameStarting.speed;
		if (lineW >= MySurfaceView.screenW / 2) {
			lineW = MySurfaceView.screenW / 2;
		}

	}

	public boolean isOverflow() {
		// True once the circle's top is within a fifth of a row of the bottom; at screenH 1920
		// that means cY − radius ≥ 1844.
		return cY - radius >= MySurfaceView.screenH- MySurfaceView.screenH / 5/ 5;
	}

	public void setXYDelta(float DeltaX, float DeltaY) {

		this.cX += DeltaX;
		this.cY += DeltaY;

	}

	public void setColor(int color) {
		this.numberColor = color;
	}

	public float getY() {
		return cY;
	}

	public void setY(float cY) {
		this.cY = cY;
	}

	public float getX() {
		return cX;
	}

	public void setX(float cX) {
		this.cX = cX;
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public boolean onTouchEvent(MotionEvent event) {
		// A pressed circle returns true for any touch without checking where it landed.
		if (isPressed) {
			// 触发
			return true;
		} else {
			// 分析（获取坐标）

			int pointX = (int) event.getX();
			// The hit box spans the circle's width. Vertically, it runs from cY + radius up past
			// the circle top by half the gap between radius and half a row.
			int pointY = (int) event.getY();
			// 响应
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// 不在点我模式下的点击规则
				if (pointX > cX - radius
						&& pointX < cX + radius
						&& pointY > cY - radius
								- (MySurfaceView.screenH / 5 / 2 - radius)/ 2f
						&& pointY < cY + radius) {
					if (!GameStarting.isStart) {
						GameStarting.isStart = true;
					}
					MySurfaceView.spp.play(new Random().nextInt(20));
					isPressed = true;
					return true;
				} else if (pointY > cY - radius
						- (MySurfaceView.screenH / 5 / 2 - radius)/ 2f
						&& pointY < cY + radius) {
					// A touch inside this row's band but beside the circle ends the game.
					isPressed = false;
					// 游戏结束
					gameover();
				}

			}

		}

		return false;
	}

	public void showAd() {
		// One chance in ten of an interstitial at each game over.
		if (random.nextInt(10) == 6) {
			MainActivity.instance.showAdInterstitial();
		}
	}

}
