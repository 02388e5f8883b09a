/*
 * Stateless helper that fills a rectangle in one colour and then draws one line of text over it
 * with the caller's Paint, which keeps the last colour and text size set here.
 */
package com.velrinor.recycled.component;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Title {
	public void Draw(Canvas canvas, Paint paint, int titleBgColor, float startX,
			float startY, float stopX, float stopY, int titleTextColor,
			String defaultText, float defaultTextX, float defaultTextY,
			float defaultTextSize) {
		DrawBg(canvas, paint, titleBgColor, startX, startY, stopX, stopY);
		DrawText(canvas, paint, titleTextColor, defaultText, defaultTextX,
				defaultTextY, defaultTextSize);
	}

	public void DrawBg(Canvas canvas, Paint paint, int titleBgColor,
			float startX, float startY, float stopX, float stopY) {
		paint.setColor(titleBgColor);
		canvas.drawRect(startX, startY, stopX, stopY, paint);

	}

	public void DrawText(Canvas canvas, Paint paint, int titleTextColor,
			String defaultText, float defaultX, float defaultY,
			float defaultTextSize) {
		paint.setColor(titleTextColor);
		paint.setTextSize(defaultTextSize);
		// defaultX and defaultY are where the text baseline starts, as Canvas.drawText uses them,
		// not the rectangle's corner.
		canvas.drawText(defaultText, defaultX, defaultY, paint);
	}

}
