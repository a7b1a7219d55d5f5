/*
 * Declares an empty holder for analytics constants, with no members.
 */
package com.th.analyses

object AnalysesConstants
