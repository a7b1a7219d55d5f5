/*
 * Previews saved curtain text as an on-screen marquee and sends brightness, speed and animation
 * choices to the device through CommandUtil. On create it loads the shared CurtainAttribute values
 * into the sliders and direction label, fills the list from DBManager, then wires the listeners.
 * Picking a history entry or changing direction fills mCurrentTextList. resetMarquee then rebuilds
 * the grid views from that list, adds up their widths and calls startAnim, which runs one looping
 * ObjectAnimator held in anim. Stopping cancels that animator and the next resume rebuilds it,
 * while onEvent reloads history or restarts playback.
 */
package com.th.curtains.activity

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.CurtainsTextBean
import com.th.common.bean.CurtainsTextHistoryBean
import com.th.common.ext.clickNoRepeat
import com.th.common.protocol.curtain.CurtainAttribute
import com.th.common.storage.DBManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.PidUtil
import com.th.common.utils.RouterUtil
import com.th.common.utils.ScreenUtil
import com.th.common.widget.GridPathView
import com.th.curtains.R
import com.th.curtains.adapter.CurtainsTextHistoryParentAdapter
import com.th.curtains.command.CommandUtil
import com.th.curtains.databinding.ActivityCurtainsTextBinding
import com.th.curtains.utils.AnimIndexUtils
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(hostAndPath = "curtains/curtainsText")
class CurtainsTextActivity : BaseBindingActivity<ActivityCurtainsTextBinding>() {
    /**
     * Set once llText has been laid out (see the post in initView); moveUp and moveDown use it as
     * one end of the vertical travel, so it stays 0 if they start before that post runs.
     */
    private var mLlTextLocationY = 0 // 默认初始位置，不需要移动
    /**
     * Height of llText in pixels, captured in the same post; the other end of the vertical travel.
     */
    private var mLlTextHeight = 0
    /**
     * Text beans now shown in the marquee, copied from the selected history entry; resetMarquee
     * builds one view per bean in this order.
     */
    private val mCurrentTextList: MutableList<CurtainsTextBean> = ArrayList()
    /**
     * Sum of the measured widths of all marquee item views, rebuilt by every resetMarquee and used
     * for the horizontal travel and duration.
     */
    private var mScrollWidth = 0
    private var mDirection = 0 // 0 常亮（默认 ）。1 左移。2 右移。3 上移。4 下移。5 闪烁
    /**
     * Always kept equal to mDirectionRes[mDirection]; startAnim picks the effect by comparing this
     * id, not the index.
     */
    private var mDirectionResId = R.string.regular
    /**
     * Builds six identical arrays and keeps the first, so the result is the six string ids whose
     * positions match the codes of mDirection.
     */
    private val mDirectionRes = Array(6) {
        arrayOf(
            R.string.regular,
            R.string.left_shift,
            R.string.right_shift,
            R.string.move_up,
            R.string.move_down,
            R.string.flicker
        )
    }[0]
    /**
     * Each item is one saved history entry whose textBeans make up a full marquee.
     */
    private var mHistoryAdapter = CurtainsTextHistoryParentAdapter()
    /**
     * Index into mHistoryAdapter.data of the entry playing now; -1 means none, and the direction
     * buttons then keep the current list.
     */
    private var mHistorySelected = -1
    override fun initViewBinding() = ActivityCurtainsTextBinding.inflate(layoutInflater)

    private fun initView() {

        // Group type 1006 shows the help icon and the replay title button, and hands playback
        // start to the splicing sync path in startAnim.
        if (DeviceSessionManager.getInstance().isGroupType1006) {
            mBinding.ivHelp.visibility = View.VISIBLE
            CommandUtil.sendLightMode(5, 2, 0)
        } else {
            mBinding.ivHelp.visibility = View.GONE
            CommandUtil.sendLightMode(2, 0, 0)
        }

        // 初始化进度条
        mBinding.tsbBright.setProgress(CurtainAttribute.getInstance().brightness)
        // The brightness slider shows a percent sign; the speed slider below shows the bare
        // number.
        mBinding.tsbBright.setProgressText(CurtainAttribute.getInstance().brightness.toString() + "%")
        mBinding.tsbSpeed.setProgress(CurtainAttribute.getInstance().speed)
        mBinding.tsbSpeed.setProgressText(CurtainAttribute.getInstance().speed.toString() + "")

        // 初始化动画效果
        mDirection = AnimIndexUtils.parseAminIndex(CurtainAttribute.getInstance().animIndex)
        mDirectionResId = mDirectionRes[mDirection]
        mBinding.tvDirection.setText(mDirectionResId)
        // Position and height are only valid after layout, so they are read in a posted runnable
        // rather than straight away.
        mBinding.llText.post {
            val location = IntArray(2)
            mBinding.llText.getLocationOnScreen(location)
            mLlTextLocationY = location[1]
            mLlTextHeight = mBinding.llText.height
        }

        // 历史记录数据
        mBinding.rvTextHistory!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding.rvTextHistory!!.adapter = mHistoryAdapter
        // Transparent 10dp dividers only add spacing between history rows.
        val divider = DividerDecoration.builder(this)
            .size(ScreenUtil.dpToPx(10f))
            .color(Color.TRANSPARENT).build()
        divider.addTo(mBinding.rvTextHistory!!)

        loadTextHistory()
    }

