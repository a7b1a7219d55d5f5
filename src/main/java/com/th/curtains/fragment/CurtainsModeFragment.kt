/*
 * Shows a two-column grid of gallery effects for one gallery class, with brightness and speed
 * sliders and a direction picker, and sends the user's choices to the device through CommandUtil.
 * The grid first comes from the local database, which is filled from a bundled JSON asset when it
 * holds no rows for the class. When showLocal is false, a paged server request refreshes the grid
 * and replaces the stored rows. On P022 devices, items with a bin file go through checkBin, which
 * sends a cached bin or downloads one through binListener, and sendBin then picks the transfer
 * type. Bluetooth events in onEvent close the sending dialog, restart checkBin or start playback.
 */
package com.th.curtains.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.fondesa.recyclerviewdivider.DividerDecoration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.http.listener.OnDownloadListener
import com.th.common.adapter.CommonAdapter
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.bean.GalleryClass
import com.th.common.bean.GalleryInfo
import com.th.common.bean.GalleryPage
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.isHasContent
import com.th.common.ext.loadUrl
import com.th.common.ext.toMd5
import com.th.common.interfaces.RequestCallback
import com.th.common.protocol.curtain.CurtainAttribute
import com.th.common.storage.DBManager
import com.th.common.storage.GalleryInfoDao
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.PidUtil
import com.th.common.utils.ScreenUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.StringUtils
import com.th.curtains.R
import com.th.curtains.command.CommandUtil
import com.th.curtains.databinding.FragmentCurtainsModeStaticGalleryBinding
import com.th.curtains.databinding.ItemModeEffectBinding
import com.th.curtains.request.GalleryRequest
import com.th.curtains.utils.AnimIndexUtils
import com.th.curtains.utils.BinUtils

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import java.io.File

class CurtainsModeFragment : BaseBindingLifeFragment<FragmentCurtainsModeStaticGalleryBinding>() {
    /**
     * 0正常 1左移 2右移 3上移 4下移 5闪烁
     */
    private var mCurrentDirection = 0
    /**
     * Set when a P022 item with a bin is tapped, and read by binListener and the
     * EVENT_ASK_USER_DIY_EXIT handler, so a later tap changes which item a pending download or
     * device answer applies to.
     */
    var mCurrentGalleryInfo: GalleryInfo? = null
    /**
     * Last page number the server reported; a refresh resets it to 0 so that loadData asks for
     * page 1.
     */
    private var page = 0
    /**
     * Positions 0 to 5 line up with mCurrentDirection, and the array size of 6 drives the
     * wrap-around in the previous and next buttons.
     */
    private val mDirectionResIds = arrayOf(
        R.string.regular,
        R.string.left_shift,
        R.string.right_shift,
        R.string.move_up,
        R.string.move_down,
        R.string.flicker
    )
    /**
     * The adapter is built on this same list, so initList and loadData change it in place and then
     * notify the adapter instead of replacing it.
     */
    val effectList = mutableListOf<GalleryInfo>()
    /**
     * Read from the arguments in initView; when it is false, onVisibleFirst starts an automatic
     * refresh from the server.
     */
    private var showLocal = true

