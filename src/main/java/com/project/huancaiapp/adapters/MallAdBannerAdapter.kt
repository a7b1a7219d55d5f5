package com.project.huancaiapp.adapters

import a0.g_2
import a8.c_2
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.ItemBannerBinding
import com.th.common.bean.BlueMessage
import com.th.common.bean.MallBannersDdBean
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.AppUtils
import com.th.common.utils.ScreenUtils
import com.th.common.utils.SharedPrefs
import com.th.common.utils.firebase.FirebaseUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import s.c0_2
import s.n_2

class MallAdBannerAdapter :
    BaseBannerAdapter<MallBannersDdBean>() {
    var mItmeClickListener: OnItmeClickListener? = null
    override fun bindData(
        holder: BaseViewHolder<MallBannersDdBean>,
        data: MallBannersDdBean,
        position: Int,
        pageSize: Int
    ) {
        val placeholderSrc = R.drawable.bg_placeholder_recommend_banner
        val binding = ItemBannerBinding.bind(holder.itemView)
        val src: String = if (TextUtils.isEmpty(data.appAdvertisementSonExternalIcon)) {
            ""
        } else {
            data.appAdvertisementSonExternalIcon ?: ""
        }
        Glide.F(holder.itemView.context)
            .i(src)
            .j(g_2().Q0(n_2(), c0_2(ScreenUtils.dpToPx(10f))))
            .x0(placeholderSrc)
            .x(placeholderSrc)
            .p1(binding.ivBanner)
        binding.ivBanner.isEnabled = true
        binding.ivBanner.clickNoRepeat {
            FirebaseUtils.HOME.homeToBanner()
            if (data.appAdvertisementSonType == 2) {
                AppUtils.openUrlByDefaultBrowser(
                    holder.itemView.context,
                    data.appAdvertisementSonUrl
                )
            } else {
                val webUrl = data.appAdvertisementSonUrl + "&APPFlag=1&token=" + SharedPrefs.token
                c_2.f().q(BlueMessage("MSG_WEB_MALL_GO_HOME_URL", webUrl))
            }
            mItmeClickListener?.onItmeClick()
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
