/*
 * Builds a tab strip and view pager of mode pages, first from local data and then from a network
 * response. When the view is created, it reads the saved tabs for the current pid from the
 * database. If there are none, it builds the tabs from the models in HCCache instead. On first
 * visibility it requests the mode classes from the network. A non-null result replaces the saved
 * rows for the pid and rebuilds every page with showLocalData false. All three paths give each
 * page the same arguments (modelClassId, isFireworks, showLocalData), use ClassicsFragment for id
 * 8 and SubModelFragment otherwise, and finish with setupWithViewPager followed by setTabMargin.
 */
package com.th.tvcolor.fragemnts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.bean.ModelTab
import com.th.common.cache.HCCache
import com.th.common.cache.ModelInit
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.initFragment
import com.th.common.interfaces.RequestCallback
import com.th.common.storage.DBManager
import com.th.common.utils.AppUtils
import com.th.common.utils.PidUtil
import com.th.common.utils.RouterUtil
import com.th.common.utils.ScreenUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.firebase.FirebaseUtils
import com.th.tvcolor.api.ModeClassApi.ModeClassBean
import com.th.tvcolor.databinding.TvcolorFragmentSceneBinding
import com.th.tvcolor.request.ColorDataRequester
import com.xiaojinzi.component.support.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SceneFragment : BaseBindingLifeFragment<TvcolorFragmentSceneBinding>() {

    override fun initViewBinding(inflater: LayoutInflater): TvcolorFragmentSceneBinding {
        return TvcolorFragmentSceneBinding.inflate(inflater)
    }


    /***
     * 函数名称: addListener
     * 功能描述: 1.添加点击事件
     * 返回值: no
     */
    private fun addListener(){
        mBinding.tvCollect.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this,"colorTV/collection") // 跳转到收藏页面
        }

        // Selecting a tab sends its displayed text to analytics. A tab whose text is null is not
        // reported, and unselect or reselect does nothing.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.text?.let {
                    FirebaseUtils.HC.hcModeTabChange(it.toString())
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    private fun initView(){
    }


    /***
     * 函数名称: loadLocal
     * 功能描述: 1.加载缓存的列表
     * 返回值: no
     */
    private fun loadLocal(){
        // The coroutine runs in lifecycleScope, so it is cancelled with the fragment's lifecycle.
        // Only the database read moves to IO, and the view updates run back on the main thread.
        // Any exception, including one from the !! below, is only logged, so no pages are built.
        lifecycleScope.launch {
            try {
                val loadModelTabByPid: List<ModelTab> = loadModelTabByPid()
                val tabTitles: MutableList<String> = ArrayList()
                val fragmentList: MutableList<Fragment> = ArrayList()

                // An empty result means nothing has been saved for this pid yet, so the pages come
                // from the in-memory cache instead.
                if (loadModelTabByPid.isEmpty()){
                    //默认屏模式
                    val instance = HCCache.getInstance()
                    // The language is lowercased so that, for example, "ZH" matches "zh". Any
                    // language not listed, English included, keeps the English name.
                    val langType= AppUtils.getHttpApiLanguageParam().lowercase()
                    for ( model: ModelInit in instance.cacheData.modelInit) {
                        //过滤出非烟花机型
                        if (!PidUtil.isP01A() && model.modelClassFireworks == 1){
                            continue
                        }
                        var modelName = model.modelClassEn
                        when(langType){
                            "zh"-> modelName = model.modelClassZh
                            "fr"-> modelName = model.modelClassFr
                            "de"-> modelName = model.modelClassDe
                            "ja"-> modelName = model.modelClassJa
                            "it"-> modelName = model.modelClassIt
                            "es"-> modelName = model.modelClassEs
                        }
                        // A null name for the chosen language throws here and ends the whole loop
                        // in the catch block, so no page at all is shown.
                        tabTitles.add(modelName!!)
                        val args = Bundle()
                        args.putInt("modelClassId", model.modelClassId)
                        args.putInt("isFireworks", model.modelClassFireworks)
                        args.putBoolean("showLocalData",true)
                        // Id 8 is the only case that gets ClassicsFragment. The same rule is
                        // repeated in the two other builders, so all three must be kept in step.
                        val fragment = if (model.modelClassId == 8){
                            ClassicsFragment()
                        }else{
                            SubModelFragment()
                        }
                        fragment.arguments = args
                        fragmentList.add(fragment)
                    }
                }else{
                    // Saved rows hold just one name each, whatever saveModelClass stored, so no
                    // language is chosen on this path.
                    for ( model: ModelTab in loadModelTabByPid) {
                        tabTitles.add(model.modelClassName)
                        val args = Bundle()
                        args.putInt("modelClassId", model.modelClassId)
                        args.putInt("isFireworks", model.modelClassFireworks)
                        args.putBoolean("showLocalData",true)
                        val fragment = if (model.modelClassId == 8){
                            ClassicsFragment()
                        }else{
                            SubModelFragment()
                        }
                        fragment.arguments = args
                        fragmentList.add(fragment)
                    }
                }
                // The titles and pages line up by index, because each loop pass adds exactly one
                // of each.
                mBinding.viewpager.initFragment(childFragmentManager, fragmentList, tabTitles)
                // setupWithViewPager recreates the tabs from the pager, so setTabMargin has to run
                // after it or it would style tabs that are then replaced.
                mBinding.tabLayout.setupWithViewPager(mBinding.viewpager)
                setTabMargin()
            }catch (e:Exception){
                LogUtil.loge(""+e.message)
            }
        }
    }

    private suspend fun loadModelTabByPid(): List<ModelTab> {
       return withContext(Dispatchers.IO){
           // The query runs on the IO dispatcher, and the caller resumes with the list once it
           // completes.
           DBManager.get().loadModelTabByPid(PidUtil.getPid())
       }
    }

    /**
     * Returns a new SceneFragment whose arguments hold the given position under the key
     * "position".
     */
    fun newInstance(position: Int): SceneFragment {
        val args = Bundle()
        val fragment = SceneFragment()
        args.putInt("position", position)
        fragment.arguments = args
        return fragment
    }

    private fun resetVpHeight(){
    }

    /***
     * 函数名称: saveModelClass
     * 功能描述: 1.网络加载模式列表 缓存到本地 并且加载到 viewPager
     * 返回值: no
     */
    private fun saveModelClass(beans: List<ModeClassBean>, showLocalData: Boolean) {
        //请求到数据了 清除原有的数据
        if(!showLocalData && beans.isNotEmpty()){
            // The old rows are cleared only when the list came from the network and is non-empty.
            // An empty response keeps the earlier rows, so the next launch still finds saved tabs.
            DBManager.get().deleteModelTabByPid(PidUtil.getPid())
        }
        val tabTitles: MutableList<String> = ArrayList()
        val fragmentList: MutableList<Fragment> = ArrayList()
        for (bean in beans) {
            //保存到本地数据库
            val model = ModelTab()
            model.modelClassId = bean.id
            model.modelClassName = bean.name
            model.modelClassTime = bean.time
            model.modelClassFireworks = bean.fireworks
            model.pid = PidUtil.getPid()
            // Each bean is stored under the current pid, and these rows are what loadModelTabByPid
            // returns on later launches.
            DBManager.get().modelTabDao.insert(model)
            tabTitles.add(bean.name)
            val args = Bundle()
            args.putInt("modelClassId", bean.id)
            //烟花标志位
            args.putInt("isFireworks",bean.fireworks)
            args.putBoolean("showLocalData",showLocalData)
            val fragment = if (bean.id == 8){
                ClassicsFragment()
            }else{
                SubModelFragment()
            }
            fragment.arguments = args
            fragmentList.add(fragment)
        }

        // The new adapter replaces the pages that loadLocal built, so the network list decides the
        // final tabs. An empty list leaves the pager with no pages.
        mBinding.viewpager.initFragment(childFragmentManager,fragmentList,tabTitles)
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager)
        setTabMargin()
    }

    /***
     * 函数名称: setTabMargin
     * 功能描述: 1.设置每个tab的左右间距
     * 返回值: no
     */
    private fun setTabMargin() {
        for (i in 0 until mBinding.tabLayout.tabCount) {
            val tab = mBinding.tabLayout.getTabAt(i)
            if (tab != null) {
                // The cast expects the tab view to carry LinearLayout params; any other params
                // type would throw ClassCastException.
                val layoutParams = tab.view.layoutParams as LinearLayout.LayoutParams
                // The margins are raw pixels, not dp, so the visible gap changes with screen
                // density.
                layoutParams.setMargins(10, 0, 10, 0)
                tab.view.layoutParams = layoutParams
                tab.view.requestLayout()
            }
        }
        mBinding.tabLayout.requestLayout()
    }

    /*******************************************************************************
     *  生命周期 -----BEGIN
     ******************************************************************************/
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        // Only the warning-height event is handled. The call is posted to the tab layout so it
        // runs in a later pass on the UI thread, not inside this event call.
        when (blueMessage.type) {
            "EVENT_WARNING_VIEW_SHOW_HEIGHT" -> {
                mBinding.tabLayout.post {
                    resetVpHeight()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Local pages are built first so that saved tabs show before the network result arrives
        // and rebuilds them.
        loadLocal() //加载本地数据
        initView()
        addListener()
    }

    override fun onVisibleFirst() {
        super.onVisibleFirst()
        "ScreenXY-----"+ScreenUtil.getScreenWidth()+"---"+ScreenUtil.getScreenHeight()
        //禁止viewPager左右滑动
        mBinding.viewpager.setScanScroll(false)
        mBinding.tabLayout.post {
            resetVpHeight()
        }
        //网络加载所有模式
        ColorDataRequester.getInstance().requestModeClasses(this,SharedPrefs.getTempItem().toInt(),object :
            RequestCallback<List<ModeClassBean>?>{
            override fun result(module: List<ModeClassBean>?) {
                module?.let {
                    saveModelClass(it,false)
                }
            }
        })
    }
}
