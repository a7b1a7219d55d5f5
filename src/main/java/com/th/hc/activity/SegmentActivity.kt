/*
 * Shows the segment presets stored in DBManager, lets the user apply one to the selected device,
 * and lets them rename, check and delete presets. Applying a preset posts an EVENT_SEND_SEGMENT
 * event, then ProtocolManager.judgeType runs one of two callbacks. The first packs all 20 segments
 * into one array for HCCommandUtil.setAllSegmentDataByWiFi. The second, if the selected device is
 * connected over BLE, queues 40 packets and sends one per reply event, with a progress dialog and
 * a 15-second timeout. editMode and mEditPosition tie the title-bar buttons, the row clicks and
 * the rename event together.
 */
package com.th.hc.activity

import org.greenrobot.eventbus.EventBus
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.BleManager
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.th.common.base.BaseBindingActivity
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
import com.th.hc.R
import com.th.hc.adapters.SegmentAdapter
import com.th.hc.command.HCCommandUtil
import com.th.hc.databinding.ActivitySegmentBinding
import com.th.segment.SegmentView
import com.xiaojinzi.component.anno.RouterAnno
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit

@RouterAnno(hostAndPath = "hc/segment")
class SegmentActivity : BaseBindingActivity<ActivitySegmentBinding>() {
    private lateinit var mAdapter: SegmentAdapter
    /**
     * While true, rows show checkboxes, a row click toggles its check instead of applying the
     * preset, and the right button deletes.
     */
    private var editMode = false
    /**
     * Row whose name dialog is open; -1 means none, so a rename event is ignored.
     */
    private var mEditPosition = -1
    /**
     * Packed BLE packets, sent one at a time: sendData takes the next one each time the device
     * answers.
     */
    private val mInstructionQueue: Queue<ByteArray?> = LinkedList()
    /**
     * Timeout subscription from startTiming; it is disposed on success, on timeout and in
     * onDestroy.
     */
    private var mSendTimeOver: Disposable? = null
    /**
     * Shown with a maximum of 40, which matches the 20 segments × 2 packets that prepareData
     * queues.
     */
    lateinit var mProgressDialog: ProgressLoadingDialog
    private fun initView() {
        mProgressDialog = ProgressLoadingDialog()


        mBinding.titleBar.tvRight.setTextColor(getResColor(R.color.color_333333))
        mAdapter = SegmentAdapter()
        // With no stored presets, the list shows the "no preset yet" layout instead of being
        // blank.
        mAdapter.isUseEmpty = true
        val view = LayoutInflater.from(this).inflate(R.layout.layout_no_preset_yet, null)
        mAdapter.setEmptyView(view)
        // A null animator stops notifyItemChanged from playing a change animation when a check or
        // selection toggles.
        mBinding.rvSegment.setItemAnimator(null)
        mBinding.rvSegment.setAdapter(mAdapter)
        mBinding.rvSegment.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        val itemDecoration = DividerDecoration.builder(this)
            .size(ScreenUtil.dpToPx(10f))
            .color(Color.TRANSPARENT)
            .build()
        itemDecoration.addTo(mBinding.rvSegment)
        // Presets are read once here; after that, renames and deletes change the adapter data and
        // the database side by side.
        val segmentBeans = DBManager.get().querySegment()
        mAdapter.addData(segmentBeans)
        mAdapter.notifyDataSetChanged()
    }

