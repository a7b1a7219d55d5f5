/*
 * Shows and edits a light device's timers: a one-shot countdown and a pair of open/close alarm
 * clocks, each sent to the device through HCCommandUtil. Setup runs once the view exists: it syncs
 * time, asks a single device (not a group) for its clocks, and restores any saved countdown from
 * SharedPrefs. The saved value is an absolute end time, keyed by group id or by device MAC. Device
 * replies and internal signals arrive as BlueMessage events: "readAlarm" replaces hcClock and
 * redraws it, and "secondstype" restarts the local countdown. Switch toggles and dialog edits
 * change hcClock in place before writing the changed clock back.
 */
package com.th.hc.fragemnts;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.th.common.CaiApplication;
import com.th.common.base.BaseBindingLifeFragment;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.Clock;
import com.th.common.dialog.TimeWeekSelectDialog;
import com.th.common.dialog.TimingDialog;
import com.th.common.ext.ValueExtKt;
import com.th.common.ext.ViewExtKt;
import com.th.common.protocol.hc.model.HCClock;
import com.th.common.utils.BleDataUtils;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.TimeUtil;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.ViewUtils;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.common.utils.ResourceUtils;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.widget.time.TimePickerBuilder;
import com.th.hc.R;
import com.th.hc.command.HCCommandUtil;
import com.th.hc.databinding.FragmentTimeBinding;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.ThreadMode;

import com.th.common.widget.time.OnTimeSelectListener;

/**
 * 时间
 */
public class TimeFragment extends BaseBindingLifeFragment<FragmentTimeBinding> implements View.OnClickListener {

    /**
     * Set to the hosting activity in initView and used only as the context for the countdown time
     * picker.
     */
    private Context instance;//上下文

    /**
     * Countdown length in milliseconds. checkCountdown sets it from the stored end time minus now,
     * and chooseTiming sets it from the picked hours, minutes and seconds. seconds() starts its
     * timer from this value, and onClick passes it to TimingDialog.
     */
    private long DataTime = 0L;

    /**
     * Refreshed from SharedPrefs on every onVisible; it drives only the AM/PM label visibility,
     * while updateClockUI reads the preference again itself.
     */
    private boolean is24TimeFormat = false;//是否24小时制
    private TimeUtil.DayOfWeek[] weekDay;
    /**
     * One dialog instance serves both clocks; the type passed to show (1 for the open clock, 2 for
     * the close clock) comes back in the callback to pick which clock to edit.
     */
    private TimeWeekSelectDialog timeWeekSelectDialog = new TimeWeekSelectDialog();
    /**
     * Working copy of the device's open and close clocks, replaced wholesale on "readAlarm".
     * Toggles and dialog edits mutate it before saveTimingData sends the changed clock.
     */
    private HCClock hcClock = new HCClock();
    /**
     * Main-looper handler; seconds() posts through it so the CountDownTimer is created, and ticks,
     * on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public FragmentTimeBinding initViewBinding(@NonNull LayoutInflater inflater) {
        return FragmentTimeBinding.inflate(inflater);
    }

    /**
     * Read from SharedPrefs in initView; the value 2 selects group mode, which keys the stored
     * countdown by group id and skips the initial clock read, while any other value keys by the
     * selected device's MAC.
     */
    private int equiptype = 0;
    private CountDownTimer yourCountDownTimer;

    /**
     * Stops the countdown both locally and on the device. It hides the label, cancels the local
     * timer, sends the one-byte off form of switchCountdown and deletes the stored end time for
     * the current group or device.
     */
    private void cancelCountDown(){
        FirebaseUtils.INSTANCE.getHC().hCTimerCloseCountdown();
        mBinding.dumiao.setVisibility(View.GONE);
        if (yourCountDownTimer != null) {
            yourCountDownTimer.cancel();
        }
        // The off command is the single byte 0; the start command in chooseTiming is {1, h, m, s}.
        byte[] value = {0};
        HCCommandUtil.INSTANCE.switchCountdown(value);

        if (equiptype==2){
            SharedPrefs.removeCountDown(DeviceSessionManager.getInstance().getGroup().getId()+"");
        }else {
            SharedPrefs.removeCountDown(DeviceSessionManager.getInstance().getSelectedEqui().getMac());
        }

    }

