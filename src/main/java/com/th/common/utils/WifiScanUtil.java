/*
 * Runs Wi-Fi scans through WifiManager and hands a filtered, deduplicated, strongest-first list to
 * one ScanListener. Callers register scanReceiver with registerReceiver2 and set the listener
 * before scanning, because the receiver calls the listener without a null check; unregister undoes
 * registration. initiateScan allows a scan only when over 10 seconds have passed since the last
 * successful start, and otherwise posts a too-frequent event and schedules startScan after
 * SCAN_TIMEOUT_MS on the main thread. A successful broadcast runs handleScanResults, which
 * filters, sorts, stores and delivers the results.
 */
package com.th.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.th.common.CaiApplication;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.WiFiScanInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

public class WifiScanUtil {

    public interface ScanListener {

        void onScanResult(List<WiFiScanInfo> scanResults);

        void onScanFail();
    }

    public static final String TAG = "WifiScanUtil";

    public static WifiScanUtil instance;

    public final WifiManager mWifiManager;

    public WiFiScanInfo selectedInfo;

    public List<WiFiScanInfo> mScanResults = new ArrayList<>();

    public ScanListener scanListener;

    /**
     * Set only when WifiManager.startScan accepts the request, so a refused start does not count
     * toward the 10-second limit.
     */
    public long lastScanTime = 0L;

    public Disposable timeoutDisposable;

