/*
 * Checks the ad paths. HOT GAME on the records screen opens the app wall. An interstitial asked
 * for off the UI thread appears once the main looper runs. A built AppListRequest carries what its
 * builder set plus the device's own values. Ads.show reports the format in a toast, so these tests
 * read the latest toast.
 */
package com.velrinor.recycled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import com.brarofen.ads.sdk.Ads;
import com.brarofen.ads.sdk.requests.AppListRequest;
import com.brarofen.ads.sdk.requests.BaseRequest;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The ads, through AppListRequest and the ad stand-in. */
public class AdsTest extends GameTestBase {

	@Test
	public void hotGameOpensTheAdWall() {
		start();
		frames(20);
		tap(972, 96); // recycle button
		frames(20);
		tap(1060, 1760); // HOT GAME>>
		assertEquals("Ad: APP_WALL", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void interstitialAskedForFromTheLoopThreadShowsOnTheUiThread() throws Exception {
		start();
		// A plain thread takes the loop thread's place; showAdInterstitial only posts work to the
		// UI thread.
		Thread loop = new Thread(new Runnable() {
			@Override
			public void run() {
				MainActivity.instance.showAdInterstitial();
			}
		});
		loop.start();
		loop.join();
		// The posted Runnable waits on the paused main looper; idle runs it, so the toast exists
		// only after this line.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Ad: INTERSTITIAL", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void requestCarriesDeviceValuesAndWhatWasSet() throws Exception {
		start();
		// setTag(null) follows setTag("new"), and the check below still expects "new", so a null
		// tag must not clear an earlier one.
		BaseRequest request = new AppListRequest.Builder(activity).setStartNum(5).setCount(20)
				.setTag("new").setTag(null).setAppCategory("game")
				.setAdFormat(Ads.AdFormat.INTERSTITIAL).build();
		// url is private, so reflection reads it; only its https scheme is checked.
		Field url = BaseRequest.class.getDeclaredField("url");
		url.setAccessible(true);
		assertTrue(((String) url.get(request)).startsWith("https://"));
		Map<String, String> params = request.getParams();
		assertEquals("1.6.9", params.get("sdkVersion"));
		// 3.0 and 1080 follow from the xxhdpi, 360dp-wide qualifiers set on GameTestBase.
		assertEquals("3.0", params.get("dpi"));
		assertEquals("INTERSTITIAL", params.get("adformat"));
		assertEquals("5", params.get("startNum"));
		assertEquals("20", params.get("count"));
		assertEquals("new", params.get("tag"));
		assertEquals("game", params.get("appCategory"));
		assertEquals(Build.MODEL, params.get("model"));
		assertEquals("1080", params.get("screenWidth"));
	}
}
