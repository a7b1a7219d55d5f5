/*
 * Lists the stored segment presets, lets the user rename, check and delete them, and sends a
 * tapped preset's 20 segment colours and brightness values to the selected device. On one path all
 * 80 bytes go in a single setAllSegmentDataByWiFi call. On the other, prepareData queues 40 packed
 * BLE commands and sends only the first. Each "MSG_SET_COLOR" or "MSG_SET_SEGMENT_BRIGHTNESS"
 * event then sends the next one and advances the progress dialog. A 15-second timer closes the
 * dialogs if the chain stalls. Edit mode, switched by the title bar buttons, makes row taps toggle
 * checks instead of sending.
 */
package com.th.tvcolor.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.BleManager
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.bean.SegmentBean
import com.th.common.dialog.EditNameDialog
import com.th.common.dialog.ProgressLoadingDialog
import com.th.common.protocol.ProtocolManager
import com.th.common.storage.DBManager
import com.th.common.utils.BleUtils2
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.ScreenUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.segment.SegmentView
import com.th.tvcolor.R
import com.th.tvcolor.adapters.SegmentAdapter
import com.th.tvcolor.command.TVColorCommandUtil
import com.th.tvcolor.databinding.TvcolorActivitySegmentBinding
import com.xiaojinzi.component.anno.RouterAnno
import org.greenrobot.eventbus.EventBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit

@RouterAnno(hostAndPath = "colorTV/segment")
class SegmentActivity : BaseBindingActivity<TvcolorActivitySegmentBinding>() {

    private lateinit var mAdapter: SegmentAdapter

    /**
     * Row whose name dialog is open; -1 means none, and a rename event is ignored while it is
     * negative.
     */
    private var mEditPosition = -1

    /**
     * Created in initView, so it exists before any send path can call show, updateProgress or
     * dismiss.
     */
    lateinit var mProgressDialog: ProgressLoadingDialog
    /**
     * Task List
     */
    private val mInstructionQueue: Queue<ByteArray> = LinkedList()
    /**
     * The pending timeout; it is disposed before a restart, on "lighttype" and in onDestroy, so
     * its callback cannot run after the activity is gone.
     */
    private var mSendTimeOver: Disposable? = null

    /**
     * Edit mode
     */
    private var editMode = false

    override fun initViewBinding() = TvcolorActivitySegmentBinding.inflate(layoutInflater)

