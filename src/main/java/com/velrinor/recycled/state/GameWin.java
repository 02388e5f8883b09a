/*
 * Draws the win screen and handles its buttons. Each frame, Draw advances a switch animation,
 * lowers the usable height by its DeltaY and draws the back, restart and share buttons, then a
 * central circle with the grade and score. Draw writes each button's centre and radius into
 * fields, and onTouchEvent hit-tests against them, so touches are checked against the last drawn
 * frame. Logic bounces the share icon's size between two bounds. A press shrinks a label and plays
 * a sound, and the release fires share, restart (gameState 1) or return to the menu (gameState 0).
 */
package com.velrinor.recycled.state;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.velrinor.recycled.MySurfaceView;
import com.velrinor.recycled.anim.SwitchAnimation;
import com.velrinor.recycled.constant.colors;
import com.velrinor.recycled.defined.GameView;
import com.velrinor.recycled.utils.Share;

public class GameWin implements GameView{

	/**
	 * The draw methods write each button's radius and centre, and onTouchEvent reads them. The two
	 * depths shrink a pressed label, and showBounce is added to the share icon's text size.
	 */
	private float resetDepth, backDepth, btnResetR, btnResetX, btnResetY,
			btnBackR, btnBackX, btnBackY, btnShowR, btnShowX, btnShowY,showBounce;
	// showbounce 显示炫耀按钮弹跳的轨迹
	private boolean isPlus;

	// isPlus 弹跳的状态，是增大还是减小
	private float speed = 0;
	// 弹跳的速度，也是加速或者减速的值
	private boolean isClick = false;

	// 炫耀按钮是否被按下
	private int screenH, screenW;
	/**
	 * Set only in Draw, so Logic sees zero here until the first frame is drawn.
	 */
	private float nowScreenH, nowScreenW;

	private final SwitchAnimation switchAnimation;

	public GameWin() {
		screenH = MySurfaceView.screenH;
		screenW = MySurfaceView.screenW;
		switchAnimation = new SwitchAnimation();
	}

	@Override
	public void Logic() {
		// While the share button is held, the bounce stays at zero and the icon keeps its base
		// size.
		if (isClick) {
			showBounce = 0;
		} else {
			// The bounds are checked before the step, so the value overshoots by up to one step.
			// With nowScreenH 1200 the top bound is 1200/5/6/4 = 10, and rising from -10.5 with
			// speed 1 to 6 gives -9.5, -7.5, -4.5, -0.5, 4.5 and 10.5 before it turns.
			if (showBounce <= -10) {
				isPlus = true;
				speed = 0;
			}// 到达下限了，开始增大
			if (showBounce >= ((nowScreenH / 5 / 6) / 4)) {
				isPlus = false;
				speed = 0;
			}// 到达上限了，开始减小

			if (isPlus) {
				speed++;
				showBounce += speed;
			} else {
				// Falling speed grows by 0.5 per tick against 1 when rising, so the icon sinks
				// more slowly than it climbs.
				speed += 0.5F;
				showBounce -= speed;
			}
		}
	}

	@Override
	public void Draw(Canvas canvas, Paint paint) {
		
		switchAnimation.SwitchAnim();
		// Every later position derives from nowScreenH, so the whole layout moves with the
		// animation offset.
		nowScreenH = screenH - switchAnimation.DeltaY;
		nowScreenW = screenW;
		// Alpha is 150 once DeltaY is zero, otherwise a faint 10.
		canvas.drawARGB((nowScreenH == screenH) ? 150 : 10, 200, 200, 200);

		drawBack(canvas, paint);
		drawRestart(canvas, paint);
		drawShowOff(canvas, paint);
		// Drawn last so the hint circle sits on top of the buttons.
		drawHint(canvas, paint);// 文字提示在最上端显示，所以写在最后一个。
	}

	private void drawHint(Canvas canvas, Paint paint) {
		paint.setColor(colors.numberColor);// 填充背景颜色
		// With a width of 700, r = 200 and the text size below is 700/4/3.5 = 50.
		float r = nowScreenW / 3.5F;// 计算半径
		canvas.drawCircle(nowScreenW / 2, nowScreenH / 2, r, paint);// 填充提示

		paint.setColor(colors.backgroundColor);// 设置字体颜色
		paint.setTextSize(nowScreenW / 4 / 3.5F);// 设置字体大小
		String found = "New record !";
		float foundW = paint.measureText(found);
		canvas.drawText(found, nowScreenW / 2 - foundW / 2, nowScreenH / 2 - r
				/ 2 + ((nowScreenW / 4) / 2) / 2, paint);
		// 绘制新纪录文字

		paint.setColor(colors.backgroundColor);// 绘制分割线
		canvas.drawLine(nowScreenW / 2 - r, nowScreenH / 2, nowScreenW / 2 + r,
				nowScreenH / 2, paint);

		paint.setTextSize(nowScreenW / 4 / 3);
		// 设置字体大小

		String scoreString = GameStarting.scoreIndicator.getCurrentGrade()
				+ " ' "
				+ GameStarting.scoreIndicator.getCurrentScore()
				+ "\"";
		float scoreW = paint.measureText(scoreString);
		canvas.drawText(scoreString, nowScreenW / 2 - scoreW / 2, nowScreenH
				/ 2 + r / 2, paint);
		// 绘制等级和分数
	}

