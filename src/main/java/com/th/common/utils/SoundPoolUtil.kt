/*
 * Keeps one shared SoundPool and maps caller-chosen keys to loaded sound IDs, so sounds can be
 * played by key.
 */
package com.th.common.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import kotlin.LazyThreadSafetyMode

class SoundPoolUtil private constructor(){

    private val soundPool: SoundPool

    init {
        val audioAttributes = AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build()
        // At most five streams play at once, and they are routed like the music stream.
        soundPool = SoundPool.Builder().setAudioAttributes(audioAttributes).setMaxStreams(5).build()
    }

    private val playMap = LinkedHashMap<String, Int>()

    companion object {
        //懒加载单例模式（延迟加载的单例模式（懒汉式）SYNCHRONIZED表示同步，确保数据在多线程（多个线程同时）访问的时候的正确性。）
        @JvmStatic
        fun getInstance(): SoundPoolUtil = instance

        @get:JvmName("sharedInstance")
        val instance: SoundPoolUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SoundPoolUtil()
        }
    }

    fun loadRes(context: Context, resID: Int, playKey: String): Boolean {
        // Each key is loaded once; later calls with the same key return false without loading.
        if (playMap.containsKey(playKey)) return false

        val load = soundPool.load(context, resID, 1)

        // A zero ID means the load failed, so the key is not stored.
        return if (load != 0) {
            playMap[playKey] = load
            true
        } else false
    }

    fun playRes(playKey: String, rate: Float =1f) {
        playMap[playKey]?.let {
            // Plays at full volume on both channels, priority 1, with no looping; rate scales the
            // playback speed.
            soundPool.play(it, 1f, 1f, 1, 0, rate)
        }
    }

    fun release() {
        soundPool.release()
    }

    fun stopAll() {
        playMap.values.forEach {
            soundPool.stop(it)
        }
    }

}
