/*
 * Drives the music-microphone screen in two modes: a phone tab that records audio on the handset
 * and streams its loudness to the connected device, and a device tab that tells the device to use
 * its own microphone. Rhythm patterns and their directions come from the local database, or from
 * HCCache defaults for the current pid when the tables are empty. Each mode keeps its own pattern
 * and direction index, and setPhoneData turns the active pair into labels and a hex order sent
 * through HCCommandUtil. Tab changes and the micfattern and micdirection EventBus messages update
 * that state and then call setPhoneData. In phone mode the record button asks for RECORD_AUDIO,
 * then starts RecordingThread and the record service, and onAudioDataReceived forwards throttled
 * levels; stopMic and stopRecode undo this.
 */
package com.th.hc.fragemnts;

import org.greenrobot.eventbus.Subscribe;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.utils.HexUtil;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.th.common.base.BaseBindingLifeFragment;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.DeviceListBean;
import com.th.common.bean.EventBusMessage;
import com.th.common.bean.HuanCaiBlueBean;
import com.th.common.bean.PhoneListBean;
import com.th.common.cache.HCCache;
import com.th.common.dialog.PermissionDenialTipsDialog;
import com.th.common.dialog.PermissionTipsDialog;
import com.th.common.interfaces.Callback;
import com.th.common.recording.AudioDataReceivedListener;
import com.th.common.recording.RecordingThread;
import com.th.common.service.RecordServiceUtil;
import com.th.common.storage.DBManager;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.PidUtil;
import com.th.common.utils.SoundLevelAnalyzer;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.ViewUtils;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.common.utils.ThreadUtils;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.PermissionUtils;
import com.th.common.widget.LineSegmentSeekBar;
import com.th.hc.R;
import com.th.hc.command.HCCommandUtil;
import com.th.hc.databinding.FragmentMicrophoneBinding;
import com.th.hc.dialogs.MicDirectionDialog;
import com.th.hc.dialogs.MicFatternDialog;
import com.th.hc.dialogs.MicSpeedDialog;

import java.util.ArrayList;
import java.util.List;

import protocol.MagicProtocol;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for its own RecordingThread, which hands buffers of short samples to
 * onAudioDataReceived.
 */
