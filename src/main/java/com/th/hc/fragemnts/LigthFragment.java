/*
 * Drives the light-control screen, turning what the user does in the color pickers, the segment
 * selector, the brightness bars, the white and cold/warm controls and the saved-color grid into
 * byte packets for the connected light. Color goes out as command 4 with RGB plus the selected
 * segment numbers, relative brightness as command 3, and the gradient switch as command 5; each
 * packet is built by BleUtils2.pack and sent through DeviceSessionManager after HCCommandUtil
 * switches the device to light mode. The same values are mirrored into the shared MagicProtocol
 * state (blueBean bytes and the per-segment lightBeans list), and incoming BlueMessage events read
 * that state back to refresh the views. mColorIndex is shared: each picker sets it before calling
 * modifyLight and upload, which embed it. onViewCreated runs initData, initView, addListener and
 * selectAllOrNot in that order.
 */
package com.th.hc.fragemnts;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleDeviceFilter;
import com.hjq.toast.ToastUtils;
import com.th.common.CaiApplication;
import com.th.common.adapter.CommonAdapter;
import com.th.common.base.BaseBindingLifeFragment;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.FullIllusionColorBean;
import com.th.common.bean.LightBean;
import com.th.common.bean.SceneColorBean;
import com.th.common.bean.SegmentBean;
import com.th.common.databinding.ItemCommonEditColorBinding;
import com.th.common.dialog.ColorEditSelectDialog;
import com.th.common.dialog.EditNameDialog;
import com.th.common.ext.ValueExtKt;
import com.th.common.mall.MallRequests;
import com.th.common.mall.model.MallData;
import com.th.common.protocol.ProtocolManager;
import com.th.common.storage.DBManager;
import com.th.common.utils.AnimUtils;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.PidUtil;
import com.th.common.utils.RouterUtil;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.ViewUtils;
import com.th.common.utils.BleUtils2;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.common.utils.BluetoothByteUtils;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.widget.ArcSeekBar;
import com.th.common.widget.ColorGridPicker;
import com.th.common.widget.ColorTargetWheel;
import com.th.common.widget.HSVRingColorView;
import com.th.hc.R;
import com.th.hc.command.HCCommandUtil;
import com.th.hc.databinding.FragmentLightBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;

import protocol.MagicProtocol;

public class LigthFragment extends BaseBindingLifeFragment<FragmentLightBinding> {
    /**
     * Last RGB color passed to upload, stored before the packet is built.
     */
    private int mColor;
    /**
     * Position of the chosen color inside the sector or grid picker, 0 for the wheel, the ring and
     * cold/warm; it tints the segment view and, when the device supports an RGB index, travels as
     * the second-to-last byte of a color packet.
     */
    private int mColorIndex;
    /**
     * Last value reported by the relative brightness bar sbXdBright.
     */
    private float Lightseekbar = 0;
    /**
     * Emitter of the throttled cold/warm stream; it is assigned only when addListener subscribes,
     * so the cold/warm callbacks and sendLightColor need addListener to have run first.
     */
    private ObservableEmitter<Integer> mColdWarmSubscriber;
    /**
     * Subscription to the cold/warm stream, disposed in onDestroyView so nothing is written after
     * the view is gone.
     */
    private Disposable mColdWarmDisposable;
    /**
     * Last global brightness from sbAbsBright or from a global-brightness event, mirrored into
     * blueBean BYTE4.
     */
    private int absolute = 0;
    /**
     * Saved colors loaded from the database; initData must fill it before initView hands it to the
     * adapter.
     */
    private List<SceneColorBean> mSceneColorBeanDaoList = new ArrayList();
    /**
     * Position of the highlighted saved color; -1 means none is highlighted yet.
     */
    private int commonColorIndex = -1;
    /**
     * True when the tapped saved color was already highlighted, which opens the edit dialog
     * instead of sending the color.
     */
    private boolean isEditStatus = false;
    /**
     * Edit dialog for saved colors, created on first use and reused afterwards.
     */
    private ColorEditSelectDialog mSelectColorDialog;
    /**
     * Active picker: 0 wheel, 1 ring, 3 sector, 4 grid, as handled by refreshPicker.
     */
    private int mPickerType = 0;
    @Override
    public FragmentLightBinding initViewBinding(@NonNull LayoutInflater inflater) {
        return FragmentLightBinding.inflate(inflater);
    }

