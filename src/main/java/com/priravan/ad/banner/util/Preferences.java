package com.priravan.ad.banner.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The banner's stored state, in the app's SharedPreferences file named by the file argument.
 * JSON objects are stored as strings under their key.
 */
public final class Preferences {

  private Preferences() {
  }

  private static SharedPreferences open(Context context, String file) {
    return context.getSharedPreferences(file, Context.MODE_PRIVATE);
  }

  /** The int under name in the JSON object stored at key (a string "1" reads 1), else def. */
  public static int getInt(Context context, String file, String key, String name, int def) {
    return getJsonObject(context, file, key).optInt(name, def);
  }

  /** The JSON object stored at key; an empty one when none is stored. */
  public static JSONObject getJsonObject(Context context, String file, String key) {
    try {
      return new JSONObject(open(context, file).getString(key, "{}"));
    } catch (JSONException e) {
      return new JSONObject();
    }
  }

  public static boolean getFlag(Context context, String file, String key, boolean def) {
    return open(context, file).getBoolean(key, def);
  }

  /** Stores value at key; secret is taken as the callers give it and not used. */
  public static void putString(Context context, String file, String key, String value,
      String secret) {
    open(context, file).edit().putString(key, value).commit();
  }

  /** Stores flag at key; secret is taken as the callers give it and not used. */
  public static void setFlag(Context context, String file, String key, boolean flag,
      String secret) {
    open(context, file).edit().putBoolean(key, flag).commit();
  }
}
