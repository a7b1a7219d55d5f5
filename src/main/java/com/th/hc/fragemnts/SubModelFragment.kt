/*
 * Shows one class of models as a grid, fills it from a paged server request and keeps a local
 * database copy for offline use. In fireworks mode it also shows a speed bar and plays rise and
 * burst sounds. The arguments must be read before initView runs, because initView chooses the
 * layout from isFire. On first visibility, loadLocalData fills the grid at once, and unless
 * showLocalData is true an auto refresh then runs loadData from page one. loadData, saveModel and
 * loadLocalData all write to the adapter's list, and showSpeed syncs the speed bar after each full
 * reload.
 */
package com.th.hc.fragemnts

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.th.hc.adapters.SubModeAdapter
import com.th.hc.api.GetModelNewEditionPageApi.ModelEditionItem
import com.th.hc.databinding.FragmentSubModelBinding
import com.th.hc.dialogs.FireAudioDialog
import com.th.hc.request.ResourceRepository
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.Locale
import kotlin.random.Random

/**
 * Reacts to BlueMessage events to reload data, play fireworks sounds or drop the selection when
 * another page takes over.
 */
class SubModelFragment : BaseBindingLifeFragment<FragmentSubModelBinding>() {
    /**
     * Class id used as the server query key and as the parent id of the stored rows. It is 0 when
     * no argument is given.
     */
    private var modelClassId: Int = 0
    /**
     * True only when the isFireworks argument equals 1. It switches the grid to three columns and
     * enables the speed bar and sound features.
     */
    private var isFire: Boolean = false
    private var showLocal = true//默认显示本地数据
    private lateinit var modeAdapter: SubModeAdapter
    /**
     * Next page to request. It is reset to 1 on refresh and advanced by loadData only while the
     * server reports more pages.
     */
    private var page = 1
    private val fireAudioDialog = FireAudioDialog()
    /**
     * Cached copy of the audio setting. It is re-read on each onVisible and can be overwritten by
     * EVENT_HC_YH_AUDIO_ENABLE.
     */
    private var fireAudioEnable = false

    override fun initViewBinding(inflater: LayoutInflater): FragmentSubModelBinding {
        return FragmentSubModelBinding.inflate(layoutInflater)
    }

