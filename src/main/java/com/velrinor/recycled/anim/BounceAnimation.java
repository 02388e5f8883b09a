/*
 * Moves the shared GameMenu.lY coordinate between minH and maxH once per call: it rests at maxH,
 * springs toward minH, and falls back. The state is static, so only one bounce runs at a time.
 */
package com.velrinor.recycled.anim;

import com.velrinor.recycled.MySurfaceView;
import com.velrinor.recycled.state.GameMenu;

public class BounceAnimation {
	public static float DeltaY = 0;
	private static int pauseState = 0;
	private static boolean isPlus = false;
	private static int frameCount = 0;
	public static void BounceAnim(float minH,float maxH) {
		if(GameMenu.lY >= maxH){
			isPlus = true;
			// With screenH 1920 the rise starts at 5 px per frame and loses 0.2 px each frame, so
			// it turns back after about 25 frames.
			DeltaY = MySurfaceView.screenH / 384f;
			++frameCount;
			// 到达顶部时停顿150帧后再弹起
		    if(pauseState == 0){
		    	if(frameCount % 150 == 0){
		    		pauseState = 1;
		    		frameCount = 0;
		    	}
		    	return;
		    }
		    pauseState = 0;
		}
		
		if(GameMenu.lY <= minH){
			isPlus = false;
			DeltaY = 0;
			GameMenu.lY = minH;
		}
		if(isPlus){
			DeltaY -= MySurfaceView.screenH / 9600f;
			GameMenu.lY -= DeltaY;
		}else{
			DeltaY += MySurfaceView.screenH / 19200f;
			GameMenu.lY += DeltaY;
		}
		
	}

}
