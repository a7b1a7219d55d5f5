/*
 * Forwards every broadcast it receives, whatever its action, to the shared ConnectionService
 * instance as an audio-noisy event.
 */
package com.th.common.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.th.common.service.ConnectionService;

/**监听拔耳机广播接收器*/
public class NoisyAudioStreamReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectionService.getInstance().onAudioNoisy();//拔耳机时通知服务
    }
}
