/*
 * Describes the request for the help/custom/app/getChatList path, sent with a JSON body. ChatItem
 * is a plain holder for one chat entry, with a getter and a setter for each field and no other
 * logic. None of its fields carry SerializedName, so any name-based mapping uses the Java field
 * names as written.
 */
package com.th.assistant.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 获取消息列表
 */
public class AssistantNotReadMsgListApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "help/custom/app/getChatList";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    // 消息体
    public static class ChatItem {
        // 消息id
        public int id;
        // 消息类型
        public int type;
        // 状态
        public int status;
        // 消息内容
        public String content;
        /**
         * count, title, time and flag have no comment of their own. When they are not set, the
         * numbers are 0 and title is null.
         */
        public int count;
        public String title;
        /**
         * time is a 32-bit int, so it cannot hold a value above 2147483647.
         */
        public int time;
        public int flag;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }

        public int getCount() {
            return count;
        }

        public String getTitle() {
            return title;
        }

        public int getTime() {
            return time;
        }

        public int getFlag() {
            return flag;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }
    }

}
