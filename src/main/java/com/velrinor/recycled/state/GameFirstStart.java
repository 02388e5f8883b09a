/*
 * Shows a one-time hint screen with a title, three instruction lines and a tap target, and leaves
 * the hint once that target is released. Draw paints only during its first 35 calls. DrawBtn
 * stores the target's position and width, which onTouchEvent then tests against. The text uses
 * whatever colour the given Paint already carries, since this class never sets one.
 */
package com.velrinor.recycled.state;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.velrinor.recycled.MySurfaceView;

public class GameFirstStart   {

    ///提示页 游戏第一次打开的时候提示
    private static  int screenW,screenH;

    private float btnTX,btnTW;

    private int btnTY;

    private int frameCount = 0;

    public GameFirstStart(){
        screenW = MySurfaceView.screenW;
        screenH = MySurfaceView.screenH;
    }

    public void Draw(Canvas canvas, Paint paint) {

        if(frameCount< 35) {
            // Each of those frames lays colour 46,46,46 at alpha 1 of 255 before the text.
            canvas.drawColor(Color.argb(1,46,46,46));
            DrawTitle(canvas, paint);
            DrawInfo(canvas, paint);
            DrawBtn(canvas, paint);
            frameCount ++;
        }

    }

    //#2e2e2e

    /**
     * @param canvas
     * @param paint
     * 绘制标题
     */
    public void DrawTitle(Canvas canvas, Paint paint) {
        String text = "提示";
        // Sizes use integer division. On a 1920-high screen the title is 96 px with its baseline
        // at 240, the info lines are 48 px spaced 64 px apart from y 960, and the button is 96 px
        // with its baseline at 1536.
        paint.setTextSize(screenH/5/4);
        float strW = paint.measureText(text);
        canvas.drawText(text,screenW/2 - strW/2,screenH/4/2,paint);
    }

    /**
     * @param canvas
     * @param paint
     * 绘制信息
     */
    public void DrawInfo(Canvas canvas, Paint paint){
        String textOne = "看到左上角的数字了吗?";
        String textTwo = "接下来你只能点它的倍数!";
        String textThree = "祝你好运!";

        paint.setTextSize(screenH/5/8);
        float textOneW = paint.measureText(textOne);
        float textOneX = screenW/2 -  textOneW/2;
        float textOneY = screenH/2;
        canvas.drawText(textOne,textOneX,textOneY,paint);

        float textTwoW = paint.measureText(textTwo);
        float textTwoX = screenW/2 - textTwoW/2;
        float textTwoY = textOneY + screenH/5/6;
        canvas.drawText(textTwo,textTwoX,textTwoY,paint);

        float textThreeW = paint.measureText(textThree);
        float textThreeX = screenW/2 - textThreeW/2;
        float textThreeY = textTwoY + screenH/5/6;
        canvas.drawText(textThree,textThreeX,textThreeY,paint);

    }

    /**
     * @param canvas
     * @param paint
     * 绘制按钮
     */
    public void DrawBtn(Canvas canvas, Paint paint){
        String btnT = "知道了!";
        paint.setTextSize(screenH/5/4);
        btnTW = paint.measureText(btnT);

        btnTX = screenW/2 - btnTW/2;
        btnTY = screenH - screenH/5;
        canvas.drawText(btnT,btnTX, btnTY,paint);
    }



    public boolean onTouchEvent(MotionEvent event) {
        float x= event.getX();
        float y= event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit box spans the measured label width and one text size above its baseline, and
            // it keeps the last drawn values after the 35 frames end. A release inside it clears
            // isFirst and moves to state 1; a press inside it only plays the click.
            if(x >= btnTX && x <= btnTX + btnTW && y >= btnTY - screenH/5/4 && y <= btnTY) {
                MySurfaceView.isFirst = false;
                MySurfaceView.gameState = 1;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if(x >= btnTX && x <= btnTX + btnTW && y >= btnTY - screenH/5/4 && y <= btnTY) {
                MySurfaceView.spp.playPress();
            }
        }
        return false;
    }

}
