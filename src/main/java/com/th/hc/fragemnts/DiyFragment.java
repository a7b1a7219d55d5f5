/*
 * Lists the stored DIY entries in a four-column grid and sends the tapped entry through
 * HCCommandUtil. The adapter is built once, in onViewCreated, over mDiyAddModeData. Each time the
 * fragment becomes visible, onVisible refills that same list from DBManager, adds one trailing
 * add-new entry and redraws the grid. The first time the fragment is shown, it also starts a DIY
 * type request.
 */
package com.th.hc.fragemnts;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.th.common.interfaces.OnDiyItemClickListener;

import com.th.common.base.BaseBindingLifeFragment;
import com.th.common.bean.DiyAddModeData;
import com.th.common.storage.DBManager;
import com.th.common.utils.SharedPrefs;
import com.th.hc.adapters.DiyAdapter;
import com.th.hc.command.HCCommandUtil;
import com.th.hc.databinding.FragmentDiyBinding;
import com.th.hc.request.ResourceRepository;

import java.util.ArrayList;
import java.util.List;

public class DiyFragment extends BaseBindingLifeFragment<FragmentDiyBinding> {
    private DiyAdapter mDiyAdapter;
    /**
     * Final, so the adapter built in initView keeps working on this instance; onVisible changes
     * its contents and never swaps in a new list.
     */
    private final List<DiyAddModeData> mDiyAddModeData = new ArrayList<>();

    private final OnDiyItemClickListener onRecyclerViewItemClickListener = new OnDiyItemClickListener() {
        @Override
        public void onClick() {

        }

        @Override
        public void onItemLongClick(int currentPosition, RecyclerView.ViewHolder holder) {

        }

        @Override
        public void onItemClick(int currentPosition, RecyclerView.ViewHolder holder, List<DiyAddModeData> cache) {

            // Sends the entry at currentPosition from the list the adapter passes in, not from
            // mDiyAddModeData directly.
            HCCommandUtil.INSTANCE.sendHCDiyData(cache.get(currentPosition)
            );

        }
    };

    @Override
    public FragmentDiyBinding initViewBinding(@NonNull LayoutInflater inflater) {
        return FragmentDiyBinding.inflate(inflater);
    }




    private void initView() {
        // Four columns, scrolling vertically; the variable holds a grid manager despite its name.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);

        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mBinding.recyclerView.setHasFixedSize(true);

        mDiyAdapter = new DiyAdapter(mContext, mDiyAddModeData, onRecyclerViewItemClickListener);
        mBinding.recyclerView.setAdapter(mDiyAdapter);

    }

    /**
     * Instance method that returns a separate new fragment; the position is stored under the
     * "position" key.
     */
    public DiyFragment newInstance(int position) {
        DiyFragment fragment = new DiyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onVisible() {
        // Uses mDiyAdapter, which initView creates in onViewCreated.
        super.onVisible();

        List<DiyAddModeData> diyDataList = DBManager.get().getAllHCDIYList();
        // Clears before copying so repeated visibility doesn't pile up duplicates; e.g. three
        // stored entries always give four items.
        mDiyAddModeData.clear();
        mDiyAddModeData.addAll(diyDataList);

        // Always the last item, so the add tile shows even when the database is empty.
        DiyAddModeData add = new DiyAddModeData();
        add.setAddNew(true);
        mDiyAddModeData.add(add);

        // A full refresh is used because the whole list was replaced.
        mDiyAdapter.notifyDataSetChanged();


    }

    @Override
    public void onVisibleFirst() {
        super.onVisibleFirst();
        /*
         * 请求DIY类型
         * */
        ResourceRepository.getInstance().requestDiyTypes(this, SharedPrefs.getTempItem());

    }
}
