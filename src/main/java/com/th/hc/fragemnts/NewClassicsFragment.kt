/*
 * Shows a paged list of classic entries in a RecyclerView with pull-to-refresh and load-more, and
 * caches every fetched page in the local database under the PidUtil value. When first visible it
 * fills the list from that database, or from HCCache when the database is empty, and
 * auto-refreshes only when the showLocalData argument is false. A refresh resets page to 1 and
 * fetches again. A successful first page replaces both the list and the cached rows, while a
 * failed first page falls back to local data.
 */
package com.th.hc.fragemnts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.hjq.http.listener.OnHttpListener
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.bean.NewClassicBean
import com.th.common.cache.HCCache
import com.th.common.http.model.HttpListData
import com.th.common.storage.DBManager
import com.th.common.utils.PidUtil
import com.th.common.utils.ScreenUtil
import com.th.hc.adapters.NewClassicAdapter
import com.th.hc.databinding.FragmentNewClassicsBinding
import com.th.hc.request.NewClassicUtil
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewClassicsFragment : BaseBindingLifeFragment<FragmentNewClassicsBinding>() {

    /**
     * Next page to request. It only grows after a successful page that the server says is not the
     * last one.
     */
    private var page = 1
    private var modelClassId = 0
    /**
     * Defaults to true, in which case first visibility shows local data only, without a network
     * refresh.
     */
    private var showLocal = true

    override fun initViewBinding(inflater: LayoutInflater): FragmentNewClassicsBinding {
        return FragmentNewClassicsBinding.inflate(inflater)
    }

    /**
     * Assigned in initView from onViewCreated, so getData and loadLocalData must not run before
     * the view is created.
     */
    private lateinit var mAdapter: NewClassicAdapter

    private fun addListener() {
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes the request ask for page 1, so the clearing branch in
                // onSucceed can run.
                page = 1
                getData()
            }
        })
    }

    private fun getData() {
        NewClassicUtil.getClassic(this, page, object :
            OnHttpListener<HttpListData<NewClassicBean>> {

            override fun onSucceed(result: HttpListData<NewClassicBean>?) {
                result?.data?.run {
                    // Example: a successful non-last page with page at 2 leaves page at 3 for the
                    // next load-more. On the last page it stays put, and setNoMoreData below stops
                    // further load-more.
                    if (!isLastPage) {
                        page++
                    }
                    mBinding.refreshLayout.setNoMoreData(isLastPage)
                    // Uses the server-reported pageIndex, not the local page counter, to tell a
                    // refresh from a load-more.
                    if (pageIndex == 1) {
                        mBinding.refreshLayout.finishRefresh()
                        mAdapter.data.clear()
                        mAdapter.resetSelect()
                        // Cached rows for this pid are dropped before the new page is inserted, so
                        // the cache holds the same rows as the list.
                        DBManager.get().deleteAllNewClassic(PidUtil.getPid())
                    } else {
                        mBinding.refreshLayout.finishLoadMore()
                    }
                    // job is non-null only when items is non-null. The early return then skips the
                    // finishing calls below, which the branch above already made.
                    val job: Job? = items?.run {
                        val size = mAdapter.data.size
                        mAdapter.addData(this)
                        // Notifies from the old end, e.g. 20 existing rows plus 10 new ones
                        // notifies positions 20 to 29.
                        mAdapter.notifyItemRangeInserted(size, this.size)
                        // Cache the fetched page locally
                        lifecycleScope.launch(Dispatchers.IO) {
                            // Each item is stamped with the pid before insert so queryNewClassic
                            // can find it later.
                            this@run.forEach {
                                it.pid = PidUtil.getPid()
                                DBManager.get().newClassicBeanDao.insert(it)
                            }
                        }
                    }
                    if (job != null) {
                        return
                    }
                }
                // No data or no items: stop both indicators
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
            }

            override fun onFail(e: Exception?) {
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                // Only a failed request with page still 1 falls back to local data. A failed
                // load-more keeps the current list.
                if (page == 1) {
                    loadLocalData()
                }
            }
        })
    }

    private fun initView() {
        arguments?.run {
            modelClassId = getInt("modelClassId", 0)
            showLocal = getBoolean("showLocalData", true)
        }
        mAdapter = NewClassicAdapter(this)
        mBinding.rvClassic.adapter = mAdapter
        mBinding.rvClassic.layoutManager = LinearLayoutManager(mContext)
        DividerDecoration.builder(mContext)
            .size(ScreenUtil.dpToPx(10f))
            .color(android.graphics.Color.TRANSPARENT)
            .build()
            .addTo(mBinding.rvClassic)
    }


    private fun loadLocalData() {
        // Runs synchronously on the calling thread.
        val list = DBManager.get().queryNewClassic(PidUtil.getPid())
        mAdapter.data.clear()
        if (list.isEmpty()) {
            // With an empty database, HCCache data is built on the IO dispatcher and appended on
            // the main thread.
            lifecycleScope.launch(Dispatchers.Main) {
                val data = withContext(Dispatchers.IO) {
                    HCCache.getInstance().convertClassicData(PidUtil.getPid())
                }
                mAdapter.addData(data)
                mAdapter.notifyItemRangeInserted(0, data.size)
            }
        } else {
            mAdapter.addData(list)
        }
        // Re-enables load-more after showing local data.
        mBinding.refreshLayout.setNoMoreData(false)
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_COLLECT_CHANGE" -> {
                // value is taken as the model id and arg1 as the new collect state. Both are cast
                // to Int, so any other type throws ClassCastException.
                val collectId = blueMessage.value as Int
                for (index in 0 until mAdapter.data.size) {
                    val item = mAdapter.data[index]
                    val list = item.modelClassicsAppQoList
                    list.forEachIndexed { _, modelBean ->
                        if (collectId == modelBean.modelId) {
                            modelBean.modelCollect = blueMessage.arg1 as Int
                            mAdapter.notifyItemChanged(index)
                            // Leaves onEvent after the first match, so only one model is updated
                            // per event.
                            return
                        }
                    }
                }
            }
            "MSG_UPDATE_MODE_STATE" -> {
                loadLocalData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        addListener()
    }

    override fun onVisibleFirst() {
        super.onVisibleFirst()
        loadLocalData()
        if (!showLocal){
            // Triggers onRefresh, which fetches page 1 and replaces the local rows on success.
            mBinding.refreshLayout.autoRefresh()
        }
    }
}
