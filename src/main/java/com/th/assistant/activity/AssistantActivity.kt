/*
 * Runs the assistant chat screen. It restores stored chat history into a RecyclerView, lets the
 * user send text, images from the gallery or camera, and device lists, and appends assistant
 * messages that arrive as EventBus BlueMessage events. Each message the user sends is built as an
 * AssistantChatBean, appended to the adapter, scrolled into view, saved through DBManager and sent
 * through AssistantMsgUtil; each sent or received message also restarts a five-minute inactivity
 * timer. Images are shown and sent only after UploadUtil returns server data for them. initView
 * connects AssistantMsgUtil and onDestroy disconnects it, and onCreate runs initView before
 * addListener because the listeners use mAdapter.
 */
package com.th.assistant.activity

import org.greenrobot.eventbus.EventBus
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.http.listener.OnUpdateListener
import com.hjq.toast.ToastUtils
import com.th.assistant.R
import com.th.assistant.adapter.ChatAdapter
import com.th.assistant.api.AssistantFileApi
import com.th.assistant.databinding.ActivityAssistantBinding
import com.th.assistant.dialog.SelectDeviceDialog
import com.th.assistant.util.AssistantMsgUtil
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.AssistantChatBean
import com.th.common.bean.AssistantDeviceBean
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.HttpData
import com.th.common.http.model.RequestHandler
import com.th.common.interfaces.RequestCallback
import com.th.common.storage.DBManager
import com.th.common.utils.AppConstants
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.FileCleanUtil
import com.th.common.utils.KeyboardUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.UploadUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.notice.PushNotificationHelper
import com.xiaojinzi.component.anno.RouterAnno
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Registered under a router path so other modules can open this screen by route.
 */
@RouterAnno(hostAndPath = "assistant/assistant")
class AssistantActivity : BaseBindingActivity<ActivityAssistantBinding>() {
    /**
     * True until the first live assistant message, which alone gets showTime set; restored history
     * has showTime cleared in initView.
     */
    private var firstShow = true

    lateinit var mAdapter: ChatAdapter

    private var mSelectDeviceDialog: SelectDeviceDialog? = null
    /**
     * Handle of the inactivity interval from resetTimer; it is disposed before each restart and on
     * leaving, so at most one timer runs.
     */
    private var mNotSendTimeOver: Disposable? = null

    /**
     * Set by captureImg before the camera starts and read here, because the camera writes the
     * photo to this Uri through EXTRA_OUTPUT and the result carries only a code.
     */
    private var captureImgUri: Uri? = null

