/*
 * Shows a two-tab pager, song and microphone, built the first time the fragment becomes visible.
 * CommonTabPagerAdapter gets its pages from getFragment through the provider hook. The selected
 * tab shows a 15sp custom text view, which is removed again when the tab is unselected. Moving to
 * the second page stops playback. Hiding the fragment schedules a delayed stop of playback plus a
 * "stopMic" event on EventBus.
 */
package com.th.hc.fragemnts;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.th.common.CaiApplication;
import com.th.common.base.BaseBindingLifeFragment;
import com.th.common.bean.BlueMessage;
import com.th.common.service.ConnectionService;
import com.th.common.utils.ThreadUtils;
import com.th.hc.R;
import com.th.hc.adapters.CommonTabPagerAdapter;
import com.th.hc.databinding.FragmentMuiseBinding;

import java.util.Arrays;

public class MuiseFragment extends BaseBindingLifeFragment<FragmentMuiseBinding> implements CommonTabPagerAdapter.FragmentProvider {


    @Override
    public FragmentMuiseBinding initViewBinding(@NonNull LayoutInflater inflater) {
        return FragmentMuiseBinding.inflate(inflater);
    }


    private void initView() {

        // Page count 2 matches the two titles passed.
        CommonTabPagerAdapter commonTabPagerAdapter = new CommonTabPagerAdapter(getChildFragmentManager(), 2, Arrays.asList(getString(R.string.song)+" ", getString(R.string.microphone)),mContext);
        // Must be set before the adapter is attached, or the pager has no page source.
        commonTabPagerAdapter.setFragmentProvider(this);
        mBinding.viewpager.setAdapter(commonTabPagerAdapter);
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Inflated without a parent; only its text view is used as the tab's custom view.
                View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_tab, null);

                TextView textView = headerView.findViewById(R.id.tab_item_textview);
                textView.setTextSize(15);
                textView.setText(tab.getText());
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the custom view puts the tab back to its default label.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager);
        mBinding.tabLayout.setTabIndicatorFullWidth(false);

        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 is the microphone tab, so playback is stopped when entering it.
                if(position==1){
                    ConnectionService.getInstance().stopPlay();
                }
                // Re-measures the pager for the newly selected page.
                mBinding.viewpager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public Fragment getFragment(int positionForCount) {
        // Both positions get MicrophoneFragment, told apart only by the position argument.
        return new MicrophoneFragment().newInstance(positionForCount);
    }

    /**
     * Instance method that returns a separate new fragment, with the position under "position".
     */
    public MuiseFragment newInstance(int position) {
        MuiseFragment fragment = new MuiseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onInvisible() {
        super.onInvisible();

        // Waits 800 ms, then checks isBackground2 at that moment, so the stop and the "stopMic"
        // event are skipped if the app has gone to the background by then.
        ThreadUtils.postDelayed(()->{
            if(!CaiApplication.getInstance().isBackground2()) {
                ConnectionService.getInstance().stopPlay();

                BlueMessage blueMessage = new BlueMessage();
                blueMessage.setType("stopMic");
                EventBus.getDefault().post(blueMessage);
            }
        }, 800);

    }

    @Override
    public void onVisibleFirst() {
        super.onVisibleFirst();
        // Built here rather than in onViewCreated, so the pager and its listeners are set up only
        // once, the first time the fragment is shown.
        initView();
    }


}
