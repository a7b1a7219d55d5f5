/*
 * Shows a paged, pull-to-refresh list of classic items and mirrors each fetched page into the
 * local database under the current pid. Pages are requested through NewClassicUtil.getClassic. A
 * first page clears the adapter, the selection and the stored rows, and later pages are appended.
 * If page 1 fails, or a MSG_UPDATE_MODE_STATE event arrives, the list is rebuilt from stored rows,
 * or from HCCache when none exist, and load-more is disabled.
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
import com.th.hc.adapters.ModeClassicAdapter
import com.th.hc.databinding.FragmentNewClassicsBinding
import com.th.hc.request.NewClassicUtil
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ModeClassicsFragment : BaseBindingLifeFragment<FragmentNewClassicsBinding>() {

    /**
     * Next page to request; set back to 1 on refresh and advanced only after a success that is not
     * the last page.
     */
    private var page = 1
    private var modelClassId = 0
    /**
     * Defaults to true, in which case first visibility shows local data without starting a
     * refresh.
     */
    private var showLocal = true
    private lateinit var mAdapter: ModeClassicAdapter

    override fun initViewBinding(inflater: LayoutInflater): FragmentNewClassicsBinding {
        return FragmentNewClassicsBinding.inflate(inflater)
    }

    private fun addListener() {
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting before the request means the response comes back as page 1, which
                // clears the old rows.
                page = 1
                getData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getData()
            }
        })
    }

    private fun getData() {
        NewClassicUtil.getClassic(
            this,
            page,
            object : OnHttpListener<HttpListData<NewClassicBean>> {
                override fun onSucceed(result: HttpListData<NewClassicBean>?) {
                    // A null result or data only ends both indicators. For example, if page 2 is
                    // not the last page, page becomes 3 and load-more stays enabled.
                    result?.data?.let { data ->
                        if (!data.isLastPage) page++
                        mBinding.refreshLayout.setEnableLoadMore(!data.isLastPage)
                        // The branch follows the pageIndex in the response, not the local counter.
                        if (data.pageIndex == 1) {
                            mBinding.refreshLayout.finishRefresh()
                            // The adapter and the stored rows are cleared before the new items are
                            // appended, so the database holds only the pages fetched since the
                            // last refresh.
                            mAdapter.data.clear()
                            mAdapter.notifyDataSetChanged()
                            mAdapter.resetSelect()
                            DBManager.get().deleteAllNewClassic(PidUtil.getPid())
                        } else {
                            mBinding.refreshLayout.finishLoadMore()
                        }
                        data.items?.let { list ->
                            val position = mAdapter.data.size
                            // The old size is captured first so the inserted range starts after
                            // the existing rows; for example, 10 rows plus 10 new ones notifies
                            // positions 10 to 19.
                            mAdapter.addData(list)
                            mAdapter.notifyItemRangeInserted(position, list.size)
                            // Each item is stamped with the pid before insertion so that
                            // queryNewClassic with the same pid finds it later; this runs off the
                            // main thread.
                            lifecycleScope.launch(Dispatchers.IO) {
                                list.forEach {
                                    it.pid = PidUtil.getPid()
                                    DBManager.get().newClassicBeanDao.insert(it)
                                }
                            }
                        } ?: kotlin.run {
                            mBinding.refreshLayout.finishRefresh()
                            mBinding.refreshLayout.finishLoadMore()
                        }
                    } ?: kotlin.run {
                        mBinding.refreshLayout.finishRefresh()
                        mBinding.refreshLayout.finishLoadMore()
                    }
                }

                override fun onFail(e: Exception?) {
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()
                    // Only a failure while page is still 1 falls back to local data; a failed
                    // load-more keeps the current list.
                    if (page == 1) loadLocalData()
                }
            })
    }

    private fun initView() {
        arguments?.let {
            modelClassId = it.getInt("modelClassId", 0)
            showLocal = it.getBoolean("showLocalData", true)
        }
        mAdapter = ModeClassicAdapter(this)
        mBinding.rvClassic.adapter = mAdapter
        mBinding.rvClassic.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        DividerDecoration.builder(mContext).size(ScreenUtil.dpToPx(10f)).color(0).build().addTo(mBinding.rvClassic)
    }

    private fun loadLocalData() {
        // Clearing first means this replaces any network rows already shown.
        val data = DBManager.get().queryNewClassic(PidUtil.getPid())
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
        // When no stored rows exist for this pid, the list is built from HCCache on IO and added
        // back on Main unless items have arrived in the meantime.
        if (data.isEmpty()) {
            lifecycleScope.launch(Dispatchers.Main) {
                val localList = withContext(Dispatchers.IO) {
                    HCCache.getInstance().convertClassicData(PidUtil.getPid())
                }
                // Skips adding the cached list if items arrived while it was being built.
                if (mAdapter.data.isNotEmpty()) return@launch
                mAdapter.addData(localList)
                mAdapter.notifyItemRangeInserted(0, localList.size)
            }
        } else {
            mAdapter.addData(data)
        }
        // Local data is shown as a single block, so load-more stays disabled until a refresh
        // succeeds.
        mBinding.refreshLayout.setEnableLoadMore(false)
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_COLLECT_CHANGE" -> {
                // value is matched against modelId and arg1 becomes the new collect state; both
                // are cast to Int. Only the first matching row is updated, then the handler
                // returns.
                val value = blueMessage.value as Int
                for (i in mAdapter.data.indices) {
                    for (item in mAdapter.data[i].modelClassicsAppQoList) {
                        if (value == item.modelId) {
                            item.modelCollect = blueMessage.arg1 as Int
                            mAdapter.notifyItemChanged(i)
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
        // Local data is always shown first; autoRefresh then triggers onRefresh, which loads page
        // 1.
        loadLocalData()
        if (!showLocal) {
            mBinding.refreshLayout.autoRefresh()
        }
    }
}
