package com.project.huancaiapp.activity

import org.greenrobot.eventbus.EventBus

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.fondesa.recyclerviewdivider.DividerDecoration
import com.project.huancaiapp.R
import com.project.huancaiapp.adapters.SystemMessagesAdapter
import com.project.huancaiapp.databinding.ActivitySystemMessagesBinding
import com.project.huancaiapp.https.MessageRequestUtil
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.SystemMessageBean
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.HttpListData
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.RouterUtil
import com.th.common.utils.ScreenUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.notice.NotificationCompatUtil
import com.th.common.utils.notice.PushNotificationHelper
import com.th.share.request.ShareRequestUtil
import com.xiaojinzi.component.anno.RouterAnno

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import org.json.JSONObject

@RouterAnno(hostAndPath = "app/systemMessages")
class SystemMessagesActivity : BaseBindingActivity<ActivitySystemMessagesBinding>() {

    private lateinit var mAdapter: SystemMessagesAdapter
    private val mSystemMessageDateList: ArrayList<String> = ArrayList()
    private var mPage = 1
    private var isShowMsgTip = false
    var isEditMode = false

    override fun initViewBinding(): ActivitySystemMessagesBinding {
        return ActivitySystemMessagesBinding.inflate(layoutInflater)
    }

    private fun addListener() {
        mAdapter.addChildClickViewIds(R.id.tv_action, R.id.iv_select_state)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val messageBean = mAdapter.data[position]
            when (view.id) {
                R.id.tv_action -> {
                    if (messageBean.pushType == 1) {
                        if (messageBean.pushStatus == 3) {
                            return@setOnItemChildClickListener
                        }
                        try {
                            val jsonObject = JSONObject(messageBean.pushContent)
                            val deviceId = jsonObject.getInt("deviceId")
                            showLoading()
                            ShareRequestUtil.agreeShare(
                                this,
                                deviceId,
                                DeviceSessionManager.getInstance().user.account,
                                object : RequestCallback<Boolean> {
                                    override fun result(data: Boolean?) {
                                        dismissLoading()
                                        NotificationCompatUtil.cancel(
                                            this@SystemMessagesActivity,
                                            messageBean.pushId
                                        )
                                        SharedPrefs.setNotReadCount(SharedPrefs.getNotReadCount() - 1)
                                        refreshData()
                                    }
                                })
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                R.id.iv_select_state -> mAdapter.data[position].let {
                    it.isSelect = !it.isSelect
                    mAdapter.notifyItemChanged(position)
                }
            }
        }

        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getMessageList()
            }

        })

        mBinding.cancelText.clickNoRepeat {
            isEditMode = false
            mBinding.rightIcon.visibility = View.VISIBLE
            mBinding.cancelText.visibility = View.GONE
            mBinding.deleteText.visibility = View.GONE
            mAdapter.isEditMode = isEditMode
            mAdapter.resetSelect(false)
            mAdapter.notifyDataSetChanged()
        }

