/*
 * Shows a help center screen with three lists: previously connected devices read from the local
 * database, help categories, and a flattened list of help entries where each group has a header
 * row followed by its questions. On creation, the page-data request and the device query both
 * start, and neither waits for the other. The page data fills the category list and the default
 * entry list, and a copy of that entry list is kept in mHelpVoList so it can be restored later.
 * Tapping a device or a category clears the other selection and replaces the entry list with rows
 * fetched for that device pid or category id. Pull-to-refresh clears both selections and reloads
 * the page data.
 */
package com.th.help.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.HelpPageBean
import com.th.common.bean.HelpPageBean.helpClassBean
import com.th.common.bean.HelpTitleBean
import com.th.common.bean.HelpVoItemEntity
import com.th.common.ext.clickNoRepeat
import com.th.common.interfaces.RequestCallback
import com.th.common.storage.DBManager
import com.th.common.utils.RouterUtil
import com.th.common.utils.ThreadUtils
import com.th.common.utils.firebase.FirebaseUtils
import com.th.help.R
import com.th.help.adapters.HelpClassVoAdapter
import com.th.help.adapters.HelpDevListAdapter
import com.th.help.adapters.HelpListVoAdapter
import com.th.help.databinding.ActivityHelpCenterBinding
import com.th.help.utils.HelpCenterRequest
import com.xiaojinzi.component.anno.RouterAnno
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * The router opens this screen through the path help/center. The title comes from titleResId and
 * the layout from initViewBinding, both supplied to the base activity.
 */
@RouterAnno(hostAndPath = "help/center")
class HelpCenterActivity : BaseBindingActivity<ActivityHelpCenterBinding>() {

    // 设备列表
    private lateinit var mHelpDevListAdapter: HelpDevListAdapter

    // 帮助分类
    private lateinit var mHelpClassVoAdapter: HelpClassVoAdapter

    // 帮助列表
    private lateinit var mHelpListVoAdapter: HelpListVoAdapter

    /**
     * Categories from the last page load, kept apart from the adapter's data because
     * changeExhibitStyle replaces the adapter and refills the new one from this list.
     */
    private lateinit var helpClassVoList: ArrayList<helpClassBean>

    /**
     * Default flattened rows (headers plus children) from the last page load, put back into the
     * help list when a device or category click yields no selection.
     */
    private lateinit var mHelpVoList: ArrayList<HelpVoItemEntity>
    /**
     * Header and child rows whose helpClassId is 0, collected during the page load and handed to
     * the search screen.
     */
    private lateinit var mCommonProblemList: ArrayList<HelpVoItemEntity>

    /**
     * Device picked by the last device click; it is only read right after being set, to choose
     * between a pid query and restoring the default list.
     */
    private var blueEqui: BlueEqui? = null
    /**
     * Category picked by the last category click; a device click or a refresh sets it back to
     * null, so only one filter is active at a time.
     */
    private var helpClassBean: helpClassBean? = null

    override fun initViewBinding(): ActivityHelpCenterBinding {
        return ActivityHelpCenterBinding.inflate(layoutInflater)
    }

    override fun titleResId(): Int {
        return R.string.help_center
    }

    /**
     * initView must run before addListener, because the listeners are attached to adapters that
     * initView creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 自动统计页面访问（含Activity名称）
        FirebaseUtils.trackActivity(localClassName)
        // 初始化
        initView()
        // 添加其他控件监听
        addListener()
        // 查询所有本地连接过的设备
        queryAllDevice()
    }

    /**
     * 初始化view
     * */
    private fun initView() {
        // These lists are created before any request starts, so the async callbacks and click
        // handlers can clear and fill them without lateinit failures.
        helpClassVoList = ArrayList()
        mHelpVoList = ArrayList()
        mCommonProblemList = ArrayList()

        // 帮助列表view origin
        mBinding.clHelpList.visibility = View.GONE

        /*--- 设备列表 start ---*/
        mHelpDevListAdapter = HelpDevListAdapter(this)
        // Wrapping flex rows let device items flow onto several lines instead of a single
        // scrolling row.
        val layoutDevice = FlexboxLayoutManager(this)
        // 设置主轴排列方向
        layoutDevice.flexDirection = FlexDirection.ROW
        // 设置布局是否可换行
        layoutDevice.flexWrap = FlexWrap.WRAP
        // 设置item的对齐方式（每行中的）
        layoutDevice.alignItems = AlignItems.CENTER
        // 设置内容的对齐方式（每行中的）
        layoutDevice.justifyContent = JustifyContent.FLEX_START
        mBinding.recyclerViewDev.layoutManager = layoutDevice
        mBinding.recyclerViewDev.adapter = mHelpDevListAdapter
        /*--- 设备列表 end ---*/

        mHelpClassVoAdapter = HelpClassVoAdapter(this)
        // Categories start as one horizontal scrolling row; changeExhibitStyle swaps in a wrapping
        // layout when the checkbox is toggled.
        val layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL, false
        )
        mBinding.recyclerViewHelpClass.layoutManager = layoutManager
        mBinding.recyclerViewHelpClass.adapter = mHelpClassVoAdapter

