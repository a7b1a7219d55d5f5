/*
 * Shows curtain gallery categories as tabs over a pager, with one CurtainsModeFragment per
 * category. initView binds the tab navigator to the pager, fills the tabs from the local database,
 * and then requests categories from the network. If the database is empty, it is first seeded from
 * a bundled JSON asset. When the request returns data, the tabs are rebuilt with showLocal false
 * and the database cache is replaced. tabList and fragmentList are cleared and refilled in place
 * by initTab each time.
 */
package com.th.curtains.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.th.common.adapter.MagicIndicatorAdapter
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.GalleryClass
import com.th.common.ext.initFragment
import com.th.common.ext.isHasContent
import com.th.common.interfaces.RequestCallback
import com.th.common.storage.DBManager
import com.th.common.utils.MagicBindVpUtils
import com.th.common.utils.StringUtils
import com.th.curtains.R
import com.th.curtains.databinding.ActivityCurtainsModeBinding
import com.th.curtains.fragment.CurtainsModeFragment
import com.th.curtains.request.CurtainsRequest
import com.xiaojinzi.component.anno.RouterAnno
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@RouterAnno(
    hostAndPath = "curtains/curtains_mode"
)
class CurtainsModeActivity : BaseBindingActivity<ActivityCurtainsModeBinding>() {
    private lateinit var commonNavigator: CommonNavigator
    /**
     * This is the same list instance handed to MagicIndicatorAdapter, so it must be mutated rather
     * than reassigned for the navigator to see new tabs.
     */
    private val tabList = mutableListOf<String>()
    var fragmentList = mutableListOf<Fragment>()


    override fun initViewBinding(): ActivityCurtainsModeBinding {
        return ActivityCurtainsModeBinding.inflate(layoutInflater)
    }

    override fun titleResId(): Int = R.string.curtain_mode


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initListener()
    }

    private fun initListener() {
    }
    /**
     * 先加载本地
     */
    private fun initLoadLocal() {
        val galleries = DBManager.get().daoSession.galleryClassDao.loadAll()
        // The asset is read only when the database has no rows, so a cached network result takes
        // precedence over the bundled data.
        if (galleries.isNullOrEmpty()) {
            val classJson = StringUtils.readAssetText("curtains_gallery_class.json")
            if (classJson.isHasContent()) {
                val type = object : TypeToken<MutableList<GalleryClass?>?>() {}.type
                val galleryClass: List<GalleryClass> = Gson().fromJson(classJson, type)
                galleries.addAll(galleryClass)
                // Seeding the database here means the next launch reads from the database instead
                // of parsing the asset again.
                DBManager.get().daoSession.galleryClassDao.insertInTx(galleries)
            }
        }
        // If both the database and the asset are empty, no tabs are shown until the network
        // request returns.
        if (!galleries.isEmpty()) {
            initTab(galleries, true)
        }
    }

    private fun initTab(galleries: List<GalleryClass>, showLocal: Boolean) {
        // The current page is captured before rebuilding, so a refresh keeps the user's tab; for
        // example, a user on tab 2 stays on tab 2 after the network data arrives.
        val position = mBinding.vpMode.currentItem
        tabList.clear()
        fragmentList.clear()
        galleries.forEach {
            tabList.add(it.galleryClassName)
            fragmentList.add(CurtainsModeFragment.newInstance(it, showLocal))
        }
        mBinding.vpMode.initFragment( supportFragmentManager, fragmentList, tabList)
        commonNavigator.notifyDataSetChanged()
        mBinding.vpMode.currentItem = position
    }

    private fun initView() {
        // The navigator must exist before initLoadLocal runs, because initTab calls
        // notifyDataSetChanged on it.
        commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = MagicIndicatorAdapter(tabList) { index ->
            mBinding.vpMode.currentItem = index
        }
        commonNavigator.isAdjustMode = false
        mBinding.magicIndicator.navigator = commonNavigator
        mBinding.vpMode.setScanScroll(false)
        MagicBindVpUtils.bindForViewPager(mBinding.vpMode, mBinding.magicIndicator)
        //加载本地
        initLoadLocal()
        //请求分类数据
        CurtainsRequest.getInstance().requestGalleryClasses(this,object : RequestCallback<List<GalleryClass>?> {
            override fun result(data: List<GalleryClass>?) {
                // Null data leaves the locally loaded tabs and the cache untouched.
                data?.let {
                    initTab(it, false)
                    //缓存到数据库
                    DBManager.get().daoSession.galleryClassDao.deleteAll()
                    DBManager.get().daoSession.galleryClassDao.insertInTx(it)
                }
            }
        })
    }

}
