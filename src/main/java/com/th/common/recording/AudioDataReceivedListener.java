package com.th.common.recording;

/** Listener for receiving audio data. */
public interface AudioDataReceivedListener {

  /**
   * Called on the recording thread. The same array is refilled after each call, so copy any data
   * that must be kept.
   */
  void onAudioDataReceived(short[] data);
}
