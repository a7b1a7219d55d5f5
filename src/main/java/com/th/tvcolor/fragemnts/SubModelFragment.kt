/*
 * Shows a pageable list of sub-modes for one model class, backed by the server with a local
 * database and bundled cache as fallback. Fragment arguments pick the class and whether it is a
 * fireworks class; fireworks classes get a three-column grid, a speed slider and per-item sound
 * choices. onViewCreated must run first so initView builds the adapter that every later callback
 * and event reads. Server pages are mirrored into the database before they reach the adapter, and
 * incoming messages can reload local data, clear the selection, toggle audio or play rise and boom
 * sounds at a speed-derived rate.
 */
package com.th.tvcolor.fragemnts

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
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
import com.th.common.utils.DialogUtils
import com.th.common.utils.PidUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.ScreenUtil
import com.th.common.utils.SoundPoolUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.tvcolor.R
import com.th.tvcolor.adapters.SubModeAdapter
import com.th.tvcolor.api.ModeListApi
import com.th.tvcolor.databinding.TvcolorFragmentSubModeBinding
import com.th.tvcolor.dialogs.FireAudioDialog
import com.th.tvcolor.request.ColorDataRequester
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.Locale
import kotlin.random.Random

class SubModelFragment : BaseBindingLifeFragment<TvcolorFragmentSubModeBinding>() {

    /**
     * Class whose modes are listed; it filters server requests, database rows and the bundled
     * cache alike.
     */
    private var modelClassId: Int = 0
    /**
     * True when the argument "isFireworks" equals 1; it switches on the grid layout, the speed
     * panel and the sound handling.
     */
    private var isFire: Boolean = false
    /**
     * When false, the first visible pass also starts a server refresh after showing local data.
     */
    private var showLocal: Boolean = true

    private lateinit var modeAdapter: SubModeAdapter

    /**
     * Next page to request; reset to 1 on refresh and advanced only after a page that is not the
     * last.
     */
    private var page = 1

    /**
     * Mirrors the "SP_KEY_AUDIO_ENABLE" preference, which defaults to true; it gates the sound
     * dialog and sound playback.
     */
    private var fireAudioEnable = false

    /**
     * Created once per fragment and reused for every speaker click.
     */
    private val fireAudioDialog = FireAudioDialog()

    override fun initViewBinding(inflater: LayoutInflater): TvcolorFragmentSubModeBinding {
        // Inflates with the fragment's own layoutInflater, not the inflater passed in.
        return TvcolorFragmentSubModeBinding.inflate(layoutInflater)
    }

