/*
 * Wraps Android runtime permissions in two layers. RxPermissions registers a one-off launcher on
 * the activity's ActivityResultRegistry and turns the system dialog's answer into a single
 * Boolean. request sits on top of it: it checks current grants, routes to a rationale callback
 * when the system asks for one, and only otherwise shows the pre-request hint and launches the
 * system request, mapping the Boolean to granted or denied. The static helpers answer Bluetooth,
 * location and location-service questions without prompting.
 */
package com.th.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.th.common.interfaces.Callback;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Observable;

/**
 * 运行时权限：检查权限，按“已授权 / 被拒绝 / 曾被拒绝需说明 / 请求前提示”四种情况回调，
 * 以及用 Observable 发起系统权限请求
 */
public final class PermissionUtils {

    /**
     * Gives each registration a distinct registry key so overlapping requests do not replace each
     * other's callbacks.
     */
    private static final AtomicInteger REQUEST_KEY = new AtomicInteger();

    private PermissionUtils() {
    }

    public static PermissionUtils getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The holder class defers creating the instance until getInstance is first called.
     */
    private static final class Holder {
        private static final PermissionUtils INSTANCE = new PermissionUtils();
    }

    /**
     * 向系统请求权限，结果（是否全部允许）以 Observable 发出
     */
    public static final class RxPermissions {

        private final ComponentActivity activity;

        RxPermissions(ComponentActivity activity) {
            this.activity = activity;
        }

        /**
         * 发出一次结果：全部允许为 true，否则 false
         */
        public Observable<Boolean> request(String... permissions) {
            // Created lazily: each subscription re-checks the grants and, if needed, launches its
            // own request.
            return Observable.create(emitter -> {
                if (getInstance().areAllPermissionsGranted(activity, permissions)) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                // The launcher is used inside its own callback, so it is passed through this
                // array, filled right after register returns.
                final Object[] holder = new Object[1];
                // Registering with the registry directly, without a LifecycleOwner, is allowed
                // after onCreate, but the launcher must then be unregistered by hand, which both
                // the result callback and the cancellable do.
                ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(
                        "permission_request_" + REQUEST_KEY.incrementAndGet(),
                        new ActivityResultContracts.RequestMultiplePermissions(),
                        (Map<String, Boolean> result) -> {
                            // An empty result, as when the request is dismissed without answers,
                            // counts as denied.
                            boolean allGranted = !result.isEmpty();
                            for (Boolean granted : result.values()) {
                                if (!Boolean.TRUE.equals(granted)) {
                                    allGranted = false;
                                    break;
                                }
                            }
                            ((ActivityResultLauncher<?>) holder[0]).unregister();
                            emitter.onNext(allGranted);
                            emitter.onComplete();
                        });
                holder[0] = launcher;
                // If the activity is destroyed first, the stream completes without emitting, so
                // subscribers see no value at all.
                LifecycleEventObserver observer = (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        emitter.onComplete();
                    }
                };
                activity.getLifecycle().addObserver(observer);
                // Runs on dispose and after completion, removing the lifecycle observer and the
                // launcher.
                emitter.setCancellable(() -> {
                    activity.getLifecycle().removeObserver(observer);
                    launcher.unregister();
                });
                launcher.launch(permissions);
            });
        }
    }

    public RxPermissions getRxPermissionsForActivity(ComponentActivity activity) {
        return new RxPermissions(activity);
    }

    public RxPermissions getRxPermissionsForFragment(Fragment fragment) {
        // requireActivity throws if the fragment is not attached.
        return new RxPermissions(fragment.requireActivity());
    }

    /**
     * @param granted      权限已全部允许
     * @param denied       请求后仍有权限被拒绝
     * @param firstDenied  权限曾被拒绝过，需要先向用户说明，由调用方再次请求
     * @param beforeRequest 发起系统请求前（展示权限用途提示）
     */
    public void requestPermissionsFromActivity(ComponentActivity activity, Callback granted, Callback denied,
                                               Callback firstDenied, Callback beforeRequest, String... permissions) {
        request(activity, granted, denied, firstDenied, beforeRequest, permissions);
    }

    public void requestPermissionsFromFragment(Fragment fragment, Callback granted, Callback denied,
                                               Callback firstDenied, Callback beforeRequest, String... permissions) {
        request(fragment.requireActivity(), granted, denied, firstDenied, beforeRequest, permissions);
    }

    private void request(ComponentActivity activity, Callback granted, Callback denied,
                         Callback firstDenied, Callback beforeRequest, String... permissions) {
        // With everything already granted, no hint or dialog is shown.
        if (areAllPermissionsGranted(activity, permissions)) {
            granted.invoke();
            return;
        }
        // A permission still missing that the system says needs a rationale stops the flow at
        // firstDenied without any system request; e.g. camera granted and microphone refused once
        // before ends here.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                firstDenied.invoke();
                return;
            }
        }
        beforeRequest.invoke();
        // If the activity is destroyed before an answer, neither granted nor denied runs, since
        // the stream completes empty.
        new RxPermissions(activity).request(permissions).subscribe(allGranted -> {
            if (allGranted) {
                granted.invoke();
            } else {
                denied.invoke();
            }
        });
    }

    /**
     * An empty permission list counts as all granted.
     */
    public boolean areAllPermissionsGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Android 12 起需要附近设备权限（连接 + 扫描），更早的系统安装即有蓝牙权限
     */
    public static boolean hasBluetoothPermission(Context context) {
        // On API 31 and later, both scan and connect must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return getInstance().areAllPermissionsGranted(context,
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        }
        return true;
    }

    /**
     * 能否扫描蓝牙：Android 12 起需要扫描权限，更早的系统需要定位权限
     */
    public static boolean hasScanPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return getInstance().areAllPermissionsGranted(context, Manifest.permission.BLUETOOTH_SCAN);
        }
        return hasLocationPermission(context);
    }

    public static boolean hasLocationPermission(Context context) {
        // Either fine or coarse location is enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 定位服务是否打开（GPS 或网络定位）
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        // Checks that location services are switched on, not that the app may use them.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
