/*
 * Lists the user's saved DIY animations in a three-column grid and drives the connected curtain
 * light from it. The brightness and speed seek bars send commands through CommandUtil, and the
 * speed bar also writes the chosen frame duration into the selected bean and the database. Tapping
 * an item selects it, shows the send-wait dialog, and either sends the animation or first asks
 * whether DIY mode may exit. The reply arrives later through onEvent, which uses mCurrentPosition
 * to find the tapped item. The list is reloaded from the database each time onVisible runs.
 */
package com.th.curtains.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.protocol.curtain.CurtainAttribute
import com.th.common.storage.DBManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.PidUtil
import com.th.common.utils.RouterUtil
import com.th.common.utils.ScreenUtil
import com.th.common.utils.SharedPrefs
import com.th.curtains.adapter.AnimDiyListAdapter
import com.th.curtains.command.CommandUtil
import com.th.curtains.databinding.FragmentAnimDiyListBinding
import com.th.curtains.dialog.ItemLongClickMenuDialog
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AnimDiyListFragment : BaseBindingLifeFragment<FragmentAnimDiyListBinding>() {

    private val mAdapter = AnimDiyListAdapter()

    /**
     * Index of the tapped item, or -1 when none; every use checks it against the adapter's indices
     * because the list can change after the tap.
     */
    private var mCurrentPosition = -1

    override fun initViewBinding(inflater: LayoutInflater): FragmentAnimDiyListBinding {
        return FragmentAnimDiyListBinding.inflate(inflater)
    }

    @SuppressLint("SetTextI18n")
    private fun addListener() {
        // Brightness goes into the shared CurtainAttribute first, and the label and command read
        // it back from there; callbacks with fromUser false only update the label.
        mBinding.brightSeekbar.setOnProgressCallback { progress, _, fromUser ->
            CurtainAttribute.getInstance().brightness = progress
            mBinding.brightSeekbar.setProgressText("${(CurtainAttribute.getInstance().brightness)}%")
            //用户拖动时发送亮度
            if (fromUser) {
                CommandUtil.sendLightBright(CurtainAttribute.getInstance().brightness)
            }
        }

        mBinding.speedSeekbar.setOnProgressCallback { progress, _, fromUser ->
            //针对滚动条，需要反过来发
            val frameDuration = (mBinding.speedSeekbar.maxValue - progress + mBinding.speedSeekbar.minValue)
            mBinding.speedSeekbar.setProgressText(String.format(Locale.US, "%.3fs", frameDuration / 1000f))
            // Only user drags persist: the selected bean gets the new duration and a timestamp in
            // seconds, is redrawn and updated in the database, and the duration command is sent
            // even when nothing is selected.
            if (fromUser) {
                if (mCurrentPosition in mAdapter.data.indices) {
                    val bean = mAdapter.data[mCurrentPosition]
                    bean.frameDuration = frameDuration.toLong()
                    bean.timestamp = System.currentTimeMillis() / 1000
                    mAdapter.notifyItemChanged(mCurrentPosition)
                    //将间隔时间更新到数据库
                    DBManager.get().curtainsDiyAnimBeanDao.update(bean)
                }
                //修改间隔时间
                CommandUtil.setUserDiyAnimDuration(frameDuration)
            }
        }

        mBinding.addDiyLayout.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "curtains/curtainsDiyAnim")
        }

        //点击DIY动画
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.selectItem(position)
            mCurrentPosition = position
            val bean = mAdapter.data[position]
            //显示发送等待框
            showSendDataDialog()
            // A missing or non-zero temp item sends the animation at once; a value of 0 asks the
            // device first with the bean's timestamp, and the answer is handled under
            // EVENT_ASK_USER_DIY_EXIT.
            val value = SharedPrefs.getTempItem()
            if (value == null || value != 0) {
                //发送动图数据
                CommandUtil.sendDynamicImageData(mContext, bean)
            } else {
                CommandUtil.askDiyAnimExit(bean.timestamp)
            }
            //同步速度滚动条
            val progress = (mBinding.speedSeekbar.maxValue + mBinding.speedSeekbar.minValue - bean.frameDuration.toInt())
            mBinding.speedSeekbar.setProgress(progress)
            mBinding.speedSeekbar.setProgressText(String.format(Locale.US, "%.3fs", bean.frameDuration.toInt() / 1000f))
        }

        //长按DIY
        mAdapter.setOnItemLongClickListener { _, _, position ->
            val bean = mAdapter.data[position]
            val dialog = ItemLongClickMenuDialog()
            dialog.show(childFragmentManager, object : ItemLongClickMenuDialog.ItemLongClickMenuListener {
                override fun onEdit() {
                    //跳转编辑界面
                    val bundle = Bundle()
                    // Editing opens the same route as the add button but passes the bean id under
                    // "editdiy".
                    bundle.putLong("editdiy", bean.id)
                    RouterUtil.getInstance().routerActivity("curtains/curtainsDiyAnim", bundle)
                }

                override fun onDelete() {
                    //删除指定的DIY
                    val iterator = mAdapter.data.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next.id == bean.id) {
                            DBManager.get().curtainsDiyAnimBeanDao.delete(next)
                            iterator.remove()
                            mCurrentPosition = -1
                            mAdapter.clearSelect()
                            break
                        }
                    }
                }

            })
            // Returning true consumes the long press.
            true
        }
    }

    private fun initView() {
        mBinding.diyList.apply {
            layoutManager = GridLayoutManager(mContext, 3)
            adapter = mAdapter
            // With no item animator, notifyItemChanged from speed drags redraws the cell without a
            // change animation.
            itemAnimator = null
        }
        // A fully transparent 10 dp divider serves only as spacing between grid cells.
        DividerDecoration.builder(mContext)
            .size(ScreenUtil.dpToPx(10f))
            .color(0x00000000)
            .build()
            .addTo(mBinding.diyList)

        mBinding.brightSeekbar.apply {
            setProgress(CurtainAttribute.getInstance().brightness)
            setProgressText("${(CurtainAttribute.getInstance().brightness)}%")
        }

        mBinding.speedSeekbar.apply {
            // The starting position and label do not come from any bean; the label is fixed at
            // 0.500s until an item is tapped or the bar is dragged.
            setProgress(550)
            setProgressText(String.format(Locale.US, "%.3fs", 0.5f))
        }
    }

    @SuppressLint("CheckResult")
    private fun sendSplicingSyncData() {
        // P022 devices sync the splicing clock; all others get the broadcast receiver command
        // instead.
        if (PidUtil.isP022()) {
            //同步拼接时钟
            CommandUtil.syncSplicingTime()
        } else {
            CommandUtil.setBroadcastReceiver()
        }
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        // The three splicing events are acted on only while the fragment is visible to the user.
        when (blueMessage.type) {
            "EVENT_SYNC_SPLICING_TIME" -> {
                //同步时钟
                if (isVisibleToUser()) {
                    sendSplicingSyncData()
                }
            }

            "EVENT_SPLICING_SEND_BROADCAST" -> {
                if (isVisibleToUser()) {
                    CommandUtil.splicingPlayQuickly()
                }
            }

            "EVENT_SPLICING_START_PLAY" -> {
                //拼接开始播放
                if (isVisibleToUser()) {
                    CommandUtil.splicingTimePlay()
                }
            }

            "EVENT_ASK_USER_DIY_EXIT" -> {
                //询问自定义模式是否可以退出
                val exit = blueMessage.value as Boolean
                if (exit) {
                    dismissSendDataDialog()
                } else if (mCurrentPosition in mAdapter.data.indices) {
                    //发送动图数据
                    CommandUtil.sendDynamicImageData(mContext, mAdapter.data[mCurrentPosition])
                } else {
                    dismissSendDataDialog()
                }
            }

            "reconnection" -> {
                //连接断开了，隐藏等待栏
                dismissSendDataDialog()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        addListener()
    }

    @SuppressLint("SetTextI18n")
    override fun onVisible() {
        super.onVisible()
        // Sessions of group type 1006 get a light mode command each time the page becomes visible.
        if (DeviceSessionManager.getInstance().isGroupType1006()) {
            CommandUtil.sendLightMode(5, 1, 0)
        }
        //从数据库查询数据
        lifecycleScope.launch {
            // The query runs on the IO dispatcher, and clearing and refilling happen back on the
            // main thread in lifecycleScope. The selection index is not reset here.
            val framesData = withContext(Dispatchers.IO) {
                DBManager.get().loadAllCurtainsDiyAnimBean()
            }
            mAdapter.data.clear()
            mAdapter.addData(framesData)
            mAdapter.notifyDataSetChanged()
        }
    }
}
