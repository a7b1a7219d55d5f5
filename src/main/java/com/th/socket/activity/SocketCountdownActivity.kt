/*
 * Lets the user pick an hour and minute countdown for the socket, either on wheel pickers or from
 * a saved list of common times, and sends it to the device. initView fills the pickers and the
 * list from SharedPrefs, and addListener wires the state dialog, pickers and start button. The
 * fields time, divide and type hold the current choice, and refreshCurrentCountdown copies it back
 * to the pickers and enables or disables the start controls. Once the device confirms through
 * onEvent, the app routes to the running countdown screen and this one finishes.
 */
package com.th.socket.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import com.th.common.adapter.CommonAdapter
import com.th.common.adapter.ListWheelAdapter
import com.th.common.adapter.RecycleViewLineDivider
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.forItem
import com.th.common.ext.resToColor
import com.th.common.ext.resToString
import com.th.common.ext.toStringList
import com.th.common.protocol.socket.model.SocketDevice
import com.th.common.utils.DialogUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.firebase.FirebaseUtils
import com.th.socket.R
import com.th.socket.bean.CommonTimeItem
import com.th.socket.bean.SimpleTimeBean
import com.th.socket.command.CommandUtil
import com.th.socket.databinding.ActivitySocketCountdownBinding
import com.th.socket.databinding.ItemCommonTimeAddBinding
import com.th.socket.databinding.ItemCommonTimeOptionBinding
import com.th.socket.databinding.ItemCommonTimeTitleBinding
import com.th.socket.dialog.CountdownSwitchDialog
import com.th.socket.dialog.CountdownTimeSelectDialog
import com.th.socket.util.TimeStringUtil
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(hostAndPath = "socket/countdown")
class SocketCountdownActivity : BaseBindingActivity<ActivitySocketCountdownBinding>() {
    //属性 0-关，1-开
    var type = 0
    /**
     * Selected hours, used directly as the hour picker index (0..23).
     */
    var time = 0
    /**
     * Selected minutes, used directly as the minute picker index (0..59).
     */
    var divide = 0
    /**
     * Passed as the seconds argument of CommandUtil.setCountdown and never reassigned in this
     * class.
     */
    private var second = 0

    /**
     * Rows of the common-time list: index 0 is the title, then option rows, and the last row is
     * always the add row. Insert and selection indexes below rely on this order.
     */
    val commonTimeList = mutableListOf<CommonTimeItem>()

    private val switchDialog = CountdownSwitchDialog()
    val timeSelectDialog = CountdownTimeSelectDialog()

    /**
     * True whenever a nonzero time is chosen; leftClick and onBackPressed then ask before leaving.
     */
    private var countdownNotStart = false

    override fun initViewBinding(): ActivitySocketCountdownBinding =
        ActivitySocketCountdownBinding.inflate(layoutInflater)

    override fun titleResId(): Int = R.string.countdown

    override fun rightTextResId(): Int = R.string.sure

    override fun showTitleRightTextView(): Boolean = false

    private fun addListener() {
        // The callback is reassigned on every click; it maps the dialog's boolean to type 1 or 0
        // and updates the state label.
        mBinding.layoutState.clickNoRepeat { _ ->
            switchDialog.show(supportFragmentManager, type == 1)
            switchDialog.callback = { type ->
                this.type = if (type) 1 else 0
                mBinding.tvState.setText(if (this.type == 1) R.string.switch_on else R.string.switch_off)
                refreshCurrentCountdown()
            }
        }

        // A manual pick no longer matches any preset, so every row's selection mark is cleared
        // before refreshing.
        mBinding.pickerHour.setOnItemSelectedListener { index ->
            time = index
            commonTimeList.forEach { item ->
                item.isSelected = false
            }
            mBinding.listTime.adapter?.notifyDataSetChanged()
            refreshCurrentCountdown()
        }
        mBinding.pickerMinute.setOnItemSelectedListener { index ->
            divide = index
            commonTimeList.forEach { item ->
                item.isSelected = false
            }
            mBinding.listTime.adapter?.notifyDataSetChanged()
            refreshCurrentCountdown()
        }

        mBinding.tvStart.clickNoRepeat {
            startCountdown()
        }
    }


