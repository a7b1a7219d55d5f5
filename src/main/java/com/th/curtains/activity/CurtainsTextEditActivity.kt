/*
 * An editing screen that builds a row of 12-row pixel glyphs from typed text or tapped icons,
 * previews them in a horizontal list, and sends them to the curtains device. Typed characters
 * become glyph cells either from stored CharBean records (printable ASCII, 6 columns) or from a
 * bitmap render (12 columns), and icon taps decode icon pixels into a 12x12 glyph. All glyphs
 * collect in mAdapter's data. The confirm button sends that data through CommandUtil, saves a copy
 * as history, and waits for a BLE event to close the screen. initView runs before addListener
 * because the enter handler reads mCharDataList.
 */
package com.th.curtains.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.toast.ToastUtils
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.CharBean
import com.th.common.bean.CurtainsTextBean
import com.th.common.bean.CurtainsTextHistoryBean
import com.th.common.ext.clickNoRepeat
import com.th.common.storage.DBManager
import com.th.common.utils.GestureClickHelper
import com.th.common.utils.KeyboardUtils
import com.th.common.utils.ScreenUtil
import com.th.common.utils.TextPixelUtil
import com.th.common.widget.GridPathView
import com.th.curtains.R
import com.th.curtains.adapter.CurtainsTextEditAdapter
import com.th.curtains.adapter.TextImgIconAdapter
import com.th.curtains.command.CommandUtil
import com.th.curtains.databinding.ActivityCurtainsTextEditBinding
import com.th.curtains.utils.IconBitmapDecoder
import com.th.curtains.utils.IconDataLoader
import com.xiaojinzi.component.anno.RouterAnno
import org.greenrobot.eventbus.EventBus

/**
 * 窗帘矩阵词条编辑界面
 */
@RouterAnno(hostAndPath = "curtains/curtainsTextEdit")
class CurtainsTextEditActivity : BaseBindingActivity<ActivityCurtainsTextEditBinding>() {
    private val mAdapter = CurtainsTextEditAdapter()
    private val mIconAdapter = TextImgIconAdapter()
    /**
     * Loaded at construction and indexed by the icon list's click position, so its entries line up
     * with R.array.text_icon only by order.
     */
    private val mIconDataList = IconDataLoader.load()
    /**
     * Assigned in initView from the database and read by the enter handler, so initView must run
     * first.
     */
    private lateinit var mCharDataList: List<CharBean>

    override fun initViewBinding(): ActivityCurtainsTextEditBinding {
        return ActivityCurtainsTextEditBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        addListener()
    }

    override fun leftClick() {
        KeyboardUtils.hideSoftInput(this)
        super.leftClick()
    }

    private fun initView() {
        // Read once per screen, so glyph records changed later are not seen until the activity is
        // recreated.
        mCharDataList = DBManager.get().charBeanDao.loadAll()
        // Posted so the progress is set only after the color bar has been laid out; 50 is the
        // starting color position.
        mBinding.cbvColorPick.post { mBinding.cbvColorPick.setProgress(50) }
        mBinding.rvText.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvText.adapter = mAdapter
        // Two spans with horizontal orientation give two rows of icons that scroll sideways.
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        layoutManager.offsetChildrenVertical(ScreenUtil.dpToPx(5f))
        val data = getTextImgData()
        for (id in data) {
            mIconAdapter.data.add(id)
        }
        mBinding.rvIcons.layoutManager = layoutManager
        mBinding.rvIcons.adapter = mIconAdapter
    }

    /**
     * Missing entries resolve to id 0, and recycle releases the typed array once all ids are
     * copied.
     */
    private fun getTextImgData(): IntArray {
        val typedArray = resources.obtainTypedArray(R.array.text_icon)
        val data = IntArray(typedArray.length())
        for (i in data.indices) {
            data[i] = typedArray.getResourceId(i, 0)
        }
        typedArray.recycle()
        return data
    }

    private val isKeyboardShowing: Boolean
        get() {
            val r = Rect()
            mBinding.root.getWindowVisibleDisplayFrame(r)
            // The keyboard counts as open when it covers more than 100 px; for example, a root of
            // 2000 px with a visible frame of 1200 px gives 800 > 100, which is true.
            return mBinding.root.rootView.height - (r.bottom - r.top) > 100
        }

