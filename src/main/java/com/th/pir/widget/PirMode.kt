/*
 * A selectable mode tile. The constructor inflates view_pir_mode into itself and reads the name,
 * both image resources, the edit-icon visibility and the initial checked flag from the PirMode XML
 * attributes. onFinishInflate then binds the child views, applies that state and wires the clicks.
 * Setting isChecked swaps the text color, mode image and edit icon through refreshState. Taps on
 * mode_layout always reach modeClickListener, while taps on the edit icon reach editClickListener
 * only while checked.
 */
package com.th.pir.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.th.common.utils.ViewUtils
import com.th.pir.R

class PirMode : ConstraintLayout {

    var editClickListener: (() -> Unit)? = null

    var modeClickListener: (() -> Unit)? = null

    private val priModeName: String?
    private val pirModeImg: Int

    private val pirModeCheckedImg: Int
    private val showEdit: Boolean

    /**
     * The constructor writes this field directly rather than going through isChecked, because the
     * child views are not bound yet; refreshState in onFinishInflate applies it later.
     */
    private var checked = false

    var isChecked: Boolean
        get() = checked
        set(value) {
            checked = value
            // refreshState touches the lateinit views, so assigning isChecked before
            // onFinishInflate has run throws UninitializedPropertyAccessException.
            refreshState()
        }

    @JvmOverloads
    constructor(
        context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
    ) : super(context!!, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.view_pir_mode, this, true)
        val array = context.obtainStyledAttributes(attrs, R.styleable.PirMode)
        priModeName = array.getString(R.styleable.PirMode_mode_name)
        // If neither image attribute is given, both fall back to R.drawable.mode, so the checked
        // and unchecked tiles then look the same.
        pirModeImg = array.getResourceId(R.styleable.PirMode_mode_img, R.drawable.mode)
        pirModeCheckedImg =
            array.getResourceId(R.styleable.PirMode_mode_checked_img, R.drawable.mode)
        showEdit = array.getBoolean(R.styleable.PirMode_mode_show_edit, false)
        checked = array.getBoolean(R.styleable.PirMode_mode_checked, false)
        array.recycle()
    }

    private lateinit var tvName: TextView
    private lateinit var ivMode: ImageView
    private lateinit var ivEdit: ImageView

    private fun refreshState() {
        if (isChecked) {
            tvName.setTextColor(Color.parseColor("#2DDFFF"))
            ivMode.setImageResource(pirModeCheckedImg)
            ivEdit.setImageResource(R.drawable.edit_press)
        } else {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.white))
            ivMode.setImageResource(pirModeImg)
            ivEdit.setImageResource(R.drawable.edit_normal)
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        tvName = findViewById(R.id.mode_name)
        ivMode = findViewById(R.id.mode_img)
        ivEdit = findViewById(R.id.mode_edit)
        // An empty or missing mode_name keeps whatever text the layout already gives the mode_name
        // view.
        if (!TextUtils.isEmpty(priModeName)) {
            tvName.text = priModeName
        }
        refreshState()
        ViewUtils.setPerViewClick(ivEdit) {
            if (isChecked)
                editClickListener?.invoke()
        }
        ViewUtils.setPerViewClick(findViewById(R.id.mode_layout)) {
            modeClickListener?.invoke()
        }

        ivEdit.visibility = if (showEdit) View.VISIBLE else View.GONE

    }
}
