/*
 * Tracks the app's activities as a lifecycle callback, keeping a list whose last entry is the top:
 * creations, resumes and foreground starts push an activity to the end, and destruction removes
 * it. Starts and stops are counted, with stops caused by configuration changes held apart, so the
 * tracker knows when no activity is visible. Going to the background arms a 6-second timer that
 * cancels BlueScanTask and starts the BackCountdownManager countdown. The first resume afterwards
 * cancels the countdown and, with scan permission, restarts the scan after one second.
 */
package com.th.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class ActivityStackTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Delay between the last visible activity stopping and BlueScanTask being cancelled; a resume
     * within it disposes the timer only when scan permission is granted.
     */
    public static final long stopDelayMillis = 6000;
    // 用来存活跃的 Activity 列表
    public final LinkedList<Activity> activities = new LinkedList<>();
    public int activityCount;// 存活的Activity计数
    /**
     * Activities started and not yet stopped, ignoring stops from configuration changes; reaching
     * zero or below marks the app as in the background.
     */
    public int startedCount = 0;
    /**
     * Drops by one for each stop caused by a configuration change; the next start brings it back
     * toward zero instead of raising startedCount, so a rotation never looks like leaving the app.
     */
    public int configChangeCount = 0;
    public boolean inBackground = false;
    /**
     * Pending timer that cancels BlueScanTask; replaced on each new background transition.
     */
    public Disposable timeoutSubscription;

    /**
     * 结束除指定类型以外的所有Activity
     */
    public void finishActivitiesExcept(@NonNull Class<? extends Activity> clazz) {
        // Compares exact runtime classes, so subclasses of clazz are finished too; finish only
        // requests the close, and the entry leaves the list later in onActivityDestroyed.
        for (Activity activity : activities) {
            if (!activity.getClass().equals(clazz)) {
                activity.finish();
            }
        }
    }

    /**
     * 把当前Activity堆栈以列表的形式反馈
     *
     * @return 当前全部存活的Activity列表
     */
    public LinkedList<Activity> getActivities() {
        // Returns the tracker's own list, so changes made by callers alter the tracked stack.
        return activities;
    }

    /**
     * 获取当前栈顶端的 Activity
     */
    public Activity getCurrentActivity() {
        // Prefers the tracked top; with an empty list or a null last entry it asks the framework
        // which activity is not paused.
        if (!activities.isEmpty()) {
            Activity top = activities.getLast();
            if (top != null) {
                return top;
            }
        }
        Activity resumedActivity = findResumedActivity();
        if (resumedActivity != null) {
            moveActivityToTop(resumedActivity);  // 补回栈中
        }
        return resumedActivity;
    }

    /**
     * Reads the current ActivityThread's mActivities map by reflection and returns the activity of
     * the first record whose paused flag is false, so map order decides between several unpaused
     * records. A null map, no unpaused record or any reflection failure yields null.
     */
    public final Activity findResumedActivity() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> activities = (Map<?, ?>) activitiesField.get(activityThread);
            if (activities == null) return null;

            for (Object record : activities.values()) {
                Class<?> activityRecordClass = record.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(record);
                }
            }
        } catch (ClassNotFoundException | NoSuchFieldException | NoSuchMethodException |
                 InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isInBackground() {
        return inBackground;
    }

    /**
     * 把 Activity 移动到栈顶
     */
    public final void moveActivityToTop(Activity activity) {
        // contains and remove use equals; when present the list is non-empty, so getLast cannot
        // fail, and since entries are only added here each activity appears at most once.
        if (activities.contains(activity)) {
            if (!activities.getLast().equals(activity)) {// 不在顶部，就移过去
                activities.remove(activity);
                activities.addLast(activity);
            }
        } else {
            activities.addLast(activity);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        new StringBuilder().append(activity).append(" - onActivityCreated");
        moveActivityToTop(activity);
        activityCount++;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // activityCount counts creations minus destructions, separate from startedCount.
        activities.remove(activity);
        activityCount--;
        new StringBuilder().append(activity).append(" - onActivityDestroyed -- mActivityCount = ").append(activityCount);
        Intent intent = activity.getIntent();
        intent.removeExtra("isInitToolbar");
        clearInputMethodLeak(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        new StringBuilder().append(activity).append(" - onActivityPaused");
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        moveActivityToTop(activity);
        // Only the first resume after going to the background runs this; without scan permission
        // the pending cancel timer is left running and no restart is posted.
        if (ActivityStackTracker.this.isInBackground()) {
            ActivityStackTracker.this.inBackground = false;
            BackCountdownManager.getInstance().cancel();
            if (PermissionUtils.hasScanPermission(activity)) {
                if (timeoutSubscription != null) {
                    timeoutSubscription.dispose();
                    timeoutSubscription = null;
                }
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BlueScanTask.INSTANCE.startTask();
                    }
                }, 1 * 1000L);
            }
        }
        new StringBuilder().append(activity).append(" - onActivityResumed");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        new StringBuilder().append(activity).append(" - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // While in the background a start does not reorder the stack; the activity reaches the top
        // when it resumes.
        if (!ActivityStackTracker.this.isInBackground()) {
            moveActivityToTop(activity);
        }
        // Example: on rotation the old instance stops with isChangingConfigurations true
        // (configChangeCount 0 to -1) and the new one starts (back to 0), leaving startedCount
        // unchanged.
        if (configChangeCount < 0) {
            configChangeCount++;
        } else {
            startedCount++;
        }
        new StringBuilder().append(activity).append(" - onActivityStarted");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        new StringBuilder().append(activity).append(" - onActivityStopped");
        if (activity.isChangingConfigurations()) {
            configChangeCount--;
        } else {
            startedCount--;
            // When startedCount falls to zero, marks the background and replaces any pending timer
            // with a fresh 6000 ms RxJava timer that calls cancelTask; errors go to handleError.
            if (startedCount <= 0) {
                ActivityStackTracker.this.inBackground = true;
                if (timeoutSubscription != null) {
                    timeoutSubscription.dispose();
                    timeoutSubscription = null;
                }
                timeoutSubscription = Observable
                        .timer(stopDelayMillis, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                BlueScanTask.INSTANCE.cancelTask();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                handleError(throwable);
                            }
                        });
            }
            if (ActivityStackTracker.this.isInBackground()) {
                BackCountdownManager.getInstance().start();
            }
        }
    }

    public static void handleError(Throwable error) throws Exception {
    }

    /**
     * 清除 InputMethodManager 的内存泄漏
     */
    public static void clearInputMethodLeak(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        //利用反射，检查InputMethodManager中持有的View是否属于当前Activity
        String[] viewFieldNames =
                new String[]
                        {"mLastSrvView", "mCurRootView", "mServedView", "mNextServedView"};
        // Each field name is tried on its own and any failure, such as a field absent on this
        // platform version, is swallowed so the rest are still tried; a field is cleared only when
        // it holds a View whose root is this activity's decor root.
        for (String fieldName : viewFieldNames) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(fieldName);
                if (!field.isAccessible())
                    field.setAccessible(true);
                Object obj_get = field.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v = (View) obj_get;
                    if (v.getRootView() == activity.getWindow().getDecorView().getRootView()) {
                        //清空该View
                        field.set(imm, null);
                    }
                }

            } catch (Throwable t) {
            }
        }
    }
}
