/*
 * Receives Firebase Cloud Messaging pushes and turns one kind, push type "4", into an in-app
 * warning event. The warning is raised only when the app is in the foreground and the pushed
 * device name matches a locally stored device. In that case the data fields are copied into a
 * HumitureWarningPush, which is wrapped in a BlueMessage and posted on the default EventBus. Token
 * refreshes are saved to SharedPrefs. No other push type has any effect here.
 */
package com.th.common.push;

import org.greenrobot.eventbus.EventBus;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.th.common.CaiApplication;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.HumitureWarningPush;
import com.th.common.storage.DBManager;
import com.th.common.utils.SharedPrefs;
import com.xiaojinzi.component.support.LogUtil;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onCreate() {
        super.onCreate();
    }



    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // 通知栏title和body部分
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // The data map is read only inside this branch, so a data-only message with no
        // notification payload is ignored entirely.
        if (notification != null) {
            String title = notification.getTitle();
            new StringBuilder().append("title=>").append(title);
            String body = notification.getBody();
            new StringBuilder().append("body=>").append(body);

            Map<String, String> data = remoteMessage.getData();
            String help = data.get("helpNumber");
            String shareNumber = data.get("shareNumber");
            String pushType = data.get("pushType");
            new StringBuilder().append("helpNumber=>").append(help).append(",=shareNumber=>").append(shareNumber)
                    .append(",=pushType=>").append(pushType);


            // TextUtils.equals returns false for a null pushType, so a missing key or any value
            // other than "4" leaves the message unhandled.
            if (TextUtils.equals("4",pushType)){
                LogUtil.loge("MessagingService",new Gson().toJson(data));
                // A null application instance, or one that reports it is in the background, skips
                // the warning; in that case nothing is queued for later.
                CaiApplication cai =CaiApplication.getInstance();
                //app 在前台
                if (cai != null && !cai.isBackground2()) {
                    /**
                     * 需要本地做一层查找
                     * 判断是否在本地列表中,
                     * 如果是,显示弹窗
                     */
                    String cloundName = data.get("deviceName");
                    // The name must be non-empty and must also match a device in the local
                    // database through queryDeviceByCloudName; an unknown device produces no
                    // event.
                    if (cloundName != null && !cloundName.isEmpty()) {
                        if (DBManager.get().queryDeviceByCloudName(cloundName) != null) {
                            BlueMessage b = new BlueMessage("EVENT_SHOW_HUMITURE_WARNING");
                            // The readings and thresholds are copied as raw strings without any
                            // parsing, so a missing key leaves that field null, while pushType is
                            // always set to "4".
                            HumitureWarningPush m = new HumitureWarningPush();
                            m.setPushType("4");
                            m.setBattery(data.get("battery"));
                            m.setHumi(data.get("humi"));
                            m.setTemp(data.get("temp"));
                            m.setWarnBattery(data.get("warnBattery"));
                            m.setWarnHumi(data.get("warnHumi"));
                            m.setWarnTemp(data.get("warnTemp"));
                            m.setTempDisplayType(data.get("tempDisplayType"));
                            m.setDeviceName(cloundName);
                            b.setValue(m);
                            // 发送温湿度报警事件
                            EventBus.getDefault().post(b);

                        }

                    }

                }
            }
        }

    }


    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        new StringBuilder().append("FCM==token=>: ").append(s);
        // Each refresh overwrites the stored token with the new value.
        SharedPrefs.setFcmToken(s);
    }


}
