/*
 * Shows and edits a device's light timers: one countdown and two daily alarms, one to open and one
 * to close, both kept in hcClock. initView syncs time, asks for the alarms and restores a saved
 * countdown. The "readAlarm" EventBus reply replaces hcClock and redraws it. Check boxes and the
 * time-and-week dialog change hcClock's clocks in place and send them through saveTimingData, then
 * setAlarmOn, then writeClock. A countdown's end time is stored per group id when equiptype is 2,
 * otherwise per selected device MAC. A "secondstype" event makes seconds() run the local ticker.
 */
package com.th.tvcolor.fragemnts;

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
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.th.common.CaiApplication;
import com.th.common.base.BaseBindingLifeFragment;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.Clock;
import com.th.common.dialog.TimeWeekSelectDialog;
import com.th.common.ext.ValueExtKt;
import com.th.common.ext.ViewExtKt;
import com.th.common.protocol.hc.model.HCClock;
import com.th.common.utils.BleDataUtils;
import com.th.common.utils.BluetoothByteUtils;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.TimeUtil;
import com.th.common.utils.TimeUtil.DayOfWeek;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.common.widget.time.TimePickerBuilder;
import com.th.tvcolor.R;
import com.th.tvcolor.command.TVColorCommandUtil;
import com.th.tvcolor.data.GlobalData;
import com.th.tvcolor.databinding.TvcolorFragmentTimerBinding;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import protocol.MagicProtocol;

import org.greenrobot.eventbus.ThreadMode;

import com.th.common.widget.time.OnTimeSelectListener;

import static com.th.common.utils.TimeUtil.DayOfWeek.FRIDAY;
import static com.th.common.utils.TimeUtil.DayOfWeek.MONDAY;
import static com.th.common.utils.TimeUtil.DayOfWeek.SATURDAY;
import static com.th.common.utils.TimeUtil.DayOfWeek.SUNDAY;
import static com.th.common.utils.TimeUtil.DayOfWeek.THURSDAY;
import static com.th.common.utils.TimeUtil.DayOfWeek.TUESDAY;
import static com.th.common.utils.TimeUtil.DayOfWeek.WEDNESDAY;

public class TimerFragment extends BaseBindingLifeFragment<TvcolorFragmentTimerBinding> implements View.OnClickListener {
    /**
     * Host activity, captured at the start of initView and used as the picker's context.
     */
    private Context instance;
    /**
     * The one local ticker. seconds() cancels it before replacing it, and cancelCountDown,
     * onTimeSelect and onDestroy stop it.
     */
    private CountDownTimer yourCountDownTimer;
    /**
     * Remaining countdown length in milliseconds. checkCountdown sets it from the stored end time,
     * and onTimeSelect sets it from the picked hours, minutes and seconds. seconds() reads it only
     * when its posted runnable runs.
     */
    private long DataTime = 0;
    /**
     * Loaded from SharedPrefs.getTempItem in initView. The value 2 stores countdowns under the
     * group id and skips getDeviceTiming; any other value uses the selected device's MAC.
     */
    private int equiptype = 0;

    /**
     * Controls only the AM/PM label visibility in refreshTimeFormat; updateClockUI reads the
     * preference itself.
     */
    private boolean is24TimeFormat = false;
    private DayOfWeek[] weekDay;
    /**
     * A single dialog serves both alarms; the type passed to show (1 open, 2 close) tells the
     * callback which clock to update.
     */
    private TimeWeekSelectDialog timeWeekSelectDialog = new TimeWeekSelectDialog();
    /**
     * Starts empty and is replaced whole by each "readAlarm" message; the listeners and dialog
     * callback then mutate its two Clock objects before sending them.
     */
    private HCClock hcClock = new HCClock();

    @Override
    public TvcolorFragmentTimerBinding initViewBinding(LayoutInflater inflater) {
        return TvcolorFragmentTimerBinding.inflate(inflater);
    }

