package com.priravan.ad.banner;

import android.os.Handler;

/**
 * Runs the controller's banner refresh for the given banner while holding the controller lock.
 */
final class BannerRefreshTask implements Runnable {

  private BannerController controller;
  private final AdBanner banner;
  private final Handler handler;

  BannerRefreshTask(BannerController controller, AdBanner banner, Handler handler) {
    this.controller = controller;
    this.banner = banner;
    this.handler = handler;
  }

  @Override public final void run() {
    // Holding BannerController.LOCK keeps this refresh from running alongside click counting,
    // which takes the same lock.
    synchronized (BannerController.LOCK) {
      controller.refreshBanner(banner, handler);
    }
  }
}
