package com.priravan.ad.banner;

import android.content.Context;

import com.priravan.ad.banner.net.RequestCallback;
import com.priravan.ad.banner.util.Preferences;

import org.json.JSONObject;

/**
 * Handles the result of sending the install list: after a successful send the stored
 * pending list is cleared, otherwise the list is kept in the preferences.
 */
final class InstallListReporter implements RequestCallback {

  private final JSONObject installList;
  private final Context context;

  InstallListReporter(AdReceiver receiver, Context context, JSONObject listApps) {
    this.context = context;
    this.installList = listApps;
  }

  @Override public final void onResult(boolean isSuccess, String data) {
    // On failure or a null payload, the list just sent replaces whatever was stored.
    if (data == null || !isSuccess) {
      Preferences.putString(context, "anzhi", "send_install_list", installList.toString(),
          "12345678");
    } else {
      // Success stores an empty object "{}" rather than removing the key.
      Preferences.putString(context, "anzhi", "send_install_list", new JSONObject().toString(),
          "12345678");
    }
  }
}
