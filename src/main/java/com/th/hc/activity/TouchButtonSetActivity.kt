/*
 * Edits the ordered list of touch-button light scenes for the selected device, shown as a
 * four-column grid that holds at most ten entries including an add placeholder. Scenes load first
 * from the local database, or from the cache converter when the database is empty, and are then
 * replaced by the server copy. Saving sends one Bluetooth packet per titled scene. Each later
 * packet goes out only after the device confirms the previous one through onEvent, and the
 * finished list is then uploaded and written back to the database. mInitSceneList keeps the last
 * loaded or saved state so that Reset can restore it.
 */
package com.th.hc.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.clj.fastble.utils.HexUtil
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import com.th.common.adapter.BaseQuickItemMoveAdapter
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.PatLightBean
import com.th.common.cache.HCCache
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.HttpData
import com.th.common.http.model.RequestHandler
import com.th.common.interfaces.RequestCallback
import com.th.common.storage.DBManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.PidUtil
import com.th.common.utils.RouterUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.hc.R
import com.th.hc.adapters.ButtonSceneAdapter
import com.th.common.adapter.ItemMoveCallback
import com.th.hc.command.HCCommandUtil
import com.th.hc.databinding.HcActivityTouchButtonSetBinding
import com.th.hc.dialogs.LoadingDialog
import com.th.hc.request.PatLightUtil
import com.xiaojinzi.component.anno.RouterAnno
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@RouterAnno(hostAndPath = "hc/TouchButtonSet")
class TouchButtonSetActivity : BaseBindingActivity<HcActivityTouchButtonSetBinding>() {

    lateinit var loadingDialog: LoadingDialog

    private fun addListener() {
        // The add and item clicks open the same scene selection screen; mEditPosition tells
        // onEvent whether the returned scene replaces an entry or is appended, with -1 meaning
        // append.
        mAdapter.setOnItmeClickListener(object : ButtonSceneAdapter.OnItmeClickListener {
            override fun onAddClick() {
                mEditPosition = -1
                RouterUtil.getInstance().routerActivity(this@TouchButtonSetActivity, "hc/TouchButtonSceneSel")
            }

            override fun onItemClick(position: Int) {
                this@TouchButtonSetActivity.mEditPosition = position
                mPatLightBean = mAdapter.data[this@TouchButtonSetActivity.mEditPosition]
                RouterUtil.getInstance().routerActivity(this@TouchButtonSetActivity, "hc/TouchButtonSceneSel")
            }

            override fun onItemLongClick(position: Int) {
                // Only relabels the title button to the cancel text; updateUI compares against
                // that text and skips adding the placeholder while it is shown.
                mBinding.titleBar.tvRight.text = getString(R.string.cancel)

            }

            override fun onRemoveItmeClick(position: Int) {
                // Removal is refused when only one entry is left, so the list never becomes empty
                // through this path.
                if (mAdapter.data.size > 1) {
                    val bean = mAdapter.data.get(position)
                    mAdapter.remove(bean)
                    mAdapter.notifyDataSetChanged()
                } else {
                    ToastUtils.show(getString(R.string.keep_one_light))
                }
            }
        })

        mBinding.tvSave.clickNoRepeat {
            // The counter is reset before each save so that packet numbering starts at 1. Entries
            // with a null or empty title are left out, so the packet total counts titled scenes
            // only. For example, three titled scenes give mTotaPackage 3.
            mCountPackage = 0
            submitPatLightBean.clear()
            mAdapter.data.forEach { bean ->
                if (!bean.patLightTitle.isNullOrEmpty()) {
                    submitPatLightBean.add(bean)
                }
            }
            mTotaPackage = submitPatLightBean.size

            loadingDialog.show()
            // Sends only the first packet; the rest are driven by MSG_SET_TOUCH_BUTTON_SEQUENCE
            // events.
            setTouchButtonSequence()
        }

        mBinding.tvReset.clickNoRepeat {
            // isSelectContent becomes true only when a scene comes back from the selection screen,
            // so reorders and removals alone do not enable Reset.
            if (isSelectContent) {
                val content = getString(R.string.reset_to_state_before_edit)
                val cancelText = getString(R.string.cancel)
                val doneText = getString(R.string.reset)
                DialogUtils.showConfirmDialog(this@TouchButtonSetActivity, content, cancelText, doneText, {

                }, {
                    isSelectContent = false
                    submitPatLightBean.clear()
                    mAdapter.data.clear()
                    // Restores the list from mInitSceneList, and updateUI then appends the add
                    // placeholder again if there are fewer than ten entries.
                    mAdapter.addData(mInitSceneList)
                    updateUI()
                })
            } else {
                val content = getString(R.string.no_modification_no_reset)
                DialogUtils.showKnowDialog(this@TouchButtonSetActivity, content)
            }
        }
    }


