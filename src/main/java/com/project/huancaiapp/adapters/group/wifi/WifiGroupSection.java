/*
 * Holds a header's type, text and searching flag as mutable fields, with equality and hashing
 * based on the type alone.
 */
package com.project.huancaiapp.adapters.group.wifi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WifiGroupSection {

    /** header的类型 */
    public int sectionType;

    /** header的内容 */
    public String sectionTxt;

    public boolean searching;

    public String getSectionTxt() {
        return sectionTxt;
    }

    public int getSectionType() {
        return sectionType;
    }

    public boolean isSearching() {
        return searching;
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
    }

    public void setSectionTxt(String sectionTxt) {
        this.sectionTxt = sectionTxt;
    }

    /**
     * Two sections with the same sectionType are equal even if their text or searching flag
     * differ.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof WifiGroupSection)) {
            return false;
        }
        return ((WifiGroupSection) obj).sectionType == this.sectionType;
    }

    @Override
    public int hashCode() {
        // Returning the type keeps hashCode consistent with equals; changing sectionType while the
        // object is a key in a hash set or map would lose it.
        return sectionType;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    @NonNull
    @Override
    public String toString() {
        return "WiFiGroupSection{" +
                "sectionType=" + sectionType +
                ", sectionTxt='" + sectionTxt + '\'' +
                ", searching=" + searching +
                '}';
    }
}
