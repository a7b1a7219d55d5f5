/*
 * Shows a row of up to twenty tappable segments from layout_segment and keeps a sorted list of the
 * selected segment numbers in step with each segment's own state. Segments are found by their
 * child position, from 1 to childCount-1 in the root layout, and are driven through IViewEnable;
 * child 0 is never touched. Clicks, segmentClick, setMaxSupportSegment, selectAllOrNot and
 * fromJson all record state changes through sortSelectIndex. segmentClick and fromJson then
 * recompute selectAll, and clicks and selectAllOrNot notify the listener with the live list.
 * toJson and fromJson save and restore every segment's state, color, number and color index as a
 * JSON array of arrays.
 */
package com.th.segment

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import com.th.common.ext.clickNoRepeat
import org.json.JSONArray

class SegmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Root of the inflated layout; its children at positions 1 and above are the segments, and
     * every method below finds a segment by that position, so segment n must be child n.
     */
    private val segmentContainer: RelativeLayout
    /**
     * The segment types differ by position (5 and 15 right, 10 left, 20 end), but each one is cast
     * to IViewEnable wherever it is used, so all of them must implement it.
     */
    private val segment1: SegmentItemView
    private val segment2: SegmentItemView
    private val segment3: SegmentItemView
    private val segment4: SegmentItemView
    private val segment5: SegmentRightItemView
    private val segment6: SegmentItemView
    private val segment7: SegmentItemView
    private val segment8: SegmentItemView
    private val segment9: SegmentItemView
    private val segment10: SegmentLeftItemView
    private val segment11: SegmentItemView
    private val segment12: SegmentItemView
    private val segment13: SegmentItemView
    private val segment14: SegmentItemView
    private val segment15: SegmentRightItemView
    private val segment16: SegmentItemView
    private val segment17: SegmentItemView
    private val segment18: SegmentItemView
    private val segment19: SegmentItemView
    private val segment20: SegmentEndView

    // 分段数字的文字颜色，来自xml属性
    private var mSegmentTextColor: String = ""
    /**
     * Read only by setMaxSupportSegment, so it must be set before that call for disabled segments
     * to be hidden.
     */
    private var hideDisableItem: Boolean = false

    // 最大支持的分段数
    private var maxSegment: Int = 20

    //私有属性，用于全选和反选
    private var selectAll: Boolean = false

    //所有选中的段落index，主要在各个段落选择和反选时更新，
    private val mSelectIndex: MutableList<Int> = mutableListOf()

    /**
     * Called from segmentClick with the caller's isClick flag and from selectAllOrNot with false;
     * setMaxSupportSegment and fromJson do not call it.
     */
    private var mSelectChangedListener: SelectChangedListener? = null

    init {
        // Attributes are read before inflation so that mSegmentTextColor is ready when addListener
        // applies it at the end of init; a value that Color.parseColor cannot read makes
        // construction throw.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.SegmentView)
        val segmentTextColor = typedArray.getString(R.styleable.SegmentView_segment_text_color)
        mSegmentTextColor = segmentTextColor ?: ""
        typedArray.recycle()
        LayoutInflater.from(context).inflate(R.layout.layout_segment, this)
        segmentContainer = findViewById(R.id.rl_root)

        segment1 = findViewById(R.id.segment1)
        segment2 = findViewById(R.id.segment2)
        segment3 = findViewById(R.id.segment3)
        segment4 = findViewById(R.id.segment4)
        segment5 = findViewById(R.id.segment5)
        segment6 = findViewById(R.id.segment6)
        segment7 = findViewById(R.id.segment7)
        segment8 = findViewById(R.id.segment8)
        segment9 = findViewById(R.id.segment9)
        segment10 = findViewById(R.id.segment10)
        segment11 = findViewById(R.id.segment11)
        segment12 = findViewById(R.id.segment12)
        segment13 = findViewById(R.id.segment13)
        segment14 = findViewById(R.id.segment14)
        segment15 = findViewById(R.id.segment15)
        segment16 = findViewById(R.id.segment16)
        segment17 = findViewById(R.id.segment17)
        segment18 = findViewById(R.id.segment18)
        segment19 = findViewById(R.id.segment19)
        segment20 = findViewById(R.id.segment20)

        addListener()
    }

    fun setDisableItemHide(hide: Boolean) {
        this.hideDisableItem = hide
    }

    //最大分配数,0..20
    fun setMaxSupportSegment(max: Int) {
        // A value of 20 or more takes the else branch and enables every child. For example, max 5
        // with 20 segments enables 1..5 and disables 6..20, and also hides 6..20 if
        // hideDisableItem is set.
        this.maxSegment = max
        if (maxSegment < 20) {
            for (index in 1..maxSegment) {
                val segmentView = segmentContainer.getChildAt(index)
                (segmentView as IViewEnable).enable()
                segmentContainer.getChildAt(index).visibility = View.VISIBLE
                sortSelectIndex(index, segmentView.state)//把可选择的但是非选中状态index也要塞进mSelectIndex里面
            }
            val lastIndex = segmentContainer.childCount
            for (index in maxSegment + 1 until lastIndex) {
                val segmentView = segmentContainer.getChildAt(index)
                (segmentView as IViewEnable).disable()
                // With hideDisableItem false, disabled segments stay visible, and a segment hidden
                // by an earlier call stays GONE until a later call enables it.
                if (hideDisableItem) {
                    segmentContainer.getChildAt(index).visibility = View.GONE//不支持的段落隐藏
                }
                // Disabled segments keep their state, so a segment that was selected before the
                // limit was lowered stays in mSelectIndex.
                sortSelectIndex(index, segmentView.state)
            }
        } else {//全部可选择
            val lastIndex = segmentContainer.childCount
            for (index in 1 until lastIndex) {
                val segmentView = segmentContainer.getChildAt(index)
                (segmentView as IViewEnable).enable()
                segmentContainer.getChildAt(index).visibility = View.VISIBLE
                sortSelectIndex(index, segmentView.state)//把可选择的但是非选中状态index也要塞进mSelectIndex里面
            }
        }
    }

    private fun addListener() {
        val lastIndex = segmentContainer.childCount
        for (index in 1 until lastIndex) {
            val segmentView = segmentContainer.getChildAt(index)
            // Besides the click handlers, this loop applies the XML text color to each of the four
            // segment types that has setNumColor.
            if (mSegmentTextColor.isNotEmpty()) {
                if (segmentView is SegmentItemView) {
                    segmentView.setNumColor(Color.parseColor(mSegmentTextColor))
                }
                if (segmentView is SegmentRightItemView) {
                    segmentView.setNumColor(Color.parseColor(mSegmentTextColor))
                }
                if (segmentView is SegmentLeftItemView) {
                    segmentView.setNumColor(Color.parseColor(mSegmentTextColor))
                }
                if (segmentView is SegmentEndView) {
                    segmentView.setNumColor(Color.parseColor(mSegmentTextColor))
                }
            }

            // Each tap flips the view's state first, and segmentClick then records it with isClick
            // true; index is captured per loop iteration, so each handler reports its own
            // position.
            segmentView.clickNoRepeat {
                (segmentView as IViewEnable).let {
                    it.state = !it.state
                    segmentClick(index, it.state, true)
                }
            }
        }
    }

    /**
     * 单独点击选中或选中某个segment时，都需要实时统计当前segment所有view状态来判断是否需要选中全选
     */
    private fun checkSelectAllState() {
        //TODO 如果mSelectIndex个数等于当前支持分段总数，说明全选了
        if (maxSegment >= 20) {
            // True only when no child from position 1 up is unselected, disabled ones included.
            val selectAllFlag = !(1 until segmentContainer.childCount).any {
                !(segmentContainer.getChildAt(it) as IViewEnable).state
            }
            selectAll = selectAllFlag
        } else {
            //如果支持1，就只遍历第1个的状态，如果支持2，就遍历1,2的状态
            var loop: Boolean = true
            (1..maxSegment).forEach {
                // loop turns false at the first unselected segment and the rest are skipped. For
                // example, maxSegment 3 with states on, off, on stops at 2 and leaves selectAll
                // false.
                if (loop) {
                    val checkItem = (segmentContainer.getChildAt(it) as IViewEnable)
                    if (!checkItem.state) {//只要有一个是没选中
                        loop = false
                        selectAll = false
                    }
                }
            }
            // Still true when all of 1..maxSegment are selected, and also when maxSegment is 0 or
            // less, because the range is then empty.
            if (loop) {
                selectAll = true
            }
        }
    }

    /**
     * 选择某个分段
     */
    internal fun segmentClick(index: Int, state: Boolean, isClick: Boolean) {
        // The list must be updated first, because checkSelectAllState and the listener read the
        // new state.
        sortSelectIndex(index, state)
        checkSelectAllState()
        mSelectChangedListener?.onSelectChangedListener(mSelectIndex, isClick)
    }

    /**
     * 因为每个segment的点击事件都需要拿到已经选中的个数和每个选中index
     */
    private fun sortSelectIndex(index: Int, select: Boolean) {
        // Duplicates are skipped and absent indexes ignored, so a repeat call with the same state
        // changes nothing. Sorting after each change keeps the list ascending; for example, adding
        // 3 to [1, 5] gives [1, 3, 5].
        if (select) {//添加index，list需要自带排序功能
            if (!mSelectIndex.contains(index)) {
                mSelectIndex.add(index)
            }
        } else {
            if (mSelectIndex.contains(index)) {
                // On MutableList<Int>, remove(index) removes that value, not the element at that
                // position.
                mSelectIndex.remove(index)
            }
        }
        if (mSelectIndex.isNotEmpty()) {
            mSelectIndex.sort()
        }
    }


    /**
     * 禁用全部点击
     */
    fun disableAllClick() {
        val local = segmentContainer.childCount
        for (index in 1 until local) {
            val segmentView = segmentContainer.getChildAt(index)
            // Only clickability changes; states, mSelectIndex and selectAll stay as they are.
            segmentView.isClickable = false
        }
    }

    /**
     * 全部段落设置一个颜色
     */
    fun setAllSegmentColor(@ColorInt color: Int) {
        val local = segmentContainer.childCount
        for (index in 1 until local) {
            // colorIndex is left unchanged here, unlike in setSegmentColor.
            val segmentView = segmentContainer.getChildAt(index)
            (segmentView as IViewEnable).setColorFilter(color)
        }
    }

    /**
     * 给所有选中的分段设置颜色
     */
    fun setSegmentColor(@ColorInt color: Int, colorIndex:Int = 0) {
        val local = segmentContainer.childCount
        for (index in 1 until local) {
            val segmentView = segmentContainer.getChildAt(index)
            (segmentView as IViewEnable).let {
                // Only selected segments are recolored, and each one gets colorIndex, which
                // defaults to 0.
                if (it.state){
                    it.setColorFilter(color)
                    it.colorIndex = colorIndex
                }
            }
        }
    }

    /**
     * 设置某个分段颜色
     */
    fun setSegmentIndexColor(index: Int, @ColorInt color: Int) {
        // Indexes outside 1..20 are ignored; inside that range, the child at that position is cast
        // to IViewEnable.
        if (index in 1..20) {
            val segmentView = segmentContainer.getChildAt(index)
            val iView = segmentView as IViewEnable
            iView.setColorFilter(color)
        }
    }

    /**
     * 获取某个分段颜色
     */
    fun getSegmentColorByIndex(index: Int): Int {
        // Returns -1 for an index outside 1..20.
        return if (index in 1..20) {
            val segmentView = segmentContainer.getChildAt(index)
            val iView = segmentView as IViewEnable
            iView.color
        } else -1
    }
    /**
     * 获取某个分段颜色 index
     */
    fun getSegmentColorIndexByPosition(index: Int): Int {
        return if (index in 1..20) {
            val segmentView = segmentContainer.getChildAt(index)
            val iView = segmentView as IViewEnable
            iView.colorIndex
        } else -1
    }

    /**
     * 设置某个分段数字
     */
    fun setSegmentIndexText(index: Int, txt: Int) {
        if (index in 1..20) {
            val segmentView = segmentContainer.getChildAt(index)
            val iView = segmentView as IViewEnable
            iView.setNumText(txt)
        }
    }

    /**
     * 获取某个分段数字
     */
    fun getSegmentNumByIndex(index: Int): Int {
        // An index out of range gives 1 here, not -1 as in the two color getters.
        return if (index in 1..20) {
            val segmentView = segmentContainer.getChildAt(index)
            val iView = segmentView as IViewEnable
            iView.num
        } else 1
    }

    /**
     * 数据转json，需要拿到已经设值的值
     */
    fun toJson(): String {
        // Stays empty if building the array throws.
        var string = ""
        try {
            val array = JSONArray()
            val minus = segmentContainer.childCount
            (1 until minus).forEach { index ->
                val segmentView = segmentContainer.getChildAt(index)
                val iView = segmentView as IViewEnable
                val arraySub = JSONArray()
                // Each segment becomes [selected as 1 or 0, color, number, colorIndex], for
                // example [1, -16777216, 3, 0], and entries follow child order from position 1.
                arraySub.put(if (iView.state) 1 else 0)
                arraySub.put(iView.color)
                arraySub.put(iView.num)
                arraySub.put(iView.colorIndex)
                array.put(arraySub)
            }
            string = array.toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return string
    }

    /**
     * 反序列化
     */
    fun fromJson(jsonString: String) {
        try {
            // An empty string leaves every segment untouched.
            if (jsonString.isNotEmpty()) {
                val array = JSONArray(jsonString)
                val minus = segmentContainer.childCount
                (1 until minus).forEach { index ->
                    val arr = array.get(index - 1) as JSONArray
                    val segmentView = segmentContainer.getChildAt(index)
                    val iView = segmentView as IViewEnable
                    // The view state is synced into mSelectIndex and selectAll; no listener is
                    // called.
                    iView.state = arr.get(0) == 1
                    sortSelectIndex(index, iView.state)
                    // Color and number must be JSON integers that fit in an Int, or the cast
                    // throws.
                    iView.setColorFilter(arr.get(1) as Int)
                    iView.setNumText(arr.get(2) as Int)
                    // Entries with three elements keep the segment's current colorIndex.
                    if (arr.length() == 4) {
                        iView.colorIndex = arr.get(3) as Int
                    }
                }
                checkSelectAllState()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface SelectChangedListener {
        fun onSelectChangedListener(selectIndexList: List<Int>, isClick: Boolean)
    }

    fun setOnSelectChangedListener(listener: SelectChangedListener?) {
        mSelectChangedListener = listener
    }

    fun getSelectIndex(): List<Int> {
        // Returns the backing list itself, so it keeps changing as selections change.
        return mSelectIndex
    }

    /**
     * 隐藏所有的选中
     */
    fun hideAllSegmentSelectState() {
        // Only calls hideState on each segment; mSelectIndex and selectAll are not updated.
        val count = segmentContainer.childCount
        (1 until count).forEach { index ->
            val segmentView = segmentContainer.getChildAt(index)
            (segmentView as IViewEnable).hideState()
        }
    }

    /**
     * 获取全选或反选状态，因为必须统计所有的段落view的实时状态，所以用到一个私有属性变量selectAll
     */
    fun isSelectAll(): Boolean {
        //TODO 如果mSelectIndex个数等于当前支持分段总数，说明全选了
        return selectAll
    }

    /**
     * 全选或者反选
     */
    fun selectAllOrNot(select: Boolean) {
        // With a limit below 20, only segments 1..maxSegment change, so disabled ones keep their
        // state.
        if (maxSegment < 20) {
            for (index in 1..maxSegment) {
                val segmentView = segmentContainer.getChildAt(index)
                (segmentView as IViewEnable).state = select
                sortSelectIndex(index, select)
            }
        } else {
            val lastIndex = segmentContainer.childCount
            for (index in 1 until lastIndex) {
                val segmentView = segmentContainer.getChildAt(index)
                (segmentView as IViewEnable).state = select
                sortSelectIndex(index, select)
            }
        }
        // Set directly to select rather than through checkSelectAllState.
        selectAll = select
        mSelectChangedListener?.onSelectChangedListener(mSelectIndex, false)
    }
}
