/*
 * Shows one category of collected items as a paged list that refreshes and loads more, and plays
 * firework sounds when the device reports firework actions. initView reads the arguments, builds
 * the layout and adapter, and addListener wires the clicks and paging; onViewCreated runs them in
 * that order. The first time the fragment becomes visible it triggers a refresh, and getData
 * appends each page into the adapter. Audio settings live in SharedPrefs, and onEvent reacts to
 * bus messages only while the fragment is visible.
 */
package com.th.hc.fragemnts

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
import com.th.hc.R
import com.th.hc.adapters.CollectionAdapter
import com.th.hc.databinding.FragmentCollectionSubModeBinding
import com.th.hc.dialogs.FireAudioDialog
import com.th.hc.request.CollectRequest
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.Locale
import kotlin.random.Random

/**
 * 收藏二级目录
 */
class CollectionSubModeFragment : BaseBindingLifeFragment<FragmentCollectionSubModeBinding>() {

    /**
     * Next page number to request: it resets to 1 on refresh and goes up by one after each page
     * that is not the last.
     */
    private var mPage = 1

    /**
     * Category id sent with each page request, read from the "modelClassId" argument.
     */
    private var mCollectType = 0

    //每一行的烟花音效列表
    private val fireAudioDialog = FireAudioDialog()

    /**
     * True when the "isFireworks" argument equals 1; it selects the grid layout and the first-use
     * audio tip.
     */
    private var isFire = false

    private lateinit var mEmptyView: View
    private lateinit var mAdapter: CollectionAdapter
    override fun initViewBinding(inflater: LayoutInflater): FragmentCollectionSubModeBinding =
        FragmentCollectionSubModeBinding.inflate(inflater)

    /**
     * Must run after initView, because every listener here uses the lateinit mAdapter.
     */
    private fun addListener() {
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.selectItem(position)
            mAdapter.sendClassData(mAdapter.data[position])

            if (isFire) {
                // 首次使用音效提示
                val datum = mAdapter.data[position]
                // The tip appears only for items whose soundEffectsFlag is non-zero, and only
                // until the user has acknowledged it once.
                if (datum.soundEffectsFlag != 0 && !SharedPrefs.getBooleanValueOr("SP_KEY_AUDIO_TIPS", false)) {
                    DialogUtils.showKnowDialog(
                        requireActivity(),
                        getString(R.string.hc_yh_audio_first_use_tips)
                    ) {
                        // The flag is saved only inside the dialog callback, so a dialog that is
                        // never acknowledged shows again on the next click.
                        SharedPrefs.setBooleanValue(
                            "SP_KEY_AUDIO_TIPS", true
                        )
                    }
                }
            }
        }

        // Saves the chosen rise and boom sounds per modelId; the EVENT_HC_YH_ACTION branch of
        // onEvent reads them back.
        fireAudioDialog.setSelectedListener { model, riseKey, boomKey ->
            SharedPrefs.setFireAudioRise(model.modelId, riseKey)
            SharedPrefs.setFireAudioBoom(model.modelId, boomKey)
        }

