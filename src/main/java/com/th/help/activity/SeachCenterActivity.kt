/*
 * Runs a help-center search screen that first lists the common problems passed in through the
 * intent and swaps them for server search results when the search button is tapped. onCreate reads
 * that list before initView, which fills the adapter from it, and addListener runs last because it
 * registers a click listener on the adapter that initView creates. Clearing the input restores the
 * common-problem list, and tapping a row that is not a parent opens its description screen.
 */
package com.th.help.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.HelpTitleBean
import com.th.common.bean.HelpVoItemEntity
import com.th.common.ext.clickNoRepeat
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.RouterUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.help.R
import com.th.help.adapters.HelpListVoAdapter
import com.th.help.databinding.ActivitySeachCenterBinding
import com.th.help.utils.HelpCenterRequest
import com.xiaojinzi.component.anno.RouterAnno

/**
 * Route under which this screen is opened through RouterUtil.
 */
@RouterAnno(hostAndPath = "help/seach")
class SeachCenterActivity : BaseBindingActivity<ActivitySeachCenterBinding>() {

    /**
     * One adapter serves both the common-problem list and the search results; its data list is
     * cleared and refilled in place rather than replaced.
     */
    internal lateinit var mSearchHelpListVoAdapter: HelpListVoAdapter

    /**
     * Buffer that each non-null search response clears and rebuilds, then copies into the adapter.
     */
    internal lateinit var mSearchHelpVoList: ArrayList<HelpVoItemEntity> //查询结果list

    /**
     * Kept for the whole screen so clearing the search text can bring back the original rows.
     */
    private lateinit var mCommonProblemList: ArrayList<HelpVoItemEntity>  //常见问题list

    override fun titleResId(): Int {
        return R.string.help_center
    }

    override fun initViewBinding(): ActivitySeachCenterBinding {
        return ActivitySeachCenterBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val localClassName = this.localClassName
        FirebaseUtils.trackActivity(localClassName)
        val intent = intent
        // The caller must put a list under this key; a null extra makes the cast to a non-null
        // type throw here.
        mCommonProblemList =
            intent.getSerializableExtra("HelpVoItemEntityList") as ArrayList<HelpVoItemEntity>
        initView()
        addListener()
    }


    /**
     * 初始化view
     */
    private fun initView() {
        mSearchHelpVoList = ArrayList()
        mSearchHelpListVoAdapter = HelpListVoAdapter(this)
        val mLinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding.recyclerViewSearch.layoutManager = mLinearLayoutManager
        mBinding.recyclerViewSearch.adapter = mSearchHelpListVoAdapter
        mSearchHelpListVoAdapter.data.addAll(mCommonProblemList)
        mSearchHelpListVoAdapter.notifyDataSetChanged()
        // The search button stays hidden until the user types something, and the text watcher
        // shows it again.
        mBinding.tvSearch.visibility = View.GONE
        mBinding.etSearch.requestFocus()
    }

    private fun addListener() {
        //问题反馈--单击事件
        mBinding.tvProblemFeedback.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "app/feedback")
        }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Emptying the box restores the starting state: empty message hidden, list area
                // shown and the adapter refilled with the common problems.
                if (s.isEmpty()) { //如果textview的值为空则让搜索图标消失
                    mBinding.tvSearch.visibility = View.GONE //隐藏搜索
                    mBinding.llEmptyMessage.visibility = View.GONE //隐藏空状态信息界面
                    mBinding.clSearchBG.visibility = View.VISIBLE //显示常见问题列表
                    mSearchHelpListVoAdapter.data.clear()
                    mSearchHelpListVoAdapter.data.addAll(mCommonProblemList)
                    mSearchHelpListVoAdapter.notifyDataSetChanged()
                } else { //如果textview的值不为空则让搜索图标重新显示
                    mBinding.tvSearch.visibility = View.VISIBLE
                }
            }
        })
        mBinding.tvSearch.clickNoRepeat {
            val mKeyWord: String = mBinding.etSearch.text.toString()
            showLoading()
            // The callback passes data that may be null, so the list and the empty message are
            // updated only inside it.
            HelpCenterRequest.helpProblemSearchHelpData(
                this,
                mKeyWord,
                object : RequestCallback<List<HelpTitleBean>> {
                    override fun result(data: List<HelpTitleBean>?) {
                        // Set only when data is non-null, so a null response falls through to the
                        // empty-message branch below.
                        var isSuc = false
                        if (data != null) {
                            mSearchHelpVoList.clear()
                            // For example, three returned titles become three rows, while an empty
                            // list shows the empty message instead.
                            if (data.isNotEmpty()) {
                                mBinding.clSearchBG.visibility = View.VISIBLE
                                mBinding.llEmptyMessage.visibility = View.GONE
                                for (p in data) {
                                    val entity = HelpVoItemEntity()
                                    entity.helpId = p.helpId
                                    entity.helpProblem = p.helpProblem
                                    // Marked as non-parent so that tapping the row passes the
                                    // item-click check and opens its description.
                                    entity.isParent = false
                                    mSearchHelpVoList.add(entity)
                                }
                            } else {
                                mBinding.clSearchBG.visibility = View.GONE
                                mBinding.llEmptyMessage.visibility = View.VISIBLE
                            }
                            // This also runs for an empty result, so rows from an earlier search
                            // or the common list do not remain behind the empty message.
                            mSearchHelpListVoAdapter.data.clear()
                            mSearchHelpListVoAdapter.data.addAll(mSearchHelpVoList)
                            mSearchHelpListVoAdapter.notifyDataSetChanged()
                            isSuc = true
                        }
                        if (!isSuc) {
                            mBinding.clSearchBG.visibility = View.GONE
                            mBinding.llEmptyMessage.visibility = View.VISIBLE
                        }
                        // Called on both the success and failure paths to close the loading shown
                        // before the request.
                        dismissLoading();
                    }
                })
        }

        // Parent rows do nothing when tapped; any other row sends its entity under the key the
        // description route reads.
        mSearchHelpListVoAdapter.setOnItemClickListener({ adapter, view, position ->
            val isParent = mSearchHelpListVoAdapter.isParent(position)
            if (!isParent!!) {
                val helpVoItemEntity = mSearchHelpListVoAdapter.getItme(position)
                val bundle = Bundle()
                bundle.putSerializable("HelpVoItemEntity", helpVoItemEntity)
                RouterUtil.getInstance()
                    .routerActivity(this, "help/description", bundle)
            }
        })
    }
}
