/*
 * Serializable holder for a tap-to-run id passed between components.
 */
package com.th.common.bean

import java.io.Serializable

data class AddTapRunBean(
    var tapToRunId: Long
) : Serializable
