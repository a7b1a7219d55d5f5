/*
 * Base fragment that inflates a subclass-supplied ViewBinding, registers itself on the default
 * EventBus, and builds the title bar, status bar and warning banner from overridable hook methods.
 * It tracks a single visibility flag by combining resume state, hidden state, the user-visible
 * hint and the parent fragment's visibility. Changes to that flag fire onVisible, onVisibleFirst,
 * onVisibleExceptFirst or onInvisible and are pushed down to child fragments of this type.
 * Bluetooth and network messages from the bus show or hide the warning banner. Loading,
 * connect-loading and send-data dialogs are each kept in one field, and show and dismiss first
 * check that the host activity is still alive.
 */
package com.th.common.base;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.clj.fastble.BleManager;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.listener.OnHttpListener;
import com.th.common.CaiApplication;
import com.th.common.R;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.EventBusMessage;
import com.th.common.dialog.PermissionDenialTipsDialog;
import com.th.common.dialog.PermissionFirstDenialTipsDialog;
import com.th.common.dialog.PermissionTipsDialog;
import com.th.common.dialog.SendDataDialog;
import com.th.common.interfaces.IFragmentVisibility;
import com.th.common.utils.AppUtils;
import com.th.common.utils.CheckNetUtil;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.ViewUtils;
import com.th.common.utils.DeviceSessionManager;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 封装Fragment相关生命周期，viewBinding绑定
 */
public abstract class BaseBindingLifeFragment<VB extends ViewBinding> extends Fragment implements IFragmentVisibility, OnHttpListener<Object> {
    /**
     * Null until onCreateView runs, so initTitleBar and initStatusBar can only work from
     * onViewCreated onward.
     */
    public VB mBinding;
    public Context mContext;
    /**
     * Each dialog field holds at most one live dialog: the show methods replace or skip it, and
     * the dismiss methods null it.
     */
    private SendDataDialog mSendDataDialog;
    private AlertDialog mLoadingDialog, mConnectBleDialog;

    /**
     * A new instance of each permission dialog is created every time the view is created.
     */
    public PermissionTipsDialog permissionTipsDialog;
    public PermissionDenialTipsDialog permissionDenialTipsDialog;
    protected PermissionFirstDenialTipsDialog permissionFirstDenialTipsDialog;

    /**
     * Set only by determineFragmentVisible and cleared only by determineFragmentInvisible, so
     * repeated lifecycle calls do not fire the visibility callbacks twice.
     */
    private boolean mIsFragmentVisible = false;  //fragment是否可见
    /**
     * Flips to false once and is never reset, so onVisibleFirst runs at most once per instance,
     * even if the view is recreated.
     */
    private boolean mIsFragmentVisibleFirst = true;   //是否为第一次可见
    /**
     * Null when the layout has no rl_warning view; every warning method then does nothing.
     */
    private View mWarningTpiView;
    /**
     * showWarningView treats any type other than WARNING_TYPE_BLE as a network warning.
     */
    public final int WARNING_TYPE_BLE = 1;
    public final int WARNING_TYPE_NET = 2;

    /**
     * inflate viewBinding
     *
     * @param inflater
     */
    public abstract VB initViewBinding(@NonNull LayoutInflater inflater);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new StringBuilder().append(getClass().getSimpleName()).append("--onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = initViewBinding(inflater);
        // Registration happens here and unregistration only in onDestroy; the isRegistered guard
        // in initEventBus keeps a recreated view from registering twice.
        initEventBus();
        permissionTipsDialog = new PermissionTipsDialog();
        permissionDenialTipsDialog = new PermissionDenialTipsDialog();
        permissionFirstDenialTipsDialog = new PermissionFirstDenialTipsDialog();
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the binding root, so the findViewById lookups on
        // mBinding succeed.
        initStatusBar();
        initTitleBar();
    }

