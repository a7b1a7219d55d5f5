/*
 * Bound Android service whose lifecycle brackets the shared ConnectionService singleton: onCreate
 * calls init with this service, and onDestroy calls release. Clients bind and get a binder whose
 * getService returns this same instance.
 */
package com.th.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 音乐播放服务：应用绑定后保持播放所在进程；服务销毁时释放播放器
 */
public class PlayService extends Service {

    public class PlayServiceBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    private final IBinder binder = new PlayServiceBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        ConnectionService.getInstance().init(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Release runs before super.onDestroy. This mirrors onCreate, where init follows
        // super.onCreate.
        ConnectionService.getInstance().release();
        super.onDestroy();
    }
}