    private fun addListener() {
        // Only taps on these two child views reach the child click listener below.
        mAdapter.addChildClickViewIds(R.id.tv_name, R.id.iv_check)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_name) {
                // The position is kept so the later EVENT_CHANGE_SEGMENT_NAME event knows which
                // row to rename.
                mEditPosition = position
                val item = mAdapter.getItem(position)
                val editDialog = EditNameDialog()
                val bundle = Bundle()
                bundle.putInt("nametype", 2)
                bundle.putString("equipName", item.name)
                editDialog.arguments = bundle
                editDialog.show(supportFragmentManager, "EditNameDialog")
            } else if (view.id == R.id.iv_check) {
                val item = mAdapter.getItem(position)
                // The check box toggles a row's check in either mode.
                item.isChecked = !item.isChecked
                mAdapter.notifyItemChanged(position)
            }
        }
        mAdapter.setOnItemClickListener { _, view, position ->
            if (editMode) {
                val item = mAdapter.getItem(position)
                item.isChecked = !item.isChecked
                mAdapter.notifyItemChanged(position)
            } else {
                // 下发Data
                val item = mAdapter.getItem(position)
                // Outside edit mode, a tap selects the row and sends its data.
                mAdapter.selectItem(position)
                // Other subscribers receive the preset's segmentInfo through EventBus.
                EventBus.getDefault().post(BlueMessage("EVENT_SEND_SEGMENT", item.segmentInfo))
                // judgeType runs one of two blocks: the first sends one payload through
                // setAllSegmentDataByWiFi, and the second sends per-segment packets over the BLE
                // connection.
                ProtocolManager.getInstance().judgeType({
                    val segmentView = view.findViewById<SegmentView>(R.id.segmentView)
                    // Send All Segment Message
                    val data = ByteArray(20 * 4)
                    var index = 0
                    for (i in 1..20) {
                        val segmentColor = segmentView.getSegmentColorByIndex(i)
                        val segmentBrightness = segmentView.getSegmentNumByIndex(i)
                        data[index++] = Color.red(segmentColor).toByte()
                        data[index++] = Color.green(segmentColor).toByte()
                        data[index++] = Color.blue(segmentColor).toByte()
                        // toByte keeps only the low 8 bits, so a brightness above 255 wraps
                        // around.
                        data[index++] = segmentBrightness.toByte()
                    }
                    TVColorCommandUtil.setAllSegmentDataByWiFi(data)
                }, {
                    val equi: BlueEqui? = DeviceSessionManager.getInstance().selectedEqui
                    // Nothing is shown or sent when no device is selected or its BLE link is down.
                    if (equi != null && BleManager.getInstance().isConnected(equi.mac)) {
                        // The maximum of 40 matches two packets for each of the 20 segments. The
                        // timer starts before the first packet, so the timeout covers the whole
                        // chain.
                        mProgressDialog.show(supportFragmentManager, 2 * 20)
                        startTiming()
                        prepareData(view.findViewById<View>(R.id.segmentView) as SegmentView)
                    }
                })
            }
        }
    }

    /**
     * Leaves edit mode: clears checks, selection and the pending rename row, then restores the
     * title bar buttons.
     */
    private fun cancelEdit() {
        mEditPosition = -1
        editMode = false
        mAdapter.isEditMode = false
        mAdapter.resetCheck()
        mAdapter.clearSelect()
        mAdapter.notifyDataSetChanged()
        mBinding.titleBar.tvLeft.visibility = View.GONE
        mBinding.titleBar.ivLeft.visibility = View.VISIBLE
        mBinding.titleBar.tvRight.setText(R.string.qc_edit)
    }

    private fun initView() {
        mProgressDialog = ProgressLoadingDialog()
        mBinding.titleBar.tvRight.setTextColor(getResColor(R.color.color_333333))
        mAdapter = SegmentAdapter()
        mAdapter.isUseEmpty = true
        // 加载提示View
        val emptyNoData = LayoutInflater.from(this).inflate(R.layout.layout_no_preset_yet, null)
        // The empty view is shown when the database holds no presets.
        mAdapter.setEmptyView(emptyNoData)
        val rv = mBinding.rvSegment
        // With no item animator, notifyItemChanged redraws a row in place without the change
        // animation.
        rv.itemAnimator = null
        rv.adapter = mAdapter
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val decoration = DividerDecoration.builder(this)
            .size(ScreenUtil.dpToPx(10f))
            .color(Color.TRANSPARENT)
            .build()
        decoration.addTo(mBinding.rvSegment)
        // Presets are read from the database once, when the activity is created.
        val bean: List<SegmentBean> = DBManager.get().querySegment()
        mAdapter.addData(bean)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Instrction Package Sending
     *
     * @param view The Item Content Of An RecyclerView
     */
    internal fun prepareData(view: SegmentView) {
        // Clearing drops any commands left from an earlier send that did not finish. For each
        // segment i, pack is given 4 with the colour bytes and i, then 3 with the brightness and
        // i. The queue is ordered colour 1, brightness 1, colour 2 and so on, 40 entries in all.
        mInstructionQueue.clear()
        for (i in 1..20) {
            val segmentColor = view.getSegmentColorByIndex(i)
            val segmentBrightness = view.getSegmentNumByIndex(i).toByte()
            val command = BleUtils2.pack(4.toByte(),
                Color.red(segmentColor).toByte(),
                Color.green(segmentColor).toByte(),
                Color.blue(segmentColor).toByte(),
                i.toByte()
            )
            mInstructionQueue.offer(command)
            val command2 = BleUtils2.pack(
                3.toByte(), segmentBrightness, i.toByte()
            )
            mInstructionQueue.offer(command2)
        }
        // Only the head is sent here; the rest follow one per acknowledgement event in onEvent.
        sendData()
    }

    /**
     * Run The Instruction
     */
    private fun sendData() {
        // Progress is 40 minus what remains after polling. After the first packet, 39 remain, so
        // progress is 1; after the last, 0 remain, so it is 40. When the queue is already empty,
        // readProperty is called instead.
        if (mInstructionQueue.peek() != null) {
            val data = mInstructionQueue.poll()
            mProgressDialog.updateProgress(40 - mInstructionQueue.size)
            DeviceSessionManager.getInstance().sendPacket(data)
        } else {
            TVColorCommandUtil.readProperty()
        }
    }

    /**
     * Timing
     */
    internal fun startTiming() {
        // Any earlier timer is disposed so that at most one timeout is pending.
        mSendTimeOver?.dispose()
        // If sending has not finished within 15 seconds, the progress and loading dialogs are
        // dismissed anyway.
        mSendTimeOver = Observable.timer(15000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                mSendTimeOver?.dispose()
                mProgressDialog.dismiss()
                dismissLoading()
            }, {})
    }

    /**
     * In edit mode the left button cancels editing instead of running the base behaviour.
     */
    override fun leftClick() {
        if (editMode) {
            cancelEdit()
        } else
            super.leftClick()
    }

    override fun titleResId()
            : Int = R.string.segment_list

    override fun leftTextResId(): Int = R.string.cancel

    override fun rightTextResId(): Int = R.string.qc_edit

    override fun showTitleRightTextView(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }

    override fun onDestroy() {
        mSendTimeOver?.dispose()
        super.onDestroy()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_CHANGE_SEGMENT_NAME" -> {
                // Rename events that arrive with no pending row are ignored.
                if (mEditPosition < 0) return
                val item = mAdapter.getItem(mEditPosition)
                item.name = blueMessage.name
                // The new name is saved to the database before the row is redrawn.
                DBManager.get().segmentBeanDao.update(item)
                mAdapter.notifyItemChanged(mEditPosition)
            }
            "MSG_SET_COLOR",
            "MSG_SET_SEGMENT_BRIGHTNESS" -> sendData()
            "lighttype" -> {
                // This event ends the send: the progress dialog closes and the timeout is
                // cancelled.
                mProgressDialog.dismiss()
                mSendTimeOver?.dispose()
            }
        }
    }

    override fun rightClick() {
        if (editMode) {
            // The confirmation appears only if at least one row is checked; otherwise the right
            // button does nothing in edit mode.
            if (mAdapter.hasChecked()) {
                DialogUtils.showConfirmDialog(this@SegmentActivity,
                    getString(R.string.delete_select_tip),
                    { },
                    {
                        // Delete the checked items
                        val iterator = mAdapter.data.iterator()
                        // Removing through the iterator while walking the list avoids a
                        // ConcurrentModificationException. Each removed bean is also deleted from
                        // the database.
                        while (iterator.hasNext()) {
                            val bean = iterator.next()
                            if (bean.isChecked) {
                                iterator.remove()
                                DBManager.get().segmentBeanDao.delete(bean)
                            }
                        }
                        mAdapter.notifyDataSetChanged()
                        //判断是否为空
                        if (mAdapter.data.isEmpty()) {
                            // When the list becomes empty, edit mode is left as well.
                            cancelEdit()
                        }
                    })
            }
        } else {
            // Entering edit mode clears checks and selection, shows the cancel text and turns the
            // right button into delete.
            editMode = true
            mAdapter.isEditMode = true
            mAdapter.resetCheck()
            mAdapter.clearSelect()
            mAdapter.notifyDataSetChanged()

            mBinding.titleBar.tvLeft.visibility = View.VISIBLE
            mBinding.titleBar.ivLeft.visibility = View.GONE
            mBinding.titleBar.tvRight.setText(R.string.delete)
        }
    }
}
