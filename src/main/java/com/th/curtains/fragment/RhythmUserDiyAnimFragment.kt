/*
 * Shows the user's saved custom animations in a three-column grid and sends the tapped one to the
 * device. onViewCreated sets up the view before it installs the click listener. The list is read
 * from the database on the IO dispatcher only when the fragment first becomes visible. A tap
 * stores the chosen position and posts the selection and a stop-recording message over EventBus. A
 * stored flag then decides whether the item goes straight to CommandUtil or first through
 * askDiyAnimExit, whose reply comes back to onEvent as EVENT_ASK_USER_DIY_EXIT.
 */
package com.th.curtains.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.bean.RhythmCurtain
import com.th.common.storage.DBManager
import com.th.common.utils.ScreenUtil
import com.th.common.utils.SharedPrefs
import com.th.common.widget.EmptyView
import com.th.curtains.adapter.AnimDiyListAdapter
import com.th.curtains.command.CommandUtil
import com.th.curtains.databinding.FragmentRhythmDiyBinding
import org.greenrobot.eventbus.EventBus
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @Description : 律动界面-动画-自定义
 */
class RhythmUserDiyAnimFragment: BaseBindingLifeFragment<FragmentRhythmDiyBinding>() {

    /**
     * Assigned in initView and posted with every tap, so initView must run before addListener,
     * which onViewCreated ensures.
     */
    private lateinit var mAnimEffect: RhythmCurtain
    private val mAdapter = AnimDiyListAdapter()
    /**
     * Stays -1 until the first tap. The false branch of EVENT_ASK_USER_DIY_EXIT indexes the data
     * with it, so that branch relies on a tap having set it.
     */
    private var mCurrentPosition = -1

    override fun initViewBinding(inflater: LayoutInflater): FragmentRhythmDiyBinding {
        return FragmentRhythmDiyBinding.inflate(inflater)
    }

    private fun addListener() {
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                mAdapter.selectItem(position)
                EventBus.getDefault().post(BlueMessage("EVENT_CURTAIN_RHYTHM_DIY_IMG", mAnimEffect))
                // Kept so the later EVENT_ASK_USER_DIY_EXIT reply knows which item to send.
                mCurrentPosition = position
                //停止律动录音
                EventBus.getDefault().post(BlueMessage("EVENT_STOP_RECORD"))
                // 发送代码
                val item = mAdapter.data[position]
                showSendDataDialog()
                // A value of 0 calls askDiyAnimExit with the item's timestamp and leaves sending
                // to the reply in onEvent. Any other value sends the animation data at once.
                val command = SharedPrefs.getTempItem()
                if (command == 0){
                    CommandUtil.askDiyAnimExit(item.timestamp)
                }else{
                    CommandUtil.sendDynamicImageData(mContext, item, true)
                }

            }
        })
    }

    private fun initView() {
        val rhythmCurtain = RhythmCurtain()
        // This is the fixed descriptor posted with each selection. The image fragment builds the
        // same key with class value "01", so the class value tells the two lists apart.
        rhythmCurtain.rhythmCurtainKey = "07"
        rhythmCurtain.rhythmCurtainClassValue = "02"
        rhythmCurtain.rhythmCurtainClassHasBin = 0
        mAnimEffect = rhythmCurtain

        val viewBinding = mBinding

        viewBinding.rvDiy.layoutManager = GridLayoutManager(mContext, 3)
        viewBinding.rvDiy.adapter = mAdapter
        // Turns off item change animations, so selection changes and full refreshes redraw without
        // the default fade.
        viewBinding.rvDiy.itemAnimator = null

        val divider = DividerDecoration.builder(mContext)
            .size(ScreenUtil.dpToPx(10f))
            .color(Color.TRANSPARENT)
            .build()
        divider.addTo(viewBinding.rvDiy)

        // The empty view appears when the database returns no saved animations.
        mAdapter.isUseEmpty = true
        mAdapter.setEmptyView(EmptyView(mContext))
    }

    private fun loadData(){
        lifecycleScope.launch {
            val items = withContext(Dispatchers.IO){
                DBManager.get().loadAllCurtainsDiyAnimBean()
            }
            // Clearing before addData replaces the list instead of appending, so a repeated load
            // does not duplicate rows. This part runs on the main thread after withContext
            // returns.
            mAdapter.data.clear()
            mAdapter.addData(items)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onEvent(event: BlueMessage) {
        super.onEvent(event)
        when(event.type){
            "EVENT_CURTAIN_RHYTHM_CHANGE"->{
                //用户自定义之前界面切换，清除选中
                mAdapter.clearSelect()
            }
            "EVENT_SPLICING_START_PLAY"->{
                // Only a visible instance reacts, so an off-screen fragment does not also start
                // playback.
                if (isVisibleToUser()){
                    CommandUtil.splicingTimePlay()
                }
            }
            "EVENT_ASK_USER_DIY_EXIT"->{
                // On true, the dialog closes and recording resumes without sending anything. On
                // false, the item at mCurrentPosition is sent. The cast throws if the value is not
                // a Boolean.
                if (event.value as Boolean){
                    dismissSendDataDialog()
                    EventBus.getDefault().post(BlueMessage("EVENT_START_RECORD"))
                }else{
                    CommandUtil.sendDynamicImageData(mContext,mAdapter.data[mCurrentPosition], true)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        addListener()
    }

    /**
     * Loading waits until the fragment is first shown, not until the view is created.
     */
    override fun onVisibleFirst() {
        super.onVisibleFirst()
        loadData()
    }
}
