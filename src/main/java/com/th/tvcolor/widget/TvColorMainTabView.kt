/*
 * Wraps a five-button radio group as a tab bar that records the checked button's index, 0 to 4,
 * and reports it to a single callback. Checked ids outside the five leave both the index and the
 * callback untouched. setEnableClick turns every button on or off together.
 */
package com.th.tvcolor.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.th.tvcolor.R
import com.th.tvcolor.databinding.TvcolorLayoutMainTabBinding

class TvColorMainTabView :ConstraintLayout{
    private var callback: ((position: Int) -> Unit)? = null
    /**
     * Starts at 0 whatever the layout checks, and changes only through the group listener.
     */
    private var selectedIndex = 0
    private lateinit var mBinding:TvcolorLayoutMainTabBinding
    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0){

    }
    @SuppressLint("PrivateResource")
    constructor(context: Context, attrs: AttributeSet?, defStyle:Int = 0):super(context,attrs,defStyle){
        val inflate = View.inflate(context, R.layout.tvcolor_layout_main_tab, this)
        mBinding = TvcolorLayoutMainTabBinding.bind(inflate)
        mBinding.rgMainTab.setOnCheckedChangeListener { _, checkedId ->
            when(checkedId){
                // The index is stored before the callback runs, so getSelectedIndex inside the
                // callback returns the new value.
                R.id.rb_main_tab0 -> {selectedIndex = 0;callback?.invoke(0)}
                R.id.rb_main_tab1 -> {selectedIndex = 1;callback?.invoke(1)}
                R.id.rb_main_tab2 -> {selectedIndex = 2;callback?.invoke(2)}
                R.id.rb_main_tab3-> {selectedIndex = 3;callback?.invoke(3)}
                R.id.rb_main_tab4 -> {selectedIndex = 4;callback?.invoke(4)}
            }
        }
    }

    fun getSelectedIndex() = selectedIndex

    /**
     * Replaces any earlier callback, and checks made before it is set are not reported.
     */
    fun setCallback(call:(position:Int)->Unit){
        this.callback = call
    }

    /**
     * Every child of the group is cast to AppCompatRadioButton, so the group must contain only
     * those buttons.
     */
    fun setEnableClick(isEnableClick:Boolean){
        var count = mBinding.rgMainTab.childCount
        for (i in 0 until count){
            var childAt = mBinding.rgMainTab.getChildAt(i)
            (childAt as AppCompatRadioButton).setEnabled(isEnableClick)
        }
    }
}
