/*
 * Binds each shared-contact record to a list row, showing the recipient's mail and a status line
 * made of the share time, a space and a localized state label.
 */
package com.th.share.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.common.bean.SocketShareContact
import com.th.share.R

class SharedContactAdapter: BaseQuickAdapter<SocketShareContact, BaseViewHolder>(R.layout.item_shared_contact) {


    override fun convert(holder: BaseViewHolder, item: SocketShareContact) {
        holder.setText(R.id.tv_user, item.shareUserMail)
        // Only status 1 reads as accepted; any other value, including unknown codes, shows the
        // waiting label.
        if (item.shareStatus == 1){
            holder.setText(R.id.tv_share_state, item.shareTime+" "+context.getString(R.string.accepted))
        }else{
            holder.setText(R.id.tv_share_state, item.shareTime+" "+context.getString(R.string.waiting_for_acceptance))
        }
    }
}
