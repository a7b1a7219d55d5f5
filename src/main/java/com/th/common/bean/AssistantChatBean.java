/*
 * Chat message entity that a multi-type list adapter reads through getItemType, which returns
 * msgType, so msgType chooses how a row is shown. It holds text, a local image path with its size,
 * sender and admin names, a time string, a user id, a list of HelpProblem entries and a list of
 * AssistantDeviceBean entries. ProblemConvert is a greenDAO PropertyConverter that turns a
 * HelpProblem list into a JSON string for the database and back. showTime has two getters,
 * isShowTime and getShowTime, that read the same field.
 */
package com.th.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 与小助手聊天的实体
 */
public class AssistantChatBean implements MultiItemEntity {
    /**
     * Boxed Long, null until set by setId or the full constructor.
     */
    private Long id;
    /**
     * 消息类型
     */
    private int msgType = 1;
    /**
     * 消息内容
     */
    private String content = "";

    /**
     * 消息图片地址
     */
    private String localImgPath = "";

    /**
     * 问题
     */
    private List<HelpProblem> problemList;

    /**
     * 用户名称
     */
    private String userName;

    //图片宽
    private int imgWidth;

    /**
     * 图片高
     */
    private int imgHeight;

    /**
     * 消息时间
     */
    private String messageTime;

    /**
     * 回复管理员username
     */
    private String messageAdminName;

    /**
     * 会话记录使用者id
     */
    private Long userId;
    /**
     * 绑定设备
     */
    private List<AssistantDeviceBean> deviceBeanList;

    //是否显示时间
    private boolean showTime;

    public boolean isShowTime() {
        return showTime;
    }

    /**
     * Returns msgType, which starts at 1 with the no-arg constructor but takes whatever value the
     * full constructor passes.
     */
    @Override
    public int getItemType() {
        return msgType;
    }

    public String getLocalImgPath() {
        return localImgPath;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setLocalImgPath(String localImgPath) {
        this.localImgPath = localImgPath;
    }

    /**
     * greenDAO calls convertToDatabaseValue when writing and convertToEntityProperty when reading;
     * null maps to null both ways, and an empty list round-trips through "[]".
     */
    public static class ProblemConvert implements PropertyConverter<List<HelpProblem>, String> {

        @Override
        public List<HelpProblem> convertToEntityProperty(String problemString) {
            if (problemString == null) {
                return null;
            }
            // The anonymous TypeToken keeps the element type, so Gson builds HelpProblem objects;
            // with a raw List.class the elements would come back as generic maps.
            Type listType = new TypeToken<List<HelpProblem>>() {
            }.getType();
            // Each call makes a new Gson; a malformed string makes fromJson throw
            // JsonSyntaxException.
            return new Gson().fromJson(problemString, listType);
        }

        @Override
        public String convertToDatabaseValue(List<HelpProblem> problemList) {
            if (problemList == null) {
                return null;
            }
            Gson gson = new Gson();
            // Fields go out under the help_id and help_problem_value keys from HelpProblem's
            // @SerializedName, so stored strings depend on those keys.
            return gson.toJson(problemList);
        }
    }


    public AssistantChatBean() {
    }

    /**
     * Sets ten fields but not localImgPath, deviceBeanList or showTime, which keep "", null and
     * false; content takes the argument as given, so it can become null despite its "" default.
     */
    public AssistantChatBean(Long id, int msgType, String content, List<HelpProblem> problemList, String userName, int imgWidth, int imgHeight, String messageTime, String messageAdminName, Long userId) {
        this.id = id;
        this.msgType = msgType;
        this.content = content;
        this.problemList = problemList;
        this.userName = userName;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.messageTime = messageTime;
        this.messageAdminName = messageAdminName;
        this.userId = userId;
    }

    public void setProblemList(List<HelpProblem> problemList) {
        this.problemList = problemList;
    }

    public List<HelpProblem> getProblemList() {
        return problemList;
    }

    public static class HelpProblem {

        @SerializedName("help_id")
        private int helpId;
        @SerializedName("help_problem_value")
        private String helpProblemValue;

        public int getHelpId() {
            return helpId;
        }

        public void setHelpId(int helpId) {
            this.helpId = helpId;
        }

        public String getHelpProblemValue() {
            return helpProblemValue;
        }

        public void setHelpProblemValue(String helpProblemValue) {
            this.helpProblemValue = helpProblemValue;
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public Long getUserId() {
        return userId;
    }

    public void setDeviceBeanList(List<AssistantDeviceBean> deviceBeanList) {
        this.deviceBeanList = deviceBeanList;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public List<AssistantDeviceBean> getDeviceBeanList() {
        return deviceBeanList;
    }

    /**
     * Same value as isShowTime.
     */
    public boolean getShowTime() {
        return showTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public void setMessageAdminName(String messageAdminName) {
        this.messageAdminName = messageAdminName;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getMessageAdminName() {
        return messageAdminName;
    }
}
