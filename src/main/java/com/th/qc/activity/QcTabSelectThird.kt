/*
 * Selects tab index and shows fragmentList[index] in the center; an out-of-range index throws.
 */
package com.th.qc.activity

internal class QcTabSelectThird(
    private val activity: QCActivity,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        activity.mBinding.tabLayout.setSelected(index)
        activity.switchCenter(activity.fragmentList[index])
    }
}
