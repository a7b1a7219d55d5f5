/*
 * Lets the user pick frames from a GIF passed in the intent under "imgUri", with at most
 * "maxFrameNum" picks (default 1). initView decodes every frame into a GifFrameBean shown in a
 * three-column grid. The listeners added afterwards keep each bean's select flag and the shared
 * CropBmpUtil.selectGifFrames list in step. That list is the result: the confirm button only posts
 * EVENT_SELECT_GIF_FRAME and finishes, leaving the picks in the list. An EVENT_CROP_BMP message
 * swaps a cropped bitmap into the item at the adapter's editPosition and into the list.
 */
package com.th.curtains.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.hjq.toast.ToastUtils
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.CropBmpUtil
import com.th.common.utils.ScreenUtil
import com.th.curtains.R
import com.th.curtains.adapter.GifFrameAdapter
import com.th.curtains.bean.GifFrameBean
import com.th.curtains.databinding.ActivityGifFrameBinding
import com.xiaojinzi.component.anno.RouterAnno
import org.greenrobot.eventbus.EventBus
import pl.droidsonroids.gif.GifDrawable

@RouterAnno(hostAndPath = "curtains/gifFrame")
class GifFrameActivity : BaseBindingActivity<ActivityGifFrameBinding>() {

    /**
     * Tracks the select-all toggle; decodeGif sets it true when every frame already fits within
     * the limit, so the first press then clears all picks.
     */
    private var selectAll = false
    private val mGifFrames = mutableListOf<Bitmap>()
    private val mAdapter = GifFrameAdapter()
    private var mMaxSelectNum = 1

    override fun initViewBinding(): ActivityGifFrameBinding {
        return ActivityGifFrameBinding.inflate(layoutInflater)
    }

    private fun addListener() {
        mBinding.selectAllButton.clickNoRepeat {
            selectAll = !selectAll
            // The list is rebuilt from scratch. Turning the toggle on picks frames in grid order
            // until the limit, e.g. a limit of 3 with 5 frames picks frames 0 to 2; turning it off
            // leaves the list empty.
            CropBmpUtil.selectGifFrames.clear()
            mAdapter.data.forEach {
                if (selectAll && CropBmpUtil.selectGifFrames.size < mMaxSelectNum) {
                    it.select = true
                    CropBmpUtil.selectGifFrames.add(it.frame)
                } else {
                    it.select = false
                }
            }
            mAdapter.notifyDataSetChanged()
        }
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val giftFrameBean = mAdapter.data[position]
            // With a limit of 1, a click replaces the single pick instead of toggling it.
            if (mMaxSelectNum <= 1) {
                CropBmpUtil.selectGifFrames.clear()
                CropBmpUtil.selectGifFrames.add(giftFrameBean.frame)
                mAdapter.singleSelectItem(position)
            } else {
                // An unpicked frame is refused once the list is full, but a picked frame can
                // always be dropped.
                if (!giftFrameBean.select && CropBmpUtil.selectGifFrames.size >= mMaxSelectNum) {
                    ToastUtils.show(R.string.max_frame_num_tip)
                } else {
                    giftFrameBean.select = !giftFrameBean.select
                    mAdapter.notifyItemChanged(position)
                    if (giftFrameBean.select) {
                        // Picks are appended, so the list follows click order rather than grid
                        // order.
                        CropBmpUtil.selectGifFrames.add(giftFrameBean.frame)
                    } else {
                        CropBmpUtil.selectGifFrames.remove(giftFrameBean.frame)
                    }
                }
            }
        }
        // Receivers read the picks from CropBmpUtil.selectGifFrames; the event itself carries only
        // its type.
        mBinding.sureText.clickNoRepeat {
            EventBus.getDefault().post(BlueMessage("EVENT_SELECT_GIF_FRAME"))
            finish()
        }
    }

    private fun decodeGif(imgUri: Uri) {
        mGifFrames.clear()
        mAdapter.data.clear()
        val gifDrawable = GifDrawable(contentResolver, imgUri)
        val frameNum = gifDrawable.numberOfFrames
        // Each frame index from 0 to numberOfFrames - 1 is decoded. For example, a limit of 2 with
        // 5 frames marks frames 0 and 1 as selected and appends them to the shared list.
        for (ii in 0 until frameNum) {
            val frame = gifDrawable.seekToFrameAndGet(ii)
            mGifFrames.add(frame!!)
            // the first mMaxSelectNum frames start out selected
            val select = ii < mMaxSelectNum
            mAdapter.addData(GifFrameBean(frame, select))
            if (select) {
                CropBmpUtil.selectGifFrames.add(frame)
            }
        }
        // The drawable is released once all the bitmaps are taken, and then the grid is refreshed.
        gifDrawable.recycle()
        mAdapter.notifyDataSetChanged()
        if (mMaxSelectNum >= mAdapter.data.size) {
            selectAll = true
        }
    }

    private fun initView() {
        // Cleared before decoding, because decodeGif appends its preselected frames to the shared
        // list without clearing it.
        CropBmpUtil.selectGifFrames.clear()
        mMaxSelectNum = intent.getIntExtra("maxFrameNum", 1)
        mBinding.selectAllButton.visibility = if (mMaxSelectNum > 1) View.VISIBLE else View.GONE
        // On API 33 and later the typed getParcelableExtra overload is used; older versions cast
        // the untyped result, which gives null for anything that is not a Uri.
        val imgUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("imgUri", Uri::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("imgUri") as? Uri
        }
        // Without a Uri nothing is decoded and the grid stays empty.
        if (imgUri != null) {
            decodeGif(imgUri)
        }
        mBinding.frameList.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        mBinding.frameList.adapter = mAdapter
        // A transparent 10 dp divider serves only as spacing between the tiles.
        val divider = DividerDecoration.builder(this)
            .size(ScreenUtil.dpToPx(10f))
            .color(Color.TRANSPARENT)
            .build()
        divider.addTo(mBinding.frameList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        addListener()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        if (blueMessage.type == "EVENT_CROP_BMP") {
            // An edit position outside the current data is ignored.
            val pos = mAdapter.editPosition
            if (pos in 0 until mAdapter.data.size) {
                val newBitmap = blueMessage.value as Bitmap
                // The old bitmap's index is looked up before the bean is overwritten. A picked
                // frame is therefore replaced in place and keeps its spot in the selection order.
                val selectIndex = CropBmpUtil.selectGifFrames.indexOf(mAdapter.data[pos].frame)
                mAdapter.data[pos].frame = newBitmap
                if (selectIndex >= 0) {
                    CropBmpUtil.selectGifFrames[selectIndex] = newBitmap
                }
                mAdapter.notifyItemChanged(pos)
            }
        }
    }
}