    private void initView() {
        instance = getActivity();
        //拿到是群组还是设备
        equiptype = SharedPrefs.getTempItem();

        // The clock is synced before reading timers; in group mode no read is sent, so hcClock
        // keeps its default values unless a "readAlarm" event arrives.
        HCCommandUtil.INSTANCE.syncTime();
        if (equiptype!=2){
            HCCommandUtil.INSTANCE.getDeviceTiming();
        }
        mBinding.timingTip.tipMsgText.setText(ResourceUtils.getStringById(R.string.ble_device_timing_instructions));


        // Restores a countdown saved before the fragment was recreated, setting the switch on and
        // starting the local timer if time remains.
        checkCountdown();

        ViewUtils.setPerViewClick(mBinding.switchCountdown, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked state read here is the state after the tap. Turning the switch on is
                // reverted at once and only becomes real when the picker confirms a nonzero time;
                // turning it off cancels the countdown.
                if (mBinding.switchCountdown.isChecked()) {
                    mBinding.switchCountdown.setChecked(false);
                    chooseTiming();
                }else {
                    cancelCountDown();
                }
            }
        });
        mBinding.rlTiming.setOnClickListener(this);

        //开灯定时开关切换
        mBinding.inOpenlight.openlight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Enabling is refused when the close clock is enabled at the same hour and minute.
            // Because && short-circuits, isDetermineTimingEqual, and its warning dialog, runs only
            // when the first two tests pass. The revert re-enters this listener unchecked, which
            // saves the clock as disabled.
            if (mBinding.inOpenlight.openlight.isChecked() && hcClock.getCloseClock().getEnable() && isDetermineTimingEqual()){
                mBinding.inOpenlight.openlight.setChecked(false);
            }else {
                // This listener also fires when updateClockUI calls setChecked with a changed
                // state, so a redraw can write the clock back to the device.
                hcClock.getOpenClock().setEnable(mBinding.inOpenlight.openlight.isChecked());
                saveTimingData(hcClock.getOpenClock());
            }
        });
        //关灯定时开关切换
        mBinding.closelight.closeLight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Mirror of the open-clock rule: enabling is refused when the open clock is enabled at
            // the same hour and minute.
            if (mBinding.closelight.closeLight.isChecked()  && hcClock.getOpenClock().getEnable()&& isDetermineTimingEqual()){
                mBinding.closelight.closeLight.setChecked(false);
            }else {
                hcClock.getCloseClock().setEnable(mBinding.closelight.closeLight.isChecked());
                saveTimingData(hcClock.getCloseClock());
            }
        });
        //开灯定时设置
        mBinding.inOpenlight.llOpenlight.setOnClickListener((v) -> {
            FirebaseUtils.INSTANCE.getHC().hCTimerSet();
            Clock clock = hcClock.getOpenClock();
            // Type 1 marks the open clock; the dialog is seeded with its stored hour, minute and
            // week byte.
            timeWeekSelectDialog.show(getChildFragmentManager(), 1, clock.getHour(), clock.getMinute(), clock.getWeek());

        });
        //关灯定时设置
        mBinding.closelight.llCloseLight.setOnClickListener((v) -> {
            FirebaseUtils.INSTANCE.getHC().hCTimerSet();
            Clock clock = hcClock.getCloseClock();
            // Type 2 marks the close clock.
            timeWeekSelectDialog.show(getChildFragmentManager(), 2, clock.getHour(), clock.getMinute(), clock.getWeek());
        });

        //字体加粗
        ViewExtKt.setBold(mBinding.inOpenlight.tvHouron, 3f);
        ViewExtKt.setBold(mBinding.inOpenlight.tvMinon, 3f);
        ViewExtKt.setBold(mBinding.closelight.tvHourOn, 3f);
        ViewExtKt.setBold(mBinding.closelight.tvMinOn, 3f);

        //开关灯定时选择确定
        timeWeekSelectDialog.setCallback((type, hour, minute, week) -> {
            // The edited clock is rejected if the other clock is enabled at the same hour and
            // minute; the warning shows and the dialog stays open. For example, with open enabled
            // at 7:30, choosing close 7:30 writes nothing. Otherwise the edit is accepted.
            if (type == 1) {
                Clock clock = hcClock.getCloseClock();
                if (clock.getEnable() && clock.getHour() == hour.byteValue() && clock.getMinute() == minute.byteValue()) {
                    DialogUtils.INSTANCE.showKnowDialog(CaiApplication.getInstance().getCurrentActivity(), getString(R.string.open_and_close_time_cannot_same), getString(R.string.got_it), () -> null);
                } else {
                    timeWeekSelectDialog.dismiss();
                    // An accepted edit always enables the clock, then writes it and redraws; the
                    // redraw's setChecked may fire the switch listener and write it again.
                    hcClock.getOpenClock().setEnable(true);
                    hcClock.getOpenClock().setHour((byte) hour.intValue());
                    hcClock.getOpenClock().setMinute((byte) minute.intValue());
                    hcClock.getOpenClock().setWeek(week);
                    saveTimingData(hcClock.getOpenClock());
                    updateClockUI(hcClock);
                    // The analytics time is plain integer concatenation, so hour 7 and minute 5
                    // log as "7:5".
                    FirebaseUtils.INSTANCE.getHC().hCTimerOpen(hour + ":" + minute, Arrays.toString(TimeUtil.toDayOfWeekArray(week)));
                }
            } else if (type == 2) {
                Clock clock = hcClock.getOpenClock();
                if (clock.getEnable() && clock.getHour() == hour.byteValue() && clock.getMinute() == minute.byteValue()) {
                    DialogUtils.INSTANCE.showKnowDialog(CaiApplication.getInstance().getCurrentActivity(), getString(R.string.open_and_close_time_cannot_same), getString(R.string.got_it), () -> null);
                } else {
                    timeWeekSelectDialog.dismiss();
                    hcClock.getCloseClock().setEnable(true);
                    hcClock.getCloseClock().setHour((byte) hour.intValue());
                    hcClock.getCloseClock().setMinute((byte) minute.intValue());
                    hcClock.getCloseClock().setWeek(week);
                    saveTimingData(hcClock.getCloseClock());
                    updateClockUI(hcClock);
                    FirebaseUtils.INSTANCE.getHC().hCTimerClose(hour + ":" + minute, Arrays.toString(TimeUtil.toDayOfWeekArray(week)));
                }
            }
            return null;
        });
    }


    //判断开关定时时间
    private boolean isDetermineTimingEqual(){
        Clock clock1 = hcClock.getCloseClock();
        Clock clock2 = hcClock.getOpenClock();
        if (clock1.getHour() == clock2.getHour() && clock1.getMinute() == clock2.getMinute() ){
            DialogUtils.INSTANCE.showKnowDialog(CaiApplication.getInstance().getCurrentActivity(), getString(R.string.open_and_close_time_cannot_same), getString(R.string.got_it), () -> null);
            return true;
        }else {
            return false;
        }
    }


    private void checkCountdown(){
        long dataTime = 0;
        //拿到倒计时Millisecond
        if (equiptype==2){
            // The stored value is an epoch end time in milliseconds, not a duration; 0 or less
            // means none.
            dataTime =SharedPrefs.getSfCountDown(DeviceSessionManager.getInstance().getGroup().getId()+"");
        }else {
            dataTime =SharedPrefs.getSfCountDown(DeviceSessionManager.getInstance().getSelectedEqui().getMac());
        }
        if(dataTime>0){
            //拿到剩余时间
           DataTime= dataTime- System.currentTimeMillis();
           if(DataTime>0){
               mBinding.dumiao.setVisibility(View.VISIBLE);
               mBinding.switchCountdown.setChecked(true);
               seconds();
           }
        }
    }



    /**
     * 选择时间
     */
    private void chooseTiming() {
        // 时间选择器
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Only the last three of the picker's six column flags are set; onTimeSelect uses just the
        // hours, minutes and seconds of the chosen date.
        startDate.set(2022, 0, 1, 0, 0, 0);
        endDate.set(2023, 11, 31, 23, 59, 59);
        new TimePickerBuilder(instance, new OnTimeSelectListener() {
            @Override
            @SuppressLint("NewApi")
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Converts the picked time to milliseconds: 1:02:03 gives 3600000 + 120000 + 3000
                // = 3723000, and the largest value, 23:59:59, is 86399000, well inside int range.
                int hours = date.getHours()*60*60*1000;
                int minutes = date.getMinutes()*60*1000;
                int seconds = date.getSeconds()*1000;
                //时间为0时取消倒计时
                if (hours==0 && minutes==0 && seconds==0){
                    mBinding.switchCountdown.setChecked(false);
                    cancelCountDown();
                }else {
                    // The old timer is stopped here; the new one is started by seconds() when this
                    // fragment's subscriber receives the "secondstype" event posted below.
                    if (yourCountDownTimer != null) {
                        yourCountDownTimer.cancel();
                    }
                    //存入倒计时时间
                    DataTime = (hours+minutes+seconds);
                    mBinding.switchCountdown.setChecked(true);

                    mBinding.dumiao.setVisibility(View.VISIBLE);
                    // Device command layout: the on flag followed by hour, minute and second, e.g.
                    // 1:02:03 becomes {1, 1, 2, 3}.
                    byte[] value = {1, (byte) date.getHours(), (byte) date.getMinutes(), (byte) date.getSeconds()};
                    HCCommandUtil.INSTANCE.switchCountdown(value);

                    //取时间的毫秒值存起来并且取到毫秒值加起始的系统时间

                    if (equiptype==2){
                        // Storing now + duration as the end time lets checkCountdown compute what
                        // remains after the fragment is recreated.
                        SharedPrefs.setSfCountDown(DeviceSessionManager.getInstance().getGroup().getId()+"",System.currentTimeMillis()+DataTime);
                    }else {
                        SharedPrefs.setSfCountDown(DeviceSessionManager.getInstance().getSelectedEqui().getMac(),System.currentTimeMillis()+DataTime);
                    }

                    BlueMessage message = new BlueMessage();
                    message.setType("secondstype");
                    //触发事件
                    EventBus.getDefault().post(message);
                }
            }
        }).setTitleColor(getResources().getColor(R.color.color_9e9e9e))
                .setSubmitColor(getResources().getColor(R.color.color_333333))
                .setTimeSelectChangeListener(date -> {
                })
                .setType(new boolean[]{false, false, false, true, true, true})
                .setRangeDate(startDate, endDate)//设置可以选择的日期范围
                .build()
                //弹出时间选择器
                .show();
    }

    /**
     * Restarts the local countdown from the current DataTime, cancelling any running timer first
     * so only one ticks. Each second it updates the label, logs analytics and posts a "timing"
     * event carrying the remaining milliseconds.
     */
    private void seconds(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (yourCountDownTimer != null) {
                    yourCountDownTimer.cancel();
                }
                yourCountDownTimer = new CountDownTimer(DataTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isAdded()) {
                            SimpleDateFormat format = new SimpleDateFormat(getString(R.string.format_time_hms), Locale.US);
                            // The remaining milliseconds are formatted as if they were a date, so
                            // UTC is forced to stop the local offset shifting them; 3723000
                            // renders as 1 h 2 m 3 s.
                            format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                            String str = format.format(millisUntilFinished);
                            mBinding.dumiao.setText(String.format(java.util.Locale.US, getString(R.string.execute), str));
                            FirebaseUtils.INSTANCE.getHC().hCTimerCountdown(str);
                            BlueMessage message = new BlueMessage();
                            message.setDatatime(millisUntilFinished);
                            message.setType("timing");
                            EventBus.getDefault().post(message);
                        } else {
                            // Once the fragment is detached, getString and mBinding cannot be
                            // used, so the timer stops itself.
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // setChecked does not invoke the switch's click handler, so finishing
                        // sends no device command; it only clears the UI and the stored end time,
                        // with null checks on the session objects.
                        mBinding.dumiao.setVisibility(View.GONE);
                        mBinding.switchCountdown.setChecked(false);

                        if (equiptype==2){
                            if (DeviceSessionManager.getInstance().getGroup()!=null){
                                SharedPrefs.removeCountDown(DeviceSessionManager.getInstance().getGroup().getId()+"");
                            }
                        }else {
                            if (DeviceSessionManager.getInstance().getSelectedEqui()!=null){
                                SharedPrefs.removeCountDown(DeviceSessionManager.getInstance().getSelectedEqui().getMac());
                            }
                        }
                    }
                }.start();
            }
        });
    }

    /**
     * Dispatches on the message type string, with unknown types ignored: "reconnectionScu" resyncs
     * time, "lighttype" reads the clocks again, "readAlarm" loads a clock payload and
     * "secondstype" restarts the local timer. A null type would throw NullPointerException, as
     * Java's switch on a String does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("MissingPermission")
    public void MessageEventBus(BlueMessage messageEvent) {
        switch (messageEvent.getType()) {
            case "reconnectionScu":
                HCCommandUtil.INSTANCE.syncTime();
                break;
            case "lighttype":

                HCCommandUtil.INSTANCE.getDeviceTiming();

                break;
            case "readAlarm":
                // A null payload leaves the current clocks and UI as they are.
                HCClock clock = (HCClock) messageEvent.getValue();
                if (clock != null) {
                    hcClock = clock;
                    updateClockUI(clock);

                }
            break;
            case "secondstype":
                seconds();
                break;
        }
    }

    /**
     * Builds and returns a separate fragment carrying "position" in its arguments; the receiver
     * itself is not touched.
     */
    public TimeFragment newInstance(int index) {
        TimeFragment f = new TimeFragment();
        Bundle args = new Bundle();
        args.putInt("position", index);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rl_timing) {
            // The countdown details dialog opens only while the countdown switch is on, receiving
            // DataTime under the key "DataTime".
            if (mBinding.switchCountdown.isChecked()) {
                FragmentManager fm = getChildFragmentManager();
                TimingDialog timingDialog = new TimingDialog();
                Bundle bundle = new Bundle();
                bundle.putLong("DataTime", DataTime);
                timingDialog.setArguments(bundle);
                timingDialog.show(fm, "mTimingDialog");
            }
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so no further tick posts events or touches views after destroy.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (yourCountDownTimer != null) {
            yourCountDownTimer.cancel();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView needs mBinding, so it runs only after the view is created.
        initView();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        is24TimeFormat = SharedPrefs.is24HourFormat();
        refreshTimeFormat();
    }

    /**
     * Toggles only the AM/PM labels; hour conversion is done in updateClockUI.
     */
    private void refreshTimeFormat() {
        if (is24TimeFormat) {
            mBinding.inOpenlight.tvTimeFormatOn.setVisibility(View.GONE);
            mBinding.closelight.tvTimeFormatOff.setVisibility(View.GONE);
        } else {
            mBinding.inOpenlight.tvTimeFormatOn.setVisibility(View.VISIBLE);
            mBinding.closelight.tvTimeFormatOff.setVisibility(View.VISIBLE);
        }
    }

    private void saveTimingData(Clock clock) {
        byte week = clock.getWeek();
        // A week byte of 0 means run once; the device is sent the byte from getOnlyOnceWeek for
        // that hour and minute instead, while hcClock keeps 0.
        if (clock.getWeek() == 0) {
            week = BleDataUtils.INSTANCE.getOnlyOnceWeek(clock.getHour(), clock.getMinute());
        }
        // Clock number 1 is treated as the open clock for the packet's last byte.
        setAlarmOn(clock.getNumber(), clock.getEnable(), week, clock.getHour(), clock.getMinute(), clock.getSecond(), clock.getNumber() == 1);
    }

    /**
     * 设置报警
     */
    public void setAlarmOn(byte keyId, boolean enable, byte weekSet, byte hour, byte minute, byte second, boolean isOpenClock) {
        // Seven-byte layout {number, enable, week, hour, minute, second, isOpen}; for example,
        // open clock 1 enabled for week byte w at 07:30:00 becomes {1, 1, w, 7, 30, 0, 1}.
        byte[] value = {keyId, enable ? (byte) 1 : (byte) 0, weekSet, hour, minute, second, (byte) (isOpenClock ? 1 : 0)};
        HCCommandUtil.INSTANCE.writeClock(value);
    }


    /**
     * Linear scan with identity comparison, enough for enum constants; an empty array returns
     * false.
     */
    private boolean containsWeek(TimeUtil.DayOfWeek[] array, TimeUtil.DayOfWeek week) {
        for (TimeUtil.DayOfWeek item : array) {
            if (item == week) {
                return true;
            }
        }
        return false;
    }

    /**
     * Redraws both clock panels from the given clock. In 12-hour mode, the AM/PM index from
     * getAmPmFlag selects the label text and also tells convertHour which half of the day the hour
     * is in. In 24-hour mode the raw hour is shown and the label is left as is.
     */
    private void updateClockUI(HCClock clock) {
        Clock openClock = clock.getOpenClock();
        Clock closeClock = clock.getCloseClock();

        boolean is24HourFormat = SharedPrefs.is24HourFormat();
        String[] ampm = getResources().getStringArray(R.array.time_format_am_pm);
        int flag = TimeUtil.getAmPmFlag(openClock.getHour(), is24HourFormat);
        if (!is24HourFormat) {
            mBinding.inOpenlight.tvTimeFormatOn.setText(ampm[flag]);
        }
        if (is24HourFormat) {
            mBinding.inOpenlight.tvHouron.setText(ValueExtKt.toTime(openClock.getHour()));
        } else {
            mBinding.inOpenlight.tvHouron.setText(ValueExtKt.toTime(TimeUtil.convertHour(true, openClock.getHour(), flag == 0)));
        }

        mBinding.inOpenlight.tvMinon.setText(ValueExtKt.toTime(openClock.getMinute()));
        // A changed state here fires the switch listener, which saves this clock back to the
        // device.
        mBinding.inOpenlight.openlight.setChecked(openClock.getEnable());
        // 星期为0或最高位置位时只执行一次
        boolean onlyOnce = openClock.getWeek() == 0 ? true : (openClock.getWeek() & (1 << 7)) != 0;
        TimeUtil.DayOfWeek[] dayOfWeeks = TimeUtil.toDayOfWeekArray(openClock.getWeek());
        mBinding.inOpenlight.check1.setSelected(containsWeek(dayOfWeeks, TimeUtil.DayOfWeek.MONDAY));
        mBinding.inOpenlight.check2.setSelected(containsWeek(dayOfWeeks, TimeUtil.DayOfWeek.TUESDAY));
        mBinding.inOpenlight.check3.setSelected(containsWeek(dayOfWeeks, TimeUtil.DayOfWeek.WEDNESDAY));
        mBinding.inOpenlight.check4.setSelected(containsWeek(dayOfWeeks, TimeUtil.DayOfWeek.THURSDAY));
        mBinding.inOpenlight.check5.setSelected(containsWeek(dayOfWeeks, TimeUtil.DayOfWeek.FRIDAY));
        mBinding.inOpenlight.check6.setSelected(containsWeek(dayOfWeeks, TimeUtil.DayOfWeek.SATURDAY));
        mBinding.inOpenlight.check7.setSelected(containsWeek(dayOfWeeks, TimeUtil.DayOfWeek.SUNDAY));

        if (onlyOnce) {
            mBinding.inOpenlight.llWeek.setVisibility(View.GONE);
            mBinding.inOpenlight.rlRepeat.setVisibility(View.GONE);
            mBinding.inOpenlight.tvOnce.setVisibility(View.VISIBLE);
        } else {
            mBinding.inOpenlight.llWeek.setVisibility(View.VISIBLE);
            mBinding.inOpenlight.rlRepeat.setVisibility(View.VISIBLE);
            mBinding.inOpenlight.tvOnce.setVisibility(View.GONE);
        }

        // Close panel mirrors the open panel, using its own AM/PM flag and once test.
        int flag2 = TimeUtil.getAmPmFlag(closeClock.getHour(), is24HourFormat);
        if (!is24HourFormat) {
            mBinding.closelight.tvTimeFormatOff.setText(ampm[flag2]);
        }
        if (is24HourFormat) {
            mBinding.closelight.tvHourOn.setText(ValueExtKt.toTime(closeClock.getHour()));
        } else {
            mBinding.closelight.tvHourOn.setText(ValueExtKt.toTime(TimeUtil.convertHour(true, closeClock.getHour(), flag2 == 0)));
        }
        mBinding.closelight.tvMinOn.setText(ValueExtKt.toTime(closeClock.getMinute()));
        // As with the open switch, a changed state fires the close listener and writes this clock
        // back.
        mBinding.closelight.closeLight.setChecked(closeClock.getEnable());
        boolean onlyOnce2 = closeClock.getWeek() == 0 ? true : (closeClock.getWeek() & (1 << 7)) != 0;
        TimeUtil.DayOfWeek[] dayOfWeeks2 = TimeUtil.toDayOfWeekArray(closeClock.getWeek());
        mBinding.closelight.closeCheck1.setSelected(containsWeek(dayOfWeeks2, TimeUtil.DayOfWeek.MONDAY));
        mBinding.closelight.closeCheck2.setSelected(containsWeek(dayOfWeeks2, TimeUtil.DayOfWeek.TUESDAY));
        mBinding.closelight.closeCheck3.setSelected(containsWeek(dayOfWeeks2, TimeUtil.DayOfWeek.WEDNESDAY));
        mBinding.closelight.closeCheck4.setSelected(containsWeek(dayOfWeeks2, TimeUtil.DayOfWeek.THURSDAY));
        mBinding.closelight.closeCheck5.setSelected(containsWeek(dayOfWeeks2, TimeUtil.DayOfWeek.FRIDAY));
        mBinding.closelight.closeCheck6.setSelected(containsWeek(dayOfWeeks2, TimeUtil.DayOfWeek.SATURDAY));
        mBinding.closelight.closeCheck7.setSelected(containsWeek(dayOfWeeks2, TimeUtil.DayOfWeek.SUNDAY));
        // Same once rule as the open clock: week 0 or bit 7 set hides the weekday row.
        if (onlyOnce2) {
            mBinding.closelight.llWeek.setVisibility(View.GONE);
            mBinding.closelight.rlRepeat.setVisibility(View.GONE);
            mBinding.closelight.tvOnce.setVisibility(View.VISIBLE);
        } else {
            mBinding.closelight.llWeek.setVisibility(View.VISIBLE);
            mBinding.closelight.rlRepeat.setVisibility(View.VISIBLE);
            mBinding.closelight.tvOnce.setVisibility(View.GONE);
        }
    }


}
