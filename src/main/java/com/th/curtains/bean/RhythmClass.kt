/*
 * A rhythm curtain category read by Gson, with each SerializedName key matching its field name.
 */
package com.th.curtains.bean

import com.google.gson.annotations.SerializedName

data class RhythmClass(
    @SerializedName("rhythmCurtainClassId")
    var rhythmCurtainClassId: Int,
    @SerializedName("rhythmCurtainClassTitle")
    var rhythmCurtainClassTitle: String,
    @SerializedName("rhythmCurtainClassValue")
    var rhythmCurtainClassValue: String
)
