/*
 * Screen for creating or editing a custom lighting DIY entry. It loads category definitions from
 * the local database, or builds them from cached config when the table is empty. It then fills one
 * tab row with categories and another with segment directions. The user edits a color list,
 * brightness and speed, and can send a preview command or save to the DIY table. onCreate calls
 * initView, which wires every control, calls reset to fill the editor from the "editdiy" extra or
 * from defaults, and finally snapshots the state that leftClick compares against before leaving.
 */
package com.th.hc.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.th.common.base.BaseBindingActivity;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.DiyAddModeData;
import com.th.common.bean.DiyListQoListBean;
import com.th.common.bean.FullIllusionColorBean;
import com.th.common.bean.ItemColor;
import com.th.common.cache.DiyInit;
import com.th.common.cache.HCCache;
import com.th.common.dialog.EditNameDialog;
import com.th.common.ext.ViewExtKt;
import com.th.common.mall.model.MallData;
import com.th.common.storage.DBManager;
import com.th.common.utils.AppUtils;
import com.th.common.utils.BluetoothByteUtils;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.PidUtil;
import com.th.common.utils.RouterUtil;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.ViewUtils;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.common.widget.ColorWidgetGroupView;
import com.th.common.widget.LineSegmentSeekBar;
import com.th.hc.R;
import com.th.hc.adapters.DIYColorAdapter;
import com.th.hc.command.HCCommandUtil;
import com.th.hc.databinding.ActivityNewdynamicBinding;
import com.xiaojinzi.component.anno.RouterAnno;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import protocol.MagicProtocol;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义新增DIY编辑界面
 */
@RouterAnno(
        hostAndPath = "hc/diy"
)
public class NewDynamicActivity extends BaseBindingActivity<ActivityNewdynamicBinding> {
    /**
     * Holds the editable color list. Its data is read directly by preview, save and the
     * unsaved-change check, so it is the single source of the current colors.
     */
    private final DIYColorAdapter mColorAdapter = new DIYColorAdapter();
    /**
     * Non-null only when an existing entry arrived in the "editdiy" extra. It decides update
     * versus insert in sureAdd, whether the delete button shows, and which direction tab is
     * preselected.
     */
    private DiyAddModeData mDiyAddModeData;
    //自定义DIY明亮度值
    private int absolute = 30;
    //自定义DIY速度
    private int depth = 30;
    /**
     * Index into mDiyListQoListData of the selected category tab. It is passed to get() without a
     * bounds check, so it must stay below the list size whenever the list is non-empty.
     */
    private int mTabPosition = 0;
    //灯珠图段落方向
    private byte tabgraphdirection = 0;
    //自定义DIY类别集合数据
    private final List<DiyListQoListBean> mDiyListQoListData = new ArrayList<>();
    //自定义DIY的rgb颜色列表
    private final List<ItemColor> mRGBList = new ArrayList<>();
    /**
     * Stays false until the first direction-tab selection has been handled, so that initial
     * programmatic selection skips showTextLetterByLetter.
     */
    private boolean isTabSelected;

    /**
     * The mRecord* fields are a snapshot taken at the end of initView. leftClick compares them
     * against the live values, and rightClick restores brightness and speed from them.
     */
    private int mRecordTabPosition = 0;
    private String mRecordOther = "";
    private final List<ItemColor> mRecordColorList = new ArrayList<>();
    private int mRecordAbsolute = 30;
    private int mRecordDepth = 30;
    private byte mRecordTabgraphdirection = 0;
    /**
     * Set by every color-picker callback and never reset in this class. Once any picker change
     * happens, leftClick asks for confirmation even if the color was moved back.
     */
    private boolean isChangeColor = false;

    @Override
    public ActivityNewdynamicBinding initViewBinding() {
        return ActivityNewdynamicBinding.inflate(getLayoutInflater());
    }


    /**
     * Appends a left tab and then a right tab to the direction row, both tinted in the unselected
     * color. In the P074 layout they land at positions 2 and 3, matching the left/right icons in
     * the direction listener.
     */
    private void addLeftRight() {
        //左右段落数据
        View leftTabView = getLayoutInflater().inflate(R.layout.imagelayout_tab, null);
        ImageView leftTabImage = leftTabView.findViewById(R.id.tab_item_image);
        leftTabImage.setImageResource(R.drawable.ic_face_left);
        leftTabImage.setColorFilter(getResColor(R.color.color_B6E9FF), PorterDuff.Mode.SRC_ATOP);
        mBinding.tabgraph.addTab(mBinding.tabgraph.newTab().setCustomView(leftTabView));

        View rightTabView = getLayoutInflater().inflate(R.layout.imagelayout_tab, null);
        ImageView rightTabImage = rightTabView.findViewById(R.id.tab_item_image);
        rightTabImage.setImageResource(R.drawable.ic_face_right);
        rightTabImage.setColorFilter(getResColor(R.color.color_B6E9FF), PorterDuff.Mode.SRC_ATOP);
        mBinding.tabgraph.addTab(mBinding.tabgraph.newTab().setCustomView(rightTabView));
    }


