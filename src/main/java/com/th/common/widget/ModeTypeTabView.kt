/*
 * Wraps a radio group of four mode buttons and forwards each check change to one of four
 * caller-supplied callbacks, chosen by button id.
 */
package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.th.common.R
import com.th.common.databinding.LayoutModeTypeTabBinding

class ModeTypeTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int=0
):ConstraintLayout(context,attrs,defStyleAttr) {

    private val mBinding: LayoutModeTypeTabBinding

    /**
     * The empty defaults let check changes that happen before addTabClickCallback pass without
     * effect.
     */
    private var mColorClickCallback = {}
    private var mWhiteClickCallback = {}
    private var mModeClickCallback = {}
    private var mDiyClickCallback = {}
    init {
        // Inflated without a parent and then added to this layout as a child.
        mBinding = LayoutModeTypeTabBinding.inflate(LayoutInflater.from(context))
        addView(mBinding.root)
        addListener()
    }

    private fun addListener(){
        // Only a change of checked button reaches this listener, so tapping the button that is
        // already checked calls nothing. Ids other than the four are ignored.
        mBinding.radioGroup.setOnCheckedChangeListener{ _, id ->
            if (id==R.id.tv_colorful_light){
                mColorClickCallback.invoke()
            }else if (id==R.id.tv_white_light){
                mWhiteClickCallback.invoke()
            }else if (id==R.id.tv_mode){
                mModeClickCallback.invoke()
            }else if (id==R.id.tv_diy){
                mDiyClickCallback.invoke()
            }
        }
    }

    /**
     * Replaces all four callbacks at once, so a later call overrides the earlier set.
     */
    fun addTabClickCallback(
        colorClickCallback:()->Unit,
        whiteClickCallback:()->Unit,
        modeClickCallback:()->Unit,
        diyClickCallback:()->Unit,
    ){
        mColorClickCallback = colorClickCallback
        mWhiteClickCallback = whiteClickCallback
        mModeClickCallback = modeClickCallback
        mDiyClickCallback = diyClickCallback
    }
}
