package com.th.common.utils;

public class NumberParser {

  /**
   * Parsed as an int, so values outside the int range give 0. For example, "3000000000" gives 0.
   * Null also gives 0.
   */
  public static long parseIntToLong(String str) {
    try {
      return Integer.parseInt(str);
    } catch (NumberFormatException e) {
      return 0L;
    }
  }

  /**
   * Invalid or null input gives 0, which cannot be told apart from a parsed "0".
   */
  public static long parseLong(String str) {
    try {
      return Long.parseLong(str);
    } catch (NumberFormatException e) {
      return 0L;
    }
  }

}
