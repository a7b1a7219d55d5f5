/*
 * Keeps one HumitureData per cloud name for the whole process. getData creates the entry on first
 * request, and this object never removes it. Each HumitureData holds three snapshot objects. Every
 * update method builds a replacement with copy and swaps it in, so an object a caller read earlier
 * is not changed by these methods.
 */
package com.th.humiture.data

object HumitureSingleton {
    /**
     * Keyed by cloud name. It is public and mutable, so callers can also read or change entries
     * without going through getData.
     */
    val mMutableMap: MutableMap<String, HumitureData>

    init {
        mMutableMap = mutableMapOf()
    }

    fun getData(cloudName: String): HumitureData {
        // For a missing key, this creates and stores a HumitureData with default snapshots, so
        // later calls with the same name return that same instance.
        if (mMutableMap[cloudName] == null) {
            val data = HumitureData()
            mMutableMap[cloudName] = data
        }
        // The !! cannot fail here, since the entry was just ensured above and the map holds only
        // non-null values.
        return mMutableMap[cloudName]!!
    }

    class HumitureData {
        var humitureHomeData: HumitureHomeData
            /**
             * Anyone can read it, but only the update methods below replace it.
             */
            private set

        var exportTimeData: ExportTimeData
            private set

        var humitureHistoryData: HumitureHistoryData
            private set

        fun updateHumitureData(isOnline: Boolean, temp: Int, humi: Int, battery: Int, deviceBaerttyWarnValue: Int, deviceHumiDifference: Int, deviceTempDifference: Int, isDeviceBaerttyWarn: Boolean) {
            val humitureData = this.humitureHomeData

            // The arguments are positional, so they fill the first eight parameters of copy in the
            // order HumitureHomeData declares them.
            humitureHomeData = humitureData.copy(isOnline, temp, humi, battery, deviceBaerttyWarnValue, deviceHumiDifference, deviceTempDifference, isDeviceBaerttyWarn)
        }

        fun updateTempHumiData(temp: Int, humi: Int) {
            val humitureData = this.humitureHomeData
            // Only temp and humi change; every other field carries over from the previous
            // snapshot.
            humitureHomeData = humitureData.copy(temp = temp, humi = humi)
        }

        fun updateTempHumiBatteryData(temp: Int, humi: Int, battery: Int) {
            val humitureData = this.humitureHomeData
            humitureHomeData = humitureData.copy(temp = temp, humi = humi, battery = battery)
        }

        fun updateExportTimeData(exportTime: String) {
            val humitureData = this.exportTimeData
            exportTimeData = humitureData.copy(exportTime = exportTime)
        }

        fun updateHumisHistoryData(humis: String) {
            val humitureHistoryData = this.humitureHistoryData
            this.humitureHistoryData = humitureHistoryData.copy(humis = humis)
        }

        fun updateTempsHistoryData(temps: String) {
            val humitureHistoryData = this.humitureHistoryData
            this.humitureHistoryData = humitureHistoryData.copy(temps = temps)
        }

        /**
         * Gives every snapshot its default-constructed value before any update method can run.
         */
        init {
            humitureHomeData = HumitureHomeData()
            exportTimeData = ExportTimeData()
            humitureHistoryData = HumitureHistoryData()
        }
    }
}
