/*
 * Lets the user choose a dial cover, either from a grid of bundled asset images or from a gallery
 * photo that is cropped elsewhere, then posts the chosen path over EventBus and closes. initView
 * fills coverList with GIF or PNG asset URIs and defaults to the first one. The grid choice and
 * the custom crop exclude each other: a grid click clears cropBmp, and a crop arriving in onEvent
 * clears the grid selection. On save, a present cropBmp is written to a thumbnail file first, and
 * that file's path replaces the grid path.
 */
package com.th.qc.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.hjq.toast.ToastUtils
import com.th.common.adapter.BaseQuickSelectAdapter
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.attachZero
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.ImageUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.ScreenUtil
import com.th.qc.R
import com.th.qc.databinding.ActivitySelectCoverBinding
import com.xiaojinzi.component.anno.RouterAnno
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

/**
 *  @Description 选择封面
 *
 */
@RouterAnno(hostAndPath = "qc/qcDiyCover")
class SelectCoverActivity: BaseBindingActivity<ActivitySelectCoverBinding>() {
    /**
     * Asset URIs in grid order; an index here equals the adapter position, which the click
     * listener uses to map a tapped row back to its path.
     */
    private val coverList = mutableListOf<String>()

    /**
     * Path that is posted on save: the first cover at start, then a clicked grid path or the saved
     * thumbnail path.
     */
    var selectCoverPath = ""
    private val mAdapter = object : BaseQuickSelectAdapter<String, BaseViewHolder>(R.layout.item_diy_cover) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val position = getItemPosition(item)
            holder.setVisible(R.id.iv_selected, isSelected(position))
            val staticImage = holder.getView<AppCompatImageView>(R.id.iv_cover)
            val gifImage = holder.getView<GifImageView>(R.id.iv_gif_cover)
            if (item.endsWith(".gif")) {
                gifImage.visibility = View.VISIBLE
                staticImage.visibility = View.GONE

                val gifName = item.replace("file:///android_asset/", "")
                val oldDrawable = gifImage.drawable as? GifDrawable
                val drawable = GifDrawable(assets, gifName)
                // Only the selected GIF animates; the others stay on a still frame.
                if (isSelected(position))  drawable.start()
                else drawable.stop()
                gifImage.setImageDrawable(drawable)
                // The old drawable is recycled only after the view has switched to the new one, so
                // the view never shows a recycled GIF.
                oldDrawable?.recycle()
            } else {
                gifImage.visibility = View.GONE
                staticImage.visibility = View.VISIBLE
                Glide.with(context)
                    .load(item)
                    .into(staticImage)
            }
        }
    }
    private fun addListener() {
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.selectItem(position)
            selectCoverPath = coverList[position]
            // 选中表盘后，隐藏裁剪边框和图片
            mBinding.ivCoverStroke.visibility = View.GONE
            // Dropping the crop makes save post the grid path instead of a thumbnail.
            cropBmp = null
        }
        mBinding.rlCover.clickNoRepeat {
            // 限定图片类型
            val request =
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            pickImage.launch(request)
        }
        mBinding.ivCover.clickNoRepeat {
            // The custom cover can be reselected only after a crop exists; the stroke marks it as
            // the active choice.
            if (cropBmp != null) {
                mBinding.ivCoverStroke.visibility = View.VISIBLE
                // 自定义封面取消选中表盘
                mAdapter.clearSelect()
            }
        }
        mBinding.tvSave.clickNoRepeat {
            lifecycleScope.launch {
                // A crop takes priority. It is saved on the IO dispatcher and its path overwrites
                // the grid path. Without a crop, the grid path is posted as it is.
                cropBmp?.let {
                    showLoading()
                    selectCoverPath = withContext(Dispatchers.IO) { ImageUtils.saveThumbnail(this@SelectCoverActivity, it) }
                    dismissLoading()
                }
                // 更新封面
                EventBus.getDefault().post(BlueMessage("EVENT_SELECT_COVER_PATH", selectCoverPath))
                Log.d(TAG, "cover path ---> $selectCoverPath")
                // This runs inside the coroutine, so the activity closes only after the thumbnail
                // save and the post.
                finish()
            }
        }
    }

    private fun initView() {
        // A diyCoverType of 1 gives 33 GIFs (1 until 34). A missing or other value gives 15 PNGs,
        // numbered through attachZero.
        if (intent.getIntExtra("diyCoverType", 0) == 1) {
            (1 until 34).forEach {
                coverList.add("file:///android_asset/hc_cover/cover_${it}.gif")
            }
        } else {
            (1 until 16).forEach {
                coverList.add("file:///android_asset/cover/cover_${it.attachZero()}.png")
            }
        }
        // 设置默认封面
        selectCoverPath = coverList[0]
        
        mBinding.rvCover.apply {
            // 禁用默认动画
            itemAnimator = null
            // 固定尺寸
            setHasFixedSize(true)
            // Five columns, so 15 PNGs fill three rows.
            layoutManager = GridLayoutManager(this@SelectCoverActivity, 5)
            adapter = mAdapter
            // A divider with color 0 is transparent, so it only adds 18dp of spacing between
            // cells.
            DividerDecoration.builder(this@SelectCoverActivity)
                .size(ScreenUtil.dpToPx(18f))
                .color(0)
                .build().addTo(mBinding.rvCover)

        }

        mAdapter.data.addAll(coverList)
        mAdapter.notifyDataSetChanged()
    }
    
    var cropBmp: Bitmap?  = null

    /**
     * Registered as a field initializer, because registerForActivityResult must be called before
     * the activity is started.
     */
    private val pickImage =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                val mimeType = contentResolver.getType(uri)
                // A null or GIF MIME type is rejected with a toast. Other images go to the crop
                // page with an oval crop, and the result returns through EVENT_CROP_IMG.
                if (mimeType == null || mimeType == "image/gif") {
                    ToastUtils.show(getString(com.th.qc.R.string.not_support_select_gif))
                    return@registerForActivityResult
                }
                val bundle = Bundle()
                bundle.putParcelable("imgUri", uri)
                bundle.putBoolean("cropOval", true)
                RouterUtil.getInstance().routerActivity(this@SelectCoverActivity, "crop/cropPage", bundle)
            }
        }

    override fun titleResId(): Int {
        return R.string.select_cover
    }

    override fun initViewBinding(): ActivitySelectCoverBinding {
        return ActivitySelectCoverBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        addListener()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        // The cropped bitmap is kept for save and previewed, and the grid selection is cleared.
        if (blueMessage.type == "EVENT_CROP_IMG") {
            // 自定义封面回显
            cropBmp = blueMessage.value as Bitmap
            cropBmp?.let {
                mBinding.ivCover.setImageBitmap(it)
                mBinding.ivCoverStroke.visibility = View.VISIBLE
                // 自定封面取消选中表盘
                mAdapter.clearSelect()
            }
        }
    }
}