    /**
     * Builds a new fragment carrying the given position under the "position" argument key.
     */
    public LigthFragment newInstance(int position) {
        LigthFragment fragment = new LigthFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sends the global brightness; the int is cast to one byte, so only its low 8 bits go out.
     */
    private void absoluteLight(int absolute) {
        HCCommandUtil.INSTANCE.setAbsoluteLight((byte) absolute);
    }

    @SuppressLint("CheckResult")
    private void addListener() {
        // 冷暖值间隔150毫秒后在主线程下发
        mColdWarmDisposable = Observable.<Integer>create(e -> mColdWarmSubscriber = e).throttleLast(150, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(progress -> {
            HCCommandUtil.INSTANCE.writeCW(progress);
        });
        // Each picker tab shows its picker and at once sends that picker's current color, so
        // switching tabs changes the light without another touch.
        ViewUtils.setPerViewClick(mBinding.ivPickerWheel, v -> {
            mPickerType = 0;
            mColorIndex = 0;
            refreshPicker();
            int color = mBinding.pickerWheel.getColor();
            modifyLight(color);
            upload(color);
            showTextLetterByLetter();
        });
        ViewUtils.setPerViewClick(mBinding.ivPickerRing, v -> {
            mPickerType = 1;
            mColorIndex = 0;
            refreshPicker();
            int color = mBinding.colorView.getColor();
            modifyLight(color);
            upload(color);
            showTextLetterByLetter();
        });
        // For the sector and grid tabs the index is read from the picker after refreshPicker, so
        // mColorIndex matches the color sent.
        ViewUtils.setPerViewClick(mBinding.ivPickerSector, v -> {
            mPickerType = 3;
            refreshPicker();
            int color = mBinding.pickerSector.getColor();
            mColorIndex = mBinding.pickerSector.getIndex();
            modifyLight(color);
            upload(color);
            showTextLetterByLetter();
        });
        ViewUtils.setPerViewClick(mBinding.ivPickerGrid, v -> {
            mPickerType = 4;
            refreshPicker();
            int color = mBinding.pickerGrid.getColor();
            mColorIndex = mBinding.pickerGrid.getIndex();
            modifyLight(color);
            upload(color);
            showTextLetterByLetter();
        });

        ViewUtils.setPerViewClick(mBinding.rgbGroup, (v) -> {

        });
        mBinding.pickerWheel.setOnTouchActionDownListener(() -> {
            showTextLetterByLetter();
        });
        // The RGB readout follows every wheel move, but a packet goes out only when the user lifts
        // the finger, which keeps drags from flooding the link.
        mBinding.pickerWheel.setOnColorChangeListener(((color, formUser, isUp) -> {
            setRGBViewValue(Color.red(color), Color.green(color), Color.blue(color));
            if (formUser && isUp) {
                mColorIndex = 0;
                modifyLight(color);
                upload(color);
            }
        }));

        // onColorSelect only updates the readout while dragging; onTouchUp stores the index and
        // sends the color.
        mBinding.pickerSector.setOnSelectColorListener(new ColorTargetWheel.OnSelectColorListener() {
            @Override
            public void onColorSelect(int color, int index) {
                setRGBViewValue(Color.red(color), Color.green(color), Color.blue(color));
            }

            @Override
            public void onTouchUp(int color, int index) {
                setRGBViewValue(Color.red(color), Color.green(color), Color.blue(color));
                mColorIndex = index;
                modifyLight(color);
                upload(color);
            }
        });

        mBinding.pickerGrid.setOnSelectColorListener(new ColorGridPicker.OnSelectColorListener() {
            @Override
            public void onColorSelect(int color, int index) {
                setRGBViewValue(Color.red(color), Color.green(color), Color.blue(color));
            }

            @Override
            public void onTouchUp(int color, int index) {
                setRGBViewValue(Color.red(color), Color.green(color), Color.blue(color));
                mColorIndex = index;
                modifyLight(color);
                upload(color);
            }
        });

        //编辑分段名称
        ViewUtils.setPerViewClick(mBinding.ivSegmentCollect, v -> {
            FragmentManager fm = getChildFragmentManager();
            EditNameDialog dialog = new EditNameDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("nametype", 2);
            dialog.setArguments(bundle);
            dialog.show(fm, "EditNameDialog");
        });
        //分段模式
        ViewUtils.setPerViewClick(mBinding.ivSegmentList, (v) -> {
            RouterUtil.Companion.getInstance().routerActivity(this, "hc/segment");
        });
        // Keeps the select-all label in step with the selection; selecting every segment also
        // turns switchCountdown off and sends command 5 with 0, since the gradient is not allowed
        // with all segments selected.
        mBinding.segmentView.setOnSelectChangedListener((selected, fromUser) -> {
            if (mBinding.segmentView.isSelectAll()) {
                mBinding.allCheck.setText(R.string.deselect_all);
            } else {
                mBinding.allCheck.setText(R.string.select_all);
            }
            if (fromUser) {
                showTextLetterByLetter();
            }
            if (mBinding.switchCountdown.isChecked() && mBinding.segmentView.isSelectAll()) {
                mBinding.switchCountdown.setChecked(false);
                writeDataNotSplit(BleUtils2.pack((byte) 5, new byte[]{0}));
            }
        });
        // selectAllOrNot toggles, so the same check afterwards decides whether switchCountdown
        // must be cleared and the off packet sent.
        mBinding.allCheck.setOnClickListener(v -> {
            selectAllOrNot();
            showTextLetterByLetter();
            if (mBinding.switchCountdown.isChecked()&&mBinding.segmentView.isSelectAll()){
                mBinding.switchCountdown.setChecked(false);
                writeDataNotSplit(BleUtils2.pack((byte) 5, new byte[]{0}));
            }
        });
        // Turning the switch on while all segments are selected only shows a notice whose callback
        // unchecks it, and nothing is sent; otherwise command 5 carries 1 when checked and 0 when
        // not.
        mBinding.switchCountdown.setOnClickListener(v->{
            if (mBinding.switchCountdown.isChecked()&&mBinding.segmentView.isSelectAll()){
                DialogUtils.INSTANCE.showKnowDialog(CaiApplication.getInstance().getCurrentActivity(),
                        getString(R.string.gradient_not_support_when_select_all), () -> {
                                mBinding.switchCountdown.setChecked(false);
                            return null;
                        });
                return;
            }
            writeDataNotSplit(BleUtils2.pack((byte) 5, !mBinding.switchCountdown.isChecked() ? new byte[]{0} : new byte[]{1}));
            showTextLetterByLetter();
        });
        mBinding.colorView.setOnColorChangeListener(new HSVRingColorView.RingColorListener() {
            @Override
            public void onActionDown() {
                showTextLetterByLetter();
            }

            @Override
            public void onColorChanged(int color) {

            }

            // The ring reports separate r, g, b; mColorIndex is reset to 0 because the ring has no
            // indexed colors.
            @Override
            public void onColorSelected(int r, int g, int b) {
                mColorIndex = 0;
                FirebaseUtils.INSTANCE.getHC().hCSelectColorRing(r, g, b);
                setRGBViewValue(r, g, b);
                modifyLight(Color.rgb(r, g, b));
                upload(Color.rgb(r, g, b));
            }

            @Override
            public void onColorSelecting(int r, int g, int b, int alpha) {

            }
        });
        // uploadLight always updates the state and texts, but it only writes to the device when
        // formUser is true, so programmatic setCurrent calls do not resend.
        mBinding.sbXdBright.setOnChangeListener((current, formUser) -> {
            Lightseekbar = current;
            if (formUser)
            FirebaseUtils.INSTANCE.getHC().hcAdjustRelativeBright(Lightseekbar);
            uploadLight(Lightseekbar, formUser);
            showTextLetterByLetter();
        });
        //绝对亮度
        mBinding.sbAbsBright.setOnChangeListener((current, formUser) -> {
            // The absolute value goes into blueBean BYTE4 on every change; with all segments
            // selected the relative bar and BYTE8 take the same value, so both bars show one
            // level.
            absolute = current;
            MagicProtocol.getInstance().blueBean.setBYTE4((byte) absolute);
            String percentStr = current + "%";
            mBinding.tvBaibi.setText(percentStr);
            if (mBinding.segmentView.isSelectAll()) {
                mBinding.tvXdPercent.setText(percentStr);
                mBinding.sbXdBright.setCurrent(absolute);
                MagicProtocol.getInstance().blueBean.setBYTE8((byte) absolute);
            }
            // The label of each of the 20 segments is set to the new value, whether or not it is
            // selected.
            for (int i = 1; i <= 20; i++) {
                mBinding.segmentView.setSegmentIndexText(i, current);
            }
            // Only a change made by the user is logged and sent to the device.
            if (formUser) {
                FirebaseUtils.INSTANCE.getHC().hcAdjustGlobalBright(absolute);
                absoluteLight(absolute);
            }
            showTextLetterByLetter();
        });
        mBinding.asbWhite.setOnProgressChangeListener(new ArcSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(ArcSeekBar seekBar, int process, boolean formUser) {

            }

            @Override
            public void onStartTrackingTouch(ArcSeekBar seekBar) {
                showTextLetterByLetter();
            }

            // The white channel is sent once, when the finger lifts, with the arc's progress cast
            // to a byte.
            @Override
            public void onStopTrackingTouch(ArcSeekBar seekBar) {
                int process = seekBar.getProgress();
                HCCommandUtil.INSTANCE.writeWInRGBW((byte) process);
            }
        });

        //冷暖光
        mBinding.pickerRingCold.setOnProgressChangeListener(new ArcSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(ArcSeekBar seekBar, int process, boolean formUser) {

            }

            @Override
            public void onStartTrackingTouch(ArcSeekBar seekBar) {
                showTextLetterByLetter();
            }

            // Cold/warm values are pushed into the throttled stream instead of being written
            // directly.
            @Override
            public void onStopTrackingTouch(ArcSeekBar seekBar) {
                int process = seekBar.getProgress();
                mColdWarmSubscriber.onNext(process);
            }
        });
        // This callback also feeds the throttled stream and returns null to satisfy the Kotlin
        // function type.
        mBinding.pickerRingCold.setColdPercentCallback(integer -> {
            mColdWarmSubscriber.onNext(integer);
            return null;
        });
        // Both reminder views open the web page only while the mall data reports state 1; this one
        // uses the bean's own URL, the icon below uses the redirection URL from MallRequests.
        ViewUtils.setPerViewClick(mBinding.tvRemindText, (view)->{
            FullIllusionColorBean fullIllusionColorBean = MallData.Companion.getInstance().getFullIllusionColorBean();
            if (fullIllusionColorBean != null&&fullIllusionColorBean.getFullIllusionColorState() == 1){
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", fullIllusionColorBean.getCompleteUrl());
                RouterUtil.Companion.getInstance().routerActivity(this, "web/webViewPage",bundle );
            }
        });
        ViewUtils.setPerViewClick(mBinding.ivRemind, (view)->{
            FullIllusionColorBean fullIllusionColorBean = MallData.Companion.getInstance().getFullIllusionColorBean();
            if (fullIllusionColorBean != null&&fullIllusionColorBean.getFullIllusionColorState() == 1){
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", MallRequests.INSTANCE.getControlGifAdRedirectionUrl());
                RouterUtil.Companion.getInstance().routerActivity(this, "web/webViewPage",bundle );
            }
        });
        // Sends 0xff on the white channel of RGBW.
        ViewUtils.setPerViewClick(mBinding.llDiscWhiteLight, (view)->{
            HCCommandUtil.INSTANCE.writeWInRGBW((byte) 0xff);
        });
    }

