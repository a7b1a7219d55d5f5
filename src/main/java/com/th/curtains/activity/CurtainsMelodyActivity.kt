/*
 * Runs a curtain rhythm mode driven by the microphone. Rhythm modes are loaded from the local
 * database, which is seeded from a bundled JSON asset when empty, then replaced by the server list
 * and shown as banner pages. Changing the tab, the page or the sub-mode rebuilds a command string
 * from the current mode and sends it with CommandUtil.sendLightRhythm, using the per-class
 * sub-mode index kept in subModeSelected. Audio frames arrive in onAudioDataReceived, are turned
 * into a clamped brightness and are sent only when they change enough. onCreate switches rhythm
 * state on after initView and addListener, and onDestroy stops recording and switches it off.
 */
package com.th.curtains.activity

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.RhythmCurtain
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.isHasContent
import com.th.common.ext.loadUrl
import com.th.common.interfaces.RequestCallback
import com.th.common.protocol.curtain.CurtainAttribute
import com.th.common.recording.AudioDataReceivedListener
import com.th.common.recording.RecordingThread
import com.th.common.service.RecordServiceUtil
import com.th.common.storage.DBManager
import com.th.common.utils.PermissionUtils
import com.th.common.utils.SoundLevelAnalyzer
import com.th.common.utils.StringUtils
import com.th.curtains.R
import com.th.curtains.command.CommandUtil
import com.th.curtains.databinding.ActivityCurtainsMelodyBinding
import com.th.curtains.request.RhythmRequest
import com.xiaojinzi.component.anno.RouterAnno
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import kotlin.math.abs
import io.reactivex.rxjava3.functions.Consumer

@RouterAnno(hostAndPath = "curtains/curtains_melody")
class CurtainsMelodyActivity : BaseBindingActivity<ActivityCurtainsMelodyBinding>(), AudioDataReceivedListener {

    override fun initViewBinding(): ActivityCurtainsMelodyBinding {
        return ActivityCurtainsMelodyBinding.inflate(layoutInflater)
    }
    
