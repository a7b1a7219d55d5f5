package com.th.common.mall

import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.th.common.bean.FullIllusionColorBean
import com.th.common.bean.MallBannersDdBean
import com.th.common.bean.MallInitBean
import com.th.common.http.model.HttpData
import com.th.common.mall.model.MallData
import com.th.common.utils.AppUtils
import com.th.common.utils.SharedPrefs

/**
 * Mall requests and the mall page addresses. The mall start data keeps its web bundle up to date
 * (MallCacheManageUtil); the pages open from that bundle (or the bundled one) by route.
 */
object MallRequests {

    private const val ROUTE_ORDER = "#/order"
    private const val ROUTE_SHOP_CART = "#/cart"
    private const val ROUTE_MALL = "#/mall"
    private const val ROUTE_ADDRESS = "#/address"
    private const val BUNDLED_INDEX = "file:///android_asset/mall/web/index.html"

    /** index page of the mall: the downloaded bundle when there is one, else the bundled page */
    private fun mallIndexUrl(): String {
        val path = MallCacheManageUtil.getMallIndexFilePath()
        return if (MallCacheManageUtil.isMallDirExists() && path.isNotEmpty()) "file://$path" else BUNDLED_INDEX
    }

    private fun pageUrl(route: String): String {
        val token = SharedPrefs.getToken()
        return if (token.isNullOrEmpty()) mallIndexUrl() + route else mallIndexUrl() + route + "?app=1&token=" + token
    }

    val myOrderUrl: String get() = pageUrl(ROUTE_ORDER)
    val myShopCartUrl: String get() = pageUrl(ROUTE_SHOP_CART)
    val myMallUrl: String get() = pageUrl(ROUTE_MALL)
    val myAddressUrl: String get() = pageUrl(ROUTE_ADDRESS)

    /**
     * Loads the mall start data into MallData and refreshes the cached web bundle when the server
     * has a newer version. onLoaded gets the data, or null on failure.
     */
    @JvmStatic
    @JvmOverloads
    fun mallInit(onLoaded: (MallInitBean?) -> Unit = {}) {
        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(MallInitApi())
            .body(JsonBody(mapOf("appLanguage" to AppUtils.getHttpApiLanguageParam())))
            .request(object : OnHttpListener<HttpData<MallInitBean>> {
                override fun onSucceed(result: HttpData<MallInitBean>?) {
                    val bean = result?.getData()
                    if (bean != null) {
                        MallData.instance.mallInitBean = bean
                        bean.homePageCacheQo?.let { pack ->
                            val cached = SharedPrefs.getHomePageCacheVersion() ?: 0
                            if (pack.homePageCacheWebUrl.isNotEmpty() && pack.homePageCacheVersion > cached) {
                                MallCacheManageUtil.downloadAndUnzipFile(pack.homePageCacheVersion, pack.homePageCacheWebUrl)
                            }
                        }
                    }
                    onLoaded(bean)
                }

                override fun onFail(e: Exception?) {
                    onLoaded(null)
                }
            })
    }

    /**
     * Counts a view of the mall home page.
     */
    @JvmStatic
    fun addViewLogHomepage() {
        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(MallViewLogApi())
            .body(JsonBody(HashMap<String, Any>()))
            .request(object : OnHttpListener<HttpData<Any>> {
                override fun onSucceed(result: HttpData<Any>?) {}
                override fun onFail(e: Exception?) {}
            })
    }

    /**
     * The banner ads; an empty list on failure.
     */
    @JvmStatic
    fun getBannersAd(callback: (List<MallBannersDdBean>) -> Unit) {
        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(MallBannersApi())
            .body(JsonBody(mapOf("appLanguage" to AppUtils.getHttpApiLanguageParam())))
            .request(object : OnHttpListener<HttpData<List<MallBannersDdBean>>> {
                override fun onSucceed(result: HttpData<List<MallBannersDdBean>>?) {
                    callback(result?.getData() ?: emptyList())
                }

                override fun onFail(e: Exception?) {
                    callback(emptyList())
                }
            })
    }

    /**
     * The illusion-colour entry of a type; null where the mall is not shown or there is none.
     * Loads the mall start data first when it is not there yet.
     */
    @JvmStatic
    fun getFullIllusionColor(type: Int, callback: (FullIllusionColorBean?) -> Unit) {
        if (!AppUtils.isShowMall()) {
            callback(null)
            return
        }
        val loaded = MallData.instance.mallInitBean
        if (loaded != null) {
            callback(loaded.fullIllusionColorList?.firstOrNull { it.fullIllusionColorType == type })
        } else {
            mallInit { bean -> callback(bean?.fullIllusionColorList?.firstOrNull { it.fullIllusionColorType == type }) }
        }
    }

    /**
     * Page the control-screen gif ad opens: the chosen illusion-colour entry's link.
     */
    @JvmStatic
    fun getControlGifAdRedirectionUrl(): String =
        MallData.instance.fullIllusionColorBean?.getCompleteUrl() ?: ""
}