    companion object {
        @JvmStatic
        fun newInstance(galleryClass: GalleryClass, showLocal: Boolean):
                CurtainsModeFragment {
            // The keys "serializable" and "showLocalData" are the ones initView, initLoadLocal and
            // loadData read back.
            val args = Bundle()
            args.putParcelable("serializable", galleryClass)
            args.putBoolean("showLocalData", showLocal)
            val fragment = CurtainsModeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViewBinding(inflater: LayoutInflater): FragmentCurtainsModeStaticGalleryBinding {
        return FragmentCurtainsModeStaticGalleryBinding.inflate(inflater)
    }

    /**
     * The save time comes from SharedPrefs under the MD5 of the bin URL and defaults to the
     * current time in seconds when no value is stored. A cached file at imgBins/<md5>.bin is sent
     * directly; otherwise the download carries on in binListener. The dialog opened here stays up
     * until onEvent or a download failure closes it.
     */
    fun checkBin(data: GalleryInfo) {
        showSendDataDialog()
        val saveTime =
            SharedPrefs.getLongValue(data.galleryBinUrl.toMd5(), System.currentTimeMillis() / 1000)
        val hasBin = BinUtils.checkBin(data.galleryBinUrl)
        if (hasBin) {
            val childDir = mContext.filesDir.toString() + "/imgBins"
            val file = File(childDir, "${data.galleryBinUrl.toMd5()}.bin")
            val fileBytes = file.readBytes()
            sendBin(fileBytes, saveTime!!, data.galleryBinType)
        } else {
            BinUtils.downloadBin(this, saveTime!!, data.galleryBinUrl, binListener)
        }
    }

    private val binListener = object : OnDownloadListener {
        override fun onStart(file: File?) {

        }

        override fun onProgress(file: File?, progress: Int) {
        }

        // Stores the current time in seconds as the bin's save time, so a later checkBin sends the
        // same value with the cached file. The return keeps the dialog open until the device
        // replies. A null file or no current item closes the dialog at once.
        override fun onComplete(file: File?) {
            if (file != null) {
                val fileBytes = file.readBytes()
                mCurrentGalleryInfo?.let {
                    //记录当前时间作为bin的保存时间
                    val saveTime = System.currentTimeMillis() / 1000
                    SharedPrefs.setLongValue(it.galleryBinUrl.toMd5(), saveTime)
                    sendBin(fileBytes, saveTime, it.galleryBinType)
                    return
                }
            }
            dismissSendDataDialog()
        }

        override fun onEnd(file: File?) {
        }

        // A failed download only closes the dialog; nothing is retried and nothing is sent.
        override fun onError(file: File?, e: java.lang.Exception?) {
            dismissSendDataDialog()
        }
    }

    /**
     * Replaces the whole grid content with the given rows.
     */
    private fun initList(data: MutableList<GalleryInfo>) {
        effectList.clear()
        effectList.addAll(data)
        mBinding.rvEffect.adapter?.notifyDataSetChanged()
    }

    private fun initListener() {
        // The shared brightness changes on every slider step, but a command goes out only when
        // isStop is true, so one drag sends one brightness command.
        mBinding.seekbarBrightness.setOnProgressCallback { progress, fromUser, isStop ->
            CurtainAttribute.instance.brightness = progress
            mBinding.seekbarBrightness.setProgressText("${CurtainAttribute.instance.brightness}%")
            if (isStop) {
                CommandUtil.sendLightBright(CurtainAttribute.instance.brightness)
            }
        }

        // Same pattern as brightness: the speed text follows each step, and the command is sent
        // only when the drag stops.
        mBinding.seekbarSpeed.setOnProgressCallback { progress, fromUser, isStop ->
            CurtainAttribute.instance.speed = progress
            mBinding.seekbarSpeed.setProgressText(CurtainAttribute.instance.speed.toString())
            if (isStop) {
                CommandUtil.sendLightSpeed(CurtainAttribute.instance.speed)
            }
        }

        // Wraps backwards: from 0 (regular) it goes to 5 (flicker). The string resource id itself
        // is passed to sendAnimaEffect, while the index is what gets stored in animIndex.
        mBinding.ivPrevious.clickNoRepeat {
            mCurrentDirection -= 1
            if (mCurrentDirection < 0) {
                mCurrentDirection = mDirectionResIds.size - 1
            }
            mBinding.tvDirection.setText(mDirectionResIds[mCurrentDirection])
            CommandUtil.sendAnimaEffect(mDirectionResIds[mCurrentDirection])
            CurtainAttribute.instance.animIndex = mCurrentDirection
        }

        // Wraps forwards: from 5 it goes back to 0.
        mBinding.ivNext.clickNoRepeat {
            mCurrentDirection += 1
            if (mCurrentDirection == mDirectionResIds.size) {
                mCurrentDirection = 0
            }
            mBinding.tvDirection.setText(mDirectionResIds[mCurrentDirection])
            CommandUtil.sendAnimaEffect(mDirectionResIds[mCurrentDirection])
            CurtainAttribute.instance.animIndex = mCurrentDirection
        }

        // A refresh restarts from page 1 and replaces the stored rows; load more continues from
        // the page held in page.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 0
                loadData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false)
            }
        })
    }

    /**
     * Loads the stored rows for the class id. If there are none, it reads the asset chosen by id:
     * 4, 5 and 6 map to their own files, and any other id, including null, falls back to the file
     * for 4. Each parsed item is tagged with the class id and inserted in one transaction. If the
     * asset is empty, nothing is inserted and the grid is left unchanged.
     */
    private fun initLoadLocal() {
        val galleryClass = arguments?.getParcelable<GalleryClass>("serializable")
        val queryBuilder = DBManager.get().daoSession.galleryInfoDao.queryBuilder()
            .where(GalleryInfoDao.Properties.GalleryClassId.eq(galleryClass?.galleryClassId)).list()
        if (queryBuilder.isEmpty()) {
            val fileName = when (galleryClass?.galleryClassId) {
                4L -> "curtains_gallery_info_4.json"
                5L -> "curtains_gallery_info_5.json"
                6L -> "curtains_gallery_info_6.json"
                else -> "curtains_gallery_info_4.json"
            }
            val json = StringUtils.readAssetText(fileName)
            if (json.isHasContent()) {
                val listType = object : TypeToken<List<GalleryInfo>>() {}.type
                val list = Gson().fromJson<List<GalleryInfo>>(json, listType)
                list.forEach {
                    it.galleryClassId = galleryClass?.galleryClassId
                }
                // The query result list doubles as the buffer that gets inserted, so it also feeds
                // initList below.
                queryBuilder.addAll(list)
                DBManager.get().daoSession.galleryInfoDao.insertInTx(queryBuilder)
            }
        }
        if (queryBuilder.isNotEmpty()) {
            initList(queryBuilder)
        }
    }

    private fun initView() {
        // The result indexes mDirectionResIds, so parseAminIndex must return a value from 0 to 5.
        mCurrentDirection = AnimIndexUtils.parseAminIndex(CurtainAttribute.instance.animIndex)
        mBinding.tvDirection.setText(mDirectionResIds[mCurrentDirection])
        mBinding.seekbarBrightness.setProgress(CurtainAttribute.instance.brightness)
        mBinding.seekbarBrightness.setProgressText("${CurtainAttribute.instance.brightness}%")
        mBinding.seekbarSpeed.setProgress(CurtainAttribute.instance.speed)
        mBinding.seekbarSpeed.setProgressText(CurtainAttribute.instance.speed.toString())

        // Defaults to true when the argument is missing, so local data is shown without an
        // automatic refresh.
        showLocal = arguments?.getBoolean("showLocalData", true) ?: true
        initLoadLocal()
        arguments?.getParcelable<GalleryClass>("serializable")?.let {
            // Each control is shown only when its flag is exactly the string "1"; any other value,
            // including null, hides it.
            mBinding.seekbarBrightness.visibility = if (TextUtils.equals("1", it.isHasBright())) View.VISIBLE else View.GONE
            mBinding.seekbarSpeed.visibility = if (TextUtils.equals("1", it.isHasSpeed())) View.VISIBLE else View.GONE
            mBinding.layoutDirection.visibility = if (TextUtils.equals("1", it.isHasDirection())) View.VISIBLE else View.GONE
        }

        mBinding.rvEffect.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = object : CommonAdapter<GalleryInfo, ItemModeEffectBinding>(
                requireContext(),
                effectList
            ) {
                // Selection state lives in the adapter only, and -1 means no item is selected.
                private var selectPos: Int = -1
                private var lastPos: Int = -1
                override fun convert(
                    v: ItemModeEffectBinding,
                    t: GalleryInfo,
                    position: Int
                ) {
                    v.iv.loadUrl(t.galleryIcon)
                    v.viewSelected.visibility = if (selectPos == position) View.VISIBLE else View.GONE
                    // Moves the selection marker and redraws the old and new cells. On P022
                    // devices, an item with a bin URL becomes mCurrentGalleryInfo. Any other item,
                    // and any item on other devices, sends its galleryOrder as a string command
                    // with CRC.
                    v.layout.clickNoRepeat {
                        lastPos = selectPos
                        selectPos = position
                        notifyItemChanged(lastPos)
                        notifyItemChanged(selectPos)
                        if (PidUtil.isP022()) {
                            if (t.galleryHasBin == 1 && !t.galleryBinUrl.isNullOrEmpty()) {
                                mCurrentGalleryInfo = t
                                val itemIndex: Int? = SharedPrefs.getTempItem()
                                // Example: when the temp item is 0 and the bin type is 1, the code
                                // only asks the device whether the DIY animation exists, and
                                // onEvent acts on the answer. When the temp item is null or 2, or
                                // the bin type is 0, checkBin runs straight away.
                                if (itemIndex != 0 || t.galleryBinType != 1) {
                                    checkBin(t)
                                    return@clickNoRepeat
                                }
                                val saveTime = SharedPrefs.getLongValue(
                                    t.galleryBinUrl.toMd5(),
                                    System.currentTimeMillis() / 1000
                                )
                                CommandUtil.askDiyAnimExit(saveTime!!)
                            } else {
                                CommandUtil.stringCmdInsertCrc(t.galleryOrder, false)
                            }
                        } else {
                            CommandUtil.stringCmdInsertCrc(t.galleryOrder, false)
                        }
                    }
                }

                override fun getViewBinding(
                    parent: ViewGroup,
                    viewType: Int
                ): ItemModeEffectBinding {
                    return ItemModeEffectBinding.inflate(LayoutInflater.from(requireContext()), parent, false)
                }
            }
        }
        // With no item animator, the notifyItemChanged calls above redraw the selection marker
        // with no change animation.
        mBinding.rvEffect.itemAnimator = null
        // A transparent 12 dp divider used only as spacing between grid cells.
        val dividerDecoration = DividerDecoration.builder(mContext)
            .color(Color.TRANSPARENT)
            .size(ScreenUtil.dpToPx(12F))
            .build()
        dividerDecoration.addTo(mBinding.rvEffect)
    }

    /**
     * Requests 20 items on page page+1, using class id 0 when none is given. A refresh clears the
     * grid and deletes the stored rows for the class before adding the new page, while load more
     * only appends. Every page received is also inserted into the database.
     */
    private fun loadData(isRefresh: Boolean) {
        val galleryClass = arguments?.getParcelable<GalleryClass>("serializable")
        GalleryRequest.getInstance().requestGalleryPage(this,
            galleryClass?.galleryClassId ?: 0L,
            20,
            page + 1,
            object : RequestCallback<GalleryPage?> {
                override fun result(data: GalleryPage?) {
                    // Both finish calls run on every result, because this one callback serves
                    // refresh and load more alike.
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()
                    var hasData = false
                    data?.let {
                        page = it.currPage
                        // Example: with currPage 3 and totalPage 3, load more is turned off.
                        mBinding.refreshLayout.setEnableLoadMore(it.currPage < it.totalPage)
                        if (isRefresh) {
                            effectList.clear()
                            val queryBuilder =
                                DBManager.get().daoSession.galleryInfoDao.queryBuilder()
                                    .where(
                                        GalleryInfoDao.Properties.GalleryClassId.eq(
                                            galleryClass?.galleryClassId
                                        )
                                    ).list()
                            DBManager.get().daoSession.galleryInfoDao.deleteInTx(queryBuilder)
                        }
                        it.list.forEach { item ->
                            item.galleryClassId = galleryClass?.galleryClassId
                        }
                        effectList.addAll(it.list)
                        DBManager.get().daoSession.galleryInfoDao.insertInTx(it.list)
                        val adapter = mBinding.rvEffect.adapter
                        if (adapter != null) {
                            adapter.notifyDataSetChanged()
                            hasData = true
                        }
                    }
                    // When the server returns nothing, the stored rows are left in place, so
                    // initLoadLocal shows the cached grid again.
                    if (!hasData) {
                        initLoadLocal()
                    }
                }
            })
    }

    /**
     * Bin type 0 is sent with type 68. Any other bin type uses 71 on group type 1006 devices,
     * after first sending light mode (0x05, 1, 0). On all other devices it uses 69.
     */
    private fun sendBin(fileBytes: ByteArray, saveTime: Long, binType: Int) {
        //bin数据的传输类型
        val type = if (binType == 0) {
            68
        } else {
            if (DeviceSessionManager.getInstance().isGroupType1006) {
                CommandUtil.sendLightMode(0x05.toByte(), 1.toByte(), 0.toByte())
                71
            } else {
                69
            }
        }
        CommandUtil.sendImgBinData(fileBytes, saveTime, type.toByte())
    }

    /**
     * Both events are handled only while this fragment is visible, so hidden fragment instances
     * ignore replies meant for the one on screen.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_ASK_USER_DIY_EXIT" -> {
                if (isVisibleToUser) {
                    // True means the device already holds the animation, so only the dialog is
                    // closed; false starts the bin send for the item last tapped.
                    val isExist = blueMessage.value as Boolean
                    if (isExist) {
                        dismissSendDataDialog()
                    } else {
                        mCurrentGalleryInfo?.let { checkBin(it) }
                    }
                }
            }
            //透传指令回复
            "EVENT_BLE_DATA_REPLY" -> {
                if (isVisibleToUser) {
                    dismissSendDataDialog()
                    val cmdId = blueMessage.value as Byte
                    if (DeviceSessionManager.getInstance().isGroupType1006) {
                        // 71 is the type sendBin uses for group 1006 devices, so splicing playback
                        // starts only after that bin transfer is acknowledged.
                        if (cmdId == 71.toByte()) {
                            CommandUtil.splicingTimePlay()
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before initView sets the starting slider values and the adapter.
        initListener()
        initView()
    }

    /**
     * Reloads the sliders and direction from the shared CurtainAttribute, which other screens can
     * change while this one is hidden.
     */
    override fun onVisible() {
        super.onVisible()
        mBinding.seekbarBrightness.setProgress(CurtainAttribute.instance.brightness)
        mBinding.seekbarBrightness.setProgressText("${CurtainAttribute.instance.brightness}%")
        mBinding.seekbarSpeed.setProgress(CurtainAttribute.instance.speed)
        mBinding.seekbarSpeed.setProgressText(CurtainAttribute.instance.speed.toString())
        mCurrentDirection = AnimIndexUtils.parseAminIndex(CurtainAttribute.instance.animIndex)
        mBinding.tvDirection.setText(mDirectionResIds[mCurrentDirection])
    }

    override fun onVisibleFirst() {
        super.onVisibleFirst()
        // autoRefresh goes through onRefresh, which runs loadData(true) and so replaces the
        // locally seeded rows.
        if (!showLocal) {
            mBinding.refreshLayout.autoRefresh()
        }
    }
}
