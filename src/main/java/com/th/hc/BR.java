package com.th.hc;

/**
 * Ids of this module's data-binding variables (generated); _all (0) stands for every variable at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int music = 1;
}
