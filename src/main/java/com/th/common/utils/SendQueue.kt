/*
 * Runs queued commands one at a time and always takes important ones before keyed unimportant
 * ones. Enqueuing starts executeSend only when isSending is false. After that, each command waits
 * for the TIMEOUT timer or an earlier notifySend call before the next one is taken.
 */
package com.th.common.utils

import com.th.common.ext.removeFirstOrNull
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

object SendQueue {
    /**
     * Milliseconds to wait after a command before notifySend moves on, unless notifySend is called
     * sooner.
     */
    private const val TIMEOUT: Long = 3000

    //最大缓存100条
    private const val UNIMPORTANT_MAX_CACHE: Int = 100

    //重要指令队列
    private var tempList: MutableList<() -> Unit> = ArrayList()

    //不重要指令队列（多条命令，只发最新一条）
    private var unimportantList: MutableMap<String, () -> Unit> = LinkedHashMap()
    /**
     * True while a command chain is in progress. It is read and written only under the object
     * lock.
     */
    private var isSending = false;
    private var timeoutDis = CompositeDisposable()

    /**
     * 发送包
     */
    fun send(call: () -> Unit) {
        synchronized(this) {
            tempList.add(call)
            // An important command discards every pending unimportant one.
            unimportantList.clear()
            if (!isSending) {
                isSending = true
                executeSend()
            }
        }
    }

    /**
     * 发送不重要的指令，只发缓存队列最后一条指令
     */
    fun sendUnimportant(mac: String, call: () -> Unit) {
        synchronized(this) {
            // There is one slot per mac, so a newer call replaces the pending one for that key. If
            // x and then y are queued for the same mac while busy, only y runs.
            unimportantList[mac] = call
            if (!isSending) {
                isSending = true
                executeSend()
            }
        }
    }

    @Synchronized
    private fun executeSend() {
        try {
            //优先发送重要的指令
            val call = if (tempList.isNotEmpty()) {
                tempList.removeFirstOrNull()
            } else if (unimportantList.isNotEmpty()) {
                unimportantList.removeFirstOrNull()?.value
            } else null
            if (call == null) {
                isSending = false
                notifySend()
            } else {
                call()
                // notifySend clears timeoutDis, which cancels this timer. So an early notifySend
                // stops the timer from advancing the queue a second time when it fires.
                timeoutDis.add(
                    Observable.timer(
                        TIMEOUT,
                        TimeUnit.MILLISECONDS
                    ).subscribe({ notifySend() }, { })
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            isSending = false
            notifySend()
        }
    }

    @Synchronized
    fun notifySend() {
        timeoutDis.clear()
        //如果缓存队列的还有数据，则继续发包
        if (tempList.isNotEmpty() || unimportantList.isNotEmpty()) {
            executeSend()
        } else {
            isSending = false
        }
    }


    /**
     * 重置发包队列和状态
     */
    fun reset() {
        synchronized(this) {
            tempList.clear()
            unimportantList.clear()
            timeoutDis.clear()
            isSending = false
        }
    }
}
