/*
 * Shows a grid of lighting modes for one model class and broadcasts the mode the user taps over
 * EventBus. The list can come from three sources: paged server responses, database rows cached per
 * class and pid, or bundled asset definitions. onViewCreated reads the fragment arguments and then
 * builds the view, and onVisibleFirst fills the list from local data; unless showLocalData is
 * true, it then starts a refresh that pages through the server. A server result for page one
 * replaces both the adapter contents and the cached rows, while later pages are appended. For
 * firework classes a speed bar is shown, and device action events play a rise or boom sound chosen
 * for each mode.
 */
package com.th.hc.fragemnts

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.th.common.CaiApplication
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.bean.ModelItem
import com.th.common.cache.HCCache
import com.th.common.http.model.HttpListData
import com.th.common.interfaces.RequestCallback
import com.th.common.storage.DBManager
import com.th.common.utils.AppUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.PidUtil
import com.th.common.utils.ScreenUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.SoundPoolUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.hc.R
import com.th.hc.adapters.ModeOtherAdapter
import com.th.hc.api.GetModelNewEditionPageApi
import com.th.hc.databinding.FragmentSubModelBinding
import com.th.hc.dialogs.FireAudioDialog
import com.th.hc.request.ResourceRepository
import org.greenrobot.eventbus.EventBus
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.Locale
import kotlin.random.Random

class ModeOtherFragment: BaseBindingLifeFragment<FragmentSubModelBinding>() {

    private lateinit var modeAdapter: ModeOtherAdapter
    /**
     * Parent class id taken from the arguments; it keys the server request, the database queries
     * and deletes, and the asset fallback lookup.
     */
    private var modelClassId=0
    /**
     * Next page to request: refresh resets it to 1, and it only advances when the server reports
     * that more pages remain.
     */
    private var page=1
    /**
     * Set when the isFireworks argument equals 1; it selects the three-column layout, the speed
     * bar and the sound playback in onEvent.
     */
    private var isFire=false
    private val fireAudioDialog = FireAudioDialog()
    private var fireAudioEnable = false
    /**
     * When true, onVisibleFirst shows only local data and skips the automatic server refresh.
     */
    private var showLocal=true
    override fun initViewBinding(inflater: LayoutInflater): FragmentSubModelBinding {
        return FragmentSubModelBinding.inflate(layoutInflater);
    }