    /**
     * Reads the saved colors synchronously; initView depends on the result when it builds the
     * adapter.
     */
    private void initData() {
        mSceneColorBeanDaoList = DBManager.get().querySceneColor();
    }

    /**
     * 初始化界面
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // refreshPicker shows the picker for the initial mPickerType of 0, then refreshData loads
        // brightness, gradient and segment state from MagicProtocol.
        refreshPicker();
        refreshData();
        int isOne = SharedPrefs.getTempItem();
        // A temp item of 2 resets the shared light beans and hides the segment-collect row.
        if (isOne == 2) {
            MagicProtocol.getInstance().resetLightBeans();
            mBinding.rlSegmentCollect.setVisibility(View.GONE);
        } else {
            mBinding.rlSegmentCollect.setVisibility(View.VISIBLE);
        }
        if(PidUtil.INSTANCE.isP074()){
            mBinding.layoutColorCommon.setVisibility(View.GONE);
        }else {
            mBinding.layoutColorCommon.setVisibility(View.VISIBLE);
        }
        // The three tab callbacks switch among the color page, the white-light disc page and the
        // cold/warm ring page; each sets every container's visibility, so the result does not
        // depend on the previous tab.
        mBinding.colorTypeTab.addTabClickCallback(() -> {
            mBinding.clColorfulContainer.setVisibility(View.VISIBLE);
            mBinding.rlColorWidgets.setVisibility(View.VISIBLE);
            mBinding.llDiscWhiteLight.setVisibility(View.GONE);
            mBinding.pickerRingCold.setVisibility(View.GONE);
            mBinding.clType.setVisibility(View.VISIBLE);
            if(PidUtil.INSTANCE.isP074()){
                mBinding.layoutColorCommon.setVisibility(View.GONE);
            }else {
                mBinding.layoutColorCommon.setVisibility(View.VISIBLE);
            }

            mBinding.llSegment.setVisibility(View.VISIBLE);
            mBinding.allCheck.setVisibility(View.VISIBLE);
            mBinding.allCheck.setEnabled(true);
            HCCommandUtil.INSTANCE.switchToLight();
            return null;
        }, () -> {
            mBinding.clColorfulContainer.setVisibility(View.VISIBLE);
            mBinding.rlColorWidgets.setVisibility(View.GONE);
            mBinding.llDiscWhiteLight.setVisibility(View.VISIBLE);
            mBinding.pickerRingCold.setVisibility(View.GONE);
            mBinding.clType.setVisibility(View.GONE);
            mBinding.layoutColorCommon.setVisibility(View.GONE);
            mBinding.llSegment.setVisibility(View.GONE);
            mBinding.allCheck.setVisibility(View.GONE);
            mBinding.allCheck.setEnabled(false);
            // (byte) -1 is the same bit pattern as 0xff, so this tab sends the same white value as
            // the disc click in addListener.
            HCCommandUtil.INSTANCE.writeWInRGBW((byte) -1);
            return null;
        }, () -> {
            mBinding.clColorfulContainer.setVisibility(View.VISIBLE);
            mBinding.rlColorWidgets.setVisibility(View.GONE);
            mBinding.llDiscWhiteLight.setVisibility(View.GONE);
            mBinding.pickerRingCold.setVisibility(View.VISIBLE);
            mBinding.clType.setVisibility(View.GONE);
            mBinding.layoutColorCommon.setVisibility(View.GONE);
            mBinding.llSegment.setVisibility(View.GONE);
            mBinding.allCheck.setVisibility(View.GONE);
            mBinding.allCheck.setEnabled(false);
            HCCommandUtil.INSTANCE.switchToWhite();
            return null;
        });
        // With temp item 0 the filter comes from the selected device, otherwise from the first
        // device of the current group; either may be missing, and then only the default tab is
        // shown.
        BleDeviceFilter filter = null;
        if (isOne == 0) {
            BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
            if (equi != null) {
                filter = equi.getFilter();
            }
        } else {
            BlueEqui first = DBManager.get().getFirstDeviceInGroup(DeviceSessionManager.getInstance().getGroup());
            if (first != null) {
                filter = first.getFilter();
            }
        }
        if (filter != null) {
            // Device types 22, 27 and 32 get the white-disc tab and open it if the disc is already
            // visible; devices with cold/warm, or a P074, get the cold/warm tab instead.
            if (filter.getDeviceType() == 22 || filter.getDeviceType() == 27 || filter.getDeviceType() == 32) {
                mBinding.colorTypeTab.firstShowTab(true, false);
                mBinding.colorTypeTab.switchTab(mBinding.llDiscWhiteLight.getVisibility() == View.VISIBLE, false);
            } else if (BleDevice.isHCDeviceHasCW(filter.getDeviceType()) || PidUtil.INSTANCE.isP074()) {
                mBinding.colorTypeTab.firstShowTab(false, true);
                mBinding.colorTypeTab.switchTab(false, mBinding.pickerRingCold.getVisibility() == View.VISIBLE);
            } else {
                mBinding.colorTypeTab.firstShowTab(false, false);
            }
        } else {
            mBinding.colorTypeTab.firstShowTab(false, false);
        }
        // The color is read after layout via post; if reading it throws, the readout falls back to
        // pure red (255, 0, 0).
        mBinding.colorView.post(() -> {
            try {
                int color = mBinding.colorView.getColor();
                setRGBViewValue(Color.red(color), Color.green(color), Color.blue(color));
            } catch (Exception e) {
                e.printStackTrace();
                setRGBViewValue(255, 0, 0);
            }
        });

        // Saved colors are shown five per row.
        mBinding.rvCommonColor.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mBinding.rvCommonColor.setAdapter(new CommonAdapter<SceneColorBean, ItemCommonEditColorBinding>(getActivity(), mSceneColorBeanDaoList) {
            @Override
            public void convert(@NonNull ItemCommonEditColorBinding itemBinding, SceneColorBean sceneColorBean, int position) {
                itemBinding.colorField.setColor(sceneColorBean.getColor());
                // Only the highlighted position shows its selected state and its edit icon.
                itemBinding.colorField.setSelectState(commonColorIndex == position);
                itemBinding.ivEdit.setVisibility(commonColorIndex != position?View.GONE:View.VISIBLE);
                itemBinding.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the highlighted item opens the edit dialog, but only if it is
                        // not already visible; tapping another item moves the highlight by
                        // refreshing the old and new rows and then sends that color.
                        isEditStatus = commonColorIndex == position;
                        if (isEditStatus) {
                            if(mSelectColorDialog == null)
                                mSelectColorDialog = new ColorEditSelectDialog();
                            if(!mSelectColorDialog.isVisible())
                                mSelectColorDialog.show(getChildFragmentManager(), mPickerType, sceneColorBean, bean -> onEditBean(position, bean), (color,index)-> onIndexChanged(color,index), integer -> onColdWarmChanged(integer));
                        }else {
                            int oldColorIndex = commonColorIndex;
                            commonColorIndex = position;
                            notifyItemChanged(oldColorIndex);
                            notifyItemChanged(position);
                            sendLightColor(sceneColorBean);
                        }
                    }

                    // Called by the edit dialog when an indexed color is picked, and follows the
                    // same path as a sector or grid touch.
                    public final void onIndexChanged(int color, int index) {
                        mColorIndex = index;
                        modifyLight(color);
                        upload(color);
                    }

                    // Cold/warm from the edit dialog goes through the throttled stream with index
                    // 0.
                    public final void onColdWarmChanged(Integer integer) {
                        mColorIndex = 0;
                        mColdWarmSubscriber.onNext(integer);
                    }

                    // A null bean from the dialog is ignored; otherwise the edited color is saved,
                    // its row is redrawn and it is sent to the light.
                    public final void onEditBean(int position, SceneColorBean bean) {
                        if (bean != null) {
                            DBManager.get().getSceneColorBeanDao().update(bean);
                            notifyItemChanged(position);
                            sendLightColor(bean);
                        }
                    }
                });
            }

            @NonNull
            @Override
            public ItemCommonEditColorBinding getViewBinding(@NonNull ViewGroup parent, int viewType) {
                return ItemCommonEditColorBinding.inflate(getLayoutInflater(), parent,false);
            }

        });
    }

    /**
     * Colors the selected segments on screen; it sends nothing.
     */
    private void modifyLight(int color) {
        mBinding.segmentView.setSegmentColor(color, mColorIndex);
    }

