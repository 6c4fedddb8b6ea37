package com.priravan.ad.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priravan.ad.banner.model.AdItem;

/**
 * A banner that shows the ad server's ads for its app key in turn, one every given number of
 * seconds, once it is attached to a window. Tapping it counts and reports a click on the ad shown.
 */
public class AdBanner extends TextView {

  private final BannerController controller;
  private String appKey;
  private RecevieAdListener listener;

  /** width is in pixels; seconds is the time between two ads. */
  public AdBanner(final Context context, int width, int seconds) {
    super(context);
    controller = new BannerController(context, seconds);
    setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    setGravity(Gravity.CENTER);
    setPadding(8, 8, 8, 8);
    setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        controller.click(AdBanner.this, context.getClass().getSimpleName());
      }
    });
  }

  public void setAppKey(String appKey) {
    this.appKey = appKey;
  }

  String getAppKey() {
    return appKey;
  }

  public void setRecevieAdListener(RecevieAdListener listener) {
    this.listener = listener;
  }

  /** Stops the rotation; the banner shows no further ad. */
  public void destroy() {
    controller.stop();
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    controller.start(this);
  }

  void displayNextAd(AdItem ad) {
    setText(ad.getText());
    listener.onSucessedRecevieAd(this);
  }

  void failedToRecevieAd() {
    listener.onFailedToRecevieAd(this);
  }
}