    /**
     * Must run after the arguments are read, because isFire decides the layout manager and the
     * adapter mode.
     */
    private fun initView() {
        if(isFire){
            // Firework modes use three vertical columns separated by a 13dp transparent divider;
            // other classes use a plain four-column grid.
            mBinding.rvModel.layoutManager = GridLayoutManager(mContext,3, LinearLayoutManager.VERTICAL,false)
            val divider = DividerDecoration.builder(mContext).color(Color.TRANSPARENT)
                .size(ScreenUtil.dpToPx(13f)).build()
            divider.addTo(mBinding.rvModel)
        }else{
            mBinding.rvModel.layoutManager = GridLayoutManager(mContext,4)
        }
        modeAdapter = ModeOtherAdapter(isFire, this)
        fireAudioEnable = SharedPrefs.getBooleanValueOr("SP_KEY_AUDIO_ENABLE", true)
        modeAdapter.setFireAudioEnable(fireAudioEnable)
        mBinding.rvModel.itemAnimator = null
        mBinding.rvModel.adapter = modeAdapter
        // A tap selects the item, hands it to the adapter, posts it with the class id and logs the
        // mode name; for fireworks it also enables the speed bar at that mode's speed.
        modeAdapter.setOnItemClickListener { adapter, view, position ->
            modeAdapter.selectItem(position)
            modeAdapter.sendClassData(modeAdapter.data.get(position))
            val item=modeAdapter.data.get(position)
            EventBus.getDefault().post(BlueMessage("EVENT_PAT_LIGHT_MODE_OTHER", item,modelClassId))
            FirebaseUtils.getHC().hcModeSelected(modeAdapter.data.get(position).modelName)
            if(isFire){
                mBinding.sbSpeed.isEnabled = true
                mBinding.sbSpeed.setRangeProgress(modeAdapter.data.get(position).modelSpeed)
                //第一次选择烟花灯光模式 首次使用提示
                if(modeAdapter.data.get(position).soundEffectsFlag!=0&&!SharedPrefs.getBooleanValueOr("SP_KEY_AUDIO_TIPS",false)){
                    DialogUtils.showKnowDialog(requireActivity(),getString(R.string.hc_yh_audio_first_use_tips)){
                        SharedPrefs.setBooleanValue("SP_KEY_AUDIO_TIPS",true)
                    }
                }
            }
        }
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Load more reuses page, which the previous successful response already advanced.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData()
            }
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page=1
                loadData()
            }
        })
        // Stores the rise and boom choices for each modelId; the action handler reads them back
        // with defaults of 1 and 5.
        fireAudioDialog.setSelectedListener { modelItem: ModelItem, rise: Int, boom: Int ->
            SharedPrefs.setFireAudioRise(modelItem.modelId, rise)
            SharedPrefs.setFireAudioBoom(modelItem.modelId, boom)
        }
        modeAdapter.setClickSpeakerListener { position, modelItem ->
            if (!fireAudioEnable) {
                DialogUtils.showKnowDialog(
                    requireActivity(),
                    getString(R.string.hc_yh_audio_disable_tips)
                )
            } else {
                fireAudioDialog.show(childFragmentManager, modelItem)
            }
        }
    }

    private fun loadData() {
        ResourceRepository.getInstance().requestModelNewEditionPage(
            this,
            modelClassId,
            page,
            SharedPrefs.getTempItem(),
            object : RequestCallback<HttpListData.ListBean<GetModelNewEditionPageApi.ModelEditionItem>> {
                override fun result(data: HttpListData.ListBean<GetModelNewEditionPageApi.ModelEditionItem>?) {
                    if(data!=null){
                        // On the last page, page stays where it is and load more is disabled, so
                        // the same page is not requested again.
                        if(!data.isLastPage){
                            page+=1
                        }
                        mBinding.refreshLayout.setEnableLoadMore(!data.isLastPage)
                        // Page index 1 means a fresh list, so the adapter, the selection and the
                        // cached rows for this class and pid are cleared before saveModel inserts
                        // the new rows; without the delete, the cache would collect duplicates.
                        if(data.getPageIndex()==1){
                            mBinding.refreshLayout.finishRefresh()
                            modeAdapter.data.clear()
                            modeAdapter.clearSelect()
                            DBManager.get().deleteAllByParentId(modelClassId, PidUtil.getPid())
                        }else{
                            mBinding.refreshLayout.finishLoadMore()
                        }
                        saveModel(data.items)
                        // Called after saveModel so that the visibility check sees the new items.
                        if(data.getPageIndex()==1){
                            showSpeed()
                        }
                    }else{
                        // A null result counts as a failure: both spinners stop, and only a failed
                        // first page with an empty list falls back to local data.
                        mBinding.refreshLayout.finishRefresh()
                        mBinding.refreshLayout.finishLoadMore()
                        if(page==1){
                            mBinding.refreshLayout.setEnableLoadMore(false)
                            if(modeAdapter.data.isEmpty()){
                                loadLocalData()
                            }
                        }
                    }
                }
            })
    }

    /**
     * Prefers database rows for this class and pid; if there are none, it builds items from the
     * cached init entry for the class. If that entry is also missing, the list stays empty and the
     * speed bar is hidden.
     */
    private fun loadLocalData() {
        modeAdapter.data.clear()
        modeAdapter.clearSelect()
        val localData = DBManager.get().queryModelItemByParentId(modelClassId, PidUtil.getPid())
        if(localData.isEmpty()){
            // The language is lowercased before matching, so for example "JA" selects modelNameJa,
            // while any unlisted code such as "ko" falls back to English.
            val lang = AppUtils.getHttpApiLanguageParam().lowercase(Locale.ROOT)
            val modelInit = HCCache.getInstance().cacheData.getModelInit().find { it.getModelClassId() == modelClassId }
            if(modelInit!=null){
                val temp = ArrayList<ModelItem>()
                modelInit.modelList.forEach {
                    val modelItem = ModelItem()
                    modelItem.modelId = it.modelId
                    // Init icons are file names, so they are prefixed with the assets folder to
                    // make them loadable URLs.
                    modelItem.modelIcon = "file:///android_asset/cache/imgs/" + it.modelIcon
                    modelItem.modelFireworks = it.modelFireworks
                    modelItem.modelGif = it.modelGif
                    modelItem.modelOrder = it.modelOrder
                    val name = when (lang) {
                        "zh" -> it.modelNameZh
                        "ja" -> it.modelNameJa
                        "it" -> it.modelNameIt
                        "fr" -> it.modelNameFr
                        "es" -> it.modelNameEs
                        "de" -> it.modelNameDe
                        else -> it.modelNameEn
                    }
                    modelItem.modelName = name
                    modelItem.parentClassId = modelClassId
                    // A speed of 0 is replaced with 50 here, for database rows and in saveModel,
                    // so the speed bar never starts at zero.
                    modelItem.modelSpeed = if (it.modelSpeed == 0) 50 else it.modelSpeed
                    modelItem.soundEffectsFlag = it.soundEffectsFlag
                    modelItem.pid = PidUtil.getPid()
                    temp.add(modelItem)
                }
                modeAdapter.data.addAll(temp)
            }
        }else{
            localData.forEach {
                it.modelSpeed = if (it.modelSpeed == 0) 50 else it.modelSpeed
                it.pid = PidUtil.getPid()
            }
            modeAdapter.data.addAll(localData)
        }
        modeAdapter.notifyDataSetChanged()
        // Local data has no paging, so load more is turned off.
        mBinding.refreshLayout.setEnableLoadMore(false)
        showSpeed()
    }
    /**
     * Converts one server page into ModelItems, inserts each into the database and appends them,
     * so the cache keeps growing page by page until the next page-one reset.
     */
    private fun saveModel(data: List<GetModelNewEditionPageApi.ModelEditionItem>) {
        val temp=ArrayList<ModelItem>()
        data.forEach { 
            val modelItem = ModelItem()
            modelItem.modelId = it.id
            modelItem.modelIcon = it.icon
            modelItem.modelFireworks = it.fireworks
            modelItem.modelGif = it.gif 
            modelItem.modelOrder = it.order
            modelItem.modelName = it.name
            modelItem.parentClassId = modelClassId
            modelItem.modelSpeed = if (it.speed == 0) 50 else it.speed
            modelItem.soundEffectsFlag = it.soundEffects
            modelItem.serviceVersion = it.serviceVersion
            modelItem.pid = PidUtil.getPid()
            modelItem.modelCollect = it.collect
            DBManager.get().modelItemDao.insert(modelItem)
            temp.add(modelItem)
        }
        modeAdapter.data.addAll(temp)
        modeAdapter.notifyDataSetChanged()
    }
    /**
     * The bar is disabled first and re-enabled only when an item is selected; after a refresh
     * clears the selection, it is shown but inactive until the user taps.
     */
    private fun showSpeed() {
        mBinding.sbSpeed.isEnabled = false
        if (isFire) {
            if (modeAdapter.data.isNotEmpty()) {
                mBinding.llSpeed.visibility = View.VISIBLE
                if (modeAdapter.selectPos >= 0) {
                    mBinding.sbSpeed.isEnabled = true
                }
            } else {
                mBinding.llSpeed.visibility = View.GONE
            }
        } else {
            mBinding.llSpeed.visibility = View.GONE
        }
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when(blueMessage.type){
            "MSG_EVENT_SET_SUB_MODE"->{
                // When a sub-mode is set elsewhere and this page is hidden, its own selection is
                // cleared and, for fireworks, the speed bar is disabled.
                if(!isVisibleToUser()){
                    if(modeAdapter.selectPos>=0){
                        modeAdapter.clearSelect()
                        if (isFire)
                            mBinding.sbSpeed.isEnabled = false
                    }
                }
            }
            "MSG_UPDATE_MODE_STATE" -> {
                // Does nothing when no device is selected; Wi-Fi devices reload from local data,
                // others refetch from page 1.
                DeviceSessionManager.getInstance().selectedEqui?.let {
                    if(it.isWifiDevice){
                        loadLocalData()
                    }else{
                        page=1
                        loadData()
                    }
                }
            }
            /**
             * 音量开关，是否播放烟花音
             */
            "EVENT_HC_YH_AUDIO_ENABLE" -> {
                // Only the visible page applies the new flag; hidden pages re-read it from
                // SharedPrefs in onVisible.
                if (!isVisibleToUser())
                    return
                fireAudioEnable = blueMessage.value as Boolean
                modeAdapter.setFireAudioEnable(fireAudioEnable)
            }
            /**
             * 烟花灯光动作，是否播放动作音
             */
            "EVENT_HC_YH_ACTION" -> {
                // Sound plays only when this page is visible, audio is on, the picker is closed,
                // and the selected mode has both modelFireworks and soundEffectsFlag equal to 1.
                if (!isVisibleToUser()) return
                if (modeAdapter.data.isEmpty()) return
                if (!fireAudioEnable) return
                if (fireAudioDialog.isShowing()) return
                val bytes = blueMessage.value as ByteArray

                if (modeAdapter.selectPos < 0) return
                val modelItem = modeAdapter.data[modeAdapter.selectPos]
                if (modelItem.modelFireworks != 1) return
                if (modelItem.soundEffectsFlag != 1) return
                // Maps speed to a playback rate: modelSpeed/200 rounded to one decimal, plus 0.5.
                // For example, 100 gives 0.5 + 0.5 = 1.0 and 200 gives 1.5. Locale.US keeps a dot
                // as the decimal separator so that toFloat can parse it.
                val speed = String.format(Locale.US,"%.1f", (modelItem.modelSpeed / 200f)).toFloat() + 0.5f
                val rise = SharedPrefs.getFireAudioRise(modelItem.modelId, 1)
                val boom = SharedPrefs.getFireAudioBoom(modelItem.modelId, 5)
                // The first byte picks the sound: 1 plays a rise and 2 plays a boom; any other
                // value is ignored.
                when (bytes[0].toInt()) {
                    1 -> {
                        //播放上升声
                        if (rise < 6) {
                            val soundKey = CaiApplication.getInstance().riseSoundKeys[rise]
                            if (soundKey != null) {
                                SoundPoolUtil.getInstance()
                                    .playRes(soundKey, speed)
                            }
                        } else {
                            val random = Random.nextInt(1, 6)
                            val soundKey = CaiApplication.getInstance().riseSoundKeys[random]
                            if (soundKey != null) {
                                SoundPoolUtil.getInstance()
                                    .playRes(soundKey, speed)
                            }
                        }
                    }
                    2 -> {
                        //播放爆炸声
                        if (boom < 6) {
                            val soundKey = CaiApplication.getInstance().boomSoundKeys[boom]
                            if (soundKey != null) {
                                SoundPoolUtil.getInstance()
                                    .playRes(soundKey, speed)
                            }
                        } else {
                            val random = Random.nextInt(1, 6)
                            val soundKey = CaiApplication.getInstance().boomSoundKeys[random]
                            if (soundKey != null) {
                                SoundPoolUtil.getInstance()
                                    .playRes(soundKey, speed)
                            }
                        }
                    }
                    else -> null
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, the defaults stay in place: class 0, not fireworks, and local display
        // only.
        arguments?.let {
            modelClassId=it.getInt("modelClassId",0)
            isFire = it.getInt("isFireworks") == 1
            showLocal = it.getBoolean("showLocalData",true)
        }
        initView()
    }

    override fun onVisible() {
        super.onVisible()
        // Re-reads the audio flag because it may have changed while this page was hidden.
        fireAudioEnable = SharedPrefs.getBooleanValueOr("SP_KEY_AUDIO_ENABLE", true)
        modeAdapter.setFireAudioEnable(fireAudioEnable)
    }

    override fun onVisibleFirst() {
        super.onVisibleFirst()
        // Local data is shown first so the grid fills at once; autoRefresh then calls onRefresh,
        // which resets to page 1 and queries the server.
        loadLocalData()
        if(!showLocal)
            mBinding.refreshLayout.autoRefresh()
    }
}
