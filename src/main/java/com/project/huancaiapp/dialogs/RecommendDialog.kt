/*
 * A dialog fragment with the R.style.BottomDialog style that shows mall banners in a carousel, or
 * a reminder text when there are none. Callers register the confirm action with bindYesClick, then
 * call show(manager, banners). The dialog and its views are built in onCreateDialog. The text and
 * banners are filled only when the dialog appears, so the list passed to show is the one
 * displayed. show and dismiss are guarded so that calls made at the wrong lifecycle moment are
 * ignored instead of throwing.
 */
package com.project.huancaiapp.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.project.huancaiapp.R
import com.project.huancaiapp.adapters.MallAdBannerAdapter
import com.project.huancaiapp.databinding.DialogRecommendBinding
import com.th.common.base.BaseDialogFragment
import com.th.common.bean.MallBannersDdBean
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.ResourceUtils

/**
 * 推荐弹窗
 */
class RecommendDialog : BaseDialogFragment() {

    /**
     * Created in initView. Tapping any banner item dismisses the dialog.
     */
    private var mAdBannerAdapter: MallAdBannerAdapter? = null
    /**
     * Assigned in onCreateDialog before initView and the show listener read it. Touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: DialogRecommendBinding
    /**
     * Defaults to a no-op, so tvYes still works when bindYesClick was never called.
     */
    private var mYesClick: () -> Unit = {}
    /**
     * Filled by show(manager, banners) and read by getBannersAd when the dialog appears.
     */
    private val list: MutableList<MallBannersDdBean> = mutableListOf()


    override fun show(manager: FragmentManager, tag: String?) {
        // 当Fragment未被添加，且FragmentManager未保存状态时再进行显示
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    /**
     * 显示
     */
    fun show(manager: FragmentManager, banners: List<MallBannersDdBean>) {
        // DialogFragment.show commits asynchronously, so filling list right after it still happens
        // before the show listener reads it. If the guard skips the show, the list contents are
        // still replaced.
        this.show(manager, TAG)
        list.clear()
        list.addAll(banners)

    }

    private fun getBannersAd() {
        // With an empty list, only the no-Wi-Fi reminder is shown and the pager is hidden.
        // Otherwise the "no compatible device" title is shown above the recommended banners.
        if (list.isEmpty()) {
            mBinding.titleText.text = ResourceUtils.getStringById(R.string.friendly_reminder)
            mBinding.descText.text = ResourceUtils.getStringById(R.string.friendly_reminder_no_wifi_device)

            mBinding.bannerViewPager.visibility = View.GONE
        } else {
            mBinding.titleText.text = ResourceUtils.getStringById(R.string.no_compatible_device_found)
            mBinding.descText.text = ResourceUtils.getStringById(R.string.recommend_wifi_device_tips)
            mBinding.bannerViewPager.visibility = View.VISIBLE
            // The indicator shows only for two or more banners; with exactly one banner it is
            // GONE.
            mBinding.bannerViewPager.setIndicatorVisibility(if (list.size > 1) View.VISIBLE else View.GONE)
            mBinding.bannerViewPager.refreshData(list)
        }
    }

    private fun initView() {
        mAdBannerAdapter = MallAdBannerAdapter().apply {
            this.setOnItmeClickListener(object : MallAdBannerAdapter.OnItmeClickListener {
                override fun onItmeClick() {
                    dismiss()
                }
            })
        }
        // Runs inside onCreateDialog, so the pager is built before the show listener calls
        // refreshData.
        mBinding.bannerViewPager.setAdapter(mAdBannerAdapter).create()
        mBinding.tvCancel.clickNoRepeat {
            this.dismiss()
        }
        mBinding.tvYes.clickNoRepeat {
            // The registered action runs first, then the dialog closes.
            mYesClick.invoke()
            this.dismiss()
        }
    }

    fun bindYesClick(yesClick: () -> Unit) {
        mYesClick = yesClick
    }

    override fun dismiss() {
        // Mirrors the show guard: a dismiss while not added or not resumed (for example after
        // onPause) does nothing.
        if (this.isAdded && this.isResumed) {
            super.dismiss()
        }
    }


    /**
     * False before onCreateDialog has run, or when the dialog is not currently on screen.
     */
    fun isShowing() =
        this.dialog != null && this.dialog!!.isShowing

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogRecommendBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        //点击外部区域可取消
        dialog.setCanceledOnTouchOutside(true)
        // Returning true for BACK consumes it, so back never closes this dialog; other keys fall
        // through. Touching outside still cancels.
        dialog.setOnKeyListener { dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK }
        // The content is set here rather than at creation so it reflects list as it stands when
        // the dialog appears.
        dialog.setOnShowListener {
            getBannersAd()
        }
        val window = dialog.window
        //设置弹窗居中
        val attributes = window?.attributes
        attributes?.gravity = Gravity.CENTER
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
        // Must follow the inflate above, because initView uses mBinding.
        initView()
        return dialog
    }

    companion object {
        private const val TAG = "RecommendDialog"
    }
}
