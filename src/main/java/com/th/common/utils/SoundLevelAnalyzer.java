/*
 * Turns raw audio data into level values through static methods that share static fields, so a
 * result depends on earlier calls. updateSamples and updateSendLevel reduce PCM samples to
 * decibels, and updateSendLevel maps that value, through a rising flag and a table, onto a send
 * level. calculateLevelFromBytes reduces interleaved FFT bytes to 26 peak-held bands and a
 * weighted score. computeSendValue measures the peak-to-peak spread of 8-bit waveform bytes,
 * scaled by the music stream volume, and bends it through a quadratic curve.
 */
package com.th.common.utils;

import android.media.AudioManager;

import java.util.Arrays;

public class SoundLevelAnalyzer {

    /**
     * calculateLevelFromBytes reads model index 26, so it needs at least 52 FFT bytes.
     */
    public static final int bandCount = 26;
    /**
     * Peak hold per band across calls: a higher value replaces it at once, otherwise it decays by
     * 1 per call toward 0.
     */
    public static byte[] bandHistory = new byte[bandCount];

    // average power of the samples in dB
    public static int updateSamples(short[] samples) {
        long sum = 0;
        for (int i = 0; i < samples.length; i++) {
            sum += (samples[i] * samples[i]);
        }
        // Example: every sample 100 gives a mean square of 10000 and 40; an empty array gives NaN,
        // which the int cast turns into 0. Each square fits in an int, since 32768 squared is
        // 2^30.
        int mDecibel = (int) (10 * Math.log10((double) sum / samples.length));
        return mDecibel;
    }

    public static int calculateLevelFromBytes(byte[] toTransformFourierData) {

        // create an empty array of bytes with half the capacity of the FFT data
        // data of the FFT is composed of a real and an imaginary part
        byte[] model = new byte[toTransformFourierData.length / 2 + 1];
        byte rfk, ifk, magnitude;

        int tmp = 0;  // the higher frequency range sets the array's 0 and 1 index.
        // Index 0 takes the absolute value of byte 1; each later pair (even index real, odd index
        // imaginary) adds one magnitude, so the length must be even. Magnitudes up to about 181
        // wrap negative in the byte cast and are recovered by & 0xFF below.
        model[tmp] = (byte) Math.abs(toTransformFourierData[1]);
        tmp++;

        for (int i = 2; i < toTransformFourierData.length; i += 2) {
            // get the corresponding real[] and imaginary[] bytes for current FFT point
            rfk = toTransformFourierData[i];
            ifk = toTransformFourierData[i + 1];
            // not including the DC component (i = 0)

            // calculate the magnitude
            magnitude = (byte) Math.hypot(rfk, ifk);

            model[tmp] = magnitude;
            tmp++;
        }

        for (int i = 0; i < bandCount; i++) {
            // Bands read model from index 26 down to 1, each scaled into 0..36.
            byte bandValue = (byte) ((model[bandCount - i] & 0xFF) / 7);
            if (bandValue > bandHistory[i]) {
                bandHistory[i] = bandValue;
            } else if (bandHistory[i] > 0) {
                bandHistory[i]--;
            }
        }
        // The weights 1, 2, 5, 5, 2 and 1 sum to 16; example: all six bands at 2 give 32, so
        // sendLevel becomes 30 and 32 is returned. Only the returned score is capped at 50.
        int result = bandHistory[0] + bandHistory[6] * 2 + bandHistory[12] * 5
                + bandHistory[13] * 5 + bandHistory[19] * 2 + bandHistory[25];
        if (result <= 8) {
            sendLevel = 1;
        } else if (result < 30) {
            sendLevel = 15;
        } else if (result < 50) {
            sendLevel = 30;
        } else if (result < 60) {
            sendLevel = 50;
        } else if (result < 80) {
            sendLevel = 70;
        } else {
            sendLevel = 100;
        }
        lastSendLevel = sendLevel;
        if (result > 50) {
            result = 50;
        }
        return result;
    }

    /**
     * State for updateSendLevel and applyLevel: previousDb -1 means no earlier reading, and
     * sendLevel, also written by calculateLevelFromBytes, is both the latest output and an input
     * to the next call.
     */
    public static boolean enabled;
    public static int previousDb = -1;
    public static int sendLevel;
    public static int holdLevel;
    public static int holdCount = 0;
    public static int lastSendLevel;
    public static int maxHoldCount;
    public static int stepIndex;
    public static boolean rising;
    public static int repeatCounter;
    public static long lastSampleTime;
    public static int lastSendStep;
    public static int sendPercent;
    public static int lowLevelCount;
    public static boolean active;
    public static int peakLevel;

    public final void computeMagnitudes(byte[] binary_array) {
        // create an empty array of bytes with half the capacity of the FFT data
        // data of the FFT is composed of a real and an imaginary part
        byte[] model = new byte[binary_array.length / 2 + 1];
        byte rfk, ifk, magnitude;

        int tmp = 0;  // the higher frequency range sets the array's 0 and 1 index.
        model[tmp] = (byte) Math.abs(binary_array[0]);
        tmp++;
        for (int i = 2; i < binary_array.length; i += 2) {
            // get the corresponding real[] and imaginary[] bytes for current FFT point
            rfk = binary_array[i];
            ifk = binary_array[i + 1];

            // calculate the magnitude
            magnitude = (byte) Math.hypot(rfk, ifk);

            model[tmp] = magnitude;
            tmp++;
        }
    }

