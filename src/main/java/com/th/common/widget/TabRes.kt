/*
 * Holds a pair of normal and selected resource ids.
 */
package com.th.common.widget

data class TabRes(var norRes:Int,var selRes:Int)
