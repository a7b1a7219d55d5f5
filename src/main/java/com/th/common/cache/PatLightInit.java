/*
 * Gson wrapper that groups a list of light pattern entries with an identifier string read from the
 * "patLightPid" key.
 */
package com.th.common.cache;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PatLightInit
{
    /**
     * Absent key leaves null, not an empty list.
     */
    @SerializedName("patLightList")
    private  List<PatLight> patLightList;
    @SerializedName("patLightPid")
    private  String patLightPid;
    /**
     * Returns the stored list itself, so edits by the caller change this object.
     */
    public List<PatLight> getPatLightList()
    {
        return patLightList;
    }

    public String getPatLightPid()
    {
        return patLightPid;
    }

    public void setPatLightList(List<PatLight> patLightList)
    {
        this.patLightList = patLightList;
    }

    public void setPatLightPid(String patLightPid)
    {
        this.patLightPid = patLightPid;
    }
}
