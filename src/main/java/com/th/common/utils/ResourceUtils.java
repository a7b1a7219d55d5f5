/*
 * Resolves strings, colors, drawables and a string array through the application instance, so
 * callers need no Context of their own.
 */
package com.th.common.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.th.common.CaiApplication;
import com.th.common.R;

import java.util.Random;

/**
 * 通过应用上下文读取资源
 */
public final class ResourceUtils {

    /**
     * One shared Random serves every call.
     */
    private static final Random RANDOM = new Random();

    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return CaiApplication.getInstance().getString(resId);
    }

    public static String getStringById(int resId) {
        return getString(resId);
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(CaiApplication.getInstance(), colorId);
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(CaiApplication.getInstance(), drawableId);
    }

    /**
     * 随机取一句英文短句（连接设备时展示）
     */
    public static String getRandomEnglishSentence() {
        String[] sentences = CaiApplication.getInstance().getResources().getStringArray(R.array.english_sentences);
        // An empty array returns "" because nextInt(0) would throw.
        if (sentences.length == 0) {
            return "";
        }
        // nextInt(length) picks an index from 0 to length-1, each equally likely.
        return sentences[RANDOM.nextInt(sentences.length)];
    }
}