    private fun addListener() {
        mAdapter.addChildClickViewIds(R.id.tv_name, R.id.iv_check)
        mAdapter.setOnItemChildClickListener { adapter, child, position ->
            when (child.id) {
                R.id.tv_name -> {
                    // Stored so the later EVENT_CHANGE_SEGMENT_NAME event knows which row to
                    // rename.
                    mEditPosition = position
                    val bean = adapter.getItem(position) as SegmentBean?
                    val dialog =
                        EditNameDialog()
                    val bundle = Bundle()
                    bundle.putInt("nametype", 2)
                    bundle.putString("equipName", bean!!.name)
                    dialog.arguments = bundle
                    dialog.show(supportFragmentManager, "EditNameDialog")
                }

                R.id.iv_check -> {
                    val intCheck = adapter.getItem(position) as SegmentBean?
                    intCheck!!.setChecked(!intCheck.isChecked)
                    mAdapter.notifyItemChanged(position)
                }
            }
        }
        mAdapter.setOnItemClickListener { adapter, child, position ->
            if (editMode) {
                val intListCheck = adapter.getItem(position) as SegmentBean?
                intListCheck!!.setChecked(!intListCheck.isChecked)
                mAdapter.notifyItemChanged(position)
            } else {
                val bean = adapter.getItem(position) as SegmentBean?
                mAdapter.selectItem(position)
                EventBus.getDefault().post(BlueMessage("EVENT_SEND_SEGMENT", bean!!.segmentInfo))
                ProtocolManager.getInstance().judgeType(
                    {
                        val segmentView = child.findViewById<SegmentView>(R.id.segmentView)

                        // Each segment adds R, G, B and its count, plus a color index when
                        // supported: 4 × 20 = 80 bytes, or 5 × 20 + 1 trailing zero = 101 bytes.
                        // toByte keeps the low 8 bits, so a component of 255 is stored as -1.
                        val byteList: ArrayList<Byte> = ArrayList()
                        val supportsRgbIndex =
                            DeviceSessionManager.getInstance().supportsRgbIndex()
                        for (i in 1..20) {
                            val color = segmentView!!.getSegmentColorByIndex(i)
                            val mNum = segmentView.getSegmentNumByIndex(i)
                            byteList.add(Color.red(color).toByte())
                            byteList.add(Color.green(color).toByte())
                            byteList.add(Color.blue(color).toByte())
                            byteList.add(mNum.toByte())
                            if (supportsRgbIndex) {
                                val colorIndexByPosition = segmentView.getSegmentColorIndexByPosition(i)
                                byteList.add(colorIndexByPosition.toByte())
                            }
                        }
                        if (supportsRgbIndex) {
                            byteList.add(0x00.toByte())
                        }
                        HCCommandUtil.setAllSegmentDataByWiFi(byteList.toByteArray())
                    }, {
                        val selectedEqui = DeviceSessionManager.getInstance().selectedEqui
                        if (selectedEqui != null) {
                            // If the device is not connected, nothing is shown or sent.
                            if (!BleManager.getInstance().isConnected(selectedEqui.mac)) {
                                return@judgeType
                            }
                            mProgressDialog.show(supportFragmentManager, 40)
                            // The timer starts before the first packet, so the 15 seconds cover
                            // the whole exchange.
                            startTiming()
                            val view = child.findViewById<View>(R.id.segmentView)
                            prepareData(view as SegmentView)
                        }
                    })

            }
        }
    }

    override fun initViewBinding(): ActivitySegmentBinding {
        return ActivitySegmentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        // initView must run first, because addListener uses the lateinit mAdapter.
        initView()
        addListener()
    }

    override fun onDestroy() {
        // Stops a pending timeout from touching the dialog after the activity is gone.
        mSendTimeOver?.dispose()
        super.onDestroy()
    }

    /**
     * Leaves edit mode: clears checks, selection and the edit row, and restores the back arrow and
     * the Edit label.
     */
    private fun cancelEdit() {
        mEditPosition = -1
        editMode = false
        mAdapter.isEditMode = editMode
        mAdapter.resetCheck()
        mAdapter.clearSelect()
        mAdapter.notifyDataSetChanged()
        mBinding.titleBar.tvLeft.visibility = View.GONE
        mBinding.titleBar.ivLeft.visibility = View.VISIBLE
        mBinding.titleBar.tvRight.setText(R.string.qc_edit)
    }

    override fun titleResId(): Int {
        return R.string.segment_list
    }

    override fun leftTextResId(): Int {
        return R.string.cancel
    }

    override fun rightTextResId(): Int {
        return R.string.qc_edit
    }

    override fun showTitleRightTextView(): Boolean {
        return true
    }

    override fun leftClick() {
        // In edit mode the left button shows Cancel and leaves edit mode; otherwise it does the
        // base back action.
        if (editMode) {
            cancelEdit()
        } else {
            super.leftClick()
        }
    }

    override fun rightClick() {
        if (editMode) {
            // Delete with nothing checked does nothing, and no dialog appears.
            if (!mAdapter.hasChecked()) {
                return
            }
            DialogUtils.showConfirmDialog(
                this, getString(R.string.delete_select_tip), {}
            ) {
                // Removing through the iterator allows removal during the loop, and each removed
                // bean is also deleted from the database.
                val it = mAdapter.data.iterator()
                while (it.hasNext()) {
                    val bean = it.next()
                    if (bean!!.isChecked) {
                        it.remove()
                        DBManager.get().segmentBeanDao.delete(bean)
                    }
                }
                mAdapter.notifyDataSetChanged()
                // Deleting the last preset leaves edit mode on its own.
                if (mAdapter.data.isEmpty()) {
                    cancelEdit()
                }
            }
        } else {
            // Enters edit mode: shows the Cancel text in place of the arrow and turns the right
            // label into Delete.
            editMode = true
            mAdapter.isEditMode = editMode
            mAdapter.resetCheck()
            mAdapter.clearSelect()
            mAdapter.notifyDataSetChanged()
            mBinding.titleBar.tvLeft.visibility = View.VISIBLE
            mBinding.titleBar.ivLeft.visibility = View.GONE
            mBinding.titleBar.tvRight.setText(R.string.delete)
        }
    }

