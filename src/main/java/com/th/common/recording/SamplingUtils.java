/*
 * Reduces samples to width buckets of values.length/width each and returns [max, min] per bucket.
 * For example, 10 values at width 3 use indices 0 to 8 and drop index 9. If there are fewer values
 * than width, every bucket is empty and yields [MIN_VALUE, MAX_VALUE].
 */
package com.th.common.recording;

import java.util.Arrays;

public final class SamplingUtils {

  public static short[][] getExtremes(short[] values, int width) {
    short[][] result = new short[width][];

    int step = values.length / width;
    for (int i = 0; i < width; i++) {
      short[] slice = Arrays.copyOfRange(values, i * step, Math.min((i + 1) * step, values.length));

      short min = Short.MAX_VALUE;
      short max = Short.MIN_VALUE;

      for (short value : slice) {
        min = (short) Math.min(min, value);
        max = (short) Math.max(max, value);
      }

      result[i] = new short[]{max, min};
    }

    return result;
  }

}
