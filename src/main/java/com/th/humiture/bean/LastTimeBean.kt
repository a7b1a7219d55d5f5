/*
 * Gson maps the JSON key exportTTime, spelled as is, to a mutable string.
 */
package com.th.humiture.bean

import com.google.gson.annotations.SerializedName

data class LastTimeBean(
    @SerializedName("exportTTime")
    var exportTTime: String
)
