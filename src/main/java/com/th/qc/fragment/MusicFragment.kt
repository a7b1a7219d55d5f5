/*
 * Hosts a songs page and a mic page under a tab bar and switches between them by hiding and
 * showing rather than replacing. onViewCreated runs initView, which reuses any child already held
 * by the child fragment manager under its class-name tag or else builds a new one, then opens the
 * mic page. Each tab tap, and that first call, go through switchCenter, which hides the page in
 * mCurFragment, adds or shows the target, and records it as current.
 */
package com.th.qc.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.widget.TextTab
import com.th.qc.R
import com.th.qc.databinding.FragmentQcMusicBinding

/**
 * 音乐tab
 */
class MusicFragment : BaseBindingLifeFragment<FragmentQcMusicBinding>() {
    //fragment 集合
    var fragmentList: MutableList<Fragment> = ArrayList()

    //当前显示的fragment
    var mCurFragment: Fragment? = null

    override fun initViewBinding(inflater: LayoutInflater): FragmentQcMusicBinding {
        return FragmentQcMusicBinding.inflate(inflater)
    }

    private fun initView() {
        // Index 0 is songs and index 1 is mic; the tab callback indexes this list by position, so
        // this order must match the setTypes call below.
        fragmentList.add(childFragmentManager.findFragmentByTag(SongsFragment::class.java.simpleName) ?: SongsFragment().newInstance(0))
        fragmentList.add(childFragmentManager.findFragmentByTag(MicFragment::class.java.simpleName) ?: MicFragment().newInstance(1))
        // After the view is recreated, the songs page may already be attached; marking it current
        // lets the first switch hide it.
        if (fragmentList[0].isAdded) mCurFragment = fragmentList[0]
        mBinding.tabLayout.setTypes(TextTab.TAB_TYPE.SONGS, TextTab.TAB_TYPE.MIC)
        mBinding.tabLayout.setSelected(1)
        mBinding.tabLayout.setCallback { position, _ -> mBinding.tabLayout.setSelected(position); switchCenter(fragmentList[position]) }
        switchCenter(fragmentList[1])
    }

    /**
     * 切换页面
     */
    private fun switchCenter(userFragment: Fragment) {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        if (mCurFragment != null && mCurFragment != userFragment) {
            transaction.hide(mCurFragment!!)
        }
        if (!userFragment.isAdded) {
            // The tag is the class simple name, the same key initView looks up to reuse a child
            // that is already attached.
            transaction.add(R.id.music_fragment, userFragment, userFragment.javaClass.simpleName)
        } else {
            transaction.show(userFragment)
        }
        transaction.commitAllowingStateLoss()
        mCurFragment = userFragment
    }

    fun newInstance(position: Int): MusicFragment {
        val fragment = MusicFragment()
        val bundle = Bundle()
        bundle.putInt("position", position)
        fragment.arguments = bundle
        return fragment
    }



    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        //切换模式
        if (blueMessage.type == "MSG_EVENT_LIGHT_MODE") {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
