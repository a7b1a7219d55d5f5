package com.th.humiture.activity

/**
 * Confirm handler for the difference input dialog.
 * Delegates back to [HumitureSettingsActivity.uploadDifference].
 */
internal class UploadDifferenceAction(
    private val activity: HumitureSettingsActivity,
) : (Int, Int) -> Unit {

    /**
     * No checks here; both values reach uploadDifference unchanged, in order.
     */
    override fun invoke(first: Int, second: Int) {
        activity.uploadDifference(first, second)
    }
}
