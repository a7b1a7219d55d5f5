/*
 * Shows a full-width, centred dialog that lists the rhythm direction entries belonging to one
 * parent entry, with one of them highlighted. onCreateDialog builds the window and looks up the
 * views, then calls initView, which reads the arguments and picks the phone or device list. That
 * list comes from the database, or from HCCache for the current pid when the table is empty.
 * initView takes the direction list of the entry at fatterPosition and hands copies of it to
 * MicDirectionAdapter. Both buttons only dismiss the dialog.
 */
package com.th.hc.dialogs;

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
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.th.common.bean.AppModelBean;
import com.th.common.bean.DeviceListBean;
import com.th.common.bean.PhoneListBean;
import com.th.common.cache.HCCache;
import com.th.common.storage.DBManager;
import com.th.common.utils.PidUtil;
import com.th.common.utils.SharedPrefs;
import com.th.hc.R;
import com.th.hc.adapters.MicDirectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class MicDirectionDialog extends DialogFragment {
    public Context context;
    public TextView closeView, nameView;
    public RecyclerView recyclerView;
    public String title, type;
    /**
     * fatterPosition indexes the phone or device list, and directionPosition indexes that entry's
     * direction list; both come from the arguments.
     */
    public int fatterPosition, directionPosition, displayMode;
    public LinearLayout confirmView;
    /**
     * phoneDirections and deviceDirections hold the source beans for whichever type is shown, and
     * directions holds the converted copies the adapter displays.
     */
    public List<PhoneListBean.RhythmModelDirectionBean> phoneDirections = new ArrayList<>();
    public List<DeviceListBean.RhythmModelDirectionBean> deviceDirections = new ArrayList<>();
    public List<AppModelBean.DataBean.PhoneListBean.RhythmModelDirectionBean> directions = new ArrayList<>();
    public MicDirectionAdapter adapter;

    public MicDirectionDialog() {
        this.displayMode = 0;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        // The constructor's 0 is replaced here by the stored temp item on every dialog creation.
        this.displayMode = SharedPrefs.getTempItem();

        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_direction);

        // initView sets text and listeners on these views, so they must be looked up before it
        // runs.
        recyclerView = dialog.findViewById(R.id.recycle_direction);
        nameView = dialog.findViewById(R.id.tv_name);
        closeView = dialog.findViewById(R.id.tv_close);
        confirmView = dialog.findViewById(R.id.ll_sure);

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

        // Arguments are required: a null bundle or a missing "type" throws a NullPointerException,
        // and any type other than "phone" is read as the device list.
        Bundle bundle = getArguments();
        title = bundle.getString("name");
        fatterPosition = bundle.getInt("fatterPosition");
        directionPosition = bundle.getInt("directionPosition");
        nameView.setText(title);
        type = bundle.getString("type");
        if (type.equals("phone")) {
            List<PhoneListBean> phoneListBeans = new ArrayList<>();
            // A non-empty database table wins; only an empty one falls back to HCCache data
            // converted for the current pid.
            List<PhoneListBean> phoneListBeanList = DBManager.get().getPhoneListBeanDao().loadAll();
            if (!phoneListBeanList.isEmpty()) {
                phoneListBeans.addAll(phoneListBeanList);
            } else {
                phoneListBeans.addAll(HCCache.Companion.getInstance().convertPhoneData(PidUtil.INSTANCE.getPid()));
            }
            // fatterPosition must be a valid index into the loaded list, or this throws
            // IndexOutOfBoundsException; with three phones and fatterPosition 1, the second
            // phone's directions are used.
            phoneDirections = phoneListBeans.get(fatterPosition).getRhythmModelDirection();
            directions = new ArrayList<>();
            // Only id, name, order and type are copied, so the adapter receives one bean type
            // whichever source was loaded.
            for (int i = 0; i < phoneDirections.size(); i++) {
                AppModelBean.DataBean.PhoneListBean.RhythmModelDirectionBean newObj = new AppModelBean.DataBean.PhoneListBean.RhythmModelDirectionBean();
                newObj.setRhythmId(phoneDirections.get(i).getRhythmId());
                newObj.setRhythmName(phoneDirections.get(i).getRhythmName());
                newObj.setRhythmOrder(phoneDirections.get(i).getRhythmOrder());
                newObj.setRhythmType(phoneDirections.get(i).getRhythmType());
                directions.add(newObj);
            }
        } else {
            List<DeviceListBean> deviceListBeans = new ArrayList<>();
            List<DeviceListBean> deviceList = DBManager.get().getDeviceListBeanDao().loadAll();
            if (!deviceList.isEmpty()) {
                deviceListBeans.addAll(deviceList);
            } else {
                deviceListBeans.addAll(HCCache.Companion.getInstance().convertDeviceData(PidUtil.INSTANCE.getPid()));
            }
            deviceDirections = deviceListBeans.get(fatterPosition).getRhythmModelDirection();
            directions = new ArrayList<>();
            for (int i = 0; i < deviceDirections.size(); i++) {
                AppModelBean.DataBean.PhoneListBean.RhythmModelDirectionBean newObj = new AppModelBean.DataBean.PhoneListBean.RhythmModelDirectionBean();
                newObj.setRhythmId(deviceDirections.get(i).getRhythmId());
                newObj.setRhythmName(deviceDirections.get(i).getRhythmName());
                newObj.setRhythmOrder(deviceDirections.get(i).getRhythmOrder());
                newObj.setRhythmType(deviceDirections.get(i).getRhythmType());
                directions.add(newObj);
            }
        }

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Confirm behaves like close: nothing about the highlighted direction is sent or stored
        // here.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new MicDirectionAdapter(context, directions);
        recyclerView.setAdapter(adapter);
        // The highlight is set only after the adapter is attached, using directionPosition from
        // the arguments.
        adapter.selectItem(directionPosition);
    }
}
