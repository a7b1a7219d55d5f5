/*
 * Hosts the PIR control screen under the router path pir/control and swaps five mode fragments
 * inside the main_fragment container. onCreate applies the theme, logs the screen to Firebase,
 * builds the fragment list and shows the first fragment. Each public switch method picks a
 * fragment by a fixed index and passes it to switchCenter, which hides the current fragment and
 * adds or shows the target. Back presses go to the hosted binding fragments first and reach the
 * default handling only when none of them consumes the press.
 */
package com.th.pir.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.th.common.base.BaseBindingActivity
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.utils.firebase.FirebaseUtils
import com.th.pir.R
import com.th.pir.databinding.ActivityPirBinding
import com.th.pir.fragment.PirCombinedFragment
import com.th.pir.fragment.PirMainFragment
import com.th.pir.fragment.PirManualFragment
import com.th.pir.fragment.PirPIRFragment
import com.th.pir.fragment.PirPhotodiodeD22116CFragment
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(
    hostAndPath = "pir/control"
)
class PIRActivity : BaseBindingActivity<ActivityPirBinding>() {

    /**
     * Fragment now on screen; switchCenter hides it before showing another and then replaces it.
     */
    var mCurFragment: Fragment? = null
    /**
     * initView fixes the order and the switch methods index into it: 0 main, 1 manual, 2 PIR, 3
     * photodiode, 4 combined.
     */
    var fragmentList: MutableList<Fragment> = mutableListOf()

    private fun initView() {
        // Clearing first keeps the indexes at 0 to 4 if initView runs again.
        fragmentList.clear()
        fragmentList.add(PirMainFragment())
        fragmentList.add(PirManualFragment())
        fragmentList.add(PirPIRFragment())
        fragmentList.add(PirPhotodiodeD22116CFragment())
        fragmentList.add(PirCombinedFragment())

        switchCenter(fragmentList[0])
    }

    fun switchMainFragment() {
        // Guards against calls made before initView fills the list; a non-empty list is assumed to
        // hold all five entries.
        if (fragmentList.isEmpty()) {
            return
        }
        switchCenter(fragmentList[0])
    }

    fun switchManualMode() {
        if (fragmentList.isEmpty()) {
            return
        }
        switchCenter(fragmentList[1])
    }

    fun switchPIRMode() {
        if (fragmentList.isEmpty()) {
            return
        }
        switchCenter(fragmentList[2])
    }

    fun switchPhotodiodeMode() {
        if (fragmentList.isEmpty()) {
            return
        }
        switchCenter(fragmentList[3])
    }

    fun switchCombinedMode() {
        if (fragmentList.isEmpty()) {
            return
        }
        switchCenter(fragmentList[4])
    }

    private fun hideDisconnectView() {}
    private fun showDisconnectView() {}

    override fun initViewBinding(): ActivityPirBinding {
        return ActivityPirBinding.inflate(layoutInflater)
    }


    override fun isStatusDarkMode(): Boolean {
        return false
    }


    private fun switchCenter(userFragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // The hide is skipped when the target is already current, so selecting the same mode again
        // only re-shows it.
        if (mCurFragment != null && mCurFragment !== userFragment) {
            transaction.hide(mCurFragment!!)
        }

        // A fragment is added only on its first selection, tagged with its class simple name, and
        // is only shown after that, so each one keeps its state while hidden.
        if (!userFragment.isAdded) {
            transaction.add(R.id.main_fragment, userFragment, userFragment.javaClass.simpleName)
        } else {
            transaction.show(userFragment)
        }
        // commitAllowingStateLoss lets a switch go through even after state has been saved, though
        // the change may then be lost on restore.
        transaction.commitAllowingStateLoss()
        mCurFragment = userFragment
    }

    override fun onBackPressed() {
        var intercept = false
        // The fragment manager's list includes hidden fragments that have been added, so a hidden
        // fragment can still intercept back.
        val fragmentList = supportFragmentManager.fragments
        for (fragment in fragmentList){
            if (fragment is BaseBindingLifeFragment<*>) {
                // The first fragment that returns true ends the loop, and later fragments are not
                // asked.
                intercept = fragment.onBackPressed()
                if (intercept) {
                    break
                }
            }
        }
        if(!intercept) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so the window is created with it.
        setTheme(R.style.PIRAppTheme)
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
    }
}
