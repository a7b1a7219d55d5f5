/*
 * Hosts the mode screen: a tab bar whose tabs (built-in, scene, DIY) each switch a child fragment
 * and send a light-mode command for that tab. initView builds the tab types and fragmentList in
 * step from stored class rows, or from a fixed fallback, so a tab position always indexes its
 * fragment. switchCenter hides the current child and shows or adds the chosen one, tracking it in
 * mCurFragment. The chosen tab type is saved in GlobalLight.recordSceneIndex, which onVisible
 * reads to resend that mode.
 */
package com.th.qc.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.ext.forItem
import com.th.common.protocol.ProtocolManager
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.storage.DBManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.PidUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.widget.TextTab
import com.th.qc.R
import com.th.qc.command.CommandUtil
import com.th.qc.databinding.FragmentQcModeBinding

class ModeFragment : BaseBindingLifeFragment<FragmentQcModeBinding>() {

    /**
     * Child fragments in tab order; index n is the page for tab position n, which the callback and
     * onEvent rely on.
     */
    var fragmentList: MutableList<Fragment> = ArrayList()
    /**
     * Child currently shown; switchCenter hides it before showing another.
     */
    var mCurFragment: Fragment? = null

    override fun initViewBinding(inflater: LayoutInflater): FragmentQcModeBinding {
        return FragmentQcModeBinding.inflate(inflater)
    }

    private fun initView() {
        // Each stored class row for this pid adds one tab; class ids other than 2, 3 and 4 are
        // skipped and add neither a tab nor a fragment.
        val listQCClass = DBManager.get().loadQCClassByPid(PidUtil.getPid())
        if (listQCClass.isNotEmpty()) {
            val temptList = arrayListOf<TextTab.TAB_TYPE>()
            listQCClass.forItem { i, it ->
                when (it.fullColorClassId) {
                    2L -> {
                        val eType = TextTab.TAB_TYPE.BUILTIN
                        temptList.add(eType)
                        mBinding.tabLayout.tabResMap[eType] = it.fullColorClassName
                        // A fragment already restored under its class-name tag (the tag
                        // switchCenter adds it with) is reused, so recreation does not stack a
                        // duplicate page.
                        fragmentList.add(childFragmentManager.findFragmentByTag(ModeBuiltinFragment::class.java.simpleName) ?: ModeBuiltinFragment().newInstance(i))
                    }

                    3L -> {
                        val eType = TextTab.TAB_TYPE.SCENE
                        temptList.add(eType)
                        mBinding.tabLayout.tabResMap[eType] = it.fullColorClassName
                        fragmentList.add(childFragmentManager.findFragmentByTag(ModeSceneFragment::class.java.simpleName) ?: ModeSceneFragment().newInstance(i))
                    }

                    4L -> {
                        val eType = TextTab.TAB_TYPE.DIY
                        temptList.add(eType)
                        mBinding.tabLayout.tabResMap[eType] = it.fullColorClassName
                        fragmentList.add(childFragmentManager.findFragmentByTag(ModeDIYListFragment::class.java.simpleName) ?: ModeDIYListFragment())
                    }
                }
            }
            // Tabs follow the row order, e.g. rows with ids 3 then 2 give SCENE at position 0 and
            // BUILTIN at position 1.
            mBinding.tabLayout.setTypes(*temptList.toTypedArray())
        } else {
            // Fallback with no stored classes; the three fragments below are appended in the same
            // order as these tab types.
            mBinding.tabLayout.setTypes(TextTab.TAB_TYPE.BUILTIN, TextTab.TAB_TYPE.DIY, TextTab.TAB_TYPE.SCENE)
            fragmentList.add(childFragmentManager.findFragmentByTag(ModeBuiltinFragment::class.java.simpleName) ?: ModeBuiltinFragment().newInstance(0))
            fragmentList.add(childFragmentManager.findFragmentByTag(ModeDIYListFragment::class.java.simpleName) ?: ModeDIYListFragment())
            fragmentList.add(childFragmentManager.findFragmentByTag(ModeSceneFragment::class.java.simpleName) ?: ModeSceneFragment().newInstance(1))
        }
        // On a tap the mode command for the tapped tab type goes out first; the tab highlight and
        // page swap happen only inside the second lambda given to judgeType.
        mBinding.tabLayout.setCallback { position, tab_type ->
            when (tab_type) {
                TextTab.TAB_TYPE.BUILTIN -> {
                    FirebaseUtils.QC.qcTabBuiltinMode()
                    if (PidUtil.isPaipaiLamp()) {
                        CommandUtil.sendLightMode(GlobalLight.getInstance().naturalLightMode, 255)
                    } else {
                        CommandUtil.sendLightMode(GlobalLight.getInstance().builtinMode, 255)
                    }
                }

                TextTab.TAB_TYPE.DIY -> {
                    CommandUtil.sendLightMode(0xC2, 255)
                }

                TextTab.TAB_TYPE.SCENE -> {
                    FirebaseUtils.QC.qcTabSceneMode()
                    CommandUtil.sendLightMode(GlobalLight.getInstance().sceneMode, 255)
                }

                else -> {

                }
            }
            ProtocolManager.getInstance().judgeType({}) {
                mBinding.tabLayout.setSelected(position)
                switchCenter(fragmentList[position])
            }
            // Keyed by tab type, not position: in the fallback order DIY sits at position 1 but
            // records 2.
            GlobalLight.getInstance().recordSceneIndex = when (tab_type) {
                TextTab.TAB_TYPE.BUILTIN -> 0
                TextTab.TAB_TYPE.SCENE -> 1
                TextTab.TAB_TYPE.DIY -> 2
                else -> -1
            }
        }
        // After recreation a restored child may already be visible; finding it here lets the first
        // switchCenter hide it.
        mCurFragment = fragmentList.firstOrNull { it.isAdded && !it.isHidden }
        switchCenter(fragmentList[0])
    }

