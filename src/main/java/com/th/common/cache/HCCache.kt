/*
 * Keeps one shared, process-wide cache of device-related catalogue data and turns it into display
 * beans for a given product id. initData reads JSON from CacheData.getData() on the IO dispatcher,
 * parses it with Gson and copies each section into the single cacheData object on the main thread.
 * The convert methods then filter those sections by pid and build fresh result beans. Each one
 * picks localized names from the app's HTTP language parameter, falling back to English. Until
 * initData's coroutine finishes, every converter reads the defaults of a freshly constructed
 * CacheDataBean. getLocalDeviceTypeIconByPid maps a pid to a bundled drawable without touching the
 * cached data.
 */
package com.th.common.cache

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.google.gson.Gson
import com.th.common.R
import com.th.common.bean.DeviceListBean
import com.th.common.bean.ModelItem
import com.th.common.bean.NewClassicBean
import com.th.common.bean.PatLightBean
import com.th.common.bean.PhoneListBean
import com.th.common.utils.AppUtils
import com.th.common.utils.ResourceUtils
import com.xiaojinzi.component.support.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so the companion's lazy instance is the only way to get an HCCache.
 */
class HCCache private constructor() {

    /**
     * The reference never changes after init; initData overwrites this object's fields in place,
     * so anyone holding cacheData sees the loaded sections once they are copied in.
     */
    val cacheData: CacheDataBean

