package com.priravan.ad.banner;

import android.content.Context;

import com.priravan.ad.banner.model.AdItem;
import com.priravan.ad.banner.util.Preferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * the ad click task is running to counting the click on the ad banner.
 * And store the click count into the click list.
 */
final class AdClickTask implements Runnable {

  private final AdItem ad;
  private final AdBanner banner;
  private final int position;
  private BannerController controller;
  private final String source;

  AdClickTask(BannerController c, AdItem ad, AdBanner banner, int position, String source) {
    this.controller = c;
    this.ad = ad;
    this.banner = banner;
    this.position = position;
    this.source = source;
  }

  @Override public final void run() {
    // The lock covers reading, incrementing and rewriting click_list, so two clicks on one ad
    // cannot both store the same count.
    synchronized (BannerController.LOCK) {
      // counting the clicked ad item into the pool
      int c = Preferences.getInt(controller.context, "anzhi", "click_list",
          String.valueOf(ad.getId()), 0);
      Context context = controller.context;
      String key = "" + ad.getId();
      // The count is stored as a string; a missing entry reads as 0 and becomes "1".
      String count = String.valueOf(c + 1);
      JSONObject clicks = Preferences.getJsonObject(context, "anzhi", "click_list");
      try {
        // If put fails, the unchanged list is still written back and the click still reported.
        clicks.put(key, count);
      } catch (JSONException e) {
        System.out.println(">> error " + e.getMessage());
      }
      Preferences.putString(context, "anzhi", "click_list", clicks.toString(), "12345678");
      controller.reportClick(banner, position, ad, source);
    }
  }
}
