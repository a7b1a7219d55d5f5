/*
 * Shows a paged list of saved presets for one class, fetched by CollectRequest into a
 * CollectionAdapter, as a three-column grid when the fireworks flag is set and as a vertical list
 * otherwise. Pull-to-refresh resets the page counter to 1, and load-more reuses it; getData
 * advances it after each non-last page. Bus events clear the selection while the fragment is
 * hidden and update the sound switch. While the fragment is visible, incoming byte messages become
 * rise or burst sounds for the selected item. The tuning dialog saves per-model sound choices that
 * the event handler later reads back from SharedPrefs.
 */
package com.th.tvcolor.fragemnts

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.hjq.http.listener.OnHttpListener
import com.th.common.CaiApplication
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.bean.ModelItem
import com.th.common.http.model.HttpListData
import com.th.common.utils.DialogUtils
import com.th.common.utils.ScreenUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.SoundPoolUtil
import com.th.tvcolor.R
import com.th.tvcolor.adapters.CollectionAdapter
import com.th.tvcolor.databinding.TvcolorFragmentCollectionSubModeBinding
import com.th.tvcolor.dialogs.FireAudioDialog
import com.th.tvcolor.request.CollectRequest
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.Locale
import kotlin.random.Random

class CollectionSubModeFragment : BaseBindingLifeFragment<TvcolorFragmentCollectionSubModeBinding>() {

    /**
     * Class id taken from the "modelClassId" argument and sent with every page request.
     */
    private var mCollectType = 0
    private var isFire = false
    /**
     * Next page to request: set to 1 on refresh and raised only after a successful page that is
     * not the last.
     */
    private var mPage = 1

    private lateinit var mAdapter: CollectionAdapter
    private lateinit var mEmptyView : View

    /**
     * Cached copy of the "SP_KEY_AUDIO_ENABLE" preference (default true), reread in initView and
     * onVisible and overwritten by the toggle event.
     */
    private var fireAudioEnable = false
    /**
     * A single dialog instance is reused, so its showing state can block playback and its listener
     * is set only once.
     */
    private val fireAudioDialog = FireAudioDialog()

    override fun initViewBinding(inflater: LayoutInflater): TvcolorFragmentCollectionSubModeBinding {
        return TvcolorFragmentCollectionSubModeBinding.inflate(inflater)
    }

    override fun onVisibleFirst() {
        super.onVisibleFirst()
        // Runs on first visibility only; autoRefresh fires onRefresh, which loads page 1.
        mBinding.refreshLayout.autoRefresh()
    }

