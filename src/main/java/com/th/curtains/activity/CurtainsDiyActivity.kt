/*
 * Runs a pixel-drawing screen where the user paints cells on a GridPathView and sees them mirrored
 * on a second grid, `pathPreview`. Each edit is also passed to CommandUtil. Every finished change
 * stores a full copy of the board in `mRecordList` for undo; undone copies move to `mRestoreList`
 * for redo, and any new change empties that redo list. Images come in through the media picker,
 * then the crop or GIF-frame screens, and return as BlueMessage events; their pixels are turned
 * into cells. On confirm, the selected cells are saved to the database. onCreate must run initView
 * before initData so that a loaded drawing's width can override the default column count.
 */
package com.th.curtains.activity

import org.greenrobot.eventbus.EventBus

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.CurtainsDiyBean
import com.th.common.ext.clickNoRepeat
import com.th.common.storage.DBManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.CropBmpUtil
import com.th.common.utils.DialogUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.ScreenUtil
import com.th.common.utils.SharedPrefs
import com.th.common.widget.GridPathView
import com.th.curtains.R
import com.th.curtains.command.CommandUtil
import com.th.curtains.databinding.ActivityCurtainsDiyBinding
import com.th.mask.GuideBuilder
import com.xiaojinzi.component.anno.RouterAnno

import kotlinx.coroutines.launch

@RouterAnno(hostAndPath = "curtains/curtainsDiy")
class CurtainsDiyActivity : BaseBindingActivity<ActivityCurtainsDiyBinding>() {
    /**
     * Only set when an existing drawing is being edited; rightClick updates this bean in place
     * instead of inserting a new one.
     */
    private var mEditBean: CurtainsDiyBean? = null

    /**
     * Read from the "editdiy" extra. 0, the default, means a new drawing; any value above 0 is a
     * database id to load and later update.
     */
    private var mEditDbId: Long = 0
    /**
     * Undo stack. Each entry is a separate copy of every cell in gridPathView.rectList, and the
     * last entry always matches what the board currently shows.
     */
    private val mRecordList = MutableLiveData<MutableList<List<GridPathView.ChildRectF>>>()  //撤销操作列表

    /**
     * Redo stack, filled by revoke through addRestore and emptied by addRecord whenever a new
     * change is recorded.
     */
    private val mRestoreList = MutableLiveData<MutableList<List<GridPathView.ChildRectF>>>() //恢复操作列表

