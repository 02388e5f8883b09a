/*
 * Shows a hint screen with a continue prompt until a touch lands on that prompt, then counts down
 * from 3 to "GO!". Draw chooses between the two on isPressed, which onTouchEvent sets. The hit
 * test uses hint2W as measured in DrawHint, so DrawHint must have drawn at least once before any
 * touch can count.
 */
package com.velrinor.recycled.component;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.velrinor.recycled.MySurfaceView;

public class Wait {
    private int time = 3;//倒计时
    private int speed = 0;
    private int alpha = 255;
    private int speedA;
    private boolean isPressed = false;
    private int screenH = MySurfaceView.screenH;
    private int screenW = MySurfaceView.screenW;
    private float textW;
    private float hint2W;

    public void Draw(Canvas canvas, Paint paint) {
        if (isPressed) {
            String str = time + "";
            if (time == 0) {
                str = "GO!";
                speed = 100;
            }
            // Each call adds 2 to speedA, and when it reaches 255 time drops by one, so each digit
            // stays on screen for 128 frames.
            logic();
            paint.setTextSize(screenH / 10 + speed);
            textW = paint.measureText(str);
            canvas.drawText(str, screenW / 2 - textW / 2, screenH / 2 + textW / 2, paint);
            // The colour is set after the text is drawn, so the fade from speedA shows on the next
            // frame's text.
            paint.setColor(Color.argb(alpha - speedA, 0, 0, 0));
        } else
            DrawHint(canvas, paint);

    }

    //    给出提示
    public void DrawHint(Canvas canvas, Paint paint) {
        String hint = "升级了!";
        paint.setTextSize(screenH / 10);
        float hintW = paint.measureText(hint);
        paint.setColor(Color.BLACK);
        canvas.drawText(hint, screenW / 2 - hintW / 2, screenH / 2 + hintW / 3, paint);
        String hint2 = "继续";
        paint.setTextSize(screenH / 10 / 2);
        hint2W = paint.measureText(hint2);
        canvas.drawText(hint2, screenW / 2 - hint2W / 2, screenH - screenH / 8, paint);

    }

    //    控制倒计时
    public void logic() {
        if (speedA >= 255) {
            if (time != 0)
                time--;
            speedA = 0;
        }
        speedA += 2;
    }

    public boolean onTouchEvent(MotionEvent event) {
        float X = event.getX(), Y = event.getY();
        // The hit box spans the prompt's measured width, and runs from 30 px above its baseline to
        // a tenth of the screen height plus 30 px below it.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            if (X > screenW / 2 - hint2W / 2 && X < screenW / 2 + hint2W / 2
                    && Y > (screenH - screenH / 8) - 30 && Y < (screenH - screenH / 8) + (screenH / 10) + 30)
                isPressed = true;
        return false;
    }
}
