/*
 * Shows the built-in modes on a wheel picker and keeps the chosen one in lightMode. onViewCreated
 * must fill modes before the listener and the first scroll use it. A wheel position indexes modes
 * directly, because both lists follow the order of the mode string array. A caller may set
 * lightMode beforehand to preselect a row by its command.
 */
package com.th.automatic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.th.automatic.R
import com.th.automatic.databinding.FragmentAutomaticModeBuiltinBinding
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.ModeBean
import com.th.common.utils.StringUtils
import io.reactivex.rxjava3.core.ObservableEmitter

class AutomaticModeBuiltinFragment : BaseBindingLifeFragment<FragmentAutomaticModeBuiltinBinding>() {


    override fun initViewBinding(inflater: LayoutInflater): FragmentAutomaticModeBuiltinBinding {
        return FragmentAutomaticModeBuiltinBinding.inflate(inflater)
    }

    private lateinit var mDebounceSubscriber: ObservableEmitter<() -> Unit>

    private var modes: MutableList<ModeBean> = mutableListOf();

    var lightMode :ModeBean?=null

    private fun initListener() {
        mBinding.wheelView.setOnWheelChangedListener(object : OnWheelChangedListener{

            override fun onWheelLoopFinished(view: WheelView) {

            }

            override fun onWheelScrollStateChanged(view: WheelView, state: Int) {

            }

            override fun onWheelScrolled(view: WheelView, offset: Int) {

            }

            override fun onWheelSelected(view: WheelView, position: Int) {
                // Position is always within modes, because the wheel shows the string array, which
                // is no longer than modes.
                lightMode = modes[position]
            }

        })
    }


    private fun initPickerView() {
        val str = StringUtils.readAssetText("qc_mode.json")
        val type = object : TypeToken<MutableList<ModeBean>>() {}.type
        modes = Gson().fromJson(str, type)

        val buildInMode = resources.getStringArray(R.array.mode);
        val buildInModeList = buildInMode.asList()
        // Titles come from the string array, so the JSON needs at least as many entries as the
        // array or modes[i] throws. Any extra JSON entries never appear on the wheel.
        for (i in buildInModeList.indices) {
            modes[i].title = buildInModeList[i]
        }
        mBinding.wheelView.data = buildInModeList
    }

    private fun initView() {
        if(null != lightMode){
            for (i in modes.indices) {
                // Matches by command, not identity, so a lightMode built outside still finds its
                // row. The first match wins.
                if(modes[i].command == lightMode!!.command){
                    mBinding.wheelView.scrollTo(i)
                    return;
                }
            }
        }
    }

    /**
     * With nothing picked this falls back to the first mode. Before onViewCreated, modes is still
     * empty and modes[0] throws.
     */
    fun getSceneMode(): ModeBean? { return if ( null == lightMode) modes[0] else lightMode }


    fun newInstance(position: Int): AutomaticModeBuiltinFragment {
        return AutomaticModeBuiltinFragment().apply {
            arguments = Bundle().apply { putInt("position", position) }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPickerView()
        initListener()
        initView()
    }

}
