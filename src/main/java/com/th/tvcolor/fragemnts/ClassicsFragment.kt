/*
 * Shows a paged, pull-to-refresh list of NewClassicBean rows for the current pid. On first showing
 * it fills the list from the database, or from HCCache when the database has none, and fetches
 * from the network only when showLocalData is false. Refresh and load-more both call getData,
 * which shares the page counter, clears list and stored rows on page 1, then appends and stores
 * each page.
 */
package com.th.tvcolor.fragemnts

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.th.tvcolor.adapters.NewClassicAdapter
import com.th.tvcolor.databinding.TvcolorFragmentClassicsBinding
import com.th.tvcolor.request.NewClassicUtil

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClassicsFragment : BaseBindingLifeFragment<TvcolorFragmentClassicsBinding>(){

    /**
     * Next page to request; advanced only when the reply is not the last page.
     */
    private var page: Int = 1
    private var modelClassId = 0
    /**
     * When true, the first showing stays on stored data and never starts a network refresh by
     * itself.
     */
    private var showLocal: Boolean = true
    private lateinit var mAdapter: NewClassicAdapter
    override fun initViewBinding(inflater: LayoutInflater): TvcolorFragmentClassicsBinding {
        return TvcolorFragmentClassicsBinding.inflate(inflater)
    }

    private fun addListener(){
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                getData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getData()
            }

        })
    }
    private fun getData(){
        NewClassicUtil.getClassic(this,page, object : OnHttpListener<HttpListData<NewClassicBean>>{
            override fun onSucceed(result: HttpListData<NewClassicBean>?) {
                // A null result or null data skips to the finish calls at the end, ending both
                // refresh and load-more.
                result?.data.let {
                    it?.apply {
                        // Example: page 1, not last, gives page 2 with load-more on; the last page
                        // leaves page unchanged and turns load-more off.
                        if (!isLastPage) {
                            page++
                        }
                        mBinding.refreshLayout.setEnableLoadMore(!isLastPage)
                        when(pageIndex){
                            1 ->{
                                mBinding.refreshLayout.finishRefresh()
                                mAdapter.data.clear()
                                mAdapter.resetSelect()
                               DBManager.get().deleteAllNewClassic(PidUtil.getPid())
                            }
                            else ->{
                                mBinding.refreshLayout.finishLoadMore()
                            }
                        }
                        // Rows are appended and shown at once, then stamped with the pid and
                        // inserted into the database on the IO dispatcher.
                        items?.let { newItems ->
                            val insertStart = mAdapter.data.size
                            mAdapter.addData(newItems)
                            mAdapter.notifyItemRangeInserted(insertStart,newItems.size)
                            lifecycleScope.launch(Dispatchers.IO) {
                                for(item in newItems){
                                    item.pid = PidUtil.getPid();
                                    DBManager.get().newClassicBeanDao.insert(item)
                                }
                            }
                            // Returning here skips the double finish below; the branch above
                            // already ended the matching refresh or load-more.
                            return
                        }
                    }
                }
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
            }

            override fun onFail(e: Exception?) {
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                // Only a failed first page falls back to stored rows; a failed load-more keeps
                // what is shown.
                if(page ==1){
                    loadLocalData()
                }
            }
        })
    }

    private fun initView(){
        arguments?.let {
            modelClassId = it.getInt("modelClassId",0)
            showLocal = it.getBoolean("showLocalData",true)
        }
        mAdapter = NewClassicAdapter(this)
        mBinding.rvClassic.adapter = mAdapter
        mBinding.rvClassic.layoutManager = LinearLayoutManager(mContext,RecyclerView.VERTICAL,false)
        DividerDecoration.builder(mContext).size(ScreenUtil.dpToPx(10.0f))
            .color(Color.TRANSPARENT)
            .build().addTo( mBinding.rvClassic)
    }

    private fun loadLocalData(){
        // The query runs on the calling thread, before the adapter is cleared.
        var list: MutableList<NewClassicBean> = DBManager.get().queryNewClassic(PidUtil.getPid())
       mAdapter.data.clear()
        // With no stored rows, the HCCache conversion runs on IO and its rows are inserted from
        // position 0 once it returns.
        if(list.isEmpty()){
            lifecycleScope.launch(Dispatchers.Main){
                val newClassicCache : MutableList<NewClassicBean> =  withContext(Dispatchers.IO){
                    HCCache.getInstance().convertClassicData(PidUtil.getPid())
                }
                mAdapter.addData(newClassicCache)
                mAdapter.notifyItemRangeInserted(0,newClassicCache.size)
            }
        }else{
            mAdapter.addData(list)
        }
        // Local data is not paged, so load-more is disabled until a network page enables it.
        mBinding.refreshLayout.setEnableLoadMore(false)
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when(blueMessage.type){
            "EVENT_COLLECT_CHANGE" ->{
                // value carries the model id and arg1 the new collect flag; both casts throw if
                // they are not Int.
                val modelId =blueMessage.value as Int;
                for (index in mAdapter.data.indices){
                    var model = mAdapter.data[index]
                    for (item in model.modelClassicsAppQoList){
                        // Only the first matching item is updated, then the scan stops.
                        if(modelId == item.modelId){
                            item.modelCollect = blueMessage.arg1 as Int
                            mAdapter.notifyItemChanged(index)
                            return
                        }
                    }
                }
            }
            "MSG_UPDATE_MODE_STATE" ->{
                // Any mode state change rebuilds the list from stored data.
                loadLocalData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        addListener()
    }

    override fun onVisibleExceptFirst() {
        super.onVisibleExceptFirst()
        mAdapter.sendClassData()
    }

    override fun onVisibleFirst() {
        super.onVisibleFirst()
        // Stored rows appear first; autoRefresh then triggers onRefresh, which requests page 1.
        loadLocalData()
        if(!showLocal){
            mBinding.refreshLayout.autoRefresh()
        }
    }
}
