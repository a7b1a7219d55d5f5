package com.th.common.service;

import com.th.common.bean.Music;

/**
 * 播放事件监听
 */
public interface PlayEventListener {

    /** 切换歌曲 */
    void onChange(Music music);

    /** 开始播放 */
    void onPlayerStart();

    /** 暂停播放 */
    void onPlayerPause();

    /** 更新播放进度（毫秒） */
    void onPublish(int progress);

    /** 缓冲百分比 */
    void onBufferingUpdate(int percent);
}
