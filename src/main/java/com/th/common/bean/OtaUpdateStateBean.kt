/*
 * Carries an OTA update state string and a restart flag, defaulting false.
 */
package com.th.common.bean

data class OtaUpdateStateBean(
    var state: String,
    var isRestart: Boolean = false
)
