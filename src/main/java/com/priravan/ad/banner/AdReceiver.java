package com.priravan.ad.banner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.priravan.ad.banner.net.AdServerRequest;
import com.priravan.ad.banner.util.Preferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds each newly installed package, with the time it was added, to the pending install list
 * and sends that list to the ad server; InstallListReporter clears it once it got there.
 */
public class AdReceiver extends BroadcastReceiver {

  @Override public void onReceive(Context context, Intent intent) {
    JSONObject list = Preferences.getJsonObject(context, "anzhi", "send_install_list");
    try {
      list.put(intent.getData().getSchemeSpecificPart(), System.currentTimeMillis());
    } catch (JSONException e) {
      System.out.println(">> error " + e.getMessage());
    }
    Preferences.putString(context, "anzhi", "send_install_list", list.toString(), "12345678");
    AdServerRequest.send(context, "installlist", new InstallListReporter(this, context, list),
        "package", context.getPackageName(), "list", list.toString());
  }
}
