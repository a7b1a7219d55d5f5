/*
 * Pairs an email address with a selection flag, both changeable in place.
 */
package com.th.humiture.bean

data class ExportEmail(var email:String,var select:Boolean)
