package com.priravan.ad.banner;

import com.priravan.ad.banner.model.AdItem;

/**
 * Ad display task is a wrapper to display the given ad in the banner.
 */
final class AdDisplayTask implements Runnable {

  private final AdBanner banner;
  private final AdItem ad;

  AdDisplayTask(BannerController controller, AdBanner banner, AdItem ad) {
    this.banner = banner;
    this.ad = ad;
  }

  @Override public final void run() {
    // Unlike the refresh and click tasks, this display call takes no lock.
    banner.displayNextAd(ad);
  }
}
