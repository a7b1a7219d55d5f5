package com.project.huancaiapp.adapters

import a0.g_2
import android.os.Bundle
import com.bumptech.glide.Glide
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.ItemBannerBinding
import com.project.huancaiapp.https.BannerApi
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.RouterUtil
import com.th.common.utils.ScreenUtils
import com.th.common.utils.firebase.FirebaseUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import s.c0_2
import s.n_2

class BannerAdapter : BaseBannerAdapter<BannerApi.Banner>() {
    override fun bindData(
        holder: BaseViewHolder<BannerApi.Banner>,
        data: BannerApi.Banner,
        position: Int,
        pageSize: Int
    ) {
        val binding = ItemBannerBinding.bind(holder.itemView)
        if (data.src.isNullOrEmpty()) {
            Glide.F(holder.itemView.context).h(R.drawable.picture_big_bg)
                .j(g_2().Q0(n_2(), c0_2(ScreenUtils.dpToPx(10f))))
                .p1(binding.ivBanner)
        } else {
            Glide.F(holder.itemView.context)
                .i(data.src)
                .j(g_2().Q0(n_2(), c0_2(ScreenUtils.dpToPx(10f))))
                .x0(R.drawable.picture_big_bg)
                .x(R.drawable.picture_big_bg)
                .p1(binding.ivBanner)
        }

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