        mBinding.deleteText.clickNoRepeat {
            val deleteItem = ArrayList<Int>()
            val dataList = ArrayList<SystemMessageBean>()
            mAdapter.data.forEach {
                if (it.isSelect) {
                    deleteItem.add(it.pushId)
                    dataList.add(it)
                }
            }
            if (deleteItem.isEmpty()) return@clickNoRepeat
            showLoading()
            MessageRequestUtil.deleteMessage(
                this,
                deleteItem,
                object : RequestCallback<Boolean> {
                    override fun result(data: Boolean?) {
                        dismissLoading()
                        data?.let {
                            dataList.forEach { mList ->
                                SharedPrefs.setNotReadCount(SharedPrefs.getNotReadCount() - 1)
                                if (mList.pushType == 1)
                                    NotificationCompatUtil.cancel(
                                        this@SystemMessagesActivity,
                                        mList.pushId
                                    )
                                else PushNotificationHelper.getInstance()
                                    .cancelAssistantNotice(this@SystemMessagesActivity)
                            }
                            val iterator = mAdapter.data.iterator()
                            while (iterator.hasNext()) {
                                if (iterator.next().isSelect) {
                                    iterator.remove()
                                }
                            }
                            if (mAdapter.data.isEmpty()) {
                                isEditMode = false
                                mBinding.rightIcon.visibility = View.VISIBLE
                                mBinding.cancelText.visibility = View.GONE
                                mBinding.deleteText.visibility = View.GONE
                                mAdapter.isEditMode = isEditMode
                                mAdapter.isUseEmpty = true
                                val layoutEmpty =
                                    layoutInflater.inflate(R.layout.layout_list_empty, null)
                                mAdapter.setEmptyView(layoutEmpty)
                            }
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                })
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            if (mAdapter.data[position].pushType == 5) RouterUtil.getInstance()
                .routerActivity(this, "assistant/assistant")
        }
    }

    private fun getMessageList() {
        MessageRequestUtil.getMessageList(
            this,
            mPage,
            object : RequestCallback<HttpListData<SystemMessageBean>> {
                override fun result(data: HttpListData<SystemMessageBean>?) {
                    data?.data.let {
                        it?.let {
                            if (!it.isLastPage()) mPage++
                            mBinding.refreshLayout.setEnableLoadMore(!it.isLastPage())
                            when (it.pageIndex) {
                                1 -> {
                                    mSystemMessageDateList.clear()
                                    mAdapter.data.clear()
                                    mBinding.refreshLayout.finishRefresh()
                                }

                                else -> mBinding.refreshLayout.finishLoadMore()
                            }
                            it.items?.let { list ->
                                list.forEach { item ->
                                    if (mSystemMessageDateList.contains(item.pushTime)) {
                                        item.showDate = false
                                    } else {
                                        mSystemMessageDateList.add(item.pushTime)
                                        item.showDate = true
                                    }
                                    if (item.pushType == 5) isShowMsgTip = item.pushStatus == 1
                                }
                                mAdapter.addData(list)
                            }
                        }
                    }
                    if (mAdapter.data.isEmpty()) {
                        mAdapter.isUseEmpty = true
                        val layoutEmpty = layoutInflater.inflate(R.layout.layout_list_empty, null)
                        mAdapter.setEmptyView(layoutEmpty)
                    }
                    mAdapter.notifyDataSetChanged()
                }
            })
    }

    override fun rightClick() {
        if (mAdapter.data.isEmpty()) return
        isEditMode = true
        mBinding.rightIcon.visibility = View.GONE
        mBinding.cancelText.visibility = View.VISIBLE
        mBinding.deleteText.visibility = View.VISIBLE
        mAdapter.isEditMode = isEditMode
        mAdapter.resetSelect(false)
        mAdapter.notifyDataSetChanged()
    }

    private fun initView() {
        if (intent.getBooleanExtra("fromNotice", false)) {
            EventBus.getDefault().post(BlueMessage("EVENT_NOTICE_CLICK"))
            SharedPrefs.setNotReadCount(SharedPrefs.getNotReadCount() - 1)
        }
        mAdapter = SystemMessagesAdapter()
        mBinding.messageList.adapter = mAdapter
        mBinding.messageList.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val divider = DividerDecoration.builder(this).colorRes(R.color.transparent)
            .size(ScreenUtil.dpToPx(10f))
            .build()
        divider.addTo(mBinding.messageList)
        mBinding.refreshLayout.autoRefresh()
    }

    internal fun refreshData() {
        mPage = 1
        getMessageList()
    }

    override fun titleResId(): Int {
        return R.string.system_message
    }

    override fun showTitleRightView(): Boolean {
        return true
    }

    override fun rightImgResId(): Int {
        return R.drawable.fill
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        SharedPrefs.setSysMsgTip(isShowMsgTip)
        EventBus.getDefault().post(BlueMessage("EVENT_PUSH_DISMISS_MSG_TIP"))
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_PUSH_SYSTEM_MSG",
            "EVENT_PUSH_CANCEL_SHARE", "EVENT_READ_MSG" -> refreshData()

            "EVENT_NOTICE_CLICK" -> if (isPaused) this@SystemMessagesActivity.finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val fromNotice = intent?.getBooleanExtra("fromNotice", false) ?: false
        if (fromNotice) SharedPrefs.setNotReadCount(SharedPrefs.getNotReadCount() - 1)
    }
}
