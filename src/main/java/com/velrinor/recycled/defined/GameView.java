/*
 * Contract for a game screen: draw a frame, advance its logic and handle touch input.
 */
package com.velrinor.recycled.defined;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public interface GameView {
    public void Draw(Canvas canvas, Paint paint);

    public void Logic();

    public boolean onTouchEvent(MotionEvent event);
}
