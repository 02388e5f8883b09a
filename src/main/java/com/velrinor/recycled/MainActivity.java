/*
 * Hosts the game: onCreate stores the activity in the static instance and fills the window with a
 * new MySurfaceView. The two ad methods each build an AppListRequest with one format and pass it
 * to Ads.show.
 */
package com.velrinor.recycled;

import android.app.Activity;
import android.os.Bundle;

import com.brarofen.ads.sdk.Ads;
import com.brarofen.ads.sdk.requests.AppListRequest;

public class MainActivity extends Activity {
	/**
	 * Set in onCreate so code without a reference to the activity, such as the loop thread, can
	 * reach the ad methods.
	 */
	public static MainActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(new MySurfaceView(this));
	}

	/**
	 * Asked for from the loop thread, so the ad is shown on the UI thread.
	 */
	public void showAdInterstitial() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Ads.show(MainActivity.this, new AppListRequest.Builder(MainActivity.this)
						.setAdFormat(Ads.AdFormat.INTERSTITIAL).build());
			}
		});
	}

	public void showAdWall() {
		Ads.show(this, new AppListRequest.Builder(this).setAdFormat(Ads.AdFormat.APP_WALL).build());
	}
}
