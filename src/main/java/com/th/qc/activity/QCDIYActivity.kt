/*
 * Edits a custom multi-color light scene: a grid of colors with trailing add and remove tiles, a
 * color picker, brightness and speed sliders and effect tabs, then sends it to the light and saves
 * it. Setup runs initView, which builds the default colors, fills the grid and tabs, and loads a
 * stored scene when an id is passed. Picker, slider and tab changes write into colorList or the
 * widgets; confirmColorScene turns that state into bytes, GlobalLight fields and device commands.
 * Confirm also saves, while preview only sends. Back compares the live state with a snapshot taken
 * in resetColorScene and asks before discarding changes.
 */
package com.th.qc.activity

import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.clj.fastble.utils.HexUtil
import com.google.android.material.tabs.TabLayout
import com.hjq.toast.ToastUtils
import com.th.common.adapter.CommonAdapter
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.QCDIYBean
import com.th.common.bean.QCDIYColor
import com.th.common.databinding.ItemCommonColorBinding
import com.th.common.dialog.EditNameDialog
import com.th.common.ext.attachZero
import com.th.common.ext.clickNoRepeat
import com.th.common.mall.model.MallData
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.storage.DBManager
import com.th.common.utils.SharedPrefs
import com.th.common.utils.AnimUtils
import com.th.common.utils.DialogUtils
import com.th.common.utils.PidUtil
import com.th.common.utils.RouterUtil
import com.th.common.utils.ViewUtils
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.widget.ColorWidgetGroupView
import com.th.qc.R
import com.th.qc.command.CommandUtil
import com.th.qc.databinding.ActivityQcDiyBinding
import com.th.qc.databinding.ItemCommonAddBinding
import com.th.qc.databinding.ItemCommonReductionBinding
import com.xiaojinzi.component.anno.RouterAnno
import com.bumptech.glide.load.engine.DiskCacheStrategy

@RouterAnno(
    hostAndPath = "qc/qcDiy"
)
class QCDIYActivity : BaseBindingActivity<ActivityQcDiyBinding>() {

    /**
     * Read from the EVENT_QC_DIY_ID extra; 0 means a new scene, and any value above 0 loads that
     * stored scene and shows the delete button.
     */
    private var diyDBId: Long = 0

    /**
     * Stays null for a new scene or when the query finds nothing; saveDBColorBean updates it when
     * set and inserts a new bean otherwise.
     */
    private var qcDiyBean: QCDIYBean? = null
    /**
     * The three starting colors of a new scene, rebuilt by initRGBColor before each reset.
     */
    private val rgbColorList = arrayListOf<QCDIYColor>()
    /**
     * Real colors first, then exactly two placeholder entries for the add and remove tiles; the
     * grid adapter is built on this list, and code that sends or saves drops the last two entries.
     */
    private val colorList = arrayListOf<QCDIYColor>()
    /**
     * Position of the selected color tile; resetColorScene and the add and remove handlers keep it
     * on a real color.
     */
    private var commonColorIndex = 0

    private var isEditName = false
    private var mDiyNameNum = 0
    /**
     * How many new scenes have been saved so far; it picks the default name and cover for a new
     * scene and grows by one on each insert.
     */
    private var qcDIYNameUsedNum = 0
    /**
     * Starts as the first asset cover and is replaced by the stored cover, the default cover or a
     * path chosen on the cover screen.
     */
    private var coverPath = "file:///android_asset/cover/cover_01.png"
    private val coverList = arrayListOf<String>()

    /**
     * Snapshot of the editable state, taken at the end of resetColorScene and compared in
     * leftClick to detect unsaved edits.
     */
    private val mRecordColorList = arrayListOf<QCDIYColor>()
    private var mRecordBright = 0
    private var mRecordSpeed = 0
    private var mRecordTabEffect = 0
    private var mRecordName = ""
    private var mRecordCoverPath = ""

    override fun initViewBinding(): ActivityQcDiyBinding {
        return ActivityQcDiyBinding.inflate(layoutInflater)
    }

    override fun showTitleRightTextView(): Boolean {
        return true
    }

    override fun rightTextResId(): Int {
        return R.string.reset
    }

    override fun titleResId(): Int {
        return R.string.scene_mode_diy
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
        addListener()
    }