    /**
     * eventbus事件接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull BlueMessage blueMessage) {
        // Messages with a null type are ignored, and types not listed below have no effect.
        if (blueMessage.getType() == null) return;
        switch (blueMessage.getType()) {
            case "BLE_ON":
                // Bluetooth coming back on re-evaluates the banner instead of hiding it, because
                // the network may still be down.
                checkWarningView();
                break;
            case "BLE_OFF":
                showWarningView(WARNING_TYPE_BLE);
                break;
            case "EVENT_BLE_DATA_REPLY":
                Activity activityTemp = getActivity();
                // The device reply is passed to the send-data dialog only while that dialog exists
                // and the activity is neither finishing nor destroyed.
                if (mSendDataDialog == null || activityTemp == null || activityTemp.isFinishing() || activityTemp.isDestroyed()) {
                    return;
                }
                mSendDataDialog.deviceReplyCheckDismiss();
                break;
            case "MSG_EVENT_NET_AVAILABLE":
                // Subclasses that return false from isCheckNetWork ignore both network events.
                if (isCheckNetWork()) {
                    checkWarningView();
                    doSomethingWhenNetAvailable();
                }
                break;
            case "MSG_EVENT_NET_UNAVAILABLE":
                if (isCheckNetWork()) {
                    showWarningView(WARNING_TYPE_NET);
                }
                break;
        }
    }

    /**
     * eventbus事件接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage event) {

    }

    /**
     * 网络等状况检测
     *
     * @param doSomething 网络正常时是否执行doSomethingWhenNetAvailable
     */
    public void checkNetWork(boolean doSomething) {
        // doSomethingWhenNetAvailable runs only if initDone is already true at this point; the
        // asynchronous recheck that checkWarningView may start does not trigger it.
        if (!isCheckNetWork()) return;
        checkWarningView();
        if (CaiApplication.getInstance().initDone && doSomething) {
            doSomethingWhenNetAvailable();
        }
    }

    /**
     * 网络正常后需要执行的代码
     */
    public void doSomethingWhenNetAvailable() {
    }

    /**
     * leftImgResId 左边图标资源ID
     */
    public int leftImgResId() {
        return R.drawable.back_image;
    }

    /**
     * 点击左边图标
     */
    public void leftClick() {

    }

    /**
     * rightImgResId 右边图标资源ID
     */
    public int rightImgResId() {
        return R.color.transparent;
    }

    /**
     * rightTextResId 右边文本资源ID，用于文字右边按键
     */
    public int rightTextResId() {
        return R.string.app_label;
    }

    /**
     *  rightClick右边点击事件
     */
    public void rightClick() {

    }

    /**
     * showTitleRightView是否显示右边图标，true显示，false不显示
     */
    public boolean showTitleRightView() {
        return false;
    }

    // showTitleRightTextView是否显示右边文本
    public boolean showTitleRightTextView() {
        return false;
    }

    /**
     * Each title view is optional: any id missing from the layout is skipped.
     */
    private void initTitleBar() {
        TextView tvTitle = (TextView) mBinding.getRoot().findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(titleResId());
        }
        ImageView ivLeft = (ImageView) mBinding.getRoot().findViewById(R.id.iv_left);
        if (ivLeft != null) {
            // The left icon is made clickable whenever it exists, but the default leftClick does
            // nothing.
            ViewUtils.setPerViewClick(ivLeft, view -> leftClick());
            ivLeft.setImageResource(leftImgResId());
        }