    public static int updateSendLevel(short[] samples) {
        long maxAmplitude = 0;
        for (int i = 0; i < samples.length; i++) {
            maxAmplitude += (samples[i] * samples[i]);
        }
        // Example: a sum of 1080000000 gives 10*log10(1000000) = 60; a silent buffer gives
        // log10(0), negative infinity, which the cast makes Integer.MIN_VALUE.
        int level = (int) (10 * Math.log10(maxAmplitude / 1080.0));
        // A rise of 30 dB or more sets rising, a drop of more than 30 clears it, and smaller
        // changes keep it.
        if (previousDb != -1) {
            int delta = level - previousDb;
            if (delta >= 30) {
                rising = true;
            } else if (previousDb - level > 30) {
                rising = false;
            }
        }
        // A rising reading or one above 80 dB goes through a fixed table keyed by level and
        // previous output; exactly 40, and levels above 62 up to 65, match no branch and keep the
        // previous sendLevel.
        if (rising || level > 80) {
            if (level < 40) {
                rising = false;
                sendLevel = 1;
            } else if (level > 40 && level <= 48) {
                if (sendLevel == 5 && level < previousDb) {
                    sendLevel = 20;
                } else {
                    sendLevel = 5;
                }
            } else if (level > 48 && level <= 55) {
                if (level - previousDb > 20) {
                    sendLevel = 80;
                } else {
                    sendLevel = 15;
                }
            } else if (level > 55 && level <= 57) {
                sendLevel = 2;
            } else if (level > 57 && level <= 60) {
                sendLevel = 10;
            } else if (level > 60 && level <= 61) {
                sendLevel = 30;
            } else if (level > 61 && level <= 62) {
                if (level - previousDb > 20) {
                    sendLevel = 80;
                } else {
                    sendLevel = 30;
                }
            } else if (level > 65 && level <= 67) {
                if (sendLevel == 5 && level < previousDb) {
                    sendLevel = 15;
                } else {
                    sendLevel = 5;
                }
            } else if (level > 67 && level <= 69) {
                sendLevel = 20;
            } else if (level > 69 && level <= 70) {
                if (sendLevel == 5 && level < previousDb) {
                    sendLevel = 10;
                } else {
                    sendLevel = 5;
                }
            } else if (level > 70 && level <= 71) {
                applyLevel(level, 50);
            } else if (level > 71 && level <= 73) {
                applyLevel(level, 60);
            } else if (level > 73 && level <= 74) {
                if (sendLevel == 5 && level <= previousDb) {
                    sendLevel = 30;
                } else {
                    sendLevel = 5;
                }
            } else if (level > 74 && level <= 75) {
                applyLevel(level, 70);
            } else if (level > 75 && level <= 76) {
                applyLevel(level, 80);
            } else if (level > 76 && level <= 77) {
                applyLevel(level, 100);
            } else if (level > 77 && level <= 78) {
                sendLevel = 5;
            } else if (level > 78 && level <= 79) {
                applyLevel(level, 100);
            } else if (level > 79 && level <= 80) {
                applyLevel(level, 80);
            } else if (level > 80 && level <= 82) {
                applyLevel(level, 100);
            } else if (level > 82 && level <= 84) {
                applyLevel(level, 90);
            } else if (level > 84 && level <= 86) {
                sendLevel = 5;
            } else if (level > 86) {
                applyLevel(level, 100);
            }
        } else {
            // Otherwise the level maps at 2.5 per dB above 40: 60 dB gives 50 and 30 dB gives -25;
            // below -1 it returns -1 without updating previousDb.
            if (level < 40) {
                rising = false;
            }
            if (level < -1) {
                return -1;
            }
            sendLevel = (int) ((level - 40) * 2.5f);
        }
        previousDb = level;
        return sendLevel;
    }

    public static void applyLevel(int level, int value) {
        // While holdLevel is 100 and the level is not falling, every third consecutive call sends
        // 5 and resets the counter; otherwise value is sent and the repeat counted.
        if (holdLevel == 100 && level >= previousDb && repeatCounter >= 2) {
            sendLevel = 5;
            repeatCounter = 0;
        } else {
            sendLevel = value;
            repeatCounter++;
        }
    }

    /**
     * Needs at least 3 bytes. scale is max over current music volume, so quieter playback enlarges
     * the spread (max 15 and current 5 give 3), and a muted stream gives 0.
     */
    public static int computeSendValue(byte[] waveform, AudioManager audioManager) {
        float scale = 1;
        if (audioManager != null) {
            int maxAudioVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentAudioVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (currentAudioVolume == 0) {
                scale = 0;
            } else {
                scale = 1.0f * maxAudioVolume / currentAudioVolume;
            }
        }
        new StringBuilder().append("scale:").append(scale);
        int[] data = new int[waveform.length];
        for (int i = 0; i < waveform.length; i++) {
            data[i] = waveform[i] & 0xFF;
        }
        // After the ascending sort, data[2] and data[length-3] skip the two lowest and two highest
        // bytes, so a lone spike does not set the spread.
        Arrays.sort(data);
        new StringBuilder().append("max:").append(data[2]);
        new StringBuilder().append("min:").append(data[waveform.length - 3]);
        int pp = Math.abs(data[2] - data[waveform.length - 3]);
        new StringBuilder().append("pp:").append(pp);
        pp = (int) (pp * scale);
        new StringBuilder().append("pp:").append(pp);
        // A spread of 180 maps to 100 percent; larger scaled spreads are capped at 100.
        int percent = (int) (pp * 100.0 / 180);
        if (percent > 100) {
            percent = 100;
        }
        // Quadratic curve truncated toward zero: percent 50 gives 45.83 - 10.83 = 35 and percent
        // 100 gives 161; percents up to 15 give 0, and no percent in range gives a negative value.
        int send = (int) (0.018333333333333333 * percent * percent - percent * 0.21666666666666667);
        new StringBuilder().append("sendPercent:").append(percent);
        new StringBuilder().append("send:").append(send);
        // Stores the capped percentage from before the curve.
        sendPercent = percent;
        return send;
    }
}
