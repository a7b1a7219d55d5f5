/*
 * Gson-mapped help entry pairing an answer text with its integer help id.
 */
package com.th.common.bean

import com.google.gson.annotations.SerializedName

data class HelpAnswerBean(
    @SerializedName("helpId")
    var helpId: Int,
    @SerializedName("helpAnswer")
    var helpAnswer: String
)
