/*
 * Shows the contacts the selected device is shared with, and lets the user cancel a share or open
 * the share input screen. onCreate builds the adapter and empty view, attaches listeners, then
 * calls autoRefresh, and the refresh listener loads the list through getShareContacts. A
 * successful cancel reloads the list the same way. Both requests read DeviceSessionManager's
 * selectedEqui when they run, and an EVENT_SHARE_FINISH message closes the screen.
 */
package com.th.share.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.SocketShareContact
import com.th.common.ext.clickNoRepeat
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.RouterUtil
import com.th.common.utils.ScreenUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.share.R
import com.th.share.adapter.SharedContactAdapter
import com.th.share.databinding.ActivitySharedContactBinding
import com.th.share.databinding.LayoutNotShareAnyOneBinding
import com.th.share.request.ShareRequestUtil
import com.xiaojinzi.component.anno.RouterAnno
import java.util.Locale

@RouterAnno(hostAndPath = "share/sharedContact")
class SharedContactActivity : BaseBindingActivity<ActivitySharedContactBinding>() {

    private lateinit var mAdapter: SharedContactAdapter
    private lateinit var mEmptyViewBinding: LayoutNotShareAnyOneBinding
    /**
     * Defaults to 1 and is replaced in initView by the "type" intent extra, which also defaults to
     * 1. It is passed unchanged to the share input screen.
     */
    private var mShareType = 1

    override fun initViewBinding(): ActivitySharedContactBinding {
        return ActivitySharedContactBinding.inflate(layoutInflater)
    }


    private fun addListener() {
        mBinding.tvAddShare.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "share/shareInput", Bundle().apply {
                putInt("type", mShareType)
            })
        }
        mBinding.refreshLayout.setOnRefreshListener { getShareContacts() }
        mAdapter.run {
            addChildClickViewIds(R.id.tv_cancel_share)
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.tv_cancel_share) {
                    // The device is read at click time. With no selected device the click does
                    // nothing and no loading indicator is shown.
                    val equi = DeviceSessionManager.getInstance().selectedEqui
                    equi?.let {
                        showLoading()
                        ShareRequestUtil.cancelShare(
                            this@SharedContactActivity,
                            equi.cloudDeviceId,
                            mAdapter.data[position].shareUserMail,
                            object : RequestCallback<Boolean>{
                                override fun result(result: Boolean?) {
                                    dismissLoading()
                                    // A null or false result only dismisses the loading indicator,
                                    // and the list is reloaded only on true.
                                    result?.let {
                                        if (result){
                                            getShareContacts()
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    fun getShareContacts() {
        val equi = DeviceSessionManager.getInstance().selectedEqui
        equi?.let {
            ShareRequestUtil.getShareContacts(
                this@SharedContactActivity,
                equi.cloudDeviceId,
                object : RequestCallback<List<SocketShareContact>> {
                    override fun result(result: List<SocketShareContact>?) {
                        // The refresh is finished before the result is checked, so the spinner
                        // stops even when the request returns null.
                        mBinding.refreshLayout.finishRefresh()
                        // A null result keeps the current rows. Otherwise the rows are cleared and
                        // replaced with the returned list.
                        result?.let {
                            mAdapter.data.clear()
                            mAdapter.addData(result)
                        }
                        // The empty view is attached whenever no rows remain, for example after
                        // the last share is cancelled.
                        if (mAdapter.data.isEmpty()) {
                            mAdapter.isUseEmpty = true
                            mAdapter.setEmptyView(mEmptyViewBinding.root)
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                })
        } ?: run {
            mBinding.refreshLayout.finishRefresh()
        }
    }

    private fun initView() {
        mShareType = intent.getIntExtra("type", 1)
        mAdapter = SharedContactAdapter()
        mEmptyViewBinding = LayoutNotShareAnyOneBinding.inflate(layoutInflater).apply {
            val equi = DeviceSessionManager.getInstance().selectedEqui
            equi?.let {
                // The device name fills the not_share_any_one format, or an empty string is used
                // when no device is selected. The name is read only once, when the view is built.
                tvEmptyTip.text = String.format(Locale.US, getString(R.string.not_share_any_one), equi.name)
            } ?: let {
                tvEmptyTip.text = String.format(Locale.US, getString(R.string.not_share_any_one), "")
            }
        }
        mBinding.rvContact.adapter = mAdapter
        mBinding.rvContact.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Adds 10dp of transparent spacing between rows.
        val decoration = DividerDecoration.builder(this)
            .colorRes(R.color.transparent)
            .size(ScreenUtil.dpToPx(10f))
            .build()
        decoration.addTo(mBinding.rvContact)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //前端埋点页面路径
        FirebaseUtils.trackActivity(localClassName)

        // initView must run first because addListener uses the lateinit mAdapter. autoRefresh
        // comes last so that the refresh listener is already attached.
        initView()
        addListener()
        mBinding.refreshLayout.autoRefresh()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        // Only EVENT_SHARE_FINISH is handled here. Other message types go only to the superclass.
        when (blueMessage.type) {
            "EVENT_SHARE_FINISH" -> {
                finish()
            }
        }
    }

    override fun titleResId(): Int {
        return R.string.share_management
    }

    override fun showBleWarning(): Boolean {
        return false
    }
}
