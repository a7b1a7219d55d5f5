/*
 * Covers the screen with a panel when the device is disconnected or its switch is off, and exposes
 * reconnect and turn-on taps through callbacks the host assigns. Both flags start true, and the
 * constructor does not call refreshLight, so the layout's own visibility holds until a setter or
 * refreshLight runs. Each setter stores its flag and then refreshes. Disconnection takes priority
 * over switch-off.
 */
package com.th.tvcolor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.th.common.ext.clickNoRepeat
import com.th.tvcolor.R
import com.th.tvcolor.databinding.TvcolorLayoutDeviceStateBinding

class TVColorDeviceState:ConstraintLayout {
    /**
     * Both callbacks start null, and taps do nothing until the host assigns them.
     */
    var clickOpenLight:(()->Unit)?=null
    var clickReconnected:(()->Unit)?=null
    lateinit var mBinding:TvcolorLayoutDeviceStateBinding
    private var deviceConnected: Boolean = true
    private var deviceSwitch: Boolean = true //true 开关打开 false 开关关闭
    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0){

    }

    constructor(context: Context, attrs: AttributeSet?, defStyle:Int = 0):super(context,attrs,defStyle){
        val inflate = View.inflate(context, R.layout.tvcolor_layout_device_state, this)
        mBinding  = TvcolorLayoutDeviceStateBinding.bind(inflate)
        mBinding.tvOpenlight.clickNoRepeat {
            clickOpenLight?.invoke()
        }
        mBinding.tvReconnection.clickNoRepeat {
            clickReconnected?.invoke()
        }
        // 拦截点击，避免点击穿透到下层视图
        mBinding.lightSwitchLayout.setOnClickListener {

        }
        mBinding.disconnectLayout.setOnClickListener {

        }
    }

    /**
     * 设备连接状态显示
     * @param state Boolean true 设备已连接， false 显示设备已断开连接
     */
    fun setDeviceConnected(state:Boolean){
        deviceConnected = state
        refreshLight()
    }

    fun setDeviceSwitch(state:Boolean){
        deviceSwitch = state
        refreshLight()
    }

    /**
     * Cases: disconnected shows the disconnect panel whatever the switch flag is; connected but
     * switched off shows the switch panel; both true hides the whole container.
     */
    fun refreshLight(){
        if (!deviceConnected){
            mBinding.rootContainer.visibility = View.VISIBLE
            mBinding.disconnectLayout.visibility = View.VISIBLE
            mBinding.lightSwitchLayout.visibility = View.GONE
            return
        }
        if (!deviceSwitch){
            //开关关闭
            mBinding.rootContainer.visibility = View.VISIBLE
            mBinding.disconnectLayout.visibility = View.GONE
            mBinding.lightSwitchLayout.visibility = View.VISIBLE
            return
        }
        mBinding.disconnectLayout.visibility = View.GONE
        mBinding.lightSwitchLayout.visibility = View.GONE
        mBinding.rootContainer.visibility = View.GONE
    }

    /**
     * resId must be a string resource id.
     */
    fun setDisconnectTip(resId:Int){
        mBinding.disconnectTip.setText(resId)
    }
}
