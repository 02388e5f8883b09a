/*
 * Draws the score history screen and handles its buttons. Saved records are read once at
 * construction. Each frame, Draw takes the screen height minus the menu switch animation's offset
 * and lays out the title, share icon, best and today lines, history table and three text buttons
 * as fractions of that size. Draw also stores button widths, the music label position and the icon
 * half-size in fields, and onTouchEvent uses them for hit boxes. On touch down it only plays
 * sounds; on touch up it runs the button actions.
 */
package com.velrinor.recycled.state;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.Toast;

import com.velrinor.recycled.MainActivity;
import com.velrinor.recycled.MySurfaceView;
import com.velrinor.recycled.anim.SwitchAnimation;
import com.velrinor.recycled.constant.colors;
import com.velrinor.recycled.datautils.OutInputData;
import com.velrinor.recycled.defined.GameView;
import com.velrinor.recycled.utils.Share;
import com.velrinor.recycled.utils.lVibrator;

/**
 * @function 游戏回收站界面
 */
public class GameRecycled implements GameView {
	/* 屏幕 */
	private int screenH = MySurfaceView.screenH;
	private int screenW = MySurfaceView.screenW;
	/**
	 * Layout size for the current frame, with the height reduced by the switch animation's DeltaY;
	 * touch hit-testing reuses the values from the last Draw.
	 */
	private float nowScreenH, nowScreenW;
	/* 菜单切换动画 */
	private final SwitchAnimation switchAnimation = new SwitchAnimation();
	/* 广告费长度 */
	private float adW;
	/* 音效长度 */
	private float musicHintX, musicHintY, musicHintW;
	/* 返回长度 */
	private float backW;
	
	/* 分享图标长，宽 */
	private int rW, rH;
	
	/**
	 * Records are split on ':' as year:month:day:todayScore:grade:score, the form GameStop writes,
	 * and the last entry is read as the newest.
	 */
	private String[] data;
	
	public GameRecycled()
	{
		// Read only here, so records saved after this instance is built do not appear until a new
		// one is created.
		data = OutInputData.inputData();
	}

	@Override
	public void Logic() { // 游戏运转

	}

	@Override
	public void Draw(Canvas canvas, Paint paint) { // UI渲染
		switchAnimation.SwitchAnim();

		nowScreenH = screenH - switchAnimation.DeltaY;
		nowScreenW = screenW;

		/* Draw Title */
		paint.setColor(colors.foregroundColor);
		String appName = "Recycled";
		// The title size is a quarter of a fifth of the height: with nowScreenH 1000 it is 50, the
		// baseline sits at 80 and the underline at 130 (80 + 200/4).
		paint.setTextSize(nowScreenH / 5  /4);
		float nameW = paint.measureText(appName);
		canvas.drawText(appName, (nowScreenW / 2f) - (nameW / 2),
				((nowScreenH / 5) / 5)*2, paint);
		// A second copy at alpha 60, shifted 10 px right and down, forms a shadow; alpha goes back
		// to 255 so later drawing is opaque.
		paint.setAlpha(60);
		canvas.drawText(appName, (nowScreenW / 2f) - (nameW / 2) + 10,
				((nowScreenH / 5) / 5)*2 + 10, paint);
		paint.setAlpha(255);
		/* Draw Line */
		canvas.drawLine((nowScreenW / 4) / 2,
				((nowScreenH / 5) / 5)*2 + (nowScreenH / 5) / 4,
				(nowScreenW - (nowScreenW / 4) / 2),
				((nowScreenH / 5) / 5)*2 + (nowScreenH / 5) / 4, paint);
		
		DrawShareIcon(canvas, paint);
		DrawMaxScore(canvas, paint);
		DrawToday(canvas, paint);
		DrawTable(canvas, paint);
		DrawAdWall(canvas, paint);
		DrawBack(canvas, paint);
		DrawMusic(canvas, paint);
		
	}

	public void DrawShareIcon(Canvas canvas, Paint paint)
	{
		/* icon */
		int bmpH = MySurfaceView.shareBmp.getHeight();
		int bmpW = MySurfaceView.shareBmp.getWidth();
		// The half-sizes are kept so onTouchEvent can rebuild the icon bounds; they stay 0 until
		// the first Draw.
		rW = bmpW / 2;
		rH = bmpH / 2;
		canvas.drawBitmap(MySurfaceView.shareBmp,
					nowScreenW - (nowScreenW / 4) / 4 - rW,
					(nowScreenH / 5) / 6 - rH, paint);
	}
	
