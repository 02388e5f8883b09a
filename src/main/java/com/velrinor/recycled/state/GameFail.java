/*
 * Renders the game-over screen and turns taps on its two round buttons into state switches. Each
 * Draw first advances the SwitchAnimation and offsets the layout height by its DeltaY. It then
 * paints a grey wash, the Main and Restart buttons, and a disc showing the final grade and score
 * from GameStarting.scoreIndicator. The button centres and radii are stored in fields during Draw,
 * so onTouchEvent always tests touches against the last drawn frame.
 */
package com.velrinor.recycled.state;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.velrinor.recycled.MySurfaceView;
import com.velrinor.recycled.anim.SwitchAnimation;
import com.velrinor.recycled.constant.colors;
import com.velrinor.recycled.defined.GameView;

public class GameFail implements GameView {

    private int screenH,screenW;

    private float nowScreenW,nowScreenH,btnBackX,btnBackY,btnBackR,btnResetX,btnResetY,btnResetR,backPressOffset,resetPressOffset;

    private final SwitchAnimation switchAnimation = new SwitchAnimation();

    public GameFail() {
        screenH = MySurfaceView.screenH; //获取屏幕高度
        screenW = MySurfaceView.screenW; //获取屏幕宽度
    }

    @Override
    public void Draw(Canvas canvas,Paint paint) {

        switchAnimation.SwitchAnim();

        nowScreenH = screenH - switchAnimation.DeltaY;
        nowScreenW = screenW;

        // The wash reaches alpha 150 only when DeltaY is zero, so nowScreenH equals screenH; while
        // the transition runs, each frame lays a faint alpha-10 layer instead.
        int alpha = (nowScreenH == screenH) ? 150 : 10;
        canvas.drawARGB(alpha,200,200,200);

        drawBack(canvas,paint);
        drawRestart(canvas, paint);

        drawHint(canvas, paint);

    }

    @Override
    public void Logic() {

    }

    private void drawHint(Canvas canvas,Paint paint) {
        paint.setColor(colors.numberColor);

        // On a 1080-wide layout the disc radius is 1080/3.5 ≈ 308.6, the title size 135 and the
        // score size 90. The title baseline is placed r/2 above the centre plus a quarter of its
        // text size, and the score baseline r/2 below the centre, one on each side of the line
        // across the diameter.
        float circleR = nowScreenW/3.5f;
        canvas.drawCircle(nowScreenW/2,nowScreenH/2,circleR,paint);

        paint.setColor(colors.backgroundColor);
        paint.setTextSize(nowScreenW/4/2);

        String strText = "Over !";
        float strTextW = paint.measureText(strText);
        float strTextX = nowScreenW/2 - strTextW/2;
        float strTextY = nowScreenH/2 - circleR/2 + nowScreenW/4/2/2;
        canvas.drawText(strText,strTextX,strTextY,paint);

        paint.setColor(colors.backgroundColor);
        float lineX  = nowScreenW/2 - circleR;
        float lineX1 = nowScreenW/2 + circleR;
        float lineY  = nowScreenH/2;
        canvas.drawLine(lineX,lineY,lineX1,lineY,paint);

        paint.setTextSize(nowScreenW/4/3);
        String strScore = GameStarting.scoreIndicator.getCurrentGrade() + " ' " + GameStarting.scoreIndicator.getCurrentScore() + "\"";
        float strScoreW = paint.measureText(strScore);
        float strScoreX = nowScreenW/2 - strScoreW/2;
        float strScoreY = nowScreenH/2 + circleR/2;
        canvas.drawText(strScore,strScoreX,strScoreY,paint);


    }


    private void drawBack(Canvas canvas,Paint paint) {
        String text = "<<MAIN";
        // The label size is the layout height over 30 less the press offset, e.g. 1920/5/6 = 64
        // unpressed. The radius comes from the measured label width, so a press also shrinks the
        // circle on the next frame.
        paint.setTextSize((nowScreenH / 5)/6 - backPressOffset);
        float strWidth = paint.measureText(text);
        paint.setColor(colors.numberColor);

        btnBackR  = strWidth/1.5f;
        // The centre sits a third of the width left of the middle and a third of the width below
        // it, pulled inward by half a radius.
        btnBackX = nowScreenW / 2 - nowScreenW / 3 + btnBackR/2;
        btnBackY = nowScreenH / 2 + nowScreenW / 3 - btnBackR/2;
        canvas.drawCircle(btnBackX, btnBackY,btnBackR, paint);

        float strX = btnBackX - strWidth/2;
        float strY = btnBackY + (nowScreenH/5)/6/2;
        paint.setColor(colors.backgroundColor);
        canvas.drawText(text, strX,strY,paint);
    }

    private void drawRestart(Canvas canvas,Paint paint) {
        String text = "Restart";
        paint.setTextSize((nowScreenH / 5)/6 - resetPressOffset);
        float strWidth = paint.measureText(text);

        btnResetR  = strWidth/1.5f;
        btnResetX = nowScreenW / 2 + nowScreenW / 3 - btnResetR/2;
        btnResetY = nowScreenH / 2 + nowScreenW / 3 - btnResetR/2;

        paint.setColor(colors.numberColor);
        canvas.drawCircle(btnResetX, btnResetY,btnResetR, paint);

        float strX = btnResetX - strWidth/2;
        float strY = btnResetY + (nowScreenH/5)/6/2;
        paint.setColor(colors.backgroundColor);
        canvas.drawText(text, strX,strY,paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Hit tests use the square around each circle. Before the first Draw every centre and
        // radius is zero, so the strict comparisons reject all touches.
        int xPos = (int) event.getX();
        int yPos = (int) event.getY();

        if(event.getAction() == MotionEvent.ACTION_DOWN) {

            //Restart
            if(xPos> btnResetX - btnResetR && xPos< btnResetX + btnResetR && yPos> btnResetY - btnResetR && yPos< btnResetY + btnResetR) {
                resetPressOffset = btnResetR/10;
                MySurfaceView.spp.playPress();
            }

            //Back
            if(xPos> btnBackX - btnBackR && xPos< btnBackX + btnBackR && yPos> btnBackY - btnBackR && yPos< btnBackY + btnBackR) {
                backPressOffset = btnBackR/10;
                MySurfaceView.spp.playPress();
            }


        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Both offsets clear on every release, even one outside both buttons, so dragging off
            // a pressed button still restores its size.
            resetPressOffset = 0;
            backPressOffset = 0;

            //Restart

            if(xPos> btnResetX - btnResetR && xPos< btnResetX + btnResetR && yPos> btnResetY - btnResetR && yPos< btnResetY + btnResetR) {
                // Restart switches to state 1 with a fresh GameStarting; Back builds a new
                // GameMenu and switches to state 0.
                MySurfaceView.gameState = 1;
                MySurfaceView.gameStarting = new GameStarting();
            }

            //Back
            if(xPos> btnBackX - btnBackR && xPos< btnBackX + btnBackR && yPos> btnBackY - btnBackR && yPos< btnBackY + btnBackR) {
                MySurfaceView.gameMenu = new GameMenu();
                MySurfaceView.gameState = 0;
            }

        }

        return true;
    }
}