    /**
     * 根据是否支持分包默认增加颜色个数进行颜色编辑数量限制
     */
    private int checkColorNum(int num) {
        //针对大分包，只受限制于diy定义个数
        if (DeviceSessionManager.getInstance().isSplitWriteLarge()) {
            // Devices that support large split writes are limited only by the category's own color
            // count.
            return num;
        }
        // Otherwise the count is capped at 5. For example, 8 becomes 5 and 3 stays 3.
        if (num > 5) {
            return 5;
        }
        return num;
    }

    /**
     * Rebuilds the adapter data with num entries cycling red, green, blue from mRGBList; num 5
     * gives R, G, B, R, G. The entries are the same three ItemColor objects, reused, and mRGBList
     * must already be filled by initView.
     */
    private void initColorList(int num) {
        mColorAdapter.getData().clear();
        for (int i = 0; i < num; i++) {
            mColorAdapter.addData(mRGBList.get(i % 3));
        }
    }

    /**
     * Direction tabs for P074: up at position 0, down at 1, then left and right at 2 and 3. The
     * last two are skipped when the category index is 5 or 6, the same indexes setP074View strips
     * them for.
     */
    private void initTabLayout() {
        View view = getLayoutInflater().inflate(R.layout.imagelayout_tab, null);
        ImageView imageView = view.findViewById(R.id.tab_item_image);
        imageView.setImageResource(R.drawable.ic_face_up);
        imageView.setColorFilter(getResColor(R.color.color_B6E9FF), PorterDuff.Mode.SRC_ATOP);
        mBinding.tabgraph.addTab(mBinding.tabgraph.newTab().setCustomView(view));

        //上下段落数据
        View downTabView = getLayoutInflater().inflate(R.layout.imagelayout_tab, null);
        ImageView downTabImage = downTabView.findViewById(R.id.tab_item_image);
        downTabImage.setImageResource(R.drawable.ic_face_down);
        downTabImage.setColorFilter(getResColor(R.color.color_B6E9FF), PorterDuff.Mode.SRC_ATOP);
        mBinding.tabgraph.addTab(mBinding.tabgraph.newTab().setCustomView(downTabView));

        if (mTabPosition != 5 && mTabPosition != 6) {
            addLeftRight();
        }
    }

