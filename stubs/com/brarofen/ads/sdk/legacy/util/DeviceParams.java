// Stand-in for the ad SDK's device parameters: the ad service is not rebuilt here. It reads the
// device's own values into a new mutable map.
package com.brarofen.ads.sdk.legacy.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DeviceParams {

  public static Map<String, String> buildParams(Context context, Map<String, String> extra) {
    Map<String, String> params = new HashMap<String, String>();
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    params.put("package", context.getPackageName());
    params.put("model", Build.MODEL);
    params.put("manufacturer", Build.MANUFACTURER);
    params.put("osVersion", Integer.toString(Build.VERSION.SDK_INT));
    params.put("screenWidth", Integer.toString(metrics.widthPixels));
    params.put("screenHeight", Integer.toString(metrics.heightPixels));
    params.put("language", Locale.getDefault().getLanguage());
    if (extra != null) {
      params.putAll(extra);
    }
    return params;
  }
}
