/*
 * Shows a countdown dial driven by "timing" BlueMessage events from the default EventBus. The
 * fragment registers in onCreate and unregisters in onDestroy. Each event updates the time text
 * and moves the dial one step. initView reads the "DataTime" argument to work out the degrees per
 * step, resets the dial and makes confirm dismiss. The dialog closes itself once an event reports
 * less than 1000 ms left.
 */
package com.th.common.dialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.th.common.R;
import com.th.common.bean.BlueMessage;
import com.th.common.widget.WaveDialViewUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.ThreadMode;

public class TimingDialog extends DialogFragment {

    public Context context;
    public WaveDialViewUtil waveView;
    public TextView timeText;
    public LinearLayout confirmButton;

    public long dataTime = 0;
    public float currentAngle = 0;
    public float angleStep;

    private void initView() {
        // DataTime must be present. angleStep is 360 divided by it in float math: 60 gives 6
        // degrees per event, and 0 gives Infinity rather than throwing.
        dataTime = getArguments().getLong("DataTime");
        angleStep = (360.0f / dataTime);
        waveView.setChange(0.0f);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimingDialog.this.dismiss();
            }
        });
    }

    /**
     * Runs on the main thread, so views can be updated directly. Events of any other type are
     * ignored. getType must not return null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(BlueMessage msg) {
        if (msg.getType().equals("timing")) {
            // Dismissal allows state loss, so it also works after the activity has saved its
            // state. The text and dial are still updated for this last event.
            if (msg.getDatatime()<1000){//如果时间为零则将对话框关闭
                TimingDialog.this.dismissAllowingStateLoss();
            }
            // The value is formatted as milliseconds since the epoch in GMT, so it reads as a
            // duration. With a pattern such as HH:mm:ss, 3725000 ms shows 01:02:05.
            SimpleDateFormat formatter = new SimpleDateFormat(getString(R.string.format_time_hms), Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            String time = formatter.format(msg.getDatatime());

            timeText.setText(time);

            // The angle grows by one angleStep per event, whatever time is reported. After
            // DataTime events it reaches 360, which is then multiplied by 1150 before being passed
            // to setChange.
            currentAngle += angleStep;
            waveView.setChange(currentAngle * 1150);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册
        EventBus.getDefault().register(this);
    }



    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomDialog.setContentView(R.layout.dialog_timing);

        // The views are looked up after setContentView, and initView uses them, so it must run
        // after these lookups.
        waveView = bottomDialog.findViewById(R.id.seekbar);
        timeText = bottomDialog.findViewById(R.id.mCode);
        confirmButton = bottomDialog.findViewById(R.id.ll_sure);

        bottomDialog.setCanceledOnTouchOutside(false);
        Window window = bottomDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        initView();
        return bottomDialog;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Pairs with the registration in onCreate. Without it, the bus would keep a reference to
        // the destroyed fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