    /**
     * Replaces the adapter contents with every history row from the database and refreshes the
     * whole list; mHistorySelected is left as it was.
     */
    private fun loadTextHistory() {

        mHistoryAdapter.data.clear()
        val list = DBManager.get().loadAllTextHistory()
        mHistoryAdapter.addData(list)
        mHistoryAdapter.notifyDataSetChanged()
    }

    /**
     * Holds only the most recently started animator; clearViewAnimation cancels it before a new
     * one replaces it.
     */
    private lateinit var anim: ObjectAnimator
    /**
     * True after onStop, so onResume knows the animator was cancelled and must rebuild the
     * marquee.
     */
    private var stoped = false

    private fun addListener() {
        // The preview area and the add button both open the text editor; when it finishes,
        // EVENT_CURTAINS_EDIT_TEXT_DONE reloads history here.
        mBinding.viewLayer.clickNoRepeat { RouterUtil.getInstance().routerActivity(this@CurtainsTextActivity, "curtains/curtainsTextEdit") }
        mBinding.ivAddText.clickNoRepeat { RouterUtil.getInstance().routerActivity(this@CurtainsTextActivity, "curtains/curtainsTextEdit") }
        mBinding.ivPrevious.clickNoRepeat {
            // Steps back through the six effects and wraps: from 0 (regular), -1 becomes 5
            // (flicker).
            mDirection -= 1
            if (mDirection < 0) {
                mDirection = mDirectionRes.size - 1
            }
            mDirectionResId = mDirectionRes[mDirection]
            mBinding.tvDirection.setText(mDirectionResId)
            // Saves the raw index, the same value mDirection holds.
            CurtainAttribute.getInstance().animIndex = mDirection

            // Reloads the selected entry's beans so the new effect restarts from that entry.
            if (mHistoryAdapter.data.isNotEmpty() && mHistorySelected >= 0) {
                mCurrentTextList.clear()
                mCurrentTextList.addAll(mHistoryAdapter.data[mHistorySelected].textBeans)
            }
            resetMarquee()
        }

        mBinding.ivNext.clickNoRepeat {
            // Steps forward and wraps: 5 (flicker) plus one becomes 0 (regular).
            mDirection += 1
            if (mDirection >= mDirectionRes.size) {
                mDirection = 0
            }

            mDirectionResId = mDirectionRes[mDirection]
            mBinding.tvDirection.setText(mDirectionResId)
            CurtainAttribute.getInstance().animIndex = mDirection

            if (mHistoryAdapter.data.isNotEmpty() && mHistorySelected >= 0) {
                mCurrentTextList.clear()
                mCurrentTextList.addAll(mHistoryAdapter.data[mHistorySelected].textBeans)
            }
            resetMarquee()
        }

        // Each move updates the shared attribute and label, but only sends a device command when
        // the slider reports sendCmd as true.
        mBinding.tsbBright.setOnProgressCallback { progress, _, sendCmd ->
            CurtainAttribute.getInstance().brightness = progress
            mBinding.tsbBright.setProgressText(CurtainAttribute.getInstance().brightness.toString() + "%")
            if (sendCmd) {
                CommandUtil.sendLightBright(CurtainAttribute.getInstance().brightness)
            }
        }

        mBinding.tsbSpeed.setOnProgressCallback { progress, _, sendCmd ->
            CurtainAttribute.getInstance().speed = progress
            mBinding.tsbSpeed.setProgressText(CurtainAttribute.getInstance().speed.toString() + "")
            if (sendCmd) {
                CommandUtil.sendLightSpeed(CurtainAttribute.getInstance().speed)
            }
        }

        mHistoryAdapter.setOnRvClickListener(object : CurtainsTextHistoryParentAdapter.OnRvClickListener {

            // Selecting an entry makes it the current text, shows the sending dialog and sends its
            // beans to the device. For group type 1006 the local marquee is not restarted here;
            // the EVENT_SPLICING_START_PLAY and EVENT_SYNC_SPLICING_TIME events do that in
            // onEvent.
            override fun onRvClick(position: Int, item: CurtainsTextHistoryBean) {

                mHistorySelected = position
                mCurrentTextList.clear()
                mCurrentTextList.addAll(item.textBeans)

                showSendDataDialog()

                CommandUtil.sendTextData(item.textBeans)
                if (!DeviceSessionManager.getInstance().isGroupType1006) {
                    resetMarquee()
                }
            }

            override fun onRvLongClick(item: CurtainsTextHistoryBean) {
                deleteText(item)
            }
        })
        mBinding.ivHelp.clickNoRepeat {
            DialogUtils.showSplicingSyncTipDialog(this)
        }
    }

