/*
 * Shows two list fragments, image DIY and animation DIY, in one container and switches between
 * them from a tab layout. Fragments are looked up by the class simple name they are added under,
 * so instances the FragmentManager restores are reused, not duplicated. For group type 1006
 * devices it shows help and replay buttons. Replay posts EVENT_SYNC_SPLICING_TIME under a loading
 * indicator that MSG_DISMISS_LOADING closes. Other devices get a light mode command on every
 * resume.
 */
package com.th.curtains.activity

import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.curtains.R
import com.th.curtains.command.CommandUtil
import com.th.curtains.databinding.ActivityCurtainsDiyListBinding
import com.th.curtains.fragment.AnimDiyListFragment
import com.th.curtains.fragment.ImgDiyListFragment
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(hostAndPath = "curtains/curtainsDiyList")
class CurtainsDiyListActivity : BaseBindingActivity<ActivityCurtainsDiyListBinding>() {

    /**
     * The fragment currently shown; null until the first switch.
     */
    private var mCurFragment: Fragment? = null
    /**
     * Index 0 holds the image list and index 1 the animation list, matching the tab indices.
     */
    private val mFragmentList = mutableListOf<Fragment>()

    override fun initViewBinding() = ActivityCurtainsDiyListBinding.inflate(layoutInflater)

    override fun rightImgResId()= R.drawable.ic_edit_history

    override fun titleResId()=R.string.curtain_diy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        addListener()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        if (blueMessage.type == "MSG_DISMISS_LOADING") {
            dismissLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        if(!DeviceSessionManager.getInstance().isGroupType1006){
            // Reset the light mode when the device is not of group type 1006
            CommandUtil.sendLightMode(3,0, 0.toByte())
        }
    }

    private fun initView() {
        mFragmentList.add(supportFragmentManager.findFragmentByTag(ImgDiyListFragment::class.java.simpleName) ?: ImgDiyListFragment())
        mFragmentList.add(supportFragmentManager.findFragmentByTag(AnimDiyListFragment::class.java.simpleName) ?: AnimDiyListFragment())
        // A restored animation fragment is recorded as current so the switch below hides it.
        if (mFragmentList[1].isAdded) mCurFragment = mFragmentList[1]
        // The image list is always shown first, whatever tab was active before.
        switchCenter(mFragmentList[0])
        if(DeviceSessionManager.getInstance().isGroupType1006){
            mBinding.ivHelp.visibility = View.VISIBLE
            mBinding.ivReplay.visibility = View.VISIBLE
        }else{
            mBinding.ivHelp.visibility = View.GONE
            mBinding.ivReplay.visibility = View.GONE
        }
    }

    private fun addListener(){
        mBinding.tabLayout.setCallback {
            mBinding.tabLayout.setSelected(it)
            // Indices other than 0 and 1 only change the tab's selected state.
            when(it){
                0 -> switchCenter(mFragmentList[0])
                1 -> switchCenter(mFragmentList[1])
            }
        }
        mBinding.ivReplay.clickNoRepeat {
            showLoading()
            EventBus.getDefault().post(BlueMessage("EVENT_SYNC_SPLICING_TIME"))
        }
        mBinding.ivHelp.clickNoRepeat {
            DialogUtils.showSplicingSyncTipDialog(this)
        }
    }


    private fun switchCenter(userFragment: Fragment) {
        val transaction: FragmentTransaction = this.supportFragmentManager
            .beginTransaction()
        // Hiding is skipped when the same fragment is chosen again, so reselecting just shows it.
        if (mCurFragment != null && mCurFragment !== userFragment) {
            transaction.hide(mCurFragment!!)
        }
        if (!userFragment.isAdded) {
            // The tag is the simple name that initView uses to find restored fragments.
            transaction.add(R.id.fl_fragment, userFragment, userFragment.javaClass.simpleName)
        } else {
            transaction.show(userFragment)
        }
        // Commits without throwing after state is saved, at the risk of losing this change.
        transaction.commitAllowingStateLoss()
        mCurFragment = userFragment
    }

}
