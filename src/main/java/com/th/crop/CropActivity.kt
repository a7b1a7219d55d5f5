/*
 * Lets the user crop an image and hands the result to other screens over EventBus. The source is a
 * Uri from the intent's "imgUri" extra or, when that is absent, a bitmap held in CropBmpUtil;
 * onCreate runs initView to load it and set the ratio and shape, and the title-bar right button
 * crops, posts and finishes. The event type records the source: "EVENT_CROP_IMG" for a Uri,
 * "EVENT_CROP_BMP" for the held bitmap.
 */
package com.th.crop

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView.CropShape
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.utils.CropBmpUtil
import com.th.common.utils.DeviceSessionManager
import com.th.crop.databinding.ActivityCropBinding
import com.xiaojinzi.component.anno.RouterAnno
import org.greenrobot.eventbus.EventBus

/**
 * Description: 裁剪图片
 */
@RouterAnno(hostAndPath = "crop/cropPage")
class CropActivity : BaseBindingActivity<ActivityCropBinding>() {

    override fun initViewBinding(): ActivityCropBinding =  ActivityCropBinding.inflate(layoutInflater)


    override fun titleResId(): Int {
        return R.string.crop
    }

    override fun showTitleRightTextView(): Boolean {
        return true
    }

    override fun rightTextResId(): Int {
       return  R.string.sure
    }

    private fun initView() {
        val bean = DeviceSessionManager.getInstance().group
        var numberGroup = 1
        if (DeviceSessionManager.getInstance()
                .isGroupType1006()
        ) {
            if (bean != null && bean.mBlueEqui != null) {
                numberGroup = bean.mBlueEqui.size
            }
        }
        // Width to height follows the device count of a type-1006 group, so three devices give
        // 3:1; any other group, or a null group or list, gives 1:1.
        mBinding.cropImageView.setAspectRatio(numberGroup, 1)
        cropOval = intent.getBooleanExtra("cropOval", false)
        mBinding.cropImageView.cropShape =
            if (cropOval) CropShape.OVAL else CropShape.RECTANGLE
        val extras = intent
        // The typed getParcelableExtra exists only from API 33; older versions use the untyped
        // call with a safe cast, giving null when the extra is not a Uri.
        val imgUriP: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            imgUriP = extras.getParcelableExtra("imgUri", Uri::class.java)
        } else {
            imgUriP = extras.getParcelableExtra<Parcelable>("imgUri") as? Uri
        }
        imgUri = imgUriP
        if (imgUriP != null) {
            mBinding.cropImageView.setImageUriAsync(imgUriP)
        } else {
            val bitmap: Bitmap? = CropBmpUtil.getDisplayBmp()
            if (bitmap != null) {
                mBinding.cropImageView.setImageBitmap(bitmap)
            }
        }
    }



    private var imgUri: Uri? = null
    private var cropOval: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        // The held bitmap survives rotation so the recreated screen can show it again; it is
        // cleared only when the screen really ends.
        if (!isChangingConfigurations) {
            CropBmpUtil.setDisplayBmp(null)
        }
        super.onDestroy()
    }

    override fun rightClick() {
        val bitmap = mBinding.cropImageView.getCroppedImage()
        bitmap?.let {
            var bmp = it
            // A null crop posts nothing and just finishes; oval masking applies only to Uri
            // sources, and the held-bitmap path posts the plain crop only while that bitmap is
            // still set.
            if (imgUri != null) {
                if (cropOval) {
                    bmp = CropImage.toOvalBitmap(it)
                }
                val blueMessage = BlueMessage("EVENT_CROP_IMG", bmp)
                EventBus.getDefault().post(blueMessage)
            } else {
                if (CropBmpUtil.getDisplayBmp() != null) {
                    EventBus.getDefault().post(BlueMessage("EVENT_CROP_BMP", bmp))
                }
            }
        }
        finish()
    }

}
