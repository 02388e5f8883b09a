// Stand-in for the ad SDK's entry point: the ad service is not rebuilt here. show() only puts up a
// plain notice naming the requested format; nothing is sent anywhere.
package com.brarofen.ads.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.brarofen.ads.sdk.requests.BaseRequest;

public class Ads {

  public enum AdFormat {
    INTERSTITIAL,
    APP_WALL
  }

  public static void show(Activity activity, BaseRequest request) {
    Toast.makeText(activity, "Ad: " + request.getParams().get("adformat"), Toast.LENGTH_SHORT).show();
  }
}
