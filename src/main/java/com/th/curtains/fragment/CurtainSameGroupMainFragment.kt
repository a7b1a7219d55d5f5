/*
 * Shows a menu of curtain features, and each tap opens another screen through RouterUtil by route
 * string. When the view is created, the boolean argument "sameGroupMode" is read into isSameMode
 * and the click handlers are attached. The settings entry picks its route from that flag. The
 * rhythm entry picks its route from PidUtil.isP022() each time it is tapped.
 */
package com.th.curtains.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.th.common.base.BaseBindingLifeFragment
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.PidUtil
import com.th.common.utils.RouterUtil
import com.th.curtains.databinding.FragmentCurtainSameGroupMainBinding

class CurtainSameGroupMainFragment : BaseBindingLifeFragment<FragmentCurtainSameGroupMainBinding>() {


    /**
     * Set only in initView. It stays false when the fragment has no arguments or the key is
     * absent, which sends settings taps to "group/groupCurtainSetting".
     */
    private var isSameMode: Boolean = false



    override fun initViewBinding(inflater: LayoutInflater): FragmentCurtainSameGroupMainBinding {

        return FragmentCurtainSameGroupMainBinding.inflate(inflater)
    }


    private fun addListener() {

        with(mBinding) {

            tvSetting.clickNoRepeat {
                // The flag is read when the tap happens, not when the listener is attached, so
                // this uses the value initView stored.
                if (isSameMode) {
                    RouterUtil.instance.routerActivity(this@CurtainSameGroupMainFragment, "group/sameGroupCurtainSetting")
                } else {
                    RouterUtil.instance.routerActivity(this@CurtainSameGroupMainFragment, "group/groupCurtainSetting")

                }
            }

            tvColor.clickNoRepeat {
                RouterUtil.instance.routerActivity(this@CurtainSameGroupMainFragment, "curtains/curtains_color")
            }

            tvMode.clickNoRepeat {
                RouterUtil.instance.routerActivity(this@CurtainSameGroupMainFragment, "curtains/curtains_mode")
            }

            tvText.clickNoRepeat {
                RouterUtil.instance.routerActivity(this@CurtainSameGroupMainFragment, "curtains/curtainsText")
            }

            tvRhythm.clickNoRepeat {
                if (PidUtil.isP022())  {
                    RouterUtil.instance.routerActivity(this@CurtainSameGroupMainFragment, "curtains/curtainsRhythm2")
                } else {
                    RouterUtil.instance.routerActivity(this@CurtainSameGroupMainFragment, "curtains/curtains_melody")
                }
            }

            tvTime.clickNoRepeat {
                RouterUtil.instance.routerActivity(this@CurtainSameGroupMainFragment, "curtains/curtains_time")
            }

            tvDiy.clickNoRepeat {
                RouterUtil.instance.routerActivity(this@CurtainSameGroupMainFragment, "curtains/curtainsDiyList")
            }

        }

    }

    private fun initView() {
        // A null arguments Bundle and a missing key both give false.
        isSameMode = arguments?.getBoolean("sameGroupMode", false) ?: false
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handlers read isSameMode only at tap time, so this order is not needed for them to
        // see the argument value.
        initView()
        addListener()
    }

    companion object {
        @JvmStatic
        fun newInstance() = CurtainSameGroupMainFragment()
    }
}
