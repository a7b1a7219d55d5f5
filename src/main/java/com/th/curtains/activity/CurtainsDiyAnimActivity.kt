/*
 * Runs an editor for a multi-frame pixel animation. It combines a horizontal frame list
 * (mFrameAdapter), a pixel grid (gridPathView) that shows the frame at mCurrentSelectPosition, and
 * CommandUtil calls that mirror grid edits. Each grid edit is copied back into the selected
 * frame's data and pushed as a full snapshot onto that frame's undo stack; undo moves snapshots to
 * a redo stack, and any new edit empties it. Frames are added empty from the footer, duplicated or
 * pasted through a long-press menu, or filled from bitmaps handled in onEvent. Nearly every method
 * indexes the frame list through mCurrentSelectPosition, so it must be set before a frame is
 * loaded into the grid or its history is attached.
 */
package com.th.curtains.activity

import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.hjq.toast.ToastUtils
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.CurtainsDiyAnimBean
import com.th.common.bean.CurtainsDiyBean
import com.th.common.ext.clickNoRepeat
import com.th.common.storage.DBManager
import com.th.common.utils.CropBmpUtil
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.ScreenUtil
import com.th.common.utils.SharedPrefs
import com.th.common.widget.GridPathView
import com.th.curtains.R
import com.th.curtains.adapter.DiyAnimFrameAdapter
import com.th.curtains.command.CommandUtil
import com.th.curtains.databinding.ActivityCurtainsDiyAnimBinding
import com.th.curtains.dialog.AnimFrameMenuDialog
import com.th.curtains.dialog.AnimSpeedSetDialog
import com.th.mask.GuideBuilder
import com.th.mask.GuideController
import com.xiaojinzi.component.anno.RouterAnno
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.th.mask.ViewGetter

/**
 * @Description: DIY编带图片帧图片
 */
