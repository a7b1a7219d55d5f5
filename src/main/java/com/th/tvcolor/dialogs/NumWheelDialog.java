/*
 * Shows a number wheel for either the start pixel or the total pixel count of the current device.
 * On confirm, it sends the chosen value over Bluetooth and announces it on EventBus.
 * onCreateDialog reads the mode flag and maxPixel, binds the views, and then initView fills the
 * items for that mode, picks the starting index and wires the buttons. The wheel listener keeps
 * selectedValue in step with the scrolled item. The confirm handler encodes that value into two
 * bytes, packed with command 32 for the start pixel or 2 for the total count.
 */
package com.th.tvcolor.dialogs;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.th.common.CaiApplication;
import com.th.common.adapter.ListWheelAdapter;
import com.th.common.bean.BlueMessage;
import com.th.common.utils.BleUtils2;
import com.th.common.utils.BluetoothByteUtils;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.common.widget.time.WheelView;
import com.th.tvcolor.R;
import protocol.MagicProtocol;

import java.util.ArrayList;
import java.util.List;

public class NumWheelDialog extends DialogFragment {
    public Context context;
    public AppCompatTextView cancelView, sureView;
    /**
     * These defaults apply when no device mac is stored; maxPixel is replaced from preferences in
     * onCreateDialog.
     */
    public int selectedIndex = 20, selectedValue = 20, maxPixel = 100;
    public boolean startPixel;
    public WheelView wheelView;
    /**
     * Numbers are kept as strings, and their positions in this list are the wheel indices.
     */
    public final List<String> items = new ArrayList<>();

    private void initView() {
        String sn = DeviceSessionManager.getInstance().getCurrentMac();
        if (!TextUtils.isEmpty(sn)) {
            selectedValue = SharedPrefs.getParagraph(sn); // 已选值
        }
        // The upper bound comes from the stored total count: a stored 50 gives items 0 to 30, and
        // a total below 20 leaves the list empty.
        if (startPixel) {
            // 起始画面：范围 0 ~ 当前灯珠数 - 20
            for (int i = 0; i <= selectedValue - 20; i++) {
                items.add(String.valueOf(i));
            }
            if (!TextUtils.isEmpty(sn)){
                int paragraph = SharedPrefs.getSfStartPixelNum(sn);
                // indexOf returns -1 when the stored start is out of range; only an index above 0
                // adopts the stored value, and a stored 0 is covered by the default step below.
                selectedIndex = items.indexOf(String.valueOf(paragraph));
                if (selectedIndex > 0) {
                    selectedValue = paragraph;
                }
            }
        } else {
            // 总灯珠数：最小灯珠数 ~ 最大灯珠数
            for (int i = MagicProtocol.getInstance().blueBean.getMinPixel(); i <= maxPixel; i++) {
                items.add(String.valueOf(i));
            }
            // With minPixel 10 and selectedValue 50 this yields index 40; a value outside the
            // range gives -1.
            selectedIndex = items.indexOf(String.valueOf(selectedValue));
        }

        // 默认选中第一项
        if (selectedIndex <= 0 && !items.isEmpty()) {
            selectedIndex = 0;
            // Keeps selectedValue matching the first shown item, so confirm sends what the wheel
            // displays.
            selectedValue = Integer.parseInt(items.get(0));
        }

        wheelView.setCyclic(false); // 不循环滚动
        wheelView.setCurrentItem(selectedIndex);

        setupWheel(wheelView);
        // ========== 按钮事件 ==========
        sureView.setOnClickListener(v -> {
            byte[] bytes = BluetoothByteUtils.shortToBytes(selectedValue);
            // Reverses the two bytes returned by shortToBytes before packing.
            byte[] b = {bytes[1], bytes[0]};
            if (startPixel) {
                byte[] sendData = BleUtils2.pack((byte) 32, b);
                DeviceSessionManager.getInstance().sendData(sendData);
                BlueMessage blueMessage = new BlueMessage();
                blueMessage.setType("startPixelNum");
                blueMessage.setParagraph(selectedValue);
                EventBus.getDefault().post(blueMessage);
                dismiss();
            } else {
                // 所选灯珠数不能超过最大灯珠数
                byte[] sendData = BleUtils2.pack((byte) 2, b);
                // Over the limit, a notice is shown and the dialog stays open for another choice.
                if (selectedValue > maxPixel) {
                    DialogUtils.INSTANCE.showKnowDialog(CaiApplication.getInstance().getCurrentActivity(),getString(R.string.exceeded_max_pixel_tip));
                } else {
                    FirebaseUtils.INSTANCE.getHC().hcEditPixel(selectedValue);
                    DeviceSessionManager.getInstance().sendData(sendData);
                    BlueMessage blueMessage = new BlueMessage();
                    blueMessage.setType("lightnum");
                    blueMessage.setParagraph(selectedValue);
                    EventBus.getDefault().post(blueMessage);
                    dismiss();
                }
            }

        });
        cancelView.setOnClickListener(v -> dismiss());
    }

    private void setupWheel(WheelView wv) {
        wv.setAdapter(new ListWheelAdapter<>(items));
        wv.setOnItemSelectedListener(this::onWheelSelected);
    }

    /**
     * 滚轮变化监听
     */
    private void onWheelSelected(int newIndex) {
        // Keeps the value sent on confirm in step with the wheel; the raw index is also saved to
        // preferences.
        selectedValue = Integer.parseInt(items.get(newIndex));
        SharedPrefs.setCurrentItem(context, newIndex);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments leave startPixel false, so the dialog edits the total count.
            startPixel = bundle.getBoolean("isStartPixel", false);
        }
        // Falls back to 100 when no maximum is stored.
        maxPixel = SharedPrefs.getIntValue("sfMaxPixelNum", 100);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tvcolor_dialog_numwheel);

        wheelView = dialog.findViewById(R.id.wheelview);
        sureView = dialog.findViewById(R.id.tv_sure);
        cancelView = dialog.findViewById(R.id.tv_cancel);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // Runs after the views are bound, since initView uses wheelView and both buttons.
        initView();
        return dialog;
    }
}
