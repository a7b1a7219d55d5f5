/*
 * Streams a certification file to a device in frames, handing each to CertCallBack.executeCertSend
 * and advancing one frame per reply fed back through receiveCertData. The sequence is an A5 frame
 * carrying the file length, then A6 data frames of up to mtu − 2 bytes, then an A7 frame carrying
 * a checksum. The device must answer A5 and A7 with a first byte of 0x01. Every send starts a
 * timer and every reply clears all timers, so a missing reply ends the run with code 3. certState
 * gates both sends and replies.
 */
package com.th.cert.core

import android.text.TextUtils
import com.th.cert.R
import com.th.cert.callback.CertCallBack
import com.th.cert.utils.BleUtils
import com.th.cert.utils.BlockUtils
import com.th.cert.utils.CertHexUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.File
import java.util.concurrent.TimeUnit

class CertManager private constructor() {

    companion object {
        private val TAG = CertManager::class.simpleName
        @JvmStatic
        fun getInstance(): CertManager = instance
        @get:JvmName("sharedInstance")
        val instance: CertManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            CertManager()
        }
    }


    private var certCallBack: CertCallBack? = null

    private var TIMEOUT_WAIT:Long = 10 *1000

    // 未开始|认证结束 0
    // 开始认证 1
    // 认证数据发送中 2
    private var certState:Int = 0
    private lateinit var fileArray:ByteArray
    private var unit = 18
    private var countPage:Int = 0
    private var currentPage:Int = 0
    private var end:Int = 0
    private var timeoutDis: CompositeDisposable = CompositeDisposable()

    /**
     * 获取第n包认证数据
     */
    private fun getCertData(n_cert:Int, data:ByteArray, nLength:Int):ByteArray{
        // Copies nLength bytes starting at n_cert * nLength; for example, page 2 with length 18
        // reads bytes 36 to 53.
        val temp:ByteArray = ByteArray(nLength){
            data[n_cert * nLength + it]
        }
        return temp
    }

    private fun getCertData(data:ByteArray, start:Int, count:Int):ByteArray{
        // Copies count bytes from start; this is used for the final short chunk.
        val temp:ByteArray = ByteArray(count){
            data[start + it]
        }
        return temp
    }

    /**
     * 开始认证
     * @param filePath 认证文件
     * @param mtu 拆包mtu
     */
    fun startCert(filePath: String, mtu: Int, certCallBack: CertCallBack){
        certState = 0
        this.certCallBack = certCallBack
        if (TextUtils.isEmpty(filePath)){
            certCallBack.onCertError(4, R.string.cert_device_not_prepared)
            return
        }
        val f = File(filePath)
        if (!f.isFile || !f.exists()){
            certCallBack.onCertError(5, R.string.cert_device_not_prepared)
            return
        }
        // Reads the whole file into memory; codes 4 and 5 above cover an empty path and a path
        // that is not an existing file.
        startCert(f.readBytes(), mtu, certCallBack)
    }

    /**
     * 开始认证
     * @param origin 认证文件
     * @param mtu 拆包mtu
     */
    private fun startCert(origin: ByteArray, mtu: Int, certCallBack: CertCallBack){
        this.certCallBack = certCallBack
        if (certState != 0){
            "---startCert错误，certState=$certState"
            certCallBack.onCertError(6, R.string.cert_device_not_prepared)
            return
        }

        // An mtu below 20 is rejected with code 7.
        if (mtu < 20) {
            certCallBack.onCertError(7, R.string.cert_device_not_prepared)
            return
        }

        if (origin.isEmpty()) {
            certCallBack.onCertError(8, R.string.cert_device_not_prepared)
            return
        }

        fileArray = origin.clone()
        if (fileArray.isEmpty()){
            certCallBack.onCertError(9, R.string.cert_device_not_prepared)
            return
        }
        reset()

        // Two bytes of each A6 frame are header, so the payload is mtu − 2. For example, mtu 20
        // and a 40-byte file give unit 18, countPage 2 and end 4.
        unit = mtu - 2
        countPage = fileArray.size / unit
        end = fileArray.size % unit
        val lenStr: ByteArray = CertHexUtil.lengthToArray(fileArray.size)
        // State 1 must be set before packToA5, because sendCertData drops frames while the state
        // is 0.
        certState = 1

        packToA5(lenStr)
    }

    /**
     * 认证进度
     */
    private fun getCertProgress():Int{
        // Called after each full page; with countPage 2, sending the first page reports 50.
        return ((currentPage.toFloat()/countPage.toFloat()) * 100).toInt()
    }

    /**
     * 发送下一包认证数据，全部发送后发送A7校验和
     */
    private fun handleCertData(){
        try {
            // Full pages go first, then the remainder, if any, in its own frame whose length byte
            // is end. end is zeroed after that frame, so the next reply leads to packToA7.
            if (currentPage < countPage) {
                val tem: ByteArray = getCertData(currentPage, fileArray, unit)
                "$currentPage -> $countPage ${tem.size} ${tem.contentToString()}"
                currentPage++
                packToCert(tem, unit.toByte())
                certCallBack?.onCertProgress(getCertProgress())
            } else {
                if (end > 0) {
                    val tem: ByteArray = getCertData(fileArray, currentPage * unit, end)
                    "END->  $currentPage -> $countPage ${tem.size} ${tem.contentToString()}"
                    packToCert(tem, end.toByte())
                    certCallBack?.onCertProgress(100)
                    end = 0
                } else {
                    packToA7()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
            // Any failure while slicing or sending stops the run and reports code 10.
            certState = 0
            certCallBack?.onCertError(10, R.string.cert_device_not_prepared)
        }
    }

    /**
     * A5
     */
    private fun packToA5(data: ByteArray){
        // The frame is 0xA5, then the length bytes from CertHexUtil.lengthToArray, then 0x01.
        var temp = ByteArray(data.size + 2)
        temp[0] = 0xA5.toByte()
        System.arraycopy(data, 0, temp, 1, data.size)
        temp[data.size + 1] = 0x01
        sendCertData(temp)
    }

    /**
     * A7
     */
    private fun packToA7(){
        val t = ByteArray(6)
        t[0] = 0xA7.toByte()
        t[1] = 0x06

        // The checksum covers the whole file, not the individual frames.
        val a = BlockUtils.checkSum(fileArray)
        "--> 校验和 $a "

        val b7:ByteArray = BleUtils.getintToByte(a)

        //大端模式
        t[2] = b7[3]
        t[3] = b7[2]
        t[4] = b7[1]
        t[5] = b7[0]
        sendCertData(t)
    }

    /**
     * 打包A6
     */
    private fun packToCert(data: ByteArray, mtuSplitHex: Byte){
        var temp = ByteArray(data.size + 2)
        // The frame is 0xA6, then the payload length, then the payload.
        temp[0] = 0xA6.toByte()
        temp[1] = mtuSplitHex
        System.arraycopy(data, 0, temp, 2, data.size)
        sendCertData(temp)
    }

    /**
     * 重置参数
     */
    private fun reset() {
        countPage = 0
        currentPage = 0
        end = 0
    }

    /**
     * 发送数据
     * */
    private fun sendCertData(data: ByteArray){
        // Once the run has ended or failed, nothing is sent and no timer is started.
        if (certState == 0) return
        // Timers accumulate, one per send. The callback runs on the main thread and stops the run
        // with code 3 if no reply clears it within TIMEOUT_WAIT.
        timeoutDis.add(
            Observable.timer(TIMEOUT_WAIT, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { aLong ->
                    certState = 0
                    certCallBack?.onCertError(3, R.string.cert_device_not_prepared)
                }) { throwable -> }
        )
        certCallBack?.executeCertSend(data)
    }

    /**
     * 接收命令
     */
    fun receiveCertData(command: Byte, data: ByteArray?){
        // Pending timeouts are cleared on every reply, even one that arrives after the run has
        // ended.
        timeoutDis.clear()
        if (certState == 0) return
        if (command == 0xA5.toByte()){
            // A null or empty A5 reply reports code 1; a reply whose first byte is not 0x01
            // reports code 0.
            if (data == null || data.isEmpty() || data[0] != 0x01.toByte()) {
                certState = 0
                certCallBack?.onCertError(if (data == null || data.isEmpty()) 1 else 0, R.string.cert_device_not_prepared)
                return
            }
            // The first A6 frame is sent before the state becomes 2 and onCertStart fires.
            handleCertData()
            certState = 2
            certCallBack?.onCertStart()
        }else if (command == 0xA6.toByte()){
            // Each A6 reply triggers the next frame, whatever the reply contains.
            handleCertData()
        }else if (command == 0xA7.toByte() && !(data == null || data.isEmpty())){
            if (data[0] != 0x01.toByte()) {
                certState = 0
                certCallBack?.onCertError(2, R.string.cert_device_not_prepared)
                return
            }
            // The state returns to 0 after the A7 acknowledgement, so a new startCert can begin.
            certState = 0
            certCallBack?.onCertSuccess()
        }
    }

    /**
     * Leaves certCallBack in place; only the timers, counters and state are reset.
     */
    fun release() {
        timeoutDis.clear()
        reset()
        certState = 0
    }
}
