/*
 * Draws the main menu and routes taps either to a new game or to the recycled screen. Draw
 * advances the SwitchAnimation, derives the layout height from its DeltaY and stacks five bands:
 * title, divider, best result with the play button and recycle icon, divider, and today's score.
 * Logic only drives the fading alpha of the arrow beside the recycle icon. The centres and radii
 * computed during Draw are reused by onTouchEvent.
 */
package com.velrinor.recycled.state;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.velrinor.recycled.MySurfaceView;
import com.velrinor.recycled.anim.BounceAnimation;
import com.velrinor.recycled.anim.SwitchAnimation;
import com.velrinor.recycled.constant.colors;
import com.velrinor.recycled.defined.GameView;

public class GameMenu implements GameView {

    private int screenH,screenW;

    private int startColor = colors.foregroundColor;
    private int recycledColor = colors.foregroundColor;

    private float playPressOffset = 0;
    private float recyclePressOffset = 0;

    private float btnR,btnX,btnY;

    private int alpha = 0;

    private boolean isAdd;

    /**
     * This is the baseline of the bouncing '!' after play. This class only reads it, apart from
     * its initial zero.
     */
    public static float lY = 0f;

    private int timeout = 0;

    private float dynamicScreenW,dynamicScreenH;

    private int recycledRadius;

    private final SwitchAnimation switchAnimation = new SwitchAnimation();


    public GameMenu() {

        screenW = MySurfaceView.screenW; //获取屏幕宽度
        screenH = MySurfaceView.screenH; //获取屏幕高度

    }




    @Override
    public void Draw(Canvas canvas, Paint paint) {


        switchAnimation.SwitchAnim();

        dynamicScreenH = screenH - switchAnimation.DeltaY;
        dynamicScreenW = screenW;

        // With a 1920 layout height the bands are: title 0-480, divider at 450, centre 510-1440,
        // divider at 1620, foot 1500-1920. drawCenter must run before drawFoot, because the foot
        // text is centred on btnX, which drawCenter sets.
        drawTop(canvas,paint,0,dynamicScreenH/4);
        drawLine(canvas,paint,dynamicScreenH/4 - (dynamicScreenH/4)/4,dynamicScreenH/4 + (dynamicScreenH/4)/4/2);
        drawCenter(canvas,paint,dynamicScreenH/4 + (dynamicScreenH/4)/8/2,dynamicScreenH/4*3);
        drawLine(canvas,paint,(dynamicScreenH/4*3) + (dynamicScreenH/4)/4,(dynamicScreenH/4*3) + (dynamicScreenH/4)/2);
        drawFoot(canvas,paint,(dynamicScreenH/4*3) + (dynamicScreenH/4)/4/2,dynamicScreenH);

    }

    @Override
    public void Logic() {

        // While alpha rests at 0 the fade pauses: the first 100 calls only count, and the 101st
        // resets the counter and carries on.
        if(alpha == 0) {

            if(timeout< 100) {
                timeout += 1;
                return;

            }else {
                timeout = 0;
            }

        }

        if(alpha>= 255) {
            isAdd = false;
        }

        if(alpha<= 0) {
            isAdd = true;
        }

        // Rising by 2 from 0 gives 254 after 127 steps and clamps to 255 on the next step. Falling
        // by 4 from 255 gives 3 after 63 steps and clamps to 0 on the 64th, which starts the pause
        // again.
        if (isAdd){
            alpha += 2;
            if(alpha > 255) {
                alpha = 255;
            }
        }else {
            alpha -= 4;
            if(alpha < 0) {
                alpha = 0;
            }
        }

    }

    private void drawLine(Canvas canvas,Paint paint,float top, float bottom) {
        float wH = bottom-top;
        paint.setColor(colors.foregroundColor);
        float lineX  = dynamicScreenW/20;
        float lineX1  = dynamicScreenW - dynamicScreenW/20;
        float lineY = top + wH/2;
        canvas.drawLine(lineX,lineY,lineX1,lineY,paint);
    }

    private void drawFoot(Canvas canvas,Paint paint,float top, float bottom) {
        paint.setColor(colors.foregroundColor);
        paint.setTextSize(dynamicScreenH /5 /5);
        String text = "Today : " + MySurfaceView.todayScore;
        float strW = paint.measureText(text);

        float textStartX = btnX - strW/2;
        float textStartY = bottom - dynamicScreenH /5/3;

        canvas.drawText(text,textStartX,textStartY,paint);

    }

