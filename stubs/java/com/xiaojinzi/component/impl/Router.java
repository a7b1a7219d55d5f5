// Stand-in for the XiaoJinZi Component navigation API (com.xiaojinzi.component.impl.Router), which
// no registry serves: looks the "host/path" up in the route tables that ModuleManager registered and
// starts the activity the route names, with the extras and request code the caller gave.
package com.xiaojinzi.component.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.bean.RouterBean;
import com.xiaojinzi.component.impl.application.ModuleManager;
import com.xiaojinzi.component.support.Action;

public final class Router {

    private static final String TAG = "Router";

    private Router() {
    }

    /** Starts from the top activity (or the application, in a new task). */
    public static Navigator with() {
        return new Navigator(null, null);
    }

    public static Navigator with(Context context) {
        return new Navigator(context, null);
    }

    public static Navigator with(Fragment fragment) {
        return new Navigator(null, fragment);
    }

    public static ProxyIntentBuilder newProxyIntentBuilder() {
        return new ProxyIntentBuilder();
    }

    private static Class<?> targetOf(String hostAndPath) {
        if (hostAndPath == null) {
            throw new IllegalStateException("no host/path given");
        }
        String url = Component.getConfig().getDefaultScheme() + "://" + hostAndPath;
        RouterBean bean = ModuleManager.getInstance().findRouterBean(url);
        if (bean == null || bean.getTargetClass() == null) {
            throw new IllegalStateException("no route registered for " + url);
        }
        return bean.getTargetClass();
    }

    public static final class Navigator {
        private final Context context;
        private final Fragment fragment;
        private final Bundle extras = new Bundle();
        private String hostAndPath;
        private Integer requestCode;
        private Action beforeAction;
        private Action afterAction;

        private Navigator(Context context, Fragment fragment) {
            this.context = context;
            this.fragment = fragment;
        }

        public Navigator hostAndPath(String hostAndPath) {
            this.hostAndPath = hostAndPath;
            return this;
        }

        public Navigator putAll(Bundle bundle) {
            if (bundle != null) {
                extras.putAll(bundle);
            }
            return this;
        }

        public Navigator requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Navigator beforeAction(Action action) {
            this.beforeAction = action;
            return this;
        }

        public Navigator afterAction(Action action) {
            this.afterAction = action;
            return this;
        }

        /** Starts the page now; a missing route or caller throws. Off the main thread it is posted there. */
        public void forward() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(this::navigate);
                return;
            }
            start();
        }

        /** Like forward, but a failure is logged and reported as false instead of thrown. */
        public boolean navigate() {
            // This returns a plain boolean, and true when the call is only posted, whereas the
            // library's navigate returns a disposable handle for the navigation.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(this::navigate);
                return true;
            }
            try {
                start();
                return true;
            } catch (RuntimeException e) {
                Log.e(TAG, "navigation to " + hostAndPath + " failed", e);
                return false;
            }
        }

        private void start() {
            // Only the target class is read from the route; the library also runs the page's
            // interceptors before starting it, which this stub skips.
            Class<?> target = targetOf(hostAndPath);
            Context from = fragment != null ? fragment.requireContext()
                    : context != null ? context : Component.getTopActivity();
            if (from == null) {
                from = Component.getConfig().getApplication();
            }
            Intent intent = new Intent(from, target).putExtras(extras);
            if (fragment == null && !(from instanceof Activity)) {
                if (requestCode != null) {
                    throw new IllegalStateException("a request code needs an Activity or a Fragment to start from");
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (beforeAction != null) {
                beforeAction.run();
            }
            if (fragment != null) {
                if (requestCode != null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    fragment.startActivity(intent);
                }
            } else if (requestCode != null) {
                ((Activity) from).startActivityForResult(intent, requestCode);
            } else {
                from.startActivity(intent);
            }
            if (afterAction != null) {
                afterAction.run();
            }
        }
    }

    /** Builds an Intent for the page of a route, e.g. for a notification's PendingIntent. */
    public static final class ProxyIntentBuilder {
        private final Bundle extras = new Bundle();
        private String host;
        private String path;
        private String hostAndPath;

        private ProxyIntentBuilder() {
        }

        public ProxyIntentBuilder hostAndPath(String hostAndPath) {
            this.hostAndPath = hostAndPath;
            return this;
        }

        public ProxyIntentBuilder host(String host) {
            this.host = host;
            return this;
        }

        public ProxyIntentBuilder path(String path) {
            this.path = path;
            return this;
        }

        public ProxyIntentBuilder putBoolean(String key, boolean value) {
            extras.putBoolean(key, value);
            return this;
        }

        public Intent buildProxyIntent() {
            String route = hostAndPath;
            if (route == null && host != null && path != null) {
                route = host + "/" + (path.startsWith("/") ? path.substring(1) : path);
            }
            // This Intent opens the page class directly; the library's proxy Intent opens its own
            // proxy activity, which runs the route when started.
            Intent intent = new Intent(Component.getConfig().getApplication(), targetOf(route));
            intent.putExtras(extras);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
    }
}
