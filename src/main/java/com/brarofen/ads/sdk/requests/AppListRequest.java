/*
 * Builds an app-list request. The builder starts from the map returned by
 * DeviceParams.buildParams, adds a fixed SDK version and the screen density, and lets callers add
 * paging, filter and ad-format entries. All setters write into one map, so repeating a setter
 * overwrites the earlier value.
 */
package com.brarofen.ads.sdk.requests;

import android.content.Context;

import com.brarofen.ads.sdk.Ads;
import com.brarofen.ads.sdk.legacy.util.DeviceParams;

import java.util.Map;

public class AppListRequest extends BaseRequest {

  /**
   * Private, so instances come only from Builder.build.
   */
  private AppListRequest(Context context, Map<String, String> params) {
    super(context, "https://adserver.example/network/v3/app/list", params);
  }

  public static class Builder {

    private final Context context;
    private final Map<String, String> params;

    public Builder(Context context) {
      this.context = context;
      this.params = DeviceParams.buildParams(context, null);
      this.params.put("sdkVersion", "1.6.9");
      // Density is sent as Float.toString text, so a density of 2 becomes "2.0".
      this.params.put("dpi", Float.toString(context.getResources().getDisplayMetrics().density));
    }

    public Builder setStartNum(int startNum) {
      params.put("startNum", Integer.toString(startNum));
      return this;
    }

    public Builder setCount(int count) {
      params.put("count", Integer.toString(count));
      return this;
    }

    /**
     * A null tag adds nothing, and any tag set earlier stays in the map.
     */
    public Builder setTag(String tag) {
      if (tag != null) {
        params.put("tag", tag);
      }
      return this;
    }

    public Builder setAppCategory(String appCategory) {
      if (appCategory != null) {
        params.put("appCategory", appCategory);
      }
      return this;
    }

    public AppListRequest build() {
      // Hands over the builder's own map, so later setter calls still write to that same map.
      return new AppListRequest(context, params);
    }

    public Builder setAdFormat(Ads.AdFormat format) {
      // Sends the enum constant's exact name. A null format throws NullPointerException here.
      params.put("adformat", format.name());
      return this;
    }
  }

}
