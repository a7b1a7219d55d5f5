/*
 * Collects a feedback title, description, an optional image or video and an optional list of
 * devices, then posts them as a JSON body to the feedback API. Picking media stores a URI and
 * shows a preview, while the device list arrives as an event from the selection screen and is
 * drawn as tags. On submit, a picked file is first copied to a File on the IO dispatcher and
 * uploaded. The upload result is kept in mFileCallbackData, and only then is the feedback posted
 * with that file info. Without a file, or when the copy yields null, the feedback is posted at
 * once, and the loading shown on submit is dismissed by whichever callback ends the flow.
 */
package com.project.huancaiapp.activity

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.listener.OnUpdateListener
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.ActivityFeedbackBinding
import com.project.huancaiapp.databinding.LayoutFeedbackDeviceItemBinding
import com.project.huancaiapp.https.AddFeedbackApi
import com.project.huancaiapp.https.FeedbackFileApi
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.ext.afterTextChange
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.HttpData
import com.th.common.http.model.RequestHandler
import com.th.common.utils.AppConstants
import com.th.common.utils.DialogUtils
import com.th.common.utils.FileCleanUtil
import com.th.common.utils.ResourceUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.UploadUtil
import com.th.common.utils.VideoUtils
import com.th.common.utils.firebase.FirebaseUtils
import com.xiaojinzi.component.anno.RouterAnno
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Leaving with any unsent input asks for confirmation first, and the system back button takes the
 * same path through leftClick.
 */
@RouterAnno(hostAndPath = "app/feedback")
class FeedbackActivity : BaseBindingActivity<ActivityFeedbackBinding>() {

    /**
     * 提交已成功上传文件，将文件信息回调给提交接口
     */
    var mFileCallbackData: FeedbackFileApi.FeedbackSrc? = null

    /**
     * 选择上传文件的uri
     */
    private var mSelectFileUri: Uri? = null

    /**
     * 选择设备集合
     */
    private val mSelectDeviceList = mutableListOf<BlueEqui>()