    /**
     * A null uri means the picker was closed without a choice, so nothing happens. The chosen
     * image is not read here; the crop or GIF screen reports back through onEvent.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            val contentType = contentResolver.getType(uri)
            // When getType returns null, the image is treated as a non-GIF and goes to the crop
            // screen.
            if (contentType != null && contentType == "image/gif") {
                RouterUtil.getInstance().routerActivity(this, "curtains/gifFrame", Bundle().apply { putParcelable("imgUri", uri) })
            } else {
                RouterUtil.getInstance().routerActivity(this, "crop/cropPage", Bundle().apply { putParcelable("imgUri", uri) })
            }
        }
    }

    override fun initViewBinding(): ActivityCurtainsDiyBinding = ActivityCurtainsDiyBinding.inflate(layoutInflater)

    private fun addListener() {
        mBinding.gridPathView.setOnSelectResultListener(object : GridPathView.OnSelectResultListener {
            override fun onSelected(selectChildList: MutableList<GridPathView.ChildRectF>) {
                // The preview is rebuilt from the grid's current selection rather than patched,
                // then redrawn once after the loop.
                mBinding.pathPreview.clearAllSelect(false)
                selectChildList.forEach {
                    mBinding.pathPreview.updateSelectItem(it.indexX, it.indexY, it.select, it.rectColor, false)
                }
                //重绘
                mBinding.pathPreview.invalidate()
            }

            // Called per cell. A selected cell sends its colour with alpha dropped, e.g.
            // 0xFF336699 gives 51, 102, 153; a deselected cell sends 0, 0, 0.
            override fun onSelectChange(changeRect: GridPathView.ChildRectF) {
                val redValue = Color.red(changeRect.rectColor)
                val greenValue = Color.green(changeRect.rectColor)
                val blueValue = Color.blue(changeRect.rectColor)
                if (changeRect.select) {
                    CommandUtil.drawPixel(redValue, greenValue, blueValue, changeRect.indexX, changeRect.indexY)
                } else {
                    CommandUtil.drawPixel(0, 0, 0, changeRect.indexX, changeRect.indexY)
                }
            }

            override fun onChangedList(changedChildList: MutableList<GridPathView.ChildRectF>) {
                // The finished change is stored by copying the whole board through addRecord, not
                // just the changed cells.
                addRecord()
            }

            override fun onBucketCallback() {
                val redValue = Color.red(mBinding.gridPathView.selectColor)
                val greenValue = Color.green(mBinding.gridPathView.selectColor)
                val blueValue = Color.blue(mBinding.gridPathView.selectColor)
                // toByte keeps the low 8 bits, so a channel of 200 is sent as -56. The area runs
                // from (0,0) to (column-1, row-1), e.g. (31,19) on a 32×20 board, so the fill
                // covers the whole board.
                CommandUtil.setBucket(redValue.toByte(), greenValue.toByte(), blueValue.toByte(), 0, 0, (mBinding.gridPathView.column - 1).toByte(), (mBinding.gridPathView.row - 1).toByte())
                addRecord()
                // After a fill, the preview is rebuilt from selectList using the fill colour for
                // every selected cell.
                mBinding.pathPreview.clearAllSelect(false)
                mBinding.gridPathView.selectList.forEach {
                    mBinding.pathPreview.updateSelectItem(it.indexX, it.indexY, true, mBinding.gridPathView.selectColor, false)
                }
                //重绘
                mBinding.pathPreview.invalidate()
            }
        })
        mBinding.ivClear.clickNoRepeat {
            // Clears both views and the device board; the undo and redo lists are left unchanged.
            mBinding.gridPathView.clearAllSelect()
            mBinding.gridPathView.invalidate()

            mBinding.pathPreview.clearAllSelect()
            mBinding.pathPreview.invalidate()
            CommandUtil.diyBoardClean()
        }

        // Maps each radio button to a GridPathView drawing mode; any other id leaves the current
        // mode unchanged.
        mBinding.rgOptions.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_eraser -> {
                    mBinding.gridPathView.drawingMode = GridPathView.DrawingMode.ERASER
                }

                R.id.rb_pen -> {
                    mBinding.gridPathView.drawingMode = GridPathView.DrawingMode.DRAWING
                }

                R.id.rb_bucket -> {
                    mBinding.gridPathView.drawingMode = GridPathView.DrawingMode.BUCKET
                }

                R.id.rb_scale_move -> {
                    mBinding.gridPathView.drawingMode = GridPathView.DrawingMode.SCALE_MOVE
                }
            }
        }
        mBinding.rvCustomColor.addColorCallback {
            // The picked colour becomes gridPathView.selectColor, which onBucketCallback reads for
            // fills.
            mBinding.gridPathView.selectColor = it
        }

        mBinding.ivChooseImg.clickNoRepeat {
            pickImage.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }

        //撤销时的数据记录
        mRecordList.observe(this) {
            // Lists are changed in place and then set back as the value, which is what re-triggers
            // this observer. A null value also disables the button.
            mRecordList.value?.run {
                //撤销按钮是否可点
                mBinding.ivRevoke.isEnabled = this.isNotEmpty()
            } ?: run {
                mBinding.ivRevoke.isEnabled = false
            }
        }
        //撤销
        mBinding.ivRevoke.clickNoRepeat {
            revoke()
        }

        //恢复时的数据记录
        mRestoreList.observe(this) {
            // Same enable rule as undo: enabled only while a redo copy exists.
            mRestoreList.value?.run {
                //恢复按钮是否可点
                mBinding.ivRestore.isEnabled = this.isNotEmpty()
            } ?: run {
                mBinding.ivRestore.isEnabled = false
            }
        }
        //恢复
        mBinding.ivRestore.clickNoRepeat {
            restore()
        }
    }

    /**
     * 记录当前画板数据到撤销列表，并清空恢复列表
     */
    private fun addRecord() {
        // A new change ends the redo branch, so the old list is emptied and replaced by a new
        // empty one before the snapshot is taken.
        mRestoreList.value?.clear()
        mRestoreList.value = mutableListOf()
        // The first call finds a null value and creates the list in the other branch; later calls
        // append to the existing list.
        mRecordList.value?.run {
            //记录被撤销数据
            val rectF = ArrayList<GridPathView.ChildRectF>()
            // Each cell is copied into a new ChildRectF, so the stored copy does not share cell
            // objects with gridPathView.
            mBinding.gridPathView.rectList.forEach {
                it.forEach { rect ->
                    GridPathView.ChildRectF().let { item ->
                        item.select = rect.select
                        item.indexX = rect.indexX
                        item.indexY = rect.indexY
                        item.updateThisTime = rect.updateThisTime
                        item.rectColor = rect.rectColor
                        rectF.add(item)
                    }
                }
            }
            this.add(rectF)
            // Assigning the same list back notifies the undo-button observer.
            mRecordList.value = this
        } ?: run {
            mRecordList.value = ArrayList<List<GridPathView.ChildRectF>>().apply {
                val rectF = ArrayList<GridPathView.ChildRectF>()
                mBinding.gridPathView.rectList.forEach {
                    it.forEach { rect ->
                        GridPathView.ChildRectF().let { item ->
                            item.select = rect.select
                            item.indexX = rect.indexX
                            item.indexY = rect.indexY
                            item.updateThisTime = rect.updateThisTime
                            item.rectColor = rect.rectColor
                            rectF.add(item)
                        }
                    }
                }
                this.add(rectF)
            }
        }
    }

