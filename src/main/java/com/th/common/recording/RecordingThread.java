/*
 * Captures 8 kHz mono 16-bit PCM audio on a background thread and hands each chunk of samples to
 * an AudioDataReceivedListener. startRecording creates the thread that runs record().
 * stopRecording clears the shared volatile flag and the thread field. The loop then exits after
 * its current read and stops and releases the AudioRecord on its own thread.
 */
package com.th.common.recording;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;

import java.util.Arrays;

import com.th.common.utils.firebase.FirebaseUtils;

public class RecordingThread {

  private static final int SAMPLE_RATE = 8000;

  private static final String LOG_TAG = "RecordingThread";

  private volatile boolean mShouldContinue;
  private AudioDataReceivedListener mListener;
  /**
   * The loop compares this field with its own thread, so a stop followed quickly by a restart
   * still ends the old loop even though the flag is true again.
   */
  private volatile Thread mThread;

  private int recordSource = MediaRecorder.AudioSource.DEFAULT;
  private AudioDataVolumeListener onVolumeListener;

  public RecordingThread(AudioDataReceivedListener listener) {
    mListener = listener;
  }

  /**
   * The caller must already hold the record-audio permission; otherwise initialisation fails and
   * the state check returns early.
   */
  @SuppressLint("MissingPermission")
  private void record() {
    Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);

    // Estimate the buffer size we'll need for this device.
    int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    // On an error result the fallback is 16000 bytes, which is one second of 16-bit samples at
    // 8000 Hz.
    if (bufferSize == AudioRecord.ERROR || bufferSize == AudioRecord.ERROR_BAD_VALUE) {
      bufferSize = SAMPLE_RATE * 2;
    }
    // A 16-bit sample takes two bytes, so the 16000-byte fallback gives reads of 8000 shorts.
    short[] audioBuffer = new short[bufferSize / 2];

    AudioRecord record = new AudioRecord(
            recordSource,
            SAMPLE_RATE,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            bufferSize
    );

    if (record.getState() != AudioRecord.STATE_INITIALIZED) {
      record.release();
      return;
    }

    try {
      record.startRecording();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }

    long shortsRead = 0;
    while (mShouldContinue && mThread == Thread.currentThread()) {
      int numberOfShort = record.read(audioBuffer, 0, audioBuffer.length);
      // A count of zero or less, which includes AudioRecord error codes, is skipped without
      // calling the listener.
      if (numberOfShort <= 0) continue;
      // A full read passes the same reused array every time, so a listener that keeps the data
      // must copy it first; a partial read gets a trimmed copy instead.
      shortsRead += numberOfShort;

      // Notify listeners
      mListener.onAudioDataReceived(numberOfShort == audioBuffer.length
              ? audioBuffer : Arrays.copyOf(audioBuffer, numberOfShort));
    }

    try {
      record.stop();
      record.release();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
    String.format("Recording stopped. Samples read: %d", shortsRead);
  }

  public boolean recording() {
    return mThread != null;
  }

  public void setAudioDataVolumeListener(AudioDataVolumeListener volumeListener) {
    this.onVolumeListener = volumeListener;
  }

  public void startRecording() {
    if (mThread != null)
      return;

    mShouldContinue = true;
    mThread = new Thread(new Runnable() {
      @Override
      public void run() {
        record();
      }
    });
    mThread.start();

    FirebaseUtils.INSTANCE.getQC().qcMicPhoneOpen();
  }

  /**
   * This method does not wait for the thread to finish; the AudioRecord is released on the
   * recording thread once its pending read returns.
   */
  public void stopRecording() {
    if (mThread == null)
      return;

    mShouldContinue = false;
    mThread = null;

    FirebaseUtils.INSTANCE.getQC().qcMicPhoneClose();
  }

}