    /**
     * For each segment i from 1 to 20, queues a type-4 color packet [R, G, B, i] (with
     * [colorIndex, 0] added when supported) and then a type-3 packet [count, i]. That makes 40
     * packets in total. For example, segment 3 in pure green gives [0, -1, 0, 3] and then [count,
     * 3].
     */
    fun prepareData(segmentView: SegmentView?) {
        // Clearing first stops packets left over from an earlier, unfinished apply from being sent
        // with this one.
        mInstructionQueue.clear()
        val supportsRgbIndex = DeviceSessionManager.getInstance().supportsRgbIndex()
        for (i in 1..20) {
            val color = segmentView!!.getSegmentColorByIndex(i)
            var instruction: ByteArray? = null
            instruction = if (supportsRgbIndex) {
                ByteArray(6)
            } else {
                ByteArray(4)
            }
            instruction[0] = Color.red(color).toByte()
            instruction[1] = Color.green(color).toByte()
            instruction[2] = Color.blue(color).toByte()
            instruction[3] = i.toByte()
            // The segment number is reused as the second byte of the count packet.
            val segmentByte = instruction[3]
            if (supportsRgbIndex) {
                val colorIndexByPosition = segmentView.getSegmentColorIndexByPosition(i)
                instruction[4] = colorIndexByPosition.toByte()
                instruction[5] = 0x00.toByte()
            }
            mInstructionQueue.offer(BleUtils2.pack(4, *instruction))
            val mNum = segmentView.getSegmentNumByIndex(i)
            val v = byteArrayOf(
                mNum.toByte(), segmentByte
            )
            mInstructionQueue.offer(BleUtils2.pack(3, *v))
        }
        // Only the first packet is sent here; onEvent sends each later one when a reply event
        // arrives.
        sendData()
    }

    private fun sendData() {
        if (mInstructionQueue.peek() != null) {
            val packet = mInstructionQueue.poll()
            // Progress counts packets already taken from the queue. After the first poll 39
            // remain, giving 1; after the last, 0 remain, giving 40.
            mProgressDialog.updateProgress(40 - mInstructionQueue.size)
            DeviceSessionManager.getInstance().sendPacket(packet)
        } else {
            // Once the queue is empty, a further reply event triggers a property read instead of
            // another packet.
            HCCommandUtil.readProperty()
        }
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        // Both MSG_SET_SEGMENT_BRIGHTNESS and MSG_SET_COLOR call sendData, so each reply moves the
        // queue on by one packet.
        when (blueMessage.type) {
            "EVENT_CHANGE_SEGMENT_NAME" -> {
                // The rename arrives from EditNameDialog as an event, so it only applies when a
                // row was recorded by the name click.
                if (mEditPosition < 0) return
                val bean = mAdapter.getItem(mEditPosition) as SegmentBean?
                bean!!.name = blueMessage.name
                DBManager.get().segmentBeanDao.update(bean)
                mAdapter.notifyItemChanged(mEditPosition)
            }

            "MSG_SET_SEGMENT_BRIGHTNESS", "MSG_SET_COLOR" -> sendData()
            "lighttype" -> {
                // A lighttype event ends the apply: it closes the progress dialog and cancels the
                // timeout.
                mProgressDialog.dismiss()
                mSendTimeOver?.dispose()
            }
        }
    }

    fun startTiming() {
        // Disposing the previous timer keeps two timeouts from running at once on repeated taps.
        mSendTimeOver?.dispose()
        // interval first fires after 15 s. Disposing inside its handler makes it fire only once,
        // closing both loading indicators if no lighttype event came.
        mSendTimeOver = Observable.interval(
            15000L,
            TimeUnit.MILLISECONDS
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({
            mSendTimeOver?.dispose()
            mProgressDialog.dismiss()
            dismissLoading()
        }, {
        })
    }
}
