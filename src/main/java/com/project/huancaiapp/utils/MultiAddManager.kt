/*
 * A singleton that runs device-adding jobs one at a time, keyed by MAC, while keeping per-device
 * timing statistics and downloading device certificates. addTaskAndCheckStart queues a job and
 * creates its statistics bean, then calls execute if idle. execute takes the oldest job, runs it
 * and arms a 99-second timer that posts a timeout event. check clears that timer and either posts
 * a done event or runs the next job. The timing methods stamp start and end times on the bean for
 * a MAC and do nothing when none exists, while initCert and initCertMID fetch certificate info,
 * download it and report the file path or a failure message.
 */
package com.project.huancaiapp.utils

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.clj.fastble.data.BleDevice
import com.project.huancaiapp.R
import com.th.common.bean.AddBleAnalysesTimeBean
import com.th.common.bean.AddDeviceAnalysesTimeBean
import com.th.common.bean.BlueMessage
import com.th.common.bean.CertBean
import com.th.common.bean.ConfigNetAnalysesTimeBean
import com.th.common.bean.DownloadProgress
import com.th.common.ext.removeFirstOrNull
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.AppUtils
import com.th.common.utils.DownloadFileUtil
import com.th.common.utils.ResourceUtils
import com.th.common.utils.wifi.WifiDeviceManager
import com.xiaojinzi.component.support.LogUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus

@SuppressLint("CheckResult")
class MultiAddManager private constructor() {

    companion object {
        private const val TAG = "MultiAddManager"

        /**
         * 99,000 ms is 99 seconds, the per-job limit armed by both execute and restartCurrentTask.
         */
        private const val TIMEOUT = 99_000L


        /**
         * Renames the JVM getter so it does not clash with the explicit getInstance() function
         * below, which has the same JVM signature.
         */
        @get:JvmName("sharedInstance")
        val instance: MultiAddManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MultiAddManager() }

