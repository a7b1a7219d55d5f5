/*
 * Abstract activity base that inflates a ViewBinding, fills a shared title bar and warning strip
 * from views found by id, and hosts loading, device-connect and send-data dialogs. onCreate builds
 * and sets the binding before it registers with EventBus, styles the status bar and wires the
 * title bar. Subclasses supply the layout through initViewBinding and adjust the page by
 * overriding hooks that return flags or resource ids. BlueMessage events from the bus drive the
 * warning strip, the humiture warning dialog and the send-data dialog's reply check.
 * checkWarningView picks the strip's state from BleManager and the application-wide initDone flag.
 * isPaused, set in onPause and cleared in onResume, keeps new dialogs from opening while the page
 * is in the background, and a resume after a pause rechecks the network.
 */
package com.th.common.base;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.clj.fastble.BleManager;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.listener.OnHttpListener;
import com.th.common.CaiApplication;
import com.th.common.R;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.EventBusMessage;
import com.th.common.bean.HumitureWarningPush;
import com.th.common.dialog.HumitureRemindDialog;
import com.th.common.dialog.PermissionDenialTipsDialog;
import com.th.common.dialog.PermissionFirstDenialTipsDialog;
import com.th.common.dialog.PermissionTipsDialog;
import com.th.common.dialog.SendDataDialog;
import com.th.common.utils.AppUtils;
import com.th.common.utils.CheckNetUtil;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.Objects;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseBindingActivity<VB extends ViewBinding> extends AppCompatActivity implements OnHttpListener<Object> {
    /**
     * Set in onCreate, so startVibrate depends on onCreate having run.
     */
    private Vibrator mVibrator;
    protected String TAG = getClass().getSimpleName();
    /**
     * True from onPause until the next onResume. It blocks showLoading, showConnectLoading and the
     * humiture dialog, and lets onResume tell a return from the background apart from the first
     * start.
     */
    protected boolean isPaused = false;
    protected PermissionFirstDenialTipsDialog permissionFirstDenialTipsDialog;
    public PermissionDenialTipsDialog permissionDenialTipsDialog;
    public PermissionTipsDialog permissionTipsDialog;
    /**
     * Passed to showWarningView, where any value other than WARNING_TYPE_BLE takes the
     * network-warning branch.
     */
    public final int WARNING_TYPE_BLE = 1;
    public final int WARNING_TYPE_NET = 2;
    /**
     * Assigned once in onCreate from initViewBinding, before setContentView.
     */
    public VB mBinding;
    /**
     * Looked up by id in initTitleBar and stays null when the layout has no such view. The warning
     * methods do nothing with the strip in that case.
     */
    private View mWarningTpiView;
    /**
     * Shared by showLoading, forceShowLoading and dismissLoading, so at most one loading dialog is
     * tracked at a time.
     */
    private AlertDialog mLoadingDialog;
    /**
     * Created once by showConnectLoading and reused on later calls until dismissConnectLoading
     * clears it.
     */
    private AlertDialog mConnectBleDialog;
    private SendDataDialog mSendDataDialog;
    private HumitureRemindDialog humitureRemindDialog;
    /**
     * Set at the end of onCreate. showLoading builds its dialog from this reference, so it must
     * not be called before that point.
     */
    private WeakReference<Activity> mActivity;
    public void showLoading() {
        showLoading("",false);
    }

    /**
     * Shows the loading dialog with empty text, and the back key stays blocked.
     */
    public void forceShowLoading() {
        forceShowLoading("", false);
    }

    /**
     * Unlike showLoading, this ignores isPaused, the lifecycle state and any dialog already
     * showing. It dismisses the current dialog and builds a new one on every call, so the text
     * always changes.
     */
    public void forceShowLoading(String text,boolean isCancelAble) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = DialogUtils.INSTANCE.loadingDialog(this,text);
        mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Returns true, which consumes the key, only when isCancelAble is not set and the key
                // is back. Every other key goes on to the dialog's own handling.
                return !isCancelAble && keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull EventBusMessage msg) {}




    public void showLoading(String text) {
        showLoading(text,false);
    }

    /**
     * Returns without a new dialog when the activity is finishing or destroyed, or while it is
     * paused.
     */
    public void showLoading(String text, boolean isCancelAble) {
        if (isFinishing() || isDestroyed()) return;
        if(isPaused) return;
        // A dialog that is already up is kept as it is. For example, calling showLoading("Saving")
        // while a "Loading" dialog shows returns here, and "Loading" stays on screen. A dialog
        // that exists but is hidden gets replaced.
        if (Objects.nonNull(mLoadingDialog) && mLoadingDialog.isShowing()) {
            return;
        }
        mLoadingDialog = DialogUtils.INSTANCE.loadingDialog(mActivity.get(), text);
        mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                return !isCancelAble && keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }


    /**
     * onStart and onEnd only pass through to the listener interface's default behaviour.
     */
    @Override
    public void onStart(Call call) {
        OnHttpListener.super.onStart(call);
    }

    @Override
    public void onSucceed(Object result) {

    }

    /**
     * Only prints the stack trace, so a page must override this to show a failure to the user.
     */
    @Override
    public void onFail(Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onEnd(Call call) {
        OnHttpListener.super.onEnd(call);
    }

    /**
     * Runs on the main thread and dispatches on the message's string type. A null type is ignored,
     * and types not listed here fall through with no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull BlueMessage msg) {
        if(Objects.isNull(msg.getType())) return ;
        switch (msg.getType()) {
            // Lets the send-data dialog check the device reply and close itself, but only while
            // the activity is still alive.
            case "EVENT_BLE_DATA_REPLY": {
                if(Objects.nonNull(mSendDataDialog)) {
                    if(!isFinishing() && !isDestroyed()) {
                        mSendDataDialog.deviceReplyCheckDismiss();
                    }
                }
                break;
            }

            // Skipped while paused or logged out. A single dialog instance is kept: if it is
            // already showing, only its data is replaced, so a second copy never stacks up.
            case "EVENT_SHOW_HUMITURE_WARNING": {
                if(isPaused) return;
                if(DeviceSessionManager.getInstance().isUserLoggedIn()) {
                    if(Objects.isNull(humitureRemindDialog)) {
                        humitureRemindDialog = new HumitureRemindDialog();
                    }

                    if (!humitureRemindDialog.isFragmentShowed()) {
                        humitureRemindDialog.show(getSupportFragmentManager(),
                                (HumitureWarningPush) msg.getValue());
                    }else {
                        humitureRemindDialog.setHumitureWarningPushData((HumitureWarningPush) msg.getValue());
                    }
                }
                break;
            }

            // Only pages that check the network react. The strip is re-evaluated first, then the
            // page's hook runs.
            case "MSG_EVENT_NET_AVAILABLE": {
                if(isCheckNetWork()) {
                    checkWarningView();
                    doSomethingWhenNetAvailable();
                }
                break;
            }
            case "MSG_EVENT_NET_UNAVAILABLE": {
                if(!isCheckNetWork()) return;
                showWarningView(WARNING_TYPE_NET);
                break;
            }

            // Rerunning the check can hide the Bluetooth warning or replace it with the network
            // warning.
            case "BLE_ON": {
                checkWarningView();
                break;
            }

            // Pages that override showBleWarning to return false never get the Bluetooth strip
            // from this event.
            case "BLE_OFF": {
                if(showBleWarning()) {
                    showWarningView(WARNING_TYPE_BLE);
                }
                break;
            }
        }
    }

    /**
     * Picks the strip's state from three cases: Bluetooth on with initDone set, Bluetooth off, or
     * Bluetooth on with initDone unset. Hiding the strip always goes with
     * onWarningViewShowHeight(0), so the page's layout stays in step with the strip.
     */
    private void checkWarningView() {
        if(Objects.isNull(mWarningTpiView)) return;

        if(BleManager.getInstance().isBlueEnable() && CaiApplication.getInstance().initDone) {
            mWarningTpiView.setVisibility(View.GONE);
            onWarningViewShowHeight(0);
        }else if(!BleManager.getInstance().isBlueEnable()) {
            if(showBleWarning()) {
                showWarningView(WARNING_TYPE_BLE);
            }else if (isCheckNetWork()){
                if(!CaiApplication.getInstance().initDone) {
                    showWarningView(WARNING_TYPE_NET);
                }else {
                    mWarningTpiView.setVisibility(View.GONE);
                    onWarningViewShowHeight(0);
                }
            }else {
                mWarningTpiView.setVisibility(View.GONE);
                onWarningViewShowHeight(0);
            }
        }else {
            // Bluetooth is on but init is not done, so the network is checked again
            // asynchronously. The result is written into the app-wide initDone. For example, a
            // true result sets initDone to true and hides the strip, and later checks on any page
            // then take the first branch without checking again.
            CheckNetUtil.Companion.getInstance().doNetCheckAgain(result -> {
                CaiApplication.getInstance().initDone = result;
                if(result) {
                    mWarningTpiView.setVisibility(View.GONE);
                    onWarningViewShowHeight(0);
                }else {
                    showWarningView(WARNING_TYPE_NET);
                }
            });
        }
    }

    /**
     * Receives 0 whenever the strip is hidden here, and the strip's height after showWarningView.
     * Subclasses can override it to react to the space the strip takes.
     */
    public void onWarningViewShowHeight(int height){}


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //从保存的状态重建时直接关闭页面
        if (savedInstanceState != null && finishWhileSaveInstanceState()) {
            // finish() does not end this method, so the rest of onCreate still runs. The binding
            // is set and EventBus is registered, and onDestroy undoes that later.
            finish();
        }
        //需要过渡动画时使用透明背景
        Intent intent = getIntent();
        // Pages started with this extra get a see-through window and the fade_in enter animation,
        // with no exit animation.
        if (intent.getBooleanExtra("isTransitionAnim", false)) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            overridePendingTransition(R.anim.fade_in, 0); //Activity透明处理
        }

        // Must come before initStatusBar and initTitleBar, because both look up views by id in the
        // content view set here.
        mBinding = initViewBinding();
        setContentView(mBinding.getRoot());

        // Registered here and unregistered in onDestroy.
        initEventBus();
        initStatusBar();
        initTitleBar();

        // Each permission dialog is created only if the field is still null, so an instance that a
        // subclass assigned before super.onCreate is kept.
        if(Objects.isNull(permissionTipsDialog)){
            permissionTipsDialog = new PermissionTipsDialog();
        }
        if(Objects.isNull(permissionDenialTipsDialog)){
            permissionDenialTipsDialog = new PermissionDenialTipsDialog();
        }
        if(Objects.isNull(permissionFirstDenialTipsDialog)){
            permissionFirstDenialTipsDialog = new PermissionFirstDenialTipsDialog();
        }


        mVibrator = (Vibrator)getSystemService(Service.VIBRATOR_SERVICE);
        if(isKeepScreenOn()) {//设置保持屏幕亮屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        mActivity = new WeakReference<>(this);
    }

    /**
     * Clears the shared "establishJump" flag whenever any page using this base is destroyed.
     */
    @Override
    public void onDestroy() {
        SharedPrefs.setBooleanValue("establishJump",false);
        // Open dialogs are dismissed before super.onDestroy, so no dialog window outlives the
        // activity. The fields themselves are not cleared.
        if (Objects.nonNull(mLoadingDialog)) {
            mLoadingDialog.dismiss();
        }
        if (Objects.nonNull(mConnectBleDialog)) {
            mConnectBleDialog.dismiss();
        }
        super.onDestroy();
        unregisterEventBus();

        // The flag is only cleared when isKeepScreenOn still returns true, which matches the
        // condition under which onCreate set it.
        if(isKeepScreenOn()) {//设置保持屏幕亮屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * The check makes repeated calls harmless, since EventBus rejects registering the same
     * subscriber twice.
     */
    private void initEventBus() {
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The status bar view is found by id in the content view, and its colour comes from
     * statusColorResId.
     */
    private void  initStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.statusView))
                .statusBarColor(statusColorResId());

        // On devices that cannot switch the status bar font colour, the 0.2f argument darkens the
        // bar instead, so light text stays readable.
        if(isStatusDarkMode()) {
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                //如果支持状态栏字体颜色变色，直接变为黑色字体
                immersionBar.statusBarDarkFont(true);
            } else {
                //如果不支持，则同时设置状态栏透明度
                immersionBar.statusBarDarkFont(true, 0.2f);
            }
        } else {
            immersionBar.statusBarDarkFont(false);
        }

        // keyboardMode is applied only when the keyboard option is on, which matches the note on
        // keyboardMode.
        if (isKeyboardEnable()) {
            immersionBar.keyboardMode(keyboardMode());
        }
        immersionBar.keyboardEnable(isKeyboardEnable())
                .init();
    }

    /**
     * Each title bar view is optional: any id missing from the layout is simply skipped. Both left
     * views call leftClick, which finishes the page by default.
     */
    private void initTitleBar() {
        //标题
        TextView titleView = findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(titleResId());
        }
        //标题左侧
        ImageView leftImgView = findViewById(R.id.iv_left);
        if (leftImgView != null) {
            ViewUtils.setPerViewClick(leftImgView, v -> leftClick());
            leftImgView.setImageResource(leftImgResId());
        }
        //标题左侧Tv
        TextView leftTextView = findViewById(R.id.tv_left);
        if(leftTextView != null){
            leftTextView.setText(leftTextResId());
            if(showTitleLeftTextView()){
                leftTextView.setVisibility(View.VISIBLE);
            }else{
                leftTextView.setVisibility(View.GONE);
            }
            ViewUtils.setPerViewClick(leftTextView, v -> leftClick());
        }

        ImageView rightImageView = findViewById(R.id.iv_right);
        if(Objects.nonNull(rightImageView)){
            rightImageView.setImageResource(rightImgResId());
            if(showTitleRightView()){
                rightImageView.setVisibility(View.VISIBLE);
                ViewUtils.setPerViewClick(rightImageView, v -> rightClick());
            }else{
                rightImageView.setVisibility(View.GONE);
                // The right image's listener is removed when it is hidden. The right text keeps
                // its listener even when hidden.
                rightImageView.setOnClickListener(null);
            }
        }

        //标题右侧TV
        TextView rightTextView = findViewById(R.id.tv_right);
        if (Objects.nonNull(rightTextView)) {
            rightTextView.setText(rightTextResId());
            rightTextView.setTextColor(rightTextColor());
            ViewUtils.setPerViewClick(rightTextView, v -> rightClick());
            if(showTitleRightTextView()){
                rightTextView.setVisibility(View.VISIBLE);
            }else{
                rightTextView.setVisibility(View.GONE);
            }
        }

        // Stores the strip for checkWarningView and showWarningView and sets its background from
        // warningViewBgColor.
        mWarningTpiView = findViewById(R.id.rl_warning);
        if(Objects.nonNull(mWarningTpiView)) {
            mWarningTpiView.setBackgroundResource(warningViewBgColor());
        }
        View warningClose = findViewById(R.id.iv_warning_close);
        if(Objects.nonNull(warningClose)) {
            // Saving the dismissal makes showWarningView hide any later network warning right
            // after showing it. The close button is hidden for the Bluetooth warning, so that
            // warning cannot be dismissed this way.
            ViewUtils.setPerViewClick(warningClose, v ->{
                SharedPrefs.setNetWarning(true);
                checkWarningView();
            });
        }
    }

    /**
     * 获取颜色资源
     */
    public int getResColor(@ColorRes int id) {
        return getResources().getColor(id);
    }

    /**
     * 获取Drawable
     */
    public Drawable getResDrawable(int id) {
        return ContextCompat.getDrawable(this, id);
    }

    /**
     * 是否需要保持屏幕亮屏
     */
    public boolean isKeepScreenOn(){ return false;}

    /**
     *  是否需要检测网络
     */
    public boolean isCheckNetWork() {return true;}

    /**
     *  检测网络是否可用
     */
    public void checkNetWork(boolean isNeedNetIsOK) {
        // Does nothing on pages that skip network checks.
        if(!isCheckNetWork()) return;

        checkWarningView();

        // The hook runs only if initDone was already true when this call was made. If
        // checkWarningView started an asynchronous recheck, its result does not trigger the hook
        // for this call.
        if(CaiApplication.getInstance().initDone) {
            if(isNeedNetIsOK) {
                doSomethingWhenNetAvailable();
            }
        }
    }

    public void doSomethingWhenNetAvailable(){
    }

    /**
     *  是否显示ble警告
     *  false: 不显示
     */
    public boolean showBleWarning() {return true;}

    /**
     * 状态栏文字深色主题
     * false 为白色 true 为黑色
     */
    public boolean isStatusDarkMode() {
        return true;
    }

    /**
     * 软键盘模式
     * SOFT_INPUT_ADJUST_PAN              键盘升起时不自动移动布局
     * SOFT_INPUT_ADJUST_NOTHING          软键盘时，软键盘会被覆盖在布局上
     * SOFT_INPUT_ADJUST_UNSPECIFIED      默认
     * SOFT_INPUT_ADJUST_RESIZE           键盘升起时，会压缩布局，填充剩余的空间
     *
     * 仅在 isKeyboardEnable() 为 true 时生效
     */
    public int keyboardMode() {
        // Combines two flags: the layout resizes above the keyboard, and the keyboard starts
        // hidden.
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
    }

    /**
     * 是否使用软键盘
     */
    public boolean isKeyboardEnable() {
        return false;
    }

    /**
     * 是否需要新固件弹窗
     */
    public boolean isShowNewFirmwareDialog() {
        return false;
    }

    /**
     * 检查新固件
     */
    public void checkNewFirmware(String deviceModel) {

    }


    public int statusColorResId() {
        return R.color.transparent;
    }

    /**
     * By default every page restored from saved state closes itself in onCreate, unless it
     * overrides this to return false.
     */
    public boolean finishWhileSaveInstanceState(){
        return true;
    }


    /**
     * Called once in onCreate, before setContentView, and must return a binding whose root becomes
     * the content view.
     */
    public abstract VB initViewBinding();

    /**
     * 是否显示右侧图片
     */
    public boolean showTitleRightView() {
        return false;
    }

    /**
     * 是否显示右侧文字
     */
    public boolean showTitleRightTextView() {
        return false;
    }

    /**
     * 是否显示左侧文字
     */
    public boolean showTitleLeftTextView() {
        return false;
    }

    /**
     * 设置标题
     */
    public int titleResId() {
        return R.string.empty_title_placeholder;
    }

    /**
     * 左边点击动作
     */
    public void leftClick() {
        finish();
    }

    /**
     * 左侧按钮文字
     */
    public int leftTextResId() {
        return R.string.cancel;
    }

    /**
     * 左侧按钮图表
     */
    public int leftImgResId() {
        return R.drawable.back_image;
    }

    /**
     * 右侧按钮图表
     */
    public int rightImgResId() {
        return R.color.transparent;
    }

    /**
     * 右侧按钮文字
     */
    public int rightTextResId() {
        return R.string.app_label;
    }

    /**
     * 右侧按钮点击
     */
    public void rightClick() {
    }

    /**
     * 右侧按钮文字颜色
     */
    public int rightTextColor() {
        // Returns a resolved colour value, not a resource id. warningViewBgColor returns a
        // resource id instead.
        return getResColor(R.color.color_00A3F8);
    }

    /**
     * 警告窗口的背景色
     */
    @ColorRes
    public int warningViewBgColor() {
        return R.color.color_00A3F8;
    }

    /**
     * 设置标题
     */
    public void setCenterTitle(@StringRes int centerTitleResId) {
        TextView titleView = findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(centerTitleResId);
        }
    }

    public void setCenterTitle(String centerTitle) {
        TextView titleView = findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(centerTitle);
        }
    }

    /**
     * 前台通知的文案
     */
    public String foregroundNoticeDesc() {
        return getString(R.string.app_label);
    }

    /**
     * 跳转相关内容
     */

    public <T extends Activity> void startActivityNoBundle(Class<T> targetActivity) {
        startActivity(new Intent(BaseBindingActivity.this, targetActivity));
    }

    public <T extends Activity> void startActivityWithBundle(Class<T> targetActivity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, targetActivity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 绑定服务
     */
    public  void bindForegroundService() {
    }

    /**
     * 解绑服务
     */
    public  void unbindForegroundService() {
    }

    /**
     * A null or empty title leaves the current title unchanged.
     */
    public void setPageTitle(String title) {
        TextView titleView = findViewById(R.id.tv_title);
        if(Objects.nonNull(title) && !TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
    }

    /**
     * 设置点击手机震动
     */
    @SuppressLint("MissingPermission")
    public void startVibrate() {
        // Vibrates for 20 ms.
        mVibrator.vibrate(20);
    }

    /**
     * Makes the strip visible and configures it for the given type, then reports its height to
     * onWarningViewShowHeight.
     */
    public void showWarningView(int type){
        if(Objects.nonNull(mWarningTpiView)) {
            mWarningTpiView.setVisibility(View.VISIBLE);
            TextView tipTv = mWarningTpiView.findViewById(R.id.tv_warning);
            ImageView iv_close = mWarningTpiView.findViewById(R.id.iv_warning_close);

            // For the Bluetooth warning, the close button is hidden and tapping the strip opens
            // the system Bluetooth settings.
            if(type == WARNING_TYPE_BLE) {
                tipTv.setText(R.string.warning_ble_off);
                iv_close.setVisibility(View.GONE);
                mWarningTpiView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtils.INSTANCE.intentToBleSettingsPage(BaseBindingActivity.this);
                    }
                });
            }else {
                // For the network warning, the Bluetooth click action is removed and the close
                // button is shown. If the user already dismissed the warning, the strip is hidden
                // again right away.
                mWarningTpiView.setOnClickListener(null);
                tipTv.setText(R.string.warning_net_off);
                iv_close.setVisibility(View.VISIBLE);
                if(SharedPrefs.isNetWarning()) {
                    mWarningTpiView.setVisibility(View.GONE);
                }
            }
            // The height is read in a posted runnable rather than right away, since a view made
            // visible during this call has not been measured yet.
            mWarningTpiView.post(new Runnable() {
                @Override
                public void run() {
                    onWarningViewShowHeight(mWarningTpiView.getHeight());
                }
            });
        }
    }

    /**
     * 解绑Eventbus
     */
    public void unregisterEventBus() {
        // Later calls, for example after onDestroy, do nothing once the activity is unregistered.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 展示发送数据对话框
     */
    public void showSendDataDialog() {
        // Any existing send-data dialog is dismissed and replaced, so only the newest one is
        // tracked and answers reply events.
        if(isFinishing() || isDestroyed()) return;
        if(Objects.nonNull(mSendDataDialog)) {
            mSendDataDialog.dismiss();
            mSendDataDialog = null;
        }

        mSendDataDialog = new SendDataDialog();
        mSendDataDialog.show(getSupportFragmentManager(), SendDataDialog.class.getSimpleName());
    }

    /**
     * 关闭发送数据对话框
     */
    public void dismissSendDataDialog() {
        if(isFinishing() || isDestroyed()) return;
        if(Objects.nonNull(mSendDataDialog)) {
            mSendDataDialog.dismiss();
            mSendDataDialog = null;
        }
    }

    /**
     * Skipped when finishing, destroyed or paused. The first call builds the dialog, and later
     * calls only show it again if it is hidden.
     */
    public void showConnectLoading() {
        if (isFinishing() || isDestroyed()) return;
        if (isPaused) return;

        // Captured by the key listener of the dialog built in this call, so the 5-second window
        // counts from the first call after dismissConnectLoading, not from later calls.
        long startTime = System.currentTimeMillis();

        if(Objects.isNull(mConnectBleDialog)) {
            mConnectBleDialog = DialogUtils.INSTANCE.loadingDialog(this, "");
            mConnectBleDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    // For the first 5000 ms the back key is consumed. For example, back at 3 s
                    // does nothing, while any key event at 6 s runs the cancel check below.
                    if(System.currentTimeMillis() - startTime < 5 * 1000) {
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }else {
                        // 5 秒后取消未完成的连接
                        BlueEqui selectedEqui = DeviceSessionManager.getInstance().getSelectedEqui();
                        if(Objects.nonNull(selectedEqui)) {
                            if(!BleManager.getInstance().isConnected(selectedEqui.getMac())){
                                BleManager.getInstance().cancelConnect(selectedEqui.getMac());
                            }
                        }
                        // Returning false passes the key on to the dialog's normal handling.
                        return false;
                    }
                }
            });
        }else {
            if(!mConnectBleDialog.isShowing()) {
                mConnectBleDialog.show();
            }
        }
    }

    /**
     * Does nothing once the activity is finishing or destroyed. In that case the field stays set,
     * and onDestroy dismisses the dialog.
     */
    public void dismissLoading() {
        if (isFinishing() || isDestroyed()) return;

        if (Objects.nonNull(mLoadingDialog)) {
            mLoadingDialog.dismiss();
        }
        // Cleared so the next showLoading builds a fresh dialog.
        mLoadingDialog = null;
    }

    /**
     * Clearing the field means the next showConnectLoading builds a new dialog and starts a new
     * 5-second window.
     */
    public void dismissConnectLoading() {
        if (isFinishing() || isDestroyed()) return;

        if (Objects.nonNull(mConnectBleDialog)) {
            mConnectBleDialog.dismiss();
        }
        mConnectBleDialog = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set after super.onPause, so dialogs requested from this point until onResume are
        // skipped.
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a resume after a pause rechecks the network, not the first resume after onCreate.
        // Passing false refreshes the strip without running doSomethingWhenNetAvailable.
        if(isPaused) {
            checkNetWork(false);
        }
        isPaused = false;
    }
}