        ImageView iv_right = (ImageView) mBinding.getRoot().findViewById(R.id.iv_right);
        if (iv_right != null) {
            // The right image is set even when hidden; hiding also removes the click listener, so
            // a hidden icon cannot fire rightClick.
            iv_right.setImageResource(rightImgResId());
            if (showTitleRightView()) {
                iv_right.setVisibility(View.VISIBLE);
                ViewUtils.setPerViewClick(iv_right, view -> rightClick());
            } else {
                iv_right.setVisibility(View.GONE);
                iv_right.setOnClickListener(null);
            }
        }
        TextView tv_right = (TextView) mBinding.getRoot().findViewById(R.id.tv_right);
        if (tv_right != null) {
            tv_right.setText(rightTextResId());
            if (showTitleRightTextView()) {
                tv_right.setVisibility(View.VISIBLE);
                // The right text and the right icon both route to the same rightClick hook.
                ViewUtils.setPerViewClick(tv_right, view -> rightClick());
            } else {
                tv_right.setVisibility(View.GONE);
                tv_right.setOnClickListener(null);
            }
        }
        mWarningTpiView = mBinding.getRoot().findViewById(R.id.rl_warning);
        if (mWarningTpiView != null) {
            mWarningTpiView.setBackgroundResource(warningViewBgColor());
        }
        ViewUtils.setPerViewClick(mBinding.getRoot().findViewById(R.id.iv_warning_close), view -> {
            // Saves that the user closed the banner; later network warnings are then hidden
            // straight away by showWarningView, but Bluetooth warnings still show.
            SharedPrefs.setNetWarning(true);
            checkWarningView();
        });
    }

    public boolean onBackPressed() {
        return false;
    }

    /**
     * 警告栏背景颜色
     */
    @ColorRes
    public int warningViewBgColor() {
        return R.color.color_00A3F8;
    }

    /**
     * 检查warningView网络开关以及切换情况
     */
    public void checkWarningView() {
        // Decision order: Bluetooth on with initDone true hides the banner; Bluetooth off shows
        // the Bluetooth warning; Bluetooth on with initDone false starts a network recheck, saves
        // its result in initDone, then hides the banner or shows the network warning.
        if (mWarningTpiView != null) {
            if (BleManager.getInstance().isBlueEnable() && CaiApplication.getInstance().initDone) {
                mWarningTpiView.setVisibility(View.GONE);
            } else if (!BleManager.getInstance().isBlueEnable()) {
                showWarningView(WARNING_TYPE_BLE);
            } else {
                CheckNetUtil.Companion.getInstance().doNetCheckAgain(result -> {
                    CaiApplication.getInstance().initDone = result;
                    if (result) {
                        mWarningTpiView.setVisibility(View.GONE);
                    } else {
                        showWarningView(WARNING_TYPE_NET);
                    }
                });
            }
        }
    }

    /**
     * 显示网络或蓝牙开关警告
     * WARNING_TYPE_BLE = 1 展示蓝牙警告
     */
    public void showWarningView(int warningType) {
        if (mWarningTpiView != null) {
            mWarningTpiView.setVisibility(View.VISIBLE);
            TextView warning_message = (TextView) mWarningTpiView.findViewById(R.id.tv_warning);
            ImageView iv_warning_close = (ImageView) mWarningTpiView.findViewById(R.id.iv_warning_close);
            // The network branch applies only when Bluetooth is enabled. For example,
            // WARNING_TYPE_NET with Bluetooth off falls through to the Bluetooth text, a hidden
            // close icon, and a tap that opens the Bluetooth settings.
            if (warningType != WARNING_TYPE_BLE && BleManager.getInstance().isBlueEnable()) {//网络警告
                // Clears any tap handler left from an earlier Bluetooth warning, so tapping a
                // network warning does not open the Bluetooth settings.
                mWarningTpiView.setOnClickListener(null);
                warning_message.setText(R.string.warning_net_off);
                iv_warning_close.setVisibility(View.VISIBLE);
                // The banner is made visible above and then hidden again here if the user has
                // already closed the network warning.
                if (SharedPrefs.isNetWarning()) {
                    mWarningTpiView.setVisibility(View.GONE);
                }
            } else {  //蓝牙警告或者网络和蓝牙都关闭
                warning_message.setText(R.string.warning_ble_off);
                iv_warning_close.setVisibility(View.GONE);
                mWarningTpiView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the application's current activity rather than this fragment's
                        // activity.
                        AppUtils.INSTANCE.intentToBleSettingsPage(CaiApplication.getInstance().getCurrentActivity());
                    }
                });
            }
        }
    }

    /**
     * 注册eventBus
     */
    private void initEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 反注册eventBus
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * titleResId 上方标题资源ID
     */
    public int titleResId() {
        return R.string.app_label;
    }

    /**
     * 状态栏颜色资源ID
     */
    public int statusColorResId() {
        return R.color.transparent;
    }

    /**
     * 状态栏字体是否是黑色
     */
    public boolean isStatusDarkMode() {
        return true;
    }

    /**
     * 获取颜色
     */
    public int getResColor(@ColorRes int resId){
        // getActivity returns null when the fragment is detached, so call this only while
        // attached.
        return ContextCompat.getColor(getActivity(), resId);
    }
    /**
     * 是否可以修改软键盘
     */
    public boolean isKeyboardEnable() {
        return false;
    }

    private void initStatusBar() {
        // The statusView lookup may find nothing when the layout lacks that id.
        ImmersionBar eImmersionBar = ImmersionBar.with(this)
                .statusBarView(mBinding.getRoot().findViewById(R.id.statusView))
                .statusBarColor(statusColorResId());
        if (isStatusDarkMode()) {
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                eImmersionBar.statusBarDarkFont(true);
            } else {
                // The two-argument form passes a 0.2f alpha for devices where dark status bar text
                // is not supported.
                eImmersionBar.statusBarDarkFont(true, 0.2f);
            }
        } else {
            eImmersionBar.statusBarDarkFont(false);
        }
        eImmersionBar
                .keyboardEnable(isKeyboardEnable())
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here instead of in onDestroyView means bus events can still arrive after
        // the view is destroyed.
        unregisterEventBus();
        new StringBuilder().append(getClass().getSimpleName()).append("--onDestroy");
    }

    @Override
    public void onStart(Call call) {
        OnHttpListener.super.onStart(call);
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onEnd(Call call) {
        OnHttpListener.super.onEnd(call);
    }

    @Override
    public void onFail(Exception e) {
        // Failures are only printed; subclasses override this to react in the UI.
        e.printStackTrace();
    }

    @Override
    public boolean isVisibleToUser() {
        return mIsFragmentVisible;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Combined with the resume and hidden checks in determineFragmentVisible, so a hint that
        // arrives before onResume has no effect until onResume runs.
        if (isVisibleToUser) {
            determineFragmentVisible();
        } else {
            determineFragmentInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            determineFragmentInvisible();
        } else {
            determineFragmentVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        new StringBuilder().append(getClass().getSimpleName()).append("--onResume");
        // onResume and onPause drive the visibility flag, alongside setUserVisibleHint and
        // onHiddenChanged.
        determineFragmentVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        new StringBuilder().append(getClass().getSimpleName()).append("--onPause");
        determineFragmentInvisible();
    }

    @Override
    public void onStop() {
        super.onStop();
        new StringBuilder().append(getClass().getSimpleName()).append("--onStop");
    }

    private void determineFragmentVisible() {
        // A child inside a BaseBindingLifeFragment parent that is not visible stays invisible;
        // once the parent becomes visible, it re-runs this method for each child through
        // determineChildFragmentVisible.
        Fragment parentFragment = getParentFragment();
        //保证先调用父Fragment的visible
        if (parentFragment != null && parentFragment instanceof BaseBindingLifeFragment) {
            if (!((BaseBindingLifeFragment<?>) parentFragment).isVisibleToUser()) {
                return;
            }
        }
        // All four conditions must hold. The last one makes the method idempotent, so calls from
        // onResume and setUserVisibleHint together fire the callbacks once.
        if (isResumed() && !isHidden() && getUserVisibleHint() && !mIsFragmentVisible) {
            mIsFragmentVisible = true;
            // Callback order: onVisible, then either onVisibleFirst or onVisibleExceptFirst, then
            // the children, so a parent's callbacks always run before its children's.
            onVisible();
            if (mIsFragmentVisibleFirst) {
                mIsFragmentVisibleFirst = false;
                onVisibleFirst();
            } else {
                onVisibleExceptFirst();
            }
            determineChildFragmentVisible();
        }
    }

    private void determineFragmentInvisible() {
        // The parent's onInvisible runs before its children are made invisible; an
        // already-invisible fragment skips both steps.
        if (mIsFragmentVisible) {
            mIsFragmentVisible = false;
            onInvisible();
            determineChildFragmentInvisible();
        }
    }

    private void determineChildFragmentVisible() {
        // Only children in this fragment's own child manager are visited; each visited child
        // recurses into its own children.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment childFragment : fragments) {
            if (childFragment instanceof BaseBindingLifeFragment) {
                ((BaseBindingLifeFragment<?>) childFragment).determineFragmentVisible();
            }
        }
    }

    private void determineChildFragmentInvisible() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment childFragment : fragments) {
            if (childFragment instanceof BaseBindingLifeFragment) {
                ((BaseBindingLifeFragment<?>) childFragment).determineFragmentInvisible();
            }
        }
    }

    /**
     * 初次可见
     */
    @Override
    public void onVisibleFirst() {
        new StringBuilder().append(getClass().getSimpleName()).append("--onVisibleFirst");
    }

    /**
     * 可见状态
     */
    @Override
    public void onVisible() {
        new StringBuilder().append(getClass().getSimpleName()).append("--onVisible");
        // Refreshes the banner on every visibility without running doSomethingWhenNetAvailable;
        // subclasses that override onVisible must call super to keep this.
        checkNetWork(false);
    }

    /**
     * 多次可见状态
     */
    @Override
    public void onVisibleExceptFirst() {
        new StringBuilder().append(getClass().getSimpleName()).append("--onVisibleExceptFirst");
    }

    /**
     * 不可见状态
     */
    @Override
    public void onInvisible() {
        new StringBuilder().append(getClass().getSimpleName()).append("--onInvisible");
    }

    /**
     * 是否要check网络情况
     */
    public boolean isCheckNetWork() {
        return true;
    }

    /**
     * 关闭链接loading提示窗
     */
    public void dismissConnectLoading() {
        Activity activityTemp = getActivity();
        // Unlike the show method, this skips only a null or destroyed activity, and in that case
        // the field is left unchanged.
        if (activityTemp == null || activityTemp.isDestroyed()) return;
        if (mConnectBleDialog != null) mConnectBleDialog.dismiss();
        mConnectBleDialog = null;
    }

    /**
     * 显示setting连接蓝牙的loading提示窗
     */
    public void showConnectLoading() {
        Activity activityTemp = getActivity();
        // The dialog is not shown when the fragment is invisible; an already-showing dialog is
        // left in place instead of being replaced.
        if (activityTemp == null || activityTemp.isFinishing() || activityTemp.isDestroyed() || !isVisibleToUser()) return;
        if (this.mConnectBleDialog != null && mConnectBleDialog.isShowing()) return;
        long startTime = System.currentTimeMillis();
        mConnectBleDialog = DialogUtils.INSTANCE.loadingDialog(activityTemp, "");
        mConnectBleDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // For the first 5000 ms any back key is consumed. After that, a key event cancels
                // the pending connection if the selected device is not connected, posts
                // EVENT_CANCEL_BLE_CONNECT, and returns false so the key is not consumed. For
                // example, back at 3 s is swallowed, while back at 6 s cancels.
                if (System.currentTimeMillis() - startTime >= 5000L) {
                    BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
                    if (equi != null && !BleManager.getInstance().isConnected(equi.getMac())) {
                        BleManager.getInstance().cancelConnect(equi.getMac());
                        EventBus.getDefault().post(new BlueMessage("EVENT_CANCEL_BLE_CONNECT", equi.getMac()));
                    }
                    return false;
                }
                return KeyEvent.KEYCODE_BACK == keyCode;
            }
        });
    }

    /**
     * 关闭loading提示窗
     */
    public void dismissLoading() {
        Activity activityTemp = getActivity();
        if (activityTemp == null || activityTemp.isDestroyed()) return;
        if (mLoadingDialog != null) mLoadingDialog.dismiss();
        mLoadingDialog = null;
    }

    public void showLoading() {
        showLoading("", false);
    }

    public void showLoading(String content) {
        showLoading(content, false);
    }

    /**
     * 显示loading提示窗
     *
     * @param content 提示内容
     */
    public void showLoading(String content, boolean isTouchOutsideCancel) {
        Activity activityTemp = getActivity();
        if (activityTemp == null || activityTemp.isFinishing() || activityTemp.isDestroyed()
                || !isVisibleToUser()) return;
        // Unlike showConnectLoading, an existing loading dialog is dismissed and replaced rather
        // than kept.
        if (this.mLoadingDialog != null) mLoadingDialog.dismiss();
        this.mLoadingDialog = DialogUtils.INSTANCE.loadingDialog(activityTemp, content);
        this.mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is always consumed, so only dismissLoading closes this dialog.
                return KeyEvent.KEYCODE_BACK == keyCode;
            }
        });
    }


    /**
     * 关闭传输进度提示
     */
    public void dismissSendDataDialog() {
        Activity activityTemp = getActivity();
        if (activityTemp == null || activityTemp.isFinishing() || activityTemp.isDestroyed()) return;
        // Does nothing when no dialog is showing, so repeated calls are harmless.
        if (mSendDataDialog == null) return;
        mSendDataDialog.dismiss();
        mSendDataDialog = null;
    }

    /**
     * 显示传输进度提示
     */
    public void showSendDataDialog() {
        Activity activityTemp = getActivity();
        // Unlike the loading dialogs, this one does not require the fragment to be visible.
        if (activityTemp == null || activityTemp.isFinishing() || activityTemp.isDestroyed()) return;
        if (mSendDataDialog != null) {
            mSendDataDialog.dismiss();
            mSendDataDialog = null;
        }
        mSendDataDialog = new SendDataDialog();
        // Shown through the child fragment manager, so the dialog is tied to this fragment rather
        // than to the activity.
        mSendDataDialog.show(getChildFragmentManager(), SendDataDialog.class.getSimpleName());
    }
}