        /*--- 帮助列表 start ---*/
        mHelpListVoAdapter = HelpListVoAdapter(this)
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding.recyclerViewHelpList.layoutManager = manager
        mBinding.recyclerViewHelpList.adapter = mHelpListVoAdapter
        /*--- 帮助列表 end ---*/

        getHelpPageData()
    }

    /**
     * 添加监听事件
     * */
    private fun addListener() {
        /*--- 是否展开 ---*/
        changeExhibitStyle()

        /*--- 设备列表item点击事件 ---*/
        mHelpDevListAdapter.setOnItemClickListener { adapter, view, position ->
            mHelpDevListAdapter.setItemSelected(position)
            // If getBlueEqui returns null for this position, the else branch restores the default
            // list instead of running a pid query.
            blueEqui = mHelpDevListAdapter.getBlueEqui(position)
            // Selecting a device drops any category selection, so the list reflects only the
            // device filter.
            mHelpClassVoAdapter.cancelSelected()
            helpClassBean = null
            if (null != blueEqui) {
                // 根据设备名称和pid，获取查询帮助数据
                devPidSearchHelpData(
                    mHelpDevListAdapter.getDevName(position)!!,
                    mHelpDevListAdapter.getDevPid(position)!!
                )
            } else {
                // Restores the cached default rows. For example, if two headers and five children
                // are cached, seven rows are shown and the container becomes visible.
                mHelpListVoAdapter.data.clear()
                mHelpListVoAdapter.data.addAll(mHelpVoList)
                mBinding.clHelpList.visibility =
                    if (mHelpListVoAdapter.data.size > 0) View.VISIBLE else View.GONE
                mHelpListVoAdapter.notifyDataSetChanged()
            }
        }

        /*--- 帮助分类item点击事件监听 ---*/
        addHelpClassVoAdaptesListener()

        /*--- 帮助列表item点击事件监听 ---*/
        mHelpListVoAdapter.setOnItemClickListener { adapter, view, position ->
            if (!mHelpListVoAdapter.isParent(position)!!) {
                // 根据position找到当前点击的item实体类
                val helpVoItemEntity = mHelpListVoAdapter.getItme(position)
                // 跳转到帮助详情
                val bundle = Bundle()
                // Only non-header rows reach this point, because header rows are skipped by the
                // isParent check; the entry is passed under this key to the help/description
                // route.
                bundle.putSerializable("HelpVoItemEntity", helpVoItemEntity)
                RouterUtil.getInstance()
                    .routerActivity(this@HelpCenterActivity, "help/description", bundle)
            }
        }

        /*--- 点击跳转到帮助搜索页面 ---*/
        mBinding.llSearch.clickNoRepeat {
            val bundle = Bundle()
            // Passes the common-problem rows collected by the last page load; the list is empty
            // until that load has returned entries.
            bundle.putSerializable("HelpVoItemEntityList", mCommonProblemList)
            RouterUtil.getInstance()
                .routerActivity(this@HelpCenterActivity, "help/seach", bundle)
        }

        /*--- 跳转到问题反馈 ---*/
        mBinding.tvProblemFeedback.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this@HelpCenterActivity, "app/feedback")
        }

        /*--- 刷新帮助页面 ---*/
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // The refresh only reloads the page data, and the device list is not queried again.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh clears the device and category selections before reloading.
                mHelpDevListAdapter.cancelSelected()
                mHelpClassVoAdapter.cancelSelected()
                helpClassBean = null
                // The pull-to-refresh animation ends in getHelpPageData's callback through
                // finishRefresh.
                getHelpPageData()
            }

            // Load-more does nothing on this screen.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })

        /*--- 联系人工点击事件 ---*/
        mBinding.tvContactHuman.clickNoRepeat {
            RouterUtil.getInstance()
                .routerActivity(this@HelpCenterActivity, "assistant/assistant")
        }
    }

    /**
     * 收起或展开
     * */
    private fun changeExhibitStyle() {
        /*--- 展开或收起 ---*/
        mBinding.checkBox.setOnCheckedChangeListener { compoundButton, isChecked ->
            // 设置是否展开
            if (isChecked) {
                // Each toggle builds a new layout manager and a new adapter. The new adapter
                // starts empty, has no click listener and has no selection, so it is refilled from
                // helpClassVoList and addHelpClassVoAdaptesListener is called again afterwards.
                mBinding.checkBox.text = getString(R.string.expand)
                val layoutManager = LinearLayoutManager(
                    this,
                    LinearLayoutManager.HORIZONTAL, false
                )
                // 展开之后使用LinearLayoutManager
                mBinding.recyclerViewHelpClass.layoutManager = layoutManager
                // 重新设置adapter
                mHelpClassVoAdapter = HelpClassVoAdapter(this)
                // Replacing the adapter discards the highlighted category, but the helpClassBean
                // field keeps its last value.
                mBinding.recyclerViewHelpClass.adapter = mHelpClassVoAdapter
                // 重新填充帮助分类数据
                mHelpClassVoAdapter.data.addAll(helpClassVoList)
                mHelpClassVoAdapter.notifyDataSetChanged()
            } else {
                mBinding.checkBox.text = getString(R.string.keep_it)
                // When the checkbox is unchecked, categories wrap onto several lines using the
                // same flex settings as the device list.
                val layoutManager = FlexboxLayoutManager(this)
                // 设置主轴排列方向
                layoutManager.flexDirection = FlexDirection.ROW
                // 设置布局是否可换行
                layoutManager.flexWrap = FlexWrap.WRAP
                // 设置item的对齐方式（每行中的）
                layoutManager.alignItems = AlignItems.CENTER
                // 设置内容的对齐方式（每行中的）
                layoutManager.justifyContent = JustifyContent.FLEX_START
                // 保持之后设置FlexboxLayoutManager
                mBinding.recyclerViewHelpClass.layoutManager = layoutManager
                // 重新设置adapter
                mHelpClassVoAdapter = HelpClassVoAdapter(this)
                mBinding.recyclerViewHelpClass.adapter = mHelpClassVoAdapter
                // 重新填充帮助分类数据
                mHelpClassVoAdapter.data.addAll(helpClassVoList)
                mHelpClassVoAdapter.notifyDataSetChanged()
            }
            // 重复添加帮助分类点击事件监听
            addHelpClassVoAdaptesListener()
        }
    }

    /**
     * 添加帮助分类点击事件监听
     * */
    private fun addHelpClassVoAdaptesListener() {
        // The listener is bound to whichever adapter mHelpClassVoAdapter holds at call time, so
        // this must be called again every time that adapter is replaced.
        mHelpClassVoAdapter.setOnItemClickListener { adapter, view, position ->
            // 设置帮助分类选中
            mHelpClassVoAdapter.setItemSelected(position)
            // If getHelpClass returns null for this position, the else branch restores the default
            // list instead of querying by category id.
            helpClassBean = mHelpClassVoAdapter.getHelpClass(position)
            mHelpDevListAdapter.cancelSelected()
            // The list is emptied at once, so rows from the previous filter are not shown while
            // the category request is pending.
            mHelpListVoAdapter.data.clear()
            mHelpListVoAdapter.notifyDataSetChanged()
            if (helpClassBean != null) {
                // 直接根据帮助分类id，获取查询帮助数据
                helpClassSearchHelpData(helpClassBean!!)
            } else {
                mHelpListVoAdapter.data.clear()
                mHelpListVoAdapter.data.addAll(mHelpVoList)
                mBinding.clHelpList.visibility =
                    if (mHelpListVoAdapter.data.size > 0) View.VISIBLE else View.GONE
                mHelpListVoAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 获取帮助页面 init
     * */
    private fun getHelpPageData() {
        // showLoading is paired with dismissLoading at the end of the callback, which also runs
        // when the data is null.
        showLoading()
        HelpCenterRequest
            .getHelpPageData(lifecycleOwner = this@HelpCenterActivity,
                callback = object : RequestCallback<HelpPageBean> {
                    override fun result(data: HelpPageBean?) {
                        // A null response leaves every list as it was, but loading and the refresh
                        // are still ended below.
                        data?.let {
                            // 帮助分类
                            val dataHelpClassVoList = it.helpClassVoList
                            // Only a non-empty category list replaces the current one; an empty or
                            // missing list keeps the categories already shown.
                            if (dataHelpClassVoList?.isNotEmpty() == true) {
                                mHelpClassVoAdapter.data.clear()
                                helpClassVoList.clear()
                                helpClassVoList.addAll(data.helpClassVoList!!)
                                mHelpClassVoAdapter.data.addAll(helpClassVoList)
                                mHelpClassVoAdapter.notifyDataSetChanged()
                                if (helpClassVoList.size > 0) {
                                    mBinding.checkBox.visibility = View.VISIBLE
                                } else {
                                    mBinding.checkBox.visibility = View.INVISIBLE
                                }
                            }
                            // 帮助列表
                            val listVoList = it.helpListVoList
                            // Each group is flattened into one header row (isParent true) followed
                            // by its question rows. For example, groups with 3 and 2 questions
                            // produce 7 rows in the order H q q q H q q.
                            if (listVoList?.isNotEmpty() == true) {
                                mHelpVoList.clear()
                                mCommonProblemList.clear()
                                mHelpListVoAdapter.data.clear()
                                for (helpListVo in it.helpListVoList!!) {
                                    val itemEntity = HelpVoItemEntity()
                                    itemEntity.helpClassId = helpListVo.helpClassId
                                    itemEntity.helpClassName = helpListVo.helpClassName
                                    // Header rows carry only the class id and name; the help list
                                    // adapter's isParent check uses this flag to keep them from
                                    // opening the description screen.
                                    itemEntity.isParent = true
                                    mHelpListVoAdapter.data.add(itemEntity)

                                    // ID为0表示常见问题
                                    if (itemEntity.helpClassId == 0) {
                                        mCommonProblemList.add(itemEntity)
                                    }
                                    val helpVoList = helpListVo.helpVoList
                                    if (helpVoList?.isNotEmpty() == true) {
                                        // A group with a null or empty helpVoList still
                                        // contributes its header row.
                                        for (HelpVo in helpListVo.helpVoList!!) {
                                            val helpEntity = HelpVoItemEntity()
                                            helpEntity.helpClassId = helpListVo.helpClassId
                                            helpEntity.helpClassName = helpListVo.helpClassName
                                            helpEntity.helpId = HelpVo.helpId
                                            helpEntity.helpProblem = HelpVo.helpProblem
                                            helpEntity.isParent = false
                                            mHelpListVoAdapter.data.add(helpEntity)

                                            // ID为0表示常见问题
                                            if (helpEntity.helpClassId == 0) {
                                                mCommonProblemList.add(helpEntity)
                                            }
                                        }
                                    }
                                }
                                // 设置帮助列表可见
                                mHelpVoList.addAll(mHelpListVoAdapter.data)
                                // mHelpVoList now holds a copy of the rows just built, which the
                                // device and category handlers use to restore the default list.
                                mBinding.clHelpList.visibility =
                                    if (mHelpListVoAdapter.data.size > 0) View.VISIBLE else View.GONE
                                mHelpListVoAdapter.notifyDataSetChanged()
                            }
                        }
                        dismissLoading()
                        // Only this request finishes the pull-to-refresh; the device and category
                        // queries never touch the refresh layout.
                        mBinding.refreshLayout.finishRefresh()
                    }
                })
    }

    /**
     * 根据帮助分类id，获取查询帮助数据
     * */
    private fun helpClassSearchHelpData(helpClassBean: helpClassBean) {
        // The category's helpClassId must be non-null here, because it is force-unwrapped when the
        // request is built.
        showLoading()
        HelpCenterRequest.helpClassSearchHelpData(
            this@HelpCenterActivity,
            helpClassBean.helpClassId!!,
            object :
                RequestCallback<List<HelpTitleBean>> {
                override fun result(data: List<HelpTitleBean>?) {
                    // The result replaces the list outright; an empty or null result leaves the
                    // list empty and hides its container.
                    mHelpListVoAdapter.data.clear()
                    if (data?.isNotEmpty() == true) {
                        // 添加父item
                        val itemEntity = HelpVoItemEntity()
                        // Header and child rows built here carry only the category name and not
                        // helpClassId, unlike the rows built by the page load.
                        itemEntity.helpClassName = helpClassBean.helpClassName
                        itemEntity.isParent = true
                        mHelpListVoAdapter.data.add(itemEntity)

                        // 添加子item
                        for (HelpVo in data) {
                            val helpEntity = HelpVoItemEntity()
                            helpEntity.helpClassName = helpClassBean.helpClassName
                            helpEntity.helpId = HelpVo.helpId
                            helpEntity.helpProblem = HelpVo.helpProblem
                            helpEntity.isParent = false
                            mHelpListVoAdapter.data.add(helpEntity)
                        }
                    }
                    // 设置帮助列表可见
                    mBinding.clHelpList.visibility =
                        if (mHelpListVoAdapter.data.size > 0) View.VISIBLE else View.GONE
                    mHelpListVoAdapter.notifyDataSetChanged()

                    dismissLoading()
                }
            })
    }

    /**
     * 根据连接设备名称和固件pid，获取查询帮助数据
     * */
    private fun devPidSearchHelpData(devName: String, devPid: String) {
        showLoading()
        // Only the pid is sent with the request; devName is used only to label the rows.
        HelpCenterRequest.devPidSearchHelpData(this@HelpCenterActivity, devPid,
            object : RequestCallback<List<HelpTitleBean>> {
                override fun result(data: List<HelpTitleBean>?) {
                    mHelpListVoAdapter.data.clear()
                    if (data?.isNotEmpty() == true) {
                        // 添加父item
                        val itemEntity = HelpVoItemEntity()
                        // The header and its children are labelled with the name and pid joined by
                        // a hyphen; for example, name A1 and pid 1001 give A1-1001.
                        itemEntity.helpClassName = "$devName-$devPid"
                        itemEntity.isParent = true
                        mHelpListVoAdapter.data.add(itemEntity)

                        // 添加子item
                        for (data in data) {
                            val helpEntity = HelpVoItemEntity()
                            helpEntity.helpClassName = "$devName-$devPid"
                            helpEntity.helpId = data.helpId
                            helpEntity.helpProblem = data.helpProblem
                            helpEntity.isParent = false
                            mHelpListVoAdapter.data.add(helpEntity)
                        }
                    }
                    // 设置帮助列表可见
                    mBinding.clHelpList.visibility =
                        if (mHelpListVoAdapter.data.size > 0) View.VISIBLE else View.GONE
                    mHelpListVoAdapter.notifyDataSetChanged()

                    dismissLoading()
                }
            })
    }

    /**
     * 查询所有连接过的设备
     * */
    private fun queryAllDevice() {
        // The database read runs in doInBackground, and onSuccess then hides the loader and fills
        // the device adapter with the result.
        showLoading()
        ThreadUtils.execute(object : ThreadUtils.Task2<List<BlueEqui>>() {
            override fun doInBackground(): List<BlueEqui> {
                return DBManager.get().queryAllDevice()
            }

            override fun onSuccess(result: List<BlueEqui>) {
                dismissLoading()
                // Devices are appended rather than replacing existing rows; this method is only
                // called from onCreate, so the adapter starts empty.
                mHelpDevListAdapter.data.addAll(result)
                mHelpDevListAdapter.notifyDataSetChanged()
            }
        })
    }

}
