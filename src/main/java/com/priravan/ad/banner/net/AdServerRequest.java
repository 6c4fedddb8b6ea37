package com.priravan.ad.banner.net;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts a form to the ad server on a thread of its own and answers the callback with the
 * response body. The server's address is the manifest's com.priravan.ad.banner.SERVER meta-data.
 */
public final class AdServerRequest {

  private AdServerRequest() {
  }

  /**
   * Sends params (name, value, name, value, ...) to the server's path; callback may be null.
   */
  public static void send(final Context context, final String path,
      final RequestCallback callback, final String... params) {
    new Thread(new Runnable() {
      @Override public void run() {
        String data = null;
        try {
          StringBuilder form = new StringBuilder();
          for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=')
                .append(URLEncoder.encode(params[i + 1], "UTF-8"));
          }
          String server = context.getPackageManager().getApplicationInfo(
              context.getPackageName(), PackageManager.GET_META_DATA)
              .metaData.getString("com.priravan.ad.banner.SERVER");
          HttpURLConnection connection =
              (HttpURLConnection) new URL(server + "/" + path).openConnection();
          connection.setConnectTimeout(5000);
          connection.setReadTimeout(5000);
          connection.setDoOutput(true);
          OutputStream out = connection.getOutputStream();
          out.write(form.toString().getBytes("UTF-8"));
          out.close();
          if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
              body.write(buffer, 0, n);
            }
            in.close();
            data = body.toString("UTF-8");
          }
          connection.disconnect();
        } catch (Exception e) {
          System.out.println(">> error " + e.getMessage());
        }
        if (callback != null) {
          callback.onResult(data != null, data);
        }
      }
    }).start();
  }
}