        fun getInstance(): MultiAddManager = instance
    }


    /**
     * Volatile so writes are seen across threads; addTaskAndCheckStart starts execute only while
     * this is false, and timeout, pause, stop, cancel or an empty queue set it back to false.
     */
    @Volatile
    var isWorking: Boolean = false

    /**
     * The job being run, already removed from taskQueue; it counts as a duplicate in
     * addTaskAndCheckStart and is cleared by check, stopCurrentTask and cancelAllTask.
     */
    private var currentTaskEntry: Map.Entry<String, () -> Unit>? = null

    /**
     * Holds the pending timeout timer; clearing it drops the timer before it fires.
     */
    private var timeoutDis = CompositeDisposable()

    /**
     * Insertion order is kept, so removeFirstOrNull hands out the oldest MAC first; MAC keys allow
     * one queued job per device.
     */
    private var taskQueue: LinkedHashMap<String, () -> Unit> = LinkedHashMap()

    /**
     * Only exposed through getTempTaskList and emptied by cancelAllTask; this class never adds to
     * it.
     */
    private val tempTaskList = mutableListOf<BleDevice>()

    /**
     * 统计耗时, key 为 MAC
     */
    private val analysesTimeMap: MutableMap<String, AddDeviceAnalysesTimeBean> = mutableMapOf()

    /**
     * 取得统计表
     */
    fun analysesBean(mac: String): AddDeviceAnalysesTimeBean? {
        return analysesTimeMap[mac]
    }

    /**
     * 蓝牙配网统计开始时间
     */
    fun bleStartAnalyse(mac: String) {
        // Returns silently when no bean exists for the MAC, for example after stopCurrentTask or
        // cancelAllTask removed it.
        val bean = analysesBean(mac) ?: return
        val bleStartTime = System.currentTimeMillis()
        // Safe calls are needed because addTaskAndCheckStart fills only one of the two beans,
        // depending on isWifiDevice.
        bean.configNetAnalysesTimeBean?.let {
            it.bleStartTime = bleStartTime
            // Resetting the end to 0 lets bleEndAnalyse record the end of this new attempt.
            it.bleEndTime = 0L
            // 重新配网则清除跳过配网标志
            it.skipType = 0
        }
        bean.addBleAnalysesTimeBean?.let {
            it.startTime = bleStartTime
            it.endTime = 0L
        }
    }

    /**
     * 蓝牙配网统计失败重试次数
     */
    fun bleRetryAnalyse(mac: String) {
        val bean = analysesBean(mac) ?: return
        bean.configNetAnalysesTimeBean?.apply {
            bleRetryCnt += 1
        }
        bean.addBleAnalysesTimeBean?.apply {
            bleRetryCnt += 1
        }
    }

    /**
     * 蓝牙配网统计结束时间
     */
    fun bleEndAnalyse(mac: String) {
        val bean = analysesBean(mac) ?: return
        val bleEndTime = System.currentTimeMillis()
        bean.configNetAnalysesTimeBean?.let {
            // Only the first end after a start is kept: start at 1000, end at 5000, then end again
            // at 6000 leaves 5000.
            if (it.bleEndTime == 0L) it.bleEndTime = bleEndTime
        }
        bean.addBleAnalysesTimeBean?.let {
            if (it.endTime == 0L) it.endTime = bleEndTime
        }
    }

    /**
     * 请求证书-开始统计
     */
    fun certStartAnalyses(mac: String) {
        val bean = analysesBean(mac) ?: return
        bean.configNetAnalysesTimeBean?.apply {
            certStartTime = System.currentTimeMillis()
            certEndTime = 0L
        }
    }

    /**
     * 请求证书-结束统计
     */
    fun certEndAnalyses(mac: String) {
        val bean = analysesBean(mac) ?: return
        bean.configNetAnalysesTimeBean?.apply {
            // Unlike the BLE end, this overwrites on every call, so the last call wins.
            certEndTime = System.currentTimeMillis()
        }
    }

    /**
     * 连接路由器-开始统计
     */
    fun connectRouterStartAnalyses(mac: String) {
        val bean = analysesBean(mac) ?: return
        bean.configNetAnalysesTimeBean?.apply {
            connectRouterStartTime = System.currentTimeMillis()
            connectRouterEndTime = 0L
            // 重新配网则清除跳过配网标志
            skipType = 0
        }
    }

    /**
     * 连接路由器-结束统计
     */
    fun connectRouterEndAnalyses(mac: String) {
        val bean = analysesBean(mac) ?: return
        bean.configNetAnalysesTimeBean?.apply {
            connectRouterEndTime = System.currentTimeMillis()
        }
    }

    /**
     * 注册到服务器-开始统计
     */
    fun connectServiceStartAnalyses(mac: String) {
        val bean = analysesBean(mac) ?: return
        bean.configNetAnalysesTimeBean?.apply {
            registerToServiceStartTime = System.currentTimeMillis()
            registerToServiceEndTime = 0L
        }
    }

    /**
     * 注册到服务器-结束统计
     */
    fun connectServiceEndAnalyses(mac: String) {
        val bean = analysesBean(mac) ?: return
        bean.configNetAnalysesTimeBean?.apply {
            registerToServiceEndTime = System.currentTimeMillis()
        }
    }

    /**
     * 连接IoT核心-开始统计
     */
    fun connectIoTStartAnalyses(mac: String, time: Long) {
        // The IoT times come from the caller rather than the system clock.
        val bean = analysesBean(mac) ?: return
        bean.configNetAnalysesTimeBean?.apply {
            connectIoTStartTime = time
            connectIoTEndTime = 0L
        }
    }

    /**
     * 连接IoT核心-结束统计
     */
    fun connectIoTEndAnalyses(mac: String, time: Long) {
        val bean = analysesBean(mac) ?: return
        bean.configNetAnalysesTimeBean?.apply {
            connectIoTEndTime = time
        }
    }

    /**
     * 添加并运行
     */
    @Synchronized
    fun addTaskAndCheckStart(mac: String, isWifiDevice: Boolean, call: () -> Unit) {
        // Checks both queued and running jobs, so re-adding a MAC neither replaces its callback
        // nor resets its statistics.
        if (taskQueue.containsKey(mac) || TextUtils.equals(currentTaskEntry?.key, mac)) {
            // 如果表里面包含此任务则不能添加
            LogUtil.log(TAG, "---------addTaskAndCheckStart: 任务已存在-----------${mac}")
            return
        }
        // 往队列里添加任务
        taskQueue[mac] = call
        // 创建统计
        val bean = AddDeviceAnalysesTimeBean(isWifiDevice)
        LogUtil.log(TAG, "---------addTaskAndCheckStart: 新建统计-----------${mac}")
        if (isWifiDevice) {
            bean.configNetAnalysesTimeBean = ConfigNetAnalysesTimeBean()
        } else {
            bean.addBleAnalysesTimeBean = AddBleAnalysesTimeBean()
        }
        // A MAC added again after its job ended gets a fresh bean that replaces the old one.
        analysesTimeMap[mac] = bean
        // While busy, the new job waits in the queue until check runs it.
        if (!isWorking) {
            // 改变工作状态
            isWorking = true
            execute()
        }
    }

    @Synchronized
    private fun execute() {
        try {
            // The queue is non-empty when execute is reached through addTaskAndCheckStart or
            // check; if it were empty, the old entry would stay in place.
            if (!taskQueue.isEmpty()) currentTaskEntry = taskQueue.removeFirstOrNull()
            // 执行当前的 Entry
            val entry = currentTaskEntry
            if (entry != null) {
                isWorking = true
                // The job runs synchronously before the timer is armed; if it throws, the catch
                // marks the manager idle and check moves on, because the failed entry has already
                // left the queue.
                entry.value.invoke()
                // 超时计时
                timeoutDis.add(Observable.timer(TIMEOUT, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        LogUtil.log(TAG, "execute: 当前执行添加设备${entry.key}超时，检查是否有下一个任务")
                        // 通知超时
                        EventBus.getDefault()
                            .post(BlueMessage("EVENT_MULTI_ADD_TASK_TIMEOUT", entry.key))
                        isWorking = false
                    })
            } else {
                // 没有任务了
                isWorking = false
                // With no entry to run, check posts the done event.
                check()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            isWorking = false
            check()
        }
    }

    /**
     * 检查任务队列：为空则通知全部完成，否则执行下一个任务
     */
    @Synchronized
    fun check() {
        // Clearing the timer first keeps the previous job's timeout from firing while the next job
        // runs.
        timeoutDis.clear()
        currentTaskEntry = null
        // An empty queue ends the run with EVENT_MULTI_ADD_TASK_DONE; otherwise execute takes the
        // next job.
        if (taskQueue.isEmpty()) {
            isWorking = false
            EventBus.getDefault().post(BlueMessage("EVENT_MULTI_ADD_TASK_DONE"))
            return
        }
        execute()
    }

    /**
     * Runs a task supplied by the caller rather than the stored callback, and does nothing when no
     * job is current. The old timer is cleared before a new one is armed, so only one timeout is
     * pending.
     */
    fun restartCurrentTask(task: () -> Unit) {
        val curEntry = currentTaskEntry ?: return
        LogUtil.log(TAG, "restartCurrentTask: 重新执行任务--${curEntry.key}")
        isWorking = true
        task.invoke()
        timeoutDis.clear()
        timeoutDis.add(Observable.timer(TIMEOUT, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                LogUtil.log(TAG, "restartCurrentTask: 当前执行添加设备${curEntry.key}超时，检查是否有下一个任务")
                // 通知超时
                EventBus.getDefault()
                    .post(BlueMessage("EVENT_MULTI_ADD_TASK_TIMEOUT", curEntry.key))
                isWorking = false
            })
    }

    /**
     * 暂停当前任务
     */
    fun pauseCurrentTask() {
        // 取消超时计时
        timeoutDis.clear()
        // currentTaskEntry is kept so restartCurrentTask can resume it, but with isWorking false
        // the next addTaskAndCheckStart call runs execute.
        isWorking = false
    }

    /**
     * 取消当前任务
     */
    fun stopCurrentTask(mac: String) {
        val entry = currentTaskEntry
        // Acts only when the MAC matches the running job; queued jobs for other MACs are
        // untouched, and because check is not called, nothing starts automatically afterwards.
        if (entry != null && TextUtils.equals(mac, entry.key)) {
            // 取消超时计时
            timeoutDis.clear()
            isWorking = false
            // 从任务队列里面移除
            taskQueue.remove(entry.key)
            // 清空当前正在进行的任务
            currentTaskEntry = null
            // 移除统计表
            analysesTimeMap.remove(entry.key)
        }
    }

    /**
     * Counts only queued jobs, not the running one.
     */
    val isTaskEmpty get() = taskQueue.isEmpty()

    val isTaskRunning get() = isWorking

    /**
     * 获取当前的Task key
     */
    val currentTaskKey get() = currentTaskEntry?.key

    /**
     * 获取添加的蓝牙列表
     */
    fun getTempTaskList() = tempTaskList

    /**
     * 取消所有任务
     */
    fun cancelAllTask() {
        // Resets all state without posting the done event.
        timeoutDis.clear()
        currentTaskEntry = null
        taskQueue.clear()
        isWorking = false
        tempTaskList.clear()
        analysesTimeMap.clear()
    }

    /**
     * A null CertBean goes straight to fail. Otherwise any old cert.bin is deleted, the
     * certificate is downloaded to that path, and start gets the path once progress reports 100. A
     * download error calls fail with the same message, and the download is disposed when the
     * lifecycle owner is destroyed.
     */
    fun initCert(lifecycleOwner: LifecycleOwner, start: (String) -> Unit, fail: (String) -> Unit) {
        WifiDeviceManager.getInstance().getDeviceCert(lifecycleOwner, object : RequestCallback<CertBean> {
            override fun result(data: CertBean?) {
                // Stays null only when data is null, which is the case that the check at the end
                // of this callback handles.
                var observer: Observer<DownloadProgress>? = null
                if (data != null) {
                    val file = File(AppUtils.getAppContext().filesDir, "cert.bin")
                    if (file.exists()) file.delete()
                    observer = DownloadFileUtil.downloadFile(data.certUrl, file.absolutePath)
                        .subscribeWith(object : Observer<DownloadProgress> {
                            override fun onSubscribe(d: Disposable) {
                                // Ties the download to the owner's lifecycle so ON_DESTROY
                                // disposes it.
                                lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                                    if (event == Lifecycle.Event.ON_DESTROY) d.dispose()
                                })
                            }

                            override fun onNext(t: DownloadProgress) {
                                // start fires only on a progress value of exactly 100, receiving
                                // the path of the downloaded file.
                                if (t.progress == 100) start(t.file.absolutePath)
                            }

                            override fun onError(e: Throwable) {
                                fail(ResourceUtils.getStringById(R.string.cert_device_not_prepared))
                            }

                            override fun onComplete() {

                            }

                        })
                }
                // data 为空时直接回调失败
                if (observer == null) {
                    fail(ResourceUtils.getStringById(R.string.cert_device_not_prepared))
                }
            }
        })
    }

    /**
     * rollingCode 获取证书
     */
    fun initCertMID(
        lifecycleOwner: LifecycleOwner,
        rollingCode: String, start: (String) -> Unit, fail: (String) -> Unit
    ) {
        // Same flow as initCert, but the certificate is looked up by rollingCode through
        // getCertByMid, and download errors also print their stack trace.
        WifiDeviceManager.getInstance()
            .getCertByMid(lifecycleOwner, rollingCode, object : RequestCallback<CertBean> {
                override fun result(data: CertBean?) {
                    var observer: Observer<DownloadProgress>? = null
                    if (data != null) {
                        val file = File(AppUtils.getAppContext().filesDir, "cert.bin")
                        if (file.exists()) file.delete()
                        observer = DownloadFileUtil.downloadFile(data.certUrl, file.absolutePath)
                            .subscribeWith(object : Observer<DownloadProgress> {
                                override fun onSubscribe(d: Disposable) {
                                    lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                                        if (event == Lifecycle.Event.ON_DESTROY) d.dispose()
                                    })
                                }

                                override fun onNext(t: DownloadProgress) {
                                    if (t.progress == 100) start(t.file.absolutePath)
                                }

                                override fun onError(e: Throwable) {
                                    e.printStackTrace()
                                    fail(ResourceUtils.getStringById(R.string.cert_device_not_prepared))
                                }

                                override fun onComplete() {

                                }

                            })
                    }
                    // data 为空时直接回调失败
                    if (observer == null) {
                        fail(ResourceUtils.getStringById(R.string.cert_device_not_prepared))
                    }
                }
            })

    }
}
