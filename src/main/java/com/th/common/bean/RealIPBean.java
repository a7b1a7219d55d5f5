package com.th.common.bean;

/**
 * Where the cloud places the phone's public IP: coordinates and whether it lies in the app's
 * home country.
 */
public class RealIPBean {

    /** 经度 */
    private double lng;

    /** 纬度 */
    private double lat;

    private boolean isCountry;

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    public boolean isCountry() {
        return isCountry;
    }
}