    val mAdapter = ButtonSceneAdapter()
    /**
     * Index of the entry being edited, or -1 when the next returned scene should be appended.
     */
    private var mEditPosition = -1
    private lateinit var mItemTouchHelper: ItemTouchHelper
    /**
     * Snapshot of the last loaded or saved scenes; Reset copies from it, and a successful save
     * replaces it.
     */
    val mInitSceneList = mutableListOf<PatLightBean>() //初始已经存在的场景
    var isSelectContent = false
    private lateinit var mPatLightBean: PatLightBean
    /**
     * mTotaPackage is the packet count written into every packet, and mCountPackage is the index
     * of the next entry of submitPatLightBean to send.
     */
    private var mTotaPackage = 0
    private var mCountPackage = 0
    var submitPatLightBean = ArrayList<PatLightBean>()
    /**
     * Set by the adapter's move callback whenever an item is dragged.
     */
    private var isIndexChanged = false

    private fun getPatLight() {
        DeviceSessionManager.getInstance().selectedEqui?.let {
            PatLightUtil.getPatLight(this, it.filter.deviceMoldPid, it.mac, object : RequestCallback<List<PatLightBean>?> {
                override fun result(t: List<PatLightBean>?) {
                    // A null result keeps the locally loaded list. A non-null result replaces the
                    // adapter data, the snapshot and the whole local table, so the device's server
                    // copy wins over the database.
                    t?.let {
                        mAdapter.data.clear()
                        mInitSceneList.clear()
                        DBManager.get().clearAllPatLight()
                        mInitSceneList.addAll(it)
                        mAdapter.addData(mInitSceneList)
                        DBManager.get().insertPatLightList(mInitSceneList)
                        updateUI()
                    }

                }

            })

        }
    }

    private fun initView() {
        loadingDialog = LoadingDialog(this)
        mBinding.rvButtonScene.layoutManager = GridLayoutManager(this, 4)
        mBinding.rvButtonScene.adapter = mAdapter
        mBinding.rvButtonScene.itemAnimator = null
        // Dragging is handled by ItemMoveCallback on the adapter, which reports each move through
        // onMoveCallback below.
        mItemTouchHelper = ItemTouchHelper(ItemMoveCallback(mAdapter))
        mItemTouchHelper.attachToRecyclerView(mBinding.rvButtonScene)
        mAdapter.setOnMoveCallback(object : BaseQuickItemMoveAdapter.MoveCallback {
            override fun onMoveCallback() {
                isIndexChanged = true
            }

        })

    }

    private fun loadLocalData() {
        val list = DBManager.get().queryAllPatLight()
        mInitSceneList.clear()
        mAdapter.data.clear()
        // With no stored scenes, the list is built from HCCache for the current pid on the IO
        // dispatcher and applied on the main thread; otherwise the database rows are shown
        // directly.
        if (list.isEmpty()) {
            lifecycleScope.launch(Dispatchers.Main) {
                val convertPatLight = withContext(Dispatchers.IO) {
                    HCCache.getInstance().convertPatLight(PidUtil.getPid())
                }
                mAdapter.addData(convertPatLight)
                mInitSceneList.addAll(convertPatLight)
                updateUI()
            }
        } else {
            mAdapter.addData(list)
            mInitSceneList.addAll(list)
            updateUI()
        }

    }

    private fun operatePatLight() {
        DeviceSessionManager.getInstance().selectedEqui?.let {
            PatLightUtil.operatePatLight(this, it.filter.deviceMoldPid, it.mac, submitPatLightBean, object : OnHttpListener<HttpData<Any>> {
                override fun onSucceed(result: HttpData<Any>) {
                    // Only a request the server marks as succeeded updates the snapshot and
                    // rewrites the database with the submitted list. The loading dialog is
                    // dismissed on every outcome.
                    if (result.isRequestSucceed) {
                        ToastUtils.show(getString(R.string.successfully_saved))
                        mInitSceneList.clear()
                        mInitSceneList.addAll(submitPatLightBean)
                        DBManager.get().clearAllPatLight()
                        DBManager.get().insertPatLightList(submitPatLightBean)
                    } else {
                        ToastUtils.show(result.message)
                    }
                    loadingDialog.dismiss()
                }

                override fun onFail(e: Exception?) {
                    loadingDialog.dismiss()
                    ToastUtils.show(RequestHandler.getNetErrorMessage(e))
                }

            })

        }
    }