public class MicrophoneFragment extends BaseBindingLifeFragment<FragmentMicrophoneBinding> implements
        AudioDataReceivedListener {

    @Override
    public FragmentMicrophoneBinding initViewBinding(@NonNull LayoutInflater layoutInflater) {
        return FragmentMicrophoneBinding.inflate(layoutInflater);
    }

    /**
     * These are the only two values type is ever assigned; every branch below picks phone or
     * device data by them.
     */
    private final String TYPE_PHONE = "phone";
    private final String TYPE_DEVICE = "device";

    //手机
    private int mMicPhoneFattern = 0; //节奏
    /**
     * The pattern index selects an entry of mPhoneListData, and the direction index selects an
     * entry of that pattern's getRhythmModelDirection list, so a direction index only has meaning
     * for the current pattern.
     */
    private int mMicPhoneDirection = 0; //方向

    //设备
    private int mMicDevicFattern = 0; //节奏
    /**
     * The device mode has the same pairing over mDeviceListData, kept apart from the phone pair so
     * each tab keeps its own choice.
     */
    private int mMicDeviceDirection = 0; //方向

    //语音类型
    private String type = TYPE_PHONE;

    /**
     * Filled in initView, either from the database or from defaults; the pattern indices above
     * point into these lists.
     */
    private final List<PhoneListBean> mPhoneListData = new ArrayList<>();
    private final List<DeviceListBean> mDeviceListData = new ArrayList<>();
    // 声明 RecordingThread 并传入接口实现
    private final RecordingThread mRecordingThread = new RecordingThread(this);


    /**
     * Shows the Bluetooth-only notice when the phone tab (position 0) is selected and either the
     * session needs a WiFi reconnect or the group is a WiFi same-model group. In that case it also
     * stops local recording and resets the record button. Otherwise it restores the sensitivity
     * and prompt views and picks the prompt by tab: position 1 gets the device prompt, any other
     * position the phone prompt.
     */
    private void checkOnlySupportView() {
        // 显示"只能蓝牙连接"提示，隐藏灵敏度和底部提示
        if ((DeviceSessionManager.getInstance().needsWifiReconnect() &&
                mBinding.tabLayout.getSelectedTabPosition() == 0) ||
                (DeviceSessionManager.getInstance().getGroup() != null &&
                        DeviceSessionManager.getInstance().getGroup().isWiFiSameModel() &&
                        mBinding.tabLayout.getSelectedTabPosition() == 0)) {
            mBinding.tvOnlySupportBle.setVisibility(View.VISIBLE);
            mBinding.layoutSensitivity.setVisibility(View.GONE);
            mBinding.tvPrompt.setVisibility(View.GONE);
            stopRecode();
            mBinding.micRecord.setRecordState(false);

        } else {
            // 隐藏"只能蓝牙连接"提示，显示灵敏度和底部提示
            mBinding.tvOnlySupportBle.setVisibility(View.GONE);
            mBinding.layoutSensitivity.setVisibility(View.VISIBLE);
            mBinding.tvPrompt.setVisibility(View.VISIBLE);

            if (mBinding.tabLayout.getSelectedTabPosition() == 1) {
                promptView(getString(com.th.hc.R.string.device_microphone_prompt));
            } else {
                promptView(getString(com.th.hc.R.string.mobile_microphone_prompt));
            }
        }
    }

    /**
     * Wires the screen once the view exists: loads pattern data, sets the first labels and
     * sensitivity, restores the saved speed, and installs the click, seek and tab listeners.
     */
    private void initView() {
        //根据pid 隐藏方向
        if (PidUtil.INSTANCE.isP01A()) {
            mBinding.rlMicDirection.setVisibility(View.GONE);
        } else {
            mBinding.rlMicDirection.setVisibility(View.VISIBLE);
        }

        // Created here because the permission callbacks of the record button show and dismiss them
        // later.
        permissionTipsDialog = new PermissionTipsDialog();
        permissionDenialTipsDialog = new PermissionDenialTipsDialog();
        // 获取数据
        List<PhoneListBean> phoneListBeans = DBManager.get().getPhoneListBeanDao().loadAll();
        // Database rows take priority, and only an empty table falls back to the defaults HCCache
        // builds for the current pid; the device list below follows the same rule.
        if (phoneListBeans.isEmpty()) {
            mPhoneListData.addAll(
                    HCCache.Companion.getInstance().convertPhoneData(PidUtil.INSTANCE.getPid()));
        } else {
            mPhoneListData.addAll(phoneListBeans);
        }
        // 获取数据
        List<DeviceListBean> deviceListBeans = DBManager.get().getDeviceListBeanDao().loadAll();
        if (deviceListBeans.isEmpty()) {
            mDeviceListData.addAll(
                    HCCache.Companion.getInstance().convertDeviceData(PidUtil.INSTANCE.getPid()));
        } else {
            mDeviceListData.addAll(deviceListBeans);
        }

        // The first labels come from pattern 0 and its first direction, which matches the zero
        // start values of the index fields. A pattern without directions shows the no-direction
        // text instead.
        if (!mPhoneListData.isEmpty()) {
            //查询手机节奏数据
            List<PhoneListBean.RhythmModelDirectionBean> mData = mPhoneListData.get(0)
                    .getRhythmModelDirection();
            mBinding.tvMicFattern.setText(mPhoneListData.get(0).getRhythmName());
            if (mData != null && mData.size() != 0) {

                mBinding.tvMicDirection.setText(mData.get(0).getRhythmName());
            } else {
                mBinding.tvMicDirection.setText(R.string.no_direction_selection);
            }
        }

        // Opens the pattern picker with the active type and that mode's current pattern index;
        // nothing opens when that mode has no patterns.
        mBinding.rlMicFattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //手机-设备 数据是否为空
                if (TYPE_PHONE.equals(type) && mPhoneListData.isEmpty()) {
                    return;
                }
                if (TYPE_DEVICE.equals(type) && mDeviceListData.isEmpty()) {
                    return;
                }
                FragmentManager fragmentManager = getChildFragmentManager();
                MicFatternDialog mMicFatternDialog = new MicFatternDialog();

                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("name", getString(R.string.rhythm_mode));
                if (type.equals(TYPE_PHONE)) {
                    bundle.putInt("fatterPosition", mMicPhoneFattern);
                } else {
                    bundle.putInt("fatterPosition", mMicDevicFattern);
                }
                mMicFatternDialog.setArguments(bundle);
                mMicFatternDialog.show(fragmentManager, "mMicFatternDialog");
            }
        });

        mBinding.rlMicDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A pattern index of -1 can only arrive as the position of a micfattern event; it
                // blocks the direction picker with a toast.
                if ((TYPE_PHONE.equals(type) && mMicPhoneFattern == -1) || (TYPE_DEVICE.equals(
                        type) && mMicDevicFattern == -1)) {
                    ToastUtils.show(getString(R.string.rhythm_mode_choose_first));
                    return;
                }
                //手机
                if (type.equals(TYPE_PHONE)) {
                    //节奏数据为空
                    if (mPhoneListData.isEmpty()) {
                        DialogUtils.INSTANCE.showKnowDialog(getActivity(),
                                getString(R.string.effect_no_direction_selection));

                        return;
                    }
                    // Directions belong to the chosen pattern, so a pattern without any gets the
                    // informational dialog instead of the picker.
                    List<PhoneListBean.RhythmModelDirectionBean> phoneData = mPhoneListData.get(
                            mMicPhoneFattern).getRhythmModelDirection();
                    //方向数据为空
                    if (phoneData == null || phoneData.isEmpty()) {
                        DialogUtils.INSTANCE.showKnowDialog(getActivity(),
                                getString(R.string.effect_no_direction_selection));

                        return;
                    }

                    //设备
                } else {
                    //节奏数据为空
                    if (mDeviceListData.isEmpty()) {
                        DialogUtils.INSTANCE.showKnowDialog(getActivity(),
                                getString(R.string.effect_no_direction_selection));
                        return;
                    }
                    List<DeviceListBean.RhythmModelDirectionBean> deviceData = mDeviceListData.get(
                            mMicDevicFattern).getRhythmModelDirection();
                    //方向数据为空
                    if (deviceData == null || deviceData.isEmpty()) {
                        DialogUtils.INSTANCE.showKnowDialog(getActivity(),
                                getString(R.string.effect_no_direction_selection));

                        return;
                    }
                }

                FragmentManager fragmentManager = getChildFragmentManager();
                MicDirectionDialog mMicDirectionDialog = new MicDirectionDialog();

                // The dialog receives the type and both indices of the active mode.
                Bundle bundle = new Bundle();
                bundle.putString("name", getString(R.string.rhythm_direction));
                bundle.putString("type", type);
                if (type == TYPE_PHONE) {
                    bundle.putInt("fatterPosition", mMicPhoneFattern);
                    bundle.putInt("directionPosition", mMicPhoneDirection);
                } else {
                    bundle.putInt("fatterPosition", mMicDevicFattern);
                    bundle.putInt("directionPosition", mMicDeviceDirection);

                }
                mMicDirectionDialog.setArguments(bundle);
                mMicDirectionDialog.show(fragmentManager, "mMicDirectionDialog");
            }
        });

        // The level meter starts at zero, and onAudioDataReceived moves it later.
        mBinding.seekbar.setChange(0);

        // blueBean supplies the device status fields used here: device-mic support decides whether
        // the tab strip shows, BYTE6 seeds the sensitivity, and a BYTE92 of exactly 1 enables the
        // speed row.
        HuanCaiBlueBean blueBean = MagicProtocol.getInstance().blueBean;
        //支持相应模式才展示
        if (blueBean.isSupportDeviceMic()) {
            mBinding.llMicTab.setVisibility(View.VISIBLE);
        } else {
            mBinding.llMicTab.setVisibility(View.GONE);
        }
        //当前灵敏度
        int BYTE6 = blueBean.getBYTE6();
        mBinding.volumeView.setCurrent(BYTE6);
        mBinding.tvBaibi.setText(BYTE6 + "%");
        //速度调节
        if (blueBean.getBYTE92() != 1) {
            mBinding.rlSpeed.setVisibility(View.GONE);
        } else {
            mBinding.rlSpeed.setVisibility(View.VISIBLE);
            // 读取保存的麦克风速度
            if (SharedPrefs.getTempItem() == 0) {
                BlueEqui connectedDevice = DeviceSessionManager.getInstance().getSelectedEqui();
                if (connectedDevice != null) {
                    setSpeed(
                            SharedPrefs.getIntValue("micSpeedIndex_" + connectedDevice.getMac(),
                                    1));
                }
            } else {
                BleDevice bleDevice = DeviceSessionManager.getInstance().getConnectedDevice();
                if (bleDevice != null) {
                    setSpeed(SharedPrefs.getIntValue("micSpeedIndex_" + bleDevice.getMac(), 1));
                }
            }
        }
        mBinding.volumeView.setActionUpPropagate(true);
        // The percent label follows every change, but analytics and the sensitivity command go out
        // only when fromUser is true.
        mBinding.volumeView.setOnChangeListener(new LineSegmentSeekBar.OnChangeListener() {
            @Override
            public void onProgressChanged(final int progress, final boolean fromUser) {
                mBinding.tvBaibi.setText(progress + "%");
                if (fromUser) {
                    if (type.equals(TYPE_DEVICE)) {

                        FirebaseUtils.INSTANCE.getHC().hCMicDeviceSensitivity(progress);

                    } else if (type.equals(TYPE_PHONE)) {

                        FirebaseUtils.INSTANCE.getHC().hCMicPhoneSensitivity(progress);
                    }
                    //发单字节
                    HCCommandUtil.INSTANCE.setSensitivity((byte) progress);
                }
            }

        });


        // The button state is flipped first, and the new state decides the branch: on starts the
        // chosen mode, off logs the close and tears down.
        ViewUtils.setGlobalClick(mBinding.micRecord, v -> {
            mBinding.micRecord.setRecordState(!mBinding.micRecord.getRecordState());
            if (mBinding.micRecord.getRecordState()) {
                // Device mode records nothing on the phone, so it needs no permission; it only
                // sends the selected rhythm order and the start command.
                if (type.equals(TYPE_DEVICE)) {
                    FirebaseUtils.INSTANCE.getHC().hCMicDeviceOpen();
                    //设置麦克风音乐数据
                    setPhoneData();
                    HCCommandUtil.INSTANCE.startMic();
                } else {
                    // Of the four callbacks, the first starts recording, sends the rhythm order
                    // and the start command. The second puts the button back to off and shows the
                    // denial dialog. The third offers a retry that asks for RECORD_AUDIO again
                    // through RxPermissions. The fourth shows the reason tips that the other three
                    // dismiss.
                    PermissionUtils.getInstance().requestPermissionsFromFragment(this, new Callback() {
                        @Override
                        public void invoke() {
                            permissionTipsDialog.dismissTips();
                            FirebaseUtils.INSTANCE.getHC().hCMicPhoneOpen();
                            startRecord();
                            //设置麦克风音乐数据
                            setPhoneData();
                            HCCommandUtil.INSTANCE.startMic();

                        }
                    }, new Callback() {
                        @Override
                        public void invoke() {
                            permissionTipsDialog.dismissTips();
                            mBinding.micRecord.setRecordState(false);
                            permissionDenialTipsDialog.showWithTitle(getChildFragmentManager(), getString(R.string.permission_mic));
                        }
                    }, new Callback() {
                        @Override
                        public void invoke() {
                            permissionTipsDialog.dismissTips();
                            // On confirm, the retry shows the tips and requests again. A grant
                            // runs the same start sequence as the first callback without the
                            // analytics call, a refusal shows the denial dialog, and the tips are
                            // dismissed in both cases.
                            permissionFirstDenialTipsDialog.showWithCallback(getChildFragmentManager(), getString(R.string.permission_mic), true, new Callback() {

                                @SuppressLint("CheckResult")
                                @Override
                                public void invoke() {
                                    permissionTipsDialog.show(getChildFragmentManager(), getString(R.string.request_mic_permission), getString(R.string.record_audio_desc));
                                    PermissionUtils.getInstance().getRxPermissionsForFragment(MicrophoneFragment.this).request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> onRequestResult(granted));
                                }

                                private void onRequestResult(@NonNull Boolean granted) throws Throwable {
                                    if (granted) {
                                        startRecord();
                                        setPhoneData();
                                        HCCommandUtil.INSTANCE.startMic();
                                    } else {
                                        permissionDenialTipsDialog.showWithTitle(getChildFragmentManager(), getString(R.string.permission_mic));
                                    }
                                    permissionTipsDialog.dismissTips();
                                }

                            });

                        }
                    }, new Callback() {
                        @Override
                        public void invoke() {
                            permissionTipsDialog.show(getChildFragmentManager(), getString(R.string.request_mic_permission), getString(R.string.record_audio_desc));
                        }
                    }, Manifest.permission.RECORD_AUDIO);
                }
            } else {
                //关闭麦克风
                if (type.equals(TYPE_DEVICE)) {
                    FirebaseUtils.INSTANCE.getHC().hCMicDeviceClose();
                } else if (type.equals(TYPE_PHONE)) {
                    FirebaseUtils.INSTANCE.getHC().hCMicPhoneClose();
                }
                stopMic();
                stopRecode();
            }
        });

        // Position 0 sets phone mode and 1 sets device mode; any other position leaves type
        // unchanged. After the switch the notice is rechecked, the new mode's rhythm order is
        // sent, and a running session is stopped.
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();

                switch (position) {
                    case 0:
                        type = TYPE_PHONE;
                        break;

                    case 1:
                        type = TYPE_DEVICE;
                        break;

                    default:
                        break;
                }

                // 选项卡切换后，重新检查并设置界面显示
                checkOnlySupportView();
                //设置麦克风音乐数据
                setPhoneData();
                //选项变更时关闭麦克风
                stopMic();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mBinding.tabLayout.setTabIndicatorFullWidth(false);
        //速度事件处理
        ViewUtils.setPerViewClick(mBinding.rlSpeed, v -> {
            MicSpeedDialog dialog = new MicSpeedDialog();
            dialog.show(getChildFragmentManager(), MicSpeedDialog.class.getSimpleName());
        });
    }

    /**
     * Replaces the first of two leading spaces with a 32×32 guide icon. ImageSpan alignment 1 is
     * ALIGN_BASELINE, and the second space stays as a gap before the text.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void promptView(String prompt) {
        SpannableString spannableString = new SpannableString("  " + prompt);
        Drawable drawable = getResources().getDrawable(R.drawable.guide);
        drawable.setBounds(0, 0, 32, 32);
        ImageSpan imageSpan = new ImageSpan(drawable, 1);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvPrompt.setText(spannableString);
    }


    /**
     * Sends the active mode's selection to the device and refreshes both labels, and does nothing
     * when that mode's list is empty. When the chosen pattern has directions, the direction at the
     * current index supplies the label and the order; otherwise the pattern's own order is sent
     * and the direction label reads no-direction. For example, phone pattern 2 with three
     * directions and direction index 1 sends the order of the second direction of pattern 2. Only
     * the device branch with directions logs the direction name.
     */
    private void setPhoneData() {

        if (type.equals(TYPE_PHONE)) {
            if (!mPhoneListData.isEmpty()) {
                //获取手机节奏数据
                List<PhoneListBean.RhythmModelDirectionBean> mDatas = mPhoneListData.get(
                        mMicPhoneFattern).getRhythmModelDirection();
                if (mDatas == null || mDatas.size() == 0) {
                    //节奏名
                    mBinding.tvMicFattern.setText(mPhoneListData.get(mMicPhoneFattern).getRhythmName());
                    //方向名
                    mBinding.tvMicDirection.setText(R.string.no_direction_selection);
                    //发单字节
                    byte[] command = HexUtil.hexStringToBytes(mPhoneListData.get(
                            mMicPhoneFattern).getRhythmOrder());
                    HCCommandUtil.INSTANCE.sendStringOrder(command, false);
                    return;
                }
                //节奏名
                mBinding.tvMicFattern.setText(mPhoneListData.get(mMicPhoneFattern).getRhythmName());
                //方向名
                mBinding.tvMicDirection.setText(mDatas.get(mMicPhoneDirection).getRhythmName());
                //发单字节
                byte[] command = HexUtil.hexStringToBytes(mDatas.get(mMicPhoneDirection).getRhythmOrder());
                HCCommandUtil.INSTANCE.sendStringOrder(command, false);
            }
        } else { //设备

            if (!mDeviceListData.isEmpty()) {
                //获取设备节奏数据
                List<DeviceListBean.RhythmModelDirectionBean> mDatas = mDeviceListData.get(
                        mMicDevicFattern).getRhythmModelDirection();
                if (mDatas == null || mDatas.size() == 0) {
                    //节奏名
                    mBinding.tvMicFattern.setText(mDeviceListData.get(mMicDevicFattern).getRhythmName());
                    //方向名
                    mBinding.tvMicDirection.setText(R.string.no_direction_selection);
                    //发单字节
                    byte[] command = HexUtil.hexStringToBytes(mDeviceListData.get(
                            mMicDevicFattern).getRhythmOrder());
                    HCCommandUtil.INSTANCE.sendStringOrder(command, false);
                    return;
                }
                //节奏名
                mBinding.tvMicFattern.setText(mDeviceListData.get(mMicDevicFattern).getRhythmName());
                //方向名
                mBinding.tvMicDirection.setText(mDatas.get(mMicDeviceDirection).getRhythmName());

                FirebaseUtils.INSTANCE.getHC()
                        .hCMicRhythm(mBinding.tvMicDirection.getText().toString());
                //发单字节
                byte[] command = HexUtil.hexStringToBytes(mDatas.get(mMicDeviceDirection).getRhythmOrder());
                HCCommandUtil.INSTANCE.sendStringOrder(command, false);
            }
        }
    }

    /**
     * 0 shows high, 2 shows slow, and every other value, the default 1 included, shows middle; the
     * chosen label text is then logged.
     */
    private void setSpeed(int velocity) {
        if (velocity == 0) {
            mBinding.tvSpeed.setText(R.string.rhythm_velocity_high);
        } else if (velocity == 2) {
            mBinding.tvSpeed.setText(R.string.rhythm_velocity_slow);
        } else {
            mBinding.tvSpeed.setText(R.string.rhythm_velocity_middle);
        }
        FirebaseUtils.INSTANCE.getHC()
                .hCMicRhythmSpeed(mBinding.tvSpeed.getText().toString());
    }

    /**
     * Capture starts before the record service is bound; stopRecode and onDestroy undo both.
     */
    private void startRecord() {

        mRecordingThread.startRecording();
        // 绑定音频录制服务
        RecordServiceUtil.Companion.getInstance().bindRecordService(requireContext());
    }

    /**
     * Acts only while the button shows recording, so repeated calls send the stop command once per
     * session at most.
     */
    private void stopMic() {
        if (mBinding.micRecord.getRecordState()) {
            //发送停止麦克风指令
            HCCommandUtil.INSTANCE.stopMic();
            stopRecode();
            mBinding.micRecord.setRecordState(false);
        }
    }

    /**
     * Unlike stopMic, sends nothing to the device and leaves the button state alone. The isAdded
     * guard keeps requireContext from throwing when the fragment is detached.
     */
    private void stopRecode() {
        mRecordingThread.stopRecording();
        if (isAdded()) {
            // 解绑音频录制服务
            RecordServiceUtil.Companion.getInstance().unBindRecord(requireContext());
        }
        if (mBinding != null) {
            // The reset is posted 100 ms later, so a level update already queued by
            // onAudioDataReceived runs first and cannot overwrite the zero; it is skipped when the
            // binding is null.
            mBinding.seekbar.postDelayed(
                    () -> mBinding.seekbar.setChange(0),
                    100);
        }

    }

    /**
     * Runs on the main thread, and message types not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(BlueMessage bm) {

        switch (bm.getType()) {

            case "BLE_OFF"://蓝牙切换

                checkOnlySupportView();
                break;

            // For a direction pick, the position is stored for the active mode and the new order
            // is sent; the log then reads the label that setPhoneData just wrote.
            case "micdirection"://节奏方向
                if (TYPE_PHONE.equals(type)) {
                    mMicPhoneDirection = bm.getPostion();
                } else {
                    mMicDeviceDirection = bm.getPostion();
                }
                setPhoneData();

                FirebaseUtils.INSTANCE.getHC()
                        .hCMicRhythmDirection(mBinding.tvMicDirection.getText().toString());
                break;
            // A pattern pick resets the direction to 0, because the old index belongs to the
            // previous pattern's list and could point past the end of the new one.
            case "micfattern"://节奏模式
                if (TYPE_PHONE.equals(type)) {
                    mMicPhoneFattern = bm.getPostion();
                    mMicPhoneDirection = 0;
                } else {
                    mMicDevicFattern = bm.getPostion();
                    mMicDeviceDirection = 0;
                }
                //设置麦克风音乐数据
                setPhoneData();

                FirebaseUtils.INSTANCE.getHC()
                        .hCMicRhythm(mBinding.tvMicFattern.getText().toString());
                break;
            // A light-off event only ends the session when this page is visible to the user.
            case "MSG_EVENT_LIGHT_OFF"://当前设备关灯
                //结束麦克风
                if (isVisibleToUser()) {
                    stopMic();
                }
                break;
            case "SET_MIC_SPEED":
                // The event value is cast to int before setSpeed maps it to a label.
                setSpeed((int) bm.getValue());
                break;
            case "stopMic":
                stopMic();
                break;
        }
    }


    /**
     * This is an instance method, so the caller needs an existing fragment to build another one;
     * position is stored in the new fragment's arguments.
     */
    public MicrophoneFragment newInstance(int position) {
        MicrophoneFragment mMicrophoneFragment = new MicrophoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        mMicrophoneFragment.setArguments(bundle);
        return mMicrophoneFragment;
    }

    /**
     * Holds the last level actually sent. It starts at 0, so the first level of 3 or more goes
     * out.
     */
    private float lastBrightness = 0.0f;

    /**
     * Only phone mode reacts to audio. The level computed by SoundLevelAnalyzer is clamped, sent
     * only on a large enough change, and mirrored on the meter.
     */
    @Override
    public void onAudioDataReceived(short[] data) {

        int level = SoundLevelAnalyzer.updateSendLevel(data);

        // 处理接收到的音频数据 level 声音大小
        if (type.equals(TYPE_PHONE)) {
            // -1 skips the clamping and is compared and sent as it is. Other levels are kept
            // within 1..100, so 0 becomes 1 and 130 becomes 100.
            if (level != -1) {
                if (level < 1) {
                    level = 1;
                } else if (level >= 100) {
                    level = 100;
                }
            }

            //变化差异化
            float changeValue = (float) level;
            // Sends only when the level moved by 3 or more from the last sent value. After a 40, a
            // 42 is dropped, while a 43 is sent and becomes the new reference.
            if (Math.abs(changeValue - lastBrightness) >= 3) {
                lastBrightness = changeValue;
                //发单字节
                HCCommandUtil.INSTANCE.setPhoneRhythm((byte) level);

                // The seekbar is updated through a post to the main thread, and the update is
                // skipped once the fragment has no activity.
                if (getActivity() != null) {
                    final int change = level;
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.seekbar.setChange(change);
                        }
                    });

                }
            }
        }
    }

    /**
     * Capture is stopped and the service unbound on destruction whether or not the button was on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mRecordingThread.stopRecording();
        // 解绑音频录制服务
        RecordServiceUtil.Companion.getInstance().unBindRecord(requireContext());
    }

    /**
     * A MSG_CHECK_ONLY_SUPPORT_BLE message rechecks the Bluetooth-only notice; every other message
     * is left to the base class.
     */
    @Override
    public void onEvent(EventBusMessage eventBusMessage) {
        super.onEvent(eventBusMessage);
        switch (eventBusMessage.getMessage()) {
            case "MSG_CHECK_ONLY_SUPPORT_BLE":
                checkOnlySupportView();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }


    /**
     * The first visibility sends the current selection once and then checks the notice. Later
     * visibility only rechecks the notice and leaves the device's rhythm as it is.
     */
    @Override
    public void onVisibleFirst() {
        super.onVisibleFirst();
        //设置麦克风音乐数据
        setPhoneData();
        checkOnlySupportView();
    }

    @Override
    public void onVisibleExceptFirst() {
        super.onVisibleExceptFirst();
        checkOnlySupportView();
    }
}
