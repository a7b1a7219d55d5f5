/*
 * Shows one category's built-in patterns in a three-column grid and broadcasts the one the user
 * taps. The list is loaded from RhythmRequest by classId on the first auto-refresh, on
 * pull-to-refresh and on the error retry. A tap marks the item, stores it and posts
 * EVENT_CURTAIN_RHYTHM_DATA, and EVENT_CURTAIN_RHYTHM_CHANGE clears both the mark and the stored
 * item.
 */
package com.th.curtains.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.bean.RhythmCurtain
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.ScreenUtil
import com.th.curtains.adapter.RhythmInlayImgAdapter
import com.th.curtains.databinding.FragmentRhythmInlayImgBinding
import com.th.curtains.request.RhythmRequest
import org.greenrobot.eventbus.EventBus
import androidx.recyclerview.widget.GridLayoutManager

/**
 * @Description 窗帘-图案动画-内嵌图案
 */
class RhythmInlayImgFragment : BaseBindingLifeFragment<FragmentRhythmInlayImgBinding>() {

    override fun initViewBinding(inflater: LayoutInflater): FragmentRhythmInlayImgBinding {
        return FragmentRhythmInlayImgBinding.inflate(inflater)
    }

    private val mAdapter = RhythmInlayImgAdapter()

    /**
     * 添加监听
     */
    private fun addListener() {
        // position indexes mAdapter.data, which getList replaces completely on each load.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.selectItem(position)
            //保存当前选项
            mRhythmCurtain = mAdapter.data[position]
            //发送数据
            EventBus.getDefault().post(BlueMessage("EVENT_CURTAIN_RHYTHM_DATA", mRhythmCurtain))
        }

        mBinding.refreshLayout.setOnRefreshListener {
            getList()
        }

        mBinding.errorView.setRefreshClick {
            showLoading()
            getList()
        }
    }

    /**
     * The last tapped item. It is null until a tap and becomes null again after a rhythm-change
     * event.
     */
    private var mRhythmCurtain: RhythmCurtain? = null
    private fun getList() {
        RhythmRequest.getInstance().getRhythmListByClass(this, mClassId, object : RequestCallback<List<RhythmCurtain>>{
            // dismissLoading and finishRefresh run on every result, so the retry spinner and the
            // pull-to-refresh both end whether or not data arrived.
            override fun result(data: List<RhythmCurtain>?) {
                dismissLoading()
                //完成刷新
                mBinding.refreshLayout.finishRefresh()
                // Any non-null list, even an empty one, hides the error layout, replaces the items
                // and leaves nothing selected. A null result keeps the old items and shows the
                // error layout.
                data?.let {
                    mBinding.layoutError.visibility = View.GONE
                    mAdapter.data.clear()
                    mAdapter.addData(it)
                    mAdapter.clearSelect()
                }?: run {
                    mBinding.layoutError.visibility = View.VISIBLE
                }
            }
        })
    }

    private var mClassId = 0 //分类id
    private var mCommandValue = ""
    private fun initView() {
        arguments?.let {
            mClassId = it.getInt("classId")
            mCommandValue = it.getString("commandValue", "")
        }
        //列表
        mBinding.rvImg.run {
            layoutManager = GridLayoutManager(mContext, 3)
            adapter = mAdapter
            // With no item animator, changing the selection redraws items without animation.
            itemAnimator = null
            //边框
            DividerDecoration.builder(mContext).size(ScreenUtil.dpToPx(10f)).color(Color.TRANSPARENT)
                .build().addTo(this)
        }
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        //切换了数据
        if (blueMessage.type == "EVENT_CURTAIN_RHYTHM_CHANGE") {
            //清除已选择
            mAdapter.clearSelect()
            //清空选中的节奏灯
            if (mRhythmCurtain != null) mRhythmCurtain = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        addListener()
    }

    //首次显示
    override fun onVisibleFirst() {
        super.onVisibleFirst()
        // autoRefresh fires the refresh listener, which calls getList, so the first load waits
        // until the fragment is first shown.
        mBinding.refreshLayout.autoRefresh()
    }

}