    /**
     * Any outcome other than RESULT_OK with a stored Uri dismisses the loading that captureImg
     * showed; the upload path dismisses it later instead.
     */
    @SuppressLint("CheckResult")
    private val captureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                if (captureImgUri != null) {
                    // Rebuilds the file path from filesDir/pictures plus the path FileCleanUtil
                    // derives from the captured Uri.
                    val picturePath = File(getFilesDir().toString() + File.separator + "pictures")
                        .toString() + File.separator + FileCleanUtil.getPathFromUri(
                        this,
                        captureImgUri!!
                    )
                    val exif = ExifInterface(picturePath)
                    // Reads the EXIF orientation, falling back to 1 when the tag is absent.
                    val orientation =
                        exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
                    // Only the 90 and 180 cases are rotated; every other orientation value uploads
                    // the file unchanged.
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        // Decoding, rotating and rewriting run on the io scheduler, and the path
                        // is delivered on the main thread for upload; an error there only
                        // dismisses the loading.
                        Observable.create<String> { emitter ->
                            val options = BitmapFactory.Options()
                            // RGB_565 uses two bytes per pixel instead of four, halving the memory
                            // for a full-size decode; it has no alpha, which JPEG does not store
                            // anyway.
                            options.inPreferredConfig = Bitmap.Config.RGB_565
                            val matrix = Matrix()
                            val bitmap = BitmapFactory.decodeFile(picturePath, options)
                            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) matrix.postRotate(
                                90f
                            ) else matrix.postRotate(
                                180f
                            )
                            // Builds a rotated copy with filtering; at 90 degrees width and height
                            // swap, so 4000x3000 becomes 3000x4000.
                            val rotatedBitmap = Bitmap.createBitmap(
                                bitmap,
                                0,
                                0,
                                bitmap.width,
                                bitmap.height,
                                matrix,
                                true
                            )
                            // Overwrites the original file with JPEG quality 90, so the path stays
                            // the same. The new JPEG is encoded from a Bitmap and carries none of
                            // the old EXIF orientation.
                            val fos = FileOutputStream(picturePath)
                            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                            fos.flush()
                            fos.close()
                            emitter.onNext(picturePath)
                        }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(
                                Consumer { path: String -> uploadFile(File(path)) },
                                Consumer { t: Throwable -> dismissLoading() }
                            )
                    } else {
                        // No rotation is needed, so the captured file is uploaded as it is.
                        uploadFile(File(picturePath))
                    }
                } else {
                    dismissLoading()
                }
            } else {
                dismissLoading()
            }
        }
    /**
     * Photo picker limited to images. A null Uri means the user backed out, and nothing happens
     * because no loading has been shown yet.
     */
    val pickImage: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // Shows loading on the main thread, copies the picked Uri to a File on IO, then
                // hands it to uploadFile, which dismisses the loading when the upload ends.
                lifecycleScope.launch(Dispatchers.Main) {
                    showLoading()
                    val pathValue = withContext(Dispatchers.IO) {
                        FileCleanUtil.getFileFromUri(
                            this@AssistantActivity,
                            uri
                        )
                    }
                    uploadFile(pathValue!!)
                }
            }
        }
    /**
     * Filled from the "failDeviceInfo" intent extra in initView, with an empty string when it is
     * absent.
     */
    private var mFailDeviceInfo = ""
    override fun initViewBinding(): ActivityAssistantBinding {
        return ActivityAssistantBinding.inflate(layoutInflater)
    }

    /**
     * Adds a msgType 1003 message that holds the devices both as objects and as JSON in content.
     * Only the JSON is rebuilt from the database, and initView parses it back into deviceBeanList.
     */
    private fun addDeviceMsg(selectDeviceList: List<AssistantDeviceBean>) {
        val chatBean = AssistantChatBean()
        chatBean.msgType = 1003
        chatBean.deviceBeanList = selectDeviceList
        chatBean.content = Gson().toJson(selectDeviceList)
        // Tour users are shown by account name and other users by nickname; the other message
        // builders and the timer use the same rule.
        if (DeviceSessionManager.getInstance()
                .isTourUser()
        ) chatBean.userName = DeviceSessionManager.getInstance()
            .getAccountName() else chatBean.userName =
            DeviceSessionManager.getInstance().getNickName()
        chatBean.userId = DeviceSessionManager.getInstance().deviceGroupId
        // Appends, notifies the last index and scrolls to it; with four items already present, the
        // new one lands at index 4.
        mAdapter!!.addData(chatBean)
        mAdapter!!.notifyItemInserted(mAdapter!!.data.size - 1)
        mBinding.rvChat.scrollToPosition(mAdapter!!.data.size - 1)
        // Stored after display, then the inactivity timer restarts.
        DBManager.get().assistantChatBeanDao.insert(chatBean)
        resetTimer()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addListener() {
        mBinding.tvSend.clickNoRepeat {
            //发送文字
            if (!TextUtils.isEmpty(mBinding.etInput.text)) {
                val inputStr = mBinding.etInput.text.toString()
                //显示在聊天框中
                addUserTextMsg(inputStr)
                // Cleared only after the text has been read into inputStr.
                mBinding.etInput.setText("")
                //发送给服务器
                AssistantMsgUtil.instance.sendText(inputStr)
            }
        }
        // Callback handed to SelectDeviceDialog: it shows the chosen devices locally, then sends
        // them with code 8. onResume sends its device with 9.
        val sendClick: (List<AssistantDeviceBean>) -> Unit =
            { selectDeviceList: List<AssistantDeviceBean> ->
                addDeviceMsg(
                    selectDeviceList
                )
                AssistantMsgUtil.instance.sendDevice(8, selectDeviceList)
            }
        // On every keyboard height change the last message is kept in view; when the keyboard
        // opens (height above 0), any open device dialog is closed and dropped.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            if (!mAdapter!!.data.isEmpty()) mBinding.rvChat.scrollToPosition(mAdapter!!.data.size - 1)
            if (height > 0) {
                if (mSelectDeviceDialog != null) {
                    mSelectDeviceDialog!!.dismiss()
                    mSelectDeviceDialog = null
                }
            }
        }
        // The first lambda opens the image picker; the second goes through the camera permission
        // check.
        mBinding.ivChooseImg.clickNoRepeat {
            DialogUtils.showSelectImgDialog(this, {
                pickImage.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }) {
                checkCameraPermission()
            }
        }
        // The adapter reports a position; the fetched problems replace that item's problemList,
        // and only that row is rebound. A null or empty result keeps the old list, and the loading
        // is dismissed in both cases.
        mAdapter!!.changeQuestion { pos: Int ->
            showLoading()
            AssistantMsgUtil.instance.getWantAsk(
                this,
                object : RequestCallback<List<AssistantChatBean.HelpProblem>> {
                    override fun result(data: List<AssistantChatBean.HelpProblem>?) {
                        dismissLoading()
                        if (data != null && !data.isEmpty()) {
                            (mAdapter!!
                                .data[pos] as AssistantChatBean).problemList = data
                            mAdapter!!.notifyItemChanged(pos)
                        }
                    }
                })
        }
        mBinding.ivAddDevice.clickNoRepeat {
            // Hides the keyboard before opening the dialog, so the dialog is not dismissed by the
            // keyboard listener.
            if (KeyboardUtils.isSoftInputVisible(this)) KeyboardUtils.hideSoftInput(
                this
            )
            if (!mAdapter!!.data.isEmpty()) mBinding.rvChat.scrollToPosition(mAdapter!!.data.size - 1)
            // Each tap creates a new dialog, and the reference is kept so the keyboard listener
            // can dismiss it.
            mSelectDeviceDialog = SelectDeviceDialog()
            if (mSelectDeviceDialog != null) mSelectDeviceDialog!!.show(
                supportFragmentManager,
                sendClick
            )
        }
        // Touching the list hides the keyboard on ACTION_DOWN. Returning false lets the
        // RecyclerView still handle the touch, so scrolling keeps working.
        mBinding.rvChat.setOnTouchListener(View.OnTouchListener { v: View?, event: MotionEvent? ->
            if (event!!.action == MotionEvent.ACTION_DOWN) {
                if (KeyboardUtils.isSoftInputVisible(this)) KeyboardUtils.hideSoftInput(this)
            }
            false
        })
    }

    /**
     * Adds a msgType 1002 message. It keeps the local file path for display and stores the server
     * src and its width and height from the upload result.
     */
    private fun addUserImageMsg(data: AssistantFileApi.HelpFileParams, localPath: String) {
        val chatBean = AssistantChatBean()
        chatBean.msgType = 1002
        chatBean.localImgPath = localPath
        chatBean.content = data.getSrc()
        chatBean.imgWidth = data.getSrcWidth()
        chatBean.imgHeight = data.getSrcHeight()
        if (DeviceSessionManager.getInstance()
                .isTourUser()
        ) chatBean.userName = DeviceSessionManager.getInstance()
            .getAccountName() else chatBean.userName =
            DeviceSessionManager.getInstance().getNickName()
        chatBean.userId = DeviceSessionManager.getInstance().deviceGroupId
        mAdapter!!.addData(chatBean)
        mAdapter!!.notifyItemInserted(mAdapter!!.data.size - 1)
        mBinding.rvChat.scrollToPosition(mAdapter!!.data.size - 1)
        DBManager.get().assistantChatBeanDao.insert(chatBean)
        resetTimer()
    }

    /**
     * Adds a msgType 1001 message with the raw text, stored and timed like the other user
     * messages.
     */
    private fun addUserTextMsg(content: String) {
        val chatBean = AssistantChatBean()
        chatBean.msgType = 1001
        chatBean.content = content
        if (DeviceSessionManager.getInstance()
                .isTourUser()
        ) chatBean.userName = DeviceSessionManager.getInstance()
            .getAccountName() else chatBean.userName =
            DeviceSessionManager.getInstance().getNickName()
        chatBean.userId = DeviceSessionManager.getInstance().deviceGroupId
        mAdapter!!.addData(chatBean)
        mAdapter!!.notifyItemInserted(mAdapter!!.data.size - 1)
        mBinding.rvChat.scrollToPosition(mAdapter!!.data.size - 1)
        DBManager.get().assistantChatBeanDao.insert(chatBean)
        resetTimer()
    }

    private fun captureImg() {
        // Loading is shown before the camera opens; captureLauncher or uploadFile dismisses it.
        showLoading()
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // A new Uri is created for each capture, so every photo goes to its own file.
        captureImgUri = FileCleanUtil.createImageUri()
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureImgUri)
        captureLauncher.launch(takePictureIntent)
    }

    /**
     * Without CAMERA permission it only requests the permission with
     * AppConstants.requestCodeSecond and does not open the camera on this call; with the
     * permission granted it opens the camera at once.
     */
    fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request the permission
            ActivityCompat.requestPermissions(
                this,
                arrayOf<String>(Manifest.permission.CAMERA),
                AppConstants.requestCodeSecond
            )
        } else {
            captureImg()
        }
    }

    private fun initView() {
        // Opening from a notification first posts EVENT_NOTICE_CLICK on EventBus.
        if (intent.getBooleanExtra("fromNotice", false)) EventBus.getDefault()
            .post(BlueMessage("EVENT_NOTICE_CLICK"))
        mFailDeviceInfo = intent.getStringExtra("failDeviceInfo") ?: ""
        mAdapter = ChatAdapter()
        mBinding.rvChat.setLayoutManager(
            LinearLayoutManager(
                this@AssistantActivity,
                RecyclerView.VERTICAL,
                false
            )
        )
        mBinding.rvChat.setAdapter(mAdapter)
        // The returned list is mutable, because the marker item is added to it below.
        val list = DBManager.get().loadChatHistoryByUser()
        if (!list.isEmpty()) {
            for (chatBean in list) {
                chatBean.showTime = false
                // For device messages the JSON in content is parsed back into deviceBeanList; an
                // empty content leaves the list unset.
                if (chatBean.msgType == 1003) {
                    if (!TextUtils.isEmpty(chatBean.content)) {
                        val beanType =
                            object : TypeToken<List<AssistantDeviceBean>>() {
                            }
                        chatBean.deviceBeanList =
                            Gson().fromJson(chatBean.content, beanType)
                    }
                }
                // A message with no admin name gets a fixed default name.
                if (TextUtils.isEmpty(chatBean.messageAdminName)) {
                    chatBean.messageAdminName = "HomeGlow"
                }
            }
            // A msgType 1000 marker is appended only when history exists, so it sits after the
            // stored messages and before new ones.
            val msg = AssistantChatBean()
            msg.msgType = 1000
            list.add(msg)
            mAdapter!!.addData(list)
            // The range starts at 0 because the adapter is still empty here.
            mAdapter!!.notifyItemRangeInserted(0, list.size)
            mBinding.rvChat.scrollToPosition(mAdapter!!.data.size - 1)
            // Both branches connect; only the history loading differs.
            AssistantMsgUtil.instance.connect()
        } else {
            AssistantMsgUtil.instance.connect()
        }
    }

    /**
     * Disposes any running timer and starts a 300000 ms (five-minute) interval. Its first tick
     * appends an unsaved msgType 5 message and disposes the interval, so it fires at most once per
     * reset, and only after five minutes with no message sent or received.
     */
    private fun resetTimer() {
        if (mNotSendTimeOver != null) mNotSendTimeOver!!.dispose()
        mNotSendTimeOver = Observable.interval(300000, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { aLong: Long ->
                val chatBean = AssistantChatBean()
                chatBean.msgType = 5
                if (DeviceSessionManager.getInstance()
                        .isTourUser()
                ) chatBean.userName = DeviceSessionManager.getInstance()
                    .getAccountName() else chatBean.userName =
                    DeviceSessionManager.getInstance().getNickName()
                chatBean.userId = DeviceSessionManager.getInstance().deviceGroupId
                mAdapter!!.addData(chatBean)
                mAdapter!!.notifyItemInserted(mAdapter!!.data.size - 1)
                mBinding.rvChat.scrollToPosition(mAdapter!!.data.size - 1)
                if (mNotSendTimeOver != null) mNotSendTimeOver!!.dispose()
            }
    }

    /**
     * Uploads through UploadUtil with AssistantFileApi and ignores progress. On success with data
     * it sends the server result through AssistantMsgUtil and shows the local file. Success and
     * failure both dismiss the loading.
     */
    fun uploadFile(file: File) {
        UploadUtil.upload(
            this,
            file,
            AssistantFileApi(),
            object : OnUpdateListener<HttpData<AssistantFileApi.HelpFileParams?>> {
                override fun onProgress(progress: Int) {
                }

                override fun onSucceed(result: HttpData<AssistantFileApi.HelpFileParams?>?) {
                    dismissLoading()
                    // A missing data payload shows the generic error toast, and nothing is sent or
                    // shown.
                    if (result?.data != null) {
                        //发送图片
                        AssistantMsgUtil.instance.sendImage(result.data!!)
                        addUserImageMsg(result.data!!, file.absolutePath)
                    } else {
                        ToastUtils.show(R.string.request_error_common_tip)
                    }
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    dismissLoading()
                    ToastUtils.show(RequestHandler.getNetErrorMessage(e))
                }
            })
    }

    /**
     * Returning true turns on the base class's keyboard handling for this screen.
     */
    override fun isKeyboardEnable(): Boolean {
        return true
    }

    /**
     * Opens the close dialog with three actions. Each action stops the inactivity timer: the first
     * two finish the screen, and the third opens feedback and finishes once that route has run.
     */
    override fun leftClick() {
        DialogUtils.showCloseAssistantDialog(this, {
            if (mNotSendTimeOver != null) mNotSendTimeOver!!.dispose()
            finish()
        }, {
            if (mNotSendTimeOver != null) mNotSendTimeOver!!.dispose()
            finish()
        }, {
            if (mNotSendTimeOver != null) mNotSendTimeOver!!.dispose()
            RouterUtil.getInstance()
                .routerActivityWithAction(this, "app/feedback", null, { finish() })
        })
    }

    /**
     * Back goes through the same close dialog, and super is not called, so back alone never closes
     * the screen.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        leftClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the connect calls in initView.
        AssistantMsgUtil.instance.disconnect()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "MSG_EVENT_WEBSOCKET_OPEN" ->                 //建立长连接
                AssistantMsgUtil.instance.reconnect()

            "EVENT_ASSISTANT_NOT_READ_MSG" -> {
                // A batch of unread messages is appended after any existing items. The cast
                // requires the event value to be a list of AssistantChatBean.
                val data =
                    blueMessage.value as MutableList<AssistantChatBean>
                if (mAdapter!!.data.isEmpty()) {
                    mAdapter!!.addData(data)
                    mAdapter!!.notifyItemRangeInserted(0, data.size)
                    mBinding.rvChat.scrollToPosition(mAdapter!!.data.size - 1)
                } else {
                    val size = mAdapter!!.data.size
                    mAdapter!!.addData(data)
                    // Notifies from the old size, so on a list of 6 a batch of 3 inserts positions
                    // 6 to 8.
                    mAdapter!!.notifyItemRangeInserted(size, data.size)
                    mBinding.rvChat.scrollToPosition(mAdapter!!.data.size - 1)
                }
                // The assistant notification is cleared once the unread messages are on screen.
                PushNotificationHelper.getInstance().cancelAssistantNotice(this)

                // The count drops only when it is positive and the assistant notice flag is set,
                // for example 3 becomes 2; clearing the flag stops a second batch from decreasing
                // it again.
                val notReadCount = SharedPrefs.getNotReadCount()
                if (notReadCount > 0 && SharedPrefs.isNoticeAssistant()) {
                    SharedPrefs.setNotReadCount(notReadCount - 1)
                    SharedPrefs.setNoticeAssistant(false)
                }
                // Tells other listeners that the unread messages have been read.
                EventBus.getDefault().post(BlueMessage("EVENT_READ_MSG"))
            }

            "EVENT_ASSISTANT_MSG" -> {
                // A single live assistant message; only the first one since the screen opened
                // shows its time.
                val data = blueMessage.value as AssistantChatBean

                if (firstShow) {
                    data.showTime = true
                    firstShow = false
                }
                mAdapter!!.addData(data)
                mAdapter!!.notifyItemInserted(mAdapter!!.data.size - 1)
                mBinding.rvChat.scrollToPosition(mAdapter!!.data.size - 1)
                // Incoming messages also restart the inactivity timer.
                resetTimer()
            }

            "EVENT_ASSISTANT_NOTICE_CLICK" -> {
                // A notification tap closes this screen only while it is paused; a visible screen
                // stays open.
                if (isPaused) {
                    finish()
                }
            }
        }
    }

    /**
     * Only lowers the unread count when the new intent comes from a notification. getIntent is not
     * replaced, so onResume still reads the original extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val fromNotice = intent?.getBooleanExtra("fromNotice", false) ?: false
        if (fromNotice) {
            SharedPrefs.setNotReadCount(SharedPrefs.getNotReadCount() - 1)
        }
    }

    override fun onResume() {
        super.onResume()
        // The extra sits on the launching intent and is removed once the device is sent, so a
        // later resume does not send it again. Devices sent this way use type 9, while the dialog
        // uses type 8.
        if (intent.getBooleanExtra("isSendAssistantDevice", false)) {
            intent.removeExtra("isSendAssistantDevice")
            // The flag implies a "blueEqui" extra holding an AssistantDeviceBean; the cast
            // requires it. It is wrapped in a one-item list for the shared device path.
            val assistantDeviceBean = intent
                .getSerializableExtra("blueEqui") as AssistantDeviceBean
            val items: MutableList<AssistantDeviceBean> = ArrayList()
            items.add(assistantDeviceBean)
            addDeviceMsg(items)
            AssistantMsgUtil.instance.sendDevice(9, items)
        }
    }

    /**
     * The title's right button opens feedback and finishes this screen once the route has run.
     */
    override fun rightClick() {
        RouterUtil.getInstance()
            .routerActivityWithAction(this, "app/feedback", null, { finish() })
    }

    /**
     * Icon for the right title button that rightClick handles.
     */
    override fun rightImgResId(): Int {
        return R.drawable.ic_feedback_white
    }

    /**
     * Makes the right title button visible, so rightClick can be reached.
     */
    override fun showTitleRightView(): Boolean {
        return true
    }

    /**
     * Title text shown by the base activity.
     */
    override fun titleResId(): Int {
        return R.string.assistant
    }
}
