package com.priravan.ad.banner.model;

/**
 * One ad as the ad server sends it: its id and the text that the banner shows.
 */
public final class AdItem {

  private final int id;
  private final String text;

  public AdItem(int id, String text) {
    this.id = id;
    this.text = text;
  }

  public int getId() {
    return id;
  }

  public String getText() {
    return text;
  }
}