    /**
     * Registers every UI handler. The handlers read modeList and the banner's current item when
     * they fire, so they work with whichever list initLoadLocal or the network callback last
     * installed.
     */
    private fun addListener() {
        // The current mode's command is sent again here, so the device receives the new tab index
        // as well as the unchanged mode. The tab index is read after setSelected(position) has
        // been called.
        mBinding.tabLayout.setCallback { position ->
            mBinding.tabLayout.setSelected(position)
            mBinding.tvRecord.setRecordState(false)
            if(modeList.isNotEmpty()){
                val currentItem = mBinding.bannerView.currentItem
                val melodyModel = modeList[currentItem]
                // The command is the mode's class value, then its key if it has content, then the
                // selected sub-mode's type value. For example, class "A", key "k" and sub-mode
                // value "2" give "Ak2". A mode without sub-modes sends only the first two parts.
                val sb = StringBuilder()
                sb.append (melodyModel.rhythmCurtainClassValue)
                if (melodyModel.rhythmCurtainKey.isHasContent()) {
                    sb.append(melodyModel.rhythmCurtainKey)
                }
                melodyModel.modelCurtainQos?.run {
                    if(this.isNotEmpty()){
                        // A class with no stored index falls back to 0, the first sub-mode.
                        val subModeIndex = subModeSelected[melodyModel.rhythmCurtainClassValue]?:0
                        sb.append(this[subModeIndex].rhythmCurtainTypeValue)
                    }
                }
                CommandUtil.sendLightRhythm(mBinding.tabLayout.selectedIndex, sb.toString())
            }

            when (position) {
                0 -> {
                    // Recording starts and the service is bound only once the microphone
                    // permission is granted. If it is refused, only the denial dialogs are shown.
                    recordPermission {
                        mRecordingThread.startRecording()
                        // 1.绑定音乐控制服务
                        RecordServiceUtil.getInstance().bindRecordService(this)
                    }
                }
                1 -> {
                    // Recording is stopped and the service unbound without a permission check, so
                    // this also runs when recording was never started.
                    mRecordingThread.stopRecording()
                    RecordServiceUtil.getInstance().unBindRecord(this)
                }
            }
        }
        // The record view only swallows clicks here
        mBinding.tvRecord.clickNoRepeat {
        }

        mBinding.bannerView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The sub-mode row is refreshed before the command is sent, so the label matches
                // what the device receives.
                refreshControl(position)

                if(modeList.isNotEmpty()){
                    val currentItem = mBinding.bannerView.currentItem
                    val melodyModel = modeList[currentItem]

                    val sb = StringBuilder()
                    sb.append( melodyModel.rhythmCurtainClassValue)
                    if (melodyModel.rhythmCurtainKey.isHasContent()) {
                        sb.append(melodyModel.rhythmCurtainKey)
                    }
                    melodyModel.modelCurtainQos?.run {
                        if(this.isNotEmpty()){
                            val subModeIndex = subModeSelected[melodyModel.rhythmCurtainClassValue]?:0
                            sb.append(this[subModeIndex].rhythmCurtainTypeValue)
                        }
                    }
                    CommandUtil.sendLightRhythm(mBinding.tabLayout.selectedIndex, sb.toString())
                }
            }
        })


        mBinding.tsbSensitivity.setOnProgressCallback { progress, fromUser, sendToDevice ->
            mBinding.tsbSensitivity.setProgressText("$progress%")
            // The value is stored in the shared CurtainAttribute so that initView can restore it
            // the next time the screen opens. The device is contacted only when the callback's
            // sendToDevice flag is true.
            CurtainAttribute.getInstance().sensitivity = progress
            if(sendToDevice){
                CommandUtil.sendLightSensitivity(CurtainAttribute.getInstance().sensitivity)
            }

        }

        // Moves to the next sub-mode of the current mode, wrapping from the last back to the
        // first. The new index is stored per class value, so later page changes and tab changes
        // reuse it.
        mBinding.ivColorNext.clickNoRepeat {
            val currentItem = mBinding.bannerView.currentItem
            val melodyModel = modeList[currentItem]
            melodyModel.run {
                val subModeIndex = subModeSelected[this.rhythmCurtainClassValue]?:0
                val subModeIndexNew =  added(subModeIndex, this.modelCurtainQos.size)
                subModeSelected[this.rhythmCurtainClassValue] = subModeIndexNew
                mBinding.tvColorMode.text = this.modelCurtainQos[subModeIndexNew].rhythmCurtainTypeName
                val sb = StringBuilder()
                sb.append(this.rhythmCurtainClassValue)
                if (this.rhythmCurtainKey.isHasContent()) {
                    sb.append(this.rhythmCurtainKey)
                }
                sb.append(this.modelCurtainQos[subModeIndexNew].rhythmCurtainTypeValue)
                CommandUtil.sendLightRhythm(mBinding.tabLayout.selectedIndex, sb.toString())
            }

        }
        // Moves to the previous sub-mode, wrapping from the first to the last, then stores the
        // index and sends the command in the same way as the next button.
        mBinding.ivColorPrevious.clickNoRepeat {
            val currentItem = mBinding.bannerView.currentItem
            val melodyModel = modeList[currentItem]
            melodyModel.run {
                val subModeIndex = subModeSelected[this.rhythmCurtainClassValue]?:0
                val subModeIndexNew =  reduce(subModeIndex, this.modelCurtainQos.size)
                subModeSelected[this.rhythmCurtainClassValue] = subModeIndexNew
                mBinding.tvColorMode.text = this.modelCurtainQos[subModeIndexNew].rhythmCurtainTypeName
                val sb = StringBuilder()
                sb.append(this.rhythmCurtainClassValue)
                if (this.rhythmCurtainKey.isHasContent()) {
                    sb.append(this.rhythmCurtainKey)
                }
                sb.append(this.modelCurtainQos[subModeIndexNew].rhythmCurtainTypeValue)
                CommandUtil.sendLightRhythm(mBinding.tabLayout.selectedIndex, sb.toString())
            }

        }
    }

    /**
     * Steps forward with wrap-around. With size 3, index 2 becomes 3, which is at least the size,
     * so it returns 0. Index 0 returns 1.
     */
    private fun added(current: Int, size: Int): Int {
        var current = current
        current += 1
        if (current >= (size)) {
            current = 0
        }
        return current
    }

    /**
     * Steps backward with wrap-around. With size 3, index 0 becomes -1, which is below zero, so it
     * returns 2.
     */
    private fun reduce(current: Int, size: Int): Int {
        var current = current
        current -= 1
        if (current < 0) {
            current = size - 1
        }
        return current
    }

    /**
     * Selected sub-mode index keyed by rhythmCurtainClassValue, so modes that share a class value
     * share one index. Entries last only as long as this activity.
     */
    private val subModeSelected :LinkedHashMap<String, Int> = LinkedHashMap()

    /**
     * Reads all stored modes. If the table is empty, the asset JSON is parsed and inserted in one
     * transaction. The banner is built only when some list exists, so an empty table with an empty
     * asset leaves the banner empty until the server replies.
     */
    private fun initLoadLocal() {
        val curtainDbList: MutableList<RhythmCurtain> =
            DBManager.get().daoSession.rhythmCurtainDao.loadAll()
        if (curtainDbList.isEmpty()) {
            val jsonData = StringUtils.readAssetText("curtains_melody.json")
            if (jsonData.isHasContent()) {
                val type = object : TypeToken<List<RhythmCurtain?>?>() {}.type
                val model = Gson().fromJson<List<RhythmCurtain>>(jsonData, type)
                curtainDbList.addAll(model)
                DBManager.get().daoSession.rhythmCurtainDao.insertInTx(curtainDbList)
            }
        }
        if (!curtainDbList.isEmpty()) {
            modeList.clear()
            modeList.addAll(curtainDbList)
            mBinding.bannerView.create(modeList)
        }
    }

    /**
     * Data behind the banner. Its indices match banner positions, and every lookup by currentItem
     * or position depends on that. It is always replaced as a whole, never merged.
     */
    private val modeList = ArrayList<RhythmCurtain>()

    private fun initView() {

        // Recording starts as soon as the screen opens if permission is granted, in the same order
        // as selecting tab 0.
        recordPermission {
            // 1.绑定音乐控制服务
            mRecordingThread.startRecording()
            RecordServiceUtil.getInstance().bindRecordService(this)
        }

        // Restores the sensitivity seek bar and its percent text from the shared attribute.
        mBinding.tsbSensitivity.setProgress(CurtainAttribute.getInstance().sensitivity)
        mBinding.tsbSensitivity.setProgressText("${CurtainAttribute.getInstance().sensitivity}%")

        // Each page shows the mode's name and loads its icon from a URL.
        mBinding.bannerView.setAdapter(object : BaseBannerAdapter<RhythmCurtain>() {
            override fun bindData(
                holder: BaseViewHolder<RhythmCurtain>,
                data: RhythmCurtain,
                position: Int,
                pageSize: Int
            ) {
                data.run {
                    holder.setText(R.id.tv, this.rhythmCurtainName)
                    holder.findViewById<ImageView>(R.id.iv).loadUrl(this.rhythmCurtainIcon)
                }
            }

            override fun getLayoutId(viewType: Int): Int = R.layout.item_banner_mic
        })

        mBinding.bannerView.apply {
            registerLifecycleObserver(lifecycle)
            // 设置轮播
            setPageStyle(4, 0.85f)
            setIndicatorVisibility(8)
            setIndicatorSlideMode(2)
            setIndicatorView(mBinding.indicatorView)
        }
        // The local list is shown first so the banner has content before the request returns. A
        // non-empty server result replaces modeList, clears and rewrites the table, and rebuilds
        // the banner. A null or empty result keeps the local list.
        initLoadLocal()
        RhythmRequest.getInstance().getRhythmListByClass(this, 0, object : RequestCallback<List<RhythmCurtain>> {
            override fun result(list: List<RhythmCurtain>?) {
                list?.let {
                    if (it.isNotEmpty()) {
                        modeList.clear()
                        modeList.addAll(it.toTypedArray())
                        DBManager.get().daoSession.rhythmCurtainDao.deleteAll()
                        DBManager.get().daoSession.rhythmCurtainDao.insertInTx(list)
                        mBinding.bannerView.create(modeList)
                    }
                }
            }
        })
    }


    /**
     * Created with this activity as its listener, so captured frames are delivered to
     * onAudioDataReceived.
     */
    val mRecordingThread = RecordingThread(this)

    /**
     * Runs call when RECORD_AUDIO is granted. The second handler shows the denial dialog. The
     * third shows a first-denial dialog whose callback asks again through RxPermissions and runs
     * call only if granted. The fourth shows a dialog describing why the microphone is needed.
     */
    private fun recordPermission(call: () -> Unit) {
        PermissionUtils.getInstance().requestPermissionsFromActivity(this, {
            call.invoke()
        }, {
            permissionDenialTipsDialog.showWithTitleAndCancelable(
                supportFragmentManager,
                getString(R.string.permission_mic),
                true
            )
        }, {

            permissionFirstDenialTipsDialog.showWithCallback(
                supportFragmentManager, getString(R.string.permission_mic), true
            ) {
                val disposable =
                    PermissionUtils.getInstance().getRxPermissionsForActivity(this).request(
                        Manifest.permission.RECORD_AUDIO
                    )
                        .subscribe(Consumer<Boolean> { granted ->
                            if (granted) {
                                call.invoke()
                            } else {
                                permissionDenialTipsDialog.showWithTitleAndCancelable(
                                    supportFragmentManager,
                                    getString(R.string.permission_mic),
                                    true
                                )
                            }
                        })
            }
        }, {
            permissionTipsDialog.show(
                supportFragmentManager,
                getString(R.string.request_mic_permission),
                getString(R.string.record_audio_desc)
            )
        },  Manifest.permission.RECORD_AUDIO
        )

    }

    /**
     * Last brightness actually sent. It starts at 0 and is compared against each new reading.
     */
    private var lastBrightness: Float = 0f

    /**
     * A result of -1 from the analyzer means the frame is skipped. Other values are clamped to
     * 1..100 and sent only if they differ from the last sent value by at least 3. For example,
     * with 50 last sent, 52 is dropped, while 53 is sent and becomes the new last value. From the
     * start value 0, readings of 1 or 2 are never sent.
     */
    override fun onAudioDataReceived(data: ShortArray) {
        var brightness  = SoundLevelAnalyzer.updateSendLevel(data)
        if(brightness  == -1){
            return
        }
        brightness = when {
            brightness < 1 -> {
                1
            }
            brightness >= 100 -> {
                100
            }
            else -> {
                brightness
            }
        }
        val lastBrightnessVar = lastBrightness - brightness
        if(abs(lastBrightnessVar) < 3.0f){
            return
        }

        lastBrightness = brightness.toFloat()
        CommandUtil.sendRhythmBright(brightness)
    }

    /**
     * Hides the sub-mode row when the mode has no sub-modes. Otherwise it shows the row with the
     * name of the stored sub-mode, or the first one.
     */
    private  fun refreshControl(position: Int){
        val rhythmCurtain = modeList[position]
        rhythmCurtain.run {
            if(this.modelCurtainQos.isNullOrEmpty()){
                mBinding.layoutColorMode.visibility = View.GONE
                return@run
            }
            mBinding.layoutColorMode.visibility = View.VISIBLE
            val subModeIndex = subModeSelected[this.rhythmCurtainClassValue]?:0
            mBinding.tvColorMode.text = this.modelCurtainQos[subModeIndex].rhythmCurtainTypeName
        }
    }

    override fun titleResId(): Int = R.string.curtain_rhythm

    /**
     * initView comes before addListener, so the adapter and initial data exist before the page
     * callback is registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        addListener()
        CommandUtil.sendRhythmState(true)
    }

    /**
     * Undoes what onCreate and the tab handler set up: it stops recording, unbinds the service and
     * switches rhythm state off on the device.
     */
    override fun onDestroy() {
        super.onDestroy()
        mRecordingThread.stopRecording()
        RecordServiceUtil.getInstance().unBindRecord(this)
        CommandUtil.sendRhythmState(false)
    }
}