    /**
     * 取消倒计时
     */
    private void cancelCountDown() {
        // Steps: log the analytics event, stop the local ticker, send the off command, then drop
        // the stored end time so checkCountdown will not revive the countdown later.
        FirebaseUtils.INSTANCE.getHC().hCTimerCloseCountdown();
        if (yourCountDownTimer != null) {
            yourCountDownTimer.cancel();
        }

        // The off command is a single 0 byte, unlike the four-byte on command built in
        // onTimeSelect.
        byte[] dataTimeSwitch = new byte[1];
        dataTimeSwitch[0] = (byte) 0;// 关闭
        TVColorCommandUtil.INSTANCE.switchCountdown(dataTimeSwitch);

        //清除本地的时间
        if (equiptype == 2) {
            // The key must match the one used by setSfCountDown and getSfCountDown, or the stale
            // end time would survive.
            SharedPrefs.removeCountDown(String.valueOf(DeviceSessionManager.getInstance().getGroup().getId()));
        } else {
            SharedPrefs.removeCountDown(DeviceSessionManager.getInstance().getSelectedEqui().getMac());
        }
    }


    /**
     * The stored value is an absolute end time in epoch milliseconds, so the remaining time is the
     * end minus now. Example: end 1 000 090 000 and now 1 000 000 000 give DataTime 90 000, which
     * is a 90 s ticker. An end time already past starts nothing and leaves the entry stored.
     */
    private void checkCountdown() {
        long lastTimes = 0;
        // 设置倒计时数据 DataTime
        if (equiptype == 2) {
            lastTimes = SharedPrefs.getSfCountDown(String.valueOf(DeviceSessionManager.getInstance().getGroup().getId()));
        } else {
            lastTimes = SharedPrefs.getSfCountDown(DeviceSessionManager.getInstance().getSelectedEqui().getMac());
        }
        if (lastTimes > 0) {
            DataTime = lastTimes - System.currentTimeMillis();
            //开始倒计时
            if (DataTime > 0) {
                seconds();
            }

        }
    }


