/*
 * Shows a dialog for choosing the weekdays on which something repeats, then broadcasts the choice.
 * onCreateDialog builds the window, inflates the binding, and then calls initView. Days start
 * pre-selected from the "repeatList" integer list argument. Tapping a day flips that view's
 * selected flag, which is the only record of the choice. Confirm gathers the selected days as
 * numbers 1 to 7 and posts them on the default EventBus tagged "selectRepeat"; cancel closes the
 * dialog without posting.
 */
package com.th.automatic.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.th.automatic.R
import com.th.automatic.databinding.DialogTimeRepeatBinding
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import org.greenrobot.eventbus.EventBus

class TimeRepeatDialog : DialogFragment() {

    /**
     * Assigned in onCreateDialog before initView runs; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var mBinding: DialogTimeRepeatBinding

    private fun initView() {
        // With no arguments or no list, every day starts unselected; numbers outside 1..7 match no
        // view and are ignored.
        val repeatList = arguments?.getIntegerArrayList("repeatList")

        // Days are numbered 1 (Monday) to 7 (Sunday)
        repeatList?.let {
            mBinding.slMonday.isSelected = it.contains(1)
            mBinding.slTuesday.isSelected = it.contains(2)
            mBinding.slWednesday.isSelected = it.contains(3)
            mBinding.slThursday.isSelected = it.contains(4)
            mBinding.slFriday.isSelected = it.contains(5)
            mBinding.slSaturday.isSelected = it.contains(6)
            mBinding.slSunday.isSelected = it.contains(7)
        }

        // Each handler only toggles isSelected; the confirm handler reads these flags back rather
        // than keeping a separate list.
        mBinding.slMonday.clickNoRepeat {
            mBinding.slMonday.isSelected = !mBinding.slMonday.isSelected
        }
        mBinding.slTuesday.clickNoRepeat {
            mBinding.slTuesday.isSelected = !mBinding.slTuesday.isSelected
        }
        mBinding.slWednesday.clickNoRepeat {
            mBinding.slWednesday.isSelected = !mBinding.slWednesday.isSelected
        }
        mBinding.slThursday.clickNoRepeat {
            mBinding.slThursday.isSelected = !mBinding.slThursday.isSelected
        }
        mBinding.slFriday.clickNoRepeat {
            mBinding.slFriday.isSelected = !mBinding.slFriday.isSelected
        }
        mBinding.slSaturday.clickNoRepeat {
            mBinding.slSaturday.isSelected = !mBinding.slSaturday.isSelected
        }
        mBinding.slSunday.clickNoRepeat {
            mBinding.slSunday.isSelected = !mBinding.slSunday.isSelected
        }

        mBinding.slCancel.clickNoRepeat {
            dismiss()
        }

        mBinding.slSure.clickNoRepeat {
            // Days are appended in fixed Monday-to-Sunday order, so selecting Sunday then Monday
            // yields [1, 7]; selecting none posts an empty list.
            val repeats = ArrayList<Int>()
            val monday = mBinding.slMonday.isSelected
            val tuesday = mBinding.slTuesday.isSelected
            val wednesday = mBinding.slWednesday.isSelected
            val thursday = mBinding.slThursday.isSelected
            val friday = mBinding.slFriday.isSelected
            val saturday = mBinding.slSaturday.isSelected
            val sunday = mBinding.slSunday.isSelected
            if (monday) {
                repeats.add(1)
            }
            if (tuesday) {
                repeats.add(2)
            }
            if (wednesday) {
                repeats.add(3)
            }
            if (thursday) {
                repeats.add(4)
            }
            if (friday) {
                repeats.add(5)
            }
            if (saturday) {
                repeats.add(6)
            }
            if (sunday) {
                repeats.add(7)
            }
            // Receivers recognise this result only by the "selectRepeat" tag inside the
            // BlueMessage.
            EventBus.getDefault().post(
                BlueMessage(
                    "selectRepeat", repeats
                )
            )
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogTimeRepeatBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        // Outside taps are ignored, so the dialog closes only through cancel, confirm or the back
        // key.
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        val attributes = window?.attributes
        attributes?.gravity = Gravity.CENTER
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The edited attributes are written back so the centred, full-width layout takes effect.
        window?.attributes = attributes
        // Runs after setContentView, so the binding's views exist when listeners are attached.
        initView()
        return dialog
    }
}
