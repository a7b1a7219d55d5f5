/*
 * Maps each play mode to the integer it is stored as; valueOf(int) searches the modes in order and
 * falls back to LOOP, so 7 or -1 gives LOOP.
 */
package com.th.common.view.music;

/**
 * 播放模式：列表循环、随机、单曲循环
 */
public enum PlayModeEnum {
    LOOP(0),
    SHUFFLE(1),
    SINGLE(2);

    private final int value;

    PlayModeEnum(int value) {
        this.value = value;
    }

    /**
     * 按保存的数值取播放模式，未知值按列表循环
     */
    public static PlayModeEnum valueOf(int value) {
        for (PlayModeEnum mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return LOOP;
    }

    public int value() {
        return value;
    }
}
