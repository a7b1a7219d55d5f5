package com.th.common.cache;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Rhythm part of the cached init data: the rhythm effects played by the device and those driven
 * by the phone. A missing key leaves its list null.
 */
public class RhythmInit {

    @SerializedName("deviceList")
    private List<RhythmCacheData> deviceList;

    @SerializedName("phoneList")
    private List<RhythmCacheData> phoneList;

    public List<RhythmCacheData> getDeviceList() {
        return deviceList;
    }

    public List<RhythmCacheData> getPhoneList() {
        return phoneList;
    }
}