	public void DrawMaxScore(Canvas canvas,Paint paint)
	{
		/* MaxScore */
		String [] maxData;
		// In the fallback array every index other than 4 and 5 is null; only those two are read
		// here.
		if(data != null)
		maxData = data[data.length - 1].split(":");
		else
		{
		maxData = new String [6];
		maxData[4] = "0";
		maxData[5] = "0";
		}
		float fontH = ((nowScreenH / 5) / 5) / 1.3f;
		paint.setTextSize(fontH);
		String topHint = "TOP :      ";
		// 换行字符串画长
		float deltaY = ((nowScreenH / 5) / 5)*2 + (nowScreenH / 5) / 4
						+ fontH;
		// Fields 4 and 5 appear as grade then score, for example "TOP :      2 ' 540\"".
		canvas.drawText(topHint + maxData[4] + " ' " + maxData[5] + "\"",
				(nowScreenW / 4) / 2,
				deltaY, paint);
	}
	
	public void DrawToday(Canvas canvas, Paint paint)
	{
		/* Today */
		String [] todayData ;
		if(data != null)
		todayData = data[data.length - 1].split(":");
		else
		{
		todayData = new String [6];
		todayData[3] = "0";
		}
		float fontH = ((nowScreenH / 5) / 5) / 1.3f;
		paint.setTextSize(fontH);
		String todayHint = "Today :  ";
		// 换行字符串画长
		float deltaY = ((nowScreenH / 5) / 5)*2 + (nowScreenH / 5) / 4
						+ fontH * 2;
		canvas.drawText(todayHint + todayData[3],
				(nowScreenW / 4) / 2,
				deltaY + (fontH / 2), paint);
	}
	
	public void DrawTable(Canvas canvas, Paint paint)
	{
		/* Draw Table */
		float lineH = ((nowScreenH / 5) / 5) / 1.7f;
		// Rows are placed in steps of lineH: with nowScreenH 1000, lineH is about 23.5, "History
		// :" sits at 1 lineH and the header at 2.25 lineH.
		float deltaY = lineH;
		DrawTableRow(canvas, paint, deltaY, "History :", "", "");
		deltaY += (lineH + (lineH / 4));
		DrawTableRow(canvas, paint, deltaY, "DATE", "DAY", "TOP");
		if(data != null)
		{
			// The loop runs backwards so the newest record is listed first at 3.45 lineH, with
			// each older one a lineH lower; with three records, i = 2, 1, 0 land at 3.45, 4.45 and
			// 5.45 lineH.
			for(int i = data.length-1; i >= 0; i--)
			{
				String[] p = data[i].split(":");
				DrawTableRow(canvas, paint,
						(data.length - i + 1) * lineH + lineH / 5 + lineH + lineH / 4,
						p[0] + "-" + p[1] + "-" + p[2],
						p[3], p[4] + " ' " + p[5] + "\"");
			}
		}
	}
	
	public void DrawTableRow(Canvas canvas, Paint paint, float rowOffset, String date,
			String day, String maxScore)
	{
		float fontH = ((nowScreenH / 5) / 5) / 1.7f;
		paint.setTextSize(fontH);
		// Shared base offset below the title line; callers pass only the extra row offset in
		// rowOffset.
		float deltaY = ((nowScreenH / 5) / 5)*2 + (nowScreenH / 5) / 4
						+ ((nowScreenH / 5) / 5) / 2 + fontH * 4;
		canvas.drawText(date, (nowScreenW / 4) / 2,
				deltaY + rowOffset, paint);
		// Columns start at W/8, W/8+W/3 and W/8+W/3+W/4; for a width of 800 that is 100, about 367
		// and about 567.
		canvas.drawText(day, (nowScreenW / 4) / 2 + nowScreenW
				/ 3, deltaY + rowOffset, paint);
		canvas.drawText(maxScore, (nowScreenW / 4) / 2 + nowScreenW / 3
				+ nowScreenW / 4, deltaY + rowOffset, paint);
	}
	
	public void DrawMusic(Canvas canvas, Paint paint)
	{
		/* 音效 */
		String musicHint = "♪ Play number";
		paint.setTextSize(((nowScreenH / 5) / 5) / 1.5f);
		musicHintW = paint.measureText(musicHint);
		musicHintX = (nowScreenW / 2) - (musicHintW / 2);
		musicHintY = nowScreenH - nowScreenH / 5;
		canvas.drawText(musicHint, musicHintX, musicHintY, paint);
	}

