/*
 * Records microphone audio to an AAC file in an MPEG-4 container through one MediaRecorder, and
 * samples its loudness every 200 ms on a Timer thread while recording. The volatile recorder and
 * recording flag are shared between the caller's thread and the timer thread. Each sample is
 * posted through the Handler to the thread that built this object before the listener sees it.
 * Elapsed time is summed segment by segment: start and resume stamp a time, and pause and stop add
 * the span since that stamp.
 */
package com.th.common.utils;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 录音器
 * <p>
 * 使用：
 * <p>
 * 1. 构造 AudioRecorder
 * <p>
 * 2. 设置音量监听器 setOnVolumeChangeListener(VolumeChangeListener)
 * <p>
 * 3. 开始录音 start(file)
 * <p>
 * 4. 暂停 pause() api24 开始支持
 * <p>
 * 5. 继续录音 resume()
 * <p>
 * 6. 完成录音 stop()
 */
public class AudioRecorder {

    private Timer timer;

    /**
     * Created with no Looper argument, so it posts to the constructing thread's Looper, and that
     * thread must have one.
     */
    private final Handler handler = new Handler();

    private volatile MediaRecorder recorder;

    private VolumeChangeListener volumeListener;

    private long startTimeMillis; // 保存最后一次开始录音的时间戳

    private int elapsedMillis;    // 累加存储录音时长

    private volatile boolean recording;    // 录音中

    private File outputFile;

    public AudioRecorder() {
        timer = new Timer();
    }

    public void setOnVolumeChangeListener(VolumeChangeListener l) {
        volumeListener = l;
    }

    private void startVolumeMonitor() {
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            private void notifyVolume(float volume) {
                volumeListener.onVolumeChanged(volume);
            }

            @Override
            public void run() {
                if (recording) {
                    float volume;
                    try {
                        // This is the peak amplitude since the last call, scaled by the 16-bit
                        // maximum: 16383 gives about 0.5.
                        volume = recorder.getMaxAmplitude() / 32767f;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 随机产生 0~1 的 float 模拟音量
                        volume = (float) Math.random();
                    }
                    if (volumeListener != null) {
                        final float mV = volume;
                        handler.post(() -> {
                            notifyVolume(mV);
                        });
                    }
                }
            }
        }, 0, 200);
    }

    /**
     * @return 获取录音时长 秒
     */
    public int getDurationSeconds() {
        // Only pause and stop add to the total, so a segment still being recorded is not counted
        // yet. Integer division truncates, so 5999 ms gives 5.
        return elapsedMillis / 1000;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void pause() {
        // Example: start at 1000 ms and pause at 4000 adds 3000; resume at 6000 and stop at 8000
        // add 2000 more, 5000 in all.
        elapsedMillis += System.currentTimeMillis() - startTimeMillis;
        recorder.pause();
        recording = false;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void resume() {
        recorder.resume();
        startTimeMillis = System.currentTimeMillis();
        recording = true;
    }

    public void start(File outputFile) {
        elapsedMillis = 0;

        this.outputFile = outputFile;
        if (recorder == null) {
            recorder = new MediaRecorder();
        }
        // MediaRecorder needs this order: source, then output format, then encoder and its
        // settings, then file, then prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioSamplingRate(7500);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioEncodingBitRate(96000);
        recorder.setOutputFile(outputFile.getAbsolutePath());
        try {
            recorder.prepare();// 准备录制

        } catch (IOException e) {
            e.printStackTrace();
            recorder.release();
            // Nulling here makes the block below skip start and the volume monitor, so a failed
            // prepare leaves nothing running.
            recorder = null;
        }
        startTimeMillis = System.currentTimeMillis();
        if (recorder != null) {
            recorder.start();// 开始录制
            recording = true;
            startVolumeMonitor();
        }
    }

    public void stop() {
        if (timer != null) {
            // A cancelled Timer cannot take new tasks, so it is dropped and startVolumeMonitor
            // builds a fresh one on the next start.
            timer.cancel();
            timer = null;
        }
        if (recorder == null) {
            return;
        }
        try {
            // When paused, pause has already added the last segment, so adding it here would count
            // it twice.
            if (recording) {
                elapsedMillis += (System.currentTimeMillis() - startTimeMillis);
            }
            recorder.stop();
            recording = false;
            recorder.release();
            recorder = null;
        } catch (RuntimeException stopException) {
            // MediaRecorder.stop throws when no valid data was captured; the recorder is then
            // reset and released and the partial file is deleted.
            if (recorder != null) {
                recorder.reset();
                recorder.release();
                recorder = null;
                recording = false;
            }
            if (outputFile != null && outputFile.exists())
                outputFile.delete();
        }
    }

    public interface VolumeChangeListener {
        void onVolumeChanged(float volume);
    }
}