    companion object {
        /**
         * This is the Java-friendly accessor; it returns the same object as instance.
         */
        @JvmStatic
        fun getInstance(): HCCache = instance

        /**
         * The getter is exposed to Java as sharedInstance. SYNCHRONIZED lazy builds HCCache
         * exactly once even if several threads touch it first at the same time.
         */
        @get:JvmName("sharedInstance")
        val instance: HCCache by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            HCCache()
        }
    }

    init {
        // This starts with an empty bean so the converters have a non-null container to read
        // before initData has loaded anything.
        cacheData = CacheDataBean()
    }

    /**
     * 获取设备图标
     */
    @DrawableRes
    private fun getImageForPID(pid: String): Int {
        // The branches are checked top to bottom and the first set containing pid wins. Matching
        // is exact string equality, so "P03A" gives hygrograph_cover while "p03a" or an unknown id
        // such as "P999" falls through to ic_dev_default. The sets are built anew on every call.
        return when (pid) {
            in setOf(
                "P001", "P016", "P024", "P01F", "P026", "P100", "P018",
                "P01B", "P023", "P02C", "P031", "P037", "P038", "P03D",
                "P044", "P04E", "P04F", "P056", "P05E", "P043",
                "P061", "P065", "P064","P066","P06E"
            )
            -> R.drawable.light_belt_cover

            in setOf(
                "P00B", "P010", "P00C", "P00D", "P019", "P028", "P02E",
                "P02A", "P021", "P036", "P039", "P029", "P03B", "P041",
                "P042", "P04B", "P03E", "P055", "P05A", "P05D"
            )
            -> R.drawable.iridescence_lamp_cover

            in setOf(
                "P017", "P01C", "P01E", "P025", "P027", "P049", "P046",
                "P045", "P035", "P03F", "P051", "P054", "P058","P062","P067","P072"
            )
            -> R.drawable.full_color_bulb_cover

            in setOf("P02D", "P033", "P034", "P047", "P052","P063")
            -> R.drawable.wifi_socket_cover

            in setOf("P03A","P075")
            -> R.drawable.hygrograph_cover

            in setOf("P04A", "P053", "P074")
            -> R.drawable.atmosphere_lights_cover

            in setOf("P02B")
            -> R.drawable.full_color_one_wifi_cover

            in setOf("P020", "P068")
            -> R.drawable.colorful_light_string_cover

            in setOf("P022","P01D")
            -> R.drawable.chuanglian_cover

            in setOf("P04C")
            -> R.drawable.qiangjiao_cover

            in setOf("P040","P05B","P057")
            -> R.drawable.luodi_cover

            in setOf("P032","P059","P073")
            -> R.drawable.tongdeng_cover

            in setOf("P048","P05C")
            -> R.drawable.wuyan_cover

            in setOf("P01A")
            -> R.drawable.firework_lamp_cover

            in setOf("P050")
            -> R.drawable.xiding_cover

            in setOf("P05F")
            -> R.drawable.ic_tvcolor_dev

            in setOf("P060")
            -> R.drawable.shuangluodi_cover

            in setOf("P06C")
            -> R.drawable.ic_ble_360_luodi

            in setOf("P070")
            -> R.drawable.ic_ble_360_zhuomian

            else -> R.drawable.ic_dev_default
        }
    }

    /**
     * 经典模式转换
     */
    fun convertClassicData(pid: String): MutableList<NewClassicBean> {
        // This local list shadows the cacheData property, which is why the cached source is
        // reached through this.cacheData below.
        val cacheData: MutableList<NewClassicBean> = mutableListOf()
        // Only this converter lowercases the language value; the device, phone and ambient-light
        // converters compare it as returned.
        val httpApiLanguageParam = AppUtils.getHttpApiLanguageParam().lowercase()
        // modelClassicsInit is read with a safe call, so a null section yields an empty list. An
        // entry is kept when its modelTitleMold contains pid, and results keep the source order.
        this.cacheData.modelClassicsInit?.forEach { init ->
            if (init.modelTitleMold.contains(pid)) {
                val newClassicBean = NewClassicBean()
                newClassicBean.modelTitleId = init.modelTitleId
                newClassicBean.modelTitleIcon = "file:///android_asset/cache/imgs/" + init.modelTitleIcon
                // The title comes from one of eight language fields. Any other value, e.g. "ko",
                // uses the English title.
                when (httpApiLanguageParam) {
                    "en" -> {
                        newClassicBean.modelTitleName = init.modelTitleEn
                    }
                    "zh" -> {
                        newClassicBean.modelTitleName = init.modelTitleZh
                    }
                    "ja" -> {
                        newClassicBean.modelTitleName = init.modelTitleJa
                    }
                    "de" -> {
                        newClassicBean.modelTitleName = init.modelTitleDe
                    }
                    "fr" -> {
                        newClassicBean.modelTitleName = init.modelTitleFr
                    }
                    "es" -> {
                        newClassicBean.modelTitleName = init.modelTitleEs
                    }
                    "it" -> {
                        newClassicBean.modelTitleName = init.modelTitleIt
                    }
                    "ru" -> {
                        newClassicBean.modelTitleName = init.modelTitleRu
                    }
                    else -> {
                        newClassicBean.modelTitleName = init.modelTitleEn
                    }
                }
                // The code builds new ModelItem objects rather than reusing the cached ones.
                // Changing fields such as modelCollect on the returned items therefore leaves the
                // objects inside cacheData untouched.
                val mutableListOf = mutableListOf<ModelItem>()
                init.modelList.forEach { t ->
                    val modelItem = ModelItem()
                    modelItem.modelFireworks = t.modelFireworks
                    modelItem.modelGif = t.modelGif
                    modelItem.modelIcon = t.modelIcon
                    modelItem.modelId = t.modelId
                    // Each item's name is chosen with the same language value and the same English
                    // fallback as the title above.
                    when (httpApiLanguageParam) {
                        "en" -> {
                            modelItem.modelName = t.modelNameEn
                        }
                        "zh" -> {
                            modelItem.modelName = t.modelNameZh
                        }
                        "ja" -> {
                            modelItem.modelName = t.modelNameJa
                        }
                        "de" -> {
                            modelItem.modelName = t.modelNameDe
                        }
                        "fr" -> {
                            modelItem.modelName = t.modelNameFr
                        }
                        "es" -> {
                            modelItem.modelName = t.modelNameEs
                        }
                        "it" -> {
                            modelItem.modelName = t.modelNameIt
                        }
                        "ru" -> {
                            modelItem.modelName = t.modelNameRu
                        }
                        else -> {
                            modelItem.modelName = t.modelNameEn
                        }
                    }
                    modelItem.modelOrder = t.modelOrder
                    modelItem.modelSpeed = t.modelSpeed
                    modelItem.soundEffectsFlag = t.soundEffectsFlag
                    modelItem.modelCollect = t.modelCollect
                    mutableListOf.add(modelItem)
                }
                // An empty modelList still gives an empty, non-null list here.
                newClassicBean.modelClassicsAppQoList = mutableListOf
                cacheData.add(newClassicBean)
            }
        }

        return cacheData
    }

    /**
     * 模式 灯效 转换
     */
    fun convertDeviceData(pid: String): MutableList<DeviceListBean> {
        // This reads through instance rather than this. Both are the same singleton object.
        // rhythmInit and deviceList are dereferenced without null checks.
        val cacheData: MutableList<DeviceListBean> = mutableListOf()
        // The language value is compared without lowercasing, so only exact lowercase codes select
        // a non-English name.
        val httpApiLanguageParam = AppUtils.getHttpApiLanguageParam()
        instance.cacheData.rhythmInit.deviceList.forEach { bean ->
            if (bean.rhythmDeviceMold.contains(pid)) {
                val deviceListBean = DeviceListBean()
                when (httpApiLanguageParam) {
                    "en" -> {
                        deviceListBean.rhythmName = bean.rhythmNameEn
                    }
                    "zh" -> {
                        deviceListBean.rhythmName = bean.rhythmNameZh
                    }
                    "ja" -> {
                        deviceListBean.rhythmName = bean.rhythmNameJa
                    }
                    "de" -> {
                        deviceListBean.rhythmName = bean.rhythmNameDe
                    }
                    "fr" -> {
                        deviceListBean.rhythmName = bean.rhythmNameFr
                    }
                    "es" -> {
                        deviceListBean.rhythmName = bean.rhythmNameEs
                    }
                    "it" -> {
                        deviceListBean.rhythmName = bean.rhythmNameIt
                    }
                    "ru" -> {
                        deviceListBean.rhythmName = bean.rhythmNameRu
                    }
                    else -> {
                        deviceListBean.rhythmName = bean.rhythmNameEn
                    }
                }
                deviceListBean.rhythmId = bean.rhythmId
                deviceListBean.rhythmOrder = bean.rhythmOrder
                deviceListBean.rhythmType = bean.rhythmType
                // The icon gets the same asset-folder prefix as the classic-mode titles.
                deviceListBean.rhythmIcon = "file:///android_asset/cache/imgs/" + bean.rhythmIcon
                val rhythmModel = bean.rhythmModel
                // When rhythmModel is null or empty, rhythmModelDirection is not assigned and
                // keeps whatever DeviceListBean sets by default.
                if (!rhythmModel.isNullOrEmpty()) {
                    val cacheTmp: MutableList<DeviceListBean.RhythmModelDirectionBean> =
                        mutableListOf()
                    // The lambda parameter bean shadows the outer bean, so the fields read inside
                    // are the sub-model's own, not the parent entry's.
                    rhythmModel.forEach { bean ->
                        val rhythmModelDirectionBean = DeviceListBean.RhythmModelDirectionBean()
                        rhythmModelDirectionBean.rhythmId = bean.rhythmId
                        rhythmModelDirectionBean.rhythmOrder = bean.rhythmOrder
                        rhythmModelDirectionBean.rhythmType = bean.rhythmType
                        when (httpApiLanguageParam) {
                            "en" -> {
                                rhythmModelDirectionBean.rhythmName = bean.rhythmNameEn
                            }
                            "zh" -> {
                                rhythmModelDirectionBean.rhythmName = bean.rhythmNameZh
                            }
                            "ja" -> {
                                rhythmModelDirectionBean.rhythmName = bean.rhythmNameJa
                            }
                            "de" -> {
                                rhythmModelDirectionBean.rhythmName = bean.rhythmNameDe
                            }
                            "fr" -> {
                                rhythmModelDirectionBean.rhythmName = bean.rhythmNameFr
                            }
                            "es" -> {
                                rhythmModelDirectionBean.rhythmName = bean.rhythmNameEs
                            }
                            "it" -> {
                                rhythmModelDirectionBean.rhythmName = bean.rhythmNameIt
                            }
                            "ru" -> {
                                rhythmModelDirectionBean.rhythmName = bean.rhythmNameRu
                            }
                            else -> {
                                rhythmModelDirectionBean.rhythmName = bean.rhythmNameEn
                            }
                        }
                        cacheTmp.add(rhythmModelDirectionBean)
                    }
                    deviceListBean.rhythmModelDirection = cacheTmp
                }
                // Parent entries are appended in deviceList order, each carrying its own converted
                // sub-models.
                cacheData.add(deviceListBean)
            }
        }

        return cacheData
    }

    /**
     * 环境灯 转换
     */
    fun convertPatLight(pid: String): MutableList<PatLightBean> {
        // Every group whose patLightPid contains pid contributes all of its patLightList items to
        // one flat list. With two matching groups of 3 and 2 items, the result holds 5 items in
        // group order.
        val cacheData: MutableList<PatLightBean> = mutableListOf()
        val httpApiLanguageParam = AppUtils.getHttpApiLanguageParam()
        instance.cacheData.patLightInit.forEach {
            if (it.patLightPid.contains(pid)) {
                it.patLightList.forEach { bean ->
                    val rhythmModelDirectionBean = PatLightBean()
                    when (httpApiLanguageParam) {
                        "en" -> {
                            rhythmModelDirectionBean.patLightTitle = bean.patLightTitleEn
                        }
                        "zh" -> {
                            rhythmModelDirectionBean.patLightTitle = bean.patLightTitleZh
                        }
                        "ja" -> {
                            rhythmModelDirectionBean.patLightTitle = bean.patLightTitleJa
                        }
                        "de" -> {
                            rhythmModelDirectionBean.patLightTitle = bean.patLightTitleDe
                        }
                        "fr" -> {
                            rhythmModelDirectionBean.patLightTitle = bean.patLightTitleFr
                        }
                        "es" -> {
                            rhythmModelDirectionBean.patLightTitle = bean.patLightTitleEs
                        }
                        "it" -> {
                            rhythmModelDirectionBean.patLightTitle = bean.patLightTitleIt
                        }
                        "ru" -> {
                            rhythmModelDirectionBean.patLightTitle = bean.patLightTitleRu
                        }
                        else -> {
                            rhythmModelDirectionBean.patLightTitle = bean.patLightTitleEn
                        }
                    }
                    // Unlike the other converters, the icon is copied as stored, with no
                    // asset-folder prefix.
                    rhythmModelDirectionBean.patLightIcon = bean.patLightIcon
                    rhythmModelDirectionBean.patLightClass = bean.patLightClass
                    rhythmModelDirectionBean.patLightColor = bean.patLightColor
                    rhythmModelDirectionBean.patLightIndex = bean.patLightIndex
                    rhythmModelDirectionBean.patLightCoolWhite = bean.patLightCoolWhite
                    rhythmModelDirectionBean.patLightWarmWhite = bean.patLightWarmWhite
                    rhythmModelDirectionBean.patLightMode = bean.patLightMode
                    rhythmModelDirectionBean.patLightBigClass = bean.patLightBigClass
                    rhythmModelDirectionBean.patLightSmallClass = bean.patLightSmallClass
                    rhythmModelDirectionBean.patLightDiyClass = bean.patLightDiyClass
                    rhythmModelDirectionBean.patLightSpeed = bean.patLightSpeed
                    rhythmModelDirectionBean.patLightDirection = bean.patLightDirection
                    // Each item is a new PatLightBean, so the result can be changed without
                    // affecting cacheData.patLightInit.
                    cacheData.add(rhythmModelDirectionBean)
                }
            }
        }
        return cacheData

    }

    /**
     * 模式 灯效 转换
     */
    fun convertPhoneData(pid: String): MutableList<PhoneListBean> {
        // This follows convertDeviceData step for step. It reads rhythmInit.phoneList and builds
        // PhoneListBean and its nested RhythmModelDirectionBean instead.
        val cacheData: MutableList<PhoneListBean> = mutableListOf()
        val httpApiLanguageParam = AppUtils.getHttpApiLanguageParam()
        instance.cacheData.rhythmInit.phoneList.forEach { bean ->
            if (bean.rhythmDeviceMold.contains(pid)) {
                val deviceListBean = PhoneListBean()
                when (httpApiLanguageParam) {
                    "en" -> {
                        deviceListBean.rhythmName = bean.rhythmNameEn
                    }
                    "zh" -> {
                        deviceListBean.rhythmName = bean.rhythmNameZh
                    }
                    "ja" -> {
                        deviceListBean.rhythmName = bean.rhythmNameJa
                    }
                    "de" -> {
                        deviceListBean.rhythmName = bean.rhythmNameDe
                    }
                    "fr" -> {
                        deviceListBean.rhythmName = bean.rhythmNameFr
                    }
                    "es" -> {
                        deviceListBean.rhythmName = bean.rhythmNameEs
                    }
                    "it" -> {
                        deviceListBean.rhythmName = bean.rhythmNameIt
                    }
                    "ru" -> {
                        deviceListBean.rhythmName = bean.rhythmNameRu
                    }
                    else -> {
                        deviceListBean.rhythmName = bean.rhythmNameEn
                    }
                }
                deviceListBean.rhythmId = bean.rhythmId
                deviceListBean.rhythmOrder = bean.rhythmOrder
                deviceListBean.rhythmType = bean.rhythmType
                // The rhythm icon is turned into the same asset URL form used for device rhythms.
                deviceListBean.rhythmIcon = "file:///android_asset/cache/imgs/" + bean.rhythmIcon
                val rhythmModel = bean.rhythmModel
                // As in the device converter, a null or empty rhythmModel leaves
                // rhythmModelDirection unassigned.
                if (!rhythmModel.isNullOrEmpty()) {
                    val cacheTmp: MutableList<PhoneListBean.RhythmModelDirectionBean> =
                        mutableListOf()
                    // The inner bean is the sub-model entry and shadows the outer phone entry for
                    // the rest of this block.
                    rhythmModel.forEach { bean ->
                        val rhythmModelDirectionBean = PhoneListBean.RhythmModelDirectionBean()
                        rhythmModelDirectionBean.rhythmId = bean.rhythmId
                        rhythmModelDirectionBean.rhythmOrder = bean.rhythmOrder
                        rhythmModelDirectionBean.rhythmType = bean.rhythmType
                        when (httpApiLanguageParam) {
                            "en" -> {
                                rhythmModelDirectionBean.rhythmName = bean.rhythmNameEn
                            }
                            "zh" -> {
                                rhythmModelDirectionBean.rhythmName = bean.rhythmNameZh
                            }
                            "ja" -> {
                                rhythmModelDirectionBean.rhythmName = bean.rhythmNameJa
                            }
                            "de" -> {
                                rhythmModelDirectionBean.rhythmName = bean.rhythmNameDe
                            }
                            "fr" -> {
                                rhythmModelDirectionBean.rhythmName = bean.rhythmNameFr
                            }
                            "es" -> {
                                rhythmModelDirectionBean.rhythmName = bean.rhythmNameEs
                            }
                            "it" -> {
                                rhythmModelDirectionBean.rhythmName = bean.rhythmNameIt
                            }
                            "ru" -> {
                                rhythmModelDirectionBean.rhythmName = bean.rhythmNameRu
                            }
                            else -> {
                                rhythmModelDirectionBean.rhythmName = bean.rhythmNameEn
                            }
                        }
                        cacheTmp.add(rhythmModelDirectionBean)
                    }
                    deviceListBean.rhythmModelDirection = cacheTmp
                }
                // Matching phone entries keep their phoneList order in the result.
                cacheData.add(deviceListBean)
            }
        }

        return cacheData
    }

    /**
     * 获取设备默认图标
     *
     */
    fun getLocalDeviceTypeIconByPid(pid: String): Drawable {
        // The pid is mapped to a drawable resource id by getImageForPID, and ResourceUtils then
        // turns that id into a Drawable.
        return ResourceUtils.getDrawable(getImageForPID(pid))
    }

    /**
     * This returns at once and offers no way to wait for completion. Converters called right after
     * it may still see the empty defaults. The coroutine runs in GlobalScope, so it is not
     * cancelled with any screen or component.
     */
    fun initData() {
        GlobalScope.launch(Dispatchers.Main) {
            // Reading and parsing run on the IO dispatcher; the result is handed back to the
            // main-thread coroutine.
            val bean = withContext(Dispatchers.IO) {
                try {
                    // Any exception from CacheData.getData() or from Gson is logged and replaced
                    // by an empty CacheDataBean. A failed load then resets every copied section to
                    // its defaults rather than keeping earlier data.
                    Gson().fromJson(CacheData.getData(), CacheDataBean::class.java)
                } catch (e: Exception) {
                    LogUtil.loge("initData===Exception==>$e")
                    return@withContext CacheDataBean()
                }
            }
            // The sections are copied one by one into the existing object because cacheData is a
            // val. These assignments run on the main thread, so main-thread readers see either
            // none or all of them. Code on other threads gets no such guarantee.
            cacheData.diyInit = bean.diyInit
            cacheData.galleryInit = bean.galleryInit
            cacheData.modelInit = bean.modelInit
            cacheData.rhythmInit = bean.rhythmInit
            cacheData.modelClassicsInit = bean.modelClassicsInit
            cacheData.rhythmCurtainInit = bean.rhythmCurtainInit
            cacheData.patLightInit = bean.patLightInit
        }
    }

}
