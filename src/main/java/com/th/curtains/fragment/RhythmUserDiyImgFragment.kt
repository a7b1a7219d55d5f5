/*
 * Shows the user's saved custom static images in a three-column grid and sends the tapped picture
 * to the device. initView builds a fixed RhythmCurtain descriptor carrying a list of mode entries,
 * one of which appears only when a device is selected. onViewCreated runs initView before it
 * installs the click listener that posts this descriptor. Records load from the database on the IO
 * dispatcher the first time the fragment becomes visible. A tap broadcasts the selection, stops
 * recording, opens the send dialog and passes the grid size and cell rectangles to
 * CommandUtil.sendImgData. A "reconnection" event closes that dialog.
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
import com.th.common.bean.ModelCurtain
import com.th.common.bean.RhythmCurtain
import com.th.common.storage.DBManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.ScreenUtil
import com.th.common.widget.EmptyView
import com.th.common.widget.GridPathView
import com.th.curtains.R
import com.th.curtains.adapter.CurtainsDiyListAdapter
import com.th.curtains.command.CommandUtil
import com.th.curtains.databinding.FragmentRhythmDiyBinding
import org.greenrobot.eventbus.EventBus
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @Description : 律动界面-静态画面-自定义
 */
class RhythmUserDiyImgFragment : BaseBindingLifeFragment<FragmentRhythmDiyBinding>() {

    /**
     * Assigned in initView and posted with each tap, so it must be set before any click can
     * arrive.
     */
    private lateinit var mImgEffect: RhythmCurtain
    private val mAdapter = CurtainsDiyListAdapter()

    override fun initViewBinding(inflater: LayoutInflater): FragmentRhythmDiyBinding {
        return FragmentRhythmDiyBinding.inflate(inflater)
    }


    private fun addListener() {
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
                mAdapter.selectItem(position)
                EventBus.getDefault().post(BlueMessage("EVENT_CURTAIN_RHYTHM_DIY_IMG", mImgEffect))
                //停止律动录音
                EventBus.getDefault().post(BlueMessage("EVENT_STOP_RECORD"))
                // The rectangles come from the tapped cell's rendered GridPathView, not from the
                // list item. The shape sent is whatever that view currently holds.
                val pathView:GridPathView = v.findViewById(R.id.path_view)
                // 发送代码
                val item = mAdapter.data[position]
                showSendDataDialog()
                // The width and height come from the stored item, while the rectangles come from
                // the view. Both describe the same tapped position.
                CommandUtil.sendImgData(item.wSize, item.hSize, pathView.rectList,true)
            }
        })
    }

    private fun initView() {
        val rhythmCurtain = RhythmCurtain()
        rhythmCurtain.rhythmCurtainKey = "07"
        rhythmCurtain.rhythmCurtainClassValue = "01"
        rhythmCurtain.rhythmCurtainClassHasBin = 0
        val modelCurtainList = mutableListOf<ModelCurtain>()
        // Entries are added in the order "00", "01", the optional "04", then "03". That list order
        // is what modelCurtainQos carries.
        val breatheBean = ModelCurtain().also{
            it.rhythmCurtainTypeName = getString(R.string.spectrum)
            it.rhythmCurtainTypeValue = "00"
        }
        modelCurtainList.add(breatheBean)
        val spectrumBean = ModelCurtain().also{
            it.rhythmCurtainTypeName = getString(R.string.breathe)
            it.rhythmCurtainTypeValue = "01"
        }
        modelCurtainList.add(spectrumBean)
        // With no selected device the list holds three entries ("00", "01", "03"). With a selected
        // device it holds four, and "04" sits third.
        val equi = DeviceSessionManager.getInstance().selectedEqui
        if (equi != null){
            val leftBean = ModelCurtain().also {
                it.rhythmCurtainTypeName = getString(R.string.right_shift)
                it.rhythmCurtainTypeValue = "04"
            }
            modelCurtainList.add(leftBean)
        }
        val spectrumBean1 = ModelCurtain().also{
            it.rhythmCurtainTypeName = getString( R.string.move_up)
            it.rhythmCurtainTypeValue = "03"
        }
        modelCurtainList.add(spectrumBean1)
        // The mode list travels inside the descriptor that every tap posts as
        // EVENT_CURTAIN_RHYTHM_DIY_IMG.
        rhythmCurtain.modelCurtainQos = modelCurtainList
        mImgEffect = rhythmCurtain

        val viewBinding = mBinding

        viewBinding.rvDiy.layoutManager = GridLayoutManager(mContext, 3)
        viewBinding.rvDiy.adapter = mAdapter
        // Turns off change animations, so selection updates redraw without the default fade.
        viewBinding.rvDiy.itemAnimator = null

        val divider = DividerDecoration.builder(mContext)
            .size(ScreenUtil.dpToPx(10f))
            .color(Color.TRANSPARENT)
            .build()
        divider.addTo(viewBinding.rvDiy)

        // The empty view appears when no saved images come back from the database.
        mAdapter.isUseEmpty = true
        mAdapter.setEmptyView(EmptyView(mContext))
    }

    private fun loadData(){
        lifecycleScope.launch {
            val items = withContext(Dispatchers.IO){
                DBManager.get().loadAllCurtainsDiyBean()
            }
            // Clearing first makes each load replace the rows instead of appending duplicates.
            // This part runs on the main thread once the IO read returns.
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
            "reconnection"->{
                // Closes the send dialog opened on tap, so it does not stay on screen after a
                // reconnection.
                dismissSendDataDialog()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        addListener()
    }

    /**
     * The database read is deferred until the fragment is first shown.
     */
    override fun onVisibleFirst() {
        super.onVisibleFirst()
        loadData()
    }
}
