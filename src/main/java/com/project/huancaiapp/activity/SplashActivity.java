/*
 * Shows the splash screen and, one second later, opens either the main screen or the login-choice
 * screen, depending on whether DeviceSessionManager reports a logged-in user. It then finishes
 * itself. onCreate starts this delay through initData, unless the intent carries
 * FLAG_ACTIVITY_BROUGHT_TO_FRONT, in which case the activity finishes at once. While the delay
 * runs, a background task resets several SharedPrefs flags, posts a splash event or clears device
 * attributes, and rewrites stored DIY mode records. onDestroy removes a still-pending GO_HOME
 * message so that navigation is not delivered after the activity is destroyed.
 */
package com.project.huancaiapp.activity;

import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.project.huancaiapp.R;
import com.project.huancaiapp.databinding.ActivitySplashBinding;
import com.th.common.base.BaseBindingActivity;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.DiyAddModeData;
import com.th.common.storage.DBManager;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.ThreadUtils;
import com.th.common.utils.firebase.FirebaseUtils;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.support.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RouterAnno(hostAndPath = "app/splash")
public class SplashActivity extends BaseBindingActivity<ActivitySplashBinding> {
    /**
     * Message code that makes handleMessage call goHome; it is both sent and removed by this code.
     */
    private static final int GO_HOME = 1;
    /**
     * Delay in milliseconds before GO_HOME is delivered.
     */
    private static final int TIME =1000;

    /**
     * The handler is bound to the main looper, so goHome, with its startActivity and finish calls,
     * runs on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GO_HOME) {
                goHome();
            }
        }
    };

    @Override
    public boolean isCheckNetWork() {
        return false;
    }

    @Override
    public ActivitySplashBinding initViewBinding() {
        return ActivitySplashBinding.inflate(getLayoutInflater());
    }


    /**
     * Picks the destination from the session's login state. finish() takes the splash off the back
     * stack so Back does not return to it.
     */
    private void goHome() {
        boolean isLoggedIn = DeviceSessionManager.getInstance().isUserLoggedIn();
        if (isLoggedIn) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, SelectLoginActivity.class));
        }
        finish();
    }

    private void initData() {
        int r1 = R.drawable.fast_splash;
        int r2 = R.drawable.fast_logo;
        new StringBuilder().append("r1=").append(r1).append(", r2=").append(r2);
        // GO_HOME is queued before the background task starts, so navigation happens after TIME
        // whether or not the task has finished; the task's onSuccess does nothing.
        handler.sendEmptyMessageDelayed(GO_HOME, TIME);

        ThreadUtils.executeAsync(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // A set shaking flag posts EVENT_SPLASH_CREATEED on EventBus for its subscribers;
                // otherwise the shared deviceAttributes collection is cleared.
                if (DeviceSessionManager.getInstance().isShaking()) {
                    LogUtil.loge(TAG, "---要进行Alexa绑定---");
                    EventBus.getDefault().post(new BlueMessage("EVENT_SPLASH_CREATEED"));
                } else {
                    DeviceSessionManager.getInstance().deviceAttributes.clear();
                }
                // These preference flags are reset to the same fixed values on every launch that
                // reaches initData.
                SharedPrefs.setBooleanValue("establishJump", false);
                SharedPrefs.setBooleanValue("startWifiConfig", false);
                SharedPrefs.setBooleanValue("sfCloseOnceFindNewDevice", true);
                SharedPrefs.setBooleanValue("SF_AUTO_CONNECT_BLE_TIP", true);
                SharedPrefs.setBooleanValue("SF_FIND_NEW_DEVICE_AFTER_SYNC", false);

                // Runs on the background thread, so the database reads and updates stay off the UI
                // thread.
                updateDiyIcons();
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }
        });

    }

    private void updateDiyIcons() {
        List<String> net = new ArrayList<>();
        for (int index = 1; index <= 33; index++) {
            net.add("file:///android_asset/hc_cover/cover_" + index + ".gif");
        }
        List<DiyAddModeData> diyAddModeData = DBManager.get().getDiyAddModeDataDao().loadAll();
        Random random = new Random();
        for (DiyAddModeData data : diyAddModeData) {
            String diyIcon = data.getDiyIcon();
            // A record with no colorIndex gets one zero per color (for example, 3 colors give [0,
            // 0, 0]) and is always written back. Records that already have a colorIndex are
            // written back only when their icon changed.
            if (data.getColorIndex() == null) {
                List<Integer> colors = data.getColor();
                List<Integer> colorIndex = new ArrayList<>();
                for (int i = 0; i < colors.size(); i++) {
                    colorIndex.add(0);
                }
                data.setColorIndex(colorIndex);
                if (!TextUtils.isEmpty(diyIcon) && diyIcon.startsWith("https://")) {
                    data.setDiyIcon(net.get(random.nextInt(33)));
                }
                DBManager.get().getDiyAddModeDataDao().update(data);
            } else {
                if (!TextUtils.isEmpty(diyIcon) && diyIcon.startsWith("https://")) {

                    data.setDiyIcon(net.get(random.nextInt(33)));
                    DBManager.get().getDiyAddModeDataDao().update(data);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tracking runs before the flag check, so a launch that finishes immediately is still
        // recorded.
        FirebaseUtils.INSTANCE.trackActivity(getLocalClassName());
        // 带有 FLAG_ACTIVITY_BROUGHT_TO_FRONT 时直接结束启动页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        initData();
    }

    @Override
    public void onDestroy() {
        handler.removeMessages(GO_HOME);
        super.onDestroy();
    }
}
