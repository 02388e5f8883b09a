// Stand-in for the ad SDK's request base class: the ad service is not rebuilt here. It only keeps
// what a request is built with; nothing is sent anywhere.
package com.brarofen.ads.sdk.requests;

import android.content.Context;

import java.util.Map;

public class BaseRequest {

  private final Context context;
  private final String url;
  private final Map<String, String> params;

  public BaseRequest(Context context, String url, Map<String, String> params) {
    this.context = context;
    this.url = url;
    this.params = params;
  }

  public Map<String, String> getParams() {
    return params;
  }
}
