/*
 * Keeps one shared instance that binds RecordService and starts recording as soon as the binder
 * arrives. Recording stops when the connection drops or when unBindRecord runs. bindRecordService
 * and unBindRecord share the serviceConnect and bound flags with the ServiceConnection callbacks,
 * so each bind should be paired with a later unBindRecord on a context that can unbind it.
 */
package com.th.common.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.text.TextUtils
import com.th.common.CaiApplication
import com.th.common.R
import kotlin.LazyThreadSafetyMode

class RecordServiceUtil private constructor() {

    /**
     * Taken from the binder on connect and never reset to null, so unBindRecord and
     * onServiceDisconnected act on the last instance received.
     */
    private var recordService: RecordService? = null
    /**
     * True from onServiceConnected until a disconnect or unBindRecord; bindRecordService skips
     * binding while it is set.
     */
    private var serviceConnect = false
    /**
     * Set as soon as bindService is called, before any connection exists, so unBindRecord will
     * unbind even if the service never connected.
     */
    private var bound = false

    private var noticeDesc: String = ""
    private val conn: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            serviceConnect = true

            val mRecordServiceBinder: RecordService.RecordServiceBinder =
                service as RecordService.RecordServiceBinder
            //获取RecordService的实例
            recordService = mRecordServiceBinder.service

            // Falls back to the same string resource that bindRecordService stores, for a
            // connection that arrives with the description still empty.
            if (TextUtils.isEmpty(noticeDesc)) {
                noticeDesc = CaiApplication.getInstance().getString(R.string.phonesold)
            }
            // With BIND_AUTO_CREATE, the system calls onServiceConnected again after restarting a
            // killed service, so recording restarts on each reconnect.
            recordService?.startRecording(noticeDesc)

        }

        override fun onServiceDisconnected(name: ComponentName) {
            serviceConnect = false
            if (recordService != null) {
                recordService?.stopRecording()
            }
        }

    }

    fun bindRecordService(mContext: Context) {
        //绑定RecordService
        if (!serviceConnect) {
            noticeDesc = CaiApplication.getInstance().getString(R.string.phonesold)
            mContext
                .bindService(
                    Intent(mContext, RecordService::class.java), conn,
                    Context.BIND_AUTO_CREATE
                )
            bound = true
        }
    }

    fun unBindRecord(mContext: Context) {
        if (bound) {
            try {
                // The flags are cleared before unbinding, so they stay false even if unbindService
                // throws.
                serviceConnect = false
                bound = false
                mContext.unbindService(conn)
                if (recordService != null) {
                    recordService!!.stopRecording()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): RecordServiceUtil = instance

        @get:JvmName("sharedInstance")
        val instance : RecordServiceUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RecordServiceUtil()
        }
    }
}
