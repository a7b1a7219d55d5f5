/*
 * Shows device log entries in a list that fills page by page from events. On creation it asks for
 * the log count. The count event sets the page total at 20 entries per page and requests page 0.
 * Each log event appends one page, marks the first entry of each device date and advances mPage.
 * Pull-to-refresh resets mPage to 0 so that the next page replaces the list, while load-more
 * requests the current mPage.
 */
package com.th.socket.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.SocketLogBean
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.ScreenUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.socket.R
import com.th.socket.adapter.SocketLogAdapter
import com.th.socket.command.CommandUtil
import com.th.socket.databinding.ActivitySocketLogBinding
import com.xiaojinzi.component.anno.RouterAnno
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

@RouterAnno(hostAndPath = "socket/socketLog")
class SocketLogActivity : BaseBindingActivity<ActivitySocketLogBinding>() {
    private lateinit var mAdapter: SocketLogAdapter
    /**
     * Page total derived from the last log count. When it is 0, load-more is turned off.
     */
    private var mMaxPage: Int = 0
    /**
     * Next page to request. Each accepted log event increments it, and refresh and count events
     * reset it to 0.
     */
    private var mPage: Int = 0
    /**
     * Device dates already in the list, so that only the first entry for each date is marked to
     * show its date.
     */
    private val mDateStringList = arrayListOf<String>()

    override fun titleResId(): Int {
        return R.string.log
    }

    override fun initViewBinding(): ActivitySocketLogBinding {
        return ActivitySocketLogBinding.inflate(layoutInflater)
    }

    private fun addListener() {
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getLogList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 0
                getLogList()
            }

        })
        mBinding.refreshLayout.setOnLoadMoreListener {
            getLogList()
        }
    }

    private fun getLogList() {
        // A page is requested only while a device is selected.
        if (DeviceSessionManager.getInstance().selectedEqui != null) {
            CommandUtil.readLogByPage(mPage)
        }
    }

    private fun initView() {
        mAdapter = SocketLogAdapter()
        mAdapter.isUseEmpty = true
        mAdapter.setEmptyView(layoutInflater.inflate(R.layout.layout_list_empty, null))
        mBinding.rvLog.adapter = mAdapter
        mBinding.rvLog.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val divider = DividerDecoration.builder(this)
            .colorRes(R.color.transparent)
            .size(ScreenUtil.dpToPx(10f))
            .build()
        divider.addTo(mBinding.rvLog)
        // Starts the chain of requests: the count reply in onEvent requests the first page.
        CommandUtil.readLogCount()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_READ_LOG_COUNT" -> {
                mPage = 0
                val count = blueMessage.value as Int
                // 20 log entries per page
                mMaxPage = when {
                    count == 0 -> {
                        0
                    }
                    count in 1..20 -> {
                        1
                    }
                    else -> {
                        if (count % 20 == 0) {
                            count / 20
                        } else {
                            count / 20 + 1
                        }
                    }
                }
                // With no entries, no page is requested, so the list is cleared here instead.
                if (mMaxPage == 0) {
                    mBinding.refreshLayout.setEnableLoadMore(false)
                    mAdapter.data.clear()
                    mAdapter.notifyDataSetChanged()
                } else {
                    getLogList()
                }
            }
            "EVENT_READ_LOG" -> {
                // Both indicators are stopped because the event does not say which gesture caused
                // it.
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                // A reply that arrives after the last page only stops the indicators.
                if (mPage < mMaxPage) {
                    // Page 0 means a fresh load, so earlier entries and their dates are dropped.
                    if (mPage == 0) {
                        mAdapter.data.clear()
                        mDateStringList.clear()
                    }
                    mPage++
                    mBinding.refreshLayout.setEnableLoadMore(mPage < mMaxPage)
                    val logList = blueMessage.value as MutableList<SocketLogBean>
                    logList.forEach {
                        // For entries dated A, A, B, only the first A and the B show their dates.
                        // Dates from earlier pages count as well.
                        it.setShowDate(!mDateStringList.contains(it.deviceDate))
                        if (it.isShowDate) {
                            mDateStringList.add(it.deviceDate)
                        }
                    }
                    mAdapter.addData(logList)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
