/*
 * Describes the request that uploads a help file. It has a relative path, a form body and its own
 * OkHttp client with longer timeouts. HelpFileParams holds the file source, its size and its type
 * under the JSON names the server expects.
 */
package com.th.assistant.api;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestClient;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 发送文件
 */
public class AssistantFileApi implements IRequestApi, IRequestType, IRequestClient {

    @NonNull
    @Override
    public String getApi() {
        return "help/multi/app/addHelpFile";
    }

    /**
     * 指定表单类型
     */
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @NonNull
    @Override
    public OkHttpClient getOkHttpClient() {
        // Starts from the shared client so its interceptors and other settings carry over;
        // newBuilder leaves the shared instance unchanged.
        OkHttpClient okClient = EasyConfig.getInstance().getClient();
        OkHttpClient.Builder okHttpClient = okClient.newBuilder();
        // 30 * 1000 ms is 30 seconds, and the same value is used for read, write and connect. A
        // new client is built on every call to this method.
        okHttpClient.readTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        okHttpClient.writeTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        okHttpClient.connectTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        return okHttpClient.build();
    }

    /**
     * Gson writes these fields under their SerializedName keys, so src goes out as helpSrc and
     * srcWidth as helpSrcWidth.
     */
    public static class HelpFileParams {

        /**
         * The source string is null until set, and the int fields below are 0 until set.
         */
        @SerializedName("helpSrc")
        public String src;

        // 高
        @SerializedName("helpSrcHeight")
        public int srcHeight;
        // 宽
        @SerializedName("helpSrcWidth")
        public int srcWidth;

        // 类型
        @SerializedName("helpSrcType")
        public int srcType;

        public String getSrc() {
            return src;
        }

        public int getSrcHeight() {
            return srcHeight;
        }

        public int getSrcType() {
            return srcType;
        }

        public int getSrcWidth() {
            return srcWidth;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setSrcHeight(int srcHeight) {
            this.srcHeight = srcHeight;
        }

        public void setSrcType(int srcType) {
            this.srcType = srcType;
        }

        public void setSrcWidth(int srcWidth) {
            this.srcWidth = srcWidth;
        }
    }

}
