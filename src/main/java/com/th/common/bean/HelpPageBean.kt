/*
 * Gson model of a help page response with two lists, help categories and categories that each hold
 * their help questions, linked by helpClassId.
 */
package com.th.common.bean

import com.google.gson.annotations.SerializedName

data class HelpPageBean(
    @SerializedName("helpClassVoList")
    var helpClassVoList:ArrayList<helpClassBean>?,

    @SerializedName("helpListVoList")
    var helpListVoList:ArrayList<helpListBean>?
){
    /**
     * Category entry. isSelect is marked transient, so Gson neither reads nor writes it, and it
     * stays as local selection state starting at false.
     */
    class helpClassBean(
        @SerializedName("helpClassId")
        var helpClassId:Int?,

        @SerializedName("helpClassName")
        var helpClassName:String?,

        @Transient
        var isSelect:Boolean=false
    )

    class helpListBean(
        @SerializedName("helpClassId")
        var helpClassId:Int?,

        @SerializedName("helpClassName")
        var helpClassName:String?,

        @SerializedName("helpVoList")
        var helpVoList:List<helpVoBean>?
    ){
        class helpVoBean(
            @SerializedName("helpId")
            var helpId: Int?,

            @SerializedName("helpProblem")
            var helpProblem: String?,
        )
    }
}
