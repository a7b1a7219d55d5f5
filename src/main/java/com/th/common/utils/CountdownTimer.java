package com.th.common.utils;

import android.os.CountDownTimer;

/**
 * 倒计时
 */
public class CountdownTimer extends CountDownTimer {

  /**
   * 参数 millisInFuture        倒计时总时长(总): 时间毫秒为单位 60*1000*60 = 1h
   * 参数 countDownInterval     倒计时间隔时间:  时间毫秒为单位 1000 = 1s
   */
  public CountdownTimer(long millisInFuture, long countDownInterval) {
    // Both values are in milliseconds. onTick and onFinish do nothing here, so the timer has an
    // effect only when they are overridden.
    super(millisInFuture, countDownInterval);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    //每隔countDownInterval时间调用该方法    millisUntilFinished=剩余时间毫秒为单位
  }

  @Override
  public void onFinish() {
    //倒计时完成后调用该方法
  }

  /**
   * 格式化的时间 例如：22H57M51S
   */
  public String formatTime(long ms) {
    // Example: 82671000 ms gives 22H57M51S. Hours are not capped, so 100 hours prints "100H".
    long ss = 1000;
    long mi = ss * 60;
    long hh = mi * 60;

    long hour = ms / hh;
    long minute = (ms - hour * hh) / mi;
    long second = (ms - hour * hh - minute * mi) / ss;

    if (second >= 60) {
      second %= 60;
      minute += second / 60;
    }
    if (minute >= 60) {
      minute %= 60;
      hour += minute / 60;
    }
    return (hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour)) + "H" +
        (minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute)) + "M" +
        (second < 10 ? "0" + String.valueOf(second) : String.valueOf(second)) + "S";
  }
}
