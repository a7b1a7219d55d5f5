/*
 * Describes the general OTA lookup, which goes to public/app/ota/getOTA with a JSON body, and
 * OTABean, the Gson shape of its response. OTABean implements Serializable, so it can be written
 * with Java serialization. Its private fields are filled through the @SerializedName keys otaSrc,
 * otaSrcTwo, otaNumber, otaMD5 and otaDevice.
 */
package com.th.common.request;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.Serializable;

public class OTAApi implements IRequestApi, IRequestType {
    /**
     * This file name differs from the hardwareOtaFile.bin used by HardwareOTAApi, so the two
     * downloaded images cannot collide by name.
     */
    public static final String SAVE_OTA_FILE_NAME = "otaFile.bin";

    public static final String FILE_HC_TAG = "hc_";

    @NonNull
    @Override
    public String getApi() {
        return "public/app/ota/getOTA";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }


    /**
     * This is a separate type from HardwareOTAApi.OTABean despite having identical fields, so the
     * two are not interchangeable. otaDevice reads 0 when absent, and the strings, including
     * otaMD5, stay null.
     */
    public static class OTABean implements Serializable {
        @SerializedName("otaSrc")
        private String otaSrc;
        @SerializedName("otaSrcTwo")
        private String otaSrcTwo;
        @SerializedName("otaNumber")
        private String otaNumber;
        @SerializedName("otaMD5")
        private String otaMD5;
        @SerializedName("otaDevice")
        private int otaDevice;

        public int getOtaDevice() {
            return otaDevice;
        }

        public String getOtaMD5() {
            return otaMD5;
        }

        public String getOtaNumber() {
            return otaNumber;
        }

        public String getOtaSrc() {
            return otaSrc;
        }

        public String getOtaSrcTwo() {
            return otaSrcTwo;
        }

        public void setOtaDevice(int otaDevice) {
            this.otaDevice = otaDevice;
        }

        public void setOtaMD5(String otaMD5) {
            this.otaMD5 = otaMD5;
        }

        public void setOtaNumber(String otaNumber) {
            this.otaNumber = otaNumber;
        }

        public void setOtaSrc(String otaSrc) {
            this.otaSrc = otaSrc;
        }

        public void setOtaSrcTwo(String otaSrcTwo) {
            this.otaSrcTwo = otaSrcTwo;
        }
    }



}
