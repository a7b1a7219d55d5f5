/*
 * Gson model pairing a help question id with its question text.
 */
package com.th.common.bean

import com.google.gson.annotations.SerializedName

data class HelpTitleBean(
    @SerializedName("helpId")
    var helpId:Int,

    @SerializedName("helpProblem")
    var helpProblem:String
)
