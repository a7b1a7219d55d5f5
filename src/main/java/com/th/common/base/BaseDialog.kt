/*
 * Base for dialogs built from a view binding: onCreate sets the binding as content, then calls
 * init and initlistener in that order; show stretches the window.
 */
package com.th.common.base

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.th.common.R

abstract class BaseDialog<T : ViewBinding>(context: AppCompatActivity) :Dialog(context, R.style.dialogstyle) {
    var mContext: AppCompatActivity = context
    lateinit var binding: T

    abstract fun init()

    abstract fun initlistener()

    abstract fun getViewBinding(): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so init and initlistener can use it only because it is assigned
        // here first.
        binding=getViewBinding()
        setContentView(binding.root)
        init()
        initlistener()
    }
    override fun show() {
        super.show()
        // Attributes are changed after super.show(), giving full width, wrapped height and
        // centered placement.
        val params = this.window?.attributes
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.CENTER
        this.window!!.attributes = params
    }
}