	private void drawBack(Canvas canvas, Paint paint) {
		String back = "<<MAIN";// 绘制返回按钮!

		// Text size is the height over 30 minus the press depth, and the circle radius follows the
		// text width, so a pressed button also draws a smaller circle and hit box.
		paint.setTextSize((nowScreenH / 5 / 6) - backDepth);
		// 设置字体大小
		float backW = paint.measureText(back);

		paint.setColor(colors.numberColor);
		// 填充背景颜色
		btnBackR = backW / 1.5f;
		// Centre sits W/3 - R/2 left of the middle; with W 700 and R 60, x = 350 - 233.3 + 30 =
		// 146.7.
		btnBackX = nowScreenW / 2 - (nowScreenW / 3) + btnBackR / 2;
		btnBackY = (nowScreenH / 2 + nowScreenW / 3) - btnBackR / 2;
		canvas.drawCircle(btnBackX, btnBackY, btnBackR, paint);

		float posbackX = btnBackX - (backW / 2);
		float posbackY = btnBackY + (nowScreenH / 5 / 6) / 2;
		// 设置字体位置

		paint.setColor(colors.backgroundColor);
		// 设置字体颜色
		canvas.drawText(back, posbackX, posbackY, paint);
		// 设置字体

	}

	private void drawRestart(Canvas canvas, Paint paint) {
		// 绘制重新开始按钮！
		String restart = "Restart";

		paint.setTextSize((nowScreenH / 5 / 6) - resetDepth);
		// 设置字体大小
		float restartW = paint.measureText(restart);
		// 测量字体宽度

		btnResetR = restartW / 1.5f;
		// Mirrors the back button about the vertical centre line.
		btnResetX = nowScreenW / 2 + (nowScreenW / 3) - btnResetR / 2;
		btnResetY = (nowScreenH / 2 + nowScreenW / 3) - btnResetR / 2;

		paint.setColor(colors.numberColor);
		canvas.drawCircle(btnResetX, btnResetY, btnResetR, paint);
		// 填充背景颜色

		float posRestartX = btnResetX - (restartW / 2);
		float posRestartY = btnResetY + (nowScreenH / 5 / 6) / 2;
		// 设置字体位置
		paint.setColor(colors.backgroundColor);
		// 设置字体颜色
		canvas.drawText(restart, posRestartX, posRestartY, paint);
		// 绘制字体

	}

	private void drawShowOff(Canvas canvas, Paint paint) {
		String showOff = "↗";
		// The bounce changes only the icon's size, and the circle radius follows it, so the button
		// pulses in place.
		paint.setTextSize((nowScreenH / 5 / 4) + showBounce);
		// 设置字体大小 + 弹跳效果
		float showOffW = paint.measureText(showOff);
		// 测量字体宽度

		btnShowR = showOffW / 1.5f;
		// Centred at three quarters of the width and one fifth of the height.
		btnShowX = nowScreenW / 2 + (nowScreenW / 4);
		btnShowY = nowScreenH / 5;
		paint.setColor(colors.numberColor);
		// 填充背景颜色

		canvas.drawCircle(btnShowX, btnShowY, btnShowR, paint);

		paint.setColor(colors.backgroundColor);
		// 设置字体颜色

		canvas.drawText(showOff, btnShowX - showOffW / 2, btnShowY
				+ ((nowScreenH / 5 / 4) + showBounce) / 3, paint);
		// 绘制分享按钮
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 处理触摸事件
		int pointX = (int) event.getX();
		int pointY = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 点下时动作
			if (pointX > btnResetX - btnResetR
					&& pointX < btnResetX + btnResetR
					&& pointY > btnResetY - btnResetR
					&& pointY < btnResetY + btnResetR) {
				// A depth of a tenth of the radius shrinks the label until release.
				resetDepth = btnResetR / 10;
				MySurfaceView.spp.playPress();

			}
			if (pointX > btnBackX - btnBackR && pointX < btnBackX + btnBackR
					&& pointY > btnBackY - btnBackR
					&& pointY < btnBackY + btnBackR) {
				backDepth = btnBackR / 10;
				MySurfaceView.spp.playPress();

			}// 响应返回按钮

			if (pointX > btnShowX - btnShowR && pointX < btnShowX + btnShowR
					&& pointY > btnShowY - btnShowR
					&& pointY < btnShowY + btnShowR) {
				isClick = true;
			}// 响应分享按钮
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Release clears every press state wherever the finger lifts; an action fires only if
			// the lift point is inside that button's box, so sliding off cancels it.
			resetDepth = 0;
			backDepth = 0;
			isClick = false;
			if (pointX > btnShowX - btnShowR && pointX < btnShowX + btnShowR
					&& pointY > btnShowY - btnShowR
					&& pointY < btnShowY + btnShowR) {
				MySurfaceView.spp.playShare();

				// Mode 2 makes ScreenShots redraw this win screen into the saved image.
				Share.share(2);// 胜利界面

			}// 响应炫耀分享按钮
			if (pointX > btnResetX - btnResetR
					&& pointX < btnResetX + btnResetR
					&& pointY > btnResetY - btnResetR
					&& pointY < btnResetY + btnResetR) {
				// 重新开始按钮
				MySurfaceView.gameState = 1;
				MySurfaceView.gameStarting = new GameStarting();
			}
			if (pointX > btnBackX - btnBackR && pointX < btnBackX + btnBackR
					&& pointY > btnBackY - btnBackR
					&& pointY < btnBackY + btnBackR) {
				// 返回游戏主界面
				MySurfaceView.gameMenu = new GameMenu();
				MySurfaceView.gameState = 0;
			}
		}
		// Always reports the event as handled.
		return true;

	}
}
