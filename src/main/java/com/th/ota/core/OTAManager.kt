/*
 * Runs an OTA file transfer as a state machine that only builds packets and hands them to the
 * caller through OTACallBack.executeOTASend. Device replies come back through receiveOTAData.
 * startOTA checks the input, splits the file into chunks of mtu minus 2 bytes, and sends a B1
 * packet holding the file length. A B1 reply of 0x01 starts the data, and each B2 reply sends the
 * next B2 chunk. After the last chunk a B3 packet with CRC32 and sum checks goes out, and the B3
 * reply ends the run. otaState gates both sending and receiving, and release returns it to idle.
 */
package com.th.ota.core

import android.text.TextUtils
import com.th.ota.R
import com.th.ota.callback.OTACallBack
import com.th.ota.utils.BleUtils
import com.th.ota.utils.BlockUtils
import com.th.ota.utils.OTAHexUtil
import java.io.File

/**
 * App只管组包OTA数据, 通过回调发送
 */
class OTAManager private constructor() {
    
    /**
     * The instance is created lazily under synchronization, and getInstance and the Java getter
     * sharedInstance return the same object.
     */
    companion object {
        private val TAG = OTAManager::class.simpleName
        
        @JvmStatic
        fun getInstance(): OTAManager = instance
        @get:JvmName("sharedInstance")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OTAManager() }
    }
    
    /**
     * Copy of the file being sent; it is only assigned after startOTA's busy, mtu and empty checks
     * pass.
     */
    private lateinit var fileArray: ByteArray
    private var otaCallBack: OTACallBack? = null
    
    /**
     * 当前数据的分包数
     */
    private var countPage = 0
    
    /**
     * 当前发送的是第几包数据
     */
    private var currentPage = 0
    
    /**
     * 当前分包剩余数据长度
     */
    private var end = 0
    
    /**
     * Only passed on to onOTAStart and onOTAProgress; nothing here waits on it.
     */
    var TIMEOUT_WAIT = 10000L
    
    /**
     * 默认分包的内存单元大小
     */
    private var unit = 18
    
    /**
     * 0. 未OTA
     * 1. 发送指令开始OTA
     * 2. 开始OTA发送数据
     */
    private var otaState = 0
    
    /**
     * An empty path reports error 4, and a path that is not an existing regular file reports error
     * 5. Otherwise the whole file is read into memory and the byte-array overload does the
     * remaining checks.
     */
    fun startOTA(filePath: String, mtu: Int, otaCallBack: OTACallBack) {
        this.otaCallBack = otaCallBack
        if (TextUtils.isEmpty(filePath)) {
            otaCallBack.onOTAError(4, R.string.ota_device_file_path_empty)
            return
        }
        val file = File(filePath)
        if (file.isFile && file.exists()) {
            val readBytes = file.readBytes()
            startOTA(readBytes, mtu, otaCallBack)
        } else {
            otaCallBack.onOTAError(5, R.string.ota_device_file_no_exists)
        }
    }
    
    // OTA文件流
    private fun getOTAData(data: ByteArray, position: Int, len: Int): ByteArray {
        val result = ByteArray(len)
        for (i in 0 until len) {
            result[i] = data[position + i]
        }
        return result
    }
    
    // OTA文件流
    private fun getOTAData(nOta: Int, data: ByteArray, nLength: Int): ByteArray {
        val result = ByteArray(nLength)
        for (i in 0 until nLength) {
            result[i] = data[nOta * nLength + i]
        }
        return result
    }
    
    /**
     * Checks run in order: busy (6), mtu below 20 (7), empty input (8). Check 9 repeats the
     * emptiness test on the copy.
     */
    fun startOTA(origin: ByteArray, mtu: Int, otaCallBack: OTACallBack) {
        this.otaCallBack = otaCallBack
        if (otaState != 0) {
            otaCallBack.onOTAError(6, R.string.ota_device_busy)
            return
        }
        if (mtu < 20) {
            otaCallBack.onOTAError(7, R.string.ota_device_mtu_min_20)
            return
        }
        if (origin.isEmpty()) {
            otaCallBack.onOTAError(8, R.string.ota_device_content_empty)
            return
        }
        fileArray = origin.clone()
        if (fileArray.isEmpty()) {
            otaCallBack.onOTAError(9, R.string.ota_device_file_empty)
            return
        }
        reset()
        // Example: with mtu 20, unit is 18, so a 1000-byte file gives countPage 55 (990 bytes) and
        // end 10.
        unit = mtu - 2 // 减去头部2字节
        countPage = fileArray.size / unit
        end = fileArray.size % unit
        val file = fileArray.size
        // The length bytes go after B1 and 0x04 in a 6-byte packet, so they must fit in 4 bytes.
        val ota = OTAHexUtil.lengthToArray(file)
        // State 1 must be set before packToB1, because sendOTAData drops packets while the state
        // is 0.
        otaState = 1 // 发送开始OTA指令
        packToB1(ota)
    }
    
    /**
     * Percentage of full chunks sent; for example, 11 of 55 gives 20.
     */
    private fun getOTAProgress(): Int = (currentPage.toFloat() / countPage * 100).toInt()
    
    // 整理好一次可以分包长度
    private fun handleOTAData() {
        // Each call sends exactly one packet: the next full chunk, else the leftover tail, else
        // the B3 check packet. Any exception returns the state to idle and reports error 10.
        try {
            if (currentPage < countPage) {
                val len = unit
                val data = getOTAData(currentPage, fileArray, len)
                "$currentPage -> $countPage ${data.size} ${data.contentToString()}"
                // The counter is advanced before progress is reported, so this chunk is counted.
                // Once every full chunk is sent, currentPage equals countPage, which gives the
                // tail offset below.
                currentPage++
                packToOTA(data, unit.toByte())
                otaCallBack?.onOTAProgress(getOTAProgress(), TIMEOUT_WAIT)
                
            } else if (end > 0) {
                val data = getOTAData(fileArray, currentPage * unit, end)
                "END->  $currentPage -> $countPage ${data.size} ${data.contentToString()}"
                packToOTA(data, end.toByte())
                otaCallBack?.onOTAProgress(100, TIMEOUT_WAIT)
                // Clearing end makes the next B2 reply fall through to packToB3.
                end = 0
            } else {
                packToB3()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            otaState = 0
            otaCallBack?.onOTAError(10, R.string.ota_device_send_error)
        }
    }
    
    private fun packToB1(data: ByteArray) {
        // The layout is B1, then length byte 4, then up to four file-length bytes; any unused
        // bytes stay zero.
        val head = byteArrayOf(0xB1.toByte(), 0x04.toByte())
        val packData = ByteArray(6)
        System.arraycopy(head, 0, packData, 0, head.size)
        System.arraycopy(data, 0, packData, head.size, data.size)
        sendOTAData(packData)
    }
    
    private fun packToB3() {
        // The layout is B3, then length 8, then the CRC32 of the whole file in bytes 2 to 5 and
        // its sum in bytes 6 to 9. Each value is written in the reverse of the byte order
        // getintToByte returns.
        val packData = ByteArray(10)
        packData[0] = 0xB3.toByte()
        packData[1] = 0x08.toByte()
        // crc32 校验, 按字节倒序写入
        val crc = BlockUtils.calc32Check(fileArray)
        "--> crc32 $crc "
        val crcData = BleUtils.getintToByte(crc)
        packData[2] = crcData[3]
        packData[3] = crcData[2]
        packData[4] = crcData[1]
        packData[5] = crcData[0]
        // 累加和, 按字节倒序写入
        val sumCheck = BlockUtils.checkSum(fileArray)
        "--> 校验和 $sumCheck "
        val sumChecData = BleUtils.getintToByte(sumCheck)
        packData[6] = sumChecData[3]
        packData[7] = sumChecData[2]
        packData[8] = sumChecData[1]
        packData[9] = sumChecData[0]
        sendOTAData(packData)
    }
    
    /**
     * 封装成的一个OTA文件包
     */
    private fun packToOTA(data: ByteArray, mtuSplitHex: Byte) {
        // The layout is B2, then the chunk length as a byte, then the chunk data.
        val head = byteArrayOf(0xB2.toByte(), mtuSplitHex)
        val packData = ByteArray(head.size + data.size)
        System.arraycopy(head, 0, packData, 0, head.size)
        System.arraycopy(data, 0, packData, head.size, data.size)
        sendOTAData(packData)
    }
    
    /**
     * Clears only the counters; otaState is left for callers to set.
     */
    private fun reset() {
        countPage = 0
        currentPage = 0
        end = 0
    }
    
    private fun sendOTAData(data: ByteArray) {
        // Packets are dropped while idle, so nothing is sent after an error, a success or release.
        if (otaState == 0) {
            return
        }
        otaCallBack?.executeOTASend(data)
    }
    
    /**
     * Replies are ignored while idle. For B1, an empty reply gives error 1, a first byte of 0x01
     * sends the first chunk and enters state 2, and any other value gives error 0.
     */
    fun receiveOTAData(command: Byte, data: ByteArray?) {
        if (otaState == 0) {
            return
        }
        if (command == 0xB1.toByte()) {
            if (data == null || data.isEmpty()) {
                otaState = 0
                otaCallBack?.onOTAError(1, R.string.ota_device_not_reply)
            } else {
                if (data[0] == 0x01.toByte()) {
                    handleOTAData()
                    otaState = 2
                    otaCallBack?.onOTAStart(TIMEOUT_WAIT)
                } else {
                    otaState = 0
                    otaCallBack?.onOTAError(0, R.string.ota_device_not_prepared)
                }
            }
        } else if (command == 0xB2.toByte()) {
            // The B2 reply content is not inspected; any B2 reply sends the next packet.
            handleOTAData()
        } else if (command == 0xB3.toByte()) {
            // A null or empty B3 reply is ignored, so the state stays as it was.
            if (data != null && data.isNotEmpty()) {
                if (data[0] == 0x01.toByte()) {
                    otaState = 0
                    otaCallBack?.onOTASuccess()
                } else {
                    otaState = 0
                    otaCallBack?.onOTAError(2, R.string.ota_device_file_verification_failed)
                }
            }
        }
    }
    
    /**
     * Returns to idle and clears the counters; fileArray and the callback are kept.
     */
    fun release() {
        reset()
        otaState = 0
    }
}
