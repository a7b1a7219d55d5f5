/*
 * Screen that fetches collection tabs and shows one sub-mode fragment per tab in a ViewPager
 * linked to a TabLayout. onCreate starts the tab request. A non-empty reply stores the first tab's
 * id and builds one page for each tab. An empty reply or a failed request builds a single fallback
 * page with class id 0 and fireworks flag 0. The tab bar is hidden whenever only one page exists.
 */
package com.th.hc.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.hjq.http.listener.OnHttpListener
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.ModelTab
import com.th.common.ext.initFragment
import com.th.common.http.model.HttpData
import com.th.common.utils.PidUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.hc.R
import com.th.hc.api.ModeClassApi.ModelClass
import com.th.hc.databinding.ActivityCollectionBinding
import com.th.hc.fragemnts.CollectionSubModeFragment
import com.th.hc.request.CollectRequest
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(hostAndPath = "hc/collection")
class CollectionActivity : BaseBindingActivity<ActivityCollectionBinding>() {


    /**
     * Holds the first tab's id, or 0 when there are no tabs, and is set on every request outcome.
     */
    private var mCollectType = 0


    override fun initViewBinding(): ActivityCollectionBinding =
        ActivityCollectionBinding.inflate(layoutInflater)

    override fun titleResId(): Int = R.string.collection

    private fun addListener() {
    }

    private fun getTab() {
        CollectRequest.getCollectTab(this, object : OnHttpListener<HttpData<List<ModelClass>>> {
            override fun onSucceed(result: HttpData<List<ModelClass>>?) {
                // takeIf turns an empty list into null, so an empty reply and missing data share
                // the same fallback branch.
                val data = result?.data?.takeIf { it.isNotEmpty() }
                if (data != null) {
                    mCollectType = data[0].id
                    initFragment(data)
                } else {
                    mCollectType = 0
                    initFragment(arrayListOf())
                }
            }

            override fun onFail(e: Exception?) {
                mCollectType = 0
                initFragment(arrayListOf())
            }
        })
    }

    private fun initFragment(tabs: List<ModelClass>) {
        val fragments = mutableListOf<Fragment>()
        val titles = mutableListOf<String>()
        if (tabs.isNotEmpty()) {
            tabs.forEach {
                titles.add(it.name)
                val modelTab = ModelTab().apply {
                    modelClassId = it.id
                    modelClassName = it.name
                    modelClassTime = it.time

                    modelClassFireworks = it.fireworks//是否烟花

                    pid = PidUtil.getPid()
                }
                // Each page receives only the class id and the fireworks flag through these two
                // argument keys.
                val bundle = Bundle().apply {
                    putInt("modelClassId", it.id)
                    putInt("isFireworks", it.fireworks)
                }
                val fragment = CollectionSubModeFragment().apply {
                    arguments = bundle
                }
                fragments.add(fragment)
            }
            // Titles line up with fragments by index because both lists are filled in the same
            // loop order.
            mBinding.viewPager.initFragment(
                supportFragmentManager,
                fragments,
                titles
            )
            mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
            // For example, a reply with one tab hides the bar, and a reply with two or more tabs
            // shows it.
            if (tabs.size == 1) {
                //只有一条标签，则直接隐藏标签栏
                mBinding.tabLayout.visibility = View.GONE
            } else {
                mBinding.tabLayout.visibility = View.VISIBLE
            }
        } else {
            // The fallback page uses the same argument keys as the tab pages, with both values set
            // to 0.
            val bundle = Bundle().apply {
                putInt("modelClassId", 0)
                putInt("isFireworks", 0)
            }
            val fragment = CollectionSubModeFragment().apply {
                arguments = bundle
            }
            fragments.add(fragment)

            mBinding.tabLayout.visibility = View.GONE
            // No titles are passed here, which is acceptable because the tab bar is hidden for the
            // single page.
            mBinding.viewPager.initFragment(
                supportFragmentManager,
                fragments
            )
            mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)

        }
    }

    private fun initView() {
        getTab()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs this screen by class name before the tab request starts.
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }
}