    /**
     * 点击了撤销之后开始记录恢复的数据，添加到恢复列表里
     */
    private fun addRestore(record: List<GridPathView.ChildRectF>) {
        // Copies the undone entry again into new objects. Once addRecord has run, the value is an
        // empty list, so this branch is the one usually taken.
        mRestoreList.value?.run {
            //记录被撤销数据
            val rectF =
                ArrayList<GridPathView.ChildRectF>()
            for (index in record.indices) {
                rectF.add(GridPathView.ChildRectF().apply {
                    select = record[index].select
                    indexX = record[index].indexX
                    indexY = record[index].indexY
                    updateThisTime = record[index].updateThisTime
                    rectColor = record[index].rectColor
                })
            }
            this.add(rectF)
            mRestoreList.value = this
        } ?: run {
            mRestoreList.value =
                ArrayList<List<GridPathView.ChildRectF>>().apply {
                    val rectF =
                        ArrayList<GridPathView.ChildRectF>()
                    for (index in record.indices) {
                        rectF.add(GridPathView.ChildRectF().apply {
                            select = record[index].select
                            indexX = record[index].indexX
                            indexY = record[index].indexY
                            updateThisTime = record[index].updateThisTime
                            rectColor = record[index].rectColor
                        })
                    }
                    this.add(rectF)
                }
        }
    }

    //根据矩阵生成像素点颜色
    private fun getBmpPixels(bitmap: Bitmap) {
        // Takes the scaled bitmap's pixels as a w×h cell picture, e.g. 32×20 gives 640 cells.
        val w = bitmap.width
        val h = bitmap.height
        val rgbValues = IntArray(w * h) // 创建一个数组用于存储每个像素的 RGB 值
        // 获取位图中每个像素的 RGB 值，并将它们存储到数组中
        bitmap.getPixels(rgbValues, 0, w, 0, 0, w, h)
        // Only the preview is cleared; every gridPathView cell inside w×h is overwritten by the
        // loop below.
        mBinding.pathPreview.clearAllSelect(false)
        var rgbIndex = 0
        for (index in 0 until h) {
            for (indexW in 0 until w) {
                val value = rgbValues[rgbIndex]
                rgbIndex++
                mBinding.gridPathView.updateSelectItem(indexW, index, value != 0, value, false)
                mBinding.pathPreview.updateSelectItem(indexW, index, value != 0, value, false)
            }
        }
        mBinding.gridPathView.invalidate()
        mBinding.pathPreview.invalidate()
        // The whole picture is sent at once and then recorded, so an imported image can be undone
        // like a drawing step.
        CommandUtil.drawEditDiyPic(w, h, mBinding.gridPathView.rectList)
        addRecord()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // Listeners and the LiveData observers are attached before initData, so a loaded drawing's
        // first addRecord updates the undo button.
        addListener()
        initData()
        showFirstGuide()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)

