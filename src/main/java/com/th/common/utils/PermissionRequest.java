/*
 * Runs runtime permission requests for an Activity or Fragment through a builder: forActivity or
 * forFragment sets the target, permissions and callback fill in the request, and request executes
 * it. request loads the manifest's requested permissions once into a shared set, reports denial if
 * any asked permission is not declared, reports granted if all are already held, and otherwise
 * asks the system only for the missing ones under a fresh request code, storing the callback in a
 * static map. The host must forward its permission result to the static
 * onRequestPermissionsResult, which removes the callback and reports the outcome.
 */
package com.th.common.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class PermissionRequest {

    /**
     * Starts at 0 and is incremented before use, so the first request code is 1; shared by all
     * requests in the process.
     */
    public static AtomicInteger requestCodeCounter = new AtomicInteger(0);

    /**
     * Callbacks waiting for a system result, keyed by request code; an entry is removed when its
     * result arrives.
     */
    public static SparseArray<PermissionCallback> pendingCallbacks = new SparseArray<>();

    public Object target;
    public String[] permissions;
    public PermissionCallback callback;

    /**
     * Null until loadDeclaredPermissions first runs, then reused for every request.
     */
    public static Set<String> declaredPermissions;

    public PermissionRequest(Object target) {
        this.target = target;
    }

    public static int nextRequestCode() {
        return requestCodeCounter.incrementAndGet();
    }

    public static Activity getActivity2(Object target) {
        Activity activity = null;
        if (target != null) {
            if (target instanceof Activity) {
                activity = (Activity) target;
            } else if (target instanceof Fragment) {
                // A Fragment not attached to an Activity returns null here, which request treats
                // as unsupported.
                activity = ((Fragment) target).getActivity();
            }
        }
        return activity;
    }

    public static List<String> getDeniedPermissions(Context context, String[] permissions) {
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }
        return deniedList;
    }

    public static synchronized void loadDeclaredPermissions(Context context) {
        if (declaredPermissions == null) {
            declaredPermissions = new HashSet<>();
            // If the package lookup fails the set stays empty, so every later request reports
            // denial.
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
                String[] permissions = packageInfo.requestedPermissions;
                Collections.addAll(declaredPermissions, permissions);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionCallback callback = pendingCallbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        pendingCallbacks.remove(requestCode);

        // An empty result array, as when the request is interrupted, counts as denial.
        if (grantResults.length == 0) {
            callback.onDenied();
            return;
        }

        // One denied permission denies the whole request; onGranted runs only when every result is
        // granted.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied();
                return;
            }
        }

        callback.onGranted();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions2(Object target, String[] permissions, int requestCode) {
        if (target instanceof Activity) {
            ((Activity) target).requestPermissions(permissions, requestCode);
        } else if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(permissions, requestCode);
        }
    }

    public static PermissionRequest forActivity(@NonNull Activity activity) {
        return new PermissionRequest(activity);
    }

    public static PermissionRequest forFragment(@NonNull Fragment fragment) {
        return new PermissionRequest(fragment);
    }

    public PermissionRequest permissions(@NonNull String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * permissions must be set before this call, since the loop below reads the array directly.
     */
    public void request() {
        Activity activity = getActivity2(target);
        if (activity != null) {
            loadDeclaredPermissions(activity);

            // a permission missing from the manifest can never be granted
            for (String permission : permissions) {
                if (!declaredPermissions.contains(permission)) {
                    if (callback != null) {
                        callback.onDenied();
                    }
                    return;
                }
            }

            List<String> deniedList = getDeniedPermissions(activity, permissions);
            if (deniedList.isEmpty()) {
                if (callback != null) {
                    callback.onGranted();
                }
            } else {
                String[] deniedPermissions = deniedList.toArray(new String[deniedList.size()]);
                int requestCode = nextRequestCode();
                requestPermissions2(target, deniedPermissions, requestCode);
                // A null callback is stored too; the result handler then finds nothing and
                // returns.
                pendingCallbacks.put(requestCode, callback);
            }
        } else {
            throw new IllegalArgumentException(target.getClass().getName() + " is not supported");
        }
    }

    public PermissionRequest callback(@Nullable PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

}