    private fun initView() {
        // The default action is the opposite of the socket's current state: a socket that is on
        // gets type 0 (turn off), and one that is off gets type 1 (turn on).
        type = if (!SocketDevice.instance.onState) 1 else 0
        mBinding.tvState.setText(if (type == 1) R.string.switch_on else R.string.switch_off)
        mBinding.pickerHour.apply {
            setCyclic(true)
            setLabel("")
            setItemsVisibleCount(7)
            setTextColorCenter(R.color.color_10BAEE.resToColor())
            // The wheels are cyclic, so scrolling past 23 wraps back to 0.
            adapter = object : ListWheelAdapter<String>((0..23).toStringList()) {}
            currentItem = 0
        }
        mBinding.pickerMinute.apply {
            setCyclic(true)
            setLabel("")
            setItemsVisibleCount(7)
            setTextColorCenter(R.color.color_10BAEE.resToColor())
            adapter = object : ListWheelAdapter<String>((0..59).toStringList()) {}
            currentItem = 0
        }
        divide = 0
        refreshCurrentCountdown()

        //常用倒计时
        val timeJson = SharedPrefs.getStringValueOrDefault("SP_KEY_COMMON_COUNTDOWN_TIME", "[{\"hour\":0,\"minute\":10},{\"hour\":0,\"minute\":30},{\"hour\":1,\"minute\":0}]")
        val timeType = object : TypeToken<List<SimpleTimeBean>>() {}.type
        val timeList = Gson().fromJson<List<SimpleTimeBean>>(timeJson, timeType)

        commonTimeList.add(CommonTimeItem(CommonTimeItem.TYPE_TITLE, R.string.socket_common_countdown.resToString()))
        // The title goes first and the add row last, so the option rows sit between them in stored
        // order.
        timeList.forItem { index, simpleTimeBean ->
            commonTimeList.add(CommonTimeItem(CommonTimeItem.TYPE_OPTION, minute = simpleTimeBean.minute, hour = simpleTimeBean.hour))
        }
        commonTimeList.add(CommonTimeItem(CommonTimeItem.TYPE_ADD, R.string.socket_add_common_countdown.resToString()))

        mBinding.listTime.layoutManager = LinearLayoutManager(this)
        mBinding.listTime.addItemDecoration(RecycleViewLineDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_countdown))
        mBinding.listTime.adapter = object : CommonAdapter<CommonTimeItem, ViewBinding>(this, commonTimeList) {

            // View types are layout ids from getItemViewType, so each branch matches one row type;
            // unknown types fall back to the title layout.
            override fun getViewBinding(parent: ViewGroup, viewType: Int): ViewBinding {
                return when (viewType) {
                    R.layout.item_common_time_title -> {
                        ItemCommonTimeTitleBinding.inflate(layoutInflater, parent, false)
                    }

                    R.layout.item_common_time_option -> {
                        ItemCommonTimeOptionBinding.inflate(layoutInflater, parent, false)
                    }

                    R.layout.item_common_time_add -> {
                        ItemCommonTimeAddBinding.inflate(layoutInflater, parent, false)
                    }

                    else -> ItemCommonTimeTitleBinding.inflate(layoutInflater, parent, false)
                }
            }

            override fun convert(v: ViewBinding, t: CommonTimeItem, position: Int) {
                when (v) {
                    is ItemCommonTimeTitleBinding -> {}
                    is ItemCommonTimeOptionBinding -> {
                        v.tvTime.text = TimeStringUtil.time2String(t.hour, t.minute)
                        if (t.isSelected) {
                            v.ivSelect.visibility = View.VISIBLE
                            v.tvTime.setTextColor(getResColor(R.color.color_10BAEE))
                        } else {
                            v.ivSelect.visibility = View.INVISIBLE
                            v.tvTime.setTextColor(getResColor(R.color.color_4E4E4E))
                        }
                        v.contentLayout.clickNoRepeat {
                            // Marks only the tapped option row. It sets time and divide from the
                            // tapped item on every pass, which gives the same result each time.
                            // Example: tapping the 0:30 row at position 2 selects it and moves the
                            // pickers to 0 and 30.
                            commonTimeList.forItem { index, item ->
                                item.isSelected = item.type == CommonTimeItem.TYPE_OPTION && index == position
                                divide = t.minute
                                time = t.hour
                                refreshCurrentCountdown()
                            }
                            notifyDataSetChanged()
                        }
                        // After confirmation, the row at its bound position is removed and the
                        // list is saved. The chosen time resets to 0:00 only if the deleted row
                        // was selected, which also disables the start controls.
                        v.contentLayout.setOnLongClickListener {
                            DialogUtils.showConfirmDialog(this@SocketCountdownActivity, R.string.delete.resToString(), {}, {
                                if (t.isSelected) {
                                    divide = 0
                                    time = 0
                                }
                                commonTimeList.removeAt(position)
                                saveCommonTime()
                                notifyDataSetChanged()
                                refreshCurrentCountdown()
                            })
                            true
                        }
                    }

                    is ItemCommonTimeAddBinding -> {
                        v.contentLayout.clickNoRepeat {
                            timeSelectDialog.show(supportFragmentManager, "")
                            // The lambda's time parameter shadows the field, so the field is
                            // written through the qualified this below.
                            timeSelectDialog.callback = { time, minute ->
                                var isExist = false
                                commonTimeList.forEach { item ->
                                    if (item.hour == time && item.minute == minute) {
                                        isExist = true
                                    }
                                }
                                if (!isExist) {
                                    val itemT = CommonTimeItem(CommonTimeItem.TYPE_OPTION, hour = time, minute = minute)
                                    // Inserts just before the add row. With [title, 0:10, 0:30,
                                    // 1:00, add] (size 5), the new row goes to index 4, the list
                                    // becomes size 6, and size - 2 = 4 selects it.
                                    commonTimeList.add(commonTimeList.size - 1, itemT)
                                    this@SocketCountdownActivity.time = itemT.hour
                                    this@SocketCountdownActivity.divide = itemT.minute
                                    commonTimeList.forItem { index, item ->
                                        item.isSelected = index == commonTimeList.size - 2
                                    }

                                    notifyDataSetChanged()
                                    refreshCurrentCountdown()

                                    saveCommonTime()
                                } else {
                                    ToastUtils.show(R.string.countdown_already_exists)
                                }
                            }
                        }
                    }
                }
            }

            // Returns layout ids, which getViewBinding switches on to inflate the matching
            // binding.
            override fun getItemViewType(position: Int): Int {
                return when (commonTimeList[position].type) {
                    CommonTimeItem.TYPE_TITLE -> R.layout.item_common_time_title
                    CommonTimeItem.TYPE_OPTION -> R.layout.item_common_time_option
                    CommonTimeItem.TYPE_ADD -> R.layout.item_common_time_add
                    else -> R.layout.item_common_time_title
                }
            }
        }
    }

    /**
     * Moves both pickers to time and divide, then enables the start button and the title's right
     * text only for a nonzero total, greying them for 0:00.
     */
    fun refreshCurrentCountdown() {
        mBinding.pickerHour.currentItem = time
        mBinding.pickerMinute.currentItem = divide
        if (time == 0 && divide == 0) {
            countdownNotStart = false
            mBinding.tvStart.isEnabled = false
            mBinding.titleBar.tvRight.isEnabled = false
            mBinding.titleBar.tvRight.setTextColor(R.color.color_4E4E4E.resToColor())
        } else {
            countdownNotStart = true
            mBinding.tvStart.isEnabled = true
            mBinding.titleBar.tvRight.isEnabled = true
            mBinding.titleBar.tvRight.setTextColor(R.color.color_10BAEE.resToColor())
        }
    }

    private fun refreshTimeInfoText() {
    }

    /**
     * Persists only option rows, as JSON, so deletions, additions and order are kept for the next
     * initView.
     */
    fun saveCommonTime() {
        val list = mutableListOf<SimpleTimeBean>()
        commonTimeList.forItem { index, item ->
            if (item.type == CommonTimeItem.TYPE_OPTION) {
                list.add(SimpleTimeBean(item.hour, item.minute))
            }
        }
        SharedPrefs.setStringValue("SP_KEY_COMMON_COUNTDOWN_TIME", Gson().toJson(list))
    }

    private fun startCountdown() {
        // A 0:00 countdown is refused with a toast, and nothing is sent.
        if (time == 0 && divide == 0) {
            ToastUtils.show(R.string.socket_not_select_countdown)
            return
        }
        // Only sends the command; the screen changes when the device's reply reaches onEvent.
        CommandUtil.setCountdown(time, divide, second, type.toByte())
    }

    override fun leftClick() {
        if (countdownNotStart) {
            // In the confirm dialog, one choice leaves without sending and the other goes through
            // rightClick, which starts the countdown.
            DialogUtils.showConfirmDialog(this, getString(R.string.save_countdown), { super.leftClick() }, { rightClick() })
        } else {
            super.leftClick()
        }
    }

    override fun rightClick() {
        super.rightClick()
        startCountdown()
    }

    override fun onBackPressed() {
        if (countdownNotStart) {
            // The leave option calls super.leftClick, the same as the title-bar back path, rather
            // than super.onBackPressed.
            DialogUtils.showConfirmDialog(this, getString(R.string.save_countdown), { super.leftClick() }, { rightClick() })
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(this.localClassName)
        // initView builds the pickers and list before addListener attaches the picker and row
        // listeners.
        initView()
        addListener()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "MSG_EVENT_SET_COUNTDOWN" -> {
                // The event can arrive after the user has left, so routing is skipped for a
                // finishing or destroyed activity.
                if (isFinishing || isDestroyed) return
                RouterUtil.getInstance()
                    .routerActivityWithAction(this, "socket/counting_down",
                        Bundle().apply {
                            // Total seconds: 1 hour 30 minutes gives 3600 + 1800 = 5400, used for
                            // both the maximum and the starting progress.
                            putInt("max", time * 3600 + divide * 60)
                            putInt("progress", time * 3600 + divide * 60)
                            putInt("type", type)
                        },
                        { }, {
                            // This screen finishes in the second callback passed to the router.
                            finish()
                        })
            }
        }
    }

}
