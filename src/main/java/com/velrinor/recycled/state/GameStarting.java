/*
 * Runs the play screen, where two stacks of five Number objects scroll down at a shared speed over
 * four column lines, with a ScoreBar on top. On each tick Logic calls BreakMode while isBreakMode
 * is set, and Acc while play has started. It then passes both stacks, the current grade and radius
 * to GradeShifty.createNumber. Draw builds the stacks on the first frame and moves every number by
 * speed inside drawNumbers, so movement happens only during Draw and only while isStart is true.
 * GameStop reads and changes the static isStart and scoreIndicator.
 */
package com.velrinor.recycled.state;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;

import com.velrinor.recycled.MySurfaceView;
import com.velrinor.recycled.component.Number;
import com.velrinor.recycled.component.ScoreBar;
import com.velrinor.recycled.constant.RandomValue;
import com.velrinor.recycled.constant.colors;
import com.velrinor.recycled.defined.GameView;
import com.velrinor.recycled.grade.GradeShifty;
import com.velrinor.recycled.utils.ScoreIndicator;
import com.velrinor.recycled.utils.lTimer;

import java.util.ArrayList;

/**
 * @function 游戏主界面
 */
public class GameStarting implements GameView {
	/* 布尔值判断滑动数字条是否开始与过擦 */
	private int alpha = 255;
	private int delta = 0;
	/**
	 * When set, Acc resets speed once to the floor of screenH/180 and then clears the flag.
	 */
	public static boolean isUpdated = false;
	public static boolean isBreakMode = false;
	public static boolean isStart;
	public static float speed;
	private int lastTime = 0;
	/* 自定义滑动条 */
	private final ScoreBar scoreBar;
	/* 滑动块高 */
	private float blockH;
	/* 半径 */
	private float radius;
	/* 滑动块宽 */
	private float blockW;
	/* 数字条1 */
	private ArrayList<Number> container1 = new ArrayList<Number>(5);
	/* 数字条2 */
	private ArrayList<Number> container2 = new ArrayList<Number>(5);
	/* 数字变速对象 */
	private final GradeShifty gradeShifty;
	private final int screenW;
	private final int screenH;
	private int maxSpeed;

	public static ScoreIndicator scoreIndicator;

	public GameStarting() {
		screenW = MySurfaceView.screenW;
		screenH = MySurfaceView.screenH;
		scoreBar = new ScoreBar();
		scoreIndicator = new ScoreIndicator();
		gradeShifty = new GradeShifty();
		isStart = false;
		speed = 0;
	}

	@Override
	public void Logic() {
		if(GameStarting.isBreakMode)
		{
			BreakMode();
		}
		/* 如果开始游戏 */
		if (isStart) {
			Acc();
			/* 按照游戏状态变速 */
			gradeShifty.createNumber(container1, container2,
					scoreIndicator.getCurrentGrade(), radius);
		}
	}

	// 逻辑方法
	public void Acc() {
		// This is integer division: with screenH 1800, grade 0 gives 20 and grade 3 gives 30,
		// against a floor of 10. The divisor stays positive only below grade 9. Below the cap
		// speed gains 0.04 per tick, and at or above it loses 0.02, so speed hovers near maxSpeed.
		maxSpeed = screenH / (90 - (scoreIndicator.getCurrentGrade() * 10));
		if(!GameStarting.isBreakMode)
		{
			if(GameStarting.isUpdated)
			{
				speed = screenH / 180f;
				GameStarting.isUpdated = false;
			}
			if(speed < screenH / 180f)
			{
				speed = screenH / 180f;
			}
			else if(speed >= maxSpeed)
			{
				speed -= 0.02;
			}
			else
				speed += 0.04;
		}
	}

