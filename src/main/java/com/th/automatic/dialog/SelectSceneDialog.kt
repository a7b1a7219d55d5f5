/*
 * Presents a dialog with two tabbed pages, a built-in mode list and a scene list, hosted in the
 * child fragment manager and switched by hiding and showing rather than replacing. initView builds
 * or recovers both pages, and initListener wires the buttons. Confirming reads the selection from
 * whichever tab is active, passes a number and a title to callback, and then dismisses.
 */
package com.th.automatic.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.th.automatic.R
import com.th.automatic.databinding.DialogSelectSceneBinding
import com.th.automatic.fragment.AutomaticModeBuiltinFragment
import com.th.automatic.fragment.AutomaticModeSceneFragment
import com.th.common.ext.clickNoRepeat
import com.th.common.widget.TextTab

class SelectSceneDialog : DialogFragment() {

    /**
     * Receives the chosen value and title. When it is null, confirming only closes the dialog.
     */
    var callback: ((Int, String) -> Unit)? = null

    lateinit var mBinding: DialogSelectSceneBinding

    /**
     * Holds the page being shown, so that switchCenter can hide it before showing another.
     */
    var mCurFragment: Fragment? = null

    /**
     * Index 0 is the built-in page and index 1 the scene page. initListener casts by these
     * positions, so the order must match the tab order.
     */
    var fragmentList: MutableList<Fragment> = ArrayList()

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when the dialog is already attached or the manager has saved state, where
        // committing would throw.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogSelectSceneBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window!!.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_transparent))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun dismiss() {
        // Ignores the call unless the dialog is attached and resumed, so repeated or late calls do
        // nothing.
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    private fun initListener() {
        mBinding.tvCancel.clickNoRepeat {
            dismiss()
        }
        mBinding.tvSure.clickNoRepeat {
            // If the active page has no selection, the callback is skipped but the dialog still
            // closes.
            if (mBinding.tabMode.selectedIndex == 0) {
                (fragmentList[0] as AutomaticModeBuiltinFragment).getSceneMode()?.let {
                    callback?.invoke(it.command, it.title)
                }
            } else {
                (fragmentList[1] as AutomaticModeSceneFragment).sceneMode?.let {
                    callback?.invoke(it.sceneValue, it.title)
                }
            }
            dismiss()
        }
    }

    private fun initView() {
        mBinding.tabMode.setTypes(TextTab.TAB_TYPE.BUILTIN, TextTab.TAB_TYPE.SCENE)
        if (fragmentList.isEmpty()) {
            // Reuses pages the child manager restored after the dialog was recreated.
            fragmentList.add(childFragmentManager.findFragmentByTag(AutomaticModeBuiltinFragment::class.java.simpleName) ?: AutomaticModeBuiltinFragment().newInstance(0))
            fragmentList.add(childFragmentManager.findFragmentByTag(AutomaticModeSceneFragment::class.java.simpleName) ?: AutomaticModeSceneFragment().newInstance(1))
        }
        // After recreation the restored scene page may still be attached. Tracking it here lets
        // the following switch to page 0 hide it instead of leaving both visible.
        if (mCurFragment == null && fragmentList[1].isAdded) mCurFragment = fragmentList[1]
        mBinding.tabMode.setCallback { position: Int, _ ->
            mBinding.tabMode.setSelected(position)
            switchCenter(fragmentList[position])
        }
        // The dialog always opens on the built-in tab.
        mBinding.tabMode.setSelected(0)
        switchCenter(fragmentList[0])
    }

    // Hides the current page and shows the given one, adding it on first use
    private fun switchCenter(userFragment: Fragment) {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        if (mCurFragment != null && mCurFragment != userFragment) {
            transaction.hide(mCurFragment!!)
        }
        // Tags the page with its class name so that initView can find it again after recreation.
        if (!userFragment.isAdded) {
            transaction.add(R.id.mode_fragment, userFragment, userFragment.javaClass.simpleName)
        }
        transaction.show(userFragment)
        // Allows state loss so that switching after a state save does not throw, though the change
        // may then be lost.
        transaction.commitAllowingStateLoss()
        mCurFragment = userFragment
    }

}