    /**
     * Builds one command-4 packet: R, G, B, then the first size selected segment numbers, then,
     * with RGB index support, mColorIndex and a 0. For example, 3 segments with index support make
     * 8 bytes: R G B s1 s2 s3 idx 0.
     */
    private void packNoSplitColorData(int red, int green, int blue, int size) {
        byte[] dataBytes;
        // Two extra bytes are reserved only when the device takes an RGB index.
        if (DeviceSessionManager.getInstance().supportsRgbIndex()) {
            dataBytes = new byte[5 + size];
        } else {
            dataBytes = new byte[3 + size];
        }
        dataBytes[0] = (byte) red;
        dataBytes[1] = (byte) green;
        dataBytes[2] = (byte) blue;
        for (int i = 0; i < size; i++) {
            dataBytes[i + 3] = mBinding.segmentView.getSelectIndex().get(i).byteValue();
        }
        if (DeviceSessionManager.getInstance().supportsRgbIndex()){
            dataBytes[dataBytes.length - 2] =(byte)mColorIndex;
            dataBytes[dataBytes.length - 1] =(byte)0;
        }
        // The whole packet goes out in one write.
        writeDataNotSplit(BleUtils2.pack((byte) 4, dataBytes));
    }

    /**
     * Rebuilds the brightness bars, the gradient switch and the segment colors from the shared
     * blueBean and lightBeans state.
     */
    private void refreshData() {
        // 刷新界面信息
        if (MagicProtocol.getInstance().blueBean.isSupportGradient()){
            mBinding.tvGradient.setVisibility(View.VISIBLE);
            mBinding.switchCountdown.setVisibility(View.VISIBLE);
        } else{
            mBinding.tvGradient.setVisibility(View.GONE);
            mBinding.switchCountdown.setVisibility(View.GONE);
        }
        // The switch is checked only when BYTE91 reads back as hex "01".
        mBinding.switchCountdown.setChecked(BluetoothByteUtils.byteToHex(MagicProtocol.getInstance().blueBean.getBYTE91()).equals("01"));
        int relativeLightness = BluetoothByteUtils.hexStringToInt(BluetoothByteUtils.byteToHex(MagicProtocol.getInstance().blueBean.getBYTE4()));
        int lightness = BluetoothByteUtils.hexStringToInt(BluetoothByteUtils.byteToHex(MagicProtocol.getInstance().blueBean.getBYTE8()));
        // BYTE4 feeds the absolute bar and BYTE8 the relative bar; when BYTE8 reads 0 the relative
        // bar takes BYTE4's value, so BYTE4 80 with BYTE8 0 shows 80% on both.
        if (lightness == 0) {
            lightness = relativeLightness;
        }
        updateSegment();
        mBinding.segmentView.setDisableItemHide(true);
        mBinding.tvXdPercent.setText(String.format(Locale.US, "%d%%", lightness));
        mBinding.sbXdBright.setCurrent(lightness);
        mBinding.sbXdBright.setActionUpPropagate(true);
        mBinding.tvBaibi.setText(String.format(Locale.US, "%d%%", relativeLightness));
        mBinding.sbAbsBright.setCurrent(relativeLightness);
        mBinding.sbAbsBright.setActionUpPropagate(true);
    }
    /**
     * Shows only the picker for mPickerType and checks its tab; a value other than 0, 1, 3 or 4
     * leaves every view unchanged.
     */
    private void refreshPicker() {
        switch (mPickerType){
            case 0:
                mBinding.pickerWheel.setVisibility(View.VISIBLE);
                mBinding.colorView.setVisibility(View.INVISIBLE);
                mBinding.pickerSector.setVisibility(View.INVISIBLE);
                mBinding.pickerGrid.setVisibility(View.INVISIBLE);

                mBinding.ivPickerWheel.setChecked(true);
                mBinding.ivPickerRing.setChecked(false);
                mBinding.ivPickerSector.setChecked(false);
                mBinding.ivPickerGrid.setChecked(false);
                break;
            case 1:
                mBinding.pickerWheel.setVisibility(View.INVISIBLE);
                mBinding.colorView.setVisibility(View.VISIBLE);
                mBinding.pickerSector.setVisibility(View.INVISIBLE);
                mBinding.pickerGrid.setVisibility(View.INVISIBLE);


                mBinding.ivPickerWheel.setChecked(false);
                mBinding.ivPickerRing.setChecked(true);
                mBinding.ivPickerSector.setChecked(false);
                mBinding.ivPickerGrid.setChecked(false);
                break;
            case 3:
                mBinding.pickerWheel.setVisibility(View.INVISIBLE);
                mBinding.colorView.setVisibility(View.INVISIBLE);
                mBinding.pickerSector.setVisibility(View.VISIBLE);
                mBinding.pickerGrid.setVisibility(View.INVISIBLE);


                mBinding.ivPickerWheel.setChecked(false);
                mBinding.ivPickerRing.setChecked(false);
                mBinding.ivPickerSector.setChecked(true);
                mBinding.ivPickerGrid.setChecked(false);
                break;
            case 4:
                mBinding.pickerWheel.setVisibility(View.INVISIBLE);
                mBinding.colorView.setVisibility(View.INVISIBLE);
                mBinding.pickerSector.setVisibility(View.INVISIBLE);
                mBinding.pickerGrid.setVisibility(View.VISIBLE);


                mBinding.ivPickerWheel.setChecked(false);
                mBinding.ivPickerRing.setChecked(false);
                mBinding.ivPickerSector.setChecked(false);
                mBinding.ivPickerGrid.setChecked(true);
                break;
        }
    }

