package com.priravan.ad.banner.net;

/**
 * Answer to a request to the ad server: the response body, or isSuccess false and data null.
 */
public interface RequestCallback {

  void onResult(boolean isSuccess, String data);
}
