package com.th.common.utils;

import android.text.TextUtils;

import com.th.common.CaiApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.regex.Pattern;

/**
 * StringUtils
 * 包含一些字符串相关的工具方法。
 */

public class StringUtils {

  /**
   * 将 Unicode 码转换为字符
   */
  public static String charFromCode(int code) {
    // The cast keeps only the low 16 bits. For example, 65 gives "A", and code points above 0xFFFF
    // are cut.
    return Character.toString((char) code);
  }

  /**
   * 将 ASCII 字符串转换为数字代码序列
   */
  public static String toAsciiCodes(String ascii) {
    // Codes are joined with no separator, so "AB" gives "6566" and the text cannot be split back
    // reliably. A null input throws.
    int len = ascii.length();
    String text = "";

    for (int i = 0; i < len; ++i) {
      text += (int) ascii.charAt(i);
    }

    return text;
  }

  /**
   * 构建一个字符串数组，从 from 到 end
   * 例：buildNumberStrings(1, 30) 返回 {"01", "02", ..., "30"}
   */
  public static String[] buildNumberStrings(int from, int end) {
    // Returns null, not an empty array, when end < from. Equal bounds give a single element.
    if (end < from) {
      return null;
    }

    String[] nums = new String[end - from + 1];
    for (int i = from; i <= end; ++i) {
      nums[i - from] = padTwoDigits(i);
    }

    return nums;
  }

  /**
   * 从一个文件的路径获取其文件名。
   * 例：getFileNameFromPath("/foo/bar") 返回 "bar"
   */
  public static String getFileNameFromPath(String path) {
    String name = "";
    // A path without "/" gives "", not the whole path. A path ending in "/" also gives "".
    if (!TextUtils.isEmpty(path) && path.contains("/")) {
      int beginIndex = path.lastIndexOf("/") + 1;
      name = path.substring(beginIndex);
    }
    return name;
  }

  /**
   * 对于一个非负的整数，如果小于十，就在它前面加一个 '0' 然后返回。
   * 例：padTwoDigits(12) 返回 "12"；padTwoDigits(5) 返回 "05"；
   */
  public static String padTwoDigits(int n) {
    // Only values below 10 are padded. For example, 100 stays "100".
    return n < 10 ? "0" + n : "" + n;
  }

  public static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Za-z0-9._%+-]+(?:\\.[A-Za-z0-9._%+-]+)*@[A-Za-z0-9]"
      + "(?:[A-Za-z0-9-]{0,61}[A-Za-z0-9])?(?:\\.[A-Za-z]{2,64})+$");

  public static boolean isEmail(String email) {
    // The domain must end in one or more dot parts of 2 to 64 letters each. The first domain label
    // is limited to 63 characters.
    return email != null && !email.isEmpty() && EMAIL_PATTERN.matcher(email).matches();
  }

  /**
   * 使用指定的分隔符，连接一组字符串，并返回连接后的字符串。
   */
  public static String joinList(List<String> list, String delimiter) {
    if ((list == null) || list.isEmpty()) {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    // A null item is written as the text "null".
    for (String item : list) {
      sb.append(item).append(delimiter);
    }
    int idx = sb.lastIndexOf(delimiter);
    if (idx != -1) {
      sb.delete(idx, idx + delimiter.length());
    }
    return sb.toString();
  }

  /**
   * 使用指定的分隔符，连接一组字符串，并返回连接后的字符串。
   */
  public static String joinArray(String[] array, String delimiter) {
    if ((array == null) || (array.length == 0)) {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    for (String str : array) {
      sb.append(str).append(delimiter);
    }
    int idx = sb.lastIndexOf(delimiter);
    if (idx != -1) {
      sb.delete(idx, idx + delimiter.length());
    }
    return sb.toString();
  }

  /**
   * 从 Assets 中读取字符串
   */
  public static String readAssetText(String fileName) {
    String result = "";
    try {
      StringBuilder sb = new StringBuilder();
      // Lines are joined without line breaks, and the reader uses the platform default charset.
      // Any failure returns "".
      InputStream is = CaiApplication.getInstance().getAssets().open(fileName);
      InputStreamReader isr = new InputStreamReader(is);
      BufferedReader br = new BufferedReader(isr);
      String line;
      while ((line = br.readLine()) != null) {
        sb.append(line);
      }
      br.close();
      isr.close();
      is.close();
      result = sb.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }
}
