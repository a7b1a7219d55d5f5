/*
 * Collects app-wide helpers on one singleton object: reading and comparing version names, a device
 * identifier taken from DRM, clipboard copy, launching settings and browser screens, manifest
 * meta-data lookups and mapping the language for HTTP requests. Most helpers reach the application
 * through getAppContext or CaiApplication.getInstance, so the application singleton must exist
 * before they run. The only mutable state is the showMall flag, which callers write with
 * setShowMall and read with isShowMall. Analytics data flows from analyseAlexaGoogle into
 * uploadAnalyseData, which wraps the map and posts it without acting on the outcome.
 */
package com.th.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import com.th.common.CaiApplication
import com.th.common.R
import com.th.common.bean.AppVersion
import com.th.common.http.model.HttpData
import com.th.common.request.GeneralApi
import com.xiaojinzi.component.support.LogUtil
import java.util.Locale
import java.util.UUID

/**
 *    desc   : 应用相关方法
 */
object AppUtils {
    /** 是否显示商城 */
    private var showMall: Boolean = false

    fun isShowMall(): Boolean = showMall

    /**
     * The flag lives only in memory, so it goes back to false each time the process starts.
     */
    fun setShowMall(show: Boolean) {
        showMall = show
    }

    /**
     * 是否是新版本
     */
    fun isNewVersion(currentVersion: String, newVersion: String): Boolean {
        // Both strings are parsed by AppVersion.fromString, and the result is true only when the
        // new version compares strictly greater, so equal versions give false.
        val currentApp = AppVersion.fromString(currentVersion)
        val newApp = AppVersion.fromString(newVersion)
        return newApp.compareTo(currentApp) > 0
    }

    /** 获取去掉 `-` 及其后缀的版本名称，用作请求参数 */
    fun getAppVersionNameAsParam(): String {
        val appVersion = getAppVersionName(false)
        var appVersionStr = appVersion
        // The cut is made at the first hyphen even though the variable is called lastIndexOf, so
        // "2.3.1-beta-2" becomes "2.3.1"; a name with no hyphen is returned unchanged.
        if (appVersion.contains("-")) {
            val lastIndexOf = appVersion.indexOf("-")
            appVersionStr = appVersion.substring(0, lastIndexOf)
        }
        return appVersionStr
    }

    /**
     * 获取版本名
     * @param hasV 是否拼接上`V`符号，默认是false即默认不拼接
     */
    fun getAppVersionName(hasV: Boolean = false): String {
        try {
            val pm = getAppContext().packageManager
            val info = pm.getPackageInfo(getAppContext().packageName, 0)
            // A null versionName makes the !! throw, and the catch turns that into the fallback
            // below, the same as a failed package lookup.
            return if (hasV) "V" + info!!.versionName else info!!.versionName!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This fallback keeps the same V-prefix rule as the success path.
        return if (hasV) "V1.0.0" else "1.0.0"
    }

    /**
     * 是否是开发版
     */
    fun isDev(): Boolean {
        // The check is a plain substring match, so any package name that contains "test" anywhere
        // counts as a development build.
        return getAppContext().packageName.contains("test")
    }

    fun getAppContext(): CaiApplication {
        return CaiApplication.getInstance()
    }

    /**
     * JvmName renames the getter so it does not clash on the JVM with the getAppContext function,
     * which would otherwise have the same signature.
     */
    @get:JvmName("appContextValue")
    val appContext: CaiApplication
        get() = getAppContext()

    fun getDeviceID(): String {
        val WIDEVINE_UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
        var wvDrm: MediaDrm? = null
        try {
            // A DRM session is opened for this scheme, and the raw device-unique-id property bytes
            // are hex-encoded by byte2HexStr.
            wvDrm = MediaDrm(WIDEVINE_UUID)
            // 通过 DRM API 获取设备唯一标识
            val wideVineId = wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            // 转换为十六进制字符串
            return byte2HexStr(wideVineId)
        } catch (e: UnsupportedSchemeException) {
            // Only UnsupportedSchemeException is caught here; other exceptions from the DRM calls
            // reach the caller, and the finally block still runs in both cases.
            e.printStackTrace()
        } finally {
            // API 28 and above use close(), while older releases use release(); wvDrm stays null
            // if the constructor threw, so nothing is freed then.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) wvDrm?.close() else wvDrm?.release()
        }
        // The empty string is returned when the scheme is unsupported on this device.
        return ""
    }

    private fun byte2HexStr(b: ByteArray): String {
        val stringBuilder = StringBuilder("")
        val iLen = b.size
        for (n in 0 until iLen) {
            // Each byte becomes two uppercase hex digits, using its unsigned value, so the bytes
            // 0x0A and 0xFF give "0AFF".
            stringBuilder.append(String.format("%02X", b[n]))
        }
        return stringBuilder.toString().uppercase(Locale.US).trim { it <= ' ' }
    }

    /**
     * 校验用户类型
     */
    fun checkUserType(guest: () -> Unit, realUser: () -> Unit) {
        // Exactly one callback runs: realUser when isTourUser() is true, and guest otherwise.
        if (DeviceSessionManager.getInstance().isTourUser()) {
            realUser.invoke()
        } else {
            guest.invoke()
        }
    }

    /**
     * 复制文本到剪贴板
     * @param text 文本内容
     */
    fun copyText(text: CharSequence) {
        val systemService = getAppContext()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label comes from the app_label string resource.
        val clipData = ClipData.newPlainText(getAppContext().getString(R.string.app_label), text)
        systemService.setPrimaryClip(clipData)
        // 判断 Android 版本是否大于等于 13
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && CompatUtils.isLegacyOs()){
            // 此时不 Toast 提示
        }else{
            // 提示已复制到剪贴板
            ToastUtils.show(ResourceUtils.getString(R.string.copy_complete))
        }
    }

