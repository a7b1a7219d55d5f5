package com.th.common.utils;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeFormatUtils {

  /**
   * 将毫秒格式化成可读时间
   *
   * @param pattern     格式
   * @param millSeconds 毫秒
   * @return 可读时间
   */
  public static String formatMinutesSeconds(String pattern, long millSeconds) {
    // Minutes do not wrap at 60. For example, 3725000 ms with "mm:ss" gives "62:05". Every "mm"
    // and "ss" in the pattern is replaced.
    String minute = String.format(Locale.US, "%02d", (int) (millSeconds / 60000));
    String second = String.format(Locale.US, "%02d", (int) (millSeconds / 1000 % 60));
    return pattern.replace("mm", minute).replace("ss", second);
  }

  /**
   * 得到系统属性的值
   */
  public static String getSystemProperty(String key) {
    try {
      // SystemProperties is reached through reflection, and the receiver is ignored because get is
      // static. Any failure returns null.
      Class<?> c = Class.forName("android.os.SystemProperties");
      Method get = c.getDeclaredMethod("get", String.class);
      return (String) get.invoke(c, key);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * 判断当前系统是否为Flyme操作系统
   */
  public static boolean isFlymeOs() {
    // Matches "flyme" anywhere in the display id, ignoring case. A missing property gives false.
    String fly = getSystemProperty("ro.build.display.id");
    return !TextUtils.isEmpty(fly) && fly.toLowerCase().contains("flyme");
  }

  /**
   * 判断某个服务是否正在运行的方法
   */
  public static boolean isServiceRunning(Context mContext, Class<? extends Service> cls) {
    boolean isWork = false;
    ActivityManager myManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
    for (int i = 0; i < runningService.size(); i++) {
      // Only class names are compared, so a service with the same class name in another package
      // also matches.
      if (runningService.get(i).service.getClassName().equals(cls.getName())) {
        isWork = true;
        break;
      }
    }
    return isWork;

  }


  /**
   * 判断当前任务栈中的Activity数量是否大于1
   *
   * @param context 上下文
   * @return 当前任务栈中的Activity数量是否大于1
   */
  public static boolean hasMultipleActivities(Context context) {
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // Only the top task is requested, and its activity count is checked.
    List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
    // 当前Task的Activity数量 > 1
    return runningTaskInfos.get(0).numActivities > 1;
  }
}