    /**
     * 选择图片或视频
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (null != uri) {
            // Files over 10 * 1024 * 1024 = 10,485,760 bytes are rejected here without changing
            // mSelectFileUri.
            val fileSize = FileCleanUtil.getFileSize(this, uri)
            if (fileSize > 10 * 1024 * 1024L) {
                ToastUtils.show(R.string.upload_file_max_size_10m)
                mBinding.ivDeleteMedia.visibility = View.GONE
            } else {
                // The MIME type chooses the preview: images are shown directly, videos through a
                // thumbnail, and any other type is dropped.
                val type = contentResolver.getType(uri)
                if (type != null) {
                    if (type.startsWith("image/")) {
                        mSelectFileUri = uri
                        mBinding.ivAddMedia.setImageURI(uri)
                        mBinding.ivDeleteMedia.visibility = View.VISIBLE
                    } else if (type.startsWith("video/")) {
                        mSelectFileUri = uri
                        mBinding.ivDeleteMedia.visibility = View.VISIBLE
                        VideoUtils.getVideoThumbnail(this,uri)?.let {
                            Glide.with(this)
                                .load(it)
                                .into(mBinding.ivAddMedia)
                        } ?: kotlin.run {
                            // When no thumbnail can be made, the preview is filled with a plain
                            // colour instead.
                            Glide.with(this)
                                .load(ResourceUtils.getColor(R.color.color_F3F8FB))
                                .into(mBinding.ivAddMedia)
                        }
                    } else {
                        // Clearing the URI here means a later submit posts the feedback without
                        // uploading this file.
                        mSelectFileUri = null
                        mBinding.ivDeleteMedia.visibility = View.GONE
                    }
                } else {
                    mBinding.ivDeleteMedia.visibility = View.GONE
                }
            }
        } else {
            // A cancelled picker returns a null uri, which only hides the delete icon.
            mBinding.ivDeleteMedia.visibility = View.GONE
        }
    }

    override fun initViewBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun titleResId(): Int {
        return R.string.feedback
    }

    override fun isStatusDarkMode(): Boolean {
        return false
    }

    override fun isKeyboardEnable(): Boolean = true

    override fun keyboardMode(): Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addListener() {
        // Either field changing re-checks both, so submit is enabled only while title and
        // description are both non-empty.
        mBinding.etTitle.afterTextChange { refreshSubmitState() }
        mBinding.etDesc.afterTextChange { refreshSubmitState() }
        // Stopping the parent from intercepting lets the text field scroll its own content, and
        // returning false leaves the touch to the field itself.
        mBinding.etTitle.setOnTouchListener { _, _ ->
            mBinding.etTitle.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
        mBinding.etDesc.setOnTouchListener { _, _ ->
            mBinding.etDesc.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
        mBinding.ivAddMedia.clickNoRepeat {
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
        }
        mBinding.tvSelectDevice.clickNoRepeat {
            routerSelectDevice()
        }
        mBinding.ivDeleteMedia.clickNoRepeat {
            // Both the URI and any stored upload result are cleared, so the next submit sends no
            // file fields.
            mBinding.ivAddMedia.setImageResource(R.drawable.ic_img_add)
            mBinding.ivDeleteMedia.visibility = View.GONE
            mSelectFileUri = null
            mFileCallbackData = null
        }
        mBinding.tvSubmit.clickNoRepeat {
            showLoading()
            mSelectFileUri?.let {
                // Clearing the earlier result means that, if the copy below yields null, the
                // feedback is posted without file fields.
                mFileCallbackData = null
                lifecycleScope.launch(Dispatchers.Main) {
                    // The copy runs on the IO dispatcher, and the upload or the post then starts
                    // back on the main thread.
                    val file = withContext(Dispatchers.IO) {
                        FileCleanUtil.uriToFile(this@FeedbackActivity, it)
                    }
                    file?.apply {
                        uploadFile(this)
                    } ?: run {
                        submitFeedback()
                    }
                }
            } ?: run {
                submitFeedback()
            }
        }
    }

    private fun initView() {
        // Matches the empty-field state of refreshSubmitState, because both fields start out
        // empty.
        mBinding.tvSubmit.alpha = 0.5f
        mBinding.tvSubmit.isEnabled = false
    }

    private fun refreshSubmitState() {
        if (mBinding.etTitle.text.isNotEmpty() && mBinding.etDesc.text.isNotEmpty()) {
            mBinding.tvSubmit.alpha = 1f
            mBinding.tvSubmit.isEnabled = true
        } else {
            mBinding.tvSubmit.alpha = 0.5f
            mBinding.tvSubmit.isEnabled = false
        }
    }

    override fun leftClick() {
        // Title, description, a picked file or a chosen device each count as unsent input;
        // confirming finishes the screen, and the empty lambda leaves it open.
        if (mBinding.etTitle.text.isNotEmpty() || mBinding.etDesc.text.isNotEmpty() || mSelectFileUri != null || mSelectDeviceList.isNotEmpty()) {
            DialogUtils.showConfirmDialog(this, getString(R.string.feedback_not_submit_tip), {}) {
                finish()
            }
        } else {
            super.leftClick()
        }
    }

    @SuppressLint("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Routing back through leftClick applies the same unsent-input check before the screen
        // closes.
        leftClick()
    }

    private fun routerSelectDevice() {
        // Only the MAC of each chosen device is sent to the selection screen.
        val stringList = ArrayList<String>()
        mSelectDeviceList.forEach {
            stringList.add(it.mac)
        }
        RouterUtil.getInstance()
            .routerActivity(
                this,
                "app/feedbackSelectDevice",
                Bundle().apply {
                    putStringArrayList(AppConstants.deviceMacs, stringList)
                })
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        blueMessage.apply {
            // Each matching event replaces the whole selection rather than adding to it, and the
            // tag views are rebuilt from scratch so they stay in step with the list.
            if (this.type == AppConstants.feedbackDeviceEvent) {
                mSelectDeviceList.clear()
                @Suppress("UNCHECKED_CAST")
                mSelectDeviceList.addAll(value as MutableList<BlueEqui>)
                mBinding.flDevice.removeAllViews()
                mSelectDeviceList.forEach {
                    mBinding.flDevice.addView(getDeviceView(it))
                }
            }
        }
    }

    private fun getDeviceView(blueEqui: BlueEqui): View {
        return LayoutFeedbackDeviceItemBinding.inflate(layoutInflater).apply {
            tvDeviceName.text = blueEqui.name
            // Tapping a device tag reopens the selection screen with the current choices.
            tvDeviceName.clickNoRepeat {
                routerSelectDevice()
            }
        }.root
    }

    fun submitFeedback() {
        val map = LinkedHashMap<String, Any>()
        map["feedbackTitle"] = mBinding.etTitle.text.toString()
        map["feedbackDescribe"] = mBinding.etDesc.text.toString()
        // Pids are joined with commas: pids 3 and 7 give "3,7" once the trailing comma is removed.
        // The non-empty check keeps deleteCharAt from running on an empty builder.
        if (mSelectDeviceList.isNotEmpty()) {
            val sb = StringBuilder()
            mSelectDeviceList.forEach {
                sb.append(it.filter.deviceMoldPid).append(",")
            }
            sb.deleteCharAt(sb.length - 1)
            map["feedbackDevice"] = sb.toString()
        }
        // File fields are added only after an upload has returned data.
        mFileCallbackData?.apply {
            map["feedbackSrcType"] = srcType
            map["feedbackSrc"] = feedbackSrc
        }
        EasyHttp.post(this)
            .api(AddFeedbackApi())
            .body(JsonBody(map))
            .request(object : OnHttpListener<HttpData<Any?>?> {

                override fun onSucceed(result: HttpData<Any?>?) {
                    dismissLoading()
                    result?.apply {
                        // Only code 1 counts as success and closes the screen after the dialog;
                        // any other code shows the server message. A null result just dismisses
                        // the loading.
                        if (this.code == 1) {
                            DialogUtils.showKnowDialog(this@FeedbackActivity, getString(R.string.feedback_success_tip)) {
                                finish()
                            }
                        } else {
                            ToastUtils.show(this.message)
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    dismissLoading()
                    ToastUtils.show(RequestHandler.getNetErrorMessage(e))
                }
            })
    }

    fun uploadFile(file: File) {
        lifecycleScope.launch(Dispatchers.Main) {
            UploadUtil.upload(this@FeedbackActivity,file,FeedbackFileApi() , object : OnUpdateListener<HttpData<FeedbackFileApi.FeedbackSrc>> {
                override fun onSucceed(result: HttpData<FeedbackFileApi.FeedbackSrc>?) {
                    // A result without data still leads to a post, which then carries no file
                    // fields.
                    result?.apply {
                        data?.apply {
                            mFileCallbackData = this
                        }
                    }
                    // The post is chained here, so the feedback is sent only after the upload has
                    // finished.
                    submitFeedback()
                }

                // Upload progress is not shown.
                override fun onProgress(progress: Int) {
                }

                // A failed upload ends the flow without posting the feedback, so the user can
                // submit again.
                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    mFileCallbackData = null
                    dismissLoading()
                    ToastUtils.show(RequestHandler.getNetErrorMessage(e))
                }
            })
        }
    }

}
