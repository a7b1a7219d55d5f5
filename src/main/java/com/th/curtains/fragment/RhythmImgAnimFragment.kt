/*
 * Hosts a built-in tab and a DIY tab and shows each as a child fragment in R.id.fl_fragment.
 * initView reads classId and commandValue, builds the two-fragment list and shows the first tab,
 * after which addListener wires the tab buttons. Every switch goes through switchCenter and then
 * posts EVENT_CURTAIN_RHYTHM_CHANGE, which RhythmInlayImgFragment handles by dropping its
 * selection.
 */
package com.th.curtains.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.getResColor
import com.th.curtains.R
import com.th.curtains.databinding.FragmentRhythmImgAnimBinding
import org.greenrobot.eventbus.EventBus

/**
 * @Description 图案动画
 */
class RhythmImgAnimFragment : BaseBindingLifeFragment<FragmentRhythmImgAnimBinding>() {

    /**
     * Category id, passed unchanged to the built-in child fragment.
     */
    private var mClassId = 0
    private var mCommandValue = "" //01-图案 02-动画

    override fun initViewBinding(inflater: LayoutInflater): FragmentRhythmImgAnimBinding {
        return FragmentRhythmImgAnimBinding.inflate(inflater)
    }

    /**
     * 添加监听
     */
    private fun addListener() {
        // Index 0 of mFragmentList is the built-in fragment for both "01" and "02".
        mBinding.tvInlay.clickNoRepeat {
            mBinding.tvInlay.isSelected = true
            mBinding.tvDiy.isSelected = false
            mBinding.tvInlay.setTextColor(mContext.getResColor(R.color.white))
            mBinding.tvDiy.setTextColor(mContext.getResColor(R.color.color_7E7E80))
            switchCenter(mFragmentList[0])
            //发送数据格式变化的消息
            EventBus.getDefault().post(BlueMessage("EVENT_CURTAIN_RHYTHM_CHANGE"))
        }

        mBinding.tvDiy.clickNoRepeat {
            mBinding.tvInlay.isSelected = false
            mBinding.tvDiy.isSelected = true
            mBinding.tvInlay.setTextColor(mContext.getResColor(R.color.color_7E7E80))
            mBinding.tvDiy.setTextColor(mContext.getResColor(R.color.white))
            // Index 1 is the DIY image fragment for "01" and the DIY animation fragment for "02".
            switchCenter(mFragmentList[1])
            //发送数据格式变化的消息
            EventBus.getDefault().post(BlueMessage("EVENT_CURTAIN_RHYTHM_CHANGE"))
        }
    }

    /**
     * Filled once in initView: position 0 matches the tvInlay button and position 1 matches tvDiy.
     */
    private val mFragmentList = mutableListOf<Fragment>()

    private fun initView() {
        arguments?.let {
            mClassId = it.getInt("classId")
            mCommandValue = it.getString("commandValue", "")
        }
        //传递参数给fragment
        val bundle = Bundle().apply {
            putInt("classId", mClassId)
            putString("commandValue", mCommandValue)
        }
        when(mCommandValue){
            "01" -> {
                mFragmentList.add(RhythmInlayImgFragment().apply {
                    arguments = bundle
                })
                mFragmentList.add(RhythmUserDiyImgFragment())
            }

            "02" -> {
                mFragmentList.add(RhythmInlayImgFragment().apply {
                    arguments = bundle
                })
                mFragmentList.add(RhythmUserDiyAnimFragment())
            }
        }
        // This sets the same state as a tvInlay click but posts no change event.
        mBinding.tvInlay.isSelected = true
        mBinding.tvDiy.isSelected = false
        mBinding.tvInlay.setTextColor(mContext.getResColor(R.color.white))
        mBinding.tvDiy.setTextColor(mContext.getResColor(R.color.color_7E7E80))
        switchCenter(mFragmentList[0])
    }

    /**
     * Each child is added once, tagged with its class simple name, and after that is only hidden
     * or shown, so its view and loaded data survive tab switches. Switching to the fragment
     * already on screen skips the hide and only shows it again.
     */
    private fun switchCenter(userFragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        //mCurFragment为null：第一次展示  hide当前显示的fragment
        mCurFragment?.let { if (it !== userFragment) transaction.hide(it) }
        //fragment被添加过：直接show显示
        if (userFragment.isAdded)
            transaction.show(userFragment)
        else
            transaction.add(R.id.fl_fragment, userFragment, userFragment.javaClass.simpleName)
        // The switch is committed even if the host's state has already been saved.
        transaction.commitAllowingStateLoss()
        //记录显示的分类fragment
        mCurFragment = userFragment
    }

    private var mCurFragment: Fragment? = null //当前显示的fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView fills mFragmentList, which the click handlers registered next index into.
        initView()
        addListener()
    }

}
