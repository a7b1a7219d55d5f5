/*
 * Binds advertisement entries to banner pages. The page type given at construction picks the
 * placeholder, and each image gets rounded corners. Tappable entries open their url in the device
 * browser or in an in-app web page that carries the saved token. The host's enableClick and
 * OnItmeClickListener are read at tap time, so changing them after binding still applies.
 */
package com.project.huancaiapp.adapters

import com.bumptech.glide.request.RequestOptions
import android.os.Bundle
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.ItemBannerBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.request.AppAdApi
import com.th.common.utils.AppUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.ScreenUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.firebase.FirebaseUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class AdBannerAdapter constructor(private val adPageType: Int) :
    BaseBannerAdapter<AppAdApi.AppAdBean>() {
    /**
     * Only AD_ME and AD_RECOMMEND change the placeholder; AD_HOME and any other value use the home
     * drawable.
     */
    companion object {
        const val AD_HOME = 1 //首页
        const val AD_ME = 2 //我的
        const val AD_RECOMMEND = 3 //精选推荐
    }

    var mItmeClickListener: OnItmeClickListener? = null

    /**
     * Checked inside the click handler, so setting it to false silences taps on pages already
     * bound, including the FirebaseUtils call and the listener.
     */
    var enableClick = true

    override fun bindData(
        holder: BaseViewHolder<AppAdApi.AppAdBean>,
        data: AppAdApi.AppAdBean,
        position: Int,
        pageSize: Int
    ) {
        val placeholderSrc =
            when (adPageType) {
                AD_ME -> {
                    R.drawable.bg_placeholder_me_banner
                }

                AD_RECOMMEND -> {
                    R.drawable.bg_placeholder_recommend_banner
                }

                else -> {
                    R.drawable.bg_placeholder_home_banner
                }
            }
        val binding = ItemBannerBinding.bind(holder.itemView)
        // A blank or null src becomes an empty string, so such a page relies on the placeholder
        // and error drawable chosen above.
        val src: String = if (TextUtils.isEmpty(data.src)) {
            ""
        } else {
            data.src ?: ""
        }
        Glide.with(holder.itemView.context)
            .load(src)
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(ScreenUtil.dpToPx(10f))))
            .placeholder(placeholderSrc)
            .error(placeholderSrc)
            .into(binding.ivBanner)

        // A jumpType of 0 disables the image instead of clearing its listener, so a recycled page
        // that was clickable before stops reacting to taps.
        if (data.jumpType == 0) {
            binding.ivBanner.isEnabled = false
        } else {
            binding.ivBanner.isEnabled = true
            binding.ivBanner.clickNoRepeat {
                // A null url or a false enableClick makes the tap do nothing; otherwise the page
                // opens first and the listener is told last.
                data.url?.let {
                    if (enableClick) {
                        FirebaseUtils.HOME.homeToBanner()
                        if (data.jumpMode == 0) {
                            AppUtils.openUrlByDefaultBrowser(holder.itemView.context, it)
                        } else {
                            val bundle = Bundle()
                            // The token is appended with no separator, so the url must already end
                            // where the token belongs.
                            bundle.putString(
                                "webUrl", it + SharedPrefs.getToken()
                            )
                            bundle.putBoolean("isRrturnMallHomepage", true)
                            RouterUtil.getInstance().routerActivity(
                                holder.itemView.context, "web/webViewPage", bundle
                            )

                        }
                        mItmeClickListener?.onItmeClick()
                    }
                }
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner
    }

    fun setOnItmeClickListener(listener: OnItmeClickListener) {
        mItmeClickListener = listener
    }

    interface OnItmeClickListener {
        fun onItmeClick()
    }
}
