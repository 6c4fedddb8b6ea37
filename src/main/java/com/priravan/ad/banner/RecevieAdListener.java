package com.priravan.ad.banner;

/**
 * Told by an {@link AdBanner} whether an ad arrived for it.
 */
public interface RecevieAdListener {

  /** An ad arrived and the banner shows it. */
  void onSucessedRecevieAd(AdBanner self);

  /** No ad could be had from the ad server. */
  void onFailedToRecevieAd(AdBanner self);
}
