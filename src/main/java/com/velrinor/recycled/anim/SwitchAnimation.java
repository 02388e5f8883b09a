/*
 * Slides DeltaY from two thirds of the screen height down to zero, with each call's step 9 px
 * larger than the last, and snaps it to zero once it overshoots.
 */
package com.velrinor.recycled.anim;

import com.velrinor.recycled.MySurfaceView;

public class SwitchAnimation {
	public float DeltaX = 0;
	public float DeltaY = MySurfaceView.screenH / 1.5f;
	private boolean isPlus = false;
	private int speed = 0;

	public void SwitchAnim() {
		if (DeltaY == 0) {
			return;
		} else {
			if (DeltaY < 0) {
				isPlus = true;
			} else {
				isPlus = false;
			}
			if (isPlus) {
				DeltaY = 0;
			} else {
				speed += 9;
				DeltaY -= MySurfaceView.screenH / 30 + speed;
			}
		}

	}

}
