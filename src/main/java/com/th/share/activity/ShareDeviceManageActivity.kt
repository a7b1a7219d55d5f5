/*
 * Lists the contacts the user has recently shared a device with, above a header offering two
 * entries: one opens the shared-contact list and one opens the email input screen. The header is
 * inflated in initView and attached to the adapter, so initView has to run before addListener,
 * which touches both lateinit fields. The list is loaded on create, on pull to refresh, and
 * whenever an EVENT_SHARE_FINISH message arrives after a confirmed share. Tapping a contact skips
 * the input screen and opens the confirm screen directly with that contact's email and this
 * screen's device type.
 */
package com.th.share.activity

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.SocketShareContact
import com.th.common.ext.clickNoRepeat
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.RouterUtil
import com.th.common.utils.ScreenUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.share.R
import com.th.share.adapter.ShareDeviceContactAdapter
import com.th.share.databinding.ActivityShareDeviceManageBinding
import com.th.share.databinding.LayoutHeaderShareDeviceManageBinding
import com.th.share.request.ShareRequestUtil
import com.xiaojinzi.component.anno.RouterAnno

/**
 * @Description：分享智能设备界面
 */
@RouterAnno(hostAndPath = "share/shareDeviceManage")
class ShareDeviceManageActivity : BaseBindingActivity<ActivityShareDeviceManageBinding>() {

    // 分享设备的类型 1为智能插座，2为湿温度传感器
    private var mShareType = 1

    // 最近分享过的联系人列表适配器
    private lateinit var mAdapter: ShareDeviceContactAdapter

    // headerView 的 view里
    private lateinit var mHeaderBinding: LayoutHeaderShareDeviceManageBinding

    override fun initViewBinding(): ActivityShareDeviceManageBinding =
        ActivityShareDeviceManageBinding.inflate(layoutInflater)

    override fun titleResId(): Int = R.string.share_device

    override fun showBleWarning(): Boolean = false

    /**
     * Reloading here keeps the recent list current after ConfirmShareActivity reports a completed
     * share. Other message types get only the base handling.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_SHARE_FINISH" -> {
                getRecentContacts()
            }
            else -> {}
        }
    }

    private fun addListener() {
        mBinding.refreshLayout.setOnRefreshListener {
            getRecentContacts()
        }
        mHeaderBinding.rlShareManage.clickNoRepeat {
            RouterUtil.instance.routerActivity(this, "share/sharedContact")
        }
        // The device type is passed on so that the input screen, and the confirm screen after it,
        // show the matching icon.
        mHeaderBinding.rlDaybetterAccount.clickNoRepeat {
            RouterUtil.instance.routerActivity(
                this, "share/shareInput",
                bundleOf("type" to mShareType)
            )
        }
        // 最近分享过的联系人列表点击事件
        mAdapter.setOnItemClickListener { adapter, view, position ->
            RouterUtil.instance.routerActivity(
                this,
                "share/shareConfirm",
                bundleOf(
                    "account" to mAdapter.data[position].shareUserMail,
                    "type" to mShareType
                )
            )
        }
    }

    /** 获取最近分享过的联系人 */
    private fun getRecentContacts() {
        ShareRequestUtil.getRecentContacts(this, object : RequestCallback<List<SocketShareContact>> {
            override fun result(data: List<SocketShareContact>?) {
                // The refresh indicator is stopped for every reply, including a null one, so a
                // failed load does not leave the spinner running.
                mBinding.refreshLayout.finishRefresh()
                data?.let {
                    // An empty list hides the label and also clears the adapter, so previously
                    // shown contacts are removed from the screen.
                    if (it.isEmpty()) {
                        mHeaderBinding.tvLastContact.visibility = View.GONE
                        mAdapter.data.clear()
                        mAdapter.notifyDataSetChanged()
                    } else {
                        mHeaderBinding.tvLastContact.visibility = View.VISIBLE
                        // Clearing before addData replaces the list instead of appending to it, so
                        // repeated refreshes never duplicate contacts.
                        mAdapter.data.clear()
                        mAdapter.addData(it)
                        mAdapter.notifyDataSetChanged()
                    }
                }  ?: run { mHeaderBinding.tvLastContact.visibility = View.GONE }
            }
        })
    }

    private fun initView() {
        mShareType = intent.getIntExtra("type", 1)
        mAdapter = ShareDeviceContactAdapter()
        mHeaderBinding = LayoutHeaderShareDeviceManageBinding.inflate(layoutInflater)
        mAdapter.addHeaderView(mHeaderBinding.root)
        mBinding.rvContact.adapter = mAdapter
        mBinding.rvContact.layoutManager = LinearLayoutManager(this)
        // Transparent 10 dp dividers act purely as spacing between contact rows.
        val itemDecoration: BaseDividerItemDecoration =
            DividerDecoration.builder(this)
                .colorRes(R.color.transparent)
                .size(ScreenUtil.dpToPx(10f))
                .build()
        itemDecoration.addTo(mBinding.rvContact)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
        // Loading last means the adapter, header and refresh listener already exist when the first
        // reply arrives.
        getRecentContacts()
    }


}
