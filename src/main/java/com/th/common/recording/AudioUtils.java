/*
 * Converts a sample count into milliseconds using integer maths; for example, 16000 samples with 2
 * phases at 8000 Hz gives 1000.
 */
package com.th.common.recording;

public final class AudioUtils {

  public static int calculateAudioLength(int length, int samplingRate, int phases) {
    return 1000 * (length / phases) / samplingRate;
  }

}