        // While audio is disabled, the user gets a tip and the sound picker stays closed.
        mAdapter.setClickSpeakerListener { position, model ->
            if (!fireAudioEnable) {
                DialogUtils.showKnowDialog(
                    requireActivity(), getString(R.string.hc_yh_audio_disable_tips)
                )
                return@setClickSpeakerListener
            }
            fireAudioDialog.show(
                childFragmentManager, model
            )
        }

        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes the response report pageIndex 1, and onSucceed then clears
                // the old rows before adding the new ones.
                mPage = 1
                getData()
            }
        })
    }

    private fun getData() {
        CollectRequest.getCollectPage(
            this,
            mCollectType,
            mPage,
            object : OnHttpListener<HttpListData<ModelItem>> {
                override fun onSucceed(result: HttpListData<ModelItem>?) {
                    result?.data?.let {
                        // Load-more stays enabled only while more pages remain. For example, after
                        // page 3 of 3 mPage stays at 3 and load-more is turned off.
                        if (!it.isLastPage) mPage++
                        mBinding.refreshLayout.setEnableLoadMore(!it.isLastPage)

                        // Page 1 replaces the list and any later page appends to it; each case
                        // closes the matching refresh or load-more indicator.
                        if (it.pageIndex == 1) {
                            mBinding.refreshLayout.finishRefresh()
                            mAdapter.data.clear()
                        } else {
                            mBinding.refreshLayout.finishLoadMore()
                        }

                        it.items?.let { list ->
                            mAdapter.addData(list)
                            mAdapter.notifyDataSetChanged()
                        }
                    }

                    //如果是Empty则变成emptyView
                    if (mAdapter.data.isEmpty()) {
                        // Once set, the empty view is only switched on here.
                        mAdapter.isUseEmpty = true
                        mAdapter.setEmptyView(mEmptyView)
                    }
                }

                override fun onFail(e: Exception?) {
                    // The page counter picks which indicator to close. Refresh sets mPage to 1
                    // before requesting, so a failed refresh ends the refresh animation.
                    if (mPage == 1) {
                        mBinding.refreshLayout.finishRefresh()
                    } else {
                        mBinding.refreshLayout.finishLoadMore()
                    }
                    //这里还是展示emptyView
                    if (mAdapter.data.isEmpty()) {
                        mAdapter.isUseEmpty = true
                        mAdapter.setEmptyView(mEmptyView)
                    }
                }
            })
    }

    private fun initView() {
        arguments?.let {
            mCollectType = it.getInt("modelClassId", 0)
            isFire = it.getInt("isFireworks", 0) == 1
        }
        if (isFire) {
            // The fireworks mode uses a 3-column grid with 13dp transparent gaps, and every other
            // mode uses a vertical list with 10dp gaps.
            mBinding.rvCollection.layoutManager = GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false)
            DividerDecoration.builder(mContext)
                .color(Color.TRANSPARENT)
                .size(ScreenUtil.dpToPx(13f))
                .build()
                .addTo(mBinding.rvCollection)
        } else {
            mBinding.rvCollection.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            DividerDecoration.builder(mContext)
                .size(ScreenUtil.dpToPx(10f))
                .color(Color.TRANSPARENT)
                .build().addTo(mBinding.rvCollection)
        }

        // The empty view is inflated without a parent; the adapter attaches it when it is needed.
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_empty, null)
        mEmptyView.findViewById<TextView>(R.id.tv_empty_tip).text = getString(R.string.no_collection)

        mAdapter = CollectionAdapter(this@CollectionSubModeFragment, isFire)

        // Defaults to enabled when the preference has never been written.
        fireAudioEnable = SharedPrefs.getBooleanValueOr("SP_KEY_AUDIO_ENABLE", true)
        mAdapter.setFireAudioEnable(fireAudioEnable)

        // With no item animator, the full notifyDataSetChanged calls do not animate rows.
        mBinding.rvCollection.itemAnimator = null
        mBinding.rvCollection.adapter = mAdapter
    }

    private var fireAudioEnable = false

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        // A message with a null type is ignored.
        when (blueMessage.type ?: return) {
            "EVENT_HC_YH_AUDIO_ENABLE" -> {
                // Hidden fragments ignore this message, and onVisible reloads the saved value when
                // they are shown again.
                if (isVisibleToUser()) {
                    fireAudioEnable = blueMessage.value as Boolean
                    mAdapter.setFireAudioEnable(fireAudioEnable)
                }
            }
            // 烟花动作
            "EVENT_HC_YH_ACTION" -> {
                // A sound plays only when the list has data, audio is enabled, the sound picker is
                // closed and an item is selected.
                if (isVisibleToUser()) {
                    if (mAdapter.data.isEmpty()) {
                        return
                    }
                    if (!fireAudioEnable) {
                        return
                    }
                    if (fireAudioDialog.isShowing()){
                        return
                    }
                    val value = blueMessage.value as ByteArray
                    if (mAdapter.selectPos < 0) {
                        return
                    }

                    val model = mAdapter.data[mAdapter.selectPos]
                    // The speed is modelSpeed/200 rounded to one decimal, plus 0.5. For example,
                    // 100 gives 0.5 + 0.5 = 1.0, and 150 gives 0.75, which rounds to 0.8, for a
                    // speed of 1.3.
                    var speed =
                        String.format(Locale.US, "%.1f", (model.modelSpeed / 200.0f)).toFloat() + 0.5f
                    // If the user has not picked a sound, the rise sound defaults to key 1 and the
                    // boom sound to key 5.
                    val riseFireKey: Int = SharedPrefs.getFireAudioRise(model.modelId, 1)
                    val boomFireKey: Int = SharedPrefs.getFireAudioBoom(model.modelId, 5)
                    when (value[0].toInt()) {
                        //上升
                        0x01 -> {
                            // A key of 6 or more means a random choice from 1 to 5, because the
                            // upper bound of nextInt is excluded.
                            if (riseFireKey < 6) {
                                CaiApplication.getInstance().riseSoundKeys[riseFireKey]?.let {
                                    SoundPoolUtil.getInstance().playRes(it, speed)
                                }
                            } else {
                                // 随机
                                val random = Random.nextInt(1, 6)
                                CaiApplication.getInstance().riseSoundKeys[random]?.let {
                                    SoundPoolUtil.getInstance().playRes(it, speed)
                                }
                            }
                        }
                        //爆炸
                        0x02 -> {
                            if (boomFireKey < 6) {
                                CaiApplication.getInstance().boomSoundKeys[boomFireKey]?.let {
                                    SoundPoolUtil.getInstance().playRes(it, speed)
                                }
                            } else {
                                // 随机
                                val random = Random.nextInt(1, 6)
                                CaiApplication.getInstance().boomSoundKeys[random]?.let {
                                    SoundPoolUtil.getInstance().playRes(it, speed)
                                }
                            }
                        }
                    }
                }
            }
            "MSG_EVENT_SET_SUB_MODE" -> {
                // When a sub-mode is chosen elsewhere, every hidden fragment drops its selection,
                // so only the visible page keeps a highlighted item.
                if (!isVisibleToUser() && mAdapter.selectPos >= 0) {
                    mAdapter.clearSelect()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        addListener()
    }

    /**
     * Reloads the audio flag on each show, since EVENT_HC_YH_AUDIO_ENABLE messages are skipped
     * while the fragment is hidden.
     */
    override fun onVisible() {
        super.onVisible()
        fireAudioEnable = SharedPrefs.getBooleanValueOr("SP_KEY_AUDIO_ENABLE", true)
        mAdapter.setFireAudioEnable(fireAudioEnable)
    }

    override fun onVisibleFirst() {
        super.onVisibleFirst()
        // The first load happens here, not in onViewCreated; autoRefresh goes through onRefresh,
        // which requests page 1.
        mBinding.refreshLayout.autoRefresh()
    }
}