	public void DrawAdWall(Canvas canvas, Paint paint) {

		/* Draw AD Hint */
		String adHint = "HOT GAME>>";
		paint.setTextSize(((nowScreenH / 5) / 5) / 1.5f);
		// The width is kept for the right-aligned hit box in onTouchEvent.
		adW = paint.measureText(adHint);

		canvas.drawText(adHint, nowScreenW - adW, nowScreenH
				- ((nowScreenH / 4) / 4), paint);
	}

	public void DrawBack(Canvas canvas, Paint paint) {
		/* 返回 */
		String backHint = "<<BACK";
		paint.setTextSize(((nowScreenH / 5) / 5) / 1.5f);
		backW = paint.measureText(backHint);
		canvas.drawText(backHint, 0, nowScreenH - ((nowScreenH / 4) / 4), paint);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int pointX = (int) event.getX();
		int pointY = (int) event.getY();

		/* down事件 */
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The ad and back boxes share a band that rises (nowScreenH/5)/4 above the label
			// baseline. Their widths come from the last Draw, so before it no box matches. Touch
			// down only gives press feedback; the actions run on touch up.
			if (pointX > nowScreenW - adW && pointX < nowScreenW
					&& pointY > nowScreenH - (nowScreenH / 4) / 4
								   - (nowScreenH / 5) / 4
								   && pointY < nowScreenH
					- (nowScreenH / 4) / 4 ||
					pointX > 0 && pointX < backW
					&& pointY > nowScreenH - (nowScreenH / 4) / 4
								   - (nowScreenH / 5) / 4
								   && pointY < nowScreenH
					- (nowScreenH / 4) / 4) {
				MySurfaceView.spp.playPress();
			}
			// The share hit box is centred where the icon is drawn, at (nowScreenH/5)/6.
			if (pointX > nowScreenW - (nowScreenW / 4) / 4 - rW
					&& pointX < nowScreenW - (nowScreenW / 4) / 4 - rW + rW*2
					&& pointY > (nowScreenH / 5) / 6 - rH
					&& pointY < (nowScreenH / 5) / 6 - rH + rH*2) {

				MySurfaceView.spp.playShare();
			}
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {

			if (pointX > nowScreenW - adW && pointX < nowScreenW
					&& pointY > nowScreenH - (nowScreenH / 4) / 4
								   - (nowScreenH / 5) / 4
								   && pointY < nowScreenH
					- (nowScreenH / 4) / 4) {
					
					MainActivity.instance.showAdWall();
			}
			if (pointX > nowScreenW - (nowScreenW / 4) / 4 - rW
					&& pointX < nowScreenW - (nowScreenW / 4) / 4 - rW + rW*2
					&& pointY > (nowScreenH / 5) / 6 - rH
					&& pointY < (nowScreenH / 5) / 6 - rH + rH*2) {

				Share.share(5);

			}
			if (pointX > 0  && pointX < backW
					&& pointY > nowScreenH - (nowScreenH / 4) / 4
								   - (nowScreenH / 5) / 4
								   && pointY < nowScreenH
					- (nowScreenH / 4) / 4) 
			{
					
					MySurfaceView.gameMenu = new GameMenu();
					MySurfaceView.gameState = 0;
					
			}
			// The music box reaches one text size above the label baseline.
			if (pointX > musicHintX && pointX < musicHintX+musicHintW
					&& pointY > musicHintY - ((nowScreenH / 5) / 5) / 1.5f
					&& pointY < musicHintY) {
				MySurfaceView.spp.playPress();
				String [] t;
				if(data != null)
				t = data[data.length - 1].split(":");
				else
				t = new String[]{"0", "0", "0", "0"};
				// The toggle needs field 3 of the newest record to be at least 3000; with no data
				// the fallback gives "0", so the vibrate-and-toast branch runs.
				if(Integer.parseInt(t[3]) >= 3000 )
				{
					if(!MySurfaceView.bgMusic.isPlay)
					{
						MySurfaceView.bgMusic.play(Integer.parseInt(t[3]));
						MySurfaceView.bgMusic.play(Integer.parseInt(t[3]));
						Toast.makeText(MainActivity.instance, "Playing...", Toast.LENGTH_SHORT).show();
					}
					else
					{
						MySurfaceView.bgMusic.stop();
						Toast.makeText(MainActivity.instance, "Stop!", Toast.LENGTH_SHORT).show();
					}
					
				}
				else
				{
					lVibrator.start(lVibrator.defaultTimeout);
					Toast.makeText(MainActivity.instance, "Sorry, Today < 3000", Toast.LENGTH_SHORT).show();
				}

			}
		}

		return true;
	}

}
