/*
 * Shows a three-column grid of saved DIY curtain images next to controls for the animation effect,
 * brightness and speed, and turns each user action into a device command through CommandUtil. The
 * current effect, brightness and speed live in the shared CurtainAttribute singleton: initView
 * reads them to fill the controls, and the listeners write changes back. initView must run before
 * addListener, because addListener registers listeners on the adapter that initView creates. Each
 * time the fragment becomes visible it reloads the list from the database, and splicing events
 * from the message bus are acted on only while it is visible.
 */
package com.th.curtains.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.bean.CurtainsDiyBean
import com.th.common.ext.clickNoRepeat
import com.th.common.protocol.curtain.CurtainAttribute
import com.th.common.storage.DBManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.PidUtil
import com.th.common.utils.RouterUtil
import com.th.common.utils.ScreenUtil
import com.th.common.widget.GridPathView
import com.th.curtains.R
import com.th.curtains.adapter.CurtainsDiyListAdapter
import com.th.curtains.command.CommandUtil
import com.th.curtains.databinding.FragmentImgDiyListBinding
import com.th.curtains.dialog.ItemLongClickMenuDialog
import com.th.curtains.utils.AnimIndexUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImgDiyListFragment : BaseBindingLifeFragment<FragmentImgDiyListBinding>() {


    /**
     * Position in mDirectionResIds, kept within 0..5 by the wrap-around in the previous and next
     * handlers.
     */
    private var mCurrentDirection = 0
    private lateinit var mAdapter: CurtainsDiyListAdapter

    /**
     * The string resource id itself is what sendAnimEffect passes to CommandUtil, so the order of
     * this array decides what each position sends.
     */
    private val mDirectionResIds =
        arrayOf(
            R.string.regular,
            R.string.left_shift,
            R.string.right_shift,
            R.string.move_up,
            R.string.move_down,
            R.string.flicker
        )

    override fun initViewBinding(inflater: LayoutInflater): FragmentImgDiyListBinding {
        return FragmentImgDiyListBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        addListener()
    }

    private fun addListener() {

        mBinding.ivPrevious.clickNoRepeat {
            mCurrentDirection--
            if (mCurrentDirection < 0) {
                mCurrentDirection = mDirectionResIds.size -1
            }
            // Stored in the shared attribute so initView can restore this effect the next time the
            // view is created.
            CurtainAttribute.getInstance().animIndex = mCurrentDirection
            sendAnimEffect()
        }

        mBinding.ivNext.clickNoRepeat {
            mCurrentDirection++
            if (mCurrentDirection == mDirectionResIds.size) {
                mCurrentDirection = 0
            }
            CurtainAttribute.getInstance().animIndex = mCurrentDirection
            sendAnimEffect()
        }

        mBinding.pbBrightness.setOnProgressCallback { progress, b, fromUser ->
            run {
                CurtainAttribute.getInstance().brightness = progress
                mBinding.pbBrightness.setProgressText("${CurtainAttribute.getInstance().brightness}%")
                // Only user drags send brightness to the device; programmatic progress changes
                // just refresh the value and label.
                if (fromUser) {
                    CommandUtil.sendLightBright(CurtainAttribute.getInstance().brightness)
                }
            }
        }

        mBinding.pbSpeed.setOnProgressCallback { progress, b, fromUser ->
            run {
                CurtainAttribute.getInstance().speed = progress
                mBinding.pbSpeed.setProgressText(CurtainAttribute.getInstance().speed.toString())
                // As with brightness, the speed command goes out only for user changes.
                if (fromUser) {
                    CommandUtil.sendLightSpeed(CurtainAttribute.getInstance().speed)
                }
            }
        }

        mBinding.rlAddDiy.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "curtains/curtainsDiy")
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.selectItem(position)
            // The rectangles currently drawn in this cell's GridPathView are sent together with
            // the bean's grid width and height.
            val pathView: GridPathView = view.findViewById(R.id.path_view)
            val bean: CurtainsDiyBean = mAdapter.data[position]
            // The sending dialog opened here is dismissed in onEvent when a reconnection message
            // arrives.
            showSendDataDialog()
            CommandUtil.sendImgData(bean.wSize, bean.hSize, pathView.rectList)
        }

        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            val bean = mAdapter.data[position]
            val dialog = ItemLongClickMenuDialog()

            dialog.show(childFragmentManager, object :
                ItemLongClickMenuDialog.ItemLongClickMenuListener {
                override fun onEdit() {
                    RouterUtil.getInstance().routerActivity(
                        "curtains/curtainsDiy",
                        Bundle().apply {
                            putLong("editdiy", bean.id)
                        }
                    )
                }

                override fun onDelete() {

                    //根据id删除diy图文件在数据库的数据
                    val iterator: MutableIterator<CurtainsDiyBean> = mAdapter.data.iterator()
                    while (iterator.hasNext()) {
                        val diyBean = iterator.next()
                        if (diyBean.id == bean.id) {
                            DBManager.get().curtainsDiyBeanDao.delete(diyBean)
                            iterator.remove()
                            mAdapter.clearSelect()
                            break
                        }
                    }
                }
            })

            // Returning true marks the long press as handled.
            true
        }
    }

    private fun initView() {

        // The result indexes mDirectionResIds directly, so it must fall within 0..5.
        mCurrentDirection = AnimIndexUtils.parseAminIndex(CurtainAttribute.getInstance().animIndex)

        // Calling this during setup re-sends the stored effect to the device as soon as the view
        // opens.
        sendAnimEffect()

        mBinding.tvDirection.setText(mDirectionResIds[mCurrentDirection])

        mBinding.pbBrightness.setProgress(CurtainAttribute.getInstance().brightness)
        mBinding.pbBrightness.setProgressText("${CurtainAttribute.getInstance().brightness}%")

        mBinding.pbSpeed.setProgress(CurtainAttribute.getInstance().speed)
        mBinding.pbSpeed.setProgressText(CurtainAttribute.getInstance().speed.toString())

        mAdapter = CurtainsDiyListAdapter()
        mBinding.rvDiy.layoutManager = GridLayoutManager(mContext, 3)
        mBinding.rvDiy.adapter = mAdapter

        // A transparent 10 dp divider adds spacing between grid cells without drawing lines.
        val dividerDecoration = DividerDecoration.builder(mContext)
            .size(ScreenUtil.dpToPx(10F)).color(Color.TRANSPARENT)
            .build()
        dividerDecoration.addTo(mBinding.rvDiy)
    }


    /**
     * Updates the label and sends the effect. For group type 1006 devices it then sends splicing
     * commands: P022 starts timed play directly, and other products go through
     * sendSplicingSyncData, where the isP022 check is false again, so setBroadcastReceiver is
     * called.
     */
    private fun sendAnimEffect() {
        val resId = mDirectionResIds[mCurrentDirection]
        mBinding.tvDirection.setText(resId)
        CommandUtil.sendAnimaEffect(resId)

        if (DeviceSessionManager.getInstance().isGroupType1006()) {
            if (PidUtil.isP022()) {
                CommandUtil.splicingTimePlay()
            } else {
                sendSplicingSyncData()
            }
        }
    }

    private fun sendSplicingSyncData() {
        if (PidUtil.isP022()) {
            CommandUtil.syncSplicingTime()
        } else {
            CommandUtil.setBroadcastReceiver()
        }
    }

    override fun onVisible() {
        super.onVisible()
        if (DeviceSessionManager.getInstance().isGroupType1006()) {
            // The light-mode arguments are sent only for group type 1006 devices, each time the
            // fragment becomes visible.
            CommandUtil.sendLightMode(0x05, 0x00, 0x00)
        }

        lifecycleScope.launch {
            // The database read runs on the IO dispatcher, and the adapter is then updated back on
            // the lifecycle scope's main thread.
            val diyList = withContext(Dispatchers.IO) {
                DBManager.get().loadAllCurtainsDiyBean()
            }
            // Clears the list before adding so repeated visibility changes replace the list
            // instead of appending duplicates.
            mAdapter.data.clear()
            mAdapter.addData(diyList)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)

        when (blueMessage.type) {

            "EVENT_SPLICING_START_PLAY" -> {
                // Splicing events are ignored while hidden, so only a visible instance sends these
                // commands.
                if (!isVisibleToUser) return
                CommandUtil.splicingTimePlay()
            }

            "EVENT_SYNC_SPLICING_TIME" -> {
                if (!isVisibleToUser) return
                sendSplicingSyncData()
            }

            "EVENT_SPLICING_SEND_BROADCAST" -> {
                if (!isVisibleToUser) return
                CommandUtil.splicingPlayQuickly()
            }

            "reconnection" -> {
                // Closes the dialog opened by an item click, whether or not this fragment is
                // visible.
                dismissSendDataDialog()
            }
        }
    }
}
