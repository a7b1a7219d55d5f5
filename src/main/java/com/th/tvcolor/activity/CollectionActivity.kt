/*
 * Shows the user's collected modes grouped by mode class. On creation it requests the class list
 * through CollectRequest.getCollectTab. initFragment then builds one CollectionSubModeFragment per
 * class inside a ViewPager linked to a TabLayout. A result with classes, an empty list, a null
 * result or data, and a failed request all end in initFragment. The last three pass an empty list,
 * so the pager always gets at least one page.
 */
package com.th.tvcolor.activity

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
import com.th.tvcolor.R
import com.th.tvcolor.api.ModeClassApi.ModeClassBean
import com.th.tvcolor.databinding.TvcolorActivityCollectionBinding
import com.th.tvcolor.fragemnts.CollectionSubModeFragment
import com.th.tvcolor.request.CollectRequest
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(hostAndPath = "colorTV/collection")
class CollectionActivity : BaseBindingActivity<TvcolorActivityCollectionBinding>() {
    /**
     * Holds the id of the first class returned, or 0 when no class is available.
     */
    private var mCollectType: Int = 0

    override fun initViewBinding(): TvcolorActivityCollectionBinding {
        return TvcolorActivityCollectionBinding.inflate(layoutInflater)
    }

    private fun addListener() {

    }

    private fun getTab() {
        // Each callback branch sets mCollectType and calls initFragment exactly once, so the pager
        // is filled whether the request succeeds or fails.
        CollectRequest.getCollectTab(this, object : OnHttpListener<HttpData<List<ModeClassBean>>> {
            override fun onSucceed(result: HttpData<List<ModeClassBean>>?) {
                result?.data?.let {
                    if (it.isEmpty()) {
                        mCollectType = 0
                        initFragment(arrayListOf())
                    } else {
                        mCollectType = it[0].id
                        initFragment(it)
                    }

                } ?: run {
                    mCollectType = 0
                    initFragment(arrayListOf())
                }
            }

            // A failed request also falls back to the single page for class id 0.
            override fun onFail(e: Exception?) {
                mCollectType = 0
                initFragment(arrayListOf())
            }

        })
    }

    /**
     * For each bean, the tab title is its name and the fragment receives "modelClassId" and
     * "isFireworks" in its arguments. For example, beans with ids 5 and 8 give two pages and a
     * visible tab bar. An empty list instead gives one untitled page with both arguments set to 0
     * and a hidden tab bar.
     */
    private fun initFragment(data: List<ModeClassBean>) {
        val fragments: MutableList<Fragment> = ArrayList()
        val titles: MutableList<String> = ArrayList()
        if (data.isNotEmpty()) {
            for (i : ModeClassBean in data) {
                titles.add(i.name)

                val modelTab = ModelTab()
                modelTab.modelClassId = i.id
                modelTab.modelClassName = i.name
                modelTab.modelClassTime = i.time
                modelTab.modelClassFireworks = i.fireworks
                modelTab.pid = PidUtil.getPid()
                val bundle = Bundle()
                bundle.putInt("modelClassId", i.id)
                bundle.putInt("isFireworks", i.fireworks)
                val collectionSubModeFragment = CollectionSubModeFragment()
                collectionSubModeFragment.arguments = bundle
                fragments.add(collectionSubModeFragment)

            }

            mBinding.viewPager.initFragment(supportFragmentManager, fragments, titles)
            mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
            // With a single class the tab bar adds nothing, so it is hidden.
            if (data.size == 1) {
                mBinding.tabLayout.visibility = View.GONE
            } else {
                mBinding.tabLayout.visibility = View.VISIBLE
            }
        } else {
            // Fallback page: class id 0 and fireworks 0 are sent as the arguments for this single
            // fragment.
            val bundle = Bundle()
            bundle.putInt("modelClassId", 0)
            bundle.putInt("isFireworks", 0)
            val collectionSubModeFragment = CollectionSubModeFragment()
            collectionSubModeFragment.arguments = bundle
            fragments.add(collectionSubModeFragment)

            mBinding.tabLayout.visibility = View.GONE
            // This overload receives no titles, because the tab bar is hidden for this single
            // page.
            mBinding.viewPager.initFragment(supportFragmentManager, fragments)
            mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        }
    }

    private fun initView() {
        getTab()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }

    override fun titleResId(): Int {
        return R.string.collection
    }

}
