/*
 * Builds the model-category tab pager for the current pid. On view creation, loadLocal makes the
 * tabs from stored ModelTab rows, or from the HCCache model init list when there are none. On
 * first visibility, requestModeClasses fetches the categories again, and saveModelClass stores
 * them and rebuilds the pager. Each tab page gets modelClassId, isFireworks and showLocalData
 * arguments. resetVpHeight sizes the pager after layout from the host activity's views; it runs
 * again on a warning-height event. Tab selections are logged to Firebase, and the collect icon
 * routes to "hc/collection".
 */
package com.th.hc.fragemnts;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.th.common.base.BaseBindingLifeFragment;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.ModelTab;
import com.th.common.cache.HCCache;
import com.th.common.cache.ModelInit;
import com.th.common.ext.ViewExtKt;
import com.th.common.storage.DBManager;
import com.th.common.utils.AppUtils;
import com.th.common.utils.PidUtil;
import com.th.common.utils.RouterUtil;
import com.th.common.utils.ScreenUtil;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.hc.R;
import com.th.hc.activity.EquipmentMessageActivity;
import com.th.hc.api.ModeClassApi;
import com.th.hc.databinding.FragmentModelBinding;
import com.th.hc.request.ResourceRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ModelFragment extends BaseBindingLifeFragment<FragmentModelBinding> {

    @Override
    public FragmentModelBinding initViewBinding(@NonNull LayoutInflater inflater) {
        return FragmentModelBinding.inflate(inflater);
    }

    private void addListener() {
            mBinding.ivCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterUtil.Companion.getInstance().routerActivity(ModelFragment.this, "hc/collection");

                }
            });
    }


    private void loadLocal() {
        List<ModelTab> modelTab = DBManager.get().loadModelTabByPid(PidUtil.INSTANCE.getPid());
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // No rows stored for this pid yet, so titles come from the cached init data in the app
        // language.
        if (modelTab.isEmpty()) {

            // Lowercased with Locale.ROOT so the switch matches codes like "zh"; any unlisted
            // language, e.g. "ko", falls to English.
            String language = AppUtils.INSTANCE.getHttpApiLanguageParam().toLowerCase(Locale.ROOT);
            for (ModelInit item :
                    HCCache.Companion.getInstance().getCacheData().getModelInit()) {
                // Classes with fireworks value 1 are kept only on P01A devices; every other class
                // is always shown.
                if(PidUtil.INSTANCE.isP01A() || item.getModelClassFireworks() != 1) {
                String title = "";
                switch (language) {
                    case "zh":
                        title = item.getModelClassZh();
                        break;
                    case "ja":
                        title = item.getModelClassJa();
                        break;
                    case "de":
                        title = item.getModelClassDe();
                        break;
                    case "fr":
                        title = item.getModelClassFr();
                        break;

                    case "it":
                        title = item.getModelClassIt();

                        break;
                    case "es":
                        title = item.getModelClassEs();
                        break;
                    default:
                        title = item.getModelClassEn();
                }
                titles.add(title);
                Bundle bundle = new Bundle();
                bundle.putInt("modelClassId", item.getModelClassId());
                bundle.putInt("isFireworks", item.getModelClassFireworks());
                // Both local paths mark their pages as showing local data.
                bundle.putBoolean("showLocalData",  true);
                // Class id 8 gets NewClassicsFragment; every other id gets SubModelFragment.
                if (item.getModelClassId() == 8) {
                    NewClassicsFragment fragment = new NewClassicsFragment();
                    fragment.setArguments(bundle);
                    fragments.add(fragment);

                } else {
                    SubModelFragment fragment = new SubModelFragment();
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                }
                }
            }
        } else {
            for (ModelTab item :
                    modelTab) {
                titles.add(item.getModelClassName());
                Bundle bundle = new Bundle();
                bundle.putInt("modelClassId", item.getModelClassId());
                bundle.putInt("isFireworks", item.getModelClassFireworks());
                bundle.putBoolean("showLocalData",  true);
                if (item.getModelClassId() == 8) {
                    NewClassicsFragment fragment = new NewClassicsFragment();
                    fragment.setArguments(bundle);
                    fragments.add(fragment);

                } else {
                    SubModelFragment fragment = new SubModelFragment();
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                }
            }
        }

        ViewExtKt.initFragment(mBinding.viewpager, getChildFragmentManager(), fragments, titles);
        // Runs after initFragment so the tabs are built from the pager as it now stands.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager);
    }


    /**
     * Must run after layout, because it reads measured heights; callers post it on tabLayout. In
     * EquipmentMessageActivity, the pager takes what is left of the layout height. For example,
     * 2000 − 400 (info) − 300 (gif) − 150 (tab container) − 100 (llLayout) − 36dp (108px at
     * density 3) gives 942px. Any other host gets 1.5 × screen width, e.g. 1620px on a 1080px-wide
     * screen.
     */
    private void resetVpHeight() {
        Activity activity = getActivity();
        if (activity instanceof EquipmentMessageActivity) {

            View layout = activity.findViewById(R.id.layout);
            View cl_info = activity.findViewById(R.id.cl_info);
            View ivGifHd = activity.findViewById(R.id.ivGifHd);
            View ll_tab_container = activity.findViewById(R.id.ll_tab_container);

            ViewGroup.LayoutParams layoutParams = mBinding.viewpager.getLayoutParams();
            layoutParams.height = layout.getHeight() - cl_info.getHeight() - ivGifHd.getHeight() - ll_tab_container.getHeight() - mBinding.llLayout.getHeight() - ScreenUtil.dpToPx(12 * 3);
            mBinding.viewpager.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = mBinding.viewpager.getLayoutParams();
            layoutParams.height = (int) (ScreenUtil.getScreenWidth() * 1.5f);
            mBinding.viewpager.setLayoutParams(layoutParams);
        }


    }

    /**
     * Old rows for this pid are deleted only for remote data with at least one class. Each item is
     * then inserted as a new row tagged with the current pid, so the next loadLocal builds these
     * tabs from the database.
     */
    private void saveModelClass(List<ModeClassApi.ModelClass> list, Boolean showLocalData) {
        if(!showLocalData && !list.isEmpty()) {
            DBManager.get().deleteModelTabByPid(PidUtil.INSTANCE.getPid());
        }


        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        for (ModeClassApi.ModelClass item :
                list) {
            ModelTab model = new ModelTab();
            model.setModelClassId(item.getId());
            model.setModelClassName(item.getName());
            model.setModelClassTime(item.getTime());
            model.setModelClassFireworks(item.getFireworks());
            model.setPid(PidUtil.INSTANCE.getPid());

            DBManager.get().getModelTabDao().insert(model);


            titles.add(item.getName());
            Bundle bundle = new Bundle();
            bundle.putInt("modelClassId", item.getId());
            bundle.putInt("isFireworks", item.getFireworks());
            // Passed through as given; onVisibleFirst calls this with false.
            bundle.putBoolean("showLocalData",  showLocalData);
            if (item.getId() == 8) {
                NewClassicsFragment fragment = new NewClassicsFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);

            } else {
                SubModelFragment fragment = new SubModelFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        // Replaces the pager contents built by loadLocal with the fetched classes.
        ViewExtKt.initFragment(mBinding.viewpager, getChildFragmentManager(), fragments, titles);
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager);
    }

    /**
     * Instance method that returns a separate new fragment, with the position under "position".
     */
    public ModelFragment newInstance(int position) {
        ModelFragment fragment = new ModelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onEvent(@NonNull BlueMessage blueMessage) {
        super.onEvent(blueMessage);
        switch (blueMessage.getType()) {
            case "EVENT_WARNING_VIEW_SHOW_HEIGHT":
                // Posted so the heights are measured after the pending layout pass.
                mBinding.tabLayout.post(this::resetVpHeight);
                break;

        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills the tabs from local data first, so they appear before the request finishes.
        loadLocal();
        addListener();
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without text are not logged.
                if (tab.getText() != null) {
                    FirebaseUtils.INSTANCE.getHC().hcModeTabChange( tab.getText().toString());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 选项卡被取消选中时的回调
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // 选项卡重新被选中时的回调
            }
        });
    }


    @Override
    public void onVisibleFirst() {
        super.onVisibleFirst();
        mBinding.viewpager.setScanScroll(false);
        // Posted so the views read in resetVpHeight have been laid out.
        mBinding.tabLayout.post(this::resetVpHeight);
        ResourceRepository.getInstance().requestModeClasses(this, SharedPrefs.getTempItem(), list -> {
            // A null result leaves the locally built tabs in place.
            if (list != null) {
                saveModelClass(list, false);
            }
        });


    }




}
