/*
 * Tracks whether the device's default network is validated and whether it is cellular or Wi-Fi,
 * keeping the answer in one process-wide instance fed by a ConnectivityManager default-network
 * callback. Each callback posts its work to the main thread, which updates a cached availability
 * flag, the connect type and a "lost" marker. Changes are then announced through EventBus messages
 * and two lists of lambda listeners. Until the first callback arrives, isConnected and
 * getConnectType query the active network directly, and they return false and None if register was
 * never called. getRealIp stores a server result on the application object, and doNetCheckAgain
 * confirms reachability with a delayed POST probe.
 */
package com.th.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.th.common.CaiApplication
import com.th.common.bean.BlueMessage
import com.th.common.bean.RealIPBean
import com.th.common.http.model.HttpData
import com.th.common.request.RealIpApi
import com.xiaojinzi.component.support.LogUtil
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * The constructor is private, so the lazily created instance from the companion is the only one.
 */
class CheckNetUtil private constructor() {
    /**
     * Stays null until register runs, so before that the fallback queries below yield false and
     * None.
     */
    private var mConnectivityManager: ConnectivityManager? = null

    /**
     * 控制 error->right 时才回调
     */
    private var isLostInvoke = false
    /**
     * Every callback state change runs as a runnable on this handler, one at a time and in post
     * order.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Null means no callback has reported yet, which makes getConnectType ask the system instead.
     */
    private var mCurrentConnectType: ConnectType? = null

