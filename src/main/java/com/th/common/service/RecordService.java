/*
 * Bound Android service that puts itself in the foreground with an ongoing, low-importance
 * notification while recording, and leaves the foreground afterwards. Clients bind, take the
 * instance from the binder, call startRecording, and later call stopRecording. onDestroy also
 * calls stopRecording. The recording flag records whether startForeground has run, so
 * stopForeground is called only after a start.
 */
package com.th.common.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.th.common.R;
import com.th.common.utils.notice.NotificationCompatUtil;

/**
 * 录音前台服务：界面用麦克风做音律时，以前台通知保持录音可用
 */
public class RecordService extends Service {

    /**
     * The ID is fixed, so calling startRecording again replaces the same notification instead of
     * adding a second one.
     */
    private static final int NOTIFICATION_ID = 0x52;

    public class RecordServiceBinder extends Binder {
        public RecordService getService() {
            return RecordService.this;
        }
    }

    private final IBinder binder = new RecordServiceBinder();

    private boolean recording;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * 进入前台并显示录音通知
     *
     * @param noticeDesc 通知内容
     */
    public void startRecording(String noticeDesc) {
        NotificationCompatUtil.Channel channel = new NotificationCompatUtil.Channel(
                "RECORD", getString(R.string.channel_notice), NotificationManager.IMPORTANCE_LOW,
                Notification.VISIBILITY_PUBLIC, null);
        Notification notification = NotificationCompatUtil.createNotificationBuilder(this, channel,
                getString(R.string.app_label), noticeDesc, null, 0)
                .setOngoing(true)
                .setAutoCancel(false)
                .build();
        // From API R on, the microphone foreground type is passed explicitly. Older releases use
        // the two-argument form, which takes no type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        recording = true;
    }

    /**
     * 退出前台并移除通知
     */
    public void stopRecording() {
        // The flag makes repeated stops a no-op. This includes the call from onDestroy after an
        // explicit stop.
        if (recording) {
            stopForeground(true);
            recording = false;
        }
    }

    @Override
    public void onDestroy() {
        stopRecording();
        super.onDestroy();
    }
}