@RouterAnno(hostAndPath = "curtains/curtainsDiyAnim")
class CurtainsDiyAnimActivity : BaseBindingActivity<ActivityCurtainsDiyAnimBinding>() {
    /**
     * Photo picker limited to images. A GIF goes to the frame-extraction page and any other image
     * to the crop page; both pages receive the picked Uri under imgUri. A cancelled pick returns a
     * null Uri and nothing happens.
     */
    private val pickImage =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let {
                // 检查是否是GIF格式
                val mimeType = contentResolver.getType(uri)
                // The MIME type comes from the ContentResolver, so the choice rests on what the
                // provider reports rather than the file name; a null type takes the crop path.
                if (mimeType == "image/gif") {
                    // 选择GIF后，跳转到GIF抽帧界面
                    RouterUtil.instance.routerActivity(this,
                        "curtains/gifFrame",
                        Bundle().apply {
                            //将Uri传到抽帧界面
                            putParcelable("imgUri", it)
                            // The GIF page gets the remaining capacity rather than the cap: with
                            // 12 frames already present it receives 30 - 12 = 18.
                            putInt("maxFrameNum", MAX_FRAME_NUM - mFrameAdapter.data.size)
                        })
                } else {
                    //普通图片进行裁剪
                    RouterUtil.instance.routerActivity(this,
                        "crop/cropPage",
                        Bundle().apply {
                            //将Uri传到剪裁封面界面
                            putParcelable("imgUri", it)
                            // The crop page is passed the full cap of 30, not the remaining count
                            // used for GIFs.
                            putInt("maxFrameNum", MAX_FRAME_NUM)
                        })
                }
            }
        }

    /**
     * MAX_FRAME_NUM caps the frame list. The GUIDE_STEP values are the step ids handed to the
     * two-step guide sequence in showGuide.
     */
    companion object {
        const val MAX_FRAME_NUM = 30
        const val GUIDE_STEP_1 = 1
        const val GUIDE_STEP_2 = 2
    }

    override fun initViewBinding() = ActivityCurtainsDiyAnimBinding.inflate(layoutInflater)

    override fun titleResId() = R.string.scene_mode_diy

    override fun showTitleRightTextView(): Boolean {
        return true
    }

    override fun rightTextResId(): Int {
        return R.string.sure
    }

    /**
     * Footer of the frame list that acts as the add-frame button. It is inflated in initView and
     * given its click handler in addListener, so initView must run first or the lateinit access
     * fails.
     */
    private lateinit var mFrameListFooterView: View

    private val selectImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.data?.let {
                    // 检查是否是GIF格式
                    val mimeType = contentResolver.getType(it)
                    if (mimeType == "image/gif") {
                        // 选择GIF后，跳转到GIF抽帧界面
                        RouterUtil.instance.routerActivity(this,
                            "curtains/gifFrame",
                            Bundle().apply {
                                putParcelable("imgUri", it)
                                putInt("maxFrameNum", MAX_FRAME_NUM - mFrameAdapter.data.size)
                            })
                    } else {
                        //普通图片进行裁剪
                        RouterUtil.instance.routerActivity(this,
                            "crop/cropPage",
                            Bundle().apply {
                                putParcelable("imgUri", it)
                                putInt("maxFrameNum", MAX_FRAME_NUM)
                            })
                    }
                }
            }
        }

    /**
     * Set only when initData finds an existing animation in the database; it stays null for a new
     * one.
     */
    var mEditBean: CurtainsDiyAnimBean? = null
    /**
     * Database id read from the editdiy extra. Zero or a negative value means a new animation is
     * being created.
     */
    var mEditDbId = 0L
    /**
     * Holds the frames. Its data list is the animation itself, and each frame's data holds that
     * frame's pixel cells.
     */
    var mFrameAdapter: DiyAnimFrameAdapter = DiyAnimFrameAdapter()
    /**
     * Index of the frame shown in the grid. Every read of the current frame uses value!!, so it is
     * seeded with 0 and must always point inside mFrameAdapter.data. Setting it also refreshes the
     * page title through the observer in addListener.
     */
    val mCurrentSelectPosition = MutableLiveData<Int>().apply {
        this.value = 0
    }

    //动画闪烁的间隔
    var mAnimDuration = 1000

    /**
     * <单帧图，操作记录>
     */
    private val mRecordMap =
        //record key:curtainsDiyBean.hashCode()
        //record value:touch up history every time
        mutableMapOf<Int, MutableList<MutableList<GridPathView.ChildRectF>>>()

    /**
     * <单帧图，还原记录>
     */
    private val mRestoreMap =
        //restore key:curtainsDiyBean.hashCode()
        //restore value:revoke every time
        mutableMapOf<Int, MutableList<MutableList<GridPathView.ChildRectF>>>()

    /**
     * <单帧图，首次加载时的原始像素>
     */
    private val mBaseMap = mutableMapOf<Int, List<GridPathView.ChildRectF>>()

    /**
     * 当前选中帧图的操作记录
     */
    private val mCurrentFrameRecordList = MutableLiveData<MutableList<MutableList<GridPathView.ChildRectF>>>()

    /**
     * 当前选中帧图的还原记录
     */
    private val mCurrentFrameRestoreList = MutableLiveData<MutableList<MutableList<GridPathView.ChildRectF>>>()

    /**
     * Sets up the grid and frame list once at creation. Undo and redo start disabled until the
     * history observers in addListener enable them.
     */
    private fun initView() {
        //撤销
        mBinding.ivRevoke.isEnabled = false
        //还原
        mBinding.ivRestore.isEnabled = false

        // Posted so it runs after layout, when getGlobalVisibleRect returns the on-screen bounds
        // of gridParent instead of an empty rect.
        mBinding.gridParent.post {
            val rect = Rect()
            mBinding.gridParent.getGlobalVisibleRect(rect)
            //设置gridPathView的大小
            mBinding.gridPathView.initScreenInfo(rect)
        }
        // The grid's base size is the screen width minus 60 dp.
        mBinding.gridPathView.setGridBasicSize((ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(60f)).toFloat())
        // A session of group type 1006 gets a different sendLightMode argument set from every
        // other session.
        if (DeviceSessionManager.instance.isGroupType1006) {
            CommandUtil.sendLightMode(5, 3, 0)
        } else {
            CommandUtil.sendLightMode(3, 1, 0)
        }
        mBinding.rvCustomColor.setFragmentManager(supportFragmentManager)
        // The grid has as many columns as writeChunkSize, the same width that new frames and
        // scaled bitmaps use.
        mBinding.gridPathView.column = DeviceSessionManager.instance.writeChunkSize

        mFrameListFooterView = LayoutInflater.from(this).inflate(
            R.layout.footer_diy_frame_list,
            null
        )
        // Added as a horizontal footer so the add button sits after the last frame.
        mFrameAdapter.addFooterView(mFrameListFooterView, orientation = LinearLayout.HORIZONTAL)
        mBinding.rvFrame.apply {
            // Horizontal list with 10 dp transparent gaps between frames. The item animator is
            // removed below, so the frequent notifyItemChanged calls redraw thumbnails without
            // change animations.
            layoutManager = LinearLayoutManager(this@CurtainsDiyAnimActivity, RecyclerView.HORIZONTAL, false)
            adapter = mFrameAdapter
            DividerDecoration.builder(this@CurtainsDiyAnimActivity)
                //分割线大小
                .size(ScreenUtil.dpToPx(10f))
                .color(Color.TRANSPARENT)
                .build()
                .addTo(mBinding.rvFrame)
        }
        //禁用item过度动画
        mBinding.rvFrame.itemAnimator = null

    }

    /**
     * Wires the grid callbacks, toolbar buttons, frame-list clicks and history observers. It needs
     * mFrameListFooterView from initView.
     */
    private fun addListener() {
        // The title shows a 1-based position over the frame count; for example, index 2 of 5
        // frames reads 3/5.
        mCurrentSelectPosition.observe(this@CurtainsDiyAnimActivity) {
            setPageTitle("${it + 1}/${mFrameAdapter.data.size}")
        }

        // The grid reports edits here. Each handler that changes pixels writes them into the frame
        // at mCurrentSelectPosition.
        mBinding.gridPathView.setOnSelectResultListener(object : GridPathView.OnSelectResultListener {
            // Bucket fill covers the whole board: the range runs from (0, 0) to (column - 1, row -
            // 1), so a 16 by 20 grid sends an end point of (15, 19). Colour channels and
            // coordinates are converted with toByte.
            override fun onBucketCallback() {
                val selectColor = mBinding.gridPathView.selectColor
                val r = Color.red(selectColor)
                val g = Color.green(selectColor)
                val b = Color.blue(selectColor)
                //选择范围，起始X，起始Y，终点X，终点Y
                CommandUtil.setBucket(
                    r.toByte(),
                    g.toByte(),
                    b.toByte(),
                    0,
                    0,
                    (mBinding.gridPathView.column - 1).toByte(),
                    (mBinding.gridPathView.row - 1).toByte()
                )
                //存入设置到单帧图数据中
                val bean = mFrameAdapter.data[mCurrentSelectPosition.value!!]
                // The frame's pixels are replaced with fresh ChildRectF copies of selectList, so
                // later grid edits cannot change the stored frame through shared objects.
                bean.data.clear()
                for (rect in mBinding.gridPathView.selectList) {
                    bean.data.add(
                        GridPathView.ChildRectF().also {
                            it.select = rect.select
                            it.indexX = rect.indexX
                            it.indexY = rect.indexY
                            it.updateThisTime = rect.updateThisTime
                            it.rectColor = rect.rectColor
                        }
                    )
                }
                mFrameAdapter.notifyItemChanged(mCurrentSelectPosition.value!!)
                // The whole fill is then pushed onto the undo stack as one snapshot.
                addRecord()
            }

            // Each reported change list becomes one undo snapshot of the entire grid, taken in
            // addRecord.
            override fun onChangedList(changedChildList: MutableList<GridPathView.ChildRectF>) {
                addRecord()
            }

            // Per-cell update while drawing or erasing. A selected cell is sent with its RGB, and
            // a cleared one with 0, 0, 0 at the same column and row.
            override fun onSelectChange(changeRect: GridPathView.ChildRectF) {
                val r = Color.red(changeRect.rectColor)
                val g = Color.green(changeRect.rectColor)
                val b = Color.blue(changeRect.rectColor)
                if (changeRect.select) {
                    CommandUtil.drawPixel(
                        r,
                        g,
                        b,
                        changeRect.indexX,
                        changeRect.indexY
                    )
                } else {
                    //清空
                    CommandUtil.drawPixel(
                        0,
                        0,
                        0,
                        changeRect.indexX,
                        changeRect.indexY
                    )
                }
            }

            // Mirrors the grid's selected cells into the current frame as copies, like the bucket
            // path, but adds no undo snapshot itself.
            override fun onSelected(selectChildList: MutableList<GridPathView.ChildRectF>) {
                val bean = mFrameAdapter.data[mCurrentSelectPosition.value!!]
                bean.data.clear()
                for (rect in selectChildList) {
                    bean.data.add(
                        GridPathView.ChildRectF().also {
                            it.select = rect.select
                            it.indexX = rect.indexX
                            it.indexY = rect.indexY
                            it.updateThisTime = rect.updateThisTime
                            it.rectColor = rect.rectColor
                        }
                    )
                }
                mFrameAdapter.notifyItemChanged(mCurrentSelectPosition.value!!)
            }
        })

        //单帧图，清空处理
        mBinding.ivClear.clickNoRepeat {
            // Clear empties the grid and calls CommandUtil.diyBoardClean. This handler writes
            // nothing into the frame's data or history.
            mBinding.gridPathView.clearAllSelect()
            mBinding.gridPathView.invalidate()
            CommandUtil.diyBoardClean()
        }

        //编辑模式选择
        mBinding.rgOptions.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // Each radio button maps to one GridPathView drawing mode; any other id is
                // ignored.
                R.id.rb_eraser -> {
                    mBinding.gridPathView.setDrawingMode(GridPathView.DrawingMode.ERASER)
                }

                R.id.rb_bucket -> {
                    mBinding.gridPathView.setDrawingMode(GridPathView.DrawingMode.BUCKET)
                }

                R.id.rb_pen -> {
                    mBinding.gridPathView.setDrawingMode(GridPathView.DrawingMode.DRAWING)
                }

                R.id.rb_scale_move -> {
                    mBinding.gridPathView.setDrawingMode(GridPathView.DrawingMode.SCALE_MOVE)
                }
            }
        }

        //自定义颜色点击
        mBinding.rvCustomColor.addColorCallback { color ->
            mBinding.gridPathView.selectColor = color
        }

        //选择图片
        mBinding.ivChooseImg.clickNoRepeat {
            // 启动选择图片
            pickImage.launch(
                PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly)
            )

        }

        //新增帧图片
        mFrameListFooterView.clickNoRepeat {
            // Adding stops at 30 frames with a toast.
            if (mFrameAdapter.data.size >= MAX_FRAME_NUM) {
                ToastUtils.show(R.string.max_frame_num_tip)
                return@clickNoRepeat
            }
            //取消其他Item的选中状态
            for (index in 0 until mFrameAdapter.data.size) {
                // Only the first selected frame is cleared, because at most one frame is expected
                // to carry select = true.
                val curtainsDiyBean = mFrameAdapter.data[index]
                if (curtainsDiyBean.select) {
                    curtainsDiyBean.select = false
                    mFrameAdapter.notifyItemChanged(index)
                    break
                }
            }
            // The new frame is created with select = true, so after the loop above it is the only
            // highlighted item.
            val newFrameBean = initNewFrame()
            mFrameAdapter.data.add(
                newFrameBean
            )
            mFrameAdapter.notifyDataSetChanged()
            // The position must point at the new frame before onItemSelectChange and
            // initCurrentFrameRecord run, because both read the frame through
            // mCurrentSelectPosition. The new frame's empty data becomes its base snapshot.
            mCurrentSelectPosition.value = mFrameAdapter.data.size - 1
            onItemSelectChange(newFrameBean)
            // The scroll places the new frame one footer width from the list's start edge.
            initCurrentFrameRecord()
            //滚动到最后
            (mBinding.rvFrame.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                mCurrentSelectPosition.value!!,
                mFrameListFooterView.width
            )
        }
        //Item点击切换
        mFrameAdapter.setOnItemClickListener { adapter, view, position ->
            resetListSelectState()
            // Clears the old highlight, then highlights the tapped item, loads it into the grid
            // and attaches its history. The steps run in this order for the same reason as when a
            // frame is added.
            mCurrentSelectPosition.value = position
            mFrameAdapter.data[position].select = true
            mFrameAdapter.notifyItemChanged(mCurrentSelectPosition.value!!)
            onItemSelectChange(mFrameAdapter.data[position])
            initCurrentFrameRecord()
        }

        //播放效果
        mBinding.ivPlay.clickNoRepeat {
            // Opens the speed dialog with all frames, the grid size and the current interval. Its
            // result updates mAnimDuration, which the dialog receives the next time it opens.
            AnimSpeedSetDialog().show(
                supportFragmentManager,
                mFrameAdapter.data,
                mBinding.gridPathView.column,
                mBinding.gridPathView.row,
                mAnimDuration
            ) { data ->
                // Only positive durations are kept. Zero or a negative value leaves the previous
                // interval unchanged.
                if (data > 0) {
                    mAnimDuration = data
                }
            }
        }
        //帧图长按
        mFrameAdapter.setOnItemLongClickListener(object : OnItemLongClickListener {
            // A long press opens the frame menu for that position, and returning true marks the
            // long press as handled.
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
                AnimFrameMenuDialog().show(
                    supportFragmentManager,
                    object : AnimFrameMenuDialog.Callback {
                        override fun frameMenuAction(action: Int) {
                            when (action) {
                                // Copy keeps a single frame in CropBmpUtil.copyFrames and clears
                                // any earlier entry first. The stored bean is the frame itself;
                                // its pixels are only copied at paste time.
                                AnimFrameMenuDialog.ACTION_COPY -> {
                                    //复制,剪切板同一时刻只有一项有效
                                    CropBmpUtil.clearCopyFrames()

                                    CropBmpUtil.copyFrames.add(mFrameAdapter.data[position])
                                    ToastUtils.show(R.string.tv_only_one_frame)
                                }

                                AnimFrameMenuDialog.ACTION_PASTE -> {
                                    //粘贴
                                    if (CropBmpUtil.copyFrames.isNotEmpty() && mFrameAdapter.data.size <= 29) {
                                        // Paste needs a non-empty clipboard and at most 29 frames,
                                        // which leaves room for one more. Each clipboard frame is
                                        // deep-copied and inserted right after the pressed frame,
                                        // or appended when the pressed frame is last, and becomes
                                        // the current position.
                                        for (frame in CropBmpUtil.copyFrames) {
                                            //深拷贝
                                            val newBean = deepCopy(frame)
                                            //粘贴到下一帧
                                            if (position < mFrameAdapter.data.size - 1) {
                                                mFrameAdapter.data.add(position + 1, newBean)
                                                //新增帧图
                                                mCurrentSelectPosition.value = position + 1
                                            } else {
                                                //直接追加到最后一位
                                                mFrameAdapter.data.add(
                                                    newBean
                                                )
                                                //新增帧图，重新覆盖当前选中的item
                                                mCurrentSelectPosition.value = mFrameAdapter.data.size - 1
                                            }
                                            // History is attached for each pasted frame, so the
                                            // new copy gets empty undo and redo lists and its
                                            // present pixels as its base snapshot.
                                            initCurrentFrameRecord()
                                        }
                                        // The grid then shows the last inserted frame, and the
                                        // clipboard is emptied so that a copy can be pasted only
                                        // once.
                                        onItemSelectChange(mFrameAdapter.data[mCurrentSelectPosition.value!!])
                                        mFrameAdapter.notifyDataSetChanged()
                                        ToastUtils.show(R.string.text_already_paste)
                                        //清空粘贴效果
                                        CropBmpUtil.clearCopyFrames()
                                    } else {
                                        ToastUtils.show(R.string.tv_nothing_paste)
                                    }
                                }

                                // Delete refuses to remove the only frame, which keeps a frame for
                                // mCurrentSelectPosition to point at.
                                AnimFrameMenuDialog.ACTION_DELETE -> {
                                    if (mFrameAdapter.data.size == 1) {
                                        ToastUtils.show(R.string.min_anim_frame_tip)
                                        return
                                    }
                                    //移除单帧图操作记录
                                    mRecordMap.remove(mFrameAdapter.data[position].hashCode())
                                    mRestoreMap.remove(mFrameAdapter.data[position].hashCode())
                                    //删除
                                    mFrameAdapter.removeAt(position)
                                    // The removed frame's undo and redo lists were dropped above
                                    // by its hashCode. Afterwards the last remaining frame becomes
                                    // selected and is loaded, whichever position was deleted.
                                    resetListSelectState()
                                    //重新选中剩下的最后一项
                                    mFrameAdapter.data[mFrameAdapter.data.size - 1].select = true
                                    mFrameAdapter.notifyDataSetChanged()
                                    mCurrentSelectPosition.value = mFrameAdapter.data.size - 1
                                    onItemSelectChange(mFrameAdapter.data[mCurrentSelectPosition.value!!])
                                    initCurrentFrameRecord()
                                }

                                // Duplicate inserts a deep copy right after the pressed frame
                                // without touching the clipboard, subject to the 30-frame cap.
                                AnimFrameMenuDialog.ACTION_COPY_AND_PASTE -> {
                                    if (mFrameAdapter.data.size >= MAX_FRAME_NUM) {
                                        ToastUtils.show(R.string.max_frame_num_tip)
                                        return
                                    }
                                    //创建
                                    //深拷贝
                                    val newBean = deepCopy(mFrameAdapter.data[position])
                                    //粘贴到下一帧
                                    if (position < mFrameAdapter.data.size - 1) {
                                        mFrameAdapter.data.add(position + 1, newBean)
                                        //启用复制
                                        mCurrentSelectPosition.value = position + 1
                                    } else {
                                        //直接追加到最后一位
                                        mFrameAdapter.data.add(
                                            newBean
                                        )
                                        //重新覆盖当前选中的item
                                        mCurrentSelectPosition.value = mFrameAdapter.data.size - 1
                                    }
                                    // Here history is attached before onItemSelectChange, the
                                    // reverse of the add-frame path; both calls read the same
                                    // position.
                                    initCurrentFrameRecord()
                                    onItemSelectChange(mFrameAdapter.data[mCurrentSelectPosition.value!!])
                                    mFrameAdapter.notifyDataSetChanged()
                                    ToastUtils.show(R.string.text_already_paste)
                                }
                            }
                        }

                        //复制帧图及其像素数据
                        private fun deepCopy(frame: CurtainsDiyBean) = CurtainsDiyBean().also { bean ->
                            bean.wSize = frame.wSize
                            bean.hSize = frame.hSize
                            bean.select = false
                            // The copy gets the source's sizes and a new ChildRectF per cell, so
                            // edits to either frame never reach the other. It starts unselected.
                            bean.data = mutableListOf<GridPathView.ChildRectF>().apply {
                                for (rect in frame.data) {
                                    add(
                                        GridPathView.ChildRectF().also {
                                            it.select = rect.select
                                            it.indexX = rect.indexX
                                            it.indexY = rect.indexY
                                            it.updateThisTime = rect.updateThisTime
                                            it.rectColor = rect.rectColor
                                        }
                                    )
                                }
                            }
                        }
                    },
                    CurtainsDiyFrameMenuListener(this@CurtainsDiyAnimActivity, position)
                )
                return true
            }
        })


        //观测撤销记录
        mCurrentFrameRecordList.observe(this@CurtainsDiyAnimActivity) {
            // Undo is enabled only while the current frame's snapshot list exists and is
            // non-empty.
            mCurrentFrameRecordList.value?.let {
                mBinding.ivRevoke.isEnabled = it.isNotEmpty()
            } ?: kotlin.run {
                mBinding.ivRevoke.isEnabled = false
            }
        }
        //观测还原记录
        mCurrentFrameRestoreList.observe(this@CurtainsDiyAnimActivity) {
            // Redo follows the same rule for the redo list.
            mCurrentFrameRestoreList.value?.let {
                mBinding.ivRestore.isEnabled = it.isNotEmpty()
            } ?: kotlin.run {
                mBinding.ivRestore.isEnabled = false
            }
        }

        mBinding.ivRevoke.clickNoRepeat {
            revoke()
        }
        mBinding.ivRestore.clickNoRepeat {
            restore()
        }
    }

    /**
     * Draw the diy picture on the device
     */
    private fun drawEditPic() {
        // Sends the grid's current rectList with the selected frame's own wSize and hSize, not the
        // grid's column and row.
        CommandUtil.drawEditDiyPic(
            mFrameAdapter.data[mCurrentSelectPosition.value!!].wSize,
            mFrameAdapter.data[mCurrentSelectPosition.value!!].hSize,
            mBinding.gridPathView.rectList
        )
    }

    /**
     * 加载当前帧图的记录，没有则初始化空记录，主要用于切换帧图
     */
    fun initCurrentFrameRecord() {
        // Attaches the selected frame's history, keyed by the bean's hashCode. On the first visit
        // it puts empty undo and redo lists into the maps and stores the frame's present pixels in
        // mBaseMap as the state undo falls back to. It also sets both LiveData values to null,
        // which disables both buttons. addRecord later replaces a null undo value with a new list
        // registered in mRecordMap.
        val record = mRecordMap[mFrameAdapter.data[mCurrentSelectPosition.value!!].hashCode()]
        record?.let {
            mCurrentFrameRecordList.value = it
        } ?: kotlin.run {
            mRecordMap[mFrameAdapter.data[mCurrentSelectPosition.value!!].hashCode()] = mutableListOf()
            mBaseMap[mFrameAdapter.data[mCurrentSelectPosition.value!!].hashCode()] =
                mFrameAdapter.data[mCurrentSelectPosition.value!!].data.toList()
            mCurrentFrameRecordList.value = null
        }
        //记录还原记录
        val restore = mRestoreMap[mFrameAdapter.data[mCurrentSelectPosition.value!!].hashCode()]
        restore?.let {
            mCurrentFrameRestoreList.value = it
        } ?: kotlin.run {
            mRestoreMap[mFrameAdapter.data[mCurrentSelectPosition.value!!].hashCode()] = mutableListOf()
            mCurrentFrameRestoreList.value = null
        }
    }

    /**
     * The editdiy extra decides whether an existing animation is edited or a new one is started.
     */
    private fun initData() {
        mEditDbId = intent.getLongExtra("editdiy", 0L)
        if (mEditDbId > 0) {
            // When the database has no row for the id, nothing is loaded and the frame list stays
            // empty.
            DBManager.get().queryCurtainsDiyAnimBean(mEditDbId)?.let {
                mEditBean = it
                //加载编辑数据
                lifecycleScope.launch {
                    // Frames are filled by CurtainsDiyFrameLoader in a coroutine tied to the
                    // activity's lifecycle.
                    CurtainsDiyFrameLoader(it, this@CurtainsDiyAnimActivity).load()
                }
            }
        } else {
            //获取diy默认数据
            val newFrameBean = initNewFrame()
            // A new animation starts with one empty, selected frame at position 0. It is loaded
            // into the grid before its history is attached.
            mFrameAdapter.addData(
                newFrameBean
            )

            mFrameAdapter.notifyDataSetChanged()
            mCurrentSelectPosition.value = 0
            onItemSelectChange(newFrameBean)
            initCurrentFrameRecord()
        }

    }

    /**
     * New frames are writeChunkSize wide and 20 high, matching the bitmap scaling in onEvent. They
     * start selected and with no pixels.
     */
    internal fun initNewFrame() = CurtainsDiyBean().also {
        it.wSize = DeviceSessionManager.instance.writeChunkSize
        it.hSize = 20
        it.select = true
        it.data = mutableListOf()
    }

    /**
     * Leaving asks for confirmation. Only the confirm action finishes the screen; the other action
     * does nothing.
     */
    private fun showBackTip() {
        val tipContent = getString(R.string.back_diy_tip)
        DialogUtils.showConfirmDialog(
            this@CurtainsDiyAnimActivity,
            tipContent,
            {},
        ) {
            finish()
        }
    }

    /**
     * Confirm runs CurtainsDiyAnimSaver on Dispatchers.IO while a loading view is shown. join
     * keeps the UI coroutine waiting until the save ends, so the done event and finish only happen
     * afterwards.
     */
    override fun rightClick() {
        //保存在Activity退出阻塞
        if (mFrameAdapter.data.isNotEmpty()) {
            lifecycleScope.launch {
                showLoading()
                val job = launch(Dispatchers.IO) {
                    CurtainsDiyAnimSaver(this@CurtainsDiyAnimActivity).save()
                }
                job.join()
                dismissLoading()
                // Posts EVENT_CURTAINS_DIY_DONE on the default EventBus after saving.
                EventBus.getDefault().post(BlueMessage("EVENT_CURTAINS_DIY_DONE"))
                finish()
            }
        } else { //不保存，直接退出
            // An empty frame list finishes without saving or posting anything.
            finish()
        }
    }

    override fun leftClick() {
        showBackTip()
    }

    /**
     * The super call is left out so that a back press goes through the same confirmation as the
     * title's back button instead of closing at once.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        showBackTip()
    }

    /**
     * The order matters: initView inflates the footer that addListener uses, and initData loads
     * the first frame once the listeners exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        addListener()
        initData()
        // The guide is posted so that the frame list has laid out its first item, which
        // showFrameGuide looks up.
        mBinding.rvFrame.post {
            showGuide()
        }
    }

    /**
     * Feeds bitmaps into the grid. EVENT_CROP_IMG overwrites the selected frame with one bitmap,
     * and EVENT_SELECT_GIF_FRAME appends one frame for each bitmap in CropBmpUtil.selectGifFrames.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        //画板的列数
        val deviceLedNum = DeviceSessionManager.instance.writeChunkSize
        when (blueMessage.type) {
            "EVENT_CROP_IMG" -> {
                (blueMessage.value as Bitmap?)?.let {
                    // Scaling to writeChunkSize by 20 gives one bitmap pixel per grid cell; the
                    // filter flag smooths the downscale.
                    val newBitmap = Bitmap.createScaledBitmap(
                        it,  // 原始的Bitmap
                        deviceLedNum,           // 新的宽度
                        20,          // 新的高度
                        true         // 是否进行过滤以优化缩放质量
                    )
                    // The result replaces the current frame's pixels and adds an undo snapshot.
                    // The board is then redrawn in a single drawEditPic call.
                    getBmpPixels(newBitmap)
                    //点击完成进行图片的绘制
                    drawEditPic()
                }
            }

            "EVENT_SELECT_GIF_FRAME" -> {
                //GIF选择的图片帧
                if (CropBmpUtil.selectGifFrames.isNotEmpty()) {
                    // For each GIF bitmap a new frame is appended and made current, and its
                    // history is attached before getBmpPixels runs. getBmpPixels always writes
                    // into the frame at mCurrentSelectPosition.
                    CropBmpUtil.selectGifFrames.forEach { bitmap ->
                        val newFrameBean = initNewFrame()
                        mFrameAdapter.data.add(
                            newFrameBean
                        )
                        mFrameAdapter.notifyDataSetChanged()
                        mCurrentSelectPosition.value = mFrameAdapter.data.size - 1
                        initCurrentFrameRecord()
                        val newBitmap = Bitmap.createScaledBitmap(
                            bitmap,  // 原始的Bitmap
                            deviceLedNum,           // 新的宽度
                            20,          // 新的高度
                            true         // 是否进行过滤以优化缩放质量
                        )
                        getBmpPixels(newBitmap)
                    }
                    // Afterwards only the last appended frame keeps select = true, and every
                    // thumbnail is refreshed.
                    for (i in 0 until mFrameAdapter.data.size) {
                        mFrameAdapter.data[i].select = i == mCurrentSelectPosition.value!!
                        mFrameAdapter.notifyItemChanged(i)
                    }
                    //绘制当前选中的帧
                    drawEditPic()
                }
            }
        }
    }

    /**
     * 获取Bitmap的像素
     *
     * 在位图的像素信息中，每个像素都由一个32位的整数表示，其中包含了该像素的颜色信息和透明度信息。
     *
     * 32位整数的具体布局如下：
     *
     * 最高8位（24-31位）：透明度（Alpha）信息，表示该像素的透明度程度。
     * 接下来的8位（16-23位）：红色（Red）通道的颜色信息。
     * 接下来的8位（8-15位）：绿色（Green）通道的颜色信息。
     * 最低8位（0-7位）：蓝色（Blue）通道的颜色信息。
     * 因此，每个像素的32位整数的布局可以用十六进制表示为 0xAARRGGBB，其中 AA 表示透明度，RR 表示红色值，GG 表示绿色值，BB 表示蓝色值。
     */
    private fun getBmpPixels(croppedBitmap: Bitmap) {
        // 获取图片的宽度和高度
        val width = croppedBitmap.width
        val height = croppedBitmap.height

        // 创建一个用于存储像素值的数组
        val pixels = IntArray(width * height)

        // 获取图片的像素数据
        croppedBitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        // Overwrites the selected frame. Pixels arrive in row-major order, so index = y * width +
        // x; with a width of 16, cell (3, 2) reads pixels[35].
        mFrameAdapter.data[mCurrentSelectPosition.value!!].data.clear()
        // 遍历像素数据x轴，y轴
        var index = 0
        // A fully transparent pixel (Color.TRANSPARENT) becomes an unselected cell. Any other
        // value becomes a selected cell carrying that ARGB colour, both in the frame data and in
        // the grid.
        for (y in 0..<height) {
            for (x in 0..<width) {
                // 获取每个像素的颜色值
                val pixel = pixels[index++]
                //存入展示使用的像素点
                mFrameAdapter.data[mCurrentSelectPosition.value!!].data.add(
                    GridPathView.ChildRectF(
                        pixel != Color.TRANSPARENT,
                        //本次操作不记录
                        false,
                        x,
                        y,
                        pixel
                    )
                )
                //更新展示的像素点
                mBinding.gridPathView.updateSelectItem(x, y, pixel != Color.TRANSPARENT, pixel, false)
            }
        }
        // One invalidate after the loop repaints the grid. The frame thumbnail is then refreshed,
        // and the whole image becomes one undo snapshot.
        mBinding.gridPathView.invalidate()
        mFrameAdapter.notifyItemChanged(mCurrentSelectPosition.value!!)
        //新增一个记录
        addRecord()
    }

    /**
     * 重置帧列表的选中状态
     */
    fun resetListSelectState() {
        // Clears only the first selected item and stops, which relies on at most one frame being
        // selected.
        for (i in 0 until mFrameAdapter.data.size) {
            if (!mFrameAdapter.data[i].select) {
                continue
            }
            mFrameAdapter.data[i].select = false
            mFrameAdapter.notifyItemChanged(i)
            break
        }
    }

    /**
     * 帧列表点击切换切换后，刷新
     */
    fun onItemSelectChange(curtainsDiyBean: CurtainsDiyBean) {
        //并清空未保存的选中
        val tmp = mutableListOf<GridPathView.ChildRectF>()
        //尝试获取最新的操作记录
        val it = mRecordMap[curtainsDiyBean.hashCode()]
        // The latest undo snapshot takes precedence over the bean's data, so a revisited frame
        // shows its last edit. Without history, the bean's own pixels are used.
        if (it.isNullOrEmpty()) {
            //采用原来的数据
            tmp.addAll(curtainsDiyBean.data)
        } else {
            //采用最新的操作记录
            tmp.addAll(it[it.size - 1])
        }
        mBinding.gridPathView.clearAllSelect(false)
        CommandUtil.diyBoardClean()
        // Callers pass the current frame, so the cells are gathered into tmp first; otherwise they
        // would be lost when this same list is cleared.
        mFrameAdapter.data[mCurrentSelectPosition.value!!].data.clear()
        // The same ChildRectF objects are put back into the frame and pushed to the grid. After
        // the diyBoardClean above, the whole board is then sent through
        // CommandUtil.drawEditDiyPic.
        for (rect in tmp) {
            //本次单帧保存
            mFrameAdapter.data[mCurrentSelectPosition.value!!].data.add(rect)
            mBinding.gridPathView.updateSelectItem(
                rect.indexX,
                rect.indexY,
                rect.select,
                rect.rectColor,
                false
            )
        }
        //刷新单帧适配器的数据
        mFrameAdapter.notifyItemChanged(mCurrentSelectPosition.value!!)
        mBinding.gridPathView.invalidate()
        //绘制本地最新的画板数据
        CommandUtil.drawEditDiyPic(
            mFrameAdapter.data[mCurrentSelectPosition.value!!].wSize,
            mFrameAdapter.data[mCurrentSelectPosition.value!!].hSize,
            mBinding.gridPathView.rectList
        )
    }

    /**
     * 保存操作记录
     */
    private fun addRecord() {
        //每当产生一个新的记录时，清空还原记录
        val restore = mCurrentFrameRestoreList.value
        // Any new edit discards redo. The old list is cleared in place because mRestoreMap holds
        // that same object for this frame, so its map entry empties too.
        restore?.clear()
        mCurrentFrameRestoreList.value = mutableListOf()
        // Each snapshot is a full copy of every cell in gridPathView.rectList, flattened one row
        // list after another, so later grid changes do not alter stored history.
        mCurrentFrameRecordList.value.let {
            if (it == null) {
                // A null value means the frame has no snapshot yet. A new list holding this first
                // snapshot is created and registered in mRecordMap under the frame's hashCode.
                mCurrentFrameRecordList.value = mutableListOf(
                    mutableListOf<GridPathView.ChildRectF>().apply {
                        mBinding.gridPathView.rectList.forEach { list ->
                            for (rect in list) {
                                add(
                                    GridPathView.ChildRectF().also {
                                        it.select = rect.select
                                        it.indexX = rect.indexX
                                        it.indexY = rect.indexY
                                        it.updateThisTime = rect.updateThisTime
                                        it.rectColor = rect.rectColor
                                    }
                                )
                            }
                        }
                    }
                )

                mRecordMap[mFrameAdapter.data[mCurrentSelectPosition.value!!].hashCode()] = mCurrentFrameRecordList.value!!
            } else {
                // Otherwise the snapshot is appended and the LiveData is reassigned, so its
                // observer refreshes the undo button.
                it.add(
                    mutableListOf<GridPathView.ChildRectF>().apply {
                        mBinding.gridPathView.rectList.forEach { rectItems ->
                            for (rect in rectItems) {
                                add(
                                    GridPathView.ChildRectF().also { new ->
                                        new.select = rect.select
                                        new.indexX = rect.indexX
                                        new.indexY = rect.indexY
                                        new.updateThisTime = rect.updateThisTime
                                        new.rectColor = rect.rectColor
                                    }
                                )
                            }
                        }
                    }
                )
                mCurrentFrameRecordList.value = it
                mRecordMap[mFrameAdapter.data[mCurrentSelectPosition.value!!].hashCode()] = mCurrentFrameRecordList.value!!
            }
        }
    }

    /**
     * 保存还原记录
     */
    private fun addRestore(record: MutableList<GridPathView.ChildRectF>) {
        // Pushes a copied snapshot onto the redo stack. When no list is attached, it creates one
        // and registers it in mRestoreMap, the same way addRecord does for undo.
        mCurrentFrameRestoreList.value.let {
            if (it == null) {
                mCurrentFrameRestoreList.value = mutableListOf(
                    mutableListOf<GridPathView.ChildRectF>().apply {
                        for (rect in record) {
                            add(
                                GridPathView.ChildRectF().also {
                                    it.select = rect.select
                                    it.indexX = rect.indexX
                                    it.indexY = rect.indexY
                                    it.updateThisTime = rect.updateThisTime
                                    it.rectColor = rect.rectColor
                                }
                            )
                        }
                    }
                )

                mRestoreMap[mFrameAdapter.data[mCurrentSelectPosition.value!!].hashCode()] = mCurrentFrameRestoreList.value!!
            } else {
                it.add(
                    mutableListOf<GridPathView.ChildRectF>().apply {
                        for (rect in record) {
                            add(
                                GridPathView.ChildRectF().also {
                                    it.select = rect.select
                                    it.indexX = rect.indexX
                                    it.indexY = rect.indexY
                                    it.updateThisTime = rect.updateThisTime
                                    it.rectColor = rect.rectColor
                                }
                            )
                        }
                    }
                )
                mCurrentFrameRestoreList.value = it
                mRestoreMap[mFrameAdapter.data[mCurrentSelectPosition.value!!].hashCode()] = mCurrentFrameRestoreList.value!!
            }
        }
    }

    /**
     * 保存操作对象到指定格式的列表中
     *
     * @return 每帧的像素列表，每个像素为(indexX, indexY, rectColor, select(0 or 1))
     */
    fun saveRect(data: List<List<GridPathView.ChildRectF>>): List<List<List<Int>>> {
        // Flattens each frame into lists of four integers: column, row, ARGB colour, and 1 or 0
        // for selected. A selected cell at column 3, row 5 gives [3, 5, colour, 1]; an empty frame
        // gives an empty list.
        val dataList = arrayListOf<List<List<Int>>>()
        (data).forEach {
            val tmp = arrayListOf<List<Int>>()
            (it).forEach { rect ->
                //列表的列(横坐标),列表的行(纵坐标),颜色值,灯带是否亮着
                tmp.add(
                    mutableListOf<Int>().apply {
                        add(rect.indexX) //列表的列
                        add(rect.indexY) //列表的行
                        add(rect.rectColor) //颜色
                        add(if (rect.select) 1 else 0)
                    })
            }
            dataList.add(tmp)
        }
        return dataList
    }

    /**
     * 撤销
     */
    private fun revoke() {
        //获取操作记录
        mCurrentFrameRecordList.value?.let {
            //撤销上一步，并将单帧图的数据更新
            val removeTmp = it.removeLastOrNull()
            // Undo pops the newest snapshot and moves it to the redo stack. With edits A then B,
            // the stack [A, B] becomes [A] with redo [B], and the grid shows A. Nothing happens
            // while the frame has no undo list.
            removeTmp?.let { removedRect ->
                mCurrentFrameRecordList.value = it
                mRecordMap[mFrameAdapter.data[mCurrentSelectPosition.value!!].hashCode()] = mCurrentFrameRecordList.value!!
                //撤销记录，将当前撤销的记录，保存到还原记录中
                addRestore(removedRect)
            }

            //显示的为当前记录的最新一步的数据
            if (it.isNotEmpty()) {
                // When snapshots remain, the new top is drawn and also becomes the frame's data;
                // those objects are shared with the history, not copied.
                mBinding.gridPathView.clearAllSelect(false)
                val tmp = it[it.size - 1]
                for (rect in tmp) {
                    mBinding.gridPathView.updateSelectItem(rect.indexX, rect.indexY, rect.select, rect.rectColor, false)
                }
                //更新撤销后的单帧图数据
                mFrameAdapter.data[mCurrentSelectPosition.value!!].data.clear()
                mFrameAdapter.data[mCurrentSelectPosition.value!!].data.addAll(tmp)
                mFrameAdapter.notifyItemChanged(mCurrentSelectPosition.value!!)
                mBinding.gridPathView.invalidate()
                //绘制显示前一步的数据
                CommandUtil.drawEditDiyPic(
                    mBinding.gridPathView.column,
                    mBinding.gridPathView.row,
                    mBinding.gridPathView.rectList
                )
            } else {
                // An emptied stack falls back to the base snapshot from the frame's first visit;
                // for example, undoing A from [A] leaves [] and redo [B, A]. The board is always
                // cleaned but redrawn only if that base has cells.
                mBinding.gridPathView.clearAllSelect(false)
                val base = mBaseMap[mFrameAdapter.data[mCurrentSelectPosition.value!!].hashCode()].orEmpty()
                for (rect in base) {
                    mBinding.gridPathView.updateSelectItem(rect.indexX, rect.indexY, rect.select, rect.rectColor, false)
                }
                mBinding.gridPathView.invalidate()
                CommandUtil.diyBoardClean()
                mFrameAdapter.data[mCurrentSelectPosition.value!!].data.clear()
                mFrameAdapter.data[mCurrentSelectPosition.value!!].data.addAll(base)
                mFrameAdapter.notifyItemChanged(mCurrentSelectPosition.value!!)
                if (base.isNotEmpty()) {
                    CommandUtil.drawEditDiyPic(
                        mBinding.gridPathView.column,
                        mBinding.gridPathView.row,
                        mBinding.gridPathView.rectList
                    )
                }
            }
        }
    }

    /**
     * 还原
     */
    private fun restore() {
        //获取还原记录
        mCurrentFrameRestoreList.value?.let {
            // Redo pops the newest redo snapshot and pushes it back onto the undo stack. From []
            // with redo [B, A], one redo gives undo [A] and redo [B].
            val removeTmp = it.removeLastOrNull()
            removeTmp?.let { removedRect ->
                mCurrentFrameRestoreList.value = it
                mRestoreMap[mFrameAdapter.data[mCurrentSelectPosition.value!!].hashCode()] = mCurrentFrameRestoreList.value!!
                //将还原的记录重新保存到操作记录中
                mCurrentFrameRecordList.value?.let { memoryList ->
                    memoryList.add(removedRect)
                    mCurrentFrameRecordList.value = memoryList
                    //保存到记录中
                    mRecordMap[mFrameAdapter.data[mCurrentSelectPosition.value!!].hashCode()] = mCurrentFrameRecordList.value!!
                    // The grid is rebuilt from the popped snapshot, which also becomes the frame's
                    // data before the board is redrawn.
                    mBinding.gridPathView.clearAllSelect(false)
                    for (rect in removeTmp) {
                        //更新点击区域
                        mBinding.gridPathView.updateSelectItem(rect.indexX, rect.indexY, rect.select, rect.rectColor, false)
                    }
                    mBinding.gridPathView.invalidate()
                    mFrameAdapter.data[mCurrentSelectPosition.value!!].data.clear()
                    mFrameAdapter.data[mCurrentSelectPosition.value!!].data.addAll(removeTmp)
                    mFrameAdapter.notifyItemChanged(mCurrentSelectPosition.value!!)
                    //绘制还原后的数据
                    CommandUtil.drawEditDiyPic(
                        mBinding.gridPathView.column,
                        mBinding.gridPathView.row,
                        mBinding.gridPathView.rectList
                    )
                }
            }
        }
    }

    /**
     * Each guide runs once, because the flags are written before anything is shown. A first visit
     * runs both steps, the frame list and then the scale button; if only the frame flag is still
     * set, the single frame guide is shown.
     */
    private fun showGuide() {
        //获取是否第一次进入DIY底述界面
        if (SharedPrefs.getBooleanValueOr("SP_FIRST_GUIDE_MOVE_SCALE", true)) {
            SharedPrefs.setBooleanValue("SP_FIRST_GUIDE_FRAME", false)
            SharedPrefs.setBooleanValue("SP_FIRST_GUIDE_MOVE_SCALE", false)
            //第一次进入，显示引导界面
            GuideController.GuideSequenceBuilder()
                .addStep(GUIDE_STEP_1, showFrameGuide())
                .addStep(GUIDE_STEP_2, showFirstGuide())
                .setGuideListener(CurtainsDiyGuideListener())
                .build()
                .start(guideDoneCallback())
        } else {
            if (SharedPrefs.getBooleanValueOr("SP_FIRST_GUIDE_FRAME", true)) {
                SharedPrefs.setBooleanValue("SP_FIRST_GUIDE_FRAME", false)
                showFrameGuideOnly()
            }
        }

    }

    /**
     * Highlights the scale-and-move option with the scale guide layout over an 80 percent black
     * mask.
     */
    private fun showFirstGuide(): GuideBuilder {
        val guideBuilder = GuideBuilder(this).setTopView(mBinding.rbScaleMove)
            .setMaskColor(getResColor(R.color.color_000000_alpha_80))
            .setLayout(R.layout.layout_guide_scale)
        return guideBuilder
    }

    /**
     * Highlights the first frame item. The !! requires position 0 to have a view when this runs.
     */
    private fun showFrameGuide(): GuideBuilder {
        val recyclerView = mBinding.rvFrame
        //用于绘制view的边界大小
        val view = ViewGetter.getFromRecyclerView(recyclerView, 0)
        val guideBuilder = GuideBuilder(this).setTopView(view!!)
            .setMaskColor(getResColor(R.color.color_000000_alpha_80))
            .setLayout(R.layout.layout_guide_frame)
        return guideBuilder
    }

    /**
     * Standalone frame guide with its own layout, closed by the tv_i_know button.
     */
    private fun showFrameGuideOnly() {
        val recyclerView = mBinding.rvFrame
        //用于绘制view的边界大小
        val view = ViewGetter.getFromRecyclerView(recyclerView, 0)
        GuideBuilder(this).setTopView(view!!)
            .setMaskColor(getResColor(R.color.color_000000_alpha_80))
            .setLayout(R.layout.layout_guide_frame2)
            .setClick(R.id.tv_i_know, iKnowCallback())
            .show()
    }

    private fun guideDoneCallback() = object : GuideController.OnFinishCallback {
        override fun onAllFinished() {

        }

    }

    /**
     * Hides the guide when the registered view is clicked.
     */
    private fun iKnowCallback() = object : GuideBuilder.OnClickCallback {
        override fun onClickCallback(view: View?, controller: GuideController) {
            controller.hide()
        }

    }

}