    companion object {
        @JvmStatic
        fun getInstance(): CheckNetUtil = instance

        const val TAG = "CheckNetUtil"
        @get:JvmName("sharedInstance")
        val instance: CheckNetUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CheckNetUtil()
        }
    }

    /**
     * Null before any validated network is seen, true after one, and false only after a confirmed
     * loss.
     */
    private var mIsNetAvailable: Boolean? = null

    /**
     * Listeners run on the main thread, and one added twice is called twice.
     */
    private val mNetStateListener = mutableListOf<(Boolean) -> Unit>()

    private val mNetTypeListener = mutableListOf<(ConnectType) -> Unit>()

    private val defaultNetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            mainHandler.post {
                val hasInternet =
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                val isTransportCellular =
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                val isTransportWifi =
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)

                // Capability updates that are not validated are ignored, so only onLost can mark
                // the network unavailable.
                if (hasInternet) {
                    // Cellular is checked first, so a validated network with both transports
                    // counts as Mobile, and one with neither becomes None.
                    val connectType = when {
                        isTransportCellular -> ConnectType.Mobile
                        isTransportWifi -> ConnectType.Wifi
                        else -> ConnectType.None
                    }
                    // Notifies only on a change from unknown or false to true, so repeated
                    // capability updates stay silent.
                    if (mIsNetAvailable == null || mIsNetAvailable == false) {
                        mIsNetAvailable = true
                        CaiApplication.getInstance().isH5InitReady = true
                        EventBus.getDefault().post(BlueMessage("MSG_EVENT_NET_AVAILABLE"))
                        mNetStateListener.forEach { listener ->
                            listener.invoke(true)
                        }
                    }

                    // Type listeners fire only on a real change, for example Wifi to Mobile, and
                    // not on every update.
                    if (mCurrentConnectType != connectType) {
                        mCurrentConnectType = connectType
                        mNetTypeListener.forEach { listener ->
                            listener.invoke(connectType)
                        }
                    }

                    // Set by onLost, so the change event is posted once, on the first validated
                    // update after a loss.
                    if (isLostInvoke) {
                        isLostInvoke = false
                        LogUtil.loge(TAG, "网络发生变化")
                        EventBus.getDefault().post(BlueMessage("EVENT_NET_STATE_CHANGE"))
                    }
                }
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)

            // onLost runs on the ConnectivityManager callback thread, not the main thread. These
            // flags are set on the main thread, where the other blocks read them.
            mainHandler.post {
                isLostInvoke = true
                mCurrentConnectType = ConnectType.None
            }

            // The 500 ms wait lets a replacement network report first. For example, if Wi-Fi is
            // lost and a validated cellular network arrives 200 ms later, the type becomes Mobile
            // and no unavailable event is sent.
            mainHandler.postDelayed({
                // Also needs availability to be true, so a loss before any validated update
                // changes nothing.
                if (mCurrentConnectType == ConnectType.None && mIsNetAvailable == true) {
                    mIsNetAvailable = false
                    CaiApplication.getInstance().isH5InitReady = false
                    EventBus.getDefault().post(BlueMessage("MSG_EVENT_NET_UNAVAILABLE"))
                    mNetStateListener.forEach { listener ->
                        listener.invoke(false)
                    }

                    mNetTypeListener.forEach { listener ->
                        listener.invoke(ConnectType.None)
                    }
                }
            }, 500)
        }
    }

    /**
     * 注册
     */
    fun register(context: Context) {
        // The callback only starts delivering after this registration, and all cached state
        // depends on it.
        mConnectivityManager =
            context.getSystemService(ConnectivityManager::class.java)
      mConnectivityManager?.registerDefaultNetworkCallback(defaultNetworkCallback)
    }

    /**
     * 是否有网络
     */
    fun isConnected(): Boolean {
        // The cached flag wins once set; otherwise a null manager, network or capabilities gives
        // null, which becomes false below.
        val isNetAvailable = mIsNetAvailable ?: let {
            val network = mConnectivityManager?.activeNetwork
            val capabilities = mConnectivityManager?.getNetworkCapabilities(network)
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }

        return isNetAvailable == true
    }

    /**
     * 获取网络连接类型
     */
    fun getConnectType(): ConnectType {
        // Uses the same fallback and the same cellular-first order as the callback.
        return mCurrentConnectType ?: let {
            val network = mConnectivityManager?.activeNetwork
            val capabilities = mConnectivityManager?.getNetworkCapabilities(network)
            when {
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> ConnectType.Mobile
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> ConnectType.Wifi
                else -> ConnectType.None
            }
        }
    }

    /**
     * 添加网络状态变化监听
     */
    fun addNetStatusChangeListener(listener: (Boolean) -> Unit) {
        mNetStateListener.add(listener)
    }

    /**
     * 移除网络状态变化监听
     */
    fun removeNetStatusChangeListener(listener: (Boolean) -> Unit) {
        // Removal matches by reference, so the same lambda instance that was added must be passed,
        // and one occurrence is dropped.
        mNetStateListener.remove(listener)
    }

    /**
     * 添加网络类型变化监听
     */
    fun addNetTypeChangeListener(listener: (ConnectType) -> Unit) {
        mNetTypeListener.add(listener)
    }

    /**
     * 移除网络类型变化监听
     */
    fun removeNetTypeChangeListener(listener: (ConnectType) -> Unit) {
        mNetTypeListener.remove(listener)
    }


    fun getRealIp() {

        // A null result or null data is ignored, and a failure is only printed. On success the
        // bean is stored before the event is posted, so receivers can read it.
        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(RealIpApi())
            .request(object : OnHttpListener<HttpData<RealIPBean>> {
                override fun onSucceed(result: HttpData<RealIPBean>?) {
                    val realIPBean = result?.data
                    realIPBean?.let { it ->
                        CaiApplication.getInstance().realIpBean = it
                        EventBus.getDefault().post(BlueMessage("EVENT_LOCATION_CHANGE"))
                    }
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                }

            })

    }

    /**
     * 触发检查网络提交网络请求
     */
    fun doNetCheckAgain(checkCallback: CheckNetAgainCallback) {
        // Runs on an IO thread after a one-second delay, and the Boolean from doInBackground is
        // handed to onSuccess.
        ThreadUtils.executeByIoWithDelay(object : ThreadUtils.SimpleTask<Boolean>() {
            override fun doInBackground(): Boolean {
                var urlConnection: HttpURLConnection? = null
                // Any exception, including a connect or read timeout after 5000 ms, gives false.
                // Only 2xx codes give true, for example 204 is true and 404 is false.
                try {
                    // 步骤1：创建一个URL对象
                    val url = URL("${AppUtils.appChannelHost}model/multi/app/getDeviceIp")
                    // 步骤2：创建一个HttpURLConnection对象
                    urlConnection = url.openConnection() as HttpURLConnection
                    // 步骤3：设置请求方法为POST
                    urlConnection!!.requestMethod = "POST"
                    // 步骤4：设置连接超时时间
                    urlConnection!!.connectTimeout = 5000
                    // 步骤5：设置读取数据超时时间
                    urlConnection!!.readTimeout = 5000
                    // 步骤6：连接远程URL地址
                    val responseCode = urlConnection!!.responseCode
                    // 步骤7：检查HTTP响应代码，根据需要执行相应的操作
                    return responseCode in 200..299

                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                } finally {
                    // Runs after the return value is computed, so the connection is released on
                    // both paths.
                    urlConnection?.disconnect()
                }

            }

            override fun onSuccess(result: Boolean) {
                val isAvailable = result
                checkCallback.onResult(isAvailable)
            }
        }, 1, TimeUnit.SECONDS)

    }

    /**
     * Receives the probe result from doNetCheckAgain.
     */
    interface CheckNetAgainCallback {
        fun onResult(isNetAvailable: Boolean)
    }
}