    private fun initView() {
        if (isFire) {
            // Fireworks classes use a three-column grid with a transparent 13dp divider acting as
            // spacing; other classes use a plain vertical list.
            mBinding.rvModel.layoutManager = GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)

            // 使用建造者模式构建分割线
            val divider = DividerDecoration.builder(mContext)
                .color(Color.TRANSPARENT) // 分割线颜色
                .size(ScreenUtil.dpToPx(13f)) // 分割线大小
                .build()
            // 将分割线添加到 RecyclerView
            divider.addTo(mBinding.rvModel)

        } else {
            mBinding.rvModel.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        }
        // The adapter is built here, so any event or visibility callback that arrives before
        // initView would touch an uninitialised lateinit field.
        modeAdapter = SubModeAdapter(isFire, this)
        fireAudioEnable = SharedPrefs.getBooleanValueOr("SP_KEY_AUDIO_ENABLE", true)
        modeAdapter.setFireAudioEnable(fireAudioEnable)
        // With no item animator, selection and data changes redraw rows without change animations.
        mBinding.rvModel.setItemAnimator(null);
        mBinding.rvModel.adapter = modeAdapter
        modeAdapter.setOnItemClickListener { adapter, view, position ->

            modeAdapter.selectItem(position)
            // Sends the tapped item straight away, so a tap both selects the mode and applies it.
            modeAdapter.sendClassData(modeAdapter.data[position])

            FirebaseUtils.HC.hcModeSelected(modeAdapter.data[position].modelName)

            if (isFire) {

                mBinding.sbSpeed.isEnabled = true
                // The slider is only enabled after a selection and is loaded with that item's
                // stored speed, so moving it edits the selected item.
                mBinding.sbSpeed.rangeProgress = modeAdapter.data[position].modelSpeed

                if (modeAdapter.data[position].soundEffectsFlag != 0) {
                    // The first-use tip appears only for items whose soundEffectsFlag is non-zero,
                    // and only until the dialog callback stores "SP_KEY_AUDIO_TIPS" as true.
                    if (!SharedPrefs.getBooleanValueOr("SP_KEY_AUDIO_TIPS", false)) {
                        DialogUtils.showKnowDialog(
                            requireActivity(),
                            getString(R.string.hc_yh_audio_first_use_tips)
                        ) {
                            SharedPrefs.setBooleanValue("SP_KEY_AUDIO_TIPS", true)
                        }
                    }
                }
            }
        }
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A pull-to-refresh restarts from page 1, and that page's result replaces the list
                // instead of appending to it.
                page = 1
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData()
            }
        })

        // The chosen rise and boom sound indices are stored per modelId, and the
        // "EVENT_HC_YH_ACTION" handler reads them back.
        fireAudioDialog.setSelectedListener { item, rise, boom ->
            SharedPrefs.setFireAudioRise(item.modelId, rise)
            SharedPrefs.setFireAudioBoom(item.modelId, boom)
        }

        // With audio disabled, a speaker tap only shows a notice and the sound dialog stays
        // closed.
        modeAdapter.setClickSpeakerListener { position, item ->

            if (!fireAudioEnable) {
                DialogUtils.showKnowDialog(
                    requireActivity(),
                    getString(R.string.hc_yh_audio_disable_tips)
                )
                return@setClickSpeakerListener
            }

            fireAudioDialog.show(childFragmentManager, item)
        }

        mBinding.sbSpeed.setRangeCallback { rangeSeekBar, isTouching, isFinish ->
            val selectPos = modeAdapter.selectPos
            // A negative selectPos means nothing is selected, so slider moves are ignored.
            if (selectPos < 0) {
                return@setRangeCallback
            }
            val selectSpeed = rangeSeekBar.rangeProgress
            // Every move updates the item and the percent label, but data is sent only when
            // isFinish reports the drag has ended, which avoids a send per step.
            modeAdapter.data[selectPos].modelSpeed = selectSpeed
            mBinding.tvSpeed.text = "$selectSpeed%"
            if (isFinish) {
                modeAdapter.sendClassData(modeAdapter.data[selectPos])
            }
        }
    }

    private fun loadData() {
        // The request carries the class id, the current page and the stored temp item as an Int;
        // the result arrives in the callback below.
        ColorDataRequester.getInstance().requestModeList(this, modelClassId, page, SharedPrefs.getTempItem().toInt(),
            object : RequestCallback<HttpListData.ListBean<ModeListApi.ModeListBean>> {
                override fun result(it: HttpListData.ListBean<ModeListApi.ModeListBean>?) {
                    if (null != it) {
                        // Page 1 of a three-page list moves page to 2 and keeps load-more on; on
                        // the last page page stays put and load-more turns off.
                        if (!it.isLastPage()) page++
                        mBinding.refreshLayout.setEnableLoadMore(!it.isLastPage)
                        // A first page replaces everything, clearing adapter rows, the selection
                        // and this class's database rows for the current pid before saveModel
                        // inserts the new ones.
                        if (it.pageIndex == 1) {
                            mBinding.refreshLayout.finishRefresh()
                            modeAdapter.data.clear()
                            modeAdapter.clearSelect()
                            DBManager.get().deleteAllByParentId(modelClassId, PidUtil.getPid())
                        } else {
                            mBinding.refreshLayout.finishLoadMore()
                        }

                        saveModel(it.items)

                        // The speed panel is refreshed only after a first page, since later pages
                        // cannot change whether the list was empty.
                        if (it.pageIndex == 1) {
                            showSpeed()
                        }
                    } else {
                        // A null result ends both indicators so neither spinner stays running.
                        mBinding.refreshLayout.finishRefresh()
                        mBinding.refreshLayout.finishLoadMore()

                        // If the first page failed and nothing is shown yet, load-more is disabled
                        // and locally stored data is shown.
                        if (page == 1) {
                            mBinding.refreshLayout.setEnableLoadMore(false)

                            if (modeAdapter.data.isEmpty()) {
                                loadLocalData()
                            }
                        }
                    }
                }
            })
    }

    /**
     * Rebuilds the adapter from the database, or from the bundled cache if the database holds
     * nothing for this class and pid. It always clears the list and selection first and disables
     * load-more, because local data is not paged.
     */
    private fun loadLocalData() {
        modeAdapter.data.clear()
        modeAdapter.clearSelect()
        val items: MutableList<ModelItem> =
            DBManager.get().queryModelItemByParentId(modelClassId, PidUtil.getPid())
        if (items.isEmpty()) {
            var lang = AppUtils.getHttpApiLanguageParam().lowercase()
            var modelInit = HCCache.getInstance().cacheData.modelInit
            // If the cache has no entry for this class, the list stays empty and showSpeed hides
            // the speed panel.
            modelInit.find { it -> it.modelClassId == modelClassId }?.let {
                val list: MutableList<ModelItem> =
                    ArrayList()
                for (i in it.modelList) {
                    val item = ModelItem()
                    item.modelId = i.modelId
                    // Cached icons are loaded from the app's assets folder under cache/imgs.
                    item.modelIcon = "file:///android_asset/cache/imgs/" + i.modelIcon
                    item.modelFireworks = i.modelFireworks
                    item.modelGif = i.modelGif
                    item.modelOrder = i.modelOrder

                    // Picks the name for the API language code, falling back to English for any
                    // code not listed; "de", for example, reads modelNameDe.
                    val name = when (lang) {
                        "zh" -> i.modelNameZh
                        "fr" -> i.modelNameFr
                        "es" -> i.modelNameEs
                        "de" -> i.modelNameDe
                        "ja" -> i.modelNameJa
                        "it" -> i.modelNameIt
                        else -> i.modelNameEn
                    }
                    item.modelName = name
                    item.parentClassId = modelClassId
                    // A speed of 0 is replaced by 50 here, in the database branch and in
                    // saveModel, so the slider never starts at zero.
                    item.modelSpeed = if (i.modelSpeed == 0) 50 else i.modelSpeed
                    item.soundEffectsFlag = i.soundEffectsFlag
                    item.setPid(PidUtil.getPid())
                    list.add(item)
                }

                modeAdapter.data.addAll(list)
            }
        } else {
            for (item in items) {
                item.modelSpeed = if (item.modelSpeed == 0) 50 else item.modelSpeed
                item.setPid(PidUtil.getPid())
            }
            modeAdapter.data.addAll(items)
        }
        modeAdapter.notifyDataSetChanged()

        mBinding.refreshLayout.setEnableLoadMore(false)
        showSpeed()
    }

    /**
     * Converts each server bean into a ModelItem, inserts it into the database and appends it to
     * the adapter. This keeps the local copy in step with what is shown, so later loadLocalData
     * calls can rebuild the list offline.
     */
    private fun saveModel(model: MutableList<ModeListApi.ModeListBean>) {
        val list: MutableList<ModelItem> =
            ArrayList()
        for (i in model) {
            val item = ModelItem()
            item.modelId = i.id
            item.modelIcon = i.icon
            item.modelFireworks = i.fireworks
            item.modelGif = i.gif
            item.modelOrder = i.order
            item.modelName = i.name
            item.parentClassId = modelClassId
            item.modelSpeed = if (i.speed == 0) 50 else i.speed
            item.soundEffectsFlag = i.soundEffectsFlag
            item.serviceVersion = i.serviceVersion
            item.setPid(PidUtil.getPid())
            item.modelCollect = i.collect
            // Rows are inserted one at a time as each bean is converted.
            DBManager.get().getModelItemDao().insert(item)
            list.add(item)
        }
        modeAdapter.data.addAll(list)
        modeAdapter.notifyDataSetChanged()
    }


    /**
     * The speed panel is shown only for a fireworks class with at least one item, and the slider
     * is enabled only while an item is selected.
     */
    private fun showSpeed() {
        mBinding.sbSpeed.isEnabled = false

        if (isFire && modeAdapter.data.isNotEmpty()) {

            mBinding.llSpeed.isVisible = true

            if (modeAdapter.selectPos >= 0) {
                mBinding.sbSpeed.isEnabled = true
            }
        } else
            mBinding.llSpeed.isVisible = false
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "MSG_UPDATE_MODE_STATE" -> {
                loadLocalData()
            }

            "MSG_EVENT_SET_SUB_MODE" -> {
                // A fragment that is not on screen drops its selection when a sub mode is set
                // elsewhere, so only the visible page keeps one highlighted.
                if (!isVisibleToUser() && modeAdapter.selectPos >= 0) {
                    modeAdapter.clearSelect()
                    if (isFire) {
                        mBinding.sbSpeed.isEnabled = false
                    }
                }
            }

            "EVENT_HC_YH_AUDIO_ENABLE" -> {
                if (!isVisibleToUser()) return
                // The value is cast to Boolean and the flag is forwarded to the adapter; hidden
                // fragments pick up the preference again in onVisible.
                fireAudioEnable = blueMessage.value as Boolean
                modeAdapter.setFireAudioEnable(fireAudioEnable)
            }

            "EVENT_HC_YH_ACTION" -> {
                if (!isVisibleToUser()) return
                // Sounds play only when the fragment is visible, the list is non-empty, audio is
                // on, no sound dialog is open and the selected item has both modelFireworks and
                // soundEffectsFlag equal to 1.
                if (modeAdapter.data.isEmpty() || !fireAudioEnable || fireAudioDialog.isShowing()) {
                    return
                }
                val msgValue = blueMessage.value as ByteArray
                if (modeAdapter.selectPos < 0) return
                val item = modeAdapter.data[modeAdapter.selectPos]
                if (item.modelFireworks != 1) return
                if (item.soundEffectsFlag != 1) return

                // 速度取一位小数后映射为播放速率
                val playRate = "%.1f".format(Locale.ROOT, item.modelSpeed.toFloat() / 200).toFloat() + 0.5f

                // Stored choices default to rise index 1 and boom index 5 when nothing is saved
                // for this model.
                val riseIndex = SharedPrefs.getFireAudioRise(item.modelId, 1)
                val boomIndex = SharedPrefs.getFireAudioBoom(item.modelId, 5)

                // The first byte picks the sound set: 2 plays a boom sound and 1 plays a rise
                // sound; any other value plays nothing.
                when (msgValue[0].toInt()) {
                    2 -> {
                        if (boomIndex < 6) {
                            CaiApplication.getInstance().boomSoundKeys.get(boomIndex)?.let {
                                SoundPoolUtil.getInstance().playRes(
                                    it,
                                    playRate
                                )
                            }
                        } else {
                            // A stored index of 6 or more means random, and nextInt(1, 6) picks a
                            // key from 1 to 5 inclusive; if the key map has no entry, nothing
                            // plays.
                            val randomIndex = Random.nextInt(1, 6)
                            CaiApplication.getInstance().boomSoundKeys.get(randomIndex)?.let {
                                SoundPoolUtil.getInstance().playRes(
                                    it,
                                    playRate
                                )
                            }
                        }
                    }

                    1 -> {
                        if (riseIndex < 6) {
                            CaiApplication.getInstance().riseSoundKeys.get(riseIndex)?.let {
                                SoundPoolUtil.getInstance().playRes(
                                    it,
                                    playRate
                                )
                            }
                        } else {
                            val randomIndex = Random.nextInt(1, 6)
                            CaiApplication.getInstance().riseSoundKeys.get(randomIndex)?.let {
                                SoundPoolUtil.getInstance().playRes(
                                    it,
                                    playRate
                                )
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //获取上一个页面传来的参数
        arguments?.let {
            modelClassId = it.getInt("modelClassId", 0)
            // The fireworks flag arrives as an Int, and only the value 1 counts as true.
            isFire = it.getInt("isFireworks", 0) == 1
            showLocal = it.getBoolean("showLocalData", true)
        }


        // Arguments are read before initView because the layout manager and adapter depend on
        // isFire.
        initView()
    }

    override fun onVisible() {
        super.onVisible()
        // The audio preference is read again on every show, since the event that updates it is
        // ignored while the fragment is hidden.
        fireAudioEnable = SharedPrefs.getBooleanValueOr("SP_KEY_AUDIO_ENABLE", true)
        modeAdapter.setFireAudioEnable(fireAudioEnable)
    }

    override fun onVisibleExceptFirst() {
        super.onVisibleExceptFirst()

        // Each later return to the page sends the adapter's current selection again.
        modeAdapter.sendClassData()
    }

    override fun onVisibleFirst() {
        super.onVisibleFirst()
        // Local data is shown at once on the first show; when showLocal is false, autoRefresh then
        // replaces it through onRefresh with page 1 from the server.
        loadLocalData()

        if (!showLocal) {
            mBinding.refreshLayout.autoRefresh()
        }
    }
}