    fun checkGPSIsOpen(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked, so having network-based location enabled does not make
        // this return true.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
    fun intentToBleSettingsPage(context: Context) {
        try {
            val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            // The intent is resolved before it is started, so a device with no Bluetooth settings
            // screen falls back to the general settings screen; if neither resolves, nothing
            // happens.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                // NEW_TASK allows the activity to start from a non-Activity context such as the
                // application.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                val intent2 = Intent(Settings.ACTION_SETTINGS)
                if (intent2.resolveActivity(context.getPackageManager()) != null) {
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent2)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // 在第三方浏览器中打开url
    fun openUrlByDefaultBrowser(context: Context, url: String) {
        try {
            // An empty url makes this call do nothing.
            if (!TextUtils.isEmpty(url)) {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // 让用户选择浏览器打开
                val chooserIntent = Intent.createChooser(
                    intent,
                    context.getString(R.string.choose_browser_open_url)
                )
                // The chooser makes the system ask the user which app to use; if startActivity
                // throws, the catch shows no_available_browser instead.
                context.startActivity(chooserIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show(context.getString(R.string.no_available_browser))
        }
    }

    fun getFlurryKey(): String {
        // This value is returned when the CHANNEL_FLURRY meta-data key is absent or the package
        // lookup throws NameNotFoundException.
        var key = "YOUR_FLURRY_API_KEY"
        try {
            val appInfo: ApplicationInfo = CaiApplication.getInstance().getPackageManager()
                .getApplicationInfo(
                    CaiApplication.getInstance().getPackageName(),
                    PackageManager.GET_META_DATA
                )
            val temp = appInfo.metaData.getString("CHANNEL_FLURRY")
            if (temp != null) {
                key = temp
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return key
    }


    //国际化支持
    fun getHttpApiLanguageParam(): String {
        // Each supported base language code maps to its uppercase form as the API parameter, for
        // example "de" maps to "DE".
        val langMap = mapOf(
            "zh" to "zh".uppercase(Locale.ROOT), //中文
            "de" to "de".uppercase(Locale.ROOT), //德语
            "es" to "es".uppercase(Locale.ROOT), //西班牙
            "fr" to "fr".uppercase(Locale.ROOT), //法国
            "it" to "it".uppercase(Locale.ROOT), //意大利语
            "ja" to "ja".uppercase(Locale.ROOT), //日语
            "ru" to "ru".uppercase(Locale.ROOT), //俄语
            "ar" to "ar".uppercase(Locale.ROOT), //阿拉伯语
            "cs" to "cs".uppercase(Locale.ROOT), //捷克语
            "da" to "da".uppercase(Locale.ROOT), //丹麦语
            "el" to "el".uppercase(Locale.ROOT), //希腊语
            "fi" to "fi".uppercase(Locale.ROOT), //芬兰语
            "hu" to "hu".uppercase(Locale.ROOT), //匈牙利语
            "iw" to "iw".uppercase(Locale.ROOT), //希伯来语
            "ko" to "ko".uppercase(Locale.ROOT), //韩语
            "lt" to "lt".uppercase(Locale.ROOT), //立陶宛语
            "nl" to "nl".uppercase(Locale.ROOT), //荷兰(弗来芒语)
            "nn" to "nn".uppercase(Locale.ROOT), //新挪威
            "pl" to "pl".uppercase(Locale.ROOT), //波兰
            "pt" to "pt".uppercase(Locale.ROOT), //葡萄牙
            "ro" to "ro".uppercase(Locale.ROOT), //罗马尼亚
            "sv" to "sv".uppercase(Locale.ROOT), //瑞典
            "tr" to "tr".uppercase(Locale.ROOT), //土耳其
            "uk" to "uk".uppercase(Locale.ROOT) //乌克兰
        )
        var defaultLang = getSystemLanguage()
        // Only the part before the first hyphen is kept, so "pt-BR" would become "pt".
        if (defaultLang.contains("-")) {
            val split = defaultLang.split("-")
            defaultLang = split[0]
        }
        // Any language not in the map, English included, falls back to "EN"; for example "ko"
        // gives "KO" and "vi" gives "EN".
        return langMap.entries.find { defaultLang == it.key }?.value ?: "EN"
    }

    /** 获取系统语言，获取失败的话，用英文 */
    private fun getSystemLanguage(): String {
        val language: String
        language = try {
            // The language comes from the first locale of the app's resource configuration; any
            // exception falls back to "en", which the caller then maps to "EN".
            CaiApplication.getInstance().resources.configuration.locales.get(0).language
        } catch (e: Exception) {
            "en"
        }
        return language
    }

    fun isRussian(): Boolean {
        // This is true only when the mapped parameter is "RU", so it follows the same first-locale
        // rule as getHttpApiLanguageParam.
        return getHttpApiLanguageParam() == "ru".uppercase(Locale.ROOT)
    }

    fun openGooglePlay(context: Context) {
        try {
            // 检查Google Play是否存在
            val packageManager = context.packageManager
            // If the store package is not installed, this lookup throws and the catch below opens
            // the web listing instead.
            val packageInfo = packageManager.getPackageInfo("com.android.vending", 0)
            if (packageInfo != null) {
                // Google Play存在，启动Google Play
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=com.example.sampleapp")
                // setPackage pins the intent to the store app, so no other handler of the market
                // URI is offered.
                intent.setPackage("com.android.vending")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } else {
                // Google Play不存在
                val appStoreURL =
                    "https://play.google.com/store/apps/details?id=com.example.sampleapp&hl=en"
                openUrlByDefaultBrowser(context, appStoreURL)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Any failure, including having no activity for the market URI, falls back to showing
            // the web listing through the browser chooser.
            val appStoreURL = "https://play.google.com/store/apps/details?id=com.example.sampleapp&hl=en"
            openUrlByDefaultBrowser(context, appStoreURL)
        }
    }

    private val TAG = "SampleApp"
    /**
     * The value is not cached: each access repeats the package-manager lookup and returns the
     * CHANNEL_HOST meta-data value, or the built-in default when the key is missing.
     */
    val appChannelHost: String
        get() {
            var host = "https://cloud.sample-iot.example/"
            try {
                val appInfo: ApplicationInfo = CaiApplication.getInstance().getPackageManager()
                    .getApplicationInfo(
                        CaiApplication.getInstance().getPackageName(),
                        PackageManager.GET_META_DATA
                    )
                val temp: String? = appInfo.metaData.getString("CHANNEL_HOST")
                if (temp != null) {
                    host = temp
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return host
        }

    /**
     * This uses the same lookup pattern as appChannelHost, but reads the CHANNEL_WEBSOCKET key and
     * has its own default.
     */
    val appChannelSocket: String
        get() {
            var socket = "wss://cloud.sample-iot.example/iot"
            try {
                val appInfo: ApplicationInfo = CaiApplication.getInstance().getPackageManager()
                    .getApplicationInfo(
                        CaiApplication.getInstance().getPackageName(),
                        PackageManager.GET_META_DATA
                    )
                val temp: String? = appInfo.metaData.getString("CHANNEL_WEBSOCKET")
                if (temp != null) {
                    socket = temp
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return socket
        }

    fun openGoogleHome() {
        try {
            // The agent id from resources is inserted into a deeplink query that is already
            // URL-encoded, so the id is placed there as it stands, without further encoding.
            val venderId = ResourceUtils.getString(R.string.google_home_agent_id)
            val uri =
                Uri.parse("https://madeby.google.com/home-app/?deeplink=setup%2Fha_linking%3Fagent_id%3D$venderId")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // The activity is launched from the current activity, so no NEW_TASK flag is added;
            // any failure is only logged.
            CaiApplication.getInstance().getCurrentActivity().startActivity(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun openNetworkSettings(context: Context){
        try {
            // The version-specific network screen is tried first; the general settings block runs
            // only if that intent cannot be resolved or throws, and if both fail nothing is shown.
            val intent = createNetworkSettingsIntent()
            if (canHandleIntent(context, intent)) {
                context.startActivity(intent)
                // This return stops the general settings page from also opening after the network
                // screen.
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val intentSystemSetting = Intent(Settings.ACTION_SETTINGS)
            if (canHandleIntent(context, intentSystemSetting)) {
                context.startActivity(intentSystemSetting)
                return
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    private fun canHandleIntent(context: Context, intent: Intent): Boolean {
        val packageManager = context.packageManager
        val resolvedActivities =
            packageManager.queryIntentActivities(intent, 0)
        // Any resolvable activity is enough; an empty result means startActivity would fail for
        // this intent.
        return resolvedActivities.size > 0
    }

    private fun createNetworkSettingsIntent(): Intent {
        // API 29 and above open the Wi-Fi settings screen; older releases open the network
        // operator settings screen.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent(Settings.ACTION_WIFI_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        } else {
            Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        return intent
    }

    fun getNavBarHeight(): Int {
        var result = 0
        val resources = getAppContext().resources
        // The height is looked up by name in the platform's own dimen resources; a missing
        // resource gives id 0 and the result stays 0. It reads the resource value whether or not a
        // navigation bar is currently shown.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId != 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun getStatusBarHeight(): Int {
        val resources = getAppContext().resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    fun getString(resId: Int): String {
        return CaiApplication.getInstance().resources.getString(resId)
    }

    fun pickWifi(context: Context) {
        // There is no resolve check or try block here, so if no activity handles the intent,
        // startActivity throws to the caller.
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    // 上传统计信息
    fun uploadAnalyseData(map: Map<String, Any>) {
        // The body becomes {"generaParamsList": [map]}, with the single map wrapped as the only
        // element of a one-item list.
        val params = LinkedHashMap<String, Any?>()
        val generaParamsList = ArrayList<Any>()
        generaParamsList.add(map)
        params["generaParamsList"] = generaParamsList
        // The request is bound to the application-wide lifecycle rather than to a screen.
        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(GeneralApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<Any>> {
                override fun onSucceed(result: HttpData<Any>) {
                    // Both an unsuccessful result and a request failure are ignored, so callers
                    // get no signal either way.
                    if (!result.isRequestSucceed()) {
                        // 上传统计信息失败，不做处理
                    }
                }

                override fun onFail(e: Exception?) {
                    // 上传统计信息异常，不做处理
                }
            })
    }

    // alexa 和 谷歌绑定 统计
    fun analyseAlexaGoogle(statsLinkPageType: Int, statsLinkClickType: Int, statsVoiceType: Int, statsAlexaLinkReturn: String?) {
        // This builds {"type": 1, "params": {...}}; for example, the arguments 2, 1, 0, "ok" give
        // params with all four keys, while a null or empty return string leaves out
        // statsAlexaLinkReturn.
        val resultMap: MutableMap<String, Any> = mutableMapOf()
        resultMap["type"] = 1
        val paramMap: MutableMap<String, Any> = mutableMapOf()
        paramMap["statsLinkPageType"] = statsLinkPageType
        paramMap["statsLinkClickType"] = statsLinkClickType
        paramMap["statsVoiceType"] = statsVoiceType
        statsAlexaLinkReturn?.let { if (it.isNotEmpty()) { paramMap["statsAlexaLinkReturn"] = it } }
        resultMap["params"] = paramMap
        // The full map is logged under TAG before it is handed to uploadAnalyseData.
        LogUtil.log(TAG,"Alexa,谷歌绑定统计：$resultMap")
        uploadAnalyseData(resultMap)
    }

}