    /**
     * Toggles between all segments and none, based on the current state, and updates the label to
     * match.
     */
    private void selectAllOrNot() {
        if (!mBinding.segmentView.isSelectAll()) {
            mBinding.allCheck.setText(R.string.deselect_all);
            mBinding.segmentView.selectAllOrNot(true);
            FirebaseUtils.INSTANCE.getHC().hcSegmentSelect(true);
        } else {
            mBinding.allCheck.setText(R.string.select_all);
            mBinding.segmentView.selectAllOrNot(false);
            FirebaseUtils.INSTANCE.getHC().hcSegmentSelect(false);
        }
    }

    /**
     * A saved color of type 0 is a cold/warm value sent through the throttled stream; any other
     * type is RGB, which is sent to the selected segments and clears the cold ring's percent
     * state.
     */
    private void sendLightColor(SceneColorBean bean) {
        mColorIndex = bean.getIndex();
        int color = bean.getColor();
        if (bean.getColorType() == 0) {
            mColdWarmSubscriber.onNext(bean.getColorTempe());
        } else {
            setRGBViewValue(Color.red(color), Color.green(color), Color.blue(color));
            FirebaseUtils.INSTANCE.getHC().hCCommonColor(Color.red(color), Color.green(color), Color.blue(color));
            modifyLight(color);
            upload(color);
            mBinding.pickerRingCold.clearColdPercentState();
            showTextLetterByLetter();
        }
    }

