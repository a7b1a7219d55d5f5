// Stand-in for the XiaoJinZi Component router runtime (com.xiaojinzi.component), which no registry
// serves: written from the calls in the tree (CaiApplication, the generated route tables, RouterUtil).
package com.xiaojinzi.component;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Holds the configuration and keeps track of the activities, so a route started without a caller opens from the top one. */
public final class Component {

    private static Config sConfig;
    private static boolean sDebug;
    private static final List<WeakReference<Activity>> ACTIVITIES = new ArrayList<>();

    private Component() {
    }

    public static void init(boolean isDebug, Config config) {
        if (config == null) {
            throw new NullPointerException("config");
        }
        sDebug = isDebug;
        if (sConfig == null || sConfig.getApplication() != config.getApplication()) {
            // A new Application (a new process) starts with no activities of its own.
            synchronized (ACTIVITIES) {
                ACTIVITIES.clear();
            }
            config.getApplication().registerActivityLifecycleCallbacks(new ActivityTracker());
        }
        sConfig = config;
    }

    public static Config getConfig() {
        if (sConfig == null) {
            throw new IllegalStateException("Component.init(...) has not been called");
        }
        return sConfig;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    /** The most recently created activity that is still alive and not finishing, or null. */
    public static Activity getTopActivity() {
        synchronized (ACTIVITIES) {
            for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
                Activity activity = ACTIVITIES.get(i).get();
                if (activity != null && !activity.isFinishing()) {
                    return activity;
                }
            }
        }
        return null;
    }

    private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (ACTIVITIES) {
                ACTIVITIES.add(new WeakReference<>(activity));
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The resumed activity moves to the top.
            synchronized (ACTIVITIES) {
                remove(activity);
                ACTIVITIES.add(new WeakReference<>(activity));
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (ACTIVITIES) {
                remove(activity);
            }
        }

        private void remove(Activity activity) {
            for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
                Activity a = ACTIVITIES.get(i).get();
                if (a == null || a == activity) {
                    ACTIVITIES.remove(i);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
