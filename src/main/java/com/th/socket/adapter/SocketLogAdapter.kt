/*
 * Binds each SocketLogBean to an item_list_socket_log row: the date header shows only when
 * isShowDate is true, plus the time text and an on/off label.
 */
package com.th.socket.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.common.bean.SocketLogBean
import com.th.socket.R

class SocketLogAdapter:BaseQuickAdapter<SocketLogBean,BaseViewHolder>(R.layout.item_list_socket_log) {
    override fun convert(holder: BaseViewHolder, item: SocketLogBean) {
        holder.setGone(R.id.tv_date,!item.isShowDate)
        holder.setText(R.id.tv_date,item.deviceDate)
        holder.setText(R.id.tv_time,item.timeString)
        // Only logContent 0 shows turn_off; any other value, such as 1 or 2, shows turn_on.
        holder.setText(R.id.tv_state,if(item.logContent == 0) R.string.turn_off else R.string.turn_on)
    }
}