    override fun onVisible() {
        super.onVisible()
        //重新读取音效开关
        fireAudioEnable = SharedPrefs.getBooleanValueOr("SP_KEY_AUDIO_ENABLE",true)
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "MSG_EVENT_SET_SUB_MODE" -> {
                // Only hidden instances drop their highlighted item, so the visible one keeps its
                // selection.
                if (!isVisibleToUser) {
                    if (mAdapter.selectPos >= 0) {
                        mAdapter.clearSelect()
                    }
                }
            }
            "EVENT_HC_YH_AUDIO_ENABLE" -> {
                if (isVisibleToUser){
                    // Hidden instances skip this and pick the value up from the preference in
                    // onVisible.
                    fireAudioEnable = blueMessage.value as Boolean
                    mAdapter.setFireAudioEnable(fireAudioEnable)
                }
            }
            "EVENT_HC_YH_ACTION" -> {
                if (isVisibleToUser){
                    // Playback needs loaded data, sound switched on, the tuning dialog closed and
                    // a selected item.
                    if(mAdapter.data.isEmpty()) return
                    if (!fireAudioEnable) return //没打开开关
                    if(fireAudioDialog.isShowing()) return //调音弹窗显示，不播
                    val data = blueMessage.value as ByteArray
                    if(mAdapter.selectPos < 0) return
                    val modelItem = mAdapter.data[mAdapter.selectPos]
                    //速度换算成播放倍速
                    val roundSpeedAdd = "%.1f".format(Locale.US, modelItem.modelSpeed /200f)
                    // Example: modelSpeed 150 gives 150/200 = 0.75, formatted "0.8" (Locale.US
                    // keeps a dot so toFloat parses), plus 0.5 gives a 1.3 playback rate; speed 0
                    // gives 0.5.
                    val speedAdd = roundSpeedAdd.toFloat() + 0.5f
                    //上升与爆炸音效id
                    val riseId = SharedPrefs.getFireAudioRise(modelItem.modelId, 1)
                    val boomId = SharedPrefs.getFireAudioBoom(modelItem.modelId, 5)
                    // The first byte picks the sound: 0x01 rise, 0x02 burst; any other value plays
                    // nothing.
                    when(data[0].toInt()){
                        0x01 ->{
                            //上升
                            if(riseId < 6){
                                CaiApplication.getInstance().riseSoundKeys[riseId]?.let {
                                    SoundPoolUtil.getInstance().playRes(it,speedAdd)
                                }
                            }else{
                                // A stored id of 6 or more means random: nextInt(1,6) yields 1 to
                                // 5 because the upper bound is exclusive; ?.let skips ids with no
                                // loaded key.
                                val randomSound = Random.nextInt(1,6)
                                CaiApplication.getInstance().riseSoundKeys[randomSound]?.let {
                                    SoundPoolUtil.getInstance().playRes(it,speedAdd)
                                }
                            }
                        }
                        0x02 ->{
                            //爆炸
                            if(boomId < 6){
                                CaiApplication.getInstance().boomSoundKeys[boomId]?.let {
                                    SoundPoolUtil.getInstance().playRes(it,speedAdd)
                                }
                            }else{
                                // Same random pick of keys 1 to 5 as for the rise sound.
                                val randomSound = Random.nextInt(1,6)
                                CaiApplication.getInstance().boomSoundKeys[randomSound]?.let {
                                    SoundPoolUtil.getInstance().playRes(it,speedAdd)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first because addListener uses the lateinit adapter it creates.
        initView()
        addListener()
    }

    private fun initView() {
        arguments?.let {
            // With no arguments the type stays 0 and the list is not treated as fireworks.
            mCollectType = it.getInt("modelClassId",0)
            isFire = it.getInt("isFireworks",0) == 1
        }
        if (isFire){
            // Grid items get 13dp transparent spacing; the list branch below uses 10dp.
            mBinding.rvCollection.layoutManager = GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)
            val build = DividerDecoration.builder(mContext)
                .color(Color.TRANSPARENT)
                .size(ScreenUtil.dpToPx(13f))
                .build()
            build.addTo(mBinding.rvCollection)
        }else{
            mBinding.rvCollection.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            val build = DividerDecoration.builder(mContext)
                .size(ScreenUtil.dpToPx(10f))
                .color(Color.TRANSPARENT)
                .build()
            build.addTo(mBinding.rvCollection)
        }

        // Inflated once without a parent and shared by the success and failure paths of getData.
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_empty,null)
        mEmptyView.findViewById<TextView>(R.id.tv_empty_tip).text = getString(R.string.no_preset_yet)
        mAdapter = CollectionAdapter(this,isFire)
        //读取音效开关
        fireAudioEnable = SharedPrefs.getBooleanValueOr("SP_KEY_AUDIO_ENABLE",true)
        mAdapter.setFireAudioEnable(fireAudioEnable)
        // With no item animator, selection changes and full notifyDataSetChanged redraws appear
        // without animation.
        mBinding.rvCollection.itemAnimator = null
        mBinding.rvCollection.adapter = mAdapter
    }

    private fun addListener() {
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.selectItem(position)
            // For fireworks items with a nonzero soundEffectsFlag, a one-time tip is shown; the
            // flag is written only in the dialog callback, so the tip reappears until that
            // callback runs.
            mAdapter.sendClassData(mAdapter.data[position])
            if (isFire && mAdapter.data[position].soundEffectsFlag != 0){
                if (!SharedPrefs.getBooleanValueOr("SP_KEY_AUDIO_TIPS",false)){
                    DialogUtils.showKnowDialog(
                        requireActivity(),
                        getString(R.string.hc_yh_audio_first_use_tips))
                    {
                        SharedPrefs.setBooleanValue("SP_KEY_AUDIO_TIPS",true)
                    }
                }
            }
        }

        // The chosen positions are stored per model and read back as riseId and boomId in onEvent.
        fireAudioDialog.setSelectedListener { item: ModelItem, firePos: Int, boomPos: Int ->
            // 保存调音选择的上升与爆炸音效
            SharedPrefs.setFireAudioRise(item.modelId, firePos)
            SharedPrefs.setFireAudioBoom(item.modelId, boomPos)
        }

        mAdapter.setClickSpeakerListener { position, item ->
            if (!fireAudioEnable) {
                DialogUtils.showKnowDialog(
                    requireActivity(),
                    getString(R.string.hc_yh_audio_disable_tips)
                )
                return@setClickSpeakerListener
            }
            fireAudioDialog.show(childFragmentManager,item)
        }

        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // mPage already points to the next page after the previous success.
                getData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                getData()
            }
        })
    }

    private fun getData(){
        CollectRequest.getCollectPage(this,mCollectType,mPage,object : OnHttpListener<HttpListData<ModelItem>>{
            override fun onSucceed(result: HttpListData<ModelItem>?) {
                result?.data?.let {
                    // Example: page 1 of several raises mPage to 2; on the last page mPage stays
                    // unchanged and load-more is disabled.
                    if (!it.isLastPage){
                        mPage++
                    }
                    mBinding.refreshLayout.setEnableLoadMore(!it.isLastPage)
                    // A page 1 result replaces the list: selection and old items are cleared
                    // before the new items are appended; other pages only end the load-more
                    // spinner.
                    if (it.pageIndex == 1){
                        mBinding.refreshLayout.finishRefresh()
                        if (mAdapter.selectPos >= 0) {
                            mAdapter.clearSelect()
                        }
                        mAdapter.data.clear()
                    }else{
                        mBinding.refreshLayout.finishLoadMore()
                    }
                    it.items?.let { list ->
                        mAdapter.addData(list)
                        mAdapter.notifyDataSetChanged()
                    }
                }

                // Also covers a null result, which leaves the list untouched.
                if(mAdapter.data.isEmpty()){
                    mAdapter.isUseEmpty = true
                    mAdapter.setEmptyView(mEmptyView)
                }
            }

            override fun onFail(e: Exception?) {
                // On failure, items already loaded are kept; the empty view appears only when
                // nothing is loaded.
                if(mAdapter.data.isEmpty()){
                    mAdapter.isUseEmpty = true
                    mAdapter.setEmptyView(mEmptyView)
                }
            }

        })
    }

}
