/*
 * Holds a parent and a child title and URL with a state and a type. It also builds copies of both
 * URLs that carry the saved login token when one exists.
 */
package com.th.common.bean

import android.text.TextUtils
import com.th.common.utils.SharedPrefs

data class FullIllusionColorBean(
    var fullIllusionColorSonTitle: String,
    var fullIllusionColorSonUrl: String,
    var fullIllusionColorState: Int,
    var fullIllusionColorTitle: String,
    var fullIllusionColorUrl: String,
    var fullIllusionColorType: Int
) {
    /**
     * Joins with '&', so the stored URL must already hold a query string; a null or empty token
     * returns the URL unchanged.
     */
    fun getCompleteSonUrl(): String {
        val token = SharedPrefs.getToken()
        return if (TextUtils.isEmpty(token)) {
            fullIllusionColorSonUrl
        } else {
            "$fullIllusionColorSonUrl&app=1&token=$token"
        }
    }

    /**
     * Same rule for the parent URL: url?id=1 with token abc gives url?id=1&app=1&token=abc.
     */
    fun getCompleteUrl(): String {
        val token = SharedPrefs.getToken()
        return if (TextUtils.isEmpty(token)) {
            fullIllusionColorUrl
        } else {
            "$fullIllusionColorUrl&app=1&token=$token"
        }
    }

    /**
     * Prints only the stored fields, so the token never appears in the output.
     */
    override fun toString(): String {
        return "FullIllusionColorBean(fullIllusionColorSonTitle='$fullIllusionColorSonTitle', " +
                "fullIllusionColorSonUrl='$fullIllusionColorSonUrl', fullIllusionColorState=$fullIllusionColorState, " +
                "fullIllusionColorTitle='$fullIllusionColorTitle', fullIllusionColorUrl='$fullIllusionColorUrl', " +
                "fullIllusionColorType='$fullIllusionColorType')"
    }
}
