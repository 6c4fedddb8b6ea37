package com.priravan.ad.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.priravan.ad.banner.model.AdItem;
import com.priravan.ad.banner.net.AdServerRequest;
import com.priravan.ad.banner.net.RequestCallback;
import com.priravan.ad.banner.util.Preferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a banner's ads from the ad server and shows them in turn, one every interval, on the
 * main thread; counts and reports the clicks on them.
 */
final class BannerController {

  /** Taken by the refresh and click tasks, so that a refresh never runs beside click counting. */
  static final Object LOCK = new Object();

  final Context context;
  private final long intervalMillis;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private List<AdItem> ads = new ArrayList<AdItem>();
  private int position;
  private boolean stopped;

  BannerController(Context context, int seconds) {
    this.context = context;
    this.intervalMillis = seconds * 1000L;
  }

  /** Sends the first-user report while it is due, then asks the server for the banner's ads. */
  void start(final AdBanner banner) {
    if (Preferences.getFlag(context, "anzhi", "firstuser", true)) {
      AdServerRequest.send(context, "firstuser", new FirstUserListener(this),
          "appkey", banner.getAppKey(), "package", context.getPackageName());
    }
    AdServerRequest.send(context, "ads", new RequestCallback() {
      @Override public void onResult(boolean isSuccess, String data) {
        final List<AdItem> received = new ArrayList<AdItem>();
        try {
          JSONArray list = new JSONObject(isSuccess ? data : "{}").optJSONArray("ads");
          for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject ad = list.getJSONObject(i);
            received.add(new AdItem(ad.getInt("id"), ad.getString("text")));
          }
        } catch (JSONException e) {
          System.out.println(">> error " + e.getMessage());
          received.clear();
        }
        handler.post(new Runnable() {
          @Override public void run() {
            showAds(banner, received);
          }
        });
      }
    }, "appkey", banner.getAppKey());
  }

  private void showAds(AdBanner banner, List<AdItem> received) {
    if (stopped) {
      return;
    }
    if (received.isEmpty()) {
      banner.failedToRecevieAd();
      return;
    }
    ads = received;
    position = 0;
    handler.post(new AdDisplayTask(this, banner, ads.get(0)));
    handler.postDelayed(new BannerRefreshTask(this, banner, handler), intervalMillis);
  }

  /** Shows the next ad in turn, after the last the first again, and plans the next refresh. */
  void refreshBanner(AdBanner banner, Handler handler) {
    position = (position + 1) % ads.size();
    handler.post(new AdDisplayTask(this, banner, ads.get(position)));
    handler.postDelayed(new BannerRefreshTask(this, banner, handler), intervalMillis);
  }

  /** Counts a tap on the ad shown, off the main thread; source names where the tap came from. */
  void click(AdBanner banner, String source) {
    if (!ads.isEmpty()) {
      new Thread(new AdClickTask(this, ads.get(position), banner, position, source)).start();
    }
  }

  void reportClick(AdBanner banner, int position, AdItem ad, String source) {
    AdServerRequest.send(context, "click", null, "appkey", banner.getAppKey(),
        "id", String.valueOf(ad.getId()), "position", String.valueOf(position), "source", source);
  }

  void stop() {
    stopped = true;
    handler.removeCallbacksAndMessages(null);
  }
}
