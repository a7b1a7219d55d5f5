/*
 * Reads and writes the music play mode and the last played position through SharedPrefs under two
 * fixed keys, passing 0 as the default for both.
 */
package com.th.common.utils;

/**
 * 本地音乐播放设置：播放模式与上次播放的位置
 */
public final class PlayModeUtils {

    private static final String KEY_PLAY_MODE = "music_play_mode";
    private static final String KEY_PLAY_POSITION = "music_play_position";

    private PlayModeUtils() {
    }

    /**
     * 播放模式，取值见 PlayModeEnum.value()，默认列表循环（0）
     */
    public static int getPlayMode() {
        return SharedPrefs.getIntValue(KEY_PLAY_MODE, 0);
    }

    /**
     * Changing either key string leaves values stored under the old key unread.
     */
    public static void setPlayMode(int mode) {
        SharedPrefs.setIntValue(KEY_PLAY_MODE, mode);
    }

    /**
     * 当前播放歌曲在列表中的位置，默认 0
     */
    public static int getPlayPosition() {
        return SharedPrefs.getIntValue(KEY_PLAY_POSITION, 0);
    }

    public static void setPlayPosition(int position) {
        SharedPrefs.setIntValue(KEY_PLAY_POSITION, position);
    }
}
