package com.th.share.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.common.bean.SocketShareContact
import com.th.share.R

/**
 * Recently shared contacts on the share-device screen: one row per contact mail.
 */
class ShareDeviceContactAdapter :
    BaseQuickAdapter<SocketShareContact, BaseViewHolder>(R.layout.item_share_device_contact) {

    override fun convert(holder: BaseViewHolder, item: SocketShareContact) {
        holder.setText(R.id.tv_user, item.shareUserMail)
    }
}
