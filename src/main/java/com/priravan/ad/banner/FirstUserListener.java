package com.priravan.ad.banner;

import com.priravan.ad.banner.net.RequestCallback;
import com.priravan.ad.banner.util.Preferences;

/**
 * Stores the "firstuser" flag: cleared after a successful request, set otherwise.
 */
final class FirstUserListener implements RequestCallback {

  private BannerController controller;

  FirstUserListener(BannerController controller) {
    this.controller = controller;
  }

  @Override public final void onResult(boolean isSuccess, String data) {
    // A null payload counts as a failure even when isSuccess is true, so the firstuser flag is
    // then set.
    if (data == null || !isSuccess) {
      Preferences.setFlag(controller.context, "anzhi", "firstuser", true, "12345678");
    } else {
      Preferences.setFlag(controller.context, "anzhi", "firstuser", false, "12345678");
    }
  }
}
