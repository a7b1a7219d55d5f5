/*
 * A time list entry tagged by one of the companion type constants, with mutable selection, hour
 * and minute.
 */
package com.th.socket.bean

data class CommonTimeItem(val type:Int,val content:String = "", var isSelected:Boolean = false,var hour:Int = 0,var minute:Int = 0){
    companion object{
        const val TYPE_TITLE = 0
        const val TYPE_OPTION = 1
        const val TYPE_ADD = 2
    }
}
