/*
 * Plays the entries of musicList through a single MediaPlayer. State moves IDLE to PREPARING in
 * play(int), to PLAYING once prepared, between PLAYING and PAUSE, and back to IDLE through
 * stopPlayer; the public aliases all route into these. While playing, a main-thread runnable
 * publishes the position every 300 ms and a becoming-noisy receiver is registered. Each transition
 * notifies the play listeners, and the rhythm listeners get true on start and false on pause or
 * stop.
 */
package com.th.common.service;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.th.common.CaiApplication;
import com.th.common.bean.Music;
import com.th.common.utils.PlayModeUtils;
import com.th.common.view.music.PlayModeEnum;
import com.th.common.widget.NoisyAudioStreamReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 本地音乐播放控制：播放列表、播放模式、进度与播放事件通知。
 * 播放开始/暂停时通知音律状态，由界面把音律开关发给设备。
 */
public class ConnectionService {

    /**
     * Only PLAYING and PAUSE have a player whose position is read; IDLE and PREPARING report 0.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;

    /**
     * At 300 ms, three seconds of playback give about ten onPublish calls.
     */
    private static final long PUBLISH_INTERVAL_MS = 300L;

    /**
     * 音律状态监听：true 音律开始（播放中），false 音律停止
     */
    public interface RhythmStateListener {
        void onRhythmState(boolean start);
    }

    /**
     * Holder idiom: the instance is created on the first getInstance, and JVM class initialisation
     * makes that creation happen once.
     */
    private static final class Holder {
        private static final ConnectionService INSTANCE = new ConnectionService();
    }

    public static ConnectionService getInstance() {
        return Holder.INSTANCE;
    }

    private final List<Music> musicList = new ArrayList<>();
    private final List<PlayEventListener> listeners = new ArrayList<>();
    private final List<RhythmStateListener> rhythmStateListeners = new ArrayList<>();
    /**
     * Main-looper handler, so publishing runs on the UI thread whichever thread started playback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final NoisyAudioStreamReceiver noisyReceiver = new NoisyAudioStreamReceiver();

    /**
     * Application context from init, or CaiApplication on first use when init was not called.
     */
    private Context context;
    private MediaPlayer mediaPlayer;
    private Music playMusic;
    private int state = STATE_IDLE;
    private boolean noisyRegistered;

