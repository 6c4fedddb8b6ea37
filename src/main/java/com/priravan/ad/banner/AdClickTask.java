package com.priravan.ad.banner;

import com.priravan.ad.banner.model.AdItem;
import com.priravan.ad.banner.util.Preferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Counts a click on an ad of the banner, stores the count in the click list and reports the click.
 */
final class AdClickTask implements Runnable {

  private final AdItem ad;
  private final AdBanner banner;
  private final int position;
  private BannerController controller;
  private final String source;

  AdClickTask(BannerController controller, AdItem ad, AdBanner banner, int position,
      String source) {
    this.controller = controller;
    this.ad = ad;
    this.banner = banner;
    this.position = position;
    this.source = source;
  }

  @Override public final void run() {
    // The lock covers reading, incrementing and rewriting click_list, so two clicks on one ad
    // cannot both store the same count.
    synchronized (BannerController.LOCK) {
      // The clicked ad's count so far in the click list
      int count = Preferences.getInt(controller.context, "anzhi", "click_list",
          String.valueOf(ad.getId()), 0);
      JSONObject clicks = Preferences.getJsonObject(controller.context, "anzhi", "click_list");
      try {
        // The count is stored as a string; a missing entry reads as 0 and becomes "1".
        // If put fails, the unchanged list is still written back and the click still reported.
        clicks.put(String.valueOf(ad.getId()), String.valueOf(count + 1));
      } catch (JSONException e) {
        System.out.println(">> error " + e.getMessage());
      }
      Preferences.putString(controller.context, "anzhi", "click_list", clicks.toString(),
          "12345678");
      controller.reportClick(banner, position, ad, source);
    }
  }
}