    private fun addListener() {
        // Opens the rename dialog with the current name; tvName is replaced in onEvent's
        // EVENT_QC_DIY_NAME branch.
        mBinding.rlName.clickNoRepeat {
            EditNameDialog().let {
                it.arguments = Bundle().apply {
                    putString("equipName", mBinding.tvName.text.toString())
                    putInt("nametype", 3)
                }
                it.show(supportFragmentManager, "EditNameDialog")
            }
        }

        // The chosen cover path is applied in onEvent's EVENT_SELECT_COVER_PATH branch.
        mBinding.rlCover.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "qc/qcDiyCover");
        }

        // Each picker change is written straight into the selected entry of the adapter data, so
        // sending or saving picks it up with no extra copy step.
        mBinding.colorGroupView.setOnColorCallback(object : ColorWidgetGroupView.ColorCallback {
            // A cold/warm pick marks the entry as type 1, keeps the slider progress in colorW and
            // clears colorIndex to 0.
            override fun onColdWarmCallback(color: Int, progress: Int) {
                val adapter = mBinding.listColor.adapter as CommonAdapter<QCDIYColor, ViewBinding>
                adapter.data.getOrNull(commonColorIndex)?.let {
                    it.color = color
                    it.colorW = progress
                    it.type = 1
                    it.colorIndex = 0
                }
                mBinding.listColor.adapter?.notifyItemChanged(commonColorIndex)
                showTextLetterByLetter()
            }

            // A full-color pick marks the entry as type 0 and keeps the picker's index; colorW is
            // left as it was, since encoding writes 101 for type 0 anyway.
            override fun onColorCallback(color: Int, index: Int) {
                val adapter = mBinding.listColor.adapter as CommonAdapter<QCDIYColor, ViewBinding>
                adapter.data.getOrNull(commonColorIndex)?.let {
                    it.color = color
                    it.colorIndex = index
                    it.type = 0
                }
                mBinding.listColor.adapter?.notifyItemChanged(commonColorIndex)
                showTextLetterByLetter()
            }
        })

        mBinding.sbBright.setActionUpPropagate(true)
        mBinding.sbBright.setOnChangeListener { progress, fromUser ->
            mBinding.tvBright.text = "${progress}%"

            showTextLetterByLetter()
        }

        mBinding.sbSpeed.setActionUpPropagate(true)
        mBinding.sbSpeed.setOnChangeListener { progress, fromUser ->
            mBinding.tvSpeed.text = "${progress}%"

            showTextLetterByLetter()
        }

        // Preview sends the scene to the light without saving or closing.
        ViewUtils.setGlobalClick(mBinding.tvPreview) {
            confirmColorScene(true)

            showTextLetterByLetter()
        }

        // Confirm sends the scene, then saves it and closes the screen.
        ViewUtils.setGlobalClick(mBinding.tvConfirm) {
            confirmColorScene(false)
        }

        // Deletes the stored scene by id, posts its id so other screens can drop it, and closes.
        mBinding.tvDelete.clickNoRepeat {
            DialogUtils.showConfirmDialog(
                this,
                getString(R.string.delete_it),
                {},
                {
                    DBManager.get().deleteDIYBeanById(diyDBId)

                    EventBus.getDefault().post(BlueMessage("EVENT_DELETE_QC_DIY", diyDBId))
                    finish()
                }
            )
        }

        mBinding.tabEffect.addOnTabSelectedListener(onTabSelectedListener)

        // Opens the web page only while the mall bean exists and its state is 1, the same check
        // that shows the reminder.
        ViewUtils.setPerViewClick(mBinding.tvRemind) {
            val fullIllusionColorBean = MallData.getInstance().fullIllusionColorBean

            if(fullIllusionColorBean == null || fullIllusionColorBean.fullIllusionColorState != 1) return@setPerViewClick

            val bundle = Bundle()
            bundle.putString("webUrl", fullIllusionColorBean.getCompleteSonUrl())
            RouterUtil.getInstance().routerActivity(this, "web/webViewPage", bundle)
        }

    }

    /**
     * Builds the color payload, sets GlobalLight mode, sub-mode, brightness and speed, then sends.
     * Each real color adds R, G, B, a white byte and, when the product supports it, the palette
     * index. With a red entry of type 0 and index 1, that gives 0xFF, 0x00, 0x00, 101, then 1 when
     * supported, so three colors make 12 or 15 bytes.
     */
    private fun confirmColorScene(isPreview: Boolean) {
        // Leaves out the two placeholder tiles at the end of colorList.
        val newColorItems = colorList.subList(0, colorList.size - 2)

        val colorData = arrayListOf<Byte>()
        newColorItems.forEach {
            colorData.add(Color.red(it.color).toByte())
            colorData.add(Color.green(it.color).toByte())
            colorData.add(Color.blue(it.color).toByte())

            // Full-color entries always send 101, and cold/warm entries send their slider
            // progress.
            val w = if(it.type == 0) 101 else it.colorW

            colorData.add(w.toByte())

            // Whether this byte is present changes each color from 4 to 5 bytes, and the same
            // check applies to every entry.
            if(PidUtil.qcDIYSupportRGBIndex()) {
                colorData.add(it.colorIndex.toByte())
            }
        }

        FirebaseUtils.getQC().qcSceneModeCustom(HexUtil.encodeHexStr(colorData.toByteArray()))

        // The mode is always 194, and the tab picks the sub-mode: 0 gives 193, 1 gives 194, 2
        // gives 195. initEffectTab reads subSceneMode back through the same mapping; any other tab
        // position leaves the modes unchanged.
        when (mBinding.tabEffect.selectedTabPosition) {
            0 -> {
                GlobalLight.getInstance().light.mode = 194
                GlobalLight.getInstance().light.subMode = 193
                GlobalLight.getInstance().subSceneMode = 193
            }
            1 -> {
                GlobalLight.getInstance().light.mode = 194
                GlobalLight.getInstance().light.subMode = 194
                GlobalLight.getInstance().subSceneMode = 194
            }
            2 -> {
                GlobalLight.getInstance().light.mode = 194
                GlobalLight.getInstance().light.subMode = 195
                GlobalLight.getInstance().subSceneMode = 195
            }
        }
        GlobalLight.getInstance().light.bright = mBinding.sbBright.getCurrent()
        GlobalLight.getInstance().light.speed = mBinding.sbSpeed.getCurrent()

        // Sending reads the GlobalLight fields set just above, so they must be assigned first.
        sendData(colorData.toByteArray())
        if (!isPreview) {
            saveDBColorBean(newColorItems)
        }
    }

    /**
     * Sets up a 6-column grid over colorList. Tile callbacks change the list and commonColorIndex,
     * then redraw the grid, update the picker and may show the reminder.
     */
    private fun initColorList() {
        mBinding.listColor.let {
            it.itemAnimator = null
            it.layoutManager = GridLayoutManager(this, 6)
            it.adapter = object : CommonAdapter<QCDIYColor, ViewBinding>(
                this,
                colorList
            ) {
                // The last position is always the remove tile and the one before it the add tile,
                // which is why colorList must end with two placeholders.
                override fun getItemViewType(position: Int): Int {
                    return when {
                        position == itemCount - 1 -> {
                            R.layout.item_common_reduction
                        }

                        position == itemCount - 2 -> {
                            R.layout.item_common_add
                        }

                        else -> {
                            R.layout.item_common_color
                        }
                    }
                }

                override fun getViewBinding(parent: ViewGroup, viewType: Int): ViewBinding {
                    return if (viewType == R.layout.item_common_add) {
                        ItemCommonAddBinding.inflate(layoutInflater, parent, false)
                    } else if (viewType == R.layout.item_common_reduction) {
                        ItemCommonReductionBinding.inflate(layoutInflater, parent, false)
                    } else {
                        ItemCommonColorBinding.inflate(layoutInflater, parent, false)
                    }
                }

                override fun convert(
                    viewBinding: ViewBinding,
                    data: QCDIYColor,
                    position: Int
                ) {
                    if (viewBinding is ItemCommonColorBinding) {
                        viewBinding.colorField.setColor(data.color)
                        viewBinding.colorField.setSelectState(position == commonColorIndex)

                        // Selecting a tile redraws every tile so that only one shows the selected
                        // state, then loads its color into the picker.
                        viewBinding.llContent.setOnClickListener {
                            commonColorIndex = position
                            notifyDataSetChanged()
                            refreshColorView()
                            showTextLetterByLetter()
                        }
                    } else if (viewBinding is ItemCommonAddBinding) {
                        viewBinding.container.setOnClickListener {
                            // 10 items include the two tiles, so at most 8 colors can exist.
                            if (itemCount >= 10) {
                                ToastUtils.show(R.string.max_support_color_num_tip)
                                return@setOnClickListener
                            }

                            // Inserts the picker's current color just before the add tile and
                            // selects it.
                            val newPosition = colorList.size - 2

                            addColor(newPosition)
                            commonColorIndex = newPosition
                            notifyDataSetChanged()
                            refreshColorView()
                            showTextLetterByLetter()
                        }
                    } else if (viewBinding is ItemCommonReductionBinding) {
                        viewBinding.container.setOnClickListener {
                            // 3 items mean one color plus the two tiles, so the last color cannot
                            // be removed.
                            if (itemCount <= 3) {
                                ToastUtils.show(R.string.min_one_color_tip)
                                return@setOnClickListener
                            }

                            // Removes the selected color, or the last real color if the selection
                            // sits on a tile. With 5 items and selection 1, entry 1 is removed;
                            // with selection 3, entry 2 is removed.
                            val newPosition = if (commonColorIndex >= itemCount - 2) {
                                itemCount - 3
                            } else {
                                commonColorIndex
                            }

                            colorList.removeAt(newPosition)
                            // itemCount is read after the removal, so this selects the new last
                            // real color; for 5 items it becomes 4 and the selection becomes 1.
                            commonColorIndex = itemCount - 3
                            notifyDataSetChanged()
                            refreshColorView()
                            showTextLetterByLetter()
                        }
                    }
                }
            }

            // Fills colorList only after the adapter exists, so the notifyDataSetChanged call
            // inside the reset reaches this grid.
            resetColorScene()

            // Queued on the picker view, so the picker is loaded with the selected color after the
            // current setup code finishes.
            mBinding.colorGroupView.post(this::refreshColorView)
        }
    }

    /**
     * Makes a new entry from the picker's current state, typed 0 when the full-color side is
     * selected and 1 otherwise.
     */
    private fun addColor(position: Int) {
        val addColor = QCDIYColor()
        addColor.color = mBinding.colorGroupView.color
        addColor.colorW = mBinding.colorGroupView.colorW
        addColor.type = if (mBinding.colorGroupView.isColorfulSelect) 0 else 1
        addColor.colorIndex = mBinding.colorGroupView.colorIndex
        colorList.add(position, addColor)
    }

    private fun initColorTab() {
        // The cold/warm part of the picker is hidden on Paipai lamps.
        mBinding.colorGroupView.showColdWarm(!PidUtil.isPaipaiLamp())
    }

    private fun initEffectTab() {
        // The third effect tab exists only when the light supports storing, so a saved tabPosition
        // of 2 finds no tab on other lights and getTabAt returns null.
        val tabTextArray = if (GlobalLight.getInstance().isSupportStore) {
            arrayOf(
                R.string.scene_mode_dynamic,
                R.string.scene_mode_breathe,
                R.string.scene_mode_strobe
            )
        } else {
            arrayOf(R.string.scene_mode_dynamic, R.string.scene_mode_breathe)
        }

        tabTextArray.forEach {
            mBinding.tabEffect.addTab(mBinding.tabEffect.newTab().setText(it))
        }

        // Opens on the tab matching the light's current sub-scene: 193, 194 and 195 map to tabs 0,
        // 1 and 2. Any other value selects nothing and leaves the speed row's visibility as it
        // was.
        when (GlobalLight.getInstance().subSceneMode) {
            193 -> {
                mBinding.tabEffect.getTabAt(0)?.select()
                mBinding.layoutSpeed.visibility = View.VISIBLE
            }
            194 -> {
                mBinding.tabEffect.getTabAt(1)?.select()
                mBinding.layoutSpeed.visibility = View.VISIBLE
            }
            195 -> {
                mBinding.tabEffect.getTabAt(2)?.select()
                mBinding.layoutSpeed.visibility = View.VISIBLE
            }
        }

        // A stored scene opens on its saved effect.
        qcDiyBean?.let { mBinding.tabEffect.getTabAt(it.tabPosition)?.select() }

        // Recorded only here, after the final tab choice; a later reset does not update it.
        mRecordTabEffect = mBinding.tabEffect.selectedTabPosition
    }

    /**
     * Any tab change counts as an edit, so it may show the reminder.
     */
    var onTabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            showTextLetterByLetter()
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    /**
     * Default red, green and blue entries, all full-color type with white 101 and their own
     * palette indexes.
     */
    private fun initRGBColor() {
        rgbColorList.clear()

        val qcDiyColor = QCDIYColor()
        qcDiyColor.color = Color.RED
        qcDiyColor.colorW = 101
        qcDiyColor.type = 0
        qcDiyColor.colorIndex = 1
        rgbColorList.add(qcDiyColor)

        val qcDiyColor2 = QCDIYColor()
        qcDiyColor2.color = Color.GREEN
        qcDiyColor2.colorW = 101
        qcDiyColor2.type = 0
        qcDiyColor2.colorIndex = 6
        rgbColorList.add(qcDiyColor2)

        val qcDiyColor3 = QCDIYColor()
        qcDiyColor3.color = Color.BLUE
        qcDiyColor3.colorW = 101
        qcDiyColor3.type = 0
        qcDiyColor3.colorIndex = 9
        rgbColorList.add(qcDiyColor3)
    }

    private fun initView() {
        // 15 built-in asset covers, numbered 1 to 15.
        for (index in 1..15) {
            coverList.add("file:///android_asset/cover/cover_${index.attachZero()}.png")
        }

        qcDIYNameUsedNum = SharedPrefs.getQcDiyNameUsedNum()

        // 0 when the extra is missing, which takes the new-scene branches.
        diyDBId = intent.getLongExtra("EVENT_QC_DIY_ID", 0)

        if (diyDBId > 0) {
            mBinding.tvDelete.visibility = View.VISIBLE
        } else {
            mBinding.tvDelete.visibility = View.GONE
        }

        initRGBColor()

        initColorTab()

        initColorList()

        // Runs after resetColorScene. On the first pass the tabs do not exist yet, so getTabAt
        // there returns null, and the opening tab is chosen here.
        initEffectTab()
    }

    /**
     * Loads the stored scene, or defaults for a new one, into colorList and the widgets, adds the
     * two tile placeholders, selects the last real color and takes the snapshot used by leftClick.
     * It is called from initColorList and from the reset button.
     */
    private fun resetColorScene() {
        isEditName = false
        colorList.clear()

        if (diyDBId > 0) {
            DBManager.get().queryDIYBeanById(diyDBId).let {
                qcDiyBean = it

                if (it != null) {

                    coverPath = it.cover

                    colorList.addAll(it.qcdiyColorList)

                    mBinding.tvName.text = it.name
                    Glide.with(this).load(coverPath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(mBinding.ivCover)

                    mBinding.sbBright.setCurrent(it.bright)
                    mBinding.tvBright.text = "${it.bright}%"

                    mBinding.sbSpeed.setCurrent(it.speed)
                    mBinding.tvSpeed.text = "${it.speed}%"

                    mBinding.tabEffect.getTabAt(it.tabPosition)?.select()
                }
            }
        } else {
            // Covers and names cycle with the count of saved scenes: with 16 saved, this takes
            // coverList[1] and the name "DIY 17".
            coverPath = coverList[qcDIYNameUsedNum % 15]
            mDiyNameNum = qcDIYNameUsedNum + 1
            mBinding.tvName.text = "DIY $mDiyNameNum"

            Glide.with(this).load(coverPath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mBinding.ivCover)

            colorList.addAll(rgbColorList)

            mBinding.sbBright.setCurrent(50)
            mBinding.tvBright.text = "50%"

            mBinding.sbSpeed.setCurrent(50)
            mBinding.tvSpeed.text = "50%"

            mBinding.tabEffect.getTabAt(0)?.select()
        }

        // Trailing placeholders for the add and remove buttons
        colorList.add(QCDIYColor(0, 101, 0, 0))
        colorList.add(QCDIYColor(0, 101, 0, 0))

        // Selects the last real color; three colors plus two placeholders give 5 entries, so index
        // 2.
        commonColorIndex = colorList.size - 3

        mBinding.listColor.adapter?.notifyDataSetChanged()

        //数据记录
        mRecordColorList.clear()
        // The picker changes entries in place, so the snapshot holds new objects with the same
        // four fields rather than the same entries.
        mRecordColorList.addAll(colorList.map { src ->
            QCDIYColor().also {
                it.color = src.color
                it.colorW = src.colorW
                it.type = src.type
                it.colorIndex = src.colorIndex
            }
        })
        mRecordBright = mBinding.sbBright.getCurrent()
        mRecordSpeed = mBinding.sbSpeed.getCurrent()
        mRecordName = mBinding.tvName.text.toString()
        mRecordCoverPath = coverPath

        // Reports the reset to analytics each time the scene is reset.
        FirebaseUtils.getQC().qcSceneModeCustomReset()
    }

    /**
     * Pushes the selected entry into the picker: first the picker type, then either its color or
     * its cold/warm value, depending on which side of the picker is selected.
     */
    private fun refreshColorView() {
        if (commonColorIndex >= 0 && commonColorIndex <= colorList.size - 2) {
            colorList[commonColorIndex].let {
                refreshColorSb(it)

                if (mBinding.colorGroupView.isColorfulSelect) {
                    mBinding.colorGroupView.color = it.color
                } else {
                    mBinding.colorGroupView.setColdWarm(it.colorW)
                }
            }
        }
    }

    /**
     * Full-color entries with an index above 0 use picker type 3, those with index 0 use type 0,
     * and cold/warm entries use type 2.
     */
    private fun refreshColorSb(qcdiyColor: QCDIYColor) {
        if (qcdiyColor.type == 0) {
            if (qcdiyColor.colorIndex > 0) {
                mBinding.colorGroupView.setPickerType(3)
            } else {
                mBinding.colorGroupView.setPickerType(0)
            }
        } else {
            mBinding.colorGroupView.setPickerType(2)
        }
    }

    /**
     * Writes the sliders, name, cover, colors and tab to the stored bean, or to a new one, posts
     * EVENT_UPDATE_SELECT_QC_DIY and closes the screen.
     */
    private fun saveDBColorBean(colorList: List<QCDIYColor>) {
        if (qcDiyBean != null) {
            qcDiyBean!!.bright = mBinding.sbBright.getCurrent()
            qcDiyBean!!.speed = mBinding.sbSpeed.getCurrent()
            qcDiyBean!!.name = mBinding.tvName.text.toString()
            qcDiyBean!!.cover = coverPath
            qcDiyBean!!.qcdiyColorList = colorList
            qcDiyBean!!.tabPosition = mBinding.tabEffect.selectedTabPosition

            // Covers outside the app's assets are marked type 1; built-in asset covers are type 0.
            qcDiyBean!!.coverImgType = if (!coverPath.startsWith("file:///android_asset")) {
                1
            } else {
                0
            }

            DBManager.get().qcdiyBeanDao.update(qcDiyBean)
            // arg1 is true for an update of an existing scene and false for a newly inserted one.
            EventBus.getDefault().post(BlueMessage("EVENT_UPDATE_SELECT_QC_DIY", qcDiyBean).apply {
                this.arg1 = true
            })
        } else {
            val qcdiyBean = QCDIYBean().apply {
                this.bright = mBinding.sbBright.getCurrent()
                this.speed = mBinding.sbSpeed.getCurrent()
                this.name = mBinding.tvName.text.toString()
                this.cover = coverPath
                this.qcdiyColorList = colorList
                this.tabPosition = mBinding.tabEffect.selectedTabPosition
                this.coverImgType = if (!coverPath.startsWith("file:///android_asset")) {
                    1
                } else {
                    0
                }
            }

            DBManager.get().qcdiyBeanDao.insert(qcdiyBean)
            EventBus.getDefault()
                .post(BlueMessage("EVENT_UPDATE_SELECT_QC_DIY", qcdiyBean).apply {
                    this.arg1 = false
                })

            // Only a new scene moves the counter forward, so the next new scene gets the next
            // default name and cover.
            SharedPrefs.setQcDiyNameUsedNum(qcDIYNameUsedNum + 1)
        }

        // Saving always ends the screen, for inserts and updates alike.
        finish()
    }

    /**
     * P031 and P061 lights get mode, brightness, speed and colors as four separate commands. Other
     * lights get all of them in one command.
     */
    private fun sendData(colorData: ByteArray) {
        if (PidUtil.isP031() || PidUtil.isP061()) {
            CommandUtil.sendLightModeUnloading(
                GlobalLight.getInstance().light.mode,
                GlobalLight.getInstance().light.subMode
            )
            CommandUtil.sendLightBrightUnloading(GlobalLight.getInstance().light.bright)
            CommandUtil.sendLightSpeedUnloading(GlobalLight.getInstance().light.speed)
            val byteList = colorData.toMutableList()
            // For the separate color command, the byte 0xC2 is put before the color data.
            byteList.add(0, 0xC2.toByte())
            CommandUtil.sendCustomSceneColorUnloading(byteList.toByteArray())
        } else {
            CommandUtil.sendCustomSceneAllUnloading(
                GlobalLight.getInstance().light.mode,
                GlobalLight.getInstance().light.subMode,
                GlobalLight.getInstance().light.bright,
                GlobalLight.getInstance().light.speed,
                colorData
            )
        }
    }

    /**
     * Shows the reminder banner and runs its letter-by-letter text animation, but only while the
     * mall bean exists with state 1. Once the banner is visible, later calls return early, so the
     * animation plays at most once per screen.
     */
    private fun showTextLetterByLetter() {
        val fullIllusionColorBean = MallData.getInstance().fullIllusionColorBean

        if(fullIllusionColorBean == null || fullIllusionColorBean.fullIllusionColorState != 1) return

        // The banner title is set only on the first call; after that the visible banner makes the
        // method return.
        if(mBinding.clRemind.visibility != View.VISIBLE) {
            mBinding.clRemind.visibility = View.VISIBLE
            mBinding.tvRemind.text = fullIllusionColorBean.fullIllusionColorSonTitle
        }else {
            return
        }

        val remindTextString = getString(R.string.see_more)

        AnimUtils.showTextLetterByLetter(mBinding.tvRemind, remindTextString, mBinding.ivRemind)
    }

    /**
     * Exits at once when colors, brightness, speed, tab, name and cover all match the snapshot;
     * otherwise a dialog asks before leaving without saving.
     */
    override fun leftClick() {
        // The color lists are compared entry by entry.
        if (sameColors(mRecordColorList, colorList)
            && mRecordBright == mBinding.sbBright.getCurrent()
            && mRecordSpeed == mBinding.sbSpeed.getCurrent()
            && mRecordTabEffect == mBinding.tabEffect.selectedTabPosition
            && mRecordName == mBinding.tvName.text.toString()
            && mRecordCoverPath == coverPath
        ) {
            super.leftClick()
        } else {
            DialogUtils.showConfirmDialog(
                this,
                getString(R.string.edit_not_saved),
                {},
                {
                    super.leftClick()
                }
            )
        }
    }

    /**
     * Matches lists by size and by color, colorW, type and colorIndex at each position, so the
     * same colors in a different order count as changed.
     */
    private fun sameColors(a: List<QCDIYColor>, b: List<QCDIYColor>): Boolean {
        return a.size == b.size && a.indices.all {
            a[it].color == b[it].color && a[it].colorW == b[it].colorW &&
                a[it].type == b[it].type && a[it].colorIndex == b[it].colorIndex
        }
    }

    /**
     * The back key goes through the same unsaved-changes check as the title back button instead of
     * the default back handling.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        leftClick()
    }

    /**
     * After confirmation, restores the default colors and reloads the scene, or the stored one,
     * then syncs the picker to the new selection.
     */
    override fun rightClick() {
        DialogUtils.showConfirmDialog(
            this,
            getString(R.string.reset_select_data_tip),
            {},
            {
                // Rebuilt first because a new scene's reset copies rgbColorList into colorList.
                initRGBColor()
                resetColorScene()
                refreshColorView()
            }
        )
    }

    /**
     * Handles the results of the rename dialog and the cover screen; each counts as an edit and
     * may show the reminder.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)

        when (blueMessage.type) {
            "EVENT_QC_DIY_NAME" -> {
                isEditName = true
                val name = blueMessage.name
                mBinding.tvName.text = name

                showTextLetterByLetter()
            }
            "EVENT_SELECT_COVER_PATH" -> {
                coverPath = blueMessage.value.toString()

                Glide.with(this).load(coverPath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mBinding.ivCover)

                showTextLetterByLetter()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops pending steps of the letter-by-letter animation once the screen is gone.
        AnimUtils.removeCallbacksAndMessages()
    }
}