        // The device write chunk size is used as the bitmap width and matches the column count set
        // in initView. The height is fixed at 20.
        val maxSize = DeviceSessionManager.getInstance().getWriteChunkSize()
        when (blueMessage.type) {
            "EVENT_CROP_IMG" -> {
                blueMessage.value?.run {
                    // The event value is cast to Bitmap and rescaled to the grid size, whatever
                    // size it arrives in.
                    val bitmap = Bitmap.createScaledBitmap(this as Bitmap, maxSize, 20, true)
                    getBmpPixels(bitmap)
                }
            }

            "EVENT_SELECT_GIF_FRAME" -> {
                // Only the first selected GIF frame is drawn.
                if (CropBmpUtil.selectGifFrames.isNotEmpty()) {
                    val bitmap = Bitmap.createScaledBitmap(CropBmpUtil.selectGifFrames[0], maxSize, 20, true)
                    getBmpPixels(bitmap)
                }
            }
        }
    }

    private fun initData() {
        mEditDbId = intent.getLongExtra("editdiy", 0)
        // A loaded drawing is recorded as the first undo entry once it has been drawn.
        if (mEditDbId > 0) {
            // The loaded width is applied to both views below; their row count is not changed
            // here.
            mEditBean = DBManager.get().queryCurtainsDiyBean(mEditDbId)
            mBinding.gridPathView.clearAllSelect(false)
            mBinding.pathPreview.clearAllSelect(false)
            mEditBean?.run {
                mBinding.gridPathView.column = wSize
                mBinding.pathPreview.column = wSize
                // The grid fill, redraw, send and first undo copy run in this lifecycle-bound
                // coroutine, after the two views have been cleared above.
                lifecycleScope.launch {
                    data?.forEach {
                        mBinding.gridPathView.updateSelectItem(it.indexX, it.indexY, it.select, it.rectColor, false)
                        mBinding.pathPreview.updateSelectItem(it.indexX, it.indexY, it.select, it.rectColor, false)
                    }

                    mBinding.gridPathView.invalidate()
                    mBinding.pathPreview.invalidate()
                    //绘制
                    CommandUtil.drawEditDiyPic(wSize, hSize, mBinding.gridPathView.rectList)
                    addRecord()
                }
            }
        }
    }

    private fun initView() {
        mBinding.ivRevoke.isEnabled = false
        mBinding.ivRestore.isEnabled = false
        // Posting waits until the parent has been laid out, so getGlobalVisibleRect returns its
        // real on-screen bounds.
        mBinding.gridParent.post {
            val globalRect = Rect()
            mBinding.gridParent.getGlobalVisibleRect(globalRect)
            mBinding.gridPathView.initScreenInfo(globalRect)
        }
        // The grid's base size is the screen width less 60dp.
        mBinding.gridPathView.setGridBasicSize(ScreenUtil.getScreenWidth().toFloat() - ScreenUtil.dpToPx(60f))
        // The light-mode arguments sent depend on whether the device session reports group type
        // 1006.
        if (DeviceSessionManager.getInstance().isGroupType1006()) {
            CommandUtil.sendLightMode(0x05.toByte(), 0x03.toByte(), 0x00.toByte())
        } else {
            CommandUtil.sendLightMode(0x03.toByte(), 0x01.toByte(), 0x00.toByte())
        }
        mBinding.rvCustomColor.setFragmentManager(supportFragmentManager)
        // Default column count for a new drawing; initData replaces it with the saved width when
        // editing.
        mBinding.gridPathView.column = DeviceSessionManager.getInstance().getWriteChunkSize()
        mBinding.pathPreview.column = DeviceSessionManager.getInstance().getWriteChunkSize()
    }

    /**
     * 恢复操作
     */
    private fun restore() {
        // An empty or null redo list does nothing. Otherwise the newest undone copy moves back
        // onto the undo list and is redrawn in full.
        mRestoreList.value?.run {
            this.removeLastOrNull()?.let { record ->
                mRestoreList.value = this
                mRecordList.value?.run {
                    this.add(record)
                    mRecordList.value = this
                    mBinding.gridPathView.clearAllSelect(false)
                    mBinding.pathPreview.clearAllSelect(false)
                    record.forEach {
                        mBinding.gridPathView.updateSelectItem(it.indexX, it.indexY, it.select, it.rectColor, false)
                        mBinding.pathPreview.updateSelectItem(it.indexX, it.indexY, it.select, it.rectColor, false)
                    }
                    mBinding.gridPathView.invalidate()
                    mBinding.pathPreview.invalidate()
                    //绘制
                    CommandUtil.drawEditDiyPic(mBinding.gridPathView.column, mBinding.gridPathView.row, mBinding.gridPathView.rectList)
                }

            }
        }
    }

    /**
     * 撤销操作，被撤销的数据添加到恢复列表中
     */
    private fun revoke() {
        // Example: undo [A, B, C] with C shown becomes [A, B], redo gets [C], and the board shows
        // B. Undoing the only entry clears the board and sends diyBoardClean.
        mRecordList.value?.run {
            this.removeLastOrNull()?.let { record ->
                mRecordList.value = this
                addRestore(record)
            }
            if (this.isNotEmpty()) {
                mBinding.gridPathView.clearAllSelect(false)
                mBinding.pathPreview.clearAllSelect(false)
                this[this.size - 1].forEach {
                    mBinding.gridPathView.updateSelectItem(it.indexX, it.indexY, it.select, it.rectColor, false)
                    mBinding.pathPreview.updateSelectItem(it.indexX, it.indexY, it.select, it.rectColor, false)
                }
                mBinding.gridPathView.invalidate()
                mBinding.pathPreview.invalidate()
                //绘制
                CommandUtil.drawEditDiyPic(mBinding.gridPathView.column, mBinding.gridPathView.row, mBinding.gridPathView.rectList)
            } else {
                mBinding.gridPathView.clearAllSelect(false)
                mBinding.gridPathView.invalidate()
                mBinding.pathPreview.clearAllSelect(false)
                mBinding.pathPreview.invalidate()
                CommandUtil.diyBoardClean()
            }
        }
    }

    /**
     * Turns each cell into [x, y, colour, 1 or 0]; e.g. selected opaque red at (3,5) gives [3, 5,
     * -65536, 1].
     */
    private fun saveRect(data: MutableList<GridPathView.ChildRectF>): List<List<Int>> {
        val list = mutableListOf<List<Int>>()
        data.forEach {
            list.add(ArrayList<Int>().apply {
                add(it.indexX)
                add(it.indexY)
                add(it.rectColor)
                add(if (it.select) 1 else 0)
            })
        }
        return list
    }

    override fun leftClick() {
        showBackTip()
    }

    /**
     * 弹窗
     */
    private fun showBackTip() {
        // The first callback does nothing and the second finishes the activity, so the drawing is
        // only left through this dialog.
        DialogUtils.showConfirmDialog(this@CurtainsDiyActivity, getString(R.string.back_diy_tip), {}, {
            finish()
        })
    }

    /**
     * super is not called, so the back key only shows the leave dialog and never closes the screen
     * directly.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        showBackTip()
    }

    override fun rightClick() {
        // With no selected cells, the screen closes without saving.
        if (mBinding.gridPathView.selectList.isNotEmpty()) {
            lifecycleScope.launch {
                showLoading()
                if (mEditDbId > 0) {
                    // For an edit, the bean's cell list is replaced by the current selection; its
                    // saved width and height stay as they were.
                    mEditBean?.run {
                        data?.let {
                            it.clear()
                            it.addAll(mBinding.gridPathView.selectList)
                        }
                        // Stored in seconds since the epoch.
                        saveTimeIndex = System.currentTimeMillis() / 1000
                        rectData = saveRect(this.data)
                        DBManager.get().curtainsDiyBeanDao.update(mEditBean)
                    }
                } else {
                    val mBean = CurtainsDiyBean().apply {
                        data = ArrayList<GridPathView.ChildRectF>().apply {
                            this.addAll(mBinding.gridPathView.selectList)
                        }
                        saveTimeIndex = System.currentTimeMillis() / 1000
                        // A new drawing stores the current grid size alongside its cells.
                        wSize = mBinding.gridPathView.column
                        hSize = mBinding.gridPathView.row
                        rectData = saveRect(this.data)
                    }
                    DBManager.get().curtainsDiyBeanDao.insert(mBean)
                }
                dismissLoading()
                // The done event is posted only after the database write, just before the screen
                // closes.
                EventBus.getDefault().post(BlueMessage("EVENT_CURTAINS_DIY_DONE"))
                finish()
            }
        } else {
            finish()
        }
    }

    override fun titleResId(): Int = R.string.scene_mode_diy

    override fun rightTextResId(): Int = R.string.sure

    override fun showTitleRightTextView(): Boolean = true

    //展示引导
    private fun showFirstGuide() {
        // The flag defaults to true and is set to false before the guide is shown, so the guide
        // appears only once.
        if (SharedPrefs.getBooleanValueOr("SP_FIRST_GUIDE_MOVE_SCALE", true)) {
            SharedPrefs.setBooleanValue("SP_FIRST_GUIDE_MOVE_SCALE", false)
            GuideBuilder(this).setTopView(mBinding.rbScaleMove)
                .setMaskColor(getResColor(R.color.color_000000_alpha_80))
                .setLayout(R.layout.layout_guide_scale)
                .setClick(R.id.tv_i_know) { _, controller -> controller.hide() }.show()
        }
    }
}