    /**
     * The cancel action is empty. On confirm the selection is cleared, then the row is deleted
     * from the database and from the adapter, while mCurrentTextList keeps the beans already
     * playing.
     */
    private fun deleteText(item: CurtainsTextHistoryBean) {
        DialogUtils.showConfirmDialog(this, getString(R.string.curtain_delete_custom_tip), {}){
            mHistorySelected = -1
            DBManager.get().curtainsTextHistoryBeanDao.delete(item)
            mHistoryAdapter.remove(item)
        }
    }


    /**
     * Rebuilds llText from mCurrentTextList. Each bean becomes a GridPathView with width columns,
     * cleared and then given each stored cell's selection and colour. It is measured at free width
     * and an exact 97dp height, and its width is added to mScrollWidth. The animation starts only
     * after all views are added. For an empty list, mScrollWidth stays 0.
     */
    private fun resetMarquee() {
        mScrollWidth = 0
        mBinding.llText.removeAllViews()

        for (textBean in mCurrentTextList) {
            val view = LayoutInflater.from(this).inflate(
                R.layout.item_list_curtains_text_edit,
                mBinding.llText,
                false
            )
            val pathView = view.findViewById<GridPathView>(R.id.path_view)
            pathView.setColumn(textBean.width)
            pathView.clearAllSelect()
            if (textBean.data != null) {
                for (data in textBean.data) {
                    pathView.updateSelectItem(data.indexX, data.indexY, data.select, data.rectColor)
                }
            }
            pathView.invalidate()
            // 测量自己然后求出总宽度
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(
                    ScreenUtil.dpToPx(97f),
                    View.MeasureSpec.EXACTLY
                )
            )
            mScrollWidth += view.measuredWidth
            mBinding.llText.addView(view)
        }
        startAnim()
    }

    override fun rightImgResId() = R.drawable.ic_replay

    override fun showTitleRightView() = DeviceSessionManager.getInstance().isGroupType1006

    override fun titleResId() = R.string.curtain_text

    /**
     * Shows loading until a MSG_DISMISS_LOADING event arrives, then starts splicing sync.
     */
    override fun rightClick() {
        showLoading()
        sendSplicingSyncData()
    }

    private fun sendSplicingSyncData() {
        // P022 devices sync splicing time, others set up the broadcast receiver; the replies
        // arrive as EVENT_SYNC_SPLICING_TIME or EVENT_SPLICING_SEND_BROADCAST.
        if (PidUtil.isP022()) {
            CommandUtil.syncSplicingTime()
        } else {
            CommandUtil.setBroadcastReceiver()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        addListener()
    }

    override fun onResume() {
        super.onResume()
        if (stoped) {
            stoped = false
            resetMarquee()
        }
    }

    /**
     * Cancels the animator while hidden and sets stoped so onResume rebuilds the views and
     * restarts it.
     */
    override fun onStop() {
        super.onStop()
        stoped = true
        clearViewAnimation()
    }

    override fun onDestroy() {
        // Cancelled before super so no animator keeps running against the views of a destroyed
        // activity.
        clearViewAnimation()
        super.onDestroy()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        // Edit done reloads history and plays the first entry; a splicing broadcast triggers quick
        // play; start-play and sync-time restart the marquee; reconnection closes the sending
        // dialog.
        when (blueMessage.type) {
            "EVENT_CURTAINS_EDIT_TEXT_DONE" -> {
                loadTextHistory()
                userListDataResetMarquee()
            }

            "EVENT_SPLICING_SEND_BROADCAST" -> {
                CommandUtil.splicingPlayQuickly()
            }

            "EVENT_SPLICING_START_PLAY" -> {
                resetMarquee()
            }

            "MSG_DISMISS_LOADING" -> {
                dismissLoading()
            }

            "EVENT_SYNC_SPLICING_TIME" -> {
                resetMarquee()
            }

            "reconnection"->{
                dismissSendDataDialog()
            }
        }
    }

    /**
     * 用户数据更新没播放，播放索引下的第一个数据
     */
    private fun userListDataResetMarquee() {
        // Nothing happens when history is empty; otherwise the first entry is selected and played.
        if (mHistoryAdapter.data.isNotEmpty()) {
            mHistorySelected = 0
            mCurrentTextList.clear()
            mCurrentTextList.addAll(mHistoryAdapter.data[mHistorySelected].textBeans)
            resetMarquee()
        }
    }

    private fun startScrollLR() {
        // Speed is 5 ms per pixel of content with a 5000 ms minimum: 800px gives 4000 and is
        // raised to 5000, while 1600px gives 8000.
        var duration = mScrollWidth * 5
        if (duration < 5000) {
            duration = 5000
        }
        // Runs from fully off the left edge to the screen's right edge, so the text moves right;
        // left_shift uses startScrollRL.
        anim = ObjectAnimator.ofFloat(
            mBinding.llText, "translationX",
            -mScrollWidth.toFloat(),
            ScreenUtil.getScreenWidth().toFloat()
        )
        anim.duration = duration.toLong()
        anim.interpolator = LinearInterpolator()
        anim.repeatMode = ObjectAnimator.RESTART
        anim.repeatCount = ObjectAnimator.INFINITE
        anim.start()
    }

    private fun startScrollRL() {
        var duration = mScrollWidth * 5
        if (duration < 5000) {
            duration = 5000
        }
        // The reverse path, from the right screen edge to minus the content width, so the text
        // moves left.
        anim = ObjectAnimator.ofFloat(
            mBinding.llText, "translationX",
            ScreenUtil.getScreenWidth().toFloat(),
            -mScrollWidth.toFloat()
        )
        anim.duration = duration.toLong()
        anim.interpolator = LinearInterpolator()
        anim.repeatMode = ObjectAnimator.RESTART
        anim.repeatCount = ObjectAnimator.INFINITE
        anim.start()
    }

    private fun currentIsRight(): Boolean {
        return mDirectionResId == R.string.right_shift
    }

    /**
     * Clears any earlier animator and resets translation and alpha so no offset from the last
     * effect is left. With an empty list no animator starts, but the effect command and any
     * splicing sync are still sent.
     */
    private fun startAnim() {
        clearViewAnimation()
        mBinding.llText.translationX = 0f
        mBinding.llText.translationY = 0f
        mBinding.llText.alpha = 1.0f
        if (mCurrentTextList.isNotEmpty()) {
            if (mDirectionResId == R.string.regular) {
                mBinding.llText.clearAnimation()
            } else if (mDirectionResId == R.string.left_shift) {
                startScrollRL()
            } else if (mDirectionResId == R.string.right_shift) {
                startScrollLR()
            } else if (mDirectionResId == R.string.move_up) {
                moveUp()
            } else if (mDirectionResId == R.string.move_down) {
                moveDown()
            } else if (mDirectionResId == R.string.flicker) {
                flicker()
            }
        }
        CommandUtil.sendAnimaEffect(mDirectionResId)
        if (DeviceSessionManager.getInstance().isGroupType1006) {
            // On group type 1006, P022 calls splicingTimePlay and other products run the same sync
            // as the title button.
            if (PidUtil.isP022()) {
                CommandUtil.splicingTimePlay()
            } else {
                sendSplicingSyncData()
            }
        }
    }

    /**
     * 上移
     */
    private fun moveUp() {
        // Moves from the screen y of llText up to minus its height, repeating every 3000 ms.
        anim = ObjectAnimator.ofFloat(
            mBinding.llText,
            "translationY",
            mLlTextLocationY.toFloat(),
            -mLlTextHeight.toFloat()
        )
        anim.duration = 3000
        anim.interpolator = LinearInterpolator()
        anim.repeatMode = ObjectAnimator.RESTART
        anim.repeatCount = ObjectAnimator.INFINITE
        anim.start()
    }

    /**
     * 下移
     */
    private fun moveDown() {
        // The reverse of moveUp, from minus the height down to the screen y.
        anim = ObjectAnimator.ofFloat(
            mBinding.llText,
            "translationY",
            -mLlTextHeight.toFloat(),
            mLlTextLocationY.toFloat()
        )
        anim.duration = 3000
        anim.interpolator = LinearInterpolator()
        anim.repeatMode = ObjectAnimator.RESTART
        anim.repeatCount = ObjectAnimator.INFINITE
        anim.start()
    }

    /**
     * 闪烁 1.0，0.1，1.0
     */
    private fun flicker() {
        // One cycle fades from full to 0.1 alpha and back, then restarts.
        anim = ObjectAnimator.ofFloat(mBinding.llText, "alpha", 1.0f, 0.1f, 1.0f)
        anim.duration = 2500
        anim.interpolator = LinearInterpolator()
        anim.repeatMode = ObjectAnimator.RESTART
        anim.repeatCount = ObjectAnimator.INFINITE
        anim.start()
    }

    private fun clearViewAnimation() {
        mBinding.llText.clearAnimation()
        // anim is lateinit and only assigned when an effect starts, so the check avoids reading it
        // before then, which would throw.
        if (::anim.isInitialized){
            anim.cancel()
        }
    }
}
