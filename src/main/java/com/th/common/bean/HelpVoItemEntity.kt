/*
 * Serializable row holding both category and question fields, each nullable but defaulting to
 * false, zero or empty.
 */
package com.th.common.bean

import java.io.Serializable

class HelpVoItemEntity : Serializable {
    var isParent: Boolean? = false
    var helpClassId: Int? = 0
    var helpClassName: String? = ""
    var helpId: Int? = 0
    var helpProblem: String? = ""
}
