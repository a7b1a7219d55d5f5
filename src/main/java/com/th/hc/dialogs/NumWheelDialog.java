/*
 * Lets the user pick a number on a wheel and sends it to the connected device over BLE. The
 * "isStartPixel" argument picks the mode. Start-pixel mode lists 0 up to the stored paragraph
 * minus 20 and preselects the stored start pixel. The other mode lists from the device's minimum
 * pixel up to maxPixel and preselects the stored paragraph. Wheel moves update selectedValue
 * through onValueSelected. Confirm packs the value as two bytes under command 0x20 or 0x02, sends
 * it, posts a "startPixelNum" or "lightnum" BlueMessage and dismisses.
 */
package com.th.hc.dialogs;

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
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.BluetoothByteUtils;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.common.widget.time.WheelView;
import com.th.hc.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import protocol.MagicProtocol;

public class NumWheelDialog extends DialogFragment {
    public WheelView wheelView;
    public AppCompatTextView sureView, cancelView;
    public final List<String> items = new ArrayList<>();
    public Context context;
    public boolean pixelMode;
    /**
     * These defaults of 20 stay in use when no device MAC is current.
     */
    public int selectedValue = 20, selectedIndex = 20;
    /**
     * The default 100 applies until onCreateDialog reads "sfMaxPixelNum", which also falls back to
     * 100.
     */
    public int maxPixel = 100;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();

        Bundle bundle = getArguments();
        // Without arguments pixelMode stays false, so the wheel shows the pixel-count range.
        if (bundle != null) {
            pixelMode = bundle.getBoolean("isStartPixel", false);
        }
        this.maxPixel = SharedPrefs.getIntValue("sfMaxPixelNum", 100);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_numwheel);
        wheelView = dialog.findViewById(R.id.wheelview);
        sureView = dialog.findViewById(R.id.tv_sure);
        cancelView = dialog.findViewById(R.id.tv_cancel);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        initView();
        return dialog;
    }

    private void initView() {
        String mac = DeviceSessionManager.getInstance().getCurrentMac();
        if (!TextUtils.isEmpty(mac)) {
            selectedValue = SharedPrefs.getParagraph(mac);
        }
        if (pixelMode) {
            // With a stored paragraph of 50 the items are "0" to "30", 31 entries; a value below
            // 20 leaves the list empty.
            for (int i = 0; i <= selectedValue - 20; i++) {
                items.add(String.valueOf(i));
            }
            if (!TextUtils.isEmpty(mac)) {
                int startPixelNum = SharedPrefs.getSfStartPixelNum(mac);
                // Matching by string gives -1 when the stored start pixel is outside the list, and
                // the check below resets that to the first item.
                selectedIndex = items.indexOf(String.valueOf(startPixelNum));
            }
        } else {
            // With a minimum of 10, maxPixel 100 and selectedValue 60, the items run "10" to "100"
            // and the index is 50.
            int min = MagicProtocol.getInstance().blueBean.getMinPixel();
            for (int i = min; i <= maxPixel; i++) {
                items.add(String.valueOf(i));
            }
            selectedIndex = items.indexOf(String.valueOf(selectedValue));
        }
        // Catches -1 and indexes past the list. The wheel then starts on the first item, and
        // selectedValue is synced to the shown item so confirm sends what is shown.
        if ((selectedIndex < 0 || selectedIndex >= items.size()) && !items.isEmpty()) {
            selectedIndex = 0;
        }
        // With an empty list there is nothing to read, so selectedValue keeps the stored or
        // default value.
        if (!items.isEmpty()) {
            selectedValue = Integer.parseInt(items.get(selectedIndex));
        }

        wheelView.setCyclic(false);
        wheelView.setCurrentItem(selectedIndex);
        setupWheel(wheelView);

        sureView.setOnClickListener(v -> {
            byte[] bytes = BluetoothByteUtils.shortToBytes(selectedValue);
            // reverse the byte order of the value
            byte[] bytes1 = new byte[2];
            bytes1[0] = bytes[1];
            bytes1[1] = bytes[0];
            // Both modes send the same swapped two-byte payload and differ only in the command
            // byte passed to BleUtils2.pack.
            if (pixelMode) {
                byte[] sendData = BleUtils2.pack((byte) 0x20, bytes1);
                DeviceSessionManager.getInstance().sendData(sendData);
                BlueMessage message = new BlueMessage();
                message.setType("startPixelNum");
                message.setParagraph(selectedValue);
                EventBus.getDefault().post(message);
                dismiss();
            } else {
                byte[] sendData = BleUtils2.pack((byte) 0x02, bytes1);
                // A value above maxPixel opens a notice on the current activity and leaves this
                // dialog open with nothing sent.
                if (selectedValue > maxPixel) {
                    DialogUtils.INSTANCE.showKnowDialog(CaiApplication.getInstance().getCurrentActivity(),
                            getString(R.string.exceeded_max_pixel_tip));
                } else {
                    // The value goes to FirebaseUtils' hcEditPixel before the packet is sent and
                    // the "lightnum" message is posted.
                    FirebaseUtils.INSTANCE.getHC().hcEditPixel(selectedValue);
                    DeviceSessionManager.getInstance().sendData(sendData);
                    BlueMessage message = new BlueMessage();
                    message.setType("lightnum");
                    message.setParagraph(selectedValue);
                    EventBus.getDefault().post(message);
                    dismiss();
                }
            }
        });
        cancelView.setOnClickListener(v -> dismiss());
    }

    /**
     * Maps the wheel index back to its number through items and saves the index with
     * SharedPrefs.setCurrentItem.
     */
    public final void onValueSelected(int index) {
        selectedValue = Integer.parseInt(items.get(index));
        SharedPrefs.setCurrentItem(this.context, index);
    }

    /**
     * The adapter wraps the items list, so initView must fill the list before it calls this.
     */
    public final void setupWheel(WheelView wheel) {
        wheel.setAdapter(new ListWheelAdapter<>(items));
        wheel.setOnItemSelectedListener(index -> onValueSelected(index));
    }
}
