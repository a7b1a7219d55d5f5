/*
 * Contract for the segment views: selection, tint colour with its index, a percentage number,
 * enabled state and tick/number visibility.
 */
package com.th.segment

interface IViewEnable {

    ///  选中
    var state : Boolean

    ///  颜色
    fun setColorFilter(color : Int)

    val color : Int

    ///  颜色索引
    var colorIndex : Int

    ///  数字
    fun setNumText(num : Int)

    val num : Int

    ///  是否可用
    fun isViewEnable(): Boolean

    ///  设置可用
    fun enable()

    ///  设置不可用
    fun disable()

    fun showState()

    fun hideState()

    fun showNum()

    fun hideNum()
}