    private fun setTouchButtonSequence() {
        // Each call sends the packet for entry mCountPackage and then advances the counter. Once
        // the counter reaches the list size, the next call uploads through operatePatLight. With
        // an empty list, that upload happens on the first call.
        if (mCountPackage < submitPatLightBean.size) {
            val bean = submitPatLightBean[mCountPackage]
            // Progress runs from 0 up to size-1. For example, with three scenes the calls report 0
            // of 2, 1 of 2 and 2 of 2.
            loadingDialog.updateProgress(this, mCountPackage, submitPatLightBean.size - 1)
            // Every packet starts with the total, the 1-based packet number and the first byte
            // decoded from patLightMode. For example, the second of three packets starts 3, 2.
            // Only classes 0 to 3 send anything; any other class still advances the counter
            // without sending.
            when (bean.patLightClass) {
                0 -> {
                    // Class 0 adds the red, green and blue bytes, then patLightIndex and a
                    // trailing zero, eight bytes in all. Channel values above 127 wrap to negative
                    // bytes but keep the same bit pattern.
                    val rgb = hexToRgb(bean.patLightColor)
                    val setTouchButtonSequence = byteArrayOf(
                        mTotaPackage.toByte(),
                        (mCountPackage + 1).toByte(),
                        HexUtil.hexStringToBytes(bean.patLightMode)[0],
                        rgb.first.toByte(),
                        rgb.second.toByte(),
                        rgb.third.toByte(),
                        bean.patLightIndex.toByte(),
                        0x00.toByte()
                    )
                    HCCommandUtil.setTouchButtonSequence(setTouchButtonSequence)

                }

                1 -> {
                    // Class 1 sends five bytes: the header, then the warm and cool white values
                    // converted to Int and then to Byte.
                    val setTouchButtonSequence = byteArrayOf(
                        mTotaPackage.toByte(),
                        (mCountPackage + 1).toByte(),
                        HexUtil.hexStringToBytes(bean.patLightMode)[0],
                        bean.patLightWarmWhite.toInt().toByte(),
                        bean.patLightCoolWhite.toInt().toByte(),
                    )
                    HCCommandUtil.setTouchButtonSequence(setTouchButtonSequence)

                }

                2 -> {
                    val setTouchButtonSequence = mutableListOf<Byte>()
                    setTouchButtonSequence.add(mTotaPackage.toByte())
                    setTouchButtonSequence.add((mCountPackage + 1).toByte())
                    setTouchButtonSequence.add(HexUtil.hexStringToBytes(bean.patLightMode)[0])
                    // Class 2 appends every byte decoded from patLightBigClass, so the packet
                    // length depends on that hex string.
                    setTouchButtonSequence.addAll(HexUtil.hexStringToBytes(bean.patLightBigClass).toList())

                    HCCommandUtil.setTouchButtonSequence(setTouchButtonSequence.toByteArray())
                }

                3 -> {
                    val setTouchButtonSequence = mutableListOf<Byte>()
                    setTouchButtonSequence.add(mTotaPackage.toByte())
                    setTouchButtonSequence.add((mCountPackage + 1).toByte())
                    setTouchButtonSequence.add(HexUtil.hexStringToBytes(bean.patLightMode)[0])
                    setTouchButtonSequence.add(HexUtil.hexStringToBytes(bean.patLightDiyClass)[0])
                    setTouchButtonSequence.add(bean.patLightSpeed.toByte())
                    setTouchButtonSequence.add(bean.patLightDirection.toByte())
                    setTouchButtonSequence.add(0)
                    // The length byte counts four bytes per colour. For example, two colours give
                    // 8, followed by eight colour bytes and a closing zero. Each colour
                    // contributes red, green, blue and its patLightDiyIndex.
                    setTouchButtonSequence.add((bean.patLightDiyColorList.size * 4).toByte())
                    // The lambda parameter shadows the outer bean; inside the loop, bean is the
                    // colour entry.
                    bean.patLightDiyColorList.forEach { bean ->
                        val rgbList = hexToRgb(bean.patLightDiyRadix)
                        setTouchButtonSequence.add(rgbList.first.toByte())
                        setTouchButtonSequence.add(rgbList.second.toByte())
                        setTouchButtonSequence.add(rgbList.third.toByte())
                        setTouchButtonSequence.add(bean.patLightDiyIndex.toByte())
                    }
                    setTouchButtonSequence.add(0)
                    HCCommandUtil.setTouchButtonSequence(setTouchButtonSequence.toByteArray())

                }
            }
            mCountPackage++
        } else {
            operatePatLight()

        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateUI() {
        // Appends one add placeholder at the end when there are fewer than ten entries, unless the
        // title button shows the cancel text.
        if (mAdapter.data.size < 10) {
            val bean = PatLightBean()
            if (mBinding.titleBar.tvRight.text.toString() == getString(R.string.cancel)) {
            } else {
                bean.isAdd = true
                mAdapter.addData(mAdapter.data.size, bean)
            }
        }
        mAdapter.notifyDataSetChanged()
    }


    fun hexToRgb(hexColor: String): Triple<Int, Int, Int> {
        val color = if (hexColor.startsWith("#")) hexColor else "#$hexColor"
        // Color.parseColor throws IllegalArgumentException on malformed input. A missing leading #
        // is added first, so "FF0000" becomes "#FF0000" and yields (255, 0, 0).
        val parsedColor = Color.parseColor(color)
        val red = Color.red(parsedColor)
        val green = Color.green(parsedColor)
        val blue = Color.blue(parsedColor)
        return Triple(red, green, blue)
    }


    override fun initViewBinding(): HcActivityTouchButtonSetBinding {
        return HcActivityTouchButtonSetBinding.inflate(layoutInflater)

    }

    override fun titleResId(): Int {
        return R.string.touch_button_settings
    }

    override fun showTitleRightTextView(): Boolean {
        return true
    }

    override fun rightTextResId(): Int {
        return R.string.qc_edit
    }

    override fun leftTextResId(): Int {
        return R.string.cancel

    }

    override fun leftClick() {
        super.leftClick()
    }

    /**
     * Local data is shown before the network request, so the grid is filled even when the request
     * fails or returns null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val outString = this.getLocalClassName()
        FirebaseUtils.trackActivity(outString)
        initView()
        addListener()
        loadLocalData()
        getPatLight()
    }


    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_PAT_LIGHT_SCENE_SAVE" -> {
                isSelectContent = true
                val patLightBean = blueMessage.value as PatLightBean
                // When appending, the last entry is removed first because updateUI keeps the add
                // placeholder in the final slot. The new scene takes that slot, and updateUI then
                // adds a fresh placeholder if there is room.
                if (mEditPosition != -1) {
                    mAdapter.data.removeAt(mEditPosition)
                    mAdapter.data.add(mEditPosition, patLightBean)
                } else {
                    mAdapter.data.removeAt(mAdapter.data.size - 1)
                    mAdapter.data.add(mAdapter.data.size, patLightBean)
                }
                updateUI()
            }

            "MSG_SET_TOUCH_BUTTON_SEQUENCE" -> {
                // A false value stops the sequence, closes the loading dialog and shows the failure.
                val isSetTouchButton = blueMessage.value as Boolean
                // A true value sends the next packet, or starts the upload when all packets have
                // been sent.
                if (isSetTouchButton) {
                    setTouchButtonSequence()
                } else {
                    loadingDialog.dismiss()
                    ToastUtils.show(getString(R.string.operation_failed))
                }


            }
        }
    }

    override fun rightClick() {
        // Leaving edit mode restores the edit label and, below ten entries, appends an add
        // placeholder directly, without going through updateUI's label check.
        if (mAdapter.mIsEdit) {
            mAdapter.setEditStatus(false)
            mBinding.titleBar.tvRight.text = getString(R.string.qc_edit)
            if (mAdapter.data.size < 10) {
                val bean = PatLightBean()
                bean.isAdd = true
                mAdapter.data.add(bean)
                mAdapter.notifyDataSetChanged()
            }
        } else {
            mAdapter.setEditStatus(true)
            mBinding.titleBar.tvRight.text = getString(R.string.cancel)
            // Entering edit mode removes every entry whose title is null or empty, so only real
            // scenes can be removed or dragged.
            if (mAdapter.data.any { patLightBean -> patLightBean.patLightTitle.isNullOrEmpty() }) {
                val filterIsInstance = mAdapter.data.filter { patLightBean -> patLightBean.patLightTitle.isNullOrEmpty() }
                filterIsInstance.forEach { bean ->
                    mAdapter.data.remove(bean)
                }
                mAdapter.notifyDataSetChanged()
            }
        }
        // Detaches and reattaches the same touch helper to the grid after each mode switch.
        mItemTouchHelper.attachToRecyclerView(null)
        mItemTouchHelper.attachToRecyclerView(mBinding.rvButtonScene)

    }
}
