/*
 * Binds advertisement entries to banner pages with no page-type or host state. Each image gets
 * rounded corners and a bundled fallback drawable, and entries with a url open it in the in-app
 * web page when tapped.
 */
package com.project.huancaiapp.adapters

import com.bumptech.glide.request.RequestOptions
import android.os.Bundle
import com.bumptech.glide.Glide
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.ItemBannerBinding
import com.th.common.request.AppAdApi
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.RouterUtil
import com.th.common.utils.ScreenUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class BannerAdapter : BaseBannerAdapter<AppAdApi.AppAdBean>() {
    override fun bindData(
        holder: BaseViewHolder<AppAdApi.AppAdBean>,
        data: AppAdApi.AppAdBean,
        position: Int,
        pageSize: Int
    ) {
        val binding = ItemBannerBinding.bind(holder.itemView)
        // A null or empty src loads the bundled drawable directly instead of a remote image, so
        // the same corner transform still applies.
        if (data.src.isNullOrEmpty()) {
            Glide.with(holder.itemView.context).load(R.drawable.picture_big_bg)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(ScreenUtil.dpToPx(10f))))
                .into(binding.ivBanner)
        } else {
            Glide.with(holder.itemView.context)
                .load(data.src)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(ScreenUtil.dpToPx(10f))))
                .placeholder(R.drawable.picture_big_bg)
                .error(R.drawable.picture_big_bg)
                .into(binding.ivBanner)
        }

        // An empty url disables the image so that a listener left from an earlier binding of this
        // recycled page cannot fire. Unlike AdBannerAdapter, no token is added and there is no
        // enable flag or click listener.
        if (data.url.isNullOrEmpty()) {
            binding.ivBanner.isEnabled = false
        } else {
            binding.ivBanner.isEnabled = true
            binding.ivBanner.clickNoRepeat {
                FirebaseUtils.HOME.homeToBanner()
                val bundle = Bundle()
                bundle.putString("webUrl", data.url)
                RouterUtil.getInstance().routerActivity(
                    holder.itemView.context, "web/webPage", bundle
                )
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner
    }
}