    private final Runnable publishRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                int position = (int) getAudioPosition();
                // Iterates over a copy so a listener can add or remove listeners during the
                // callback without a ConcurrentModificationException.
                for (PlayEventListener listener : new ArrayList<>(listeners)) {
                    listener.onPublish(position);
                }
            }
            // Reschedules itself every time; only removeCallbacks in startPlayer, pause and
            // releasePlayer ends the loop.
            handler.postDelayed(this, PUBLISH_INTERVAL_MS);
        }
    };

    private ConnectionService() {
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private Context context() {
        if (context == null) {
            context = CaiApplication.getInstance();
        }
        return context;
    }

    public List<Music> getMusicList() {
        return musicList;
    }

    public void addOnPlayEventListener(PlayEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnPlayEventListener(PlayEventListener listener) {
        listeners.remove(listener);
    }

    public void addRhythmStateListener(RhythmStateListener listener) {
        if (!rhythmStateListeners.contains(listener)) {
            rhythmStateListeners.add(listener);
        }
    }

    public Music getPlayMusic() {
        return playMusic;
    }

    public Music getCurrentMusic() {
        return playMusic;
    }

    /**
     * 当前歌曲在列表中的位置，列表为空时为 -1
     */
    public int getCurrentIndex() {
        if (musicList.isEmpty()) {
            return -1;
        }
        int position = PlayModeUtils.getPlayPosition();
        // A saved position outside the list falls back to 0, e.g. 7 for a five-song list.
        return position >= 0 && position < musicList.size() ? position : 0;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPausing() {
        return state == STATE_PAUSE;
    }

    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    public long getAudioPosition() {
        if (mediaPlayer != null && (isPlaying() || isPausing())) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0L;
    }

    /**
     * 播放列表中的某首歌；不在列表中时加入列表末尾
     */
    public void play(Music music) {
        // indexOf uses equals, so an equal entry already in the list is played rather than added
        // twice.
        int index = musicList.indexOf(music);
        if (index < 0) {
            musicList.add(music);
            index = musicList.size() - 1;
        }
        play(index);
    }

    public void playMusic(Music music) {
        play(music);
    }

    public void play(int position) {
        if (musicList.isEmpty()) {
            return;
        }
        // Wraps around: -1 goes to the last song and size goes to 0, so with four songs next from
        // index 3 plays index 0.
        if (position < 0) {
            position = musicList.size() - 1;
        } else if (position >= musicList.size()) {
            position = 0;
        }
        // Saved before playback starts, so getCurrentIndex points at this song even if preparing
        // fails.
        PlayModeUtils.setPlayPosition(position);
        playMusic = musicList.get(position);
        // Flags exactly the entry that is the same object as playMusic, compared by identity.
        for (Music music : musicList) {
            music.setCurrentIndex(music == playMusic);
        }
        // Drops the previous player, its publishing loop and the noisy receiver before a new
        // player is built.
        releasePlayer();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(mp -> {
                // Starts only if still preparing, so a stop during preparation keeps a late
                // onPrepared from starting playback.
                if (isPreparing()) {
                    startPlayer();
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> onCompletion());
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                for (PlayEventListener listener : new ArrayList<>(listeners)) {
                    listener.onBufferingUpdate(percent);
                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stopPlayer();
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener and skip to the next song.
                return true;
            });
            mediaPlayer.setDataSource(playMusic.getPath());
            // Set before prepareAsync so the prepared callback finds PREPARING.
            state = STATE_PREPARING;
            mediaPlayer.prepareAsync();
            for (PlayEventListener listener : new ArrayList<>(listeners)) {
                listener.onChange(playMusic);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure such as a bad path leaves no player; stopPlayer then returns the state to
            // idle and sends the stop notifications.
            releasePlayer();
            stopPlayer();
        }
    }

    /**
     * 播放按钮：播放中则暂停，暂停中则继续，否则播放当前歌曲
     */
    public void play() {
        playPause();
    }

    public void playPause() {
        if (isPreparing()) {
            // Pressing during preparation cancels it rather than queueing a start.
            stopPlayer();
        } else if (isPlaying()) {
            pause();
        } else if (isPausing()) {
            startPlayer();
        } else {
            // From idle, replays the saved position.
            play(getCurrentIndex());
        }
    }

    private void startPlayer() {
        // Starts only from PREPARING or PAUSE; a call while already playing is ignored.
        if (mediaPlayer == null || (!isPreparing() && !isPausing())) {
            return;
        }
        mediaPlayer.start();
        state = STATE_PLAYING;
        // Removing before posting keeps a single publishing loop across repeated starts.
        handler.removeCallbacks(publishRunnable);
        handler.post(publishRunnable);
        if (!noisyRegistered) {
            // ACTION_AUDIO_BECOMING_NOISY is broadcast when output is about to fall back to the
            // speaker, such as when headphones are unplugged; the flag prevents a second
            // registration.
            context().registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
            noisyRegistered = true;
        }
        for (PlayEventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStart();
        }
        notifyRhythmState(true);
    }

    public void pause() {
        if (!isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        state = STATE_PAUSE;
        handler.removeCallbacks(publishRunnable);
        unregisterNoisy();
        for (PlayEventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerPause();
        }
        notifyRhythmState(false);
    }

    public void next() {
        if (musicList.isEmpty()) {
            return;
        }
        // SHUFFLE may pick the current song again, SINGLE restarts it, and LOOP steps by one with
        // play(int) wrapping the index.
        switch (PlayModeEnum.valueOf(PlayModeUtils.getPlayMode())) {
            case SHUFFLE:
                play(random.nextInt(musicList.size()));
                break;
            case SINGLE:
                play(getCurrentIndex());
                break;
            case LOOP:
            default:
                play(getCurrentIndex() + 1);
                break;
        }
    }

    public void prev() {
        if (musicList.isEmpty()) {
            return;
        }
        switch (PlayModeEnum.valueOf(PlayModeUtils.getPlayMode())) {
            case SHUFFLE:
                play(random.nextInt(musicList.size()));
                break;
            case SINGLE:
                play(getCurrentIndex());
                break;
            case LOOP:
            default:
                // Stepping back from index 0 gives -1, which play(int) turns into the last song.
                play(getCurrentIndex() - 1);
                break;
        }
    }

    public void previous() {
        prev();
    }

    /**
     * 跳转到指定进度（毫秒），只在播放或暂停时有效
     */
    public void seekTo(int msec) {
        if (mediaPlayer != null && (isPlaying() || isPausing())) {
            mediaPlayer.seekTo(msec);
            // Publishes the target at once so a progress bar jumps without waiting for the next
            // 300 ms tick.
            for (PlayEventListener listener : new ArrayList<>(listeners)) {
                listener.onPublish(msec);
            }
        }
    }

    private void onCompletion() {
        // End of a song follows the play mode, so in SINGLE mode the song repeats.
        next();
    }

    /**
     * 停止播放，列表与当前歌曲保留
     */
    public void stopPlayer() {
        // Already idle means nothing to stop and no repeated notifications.
        if (state == STATE_IDLE) {
            return;
        }
        // Read before the state reset so onPlayerPause goes out only when a song was playing; the
        // rhythm stop is always sent.
        boolean wasPlaying = isPlaying();
        releasePlayer();
        state = STATE_IDLE;
        if (wasPlaying) {
            for (PlayEventListener listener : new ArrayList<>(listeners)) {
                listener.onPlayerPause();
            }
        }
        notifyRhythmState(false);
    }

    public void stop() {
        stopPlayer();
    }

    public void stopPlay() {
        stopPlayer();
    }

    /**
     * 停止音律：暂停播放，音律状态随之停止
     */
    public void stopRhythm() {
        pause();
    }

    /**
     * 释放播放器与监听
     */
    public void release() {
        stopPlayer();
        // Listeners are cleared after stopPlayer so they still receive its stop notifications.
        listeners.clear();
        rhythmStateListeners.clear();
    }

    /** 设备关灯 */
    public void onDeviceOff() {
        pause();
    }

    /** 设备断开 */
    public void onDeviceDisconnected() {
        pause();
    }

    /** 蓝牙断开 */
    public void onBleDisconnected() {
        pause();
    }

    /** 拔出耳机 */
    public void onAudioNoisy() {
        pause();
    }

    /**
     * 重新通知当前歌曲与播放状态（设备重连后界面与音律同步）
     */
    public void refresh() {
        if (playMusic != null) {
            for (PlayEventListener listener : new ArrayList<>(listeners)) {
                listener.onChange(playMusic);
            }
        }
        // Resends the current rhythm state, true only while playing.
        notifyRhythmState(isPlaying());
    }

    private void notifyRhythmState(boolean start) {
        for (RhythmStateListener listener : new ArrayList<>(rhythmStateListeners)) {
            listener.onRhythmState(start);
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(publishRunnable);
        unregisterNoisy();
        if (mediaPlayer != null) {
            // The player is reset, then released, then dropped so later calls see no player.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void unregisterNoisy() {
        if (noisyRegistered) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; it is ignored and the flag is cleared either way.
                context().unregisterReceiver(noisyReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            noisyRegistered = false;
        }
    }
}
