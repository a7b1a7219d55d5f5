/*
 * Fixed integer ids, zero to three, naming bindable properties for data binding.
 */
package com.th.ota;

public class BR {
  public static final int _all = 0;

  public static final int music = 1;

  public static final int title = 2;

  public static final int visible = 3;
}