    private fun initView() {
        if (isFire) {
            // Fireworks mode uses three vertical columns with a transparent 13dp gap; other modes
            // use a plain four-column grid.
            mBinding.rvModel.layoutManager = GridLayoutManager(
                mContext, 3, RecyclerView.VERTICAL, false
            )
            val divider = DividerDecoration.builder(mContext)
                .color(Color.TRANSPARENT)
                .size(ScreenUtil.dpToPx(13f))
                .build()
            divider.addTo(mBinding.rvModel)
        } else {
            mBinding.rvModel.layoutManager = GridLayoutManager(mContext, 4)
        }
        modeAdapter = SubModeAdapter(isFire, this)
        fireAudioEnable = SharedPrefs.getBooleanValueOr("SP_KEY_AUDIO_ENABLE", true)
        modeAdapter.setFireAudioEnable(fireAudioEnable)
        //灌装
        mBinding.rvModel.itemAnimator = null
        mBinding.rvModel.adapter = modeAdapter
        modeAdapter.setOnItemClickListener { adapter, view, position ->
            modeAdapter.selectItem(position)
            // The tapped item is selected before sending, so selectPos already points at it when
            // the speed callback runs.
            modeAdapter.sendClassData(position, modeAdapter.data[position])
            FirebaseUtils.HC.hcModeSelected(modeAdapter.data[position].modelName)
            if (isFire) {
                mBinding.sbSpeed.isEnabled = true
                //速度回显
                mBinding.sbSpeed.rangeProgress = modeAdapter.data[position].modelSpeed
                // The first-use audio tip appears only for items with a nonzero sound flag, and
                // only until the user confirms it once.
                if(modeAdapter.data[position].soundEffectsFlag!=0&&!SharedPrefs.getBooleanValueOr("SP_KEY_AUDIO_TIPS", false)){
                    DialogUtils.showKnowDialog(requireActivity(),
                        getString(R.string.hc_yh_audio_first_use_tips)){
                        SharedPrefs.setBooleanValue("SP_KEY_AUDIO_TIPS",true)
                    }
                }
            }
        }
        //刷新
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A pull-to-refresh restarts at page 1. loadData then sees pageIndex 1, clears the
                // list and the stored rows, and replaces them.
                page = 1
                loadData()
            }
        })
        // Stores the chosen rise and burst sounds per modelId; the EVENT_HC_YH_ACTION handler
        // reads them back.
        fireAudioDialog.setSelectedListener {modelItem,rise,boom->
            SharedPrefs.setFireAudioRise(modelItem.modelId,rise)
            SharedPrefs.setFireAudioBoom(modelItem.modelId,boom)
        }
        modeAdapter.setClickSpeakerListener{position, modelEntity ->
            if (!fireAudioEnable) {
                DialogUtils.showKnowDialog(requireActivity(),getString(R.string.hc_yh_audio_disable_tips))
            } else {
                fireAudioDialog.show(childFragmentManager, modelEntity)
            }
        }
        mBinding.sbSpeed.setRangeCallback { view, fromUser, finished ->
            //更新速度
            if (modeAdapter.selectPos >= 0) {
                val progress = view.rangeProgress
                modeAdapter.data[modeAdapter.selectPos].modelSpeed = progress
                mBinding.tvSpeed.text = "${progress}%"
                if (finished) {
                    modeAdapter.sendClassData(
                        modeAdapter.selectPos,
                        modeAdapter.data[modeAdapter.selectPos]
                    )
                }
            }
        }
    }

    /**
     * 获取模型数据
     */
    private fun loadData() {
        val productId = SharedPrefs.getTempItem().toInt()
        ResourceRepository.getInstance().requestModelNewEditionPage(
            this,
            modelClassId,
            page,
            productId,
            object : RequestCallback<HttpListData.ListBean<ModelEditionItem>> {
                override fun result(data: HttpListData.ListBean<ModelEditionItem>?) {
                    if (data != null) {
                        // The page counter moves on only when more pages exist, so a later
                        // load-more on the last page would ask for the same page again.
                        if (!data.isLastPage) {
                            page++
                        }
                        mBinding.refreshLayout.setEnableLoadMore(!data.isLastPage)
                        // pageIndex 1 means a full reload: drop the shown items, the selection and
                        // the stored rows for this class and pid before saveModel adds the new
                        // ones.
                        if (data.pageIndex == 1) {
                            mBinding.refreshLayout.finishRefresh()
                            modeAdapter.data.clear()
                            modeAdapter.clearSelect()
                            DBManager.get().deleteAllByParentId(modelClassId, PidUtil.getPid())
                        } else {
                            mBinding.refreshLayout.finishLoadMore()
                        }
                        saveModel(data.items)
                        //更新速度
                        if (data.pageIndex == 1) {
                            //更新速度条显示
                            showSpeed()
                        }
                    } else {
                        mBinding.refreshLayout.finishRefresh()
                        mBinding.refreshLayout.finishLoadMore()
                        // A failed or empty reply on the first page disables load-more. It falls
                        // back to local data only if nothing is shown yet, so items already on
                        // screen stay.
                        if (page == 1) {
                            mBinding.refreshLayout.setEnableLoadMore(false)
                            if (modeAdapter.data.isEmpty()) {//这里也是一样需要判断数据了
                                loadLocalData()
                            }
                        }
                    }
                }

            })
    }

    /**
     * Rebuilds the list offline. It uses stored rows for this class and pid first, and the bundled
     * modelInit cache only when none are stored. Cache items are shown but not written to the
     * database.
     */
    private fun loadLocalData() {
        // 初始化数据
        modeAdapter.data.clear()
        modeAdapter.clearSelect()
        val localList = DBManager.get().queryModelItemByParentId(modelClassId, PidUtil.getPid())
        if (localList.isEmpty()) {
            val lang = AppUtils.getHttpApiLanguageParam().lowercase()
            // With no cache entry for this class id, the list stays empty and showSpeed hides the
            // speed bar.
            HCCache.getInstance().cacheData.modelInit.firstOrNull { o ->
                o.modelClassId == modelClassId
            }?.let {
                //说明有数据
                val list = mutableListOf<ModelItem>()
                it.modelList.forEach { data ->
                    val item = ModelItem()
                    item.modelId = data.modelId
                    // Icons for cache items point into the app's assets, while server items keep
                    // the icon value they were given.
                    item.modelIcon = "file:///android_asset/cache/imgs/${data.modelIcon}"
                    item.modelFireworks = data.modelFireworks
                    item.modelGif = data.modelGif
                    item.modelOrder = data.modelOrder
                    // Picks the name by the lowercased API language. For example, "ja" uses
                    // modelNameJa, and any language not listed uses modelNameEn.
                    item.modelName = when (lang) {
                        "zh" -> {
                            data.modelNameZh
                        }

                        "ja" -> {
                            data.modelNameJa
                        }

                        "fr" -> {
                            data.modelNameFr
                        }

                        "es" -> {
                            data.modelNameEs
                        }

                        "it" -> {
                            data.modelNameIt
                        }

                        "de" -> {
                            data.modelNameDe
                        }

                        else -> {
                            data.modelNameEn
                        }
                    }
                    item.parentClassId = this.modelClassId
                    // A speed of 0 is treated as unset and shown as 50. The same default is
                    // applied to stored rows and server items.
                    item.modelSpeed = if (data.modelSpeed == 0) 50 else data.modelSpeed
                    item.soundEffectsFlag = data.soundEffectsFlag
                    item.pid = PidUtil.getPid()
                    list.add(item)
                }
                modeAdapter.data.addAll(list)
            }
        } else {
            localList.forEach {
                it.modelSpeed = if (it.modelSpeed == 0) 50 else it.modelSpeed
                // Stored rows are stamped with the current pid before display.
                it.pid = PidUtil.getPid()
            }
            modeAdapter.data.addAll(localList)
        }
        modeAdapter.notifyDataSetChanged()
        // Local data is never paged, so load-more is turned off.
        mBinding.refreshLayout.setEnableLoadMore(false)
        showSpeed()
    }

    /**
     * Maps each server item to a ModelItem, inserts it into the database and appends it to the
     * shown list. A refresh has already cleared old rows, and a load-more appends after the
     * existing ones.
     */
    private fun saveModel(data: List<ModelEditionItem>) {
        val list = mutableListOf<ModelItem>()
        data.forEach {
            val item = ModelItem()
            item.modelId = it.id
            item.modelIcon = it.icon//图片
            item.modelFireworks = it.fireworks
            item.modelGif = it.gif
            item.modelOrder = it.order
            item.modelName = it.name
            item.parentClassId = modelClassId
            item.modelSpeed = if (it.speed == 0) 50 else it.speed
            item.soundEffectsFlag = it.soundEffects
            item.serviceVersion = it.serviceVersion
            item.pid = PidUtil.getPid()
            item.modelCollect = it.collect
            DBManager.get().modelItemDao.insert(item)
            list.add(item)
        }
        modeAdapter.data.addAll(list)
        modeAdapter.notifyDataSetChanged()
    }

    private fun showSpeed() {
        // The bar starts disabled. It is shown only in fireworks mode with data, and enabled only
        // when an item is selected.
        mBinding.sbSpeed.isEnabled = false
        if (isFire && modeAdapter.data.isNotEmpty()) {
            mBinding.llSpeed.visibility = View.VISIBLE
            if (modeAdapter.selectPos >= 0) {
                mBinding.sbSpeed.isEnabled = true
            }
        } else {
            mBinding.llSpeed.visibility = View.GONE
        }
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "MSG_UPDATE_MODE_STATE" -> {
                // Wi-Fi devices reload from local storage only, other devices reload from the
                // server at page 1, and with no selected device the message is ignored.
                DeviceSessionManager.getInstance().selectedEqui?.let {
                    if (it.isWifiDevice) {
                        loadLocalData()
                    } else {
                        page = 1
                        loadData()
                    }
                }
            }

            "EVENT_HC_YH_ACTION" -> {
                // Only the visible fragment plays sounds, so hidden pages of other classes stay
                // silent.
                if (!isVisibleToUser()) {
                    return
                }
                /**
                 * 烟花动作：0x01冲天效果，0x02下落效果
                 */
                if (modeAdapter.data.isNotEmpty()) {
                    if (!fireAudioEnable) {
                        return
                    }
                    // No sound plays while the sound picker dialog is open.
                    if (fireAudioDialog.isShowing()) {
                        return
                    }
                    val data = blueMessage.value as ByteArray
                    if (modeAdapter.selectPos < 0) {
                        return
                    }
                    val modelEntity = modeAdapter.data[modeAdapter.selectPos]
                    //判断是否是烟花  并且是可以播放音效
                    if (modelEntity.modelFireworks != 1) {
                        return
                    }
                    if (modelEntity.soundEffectsFlag != 1) {
                        return
                    }
                    //播放对应的声音
                    val rate = String.format(Locale.US, "%.1f", modelEntity.modelSpeed / 200f)
                        .toFloat() + 0.50f
                    // Defaults are rise sound 1 and burst sound 5 when the user has not chosen one
                    // for this model.
                    val riseIndex =
                        SharedPrefs.getFireAudioRise(modelEntity.modelId, 1)
                    val boomIndex =
                        SharedPrefs.getFireAudioBoom(modelEntity.modelId, 5)
                    when (data[0]) {
                        0x01.toByte() -> {
                            // A stored index below 6 picks that sound directly. Any higher index
                            // picks a random one from 1 to 5, because nextInt excludes its upper
                            // bound of 6.
                            if (riseIndex < 6) {
                                val key = CaiApplication.getInstance().riseSoundKeys[riseIndex]
                                // A missing key in the sound table means nothing plays.
                                key?.let {
                                    SoundPoolUtil.getInstance().playRes(it, rate)
                                }
                            } else {
                                val key =
                                    CaiApplication.getInstance().riseSoundKeys[Random.nextInt(
                                        1,
                                        6
                                    )]
                                key?.let {
                                    SoundPoolUtil.getInstance().playRes(it, rate)
                                }
                            }
                        }

                        0x02.toByte() -> {
                            // Burst sounds use the same index rule as rise sounds, with their own
                            // key table.
                            if (boomIndex < 6) {
                                val key = CaiApplication.getInstance().boomSoundKeys[boomIndex]
                                key?.let {
                                    SoundPoolUtil.getInstance().playRes(it, rate)
                                }
                            } else {
                                val key =
                                    CaiApplication.getInstance().boomSoundKeys[Random.nextInt(
                                        1,
                                        6
                                    )]
                                key?.let {
                                    SoundPoolUtil.getInstance().playRes(it, rate)
                                }
                            }
                        }

                    }
                }
            }

            "EVENT_HC_YH_AUDIO_ENABLE" -> {
                if (!isVisibleToUser()) {
                    return
                }
                // The audio setting is applied only by the visible fragment; hidden ones pick it
                // up again from SharedPrefs in onVisible.
                fireAudioEnable = blueMessage.value as Boolean
                modeAdapter.setFireAudioEnable(fireAudioEnable)
            }

            "MSG_EVENT_SET_SUB_MODE" -> {
                if (!isVisibleToUser()) {
                    // When a sub mode is set elsewhere, each hidden fragment drops its selection
                    // and, in fireworks mode, disables its speed bar. The visible fragment keeps
                    // its state.
                    if (modeAdapter.selectPos>=0){
                        modeAdapter.clearSelect()
                        if(isFire){
                            mBinding.sbSpeed.isEnabled =false
                        }
                    }
                    return
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            // Defaults when an argument is missing: class id 0, not fireworks, and showLocalData
            // true, which shows local data only.
            modelClassId = getInt("modelClassId", 0)
            isFire = getInt("isFireworks", 0) == 1
            showLocal = getBoolean("showLocalData", true)
        }
        initView()
    }

    override fun onVisible() {
        super.onVisible()
        // Reloaded on every visibility so a change made while this page was hidden takes effect.
        fireAudioEnable = SharedPrefs.getBooleanValueOr("SP_KEY_AUDIO_ENABLE", true)
    }


    override fun onVisibleFirst() {
        super.onVisibleFirst()
        // Local data is shown first so the grid is filled before any network reply arrives.
        loadLocalData()
        if (!showLocal) {
            // autoRefresh fires onRefresh, which resets page to 1 and calls loadData.
            mBinding.refreshLayout.autoRefresh()
        }
    }
}
