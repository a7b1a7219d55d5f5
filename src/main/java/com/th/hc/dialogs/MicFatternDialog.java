/*
 * Shows a full-width, centred dialog that lists every phone or device rhythm entry and tracks
 * which one is chosen. onCreateDialog registers the dialog on the default EventBus, builds the
 * window and calls initView, and onDestroy unregisters it. initView loads the list from the
 * database, or from HCCache for the current pid when the table is empty. It copies four fields of
 * each entry into AppModelBean beans for MicFatternAdapter and preselects the fatterPosition
 * argument. A "micfattern" BlueMessage changes selectedPosition, and the confirm button reads it.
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

import com.hjq.toast.ToastUtils;
import com.th.common.bean.AppModelBean;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.DeviceListBean;
import com.th.common.bean.PhoneListBean;
import com.th.common.cache.HCCache;
import com.th.common.storage.DBManager;
import com.th.common.utils.PidUtil;
import com.th.common.utils.SharedPrefs;
import com.th.hc.R;
import com.th.hc.adapters.MicFatternAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MicFatternDialog extends DialogFragment {
    public Context context;
    public TextView closeView, titleView;
    public RecyclerView recyclerView;
    /**
     * selectedPosition uses -1 to mean nothing is chosen; initView overwrites it from the
     * arguments, and bus messages update it later.
     */
    public int displayMode, selectedPosition = -1;
    public String name, type;
    public LinearLayout confirmView;
    /**
     * These lists are final, so initView clears and refills the same instances that the confirm
     * listener indexes into.
     */
    public final List<PhoneListBean> phoneList = new ArrayList<>();
    public final List<DeviceListBean> deviceList = new ArrayList<>();
    public List<AppModelBean.DataBean.PhoneListBean> directions = new ArrayList<>();
    public MicFatternAdapter adapter;

    public MicFatternDialog() {
        this.displayMode = 0;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        this.displayMode = SharedPrefs.getTempItem();

        // EventBus throws if an already registered subscriber registers again, so the check lets
        // onCreateDialog run more than once on the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_direction);

        recyclerView = dialog.findViewById(R.id.recycle_direction);
        titleView = dialog.findViewById(R.id.tv_name);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateDialog so the bus stops delivering to a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN delivery means selectedPosition is written on the same thread that runs the confirm
     * click handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(BlueMessage message) {
        // Messages of any other type are ignored; a message whose type is null throws here.
        if (message.getType().equals("micfattern")) {
            this.selectedPosition = message.getPostion();
        }
    }

    private void initView() {

        Bundle bundle = getArguments();
        name = bundle.getString("name");
        type = bundle.getString("type");
        // getInt returns 0 when the key is absent, so without a fatterPosition argument the first
        // entry is selected rather than -1.
        selectedPosition = bundle.getInt("fatterPosition");
        if (type.equals("phone")) {
            List<PhoneListBean> data = DBManager.get().getPhoneListBeanDao().loadAll();
            // Clearing first keeps entries from piling up if initView runs again on the same
            // fragment.
            phoneList.clear();
            if (!data.isEmpty()) {
                phoneList.addAll(data);
            } else {
                phoneList.addAll(HCCache.Companion.getInstance().convertPhoneData(PidUtil.INSTANCE.getPid()));
            }
            directions = new ArrayList<>();
            // Each entry keeps only id, name, order and type, in list order, so adapter positions
            // match indexes into phoneList or deviceList.
            for (int i = 0; i < phoneList.size(); i++) {
                AppModelBean.DataBean.PhoneListBean newObj = new AppModelBean.DataBean.PhoneListBean();
                newObj.setRhythmId(phoneList.get(i).getRhythmId());
                newObj.setRhythmName(phoneList.get(i).getRhythmName());
                newObj.setRhythmOrder(phoneList.get(i).getRhythmOrder());
                newObj.setRhythmType(phoneList.get(i).getRhythmType());
                directions.add(newObj);
            }

        } else {
            List<DeviceListBean> data = DBManager.get().getDeviceListBeanDao().loadAll();
            deviceList.clear();
            if (!data.isEmpty()) {
                deviceList.addAll(data);
            } else {
                deviceList.addAll(HCCache.Companion.getInstance().convertDeviceData(PidUtil.INSTANCE.getPid()));
            }
            directions = new ArrayList<>();
            for (int i = 0; i < deviceList.size(); i++) {
                AppModelBean.DataBean.PhoneListBean newObj = new AppModelBean.DataBean.PhoneListBean();
                newObj.setRhythmId(deviceList.get(i).getRhythmId());
                newObj.setRhythmName(deviceList.get(i).getRhythmName());
                newObj.setRhythmOrder(deviceList.get(i).getRhythmOrder());
                newObj.setRhythmType(deviceList.get(i).getRhythmType());
                directions.add(newObj);
            }
        }
        titleView.setText(name);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only -1 blocks confirm; it can get here only from the arguments or a bus
                // message, since getInt defaults to 0.
                if (selectedPosition == -1) {
                    ToastUtils.show(R.string.choose_mode_first);
                } else {
                    if (type.equals("phone")) {
                        phoneList.get(selectedPosition).getRhythmName();
                    } else {
                        deviceList.get(selectedPosition).getRhythmName();
                    }
                    dismiss();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new MicFatternAdapter(context, directions);
        recyclerView.setAdapter(adapter);
        // The adapter highlights the starting selection, which is the fatterPosition argument, or
        // 0 when that argument is absent.
        adapter.selectItem(selectedPosition);
    }
}
