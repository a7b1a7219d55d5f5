package com.th.common.recording;

/** Listener for receiving audio data volume. */
public interface AudioDataVolumeListener {
  /**
   * Receives one volume value per callback; the caller defines its scale.
   */
  void onAudioDataVolume(int volume);
}