    /**
     * Shows r, g, b in the RGB readout; it sends nothing.
     */
    private void setRGBViewValue(int r, int g, int b) {
        mBinding.rgbGroup.setColor(r, g, b);

    }
    /**
     * Shows the reminder and plays the letter animation only while the mall data reports state 1
     * and the reminder is still hidden, so repeated touches do not restart it.
     */
    private void showTextLetterByLetter() {
        FullIllusionColorBean fullIllusionColorBean = MallData.Companion.getInstance().getFullIllusionColorBean();
            if (fullIllusionColorBean!=null && fullIllusionColorBean.getFullIllusionColorState()==1){
                if (mBinding.clRemind.getVisibility() != View.VISIBLE){
                    mBinding.clRemind.setVisibility(View.VISIBLE);
                    mBinding.tvRemindText.setText(fullIllusionColorBean.getFullIllusionColorTitle());
                    AnimUtils.INSTANCE.showTextLetterByLetter( mBinding.tvRemindText,getString(R.string.see_more),mBinding.ivRemind);
                }
            }
    }

    /**
     * With nothing selected nothing changes; a selection of 20 counts as all, so the absolute bar
     * and BYTE4 take the value too.
     */
    private void updateLightText(int currnetvalue) {
        if (mBinding.segmentView.getSelectIndex().isEmpty()) {
            return;
        }
        String percentStr = currnetvalue + "%";
        if (mBinding.segmentView.getSelectIndex().size() == 20) {
            mBinding.sbAbsBright.setCurrent(currnetvalue);
            mBinding.tvBaibi.setText(percentStr);
            MagicProtocol.getInstance().blueBean.setBYTE4((byte) currnetvalue);
        }
        mBinding.tvXdPercent.setText(percentStr);
        mBinding.sbXdBright.setCurrent(currnetvalue);
        // Only the selected segments get the new label, by their own 1-based numbers.
        for (int i = 0, size = mBinding.segmentView.getSelectIndex().size(); i < size; i++) {
            int index = (int) (mBinding.segmentView.getSelectIndex().get(i));
            mBinding.segmentView.setSegmentIndexText(index, currnetvalue);
        }
    }
    /**
     * lightBeans entry i paints segment i + 1; masking with 0xff turns a stored byte such as -1
     * into 255 before Color.rgb.
     */
    private void updateSegment() {
        if (!MagicProtocol.getInstance().lightBeans.isEmpty()) {
            for (int i = 0, size = MagicProtocol.getInstance().lightBeans.size(); i < size; i++) {
                LightBean lightBean = MagicProtocol.getInstance().lightBeans.get(i);
                mBinding.segmentView.setSegmentIndexColor(i + 1, Color.rgb(lightBean.getOrderR() & 0xff, lightBean.getOrderG() & 0xff, lightBean.getOrderB() & 0xff));
                mBinding.segmentView.setSegmentIndexText(i + 1, ValueExtKt.toIntE(lightBean.getOrderLight()));
            }
        }
    }

