/*
 * Binds mall banner entries to pages with a fixed placeholder and makes every page clickable,
 * since these entries carry no flag to disable them. A tap first calls FirebaseUtils. It then
 * opens the url in the device browser or posts a BlueMessage over EventBus for a subscriber to
 * open, and finally notifies the optional OnItmeClickListener.
 */
package com.project.huancaiapp.adapters

import com.bumptech.glide.request.RequestOptions
import org.greenrobot.eventbus.EventBus
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.ItemBannerBinding
import com.th.common.bean.BlueMessage
import com.th.common.bean.MallBannersDdBean
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.AppUtils
import com.th.common.utils.ScreenUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.firebase.FirebaseUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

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
        // A blank or null icon becomes an empty string, which leaves the recommend placeholder to
        // cover the page.
        val src: String = if (TextUtils.isEmpty(data.appAdvertisementSonExternalIcon)) {
            ""
        } else {
            data.appAdvertisementSonExternalIcon ?: ""
        }
        Glide.with(holder.itemView.context)
            .load(src)
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(ScreenUtil.dpToPx(10f))))
            .placeholder(placeholderSrc)
            .error(placeholderSrc)
            .into(binding.ivBanner)
        binding.ivBanner.isEnabled = true
        binding.ivBanner.clickNoRepeat {
            FirebaseUtils.HOME.homeToBanner()
            // Type 2 goes to the external browser; every other type, including unset ones, goes
            // through the event.
            if (data.appAdvertisementSonType == 2) {
                AppUtils.openUrlByDefaultBrowser(
                    holder.itemView.context,
                    data.appAdvertisementSonUrl
                )
            } else {
                // The suffix starts with '&', so it extends the url's existing query: a url ending
                // in '?id=5' with token abc becomes '?id=5&APPFlag=1&token=abc'.
                val webUrl = data.appAdvertisementSonUrl + "&APPFlag=1&token=" + SharedPrefs.getToken()
                EventBus.getDefault().post(BlueMessage("MSG_WEB_MALL_GO_HOME_URL", webUrl))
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
