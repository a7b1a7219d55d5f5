/*
 * Shows a bottom-anchored list of the seven weekdays, Monday first, each toggled on tap, and
 * returns the selection through callback as a list of seven ints in the same order. show(manager,
 * weekList) copies the caller's list into initWeekList, substituting seven zeros when it is empty.
 * initView later turns each entry into a row's isSelected flag with toSwitch. Every toggle redraws
 * the list and recounts the selected rows, so confirm is enabled only while at least one day is
 * selected. Confirm converts each flag back with toSwitchInt, invokes callback and dismisses;
 * cancel only dismisses.
 */
package com.th.socket.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.th.common.adapter.CommonAdapter
import com.th.common.adapter.RecycleViewLineDivider
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.resToString
import com.th.common.ext.toSwitch
import com.th.common.ext.toSwitchInt
import com.th.socket.R
import com.th.socket.bean.CommonTimeItem
import com.th.socket.databinding.DialogSelectWeekBinding
import com.th.socket.databinding.ItemWeekSelectBinding

class SelectWeekDialog : DialogFragment() {
    lateinit var binding: DialogSelectWeekBinding
    /**
     * Seed flags indexed 0 for Monday through 6 for Sunday; initView reads indices 0 to 6, so the
     * list must hold at least seven entries by then.
     */
    private var initWeekList: MutableList<Int> = mutableListOf()
    var callback: ((List<Int>) -> Unit)? = null

    fun show(manager: FragmentManager, weekList: List<Int>) {
        if (!this.isAdded && !this.isResumed && !manager.isStateSaved) {
            // Calls DialogFragment.show directly, so the guarded override below is not entered.
            // The list is filled after this call but is still ready in time, because the show
            // transaction is committed asynchronously, before onViewCreated calls initView.
            super.show(manager, tag)
            initWeekList.clear()
            // An empty input becomes seven zeros, which start every day unselected and leave
            // confirm disabled until a day is tapped.
            if (weekList.isEmpty()){
                val emptyWeekList = mutableListOf<Int>()
                for (i in 0..6){
                    emptyWeekList.add(0)
                }
                initWeekList.addAll(emptyWeekList)
            }else{
                initWeekList.addAll(weekList)
            }
        }
    }


    /**
     * 重写show，仅在未添加、未恢复且状态未保存时显示
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // The same guard as in the week-list show: no second add, and no commit once state is
        // saved.
        if (!this.isAdded && !this.isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    /**
     * 重写dismiss，仅在已添加且已恢复时关闭
     */
    override fun dismiss() {
        if (!this.isAdded || !this.isResumed) return
        super.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogSelectWeekBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        // As in the layout of the other dialogs: the window is pinned to the bottom, full width
        // and wrapping its content.
        dialog!!.window!!.run {
            this.attributes?.gravity = Gravity.BOTTOM
            this.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            this.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_transparent))
        }
    }

    private fun initView() {
        contents.clear()
        // Row types run from 1 for Monday to 7 for Sunday, but the result list is built by row
        // position, not by type.
        contents.add(CommonTimeItem(1, R.string.monday.resToString(), initWeekList[0].toSwitch()))
        contents.add(CommonTimeItem(2, R.string.tuesday.resToString(), initWeekList[1].toSwitch()))
        contents.add(CommonTimeItem(3, R.string.wednesday.resToString(), initWeekList[2].toSwitch()))
        contents.add(CommonTimeItem(4, R.string.thursday.resToString(), initWeekList[3].toSwitch()))
        contents.add(CommonTimeItem(5, R.string.friday.resToString(), initWeekList[4].toSwitch()))
        contents.add(CommonTimeItem(6, R.string.saturday.resToString(), initWeekList[5].toSwitch()))
        contents.add(CommonTimeItem(7, R.string.sunday.resToString(), initWeekList[6].toSwitch()))

        // 至少选择一天
        var weekSelectSize = 0
        contents.forEach {
            if (it.isSelected) {
                weekSelectSize += 1
            }
        }
        // Example: seeds with only the Friday entry set give a count of 1, so confirm starts
        // enabled; all zeros give 0 and disable it.
        binding.tvConfirm.isEnabled = weekSelectSize >= 1

        binding.list.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                RecycleViewLineDivider(
                    requireContext(),
                    LinearLayoutManager.VERTICAL,
                    R.drawable.divider_countdown
                )
            )
            adapter =
                object : CommonAdapter<CommonTimeItem, ItemWeekSelectBinding>(
                    requireContext(),
                    contents
                ) {
                    // 数据绑定
                    override fun convert(
                        v: ItemWeekSelectBinding,
                        t: CommonTimeItem,
                        position: Int
                    ) {
                        v.run {
                            tvWeek.text = t.content
                            ivSelect.setImageResource(if (t.isSelected) R.drawable.xuanzhong else R.drawable.unselect)
                            rootLayout.clickNoRepeat {
                                // Flips the flag on the bound item; the full redraw then refreshes
                                // every tick icon.
                                t.isSelected = !t.isSelected
                                notifyDataSetChanged()

                                // 至少选择一天
                                var weekSelectSize = 0
                                contents.forEach {
                                    if (it.isSelected) {
                                        weekSelectSize += 1
                                    }
                                }
                                // Unticking the last selected day drops the count to 0 and
                                // disables confirm again.
                                binding.tvConfirm.isEnabled = weekSelectSize >= 1
                            }
                        }
                    }

                    // ViewBinding
                    override fun getViewBinding(
                        parent: ViewGroup,
                        viewType: Int
                    ): ItemWeekSelectBinding {
                        return ItemWeekSelectBinding.inflate(layoutInflater, parent, false)
                    }
                }
        }

        // 取消按钮
        binding.tvCancel.clickNoRepeat {
            dismiss()
        }

        // 确认按钮
        binding.tvConfirm.clickNoRepeat {
            // Example: with Monday and Wednesday ticked, indices 0 and 2 hold toSwitchInt(true)
            // and the other five hold toSwitchInt(false).
            val weekList = mutableListOf<Int>()
            contents.forEach {
                weekList.add(it.isSelected.toSwitchInt())
            }
            callback?.invoke(weekList)
            dismiss()
        }
    }

    /**
     * Initialised during construction despite its position, so initView and the click handlers can
     * use it.
     */
    private val contents: MutableList<CommonTimeItem> = mutableListOf()
}