    private fun addListener() {
        // Runs on every layout pass and shows the input row only when both keyboard checks agree;
        // INVISIBLE keeps the row's layout space.
        mBinding.root.viewTreeObserver.addOnGlobalLayoutListener {
            if (isKeyboardShowing && KeyboardUtils.isSoftInputVisible(
                    this@CurtainsTextEditActivity
                )
            ) {
                mBinding.rlInput.visibility = View.VISIBLE
                mBinding.etInput.requestFocus()
            } else {
                mBinding.rlInput.visibility = View.INVISIBLE
            }
        }
        mBinding.ivEnter.clickNoRepeat {
            if (mBinding.etInput.text.isNotEmpty()) {
                val currentColor = mBinding.cbvColorPick.color
                // Each character of the input becomes one glyph bean, in input order.
                val ch = mBinding.etInput.text.toString().toCharArray()
                for (c in ch) {
                    val charData = TextPixelUtil.getCharDataByBitmap(c)
                    val bean = CurtainsTextBean()
                    bean.data = ArrayList()
                    // Printable ASCII counts as a narrow char; 'A' (0x41) gets width 6, while a
                    // CJK character gets width 12.
                    bean.isChar = c.code in 0x20..0x7E
                    bean.color = currentColor
                    var width = 12
                    if (bean.isChar) {
                        width = 6
                    }
                    bean.width = width
                    if (bean.isChar) {
                        // Only the first matching record is used; with no match the bean is still
                        // added with empty cell data.
                        val data = mCharDataList.filter { it.charCode == c.code }
                        if (data.isNotEmpty()) {
                            for (d in data[0].charData) {
                                bean.data.add(GridPathView.ChildRectF(d.isSelect, false, d.x, d.y, currentColor))
                            }
                        }
                    } else {
                        // Cells are added row-major, with x as the column and y as the row, so a
                        // wide glyph has 12 × 12 = 144 cells.
                        for (i in 0..11) {
                            for (j in 0 until width) {
                                val isSelect = charData[i][j] != 0
                                bean.data.add(GridPathView.ChildRectF(isSelect, false, j, i, currentColor))
                            }
                        }
                    }
                    mAdapter.addData(bean)
                }
                mAdapter.notifyDataSetChanged()
                // Scrolling to the last item keeps the newest glyph visible.
                if (mAdapter.data.isNotEmpty()) {
                    mBinding.rvText.scrollToPosition(mAdapter.data.size - 1)
                }
                mBinding.etInput.setText("")
            }
        }
        mAdapter.setOnItemClickListener { _, _, _ ->
            KeyboardUtils.showSoftInput(this@CurtainsTextEditActivity)
        }
        GestureClickHelper.attachClickListeners(mBinding.rvText, {
            KeyboardUtils.showSoftInput(this@CurtainsTextEditActivity)
        }, { false })

        // Enter pressed down with text present clears the field and consumes the key, so that text
        // never becomes glyphs; with an empty field the key passes on.
        mBinding.etInput.setOnKeyListener { _, keyCode, event ->
            if (mBinding.etInput.text.isNotEmpty()
                && keyCode == KeyEvent.KEYCODE_ENTER
                && event.action == KeyEvent.ACTION_DOWN
            ) {
                mBinding.etInput.setText("")
                return@setOnKeyListener true
            }
            false
        }
        // Returning false lets the default editor action still run after the input row is hidden.
        mBinding.etInput.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || event?.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                mBinding.rlInput.visibility = View.INVISIBLE
            }
            false
        }
        // Clears both the pending input and every glyph built so far.
        mBinding.tvReset.clickNoRepeat {
            mBinding.etInput.setText("")
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
        }
        mIconAdapter.setOnItemClickListener { _, _, position ->
            //解析Icon位图数据
            val imgPixelArray = IconBitmapDecoder.decode(mIconDataList[position])
            val currentColor = mBinding.cbvColorPick.color
            val bean = CurtainsTextBean()
            bean.data = ArrayList()
            bean.isChar = false
            bean.width = 12
            bean.color = currentColor
            // Icons use the same 12x12 row-major cell layout as wide characters.
            for (height in 0..11) {
                for (width in 0..11) {
                    val isSelect = imgPixelArray[height][width] != 0
                    bean.data.add(GridPathView.ChildRectF(isSelect, false, width, height, currentColor))
                }
            }
            mAdapter.addData(bean)
            mAdapter.notifyDataSetChanged()
            mBinding.rvText.scrollToPosition(mAdapter.data.size - 1)
        }
        mBinding.tvSure.clickNoRepeat {
            //点击确定
            if (mAdapter.data.isNotEmpty()) {
                // 40 glyphs are still accepted; 41 or more only show the tip and send nothing.
                if (mAdapter.data.size > 40) {
                    ToastUtils.show(getString(R.string.max_word_num_tip))
                } else {
                    // The dialog stays up until onEvent sees a BLE reply or a reconnection.
                    showSendDataDialog()
                    CommandUtil.sendTextData(mAdapter.data)
                    //保存到历史记录中
                    val bean = CurtainsTextHistoryBean()
                    // The history gets its own list, so later adapter removals do not change it,
                    // though the bean objects stay shared.
                    val textBeans = ArrayList<CurtainsTextBean>()
                    textBeans.addAll(mAdapter.data)
                    bean.textBeans = textBeans
                    DBManager.get().curtainsTextHistoryBeanDao.insert(bean)
                }
            } else {
                // Confirming with no glyphs just closes the screen.
                finish()
            }
        }
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        // A BLE reply ends the edit; other screens are told through EVENT_CURTAINS_EDIT_TEXT_DONE
        // before this one finishes.
        when (blueMessage.type) {
            "EVENT_FINISH_BY_BLE_REPLY" -> {
                dismissSendDataDialog()
                EventBus.getDefault().post(BlueMessage("EVENT_CURTAINS_EDIT_TEXT_DONE"))
                finish()
            }
            "reconnection" -> {
                // On reconnection only the dialog is dismissed, and the glyphs stay for another
                // try.
                dismissSendDataDialog()
            }
        }
    }

    override fun isKeyboardEnable(): Boolean {
        return true
    }

    override fun showTitleRightView(): Boolean {
        return true
    }

    override fun rightClick() {
        super.rightClick()
        // The title's right button deletes the last glyph and does nothing when the list is empty.
        if (mAdapter.data.isNotEmpty()) {
            mAdapter.remove(mAdapter.data[mAdapter.data.size - 1])
        }
    }

    override fun rightImgResId(): Int {
        return R.drawable.ic_delete2
    }
}