    private void chooseTiming() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2022, 0, 1, 0, 0, 0);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2023, 11, 31, 23, 59, 59);
        //时间选择器
        new TimePickerBuilder(instance, new OnTimeSelectListener() {
            @SuppressLint("NewApi")
            @Override
            public void onTimeSelect(Date date, View v) {

                // Converts the picked time of day into milliseconds; the largest pick, 23:59:59,
                // is 86 399 000, which fits in an int. Example: 1:30:00 gives 3 600 000 + 1 800
                // 000 = 5 400 000.
                int hours = date.getHours() * 60 * 60 * 1000;
                int minutes = date.getMinutes() * 60 * 1000;
                int seconds = date.getSeconds() * 1000;
                // Picking 00:00:00 turns the countdown off instead of starting a zero-length one.
                if (hours == 0 && minutes == 0 && seconds == 0) {
                    cancelCountDown();

                } else {
                    if (yourCountDownTimer != null) {
                        yourCountDownTimer.cancel();
                    }
                    DataTime = hours + minutes + seconds;

                    // The on command is [1, hour, minute, second]; for 1:30:00 it is {1, 1, 30,
                    // 0}.
                    byte[] dataTimeSwitch = new byte[4];
                    dataTimeSwitch[0] = 1;
                    dataTimeSwitch[1] = (byte) date.getHours();
                    dataTimeSwitch[2] = (byte) date.getMinutes();
                    dataTimeSwitch[3] = (byte) date.getSeconds();

                    TVColorCommandUtil.INSTANCE.switchCountdown(dataTimeSwitch);

                    if (equiptype == 2) {
                        // Stores the end time rather than the duration, so checkCountdown can work
                        // out what is left after the fragment is recreated.
                        SharedPrefs.setSfCountDown(String.valueOf(DeviceSessionManager.getInstance().getGroup().getId()), System.currentTimeMillis() + DataTime);
                    } else {
                        SharedPrefs.setSfCountDown(DeviceSessionManager.getInstance().getSelectedEqui().getMac(), System.currentTimeMillis() + DataTime);
                    }

                    // The ticker is started indirectly: MessageEventBus handles "secondstype" by
                    // calling seconds(), and any other subscriber sees the event too.
                    BlueMessage blueMessage = new BlueMessage();
                    blueMessage.setType("secondstype");
                    EventBus.getDefault().post(blueMessage);
                }


            }
        })
                .setCancelColor(getResources().getColor(R.color.color_9e9e9e))
                .setSubmitColor(getResources().getColor(R.color.color_333333))
                .setTimeSelectChangeListener(date -> {
                })
                .setType(new boolean[]{false, false, false, true, true, true})
                .setRangDate(startDate, endDate)
                .build()
                .show();
    }


    /**
     * A linear scan with identity comparison, which is correct for enum constants; an empty array
     * returns false.
     */
    private boolean containsWeek(DayOfWeek[] haystack, DayOfWeek needle) {
        for (DayOfWeek day : haystack) {
            if (day == needle) {
                return true;
            }
        }

        return false;
    }

    /**
     * Order matters: the activity is captured before anything uses it, the alarm request's
     * "readAlarm" reply fills the UI later, and checkCountdown restarts any countdown still
     * running.
     */
    private void initView() {
        instance = getActivity();

        equiptype = SharedPrefs.getTempItem();
        TVColorCommandUtil.INSTANCE.syncTime();
        if (equiptype != 2) {
            TVColorCommandUtil.INSTANCE.getDeviceTiming();
        }
        checkCountdown();
        // CompoundButton.setChecked fires this listener whenever the state changes. So
        // updateClockUI drawing an enable flag that differs from the box also sends that clock
        // through saveTimingData.
        mBinding.inOpenlight.openLightCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
            // Refuses to enable the open alarm when the close alarm is enabled at the same hour
            // and minute. The setChecked(false) re-enters this listener unchecked, which stores
            // enable false and sends the clock again.
            if (mBinding.inOpenlight.openLightCheckBox.isChecked() && hcClock.getCloseClock().getEnable() && isDetermineTimingEqual()) {
                mBinding.inOpenlight.openLightCheckBox.setChecked(false);
                return;
            }
            hcClock.getOpenClock().setEnable(mBinding.inOpenlight.openLightCheckBox.isChecked());
            saveTimingData(hcClock.getOpenClock());
        });
        mBinding.closelight.closeLightCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
            // The same guard as the open box, mirrored: the close alarm cannot be enabled at the
            // open alarm's hour and minute.
            if (mBinding.closelight.closeLightCheckBox.isChecked() && hcClock.getOpenClock().getEnable() && isDetermineTimingEqual()) {
                mBinding.closelight.closeLightCheckBox.setChecked(false);
                return;
            }
            hcClock.getCloseClock().setEnable(mBinding.closelight.closeLightCheckBox.isChecked());
            saveTimingData(hcClock.getCloseClock());
        });

        mBinding.inOpenlight.openLightLayout.setOnClickListener(v -> {
            FirebaseUtils.INSTANCE.getHC().hCTimerSet();
            Clock openClock = hcClock.getOpenClock();
            // Opens the dialog as type 1, prefilled with the open clock's current hour, minute and
            // week bits.
            timeWeekSelectDialog.show(getChildFragmentManager(), 1, openClock.getHour(), openClock.getMinute(), openClock.getWeek());
        });

        mBinding.closelight.closeLightLayout.setOnClickListener(v -> {
            FirebaseUtils.INSTANCE.getHC().hCTimerSet();
            Clock closeClock = hcClock.getCloseClock();
            timeWeekSelectDialog.show(getChildFragmentManager(), 2, closeClock.getHour(), closeClock.getMinute(), closeClock.getWeek());

        });
        ViewExtKt.setBold(mBinding.inOpenlight.hourOnText, 3f);
        ViewExtKt.setBold(mBinding.inOpenlight.minOnText, 3f);
        ViewExtKt.setBold(mBinding.closelight.hourOnText, 3f);
        ViewExtKt.setBold(mBinding.closelight.minOnText, 3f);
        // type: 1 = 开灯定时, 2 = 关灯定时
        timeWeekSelectDialog.setCallback((type, hour, minute, week) -> {
            switch (type) {
                case 1:
                    Clock closeClock = hcClock.getCloseClock();
                    // Example: close enabled at 22:30 and open picked as 22:30 shows the notice,
                    // and nothing is saved or sent.
                    if (closeClock.getEnable() && closeClock.getHour() == hour.byteValue() && closeClock.getMinute() == minute.byteValue()) {
                        DialogUtils.INSTANCE.showKnowDialog(CaiApplication.getInstance().getCurrentActivity(), getString(R.string.open_and_close_time_cannot_same), getString(R.string.got_it), () -> null);
                    } else {
                        timeWeekSelectDialog.dismiss();
                        hcClock.getOpenClock().setEnable(true);
                        hcClock.getOpenClock().setHour(hour.byteValue());
                        hcClock.getOpenClock().setMinute(minute.byteValue());
                        hcClock.getOpenClock().setWeek(week);
                        saveTimingData(hcClock.getOpenClock());
                        updateClockUI(hcClock);
                        // The analytics text is unpadded, so 7 and 5 are logged as "7:5".
                        FirebaseUtils.INSTANCE.getHC().hCTimerOpen(hour + ":" + minute, Arrays.toString(TimeUtil.toDayOfWeekArray(week)));
                    }
                    break;
                case 2:
                    Clock openClock = hcClock.getOpenClock();
                    if (openClock.getEnable() && openClock.getHour() == hour.byteValue() && openClock.getMinute() == minute.byteValue()) {
                        DialogUtils.INSTANCE.showKnowDialog(CaiApplication.getInstance().getCurrentActivity(), getString(R.string.open_and_close_time_cannot_same), getString(R.string.got_it), () -> null);
                    } else {
                        timeWeekSelectDialog.dismiss();
                        hcClock.getCloseClock().setEnable(true);
                        hcClock.getCloseClock().setHour(hour.byteValue());
                        hcClock.getCloseClock().setMinute(minute.byteValue());
                        hcClock.getCloseClock().setWeek(week);
                        saveTimingData(hcClock.getCloseClock());
                        updateClockUI(hcClock);
                        FirebaseUtils.INSTANCE.getHC().hCTimerClose(hour + ":" + minute, Arrays.toString(TimeUtil.toDayOfWeekArray(week)));
                    }
                    break;
            }
            return null;
        });
    }

    /**
     * 判断开关定时时间设置是否一样
     */
    private boolean isDetermineTimingEqual() {
        Clock closeClock = hcClock.getCloseClock();
        Clock openClock = hcClock.getOpenClock();
        if (closeClock.getHour() == openClock.getHour() && closeClock.getMinute() == openClock.getMinute()) {
            DialogUtils.INSTANCE.showKnowDialog(CaiApplication.getInstance().getCurrentActivity(), getString(R.string.open_and_close_time_cannot_same), getString(R.string.got_it), () -> null);
            return true;
        }

        return false;
    }

    private void refreshTimeFormat() {
        if (is24TimeFormat) {
            mBinding.inOpenlight.timeFormatOnText.setVisibility(View.GONE);
            mBinding.closelight.timeFormatOffText.setVisibility(View.GONE);
        } else {
            mBinding.inOpenlight.timeFormatOnText.setVisibility(View.VISIBLE);
            mBinding.closelight.timeFormatOffText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A week value of 0 is replaced by BleDataUtils.getOnlyOnceWeek(hour, minute) for the outgoing
     * command only, so hcClock keeps 0. Clock number 1 sets the last flag to mark the open alarm.
     */
    private void saveTimingData(Clock clock) {
        byte week = clock.getWeek() == 0 ? BleDataUtils.INSTANCE.getOnlyOnceWeek(clock.getHour(), clock.getMinute()) : clock.getWeek();
        setAlarmOn(clock.getNumber(), clock.getEnable(), week, clock.getHour(), clock.getMinute(), clock.getSecond(), clock.getNumber() == 1);
    }

    /**
     * Bound to the main looper so seconds() builds the timer on the main thread whichever thread
     * calls it.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    private void seconds() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Created inside a runnable posted to the main looper, so the timer and its ticks
                // run on the main thread. Each call cancels any earlier timer before replacing
                // the field.
                if (yourCountDownTimer != null) {
                    yourCountDownTimer.cancel();
                }
                // Ticks once per second for DataTime milliseconds, using the value current when
                // the runnable runs.
                yourCountDownTimer = new CountDownTimer(DataTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // getString needs an attached fragment, so once it is detached the ticker
                        // cancels itself instead of formatting.
                        if (isAdded()) {
                            SimpleDateFormat formatter = new SimpleDateFormat(getString(R.string.format_time_hms));
                            // Formats the remaining milliseconds as a time in GMT, so the hour,
                            // minute and second fields equal the remaining duration; for example,
                            // 5 400 000 shows 1 hour 30 minutes.
                            formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                            String dateString = formatter.format(millisUntilFinished);
                            FirebaseUtils.INSTANCE.getHC().hCTimerCountdown(dateString);
                            BlueMessage blueMessage = new BlueMessage();
                            blueMessage.setDatatime(millisUntilFinished);
                            // Broadcasts the remaining milliseconds as "timing" for other
                            // subscribers; this class's handler has no case for it.
                            blueMessage.setType("timing");
                            EventBus.getDefault().post(blueMessage);
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Clears the stored end time when the ticker runs out, with null checks
                        // because the session may no longer have a group or selected device.
                        if (equiptype == 2) {
                            if (DeviceSessionManager.getInstance().getGroup() != null) {
                                SharedPrefs.removeCountDown(String.valueOf(DeviceSessionManager.getInstance().getGroup().getId()));
                            }
                        } else {
                            if (DeviceSessionManager.getInstance().getSelectedEqui() != null) {
                                SharedPrefs.removeCountDown(DeviceSessionManager.getInstance().getSelectedEqui().getMac());
                            }
                        }

                    }

                }.start();
            }
        };

        handler.post(runnable);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("MissingPermission")
    public void MessageEventBus(BlueMessage blueMessage) {
        // Runs on the main thread and switches on the type string, which must not be null.
        switch (blueMessage.getType()) {
            case ("reconnectionScu"):
                TVColorCommandUtil.INSTANCE.syncTime();
                break;
            case ("readAlarm"):
                if (blueMessage.getValue() != null) {
                    // Replaces the reference, so later edits mutate the object received here.
                    hcClock = (HCClock) blueMessage.getValue();
                    if (hcClock != null) {
                        updateClockUI(hcClock);
                    }
                }
                break;
            case ("lightcolor"):
            case ("EVENT_TVCOLOR_SET_BRIGHTNESS"):
                // Applies brightness only while visible. It reads byte4 from the shared
                // MagicProtocol bean, updates the slider, and sends the int value when segmented
                // or the raw byte otherwise.
                if (isVisibleToUser()) {
                    byte byte4 = MagicProtocol.getInstance().blueBean.getBYTE4();
                    int progress_brightness = BluetoothByteUtils.hexStringToInt(BluetoothByteUtils.byteToHex(byte4));
                    mBinding.brightnessView.setBrightnessValue(progress_brightness);
                    if (GlobalData.INSTANCE.isSegmented()) {
                        TVColorCommandUtil.INSTANCE.uploadLight(progress_brightness);
                    } else {
                        TVColorCommandUtil.INSTANCE.setAbsoluteLight(byte4);
                    }
                }
                break;
            case ("secondstype"):
                // Starts the ticker for a countdown just set in onTimeSelect.
                seconds();
                break;
            case ("lighttype"):
                // Asks the device for its alarms again; the reply returns as "readAlarm".
                TVColorCommandUtil.INSTANCE.getDeviceTiming();
                break;

        }
    }

    /**
     * 更新时钟UI显示
     *
     * @param clock 时钟消息
     */
    private void updateClockUI(HCClock clock) {
        // Reads the 24-hour preference directly, not is24TimeFormat. In 12-hour mode the AM/PM
        // index picks the label and converts the hour for display.
        Clock openClock = clock.getOpenClock();
        Clock closeClock = clock.getCloseClock();
        boolean is24HourFormat = SharedPrefs.is24HourFormat();
        String[] amPmArray = getResources().getStringArray(R.array.time_format_am_pm);
        int openAmPmFlag = TimeUtil.getAmPmFlag(openClock.getHour(), is24HourFormat);
        if (!is24HourFormat) {
            mBinding.inOpenlight.timeFormatOnText.setText(amPmArray[openAmPmFlag]);
        }
        if (is24HourFormat) {
            mBinding.inOpenlight.hourOnText.setText(ValueExtKt.toTime(openClock.getHour()));
        } else {
            mBinding.inOpenlight.hourOnText.setText(ValueExtKt.toTime(TimeUtil.convertHour(true, openClock.getHour(), openAmPmFlag == 0)));
        }
        mBinding.inOpenlight.minOnText.setText(ValueExtKt.toTime(openClock.getMinute()));
        mBinding.inOpenlight.openLightCheckBox.setChecked(openClock.getEnable());

        // A week of 0, or one with bit 0x80 set, is shown as one-time: the day row and repeat row
        // hide and the once text shows. The day boxes are still set from the week bits.
        int onceFlag = openClock.getWeek() == 0 || (openClock.getWeek() & 0x80) != 0 ? 1 : 0;
        DayOfWeek[] weeks = TimeUtil.toDayOfWeekArray(openClock.getWeek());
        mBinding.inOpenlight.openCheck1.setSelected(containsWeek(weeks, MONDAY));
        mBinding.inOpenlight.openCheck2.setSelected(containsWeek(weeks, TUESDAY));
        mBinding.inOpenlight.openCheck3.setSelected(containsWeek(weeks, WEDNESDAY));
        mBinding.inOpenlight.openCheck4.setSelected(containsWeek(weeks, THURSDAY));
        mBinding.inOpenlight.openCheck5.setSelected(containsWeek(weeks, FRIDAY));
        mBinding.inOpenlight.openCheck6.setSelected(containsWeek(weeks, SATURDAY));
        mBinding.inOpenlight.openCheck7.setSelected(containsWeek(weeks, SUNDAY));
        if (onceFlag != 0) {
            mBinding.inOpenlight.weekLayout.setVisibility(View.GONE);
            mBinding.inOpenlight.repeatLayout.setVisibility(View.GONE);
            mBinding.inOpenlight.onceText.setVisibility(View.VISIBLE);
        } else {
            mBinding.inOpenlight.weekLayout.setVisibility(View.VISIBLE);
            mBinding.inOpenlight.repeatLayout.setVisibility(View.VISIBLE);
            mBinding.inOpenlight.onceText.setVisibility(View.GONE);
        }

        int offAmPmFlag = TimeUtil.getAmPmFlag(closeClock.getHour(), is24HourFormat);
        if (!is24HourFormat) {
            mBinding.closelight.timeFormatOffText.setText(amPmArray[offAmPmFlag]);
        }
        if (is24HourFormat) {
            mBinding.closelight.hourOnText.setText(ValueExtKt.toTime(closeClock.getHour()));
        } else {
            mBinding.closelight.hourOnText.setText(ValueExtKt.toTime(TimeUtil.convertHour(true, closeClock.getHour(), offAmPmFlag == 0)));
        }
        mBinding.closelight.minOnText.setText(ValueExtKt.toTime(closeClock.getMinute()));
        mBinding.closelight.closeLightCheckBox.setChecked(closeClock.getEnable());

        // The same one-time rule and day mapping as the open clock, applied to the close clock.
        onceFlag = closeClock.getWeek() == 0 || (closeClock.getWeek() & 0x80) != 0 ? 1 : 0;
        weeks = TimeUtil.toDayOfWeekArray(closeClock.getWeek());
        mBinding.closelight.closeCheck1.setSelected(containsWeek(weeks, MONDAY));
        mBinding.closelight.closeCheck2.setSelected(containsWeek(weeks, TUESDAY));
        mBinding.closelight.closeCheck3.setSelected(containsWeek(weeks, WEDNESDAY));
        mBinding.closelight.closeCheck4.setSelected(containsWeek(weeks, THURSDAY));
        mBinding.closelight.closeCheck5.setSelected(containsWeek(weeks, FRIDAY));
        mBinding.closelight.closeCheck6.setSelected(containsWeek(weeks, SATURDAY));
        mBinding.closelight.closeCheck7.setSelected(containsWeek(weeks, SUNDAY));
        if (onceFlag != 0) {
            mBinding.closelight.weekLayout.setVisibility(View.GONE);
            mBinding.closelight.repeatLayout.setVisibility(View.GONE);
            mBinding.closelight.onceText.setVisibility(View.VISIBLE);
        } else {
            mBinding.closelight.weekLayout.setVisibility(View.VISIBLE);
            mBinding.closelight.repeatLayout.setVisibility(View.VISIBLE);
            mBinding.closelight.onceText.setVisibility(View.GONE);
        }
    }

    public TimerFragment newInstance(int position) {
        // Builds a separate fragment with position stored under the "position" argument key; the
        // receiving instance is unchanged.
        TimerFragment fragment = new TimerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and assigns mBinding here. EventBus is registered before initView so the
        // "readAlarm" reply to its request can be received. The isRegistered check avoids
        // EventBus's exception on a second registration.
        mBinding = TvcolorFragmentTimerBinding.inflate(inflater);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (yourCountDownTimer != null) {
            yourCountDownTimer.cancel();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Refreshes the AM/PM label visibility and brightness slider each time the fragment
        // becomes visible, since both may have changed elsewhere.
        is24TimeFormat = SharedPrefs.is24HourFormat();
        refreshTimeFormat();
        byte byte4 = MagicProtocol.getInstance().blueBean.getBYTE4();
        int progress_brightness = BluetoothByteUtils.hexStringToInt(BluetoothByteUtils.byteToHex(byte4));
        mBinding.brightnessView.setBrightnessValue(progress_brightness);
    }

    /**
     * 同步闹钟
     *
     * @param number    闹钟序号
     * @param enable    是否启用
     * @param week      一周内的哪几天
     * @param hour      时
     * @param minute    分
     * @param second    秒
     * @param isOpenOrJini 是否是开灯闹钟 true=开灯闹钟 false=关灯闹钟
     */
    public void setAlarmOn(byte number, boolean enable, byte week, byte hour, byte minute, byte second, boolean isOpenOrJini) {
        // The payload order is [number, enable, week, hour, minute, second, open flag]. Example:
        // number 1, enabled, week w at 7:30:00 gives {1, 1, w, 7, 30, 0, 1}.
        byte[] data = new byte[7];
        data[0] = number;
        data[1] = (byte) (enable ? 1 : 0);
        data[2] = week;
        data[3] = hour;
        data[4] = minute;
        data[5] = second;
        data[6] = (byte) (isOpenOrJini ? 1 : 0);
        TVColorCommandUtil.INSTANCE.writeClock(data);
    }
}
