/*
 * Obtains the device location through the fused location provider and turns it into an address.
 * fetchLastLocation first delivers any cached fix, then always asks for one fresh high-accuracy
 * update. Each fix passes through handleLocation, which stores it, starts reverse geocoding and
 * notifies the single listener. Geocoding runs on an I/O thread and returns on the main thread,
 * where the address is kept and its upper-cased country code saved to shared preferences. The
 * listener can therefore be called twice per fetch, once for the cached fix and once for the fresh
 * one.
 */
package com.th.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.th.common.CaiApplication;

import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LocationHelper {
    // 回调接口
    public interface OnLocationListener {
        void onLocation(Location location);
    }

    public static LocationHelper instance;
    /**
     * Assigned only in fetchLastLocation; requestSingleUpdate and locationCallback use it, so they
     * need a prior fetch.
     */
    public FusedLocationProviderClient locationClient;
    public final String tag = "LocationUtils";

    public LocationHelper() {
    }

    /**
     * The whole check-and-create runs under the class lock, so concurrent first calls get one
     * instance.
     */
    public static LocationHelper getInstance() {
        synchronized (LocationHelper.class) {
            if (instance == null) {
                instance = new LocationHelper();
            }
            return instance;
        }
    }

    /**
     * Single listener; setListener replaces the previous one, and null turns notification off.
     */
    public OnLocationListener listener;

    public void setListener(OnLocationListener listener) {
        this.listener = listener;
    }

    public void fetchLastLocation(Context context) {
        // Either fine or coarse permission suffices; with neither the call does nothing and the
        // listener is not called.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient = LocationServices.getFusedLocationProviderClient(context);
            int googlePlayServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            new StringBuilder().append("---谷歌play服务状态--").append(googlePlayServicesStatus);
            // 先尝试 getLastLocation
            locationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // A null cached fix is skipped, but the fresh request below is made either
                    // way.
                    if (location != null) {
                        new StringBuilder().append("---getLastLocation--").append(location);
                        handleLocation(location);
                    }
                    // 再发起一次单次更新
                    requestSingleUpdate();
                }
            });
        }
    }

    public final void requestSingleUpdate() {
        // A 5000 ms interval with setMaxUpdates(1) asks for a single high-accuracy fix, delivered
        // on the main looper.
        LocationRequest locationRequest = new LocationRequest.Builder(5000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setMaxUpdates(1)
                .build();

        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    public final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            // Uses only the first location of a batch and unregisters even when the batch is
            // empty, so each request yields at most one handled fix.
            if (!locationResult.getLocations().isEmpty()) {
                Location location = locationResult.getLocations().get(0);
                new StringBuilder().append("---onLocationResult--").append(location);
                handleLocation(location);
            }
            locationClient.removeLocationUpdates(locationCallback); // ✅ 一次性请求，获取后就停
        }
    };

    /**
     * Geocoding takes the application's current activity as its context, looked up on each fix.
     */
    public final void handleLocation(Location location) {
        lastLocation = location;
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        new StringBuilder().append("纬度：").append(latitude).append("，经度：").append(longitude);

        // ✅ 更新完成，反向地理编码
        fetchAddress(CaiApplication.getInstance().getCurrentActivity(), location);

        if (listener != null) {
            listener.onLocation(location);
        }
    }

    public Address lastAddress;
    public Location lastLocation;

    public Address getLastAddress() {
        return lastAddress;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    @SuppressLint("CheckResult")
    public void fetchAddress(Context context, Location location) {
        // reverseGeocode emits one onNext or one onError and never onComplete; the blocking
        // Geocoder call runs on the io scheduler and the outcome is handled on the main thread.
        Observable.create(emitter -> reverseGeocode(location, context, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onAddressResult,   // 成功回调
                        this::onAddressError     // 错误回调
                );
    }

    /**
     * Asks Geocoder in Locale.US for at most one match; a null location, a null or empty result
     * and any exception from Geocoder all reach the emitter as errors.
     */
    public static void reverseGeocode(Location location, Context context, ObservableEmitter emitter) throws Throwable {
        try {
            if (location != null) {
                Geocoder geocoder = new Geocoder(context, Locale.US);
                List<Address> addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addressList != null && !addressList.isEmpty()) {
                    // 使用地址信息
                    emitter.onNext(addressList.get(0));
                } else {
                    emitter.onError(new Exception("No address found"));
                }
            } else {
                emitter.onError(new Exception("Location is null"));
            }
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * Only the country code is persisted, upper-cased with Locale.ROOT under
     * sfLocationCountryCode, and the stored value is left as it was when the address has none.
     */
    public final void onAddressResult(Object address) throws Throwable {
        lastAddress = (Address) address;
        new StringBuilder().append("获取地址信息：").append(lastAddress);
        // 获取国家代码和名称
        if (lastAddress.getCountryCode() != null) {
            new StringBuilder().append("国家代码:").append(lastAddress.getCountryCode());
            SharedPrefs.setStringValue("sfLocationCountryCode",lastAddress.getCountryCode().toUpperCase(Locale.ROOT));
        }
        if (lastAddress.getCountryName() != null) {
            new StringBuilder().append("国家名称:").append(lastAddress.getCountryName());
        }
        if (lastAddress.getSubAdminArea() != null) {
            new StringBuilder().append("区:").append(lastAddress.getSubAdminArea());
        }
        if (lastAddress.getAdminArea() != null) {
            new StringBuilder().append("省:").append(lastAddress.getAdminArea());
        }
        if (lastAddress.getLocality() != null) {
            new StringBuilder().append("市:").append(lastAddress.getLocality());
        }
        String detailedAddress =lastAddress.getAddressLine(0);
        new StringBuilder().append("详细地址: ").append(detailedAddress);
    }

    /**
     * Errors leave lastAddress and the stored country code unchanged.
     */
    public final void onAddressError(Throwable throwable) throws Throwable {
        new StringBuilder().append("getAddress Error: ").append(throwable.getMessage());
    }
}