    //绑定事件与赋值，界面操作
    private void initView() {
        // Count of DIY entries saved so far. It chooses the default cover and the default name
        // "DIY n+1", and sureAdd increments it after an insert.
        hcDIYNameUsedNum = SharedPrefs.getHcDiyNameUsedNum();
        // Builds 33 asset cover paths, cover_1 to cover_33. The default is picked modulo 33, so a
        // count of 40 gives 40 % 33 = 7, which is cover_8.
        for (int i = 1; i <= 33; i++) {
            coverList.add("file:///android_asset/hc_cover/cover_" + i + ".gif");
        }
        coverPath = coverList.get(hcDIYNameUsedNum % 33);
        //初始化rgb颜色
        mRGBList.add(new ItemColor(Color.RED, false, 1));
        mRGBList.add(new ItemColor(Color.GREEN, false, 6));
        mRGBList.add(new ItemColor(Color.BLUE, false, 9));
        //初始化明亮度和速度
        mBinding.sbSpeed.setCurrent(30);
        mBinding.sbBright.setCurrent(30);
        // Categories come from the database when any are stored. Otherwise loadLocalDiyType builds
        // them from cached config without writing them to the table.
        List<DiyListQoListBean> diyListQoListBeans = DBManager.get().getDiyListQoListBeanDao().loadAll();
        if (diyListQoListBeans.isEmpty()) {
            loadLocalDiyType();
        } else {
            mDiyListQoListData.addAll(diyListQoListBeans);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mBinding.recycleNewdynamic.setLayoutManager(linearLayoutManager);
        mBinding.recycleNewdynamic.setAdapter(mColorAdapter);
        mBinding.colorGroupView.setOnColorCallback(new ColorWidgetGroupView.ColorCallback() {
            @Override
            public void onColorCallback(int progress, int colourIndex) {
                // Any picker move counts as an edit and recolors the selected adapter item.
                isChangeColor = true;
                //当前选择的颜色
                mColorAdapter.updateSelectItemColor(progress, colourIndex);
                showTextLetterByLetter();
            }

            @Override
            public void onColdWarmCallback(int cold, int warm) {

            }
        });
        mBinding.rlName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the name dialog seeded with the current name. MessageEventBus writes
                // tvName when a "deitname" message arrives.
                FragmentManager fm = getSupportFragmentManager();
                EditNameDialog dialogFragment = new EditNameDialog();
                Bundle bundle = new Bundle();
                bundle.putString("equipName", mBinding.tvName.getText().toString());
                bundle.putInt("nametype", -1);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(fm, "mEditNametDialog");
            }
        });
        //隐藏亮度调节
        if (PidUtil.INSTANCE.isP019() || PidUtil.INSTANCE.isP01A() || PidUtil.INSTANCE.isP020()) {
            // For these product ids the brightness row is hidden. absolute is then taken from
            // BYTE4 of the current device state (byte to hex string to int), so preview and save
            // use the device's value instead of the slider. In edit mode reset later overwrites it
            // with the saved light value.
            mBinding.llBright.setVisibility(View.GONE);
            if (MagicProtocol.getInstance().blueBean != null) {
                absolute = BluetoothByteUtils.hexStringToInt(BluetoothByteUtils.byteToHex(MagicProtocol.getInstance().blueBean.getBYTE4()));
            }
        }
        if (!mDiyListQoListData.isEmpty()) {
            // One text tab per category, in list order, so a tab position always equals the list
            // index used with mTabPosition.
            int size = mDiyListQoListData.size();
            for (int i = 0; i < size; i++) {
                mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(mDiyListQoListData.get(i).getDiyName()));
            }
            if (PidUtil.INSTANCE.isP01A()) {
                mBinding.llDuanluo.setVisibility(View.GONE);
            } else {
                //灯珠段落状态，为空时候隐藏，反之显示
                if (mDiyListQoListData.get(mTabPosition).getDiyDirectionMap().getDiyForward() != null && mDiyListQoListData.get(mTabPosition).getDiyDirectionMap().getDiyIntrovert() != null) {
                    mBinding.llDuanluo.setVisibility(View.VISIBLE);
                } else {
                    mBinding.llDuanluo.setVisibility(View.GONE);
                }
            }
        }
        //编辑diy
        mDiyAddModeData = (DiyAddModeData) getIntent().getSerializableExtra("editdiy");
        // Edit mode shows the delete button; new mode hides it.
        if (mDiyAddModeData != null) {
            mBinding.tvDelete.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvDelete.setVisibility(View.GONE);
        }
        // Must run after the category tabs exist, because edit mode looks up the tab of the saved
        // diyId. Its select() is posted, so it fires after the listener below is registered.
        reset();
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LayoutInflater inflater = LayoutInflater.from(NewDynamicActivity.this);
                // The selected tab gets a 15sp text view. onTabUnselected clears it back to the
                // default tab view.
                View view = inflater.inflate(R.layout.roundlayout_tab, null);
                TextView textView = view.findViewById(R.id.tab_text);
                textView.setTextSize(15);
                textView.setText(tab.getText());
                tab.setCustomView(textView);

                // The color list is rebuilt only when the category really changes. In edit mode
                // reset already set mTabPosition to the saved index, so the posted select finds
                // old == new and keeps the loaded colors.
                int olePosition = mTabPosition;
                mTabPosition = tab.getPosition();
                if (!mDiyListQoListData.isEmpty()) {
                    DiyListQoListBean mDiyListQoListBean = mDiyListQoListData.get(mTabPosition);
                    if (PidUtil.INSTANCE.isP01A()) {
                        mBinding.llDuanluo.setVisibility(View.GONE);
                    } else {
                        //灯珠段落状态，为空时候隐藏，反之显示
                        if (mDiyListQoListBean.getDiyDirectionMap().getDiyForward() != null && mDiyListQoListBean.getDiyDirectionMap().getDiyIntrovert() != null) {
                            mBinding.llDuanluo.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.llDuanluo.setVisibility(View.GONE);
                        }
                    }
                    // A new category starts with its diyNumber colors, capped by checkColorNum.
                    // For example, diyNumber 7 without large split writes gives 5 colors: R, G, B,
                    // R, G.
                    int diyNumber = mDiyListQoListBean.getDiyNumber();
                    if (olePosition != mTabPosition) {
                        initColorList(checkColorNum(diyNumber));
                    }
                    //切换自定义类别时更新默认数值
                    mColorAdapter.clearSelect();
                    mColorAdapter.selectItem(mColorAdapter.getData().size() - 1);
                }
                showTextLetterByLetter();
                // P074 shows or hides the left/right direction tabs depending on the category.
                if (PidUtil.INSTANCE.isP074()) {
                    setP074View();
                }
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
        // Tapping a color selects it and moves the picker to that color, so later picker changes
        // edit this item.
        mColorAdapter.setOnItemClickListener((adapter, view, position) -> {
            //更新列表选中效果
            mColorAdapter.selectItem(position);
            mBinding.colorGroupView.setColor(mColorAdapter.getData().get(position).getColor());
            showTextLetterByLetter();
        });
        //添加颜色
        mBinding.ivaddColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is 8 colors, or 5 without large split writes. The check size > max - 1
                // refuses when size >= max, so with max 5 and 5 colors a toast shows and nothing
                // is added.
                int maxSize = checkColorNum(8);
                if (mColorAdapter.getData().size() > maxSize - 1) {
                    ToastUtils.show(String.format(Locale.US, getString(R.string.max_hc_diy_color_num_tip), maxSize));
                } else {
                    // The new entry takes the picker's current color and color index, then becomes
                    // the selected item.
                    mColorAdapter.addData(new ItemColor(mBinding.colorGroupView.getColor(), false, mBinding.colorGroupView.getColorIndex()));
                    //切换选中
                    mColorAdapter.clearSelect();
                    mColorAdapter.selectItem(mColorAdapter.getData().size() - 1);
                }
                showTextLetterByLetter();
            }
        });
        mBinding.ivreductionColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minimum is the category's diyNumberMin passed through checkColorNum, or 3
                // when there are no categories. Removal is refused when the size is already at or
                // below it. Either way the last item is reselected, so the selection stays on a
                // valid entry.
                int diyNumber;
                if (!mDiyListQoListData.isEmpty()) {
                    diyNumber = checkColorNum(mDiyListQoListData.get(mTabPosition).getDiyNumberMin());
                } else {
                    diyNumber = 3;
                }
                if (mColorAdapter.getData().size() <= diyNumber) {
                    ToastUtils.show(String.format(Locale.US, getString(R.string.min_select_color_tip), diyNumber));
                } else {
                    mColorAdapter.removeSelect();
                }
                //切换选中
                mColorAdapter.clearSelect();
                mColorAdapter.selectItem(mColorAdapter.getData().size() - 1);
                showTextLetterByLetter();
            }
        });

        mBinding.tvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //预览。发送
                FirebaseUtils.INSTANCE.getHC().hCDiyPreview();
                if (!mDiyListQoListData.isEmpty()) {
                    List<Integer> colors = new ArrayList<>();
                    List<Integer> indexs = new ArrayList<>();
                    List<ItemColor> itemColorList = mColorAdapter.getData();
                    for (int i = 0; i < itemColorList.size(); i++) {
                        colors.add(itemColorList.get(i).getColor());
                        indexs.add(itemColorList.get(i).getColorIndex());
                    }
                    HCCommandUtil.INSTANCE.sendHCDiyData(mDiyListQoListData.get(mTabPosition).getDiyOrder(), colors, indexs, (byte) absolute, (byte) depth, tabgraphdirection);
                }
                showTextLetterByLetter();
            }
        });
        // 初始化tablayout，p074的段落设置不一样
        if (PidUtil.INSTANCE.isP074()) {
            initTabLayout();
        } else {
            //创建Tablayout的Icon数据，左右段落数据
            View rightTabView = getLayoutInflater().inflate(R.layout.imagelayout_tab, null);
            ImageView rightTabImage = rightTabView.findViewById(R.id.tab_item_image);
            rightTabImage.setImageResource(R.drawable.ic_face_right);
            rightTabImage.setColorFilter(getResColor(R.color.color_B6E9FF), PorterDuff.Mode.SRC_ATOP);
            mBinding.tabgraph.addTab(mBinding.tabgraph.newTab().setCustomView(rightTabView));
            View leftTabView = getLayoutInflater().inflate(R.layout.imagelayout_tab, null);
            ImageView leftTabImage = leftTabView.findViewById(R.id.tab_item_image);
            leftTabImage.setImageResource(R.drawable.ic_face_left);
            leftTabImage.setColorFilter(getResColor(R.color.color_B6E9FF), PorterDuff.Mode.SRC_ATOP);
            mBinding.tabgraph.addTab(mBinding.tabgraph.newTab().setCustomView(leftTabView));

            //编辑DIY时，段落方向大于1或非低像素设备，显示外部段落和内部段落
            if (mDiyAddModeData != null) {
                // When editing, outer/inside are added if the saved direction is above 1 or the
                // device is not low pixel. A saved direction of 2 or 3 therefore still has a tab
                // to select on a low-pixel device.
                if (mDiyAddModeData.getParagraph() > 1 || !PidUtil.INSTANCE.isLowPixel()) {
                    View outerTabView = getLayoutInflater().inflate(R.layout.imagelayout_tab, null);
                    ImageView outerTabImage = outerTabView.findViewById(R.id.tab_item_image);
                    outerTabImage.setImageResource(R.drawable.ic_face_outer);
                    outerTabImage.setColorFilter(getResColor(R.color.color_B6E9FF), PorterDuff.Mode.SRC_ATOP);
                    mBinding.tabgraph.addTab(mBinding.tabgraph.newTab().setCustomView(outerTabView));

                    View insideTabView = getLayoutInflater().inflate(R.layout.imagelayout_tab, null);
                    ImageView insideTabImage = insideTabView.findViewById(R.id.tab_item_image);
                    insideTabImage.setImageResource(R.drawable.ic_face_inside);
                    insideTabImage.setColorFilter(getResColor(R.color.color_B6E9FF), PorterDuff.Mode.SRC_ATOP);
                    mBinding.tabgraph.addTab(mBinding.tabgraph.newTab().setCustomView(insideTabView));
                }
            } else {
                //低像素设备不显示外部段落和内部段落
                if (!PidUtil.INSTANCE.isLowPixel()) {
                    //外部段落
                    View outerTabView = getLayoutInflater().inflate(R.layout.imagelayout_tab, null);
                    ImageView outerTabImage = outerTabView.findViewById(R.id.tab_item_image);
                    outerTabImage.setImageResource(R.drawable.ic_face_outer);
                    outerTabImage.setColorFilter(getResColor(R.color.color_B6E9FF), PorterDuff.Mode.SRC_ATOP);
                    mBinding.tabgraph.addTab(mBinding.tabgraph.newTab().setCustomView(outerTabView));
                    //内部段落
                    View insideTabView = getLayoutInflater().inflate(R.layout.imagelayout_tab, null);
                    ImageView insideTabImage = insideTabView.findViewById(R.id.tab_item_image);
                    insideTabImage.setImageResource(R.drawable.ic_face_inside);
                    insideTabImage.setColorFilter(getResColor(R.color.color_B6E9FF), PorterDuff.Mode.SRC_ATOP);
                    mBinding.tabgraph.addTab(mBinding.tabgraph.newTab().setCustomView(insideTabView));
                }
            }
        }
        // On selection, the tab's view is replaced with a white-tinted icon for its position, and
        // tabgraphdirection is set to that position (0 to 3). A position above 3 leaves the icon
        // empty and the direction unchanged.
        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                LayoutInflater inflater = LayoutInflater.from(NewDynamicActivity.this);
                View tabView = inflater.inflate(R.layout.imagelayout_tab, null);
                ImageView imageView = tabView.findViewById(R.id.tab_item_image);
                tab.setCustomView(imageView);
                @SuppressLint("ResourceType") int position = tab.getPosition();
                switch (position) {
                    case 0:
                        if (PidUtil.INSTANCE.isP074()) {
                            imageView.setImageResource(R.drawable.ic_face_up);
                        } else {
                            imageView.setImageResource(R.drawable.ic_face_right);
                        }
                        tabgraphdirection = 0x00;
                        break;
                    case 1:
                        if (PidUtil.INSTANCE.isP074()) {
                            imageView.setImageResource(R.drawable.ic_face_down);
                        } else {
                            imageView.setImageResource(R.drawable.ic_face_left);
                        }
                        tabgraphdirection = 0x01;
                        break;
                    case 2:
                        if (PidUtil.INSTANCE.isP074()) {
                            imageView.setImageResource(R.drawable.ic_face_left);
                        } else {
                            imageView.setImageResource(R.drawable.ic_face_outer);
                        }
                        tabgraphdirection = 0x02;
                        break;
                    case 3:
                        if (PidUtil.INSTANCE.isP074()) {
                            imageView.setImageResource(R.drawable.ic_face_right);
                        } else {
                            imageView.setImageResource(R.drawable.ic_face_inside);
                        }
                        tabgraphdirection = 0x03;
                        break;
                }
                imageView.setColorFilter(getResColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                if (isTabSelected) {
                    showTextLetterByLetter();
                }
                isTabSelected = true;
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                // Restores the unselected blue tint on the icon that was white while selected.
                View customView = tab.getCustomView();
                if (customView != null) {
                    ImageView imageView = customView.findViewById(R.id.tab_item_image);
                    if (imageView != null) {
                        imageView.setColorFilter(getResColor(R.color.color_B6E9FF), PorterDuff.Mode.SRC_ATOP);
                    }
                }
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        };
        mBinding.tabgraph.addOnTabSelectedListener(onTabSelectedListener);
        // The saved direction 1, 2 or 3 selects the tab at the same position, and any other value
        // selects position 0. The first tab was already auto-selected when added, before this
        // listener existed, so selectTab on it only reports a reselection. The direct call makes
        // sure the icon and tabgraphdirection are applied in every case.
        if (mDiyAddModeData != null) {
            tabgraphdirection = mDiyAddModeData.getParagraph();
            TabLayout.Tab tab;
            switch (tabgraphdirection) {
                case 1:
                    tab = mBinding.tabgraph.getTabAt(1);
                    break;
                case 2:
                    tab = mBinding.tabgraph.getTabAt(2);
                    break;
                case 3:
                    tab = mBinding.tabgraph.getTabAt(3);
                    break;
                default:
                    tab = mBinding.tabgraph.getTabAt(0);
                    break;
            }
            mBinding.tabgraph.selectTab(tab);
            onTabSelectedListener.onTabSelected(tab);
        } else {
            TabLayout.Tab tab = mBinding.tabgraph.getTabAt(0);
            mBinding.tabgraph.selectTab(tab);
            onTabSelectedListener.onTabSelected(tab);
        }
        mBinding.tabgraph.setTabIndicatorFullWidth(false);
        mBinding.sbBright.setOnChangeListener(new LineSegmentSeekBar.OnChangeListener() {
            @Override
            public void onProgressChanged(int progress, boolean isBuser) {
                // The slider value becomes the brightness used by preview and save, and the label
                // shows it as a percent.
                absolute = progress;
                mBinding.tvBaibi.setText(progress + "%");
                showTextLetterByLetter();
            }
        });
        mBinding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认，保存到本地数据库和回到列表界面
                sureAdd();
            }
        });
        mBinding.sbSpeed.setOnChangeListener(new LineSegmentSeekBar.OnChangeListener() {
            @Override
            public void onProgressChanged(int progress, boolean isBuser) {
                // The slider value becomes the speed used by preview and save.
                depth = progress;
                mBinding.tvSpeedbaibi.setText(progress + "%");
                showTextLetterByLetter();
            }
        });

        //保存退出前，用到的自定义类别集合数据和明亮度值、速度值；
        mRecordTabPosition = mTabPosition;
        mRecordOther = mBinding.tvName.getText().toString();
        // Copies the item references, not the colors. leftClick compares this list to the live one
        // through List.hashCode, which depends on ItemColor.hashCode.
        mRecordColorList.addAll(mColorAdapter.getData());
        mRecordAbsolute = absolute;
        mRecordDepth = depth;
        mRecordTabgraphdirection = tabgraphdirection;

        //全息灯引导
        ViewUtils.setPerViewClick(mBinding.tvRemind, view -> {
            // Opens the guide web page only when the remote state equals 1. It does nothing when
            // the bean is missing.
            FullIllusionColorBean fullIllusionColorBean = MallData.Companion.getInstance().getFullIllusionColorBean();
            if (fullIllusionColorBean != null) {
                if (fullIllusionColorBean.getFullIllusionColorState() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webUrl",fullIllusionColorBean.getCompleteSonUrl());
                    RouterUtil.Companion.getInstance().routerActivity(NewDynamicActivity.this,"web/webViewPage", bundle);
                }
            }
        });

        //封面
        ViewUtils.setPerViewClick(mBinding.rlCover, view -> {
            // Opens the cover picker. The chosen path comes back through onEvent as
            // EVENT_SELECT_COVER_PATH.
            Bundle bundle = new Bundle();
            bundle.putInt("diyCoverType",1);
            RouterUtil.Companion.getInstance().routerActivity(NewDynamicActivity.this,"qc/qcDiyCover", bundle);
        });

        //删除
        ViewUtils.setPerViewClick(mBinding.tvDelete, view -> {
            DialogUtils.INSTANCE.showConfirmDialog(this, getString(R.string.delete_it),
                    () -> null,
                    () -> {
                        // Deletion happens only in edit mode and only after the confirm callback.
                        // The screen closes afterwards without the unsaved-change check.
                        if (mDiyAddModeData != null) {
                            DBManager.get().getDiyAddModeDataDao().delete(mDiyAddModeData);
                            ToastUtils.show(R.string.delete_success);
                            FirebaseUtils.INSTANCE.getHC().hCDiyDelete();
                            finish();
                        }
                        return null;
                    });
        });
    }

    /**
     * 加载本地配置的diy类别
     */
    private void loadLocalDiyType() {
        // Language code used to pick the localized category name. Any code other than the seven
        // listed falls back to English.
        String nowlanguage = AppUtils.INSTANCE.getHttpApiLanguageParam().toLowerCase(Locale.ROOT);

        // Each cached DiyInit becomes one category bean in the same order, so the config order
        // sets the tab order.
        List<DiyInit> diyInitList = HCCache.Companion.getInstance().getCacheData().getDiyInit();
        for (DiyInit diyInit : diyInitList) {
            DiyListQoListBean.DiyDirectionMapBean diyDirectionMapBean = new DiyListQoListBean.DiyDirectionMapBean();
            String diyName;
            switch (nowlanguage) {
                case "en":
                    diyName = diyInit.getDiyNameEn();
                    break;
                case "zh":
                    diyName = diyInit.getDiyNameZh();
                    break;
                case "de":
                    diyName = diyInit.getDiyNameDe();
                    break;
                case "es":
                    diyName = diyInit.getDiyNameEs();
                    break;
                case "fr":
                    diyName = diyInit.getDiyNameFr();
                    break;
                case "ja":
                    diyName = diyInit.getDiyNameJa();
                    break;
                case "it":
                    diyName = diyInit.getDiyNameIt();
                    break;
                default:
                    diyName = diyInit.getDiyNameEn();
                    break;
            }
            diyDirectionMapBean.setDiyReverse(diyInit.getDiyReverse());
            diyDirectionMapBean.setDiyExtroversion(diyInit.getDiyExtroversion());
            diyDirectionMapBean.setDiyForward(diyInit.getDiyForward());
            diyDirectionMapBean.setDiyIntrovert(diyInit.getDiyIntrovert());

            DiyListQoListBean diyListQoListBeanTmp = new DiyListQoListBean();
            diyListQoListBeanTmp.setDiyId(diyInit.getDiyId());
            // Icons refer to files under the app's asset cache folder.
            diyListQoListBeanTmp.setDiyIcon("file:///android_asset/cache/imgs/" + diyInit.getDiyIcon());
            diyListQoListBeanTmp.setDiyName(diyName);
            diyListQoListBeanTmp.setDiyNumber(diyInit.getDiyNumber());
            diyListQoListBeanTmp.setDiyOrder(diyInit.getDiyOrder());
            diyListQoListBeanTmp.setDiyNumberMin(diyInit.getDiyNumberMin());
            diyListQoListBeanTmp.setDiyDirectionMap(diyDirectionMapBean);
            mDiyListQoListData.add(diyListQoListBeanTmp);
        }
    }

    private void reset() {
        // Edit mode needs a category list as well as the entry; otherwise the new-entry defaults
        // are used. rightClick also calls this, so it must be safe to run again after the screen
        // is built.
        if (mDiyAddModeData != null && !mDiyListQoListData.isEmpty()) {//编辑
            int size = mDiyListQoListData.size();
            for (int i = 0; i < size; i++) {
                // Finds the category whose diyId matches the saved one. The select is posted, so
                // it runs after the category listener is attached and triggers its UI update.
                // Without a match, mTabPosition keeps its previous value.
                if (mDiyAddModeData.getDiyId().equals(mDiyListQoListData.get(i).getDiyId())) {
                    TabLayout.Tab tab = mBinding.tabLayout.getTabAt(i);
                    if (tab != null) {
                        mTabPosition = i;
                        mBinding.tabLayout.post(tab::select);
                    }
                }
            }
            coverPath = mDiyAddModeData.getDiyIcon();
            ViewExtKt.loadUrl(mBinding.ivCover,coverPath);
            mBinding.tvName.setText(mDiyAddModeData.getEditName());
            List<Integer> color = mDiyAddModeData.getColor();
            List<Integer> colorIndexs = mDiyAddModeData.getColorIndex();
            mColorAdapter.getData().clear();
            // Entries stored without color indexes, or with a count that differs from the colors,
            // get index 0 for every color. The corrected list is written back to mDiyAddModeData
            // but reaches the database only on save.
            if (colorIndexs == null || colorIndexs.size() != color.size()) {
                //旧版本适配处理，默认都是rgb
                List<Integer> oldColorIndexs = new ArrayList<>();
                for (int i = 0; i < color.size(); i++) {
                    oldColorIndexs.add(0);
                    mColorAdapter.addData(new ItemColor(color.get(i), false, 0));
                }
                mDiyAddModeData.setColorIndex(oldColorIndexs);
            } else {
                for (int i = 0; i < color.size(); i++) {
                    mColorAdapter.addData(new ItemColor(color.get(i), false, colorIndexs.get(i)));
                }
            }

            List<ItemColor> itemColorList = mColorAdapter.getData();
            // Selects the last color. The picker is set through post, so it runs after the current
            // setup pass on the view.
            mColorAdapter.selectItem(itemColorList.size() - 1);
            mBinding.colorGroupView.post(() -> {
                mBinding.colorGroupView.setColor(itemColorList.get(itemColorList.size() - 1).getColor());
            });
            // Saved brightness and speed replace the fields and both sliders and labels.
            absolute = mDiyAddModeData.getLight();
            depth = mDiyAddModeData.getLightspeed();
            mBinding.sbBright.setCurrent(absolute);
            mBinding.tvBaibi.setText(absolute + "%");
            mBinding.sbSpeed.setCurrent(depth);
            mBinding.tvSpeedbaibi.setText(depth + "%");
        } else {
            // New entry: cover and name come from the saved count, so a count of 4 gives cover_5
            // and "DIY 5". It starts with three colors R, G, B and with the current brightness and
            // speed fields (30 at start, or the restored snapshot on reset).
            coverPath = coverList.get(hcDIYNameUsedNum % 33);
            ViewExtKt.loadUrl(mBinding.ivCover,coverPath);
            mBinding.tvName.setText("DIY " + (hcDIYNameUsedNum + 1));
            initColorList(3);
            mColorAdapter.clearSelect();
            List<ItemColor> itemColorList = mColorAdapter.getData();
            mColorAdapter.selectItem(itemColorList.size() - 1);
            mBinding.colorGroupView.post(() -> {
                mBinding.colorGroupView.setColor(itemColorList.get(itemColorList.size() - 1).getColor());
            });
            mBinding.sbBright.setCurrent(absolute);
            mBinding.tvBaibi.setText(absolute + "%");
            mBinding.sbSpeed.setCurrent(depth);
            mBinding.tvSpeedbaibi.setText(depth + "%");
        }
    }

    /**
     * Runs on the main thread, so it can set tvName directly. Only "deitname" messages are
     * handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(BlueMessage blueMessage) {
        if (blueMessage.getType().equals("deitname")) {
            mBinding.tvName.setText(blueMessage.getName());
            showTextLetterByLetter();
        }
    }

    private void showTextLetterByLetter() {
    }

    /**
     * Diy基本数据保存
     */
    private void sureAdd() {
        //判断是否为编辑，不为空为编辑，同时类别数据不为空
        if (mDiyAddModeData != null && !mDiyListQoListData.isEmpty()) {
            // Edit path: the existing record is updated in place from the current category, name,
            // cover, colors, brightness, speed and direction. The display name is stored untrimmed
            // and the edit name trimmed.
            mDiyAddModeData.setDiyId(mDiyListQoListData.get(mTabPosition).getDiyId());
            mDiyAddModeData.setDiyName(mBinding.tvName.getText().toString());
            mDiyAddModeData.setDiyIcon(coverPath);
            mDiyAddModeData.setDiyNumber(mDiyListQoListData.get(mTabPosition).getDiyNumber());
            mDiyAddModeData.setDiyOrder(mDiyListQoListData.get(mTabPosition).getDiyOrder());
            mDiyAddModeData.setEditName(mBinding.tvName.getText().toString().trim());
            List<Integer> colors = new ArrayList<>();
            List<Integer> colorIndexs = new ArrayList<>();
            List<ItemColor> itemColorList = mColorAdapter.getData();
            for (ItemColor itemColor : itemColorList) {
                colors.add(itemColor.getColor());
                colorIndexs.add(itemColor.getColorIndex());
            }
            mDiyAddModeData.setColor(colors);
            mDiyAddModeData.setColorIndex(colorIndexs);
            mDiyAddModeData.setLight(absolute);
            mDiyAddModeData.setLightspeed(depth);
            mDiyAddModeData.setParagraph(tabgraphdirection);
            // Writes the same object back, so it keeps its identity in the table instead of
            // creating a new row.
            DBManager.get().getDiyAddModeDataDao().updateInTx(mDiyAddModeData);
            //数据提交
            FirebaseUtils.INSTANCE.getHC().hCDiyConfirm(mDiyAddModeData.getEditName(), mDiyAddModeData.getDiyOrder(), absolute, depth);
            finish();
        } else {
            //新增
            if (!mDiyListQoListData.isEmpty()) {
                // New path: a blank name shows a toast and stays on the screen. With no
                // categories, saving does nothing at all.
                if (!mBinding.tvName.getText().toString().trim().isEmpty()) {
                    DiyAddModeData diyAddModeData = new DiyAddModeData();
                    diyAddModeData.setDiyId(mDiyListQoListData.get(mTabPosition).getDiyId());
                    diyAddModeData.setDiyName(mBinding.tvName.getText().toString());
                    diyAddModeData.setDiyIcon(coverPath);
                    diyAddModeData.setDiyNumber(mDiyListQoListData.get(mTabPosition).getDiyNumber());
                    diyAddModeData.setDiyOrder(mDiyListQoListData.get(mTabPosition).getDiyOrder());
                    diyAddModeData.setEditName(mBinding.tvName.getText().toString().trim());
                    List<Integer> colors = new ArrayList<>();
                    List<Integer> colorIndexs = new ArrayList<>();
                    List<ItemColor> itemColorList = mColorAdapter.getData();
                    for (ItemColor itemColor : itemColorList) {
                        colors.add(itemColor.getColor());
                        colorIndexs.add(itemColor.getColorIndex());
                    }
                    diyAddModeData.setColor(colors);
                    diyAddModeData.setColorIndex(colorIndexs);
                    diyAddModeData.setLight(absolute);
                    diyAddModeData.setLightspeed(depth);
                    diyAddModeData.setParagraph(tabgraphdirection);
                    // After the insert the name counter advances, so the next new entry gets the
                    // next default name and cover.
                    DBManager.get().getDiyAddModeDataDao().insertOrReplaceInTx(diyAddModeData);
                    //存储一条数据，即diyname+1
                    SharedPrefs.setHcDiyNameUsedNum(hcDIYNameUsedNum + 1);
                    FirebaseUtils.INSTANCE.getHC().hCDiyConfirm(diyAddModeData.getEditName(), diyAddModeData.getDiyOrder(), absolute, depth);
                    finish();
                } else {
                    ToastUtils.show(getString(R.string.edit_custom_name));
                }
            }
        }
    }

    @Override
    public int titleResId() {
        return R.string.new_diy;
    }

    @Override
    public int rightTextResId() {
        return R.string.reset;
    }

    @Override
    public boolean showTitleRightTextView() {
        return true;
    }

    @Override
    public void rightClick() {
        FirebaseUtils.INSTANCE.getHC().hCDiyReset();
        absolute = mRecordAbsolute;
        depth = mRecordDepth;
        reset();
        showTextLetterByLetter();
    }

    @Override
    public void leftClick() {
        // Leaving asks for confirmation when any tracked value differs from the snapshot: colors,
        // category, name, brightness, speed or direction. The cover is not compared.
        int hashCode = mRecordColorList.hashCode();
        int hashCode2 = mColorAdapter.getData().hashCode();
        String other = mBinding.tvName.getText().toString();
        if (isChangeColor
                || mRecordTabPosition != mTabPosition
                || !mRecordOther.equals(other)
                || hashCode != hashCode2
                || mRecordAbsolute != absolute
                || mRecordDepth != depth
                || mRecordTabgraphdirection != tabgraphdirection) {

            DialogUtils.INSTANCE.showConfirmDialog(this, getString(R.string.edit_not_saved),
                    () -> null,
                    () -> {
                        super.leftClick();
                        return null;
                    });
        } else {
            super.leftClick();
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // Back is routed through leftClick so the unsaved-change check also applies.
        // super.onBackPressed is not called, so closing depends on the base leftClick.
        this.leftClick();
    }

    //p074-简单处理ui的逻辑问题
    private void setP074View() {
        // For P074, categories other than 1, 2, 3, 5 and 6 need the left/right tabs, which are
        // added when fewer than 3 exist. For those five categories they are removed when present.
        // Position 3 is removed before 2 so the second index is still valid.
        int tabCount = mBinding.tabgraph.getTabCount();
        if (mTabPosition != 1 && mTabPosition != 2 && mTabPosition != 3 && mTabPosition != 5 && mTabPosition != 6) {
            if (tabCount < 3) {
                addLeftRight();
            }
        } else {
            if (tabCount > 3) {
                mBinding.tabgraph.removeTabAt(3);
                mBinding.tabgraph.removeTabAt(2);
            }
        }
    }

    //diy封面
    private String coverPath = "file:///android_asset/hc_cover/cover_1.gif";
    private final List<String> coverList = new ArrayList<>();
    private int hcDIYNameUsedNum = 0;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseUtils.INSTANCE.trackActivity(getLocalClassName());
        initView();
    }

    @Override
    public void onEvent(@NonNull BlueMessage blueMessage) {
        super.onEvent(blueMessage);
        // The cover picker returns its path here. The path is stored for save and shown
        // immediately.
        switch (blueMessage.getType()){
            case "EVENT_SELECT_COVER_PATH":
                coverPath = blueMessage.getValue().toString();
                ViewExtKt.loadUrl(mBinding.ivCover,coverPath);
                break;
        }
    }
}