	private void BreakMode()
	{
		if(!MySurfaceView.bgMusic.isPlay)
		{
			MySurfaceView.bgMusic.play(500);
			MySurfaceView.bgMusic.play(500);
		}
		if(!lTimer.isStart)
		{
			lTimer.start();
			// Starting the timer jumps speed straight to the last maxSpeed that Acc computed.
			speed = maxSpeed;
		}
		Log.i("Recycled.LOG", lTimer.getExecutedTime() + ">>>>>>>>>>>>>>>>>>>>>"); 
		if(lTimer.getExecutedTime() >= 6)
		{
			if(lTimer.getExecutedTime() >= 6 && lTimer.getExecutedTime() <= 7)
				speed -= (speed > (maxSpeed - (screenH/180f)) / 100f) ? (maxSpeed - (screenH/180f)) / 100f : 0;
			
			// At an elapsed value of 10 break mode ends, and Acc controls speed again from the
			// next tick.
			if(lTimer.getExecutedTime() >= 10)
			{
				GameStarting.isBreakMode = false;
				lTimer.stop();
				if(MySurfaceView.bgMusic.isPlay)
					MySurfaceView.bgMusic.stop();
			}
		}
	
	}
	@Override
	public void Draw(Canvas canvas, Paint paint) {
		drawVerticalLine(canvas, paint);
		// The stacks and block sizes are created on the first Draw; until then blockW is 0.
		if (container1.isEmpty() && container2.isEmpty())
			initNumbers();
		drawNumbers(canvas, paint);
		drawBar(canvas, paint);
		//显示倒计时
		if(GameStarting.isBreakMode)
		showCountdown(canvas, paint, 10);
	}

	private void drawVerticalLine(Canvas canvas, Paint paint) {
		// 画竖线
		paint.setColor(colors.numberColor);
		for (int i = 1; i <= 3; i++)
			canvas.drawLine(i * blockW, 0, i * blockW, screenH, paint);

	}

	// 初始化数字
	private void initNumbers() {
		/* 数字块宽长 */
		blockH = screenH / 5;
		blockW = screenW / 4;
		radius = blockW / 2;
		for (int i = 0; i < 5; i++) {
			// Each number is centred in one of four random columns; with screenH 1000 the first
			// stack's y values run 800, 600 and down to 0.
			container1.add(new Number(
					(RandomValue.getRandom().nextInt(4) * blockW) + radius,
					(screenH - blockH / 2) - i * blockH - blockH / 2,
					radius - 20, colors.numberColor, 1, 1));
		}
		for (int i = 0; i < 5; i++) {

			// This stack starts one blockH above container1's last number and rises by blockH each
			// step, so with that number at 0 it spans -200 to -1000.
			container2.add(new Number(
					(RandomValue.getRandom().nextInt(4) * blockW) + radius,
					container1.get(4).getY() - blockH - i * blockH, radius - 20,
					colors.numberColor, 1, 1));
		}

		scoreIndicator.addNumberCount(10);

	}

	// 绘制数字条
	private void drawNumbers(Canvas canvas, Paint paint) {
		for (int i = 0; i < 5; i++) {
			/* 根据数字条状态移动 */
			if (isStart) {
				// Numbers move by speed only while play has started; both containers must hold
				// five entries here.
				container1.get(i).setXYDelta(0, speed);
				container2.get(i).setXYDelta(0, speed);
			}
			container1.get(i).Draw(canvas, paint);
			container2.get(i).Draw(canvas, paint);
		}
	}

	// 绘制滑动条
	private void drawBar(Canvas canvas, Paint paint) {
		scoreBar.Draw(canvas, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Containers may hold fewer than five items while the numbers are refilled. On an index
		// error in the first container, the second still forwards the event to its own item.
		for (int i = 0; i < 5; i++) {
			try {
				container1.get(i).onTouchEvent(event);
				container2.get(i).onTouchEvent(event);
			} catch (IndexOutOfBoundsException e) {
				if (container1.size() <= i && container2.size() > i)
					container2.get(i).onTouchEvent(event);
			}
		}
		return true;
	}
	
	private void showCountdown(Canvas canvas, Paint paint, int count)
	{
		if(count >= 0)
		{
		if(alpha < 0)
			alpha = 0;
		if(delta > 30)
			delta = 30;
		
		// now counts down from count by the timer's elapsed value, and each change restarts the
		// fade.
		int now = count - (lTimer.isStart ? lTimer.getExecutedTime() : 0);
	
		if(now != lastTime)
		{
			alpha = 255;
			delta = 0;
			lastTime = now;
		}
		paint.setColor(colors.numberColor);
		paint.setTextSize(screenH/5/2);
		paint.setAlpha(alpha);
		float nowW = paint.measureText(now + "");
		canvas.drawText("" + now, screenW/2 - nowW/2,
						screenH/5*4 - delta, paint);
		paint.setAlpha(255);
		paint.setTextSize(screenH/5/1.2f);
		float xW = paint.measureText("↑");
		canvas.drawText("↑", screenW/2 - xW/2, (screenH/5*4 - delta - (screenH/5/(1.5f))),
						paint);
		// Each frame the digit fades by 10 and rises 3 px. The next call clamps these at 0 alpha
		// and 30 px, so the digit stops rising after 10 frames.
		alpha -= 10;
		delta += 3;
		}
	}
}
