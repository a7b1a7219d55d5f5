/*
 * Shows a centered, full-width dialog that lists the rhythm directions of one phone or device
 * model, lets the user pick one, and broadcasts the pick over EventBus. onCreateDialog builds the
 * dialog and binds its views, then calls initView. initView reads the arguments and loads the
 * model list from the local database, or, when that table is empty, builds it from the cache for
 * the current pid. It then copies the chosen model's directions into one bean type for the
 * adapter. The adapter's selection callback keeps directionPosition current, and the confirm
 * button posts it in a BlueMessage of type "micdirection".
 */
package com.th.tvcolor.dialogs;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.th.common.bean.AppModelBean;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.DeviceListBean;
import com.th.common.bean.PhoneListBean;
import com.th.common.cache.HCCache;
import com.th.common.storage.DBManager;
import com.th.common.utils.PidUtil;
import com.th.common.utils.SharedPrefs;
import com.th.tvcolor.R;
import com.th.tvcolor.adapters.MicDirectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class MicDirectionDialog extends DialogFragment {
    public MicDirectionAdapter adapter;
    public RecyclerView recyclerView;
    public Context context;
    public TextView titleView, cancelView, sureView;
    /**
     * fatterPosition indexes the model list loaded in initView; directionPosition starts as the
     * argument value and then follows the user's taps until confirm.
     */
    public int fatterPosition, directionPosition;
    public String title;
    public String type = "";
    public List<PhoneListBean.RhythmModelDirectionBean> phoneDirections = new ArrayList<>();
    public List<DeviceListBean.RhythmModelDirectionBean> deviceDirections = new ArrayList<>();
    /**
     * Adapter data: direction entries from either source are re-created as this one bean type, so
     * a single adapter serves both phone and device models.
     */
    public List<AppModelBean.DataBean.PhoneListBean.RhythmModelDirectionBean> directions = new ArrayList<>();
    public int layoutMode = 0;

    private void initView() {
        // The arguments must hold a "type" value; a missing bundle or type makes the calls below
        // throw, and any type other than "phone" takes the device branch.
        Bundle bundle = getArguments();
        title = bundle.getString("name");
        fatterPosition = bundle.getInt("fatterPosition");
        directionPosition = bundle.getInt("directionPosition");
        titleView.setText(title);
        type = bundle.getString("type");
        if (type.equals("phone")) {
            List<PhoneListBean> list = new ArrayList<>();
            List<PhoneListBean> phoneListBeans = DBManager.get().getPhoneListBeanDao().loadAll();
            // An empty table falls back to data built from the cache for the current pid, so the
            // list has content before it is indexed.
            if (phoneListBeans.isEmpty()) {
                list.addAll(HCCache.Companion.getInstance().convertPhoneData(PidUtil.INSTANCE.getPid()));
            } else {
                list.addAll(phoneListBeans);
            }
            // fatterPosition must lie within the list, or get throws IndexOutOfBoundsException.
            phoneDirections = list.get(fatterPosition).getRhythmModelDirection();
            directions = new ArrayList<>();
            // Copies only the id, name, order and type of each entry.
            for (int i = 0; i < phoneDirections.size(); i++) {
                AppModelBean.DataBean.PhoneListBean.RhythmModelDirectionBean rhythmModelDirectionBean = new AppModelBean.DataBean.PhoneListBean.RhythmModelDirectionBean();
                rhythmModelDirectionBean.setRhythmId(phoneDirections.get(i).getRhythmId());
                rhythmModelDirectionBean.setRhythmName(phoneDirections.get(i).getRhythmName());
                rhythmModelDirectionBean.setRhythmOrder(phoneDirections.get(i).getRhythmOrder());
                rhythmModelDirectionBean.setRhythmType(phoneDirections.get(i).getRhythmType());
                directions.add(rhythmModelDirectionBean);
            }
        } else {
            List<DeviceListBean> list = new ArrayList<>();
            List<DeviceListBean> deviceListBeans = DBManager.get().getDeviceListBeanDao().loadAll();
            if (deviceListBeans.isEmpty()) {
                list.addAll(HCCache.Companion.getInstance().convertDeviceData(PidUtil.INSTANCE.getPid()));
            } else {
                list.addAll(deviceListBeans);
            }
            // Same rule as the phone branch: fatterPosition must be a valid index into this list.
            deviceDirections = list.get(fatterPosition).getRhythmModelDirection();
            directions = new ArrayList<>();
            for (int i = 0; i < deviceDirections.size(); i++) {
                AppModelBean.DataBean.PhoneListBean.RhythmModelDirectionBean rhythmModelDirectionBean = new AppModelBean.DataBean.PhoneListBean.RhythmModelDirectionBean();
                rhythmModelDirectionBean.setRhythmId(deviceDirections.get(i).getRhythmId());
                rhythmModelDirectionBean.setRhythmName(deviceDirections.get(i).getRhythmName());
                rhythmModelDirectionBean.setRhythmOrder(deviceDirections.get(i).getRhythmOrder());
                rhythmModelDirectionBean.setRhythmType(deviceDirections.get(i).getRhythmType());
                directions.add(rhythmModelDirectionBean);
            }
        }

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without posting anything, so any tapped choice is discarded.
                dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlueMessage blueMessage = new BlueMessage();
                // Sends the latest directionPosition, which the selection listener updates; if
                // nothing was tapped, it is still the argument value.
                blueMessage.setPostion(directionPosition);
                blueMessage.setType("micdirection");
                EventBus.getDefault().post(blueMessage);
                dismiss();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new MicDirectionAdapter(context, directions);
        recyclerView.setAdapter(adapter);
        // Highlights the incoming position before the listener is attached.
        adapter.selectItem(directionPosition);
        adapter.setSelectionListener(position -> setDirectionPosition(position));
    }

    public final void setDirectionPosition(int position) {
        this.directionPosition = position;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        layoutMode = SharedPrefs.getTempItem();
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tvcolor_dialog_direction);
        // The views must be found before initView runs, because it sets text, listeners and the
        // adapter on them.
        recyclerView = dialog.findViewById(R.id.recycle_direction);
        titleView = dialog.findViewById(R.id.tv_title);
        cancelView = dialog.findViewById(R.id.tv_cancel);
        sureView = dialog.findViewById(R.id.tv_sure);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Centers the window and stretches it to the full screen width.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        initView();
        return dialog;
    }
}