    /**
     * Hides the current page unless it is the target, then shows the target or adds it under its
     * class-name tag.
     */
    private fun switchCenter(userFragment: Fragment) {
        val ft = childFragmentManager.beginTransaction()
        if (mCurFragment != null) {
            if (mCurFragment !== userFragment) {
                ft.hide(mCurFragment!!)
            }
        }
        if (!userFragment.isAdded) {
            ft.add(R.id.mode_fragment, userFragment, userFragment.javaClass.simpleName)
        } else {
            ft.show(userFragment)
        }
        // Allowing state loss lets the switch run even after the host state has been saved, at the
        // cost of that transaction not being kept.
        ft.commitAllowingStateLoss()
        mCurFragment = userFragment
    }

    /**
     * Stores the position under the "position" argument key; this class does not read it back.
     */
    fun newInstance(position: Int): ModeFragment {
        val fragment = ModeFragment()
        val args = Bundle()
        args.putInt("position", position)
        fragment.arguments = args
        return fragment
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "MSG_EVENT_LIGHT_MODE" ->
                if (mBinding.tabLayout.tempIndex != mBinding.tabLayout.selectedIndex && mBinding.tabLayout.tempIndex != -1) {
                    mBinding.tabLayout.setSelected(mBinding.tabLayout.tempIndex)
                    switchCenter(fragmentList[mBinding.tabLayout.tempIndex])
                }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onVisible() {
        super.onVisible()
        // Only with a device group in the session; the recorded index picks the command, and -1
        // sends nothing.
        if (DeviceSessionManager.getInstance().group != null) {
            when (GlobalLight.getInstance().recordSceneIndex) {
                0 ->
                    if (PidUtil.isPaipaiLamp()) {
                        CommandUtil.sendLightMode(GlobalLight.getInstance().naturalLightMode, 255)
                    } else {
                        CommandUtil.sendLightMode(GlobalLight.getInstance().builtinMode, 255)
                    }

                1
                -> CommandUtil.sendLightMode(GlobalLight.getInstance().sceneMode, 255)

                2
                -> CommandUtil.sendLightMode(0xC2, 255)
            }
        }
    }
}
