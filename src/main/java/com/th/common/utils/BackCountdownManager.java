package com.th.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.th.common.bean.BlueMessage;
import com.th.common.utils.wifi.WifiDeviceManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 5分钟倒计时
 */

public class BackCountdownManager {
  /**
   * 5 minutes, which is 300000 ms.
   */
  public static final int DELAY_MILLIS = 1000 * 60 * 5;
  public static BackCountdownManager instance;
  public boolean isTimerRunning = false;
  public boolean isBackPending = false;

  public static BackCountdownManager getInstance() {
    // Lazy singleton created under the class lock.
    synchronized (BackCountdownManager.class) {
      if (instance == null) {
        instance = new BackCountdownManager();
      }
      return instance;
    }
  }

  /**
   * Repeated calls while the timer runs neither restart nor extend it.
   */
  public void start() {
    if (isTimerRunning) {
      // 已经在倒计时中，无需重复启动
      return;
    }

    isTimerRunning = true;
    isBackPending = false;

    // The message code must match the one removed in cancel.
    handler.sendMessageDelayed(handler.obtainMessage(1002), DELAY_MILLIS);
  }

  public final Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      // Once the timer fires, the Wi-Fi device is disconnected and the back action is marked
      // pending. The event is posted later by cancel.
      isTimerRunning = false;
      isBackPending = true;
      handler.removeCallbacksAndMessages(null);
      WifiDeviceManager.getInstance().disconnect();

    }
  };

  /**
   * Stops a timer that has not fired yet. If it already fired, posts MSG_EVENT_BACK_CNT_END once
   * and clears the pending flag.
   */
  public void cancel() {
    if (isTimerRunning) {
      isTimerRunning = false;
      handler.removeMessages(1002);
    }
    if (isBackPending) {
      isBackPending = false;
      EventBus.getDefault().post(new BlueMessage("MSG_EVENT_BACK_CNT_END"));
    }
  }
}
