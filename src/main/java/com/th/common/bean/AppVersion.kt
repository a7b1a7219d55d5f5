/*
 * Parses "major.minor.patch" with an optional "-preN" suffix and orders versions field by field.
 */
package com.th.common.bean

data class AppVersion(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val preVersion: Int? = null
) : Comparable<AppVersion> {
    override fun compareTo(other: AppVersion): Int {
        return when {
            major != other.major -> major - other.major
            minor != other.minor -> minor - other.minor
            patch != other.patch -> patch - other.patch
            // A missing preVersion counts as Int.MAX_VALUE, so a release sorts after its
            // pre-releases: 1.2.3-pre4 vs 1.2.3 gives 4 - MAX_VALUE, which is negative.
            this.preVersion != other.preVersion -> {
                (this.preVersion ?: Int.MAX_VALUE) - (other.preVersion ?: Int.MAX_VALUE)
            }
            else -> 0
        }
    }

    companion object {
        fun fromString(version: String): AppVersion {
            val regex = """(\d+)\.(\d+)\.(\d+)(-pre(\d+))?""".toRegex()
            val match = regex.matchEntire(version) ?: throw IllegalArgumentException("Invalid version format")
            val (major, minor, patch) = match.destructured
            // Group 5 is empty without the suffix, so toIntOrNull yields null.
            val preVersion = match.groupValues[5].toIntOrNull()
            return AppVersion(major.toInt(), minor.toInt(), patch.toInt(), preVersion)
        }
    }
}