    private void drawCenter(Canvas canvas,Paint paint,float top, float bottom) {

        //中心

        float wH = bottom-top;
        // The text is a fifteenth of the band height, e.g. 930/15 = 62, with its baseline one text
        // size below the band top.
        float textSize = (wH/3)/5;
        paint.setColor(colors.foregroundColor);
        paint.setTextSize(textSize);
        String text = "TOP :  " + MySurfaceView.hGrade + " ' " + MySurfaceView.hScore + "\"";

        float startX = dynamicScreenW/10;
        float startY = top+textSize;

        canvas.drawText(text,startX,startY,paint);


        //回收
        int bmpH = MySurfaceView.recycledBmp.getHeight();
        int bmpW = MySurfaceView.recycledBmp.getWidth();
        // r is half the bitmap height in whole pixels. The icon's circle has radius r + r/1.2 less
        // the press offset, centred a tenth of the width from the right and a twentieth of the
        // height down.
        recycledRadius =  bmpH/2;
        paint.setColor(colors.numberColor);
        canvas.drawCircle( dynamicScreenW - dynamicScreenW/10,dynamicScreenH/20,recycledRadius + recycledRadius/1.2f - recyclePressOffset,paint);
        canvas.drawBitmap(MySurfaceView.recycledBmp,dynamicScreenW - dynamicScreenW/10 - bmpW/2,recycledRadius + recycledRadius + recycledRadius/4,paint);

        //箭头
        paint.setTextSize(recycledRadius*3);
        paint.setAlpha(alpha);
        String arrow = "→";
        float arrW = paint.measureText(arrow);
        canvas.drawText(arrow,dynamicScreenW - dynamicScreenW/10 - recycledRadius*2 - arrW,dynamicScreenH/20 + recycledRadius/1.2f,paint);
        paint.setAlpha(255);


        //START

        btnX = dynamicScreenW/2;
        btnY = (wH/2) + top + wH/4;

        paint.setTextSize((wH/3)/2 - playPressOffset);

        String strT = " play";
        float wt = paint.measureText(strT);
        // The width is measured with the leading space of " play", and the radius is half that
        // plus 50 px. The visible "play" starts at btnX - wt/2, so a '!' at btnX + wt/2 - spaceW
        // lands right after it.
        btnR = wt/2 + 50;
        paint.setColor(colors.numberColor);
        canvas.drawCircle(btnX,btnY,btnR,paint);
        paint.setColor(colors.backgroundColor);
        canvas.drawText("play",btnX - wt/2,btnY + (wH/3)/2/3,paint);

        BounceAnimation.BounceAnim(btnY,btnY + (wH/3)/2/2.5f);
        float spaceW = paint.measureText(" ");
        canvas.drawText("!",btnX + wt/2 - spaceW,lY,paint);

    }

    private void drawTop(Canvas canvas,Paint paint,float top, float bottom) {
        float wH = bottom-top;
        paint.setColor(colors.foregroundColor);
        String text = "NUMBER";
        String text2 = "RECYCLED";

        float textSize = wH/3;
        float textSize2 = wH/4;
        paint.setTextSize(textSize);
        // Baselines are measured from 0, which matches because Draw passes top 0. The second pass
        // repeats both words at alpha 60, shifted 10 px right and down as a shadow.
        canvas.drawText(text,dynamicScreenW / 20,wH/2,paint);
        paint.setTextSize(textSize2);
        float text2StartW = paint.measureText(text2);
        canvas.drawText(text2,dynamicScreenW - text2StartW - dynamicScreenW / 20,wH/2+textSize2,paint);

        paint.setAlpha(60);

        paint.setTextSize(textSize);
        canvas.drawText(text,dynamicScreenW / 20 + 10,wH/2+10,paint);
        paint.setTextSize(textSize2);
        canvas.drawText(text2,dynamicScreenW - text2StartW - dynamicScreenW / 20+10,wH/2+textSize2+10,paint);
        paint.setAlpha(255);

    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int xPos = (int) event.getX();
        int yPos = (int) event.getY();

        if(event.getAction() == MotionEvent.ACTION_DOWN) {

            // Each hit area is a square: half-side btnR for play, and r + r/4 in whole pixels
            // around the icon centre. Before the first Draw these are zero and every touch is
            // rejected.
            if(xPos>btnX-btnR&&xPos<btnX+btnR&&yPos>btnY-btnR&&yPos<btnY+btnR||
                    xPos>dynamicScreenW - dynamicScreenW/10 - (recycledRadius + recycledRadius/4) && xPos< dynamicScreenW - dynamicScreenW/10 + (recycledRadius + recycledRadius/4) && yPos> dynamicScreenH/20 - (recycledRadius + recycledRadius/4) && yPos< dynamicScreenH/20 + (recycledRadius + recycledRadius/4)) {

                MySurfaceView.spp.playPress();

            }

            if(xPos>btnX-btnR&&xPos<btnX+btnR&&yPos>btnY-btnR&&yPos<btnY+btnR) {
                // A press shrinks the play text by btnR/20, which also shrinks btnR on the next
                // frame; the icon circle shrinks by r/10.
                playPressOffset = btnR/20;
            }

            if( xPos>dynamicScreenW - dynamicScreenW/10 - (recycledRadius + recycledRadius/4) && xPos< dynamicScreenW - dynamicScreenW/10 + (recycledRadius + recycledRadius/4) && yPos> dynamicScreenH/20 - (recycledRadius + recycledRadius/4) && yPos< dynamicScreenH/20 + (recycledRadius + recycledRadius/4) ) {
                recyclePressOffset = recycledRadius/10;
            }

        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Offsets clear on every release. Releasing on play starts a new GameStarting in state
            // 1; releasing on the icon opens a new GameRecycled in state 5.
            playPressOffset = 0;
            recyclePressOffset = 0;
            if(xPos>btnX-btnR&&xPos<btnX+btnR&&yPos>btnY-btnR&&yPos<btnY+btnR) {

                MySurfaceView.gameStarting = new GameStarting();
                MySurfaceView.gameState = 1;
            }
            if(xPos>dynamicScreenW - dynamicScreenW/10 - (recycledRadius + recycledRadius/4) && xPos< dynamicScreenW - dynamicScreenW/10 + (recycledRadius + recycledRadius/4) && yPos> dynamicScreenH/20 - (recycledRadius + recycledRadius/4) && yPos< dynamicScreenH/20 + (recycledRadius + recycledRadius/4)) {

                MySurfaceView.gameRecy = new GameRecycled();
                MySurfaceView.gameState = 5;
            }
        }

        return true;
    }


}
