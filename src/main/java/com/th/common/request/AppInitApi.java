/*
 * Describes the app-initialisation request, which goes to model/multi/app/getAppInit with a JSON
 * body, and the nested beans Gson builds from its response. AppInitBean is the root. It bundles
 * control switches (ControlFlagBean), the ad list (reusing AppAdApi.AppAdBean), update info
 * (AppVersionBean), websocket reconnect settings, mall-app data (MallAppBean) and privacy data
 * (PrivacyApi.PrivacyBean). Each Java field is bound to a server key by @SerializedName, so the
 * annotation strings must match the JSON.
 */
package com.th.common.request;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import com.th.common.bean.AppVersionBean;

import java.util.List;

public final class AppInitApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "model/multi/app/getAppInit";
    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * A nested object or list missing from the response stays null, while reconnectInterval and
     * reconnectMaxCount fall back to 0, so readers must handle both. The root key ControlFlag is
     * capitalised, unlike the other keys, and Gson matches keys case-sensitively.
     */
    public static class AppInitBean {
        //系统控制开关
        @SerializedName("ControlFlag")
        public ControlFlagBean controlFlag;
        //广告
        @SerializedName("adQoList")
        public List<AppAdApi.AppAdBean> adList;
        //app版本更新信息对象
        @SerializedName("appUpdateQo")
        public AppVersionBean updateInfo;

        //websocket断连重连时间间隔
        @SerializedName("websocketReconnectIntervalTime")
        public long reconnectInterval;
        //websocket断连重连最大尝试次数
        @SerializedName("websocketReconnectMaxCount")
        public int reconnectMaxCount;
        //商城app对象
        @SerializedName("mallAppQo")
        public MallAppBean mallApp;
        //隐私政策
        @SerializedName("urlLanguageQo")
        public PrivacyApi.PrivacyBean privacyInfo;

        public  ControlFlagBean getControlFlag() {
            return controlFlag;
        }

        public List<AppAdApi.AppAdBean> getAdList() {
            return adList;
        }

        public MallAppBean getMallApp() {
            return mallApp;
        }

        public int getReconnectMaxCount() {
            return reconnectMaxCount;
        }

        public PrivacyApi.PrivacyBean getPrivacyInfo() {
            return privacyInfo;
        }

        public AppVersionBean getUpdateInfo() {
            return updateInfo;
        }

        /**
         * Returns the interval exactly as the server sent it; nothing here converts units or
         * clamps the value.
         */
        public long getReconnectInterval() {
            return reconnectInterval;
        }

        public void setControlFlag(ControlFlagBean controlFlag) {
            this.controlFlag = controlFlag;
        }

        public void setAdList(List<AppAdApi.AppAdBean> adList) {
            this.adList = adList;
        }

        public void setMallApp(MallAppBean mallApp) {
            this.mallApp = mallApp;
        }

        public void setReconnectMaxCount(int reconnectMaxCount) {
            this.reconnectMaxCount = reconnectMaxCount;
        }

        public void setPrivacyInfo(PrivacyApi.PrivacyBean privacyInfo) {
            this.privacyInfo = privacyInfo;
        }

        public void setUpdateInfo(AppVersionBean updateInfo) {
            this.updateInfo = updateInfo;
        }

        public void setReconnectInterval(long reconnectInterval) {
            this.reconnectInterval = reconnectInterval;
        }
    }

    /**
     * Wraps the ControlFlag object; openHelpVideoFlag is a plain int that reads 0 when the key is
     * missing.
     */
    public static class ControlFlagBean {
        @SerializedName("openHelpVideoFlag")
        public int openHelpVideoFlag;

        public int getOpenHelpVideoFlag() {
            return openHelpVideoFlag;
        }

        public void setOpenHelpVideoFlag(int openHelpVideoFlag) {
            this.openHelpVideoFlag = openHelpVideoFlag;
        }
    }
    /**
     * Binds the mallAppType, mallAppVersion and mallAppMobile keys; version and mobile are kept as
     * strings with no parsing or validation here.
     */
    public static class MallAppBean {
        @SerializedName("mallAppType")
        public int type;
        @SerializedName("mallAppVersion")
        public String version;
        @SerializedName("mallAppMobile")
        public String mobile;

        public String getMobile() {
            return mobile;
        }

        public int getType() {
            return type;
        }

        public String getVersion() {
            return version;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

}
