/*
 * Binds a list of ExportEmail items into rows of the humiture_item_add_export_email layout. Each
 * row shows the address and a selection icon, and a tap on its delete icon goes to the callback
 * given to setOnItemDeleteClick.
 */
package com.th.humiture.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import adapter.BaseAdapter
import adapter.ViewHolder
import com.th.common.ext.clickNoRepeat
import com.th.humiture.R
import com.th.humiture.bean.ExportEmail

class ExportEmailListAdapter(val list: List<ExportEmail>) : BaseAdapter<ExportEmail>(
    R.layout.humiture_item_add_export_email, list
) {

    /**
     * Starts as a no-op, so delete taps do nothing until setOnItemDeleteClick replaces it.
     */
    private var deleteItemClick: (ExportEmail) -> Unit = { }

    private var itemClick: (ExportEmail) -> Unit = { }

    override fun onBind(pos: Int, t: ExportEmail, holder: ViewHolder) {

        val ivDelete: AppCompatImageView = holder.getView(R.id.iv_delete_email)
        val ivSelect: AppCompatImageView = holder.getView(R.id.iv_select)

        holder.getView<AppCompatTextView>(R.id.tv_email).text = t.email
        // The icon follows t.select only at bind time, so a changed flag shows once the row is
        // rebound.
        if (t.select) {
            ivSelect.setImageResource(R.drawable.ic_check)
        } else {
            ivSelect.setImageResource(R.drawable.ic_check_sl)
        }
        // deleteItemClick is read when tapped, not when bound, so a callback set after binding
        // still applies.
        ivDelete.clickNoRepeat {
            deleteItemClick.invoke(t)
        }
    }

    fun setOnItemDeleteClick(deleteClick: (ExportEmail) -> Unit) {
        deleteItemClick = deleteClick
    }

}