    /**
     * Returns at once when no segment is selected, so no packet goes out and lightBeans is left
     * unchanged.
     */
    private void upload(int color) {
        if (mBinding.segmentView.getSelectIndex().isEmpty()) {
            return;
        }
        this.mColor = color;
        int R = Color.red(color);
        int G = Color.green(color);
        int B = Color.blue(color);
        int size = mBinding.segmentView.getSelectIndex().size();
        // ProtocolManager picks one of the two lambdas; the first always sends a single packet,
        // the second splits large selections.
        ProtocolManager.Companion.getInstance().judgeType(()->{
            packNoSplitColorData(R,G,B,size);
            return null;
        },()->{
            // One packet is enough when the device allows large writes or 12 or fewer segments are
            // selected.
            if (DeviceSessionManager.getInstance().isSplitWriteLarge()||size<=12){
                packNoSplitColorData(R,G,B,size);
                return null;
            }
            // 选中段数较多时分两包发送
            byte[] dataBytes1 = new byte[15];
            // The first packet always holds R, G, B and segments 1 to 12 of the selection (15
            // bytes); the second holds R, G, B, the rest, and with index support mColorIndex and
            // 0. With 16 selected and index support the second is 16 - 7 = 9 bytes: R G B s13 s14
            // s15 s16 idx 0.
            byte[] dataBytes2;
            if (DeviceSessionManager.getInstance().supportsRgbIndex()){
                dataBytes2 = new byte[size - 7];
            }else {
                dataBytes2 = new byte[size - 9];
            }
            dataBytes1[0] = (byte) R;
            dataBytes1[1] = (byte) G;
            dataBytes1[2] = (byte) B;
            for (int i = 0; i < 12; i++) {
                dataBytes1[i + 3] = mBinding.segmentView.getSelectIndex().get(i).byteValue();
            }
            dataBytes2[0] = (byte) R;
            dataBytes2[1] = (byte) G;
            dataBytes2[2] = (byte) B;
            // j continues from 12 so each selected segment goes into exactly one packet.
            for (int i = 0, j = 12; i < size - 12; i++, j++) {
                dataBytes2[i + 3] = mBinding.segmentView.getSelectIndex().get(j).byteValue();
            }
            if (DeviceSessionManager.getInstance().supportsRgbIndex()){
                dataBytes2[dataBytes2.length - 2] =(byte)mColorIndex;
                dataBytes2[dataBytes2.length - 1] =(byte)0;
            }
            writeSplitData(BleUtils2.pack((byte) 4, dataBytes1), BleUtils2.pack((byte) 4, dataBytes2));
            return null;
        });
        // The sent RGB is also stored in lightBeans, keyed by segment number minus one; any
        // exception from the lookup is printed and that segment skipped.
        for (int light : mBinding.segmentView.getSelectIndex()) {
            try {
                LightBean lightBean = MagicProtocol.getInstance().lightBeans.get(light - 1);
                lightBean.setOrderR((byte) R);
                lightBean.setOrderG((byte) G);
                lightBean.setOrderB((byte) B);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * isUp only decides whether packets are written; BYTE8, lightBeans and the labels are updated
     * in either case.
     */
    private void uploadLight(float currentProgress, boolean isUp) {
        if (mBinding.segmentView.getSelectIndex().isEmpty()) {
            return;
        }
        // The float progress is truncated to an int and then to one byte, for both BYTE8 and the
        // packet.
        int current = (int) currentProgress;
        byte By = (byte) current;
        MagicProtocol.getInstance().blueBean.setBYTE8(By);
        for (int light : mBinding.segmentView.getSelectIndex()) {
            try {
                LightBean lightBean = MagicProtocol.getInstance().lightBeans.get(light - 1);
                lightBean.setOrderLight(By);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int size = mBinding.segmentView.getSelectIndex().size();
        // Up to 14 segments fit one command-3 packet: the brightness byte, then the segment
        // numbers, such as 4 segments giving 5 bytes.
        if (DeviceSessionManager.getInstance().isSplitWriteLarge() || size <= 14) {
            byte[] arrayOfByte = new byte[1 + size];
            arrayOfByte[0] = By;
            for (int i = 0; i < size; i++) {
                arrayOfByte[i + 1] = mBinding.segmentView.getSelectIndex().get(i).byteValue();
            }
            if (isUp) {
                writeDataNotSplit(BleUtils2.pack((byte) 3, arrayOfByte));
            }
            updateLightText((int) currentProgress);
            return;
        }
        // 选中段数较多时分两包发送
        byte[] dataBytes1 = new byte[15];
        // Above 14 the first packet holds brightness plus 14 segments (15 bytes) and the second
        // holds brightness plus the rest; 20 selected gives 20 - 13 = 7 bytes.
        byte[] dataBytes2 = new byte[size - 13];
        dataBytes1[0] = By;
        for (int i = 0; i < 14; i++) {
            dataBytes1[i + 1] = mBinding.segmentView.getSelectIndex().get(i).byteValue();
        }
        dataBytes2[0] = By;
        for (int i = 0, j = 14; i < size - 14; i++, j++) {
            dataBytes2[i + 1] = mBinding.segmentView.getSelectIndex().get(j).byteValue();
        }
        if (isUp) {
            writeSplitData(BleUtils2.pack((byte) 3, dataBytes1), BleUtils2.pack((byte) 3, dataBytes2));
        }
        updateLightText((int) currentProgress);
    }

    /**
     * Switches to light mode before each send, so every packet from this screen reaches the device
     * in light mode.
     */
    private void writeDataNotSplit(byte[] bytes) {
        HCCommandUtil.INSTANCE.switchToLight();
        DeviceSessionManager.getInstance().sendData(bytes);
    }

    /**
     * Both halves follow one switchToLight call and are sent in order, first then second.
     */
    private void writeSplitData(byte[] dateByte1, byte[] dateByte2) {
        HCCommandUtil.INSTANCE.switchToLight();
        DeviceSessionManager.getInstance().sendData(dateByte1);
        DeviceSessionManager.getInstance().sendData(dateByte2);
    }

    /**
     * Refreshes the screen from shared state when a Bluetooth or Wi-Fi message arrives; unknown
     * types only reach the base class.
     */
    @Override
    public void onEvent(@NonNull BlueMessage message) {
        super.onEvent(message);
        switch (message.getType()) {
            case "lightcolor":
                refreshData();
                break;
            // After the segment colors are redrawn, the reported count becomes the segment limit,
            // but for P00B or P00D a count of 20 is capped to 15; every segment is then selected.
            case "lightnum":
                updateSegment();
                int paragraph = message.getParagraph();
                if ((PidUtil.INSTANCE.isP00B(PidUtil.INSTANCE.getPid()) || PidUtil.INSTANCE.isP00D(PidUtil.INSTANCE.getPid())) && paragraph == 20) {
                    paragraph = 15;
                }
                mBinding.segmentView.setMaxSupportSegment(paragraph);
                mBinding.segmentView.selectAllOrNot(true);
                break;
            // Segment data set over Wi-Fi is not applied here; it asks the device to read its
            // properties back.
            case "MSG_SET_SEGMENT_DATA_BY_WIFI": {
                HCCommandUtil.INSTANCE.readProperty();
                break;
            }
            case "READ_PIXEL": {
                updateSegment();
                // Same handling as "lightnum", with the count taken from the message value.
                int paragraph1 = (int) message.getValue();
                if ((PidUtil.INSTANCE.isP00B(PidUtil.INSTANCE.getPid()) || PidUtil.INSTANCE.isP00D(PidUtil.INSTANCE.getPid())) && paragraph1 == 20) {
                    paragraph1 = 15;
                }
                mBinding.segmentView.setMaxSupportSegment(paragraph1);
                mBinding.segmentView.selectAllOrNot(true);
                break;
            }
            // Rereads BYTE4 and copies it to both bars, BYTE8 and the labels of all 20 segments,
            // without sending anything back.
            case "EVENT_CHANGE_HC_GLOBAL_BRIGHTNESS":
                absolute = BluetoothByteUtils.hexStringToInt(BluetoothByteUtils.byteToHex(MagicProtocol.getInstance().blueBean.getBYTE4()));
                mBinding.sbAbsBright.setCurrent(absolute);
                String percentStr = absolute + "%";
                mBinding.tvBaibi.setText(percentStr);

                mBinding.tvXdPercent.setText(percentStr);
                mBinding.sbXdBright.setCurrent(absolute);
                MagicProtocol.getInstance().blueBean.setBYTE8((byte) absolute);
                for (int i = 1; i <= 20; i++) {
                    mBinding.segmentView.setSegmentIndexText(i, absolute);
                }

                break;
            // The value is segment JSON; after loading it, every segment is selected and the
            // device is switched to light mode.
            case "EVENT_SEND_SEGMENT": {
                String url = (String) message.getValue();
                mBinding.segmentView.fromJson(url);
                mBinding.segmentView.selectAllOrNot(true);
                HCCommandUtil.INSTANCE.switchToLight();
                break;
            }
            // Tab 0 means the color page, so light mode; every other tab switches to white.
            case "EVENT_SEND_HC_COLOR_PAGE_MODE": {
                if (mBinding.colorTypeTab.currentIndex() == 0) {
                    HCCommandUtil.INSTANCE.switchToLight();
                } else {
                    HCCommandUtil.INSTANCE.switchToWhite();
                }
                break;
            }
            // Saves the current segment layout as JSON together with the name and pixel count; the
            // first save shows a notice and clears the preference, and later saves show a toast.
            case "EVENT_EDIT_SEGMENT_NAME": {
                String name = message.getName();
                SegmentBean bean = new SegmentBean();
                bean.setName(name);
                bean.setSegmentInfo(mBinding.segmentView.toJson());
                bean.setPixelNum(MagicProtocol.getInstance().blueBean.getCurrentPixel());
                DBManager.get().getSegmentBeanDao().insert(bean);
                if (SharedPrefs.getBooleanValueOr("firstSegmentSaveTip", true)) {
                    SharedPrefs.setBooleanValue("firstSegmentSaveTip", false);
                    DialogUtils.INSTANCE.showKnowDialog(CaiApplication.getInstance().getCurrentActivity(),
                            getString(R.string.segment_save_success_first_tip));
                } else {
                    ToastUtils.show(R.string.successfully_saved);
                }
                break;
            }
        }
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
        addListener();
        // Runs last, after the listeners are attached, and toggles the initial selection through
        // the same path as the all-check button.
        selectAllOrNot();
    }

    /**
     * Disposes the throttled cold/warm stream before the view is torn down.
     */
    @Override
    public void onDestroyView() {
        if (mColdWarmDisposable != null) {
            mColdWarmDisposable.dispose();
        }
        super.onDestroyView();
    }
}