    public static final long SCAN_TIMEOUT_MS = 8000;

    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE
    };

    public WifiScanUtil() {
        mWifiManager = (WifiManager) CaiApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiScanUtil getInstance() {
        if (instance == null) {
            synchronized (WifiScanUtil.class) {
                instance = new WifiScanUtil();
            }
        }
        return instance;
    }

    public final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            boolean success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
            if (success) {
                handleScanResults();
            } else {
                // A broadcast with EXTRA_RESULTS_UPDATED false reports failure; scanListener must
                // already be set.
                scanListener.onScanFail();
                // 扫描未成功
            }
        }
    };

    public final void initiateScan() {

        long currentTime = System.currentTimeMillis();
        new StringBuilder().append("initiateWiFiScan----currentTime=").append(currentTime)
                .append(",lastScanTime=").append(lastScanTime);
        // Example: last start at 1000 ms and now 9000 ms gives 8000, not over 10000, so the scan
        // is deferred and retried about 8 s later.
        if (currentTime - lastScanTime > 10 * 1000) {

            startScan();
        } else {
            new StringBuilder().append("Scan is too frequent, please try again later.--mScanResults.size=")
                    .append(mScanResults.size());
            EventBus.getDefault().post(new BlueMessage("EVENT_WIFI_SCAN_TO_FREQUENT"));
            // Disposing any pending timer first keeps repeated throttled calls down to one
            // scheduled retry.
            cancelTimeout();

            // 扫描过于频繁，延时后再扫描一次
            timeoutDisposable = Observable.timer(SCAN_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onScanTimeout);
        }
    }

    /**
     * The timer's value is ignored; the retry simply calls startScan on the main thread.
     */
    public final void onScanTimeout(Long timeout) throws Throwable {

        startScan();
    }

    public final void startScan() {

        // Cancelling here stops a scheduled retry from starting a second scan after a direct one.
        cancelTimeout();
        long currentTime = System.currentTimeMillis();
        // 清空筛选结果
        deduplicatedResults.clear();
        // 触发扫描
        boolean scanSuccess = mWifiManager.startScan();
        if (scanSuccess) {
            lastScanTime = currentTime;
        } else {
            new StringBuilder().append("Scan failed to start.--mScanResults.size=").append(mScanResults.size());
            EventBus.getDefault().post(new BlueMessage("EVENT_WIFI_SCAN_FAIL"));
        }
    }

    public final void cancelTimeout() {
        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
        }
    }

    /**
     * Keyed by SSID; cleared at the start of each scan and on register/unregister, so it keeps
     * entries across broadcasts until the next clear.
     */
    public final Map<String, WiFiScanInfo> deduplicatedResults = new HashMap<>();

    @SuppressLint("MissingPermission")
    public final void handleScanResults() {

        List<ScanResult> scanResults = mWifiManager.getScanResults();
        List<WiFiScanInfo> filterScanResults = filterAndDeduplicate(scanResults);

        // The list comes from HashMap values in no set order, so it is sorted here, e.g. -40 dBm
        // before -70 dBm.
        filterScanResults.sort((d1, d2) -> compareByRssi(d1, d2));

        this.mScanResults = filterScanResults;
        scanListener.onScanResult(filterScanResults);
    }

    public static int compareByRssi(WiFiScanInfo d1, WiFiScanInfo d2) {
        return Integer.compare(d2.getRssi(), d1.getRssi());
    }

    public List<WiFiScanInfo> getScanResults() {
        return mScanResults;
    }

    public List<WiFiScanInfo> filterAndDeduplicate(List<ScanResult> scanResults) {

        // 遍历扫描结果，使用SSID作为键进行去重和信号强度筛选
        for (ScanResult result : scanResults) {

            // 过滤掉信号太弱的Wi-Fi
            if (TextUtils.isEmpty(result.SSID) || result.level <= -85) {
                // Hidden networks with an empty SSID and signals at or below -85 dBm are skipped:
                // -85 is dropped, -84 kept.
                continue;
            }
            WiFiScanInfo info = deduplicatedResults.get(result.SSID);

            // 如果不存在相同SSID的结果，直接添加到Map中
            boolean shouldAdd = (info == null);
            // The first result seen for an SSID fixes its level, capabilities and BSSID; later
            // results with that SSID, even stronger ones, only update the frequency.
            if (shouldAdd) {
                info = new WiFiScanInfo(result.SSID, result.level,
                        result.capabilities);
                info.setBssid(result.BSSID);
                deduplicatedResults.put(result.SSID, info);
            }
            info.setFrequency(result.frequency);
            new StringBuilder().append("filterAndDeduplicateScanResults---").append(info.toString());
        }
        // 将Map中的值转换为列表以返回去重和筛选后的Wi-Fi列表
        return new ArrayList<>(deduplicatedResults.values());
    }

    public void setSelectedInfo(WiFiScanInfo selectedInfo) {
        this.selectedInfo = selectedInfo;
    }

    public WiFiScanInfo getSelectedInfo() {
        return selectedInfo;
    }

    public void scanIfWifiEnabled() {

        if (mWifiManager.isWifiEnabled()) {
            // Wi-Fi已开启, 扫描
            this.initiateScan();
        } else {
            // Wi-Fi未开启
        }
    }

    public boolean isWifiEnabled() {

        return mWifiManager != null ? mWifiManager.isWifiEnabled() : false;
    }

    public void registerReceiver2() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        CaiApplication.getInstance().registerReceiver(scanReceiver, intentFilter);
        deduplicatedResults.clear();
        mScanResults = new ArrayList<>();
    }

    public void registerScanListener(ScanListener scanListener) {

        this.scanListener = scanListener;
    }

    public void requestLocationPermission(Activity activity) {

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // All three permissions are requested when fine location is missing; the answer
            // arrives in the activity with request code 1001.
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 1001);
        }
    }

    public boolean is5GHz(ScanResult scanResult) {

        // Bounds are exclusive: 5180 MHz gives true, 2437 MHz false.
        return scanResult.frequency > 4900 && scanResult.frequency < 5900;
    }

    /**
     * Must follow registerReceiver2, as Android throws IllegalArgumentException when unregistering
     * a receiver that is not registered.
     */
    public void unregister() {

        cancelTimeout();
        CaiApplication.getInstance().unregisterReceiver(scanReceiver);
        deduplicatedResults.clear();
        mScanResults = new ArrayList<>();
    }
}
