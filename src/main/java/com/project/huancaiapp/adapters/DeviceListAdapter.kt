/*
 * Renders each device row in a RecyclerView and handles deleting a device from the list. convert()
 * picks one of two layouts by whether the item has a filter: with one it shows the ll_equip row
 * (Bluetooth and WiFi state dots, an ON/OFF switch, humiture readings or a share tag); without one
 * it shows the llDaybetter layout. Row clicks and long clicks go to the listener with the item's
 * current index, and the more icon opens a dialog whose delete path ends in delete(). delete()
 * clears the device's database rows, preferences, scene colors and BLE connection, removes it from
 * the list and posts EventBus messages. isLongClick switches rows into selection mode, and
 * selectNum() counts the rows selected in that mode.
 */
package com.project.huancaiapp.adapters

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.th.common.interfaces.OnRecyclerViewItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.clj.fastble.BleManager
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.th.common.adapter.BaseQuickWithHeaderAdapter
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.ext.loadDeviceIcon
import com.th.common.interfaces.RequestCallback
import com.th.common.storage.DBManager
import com.th.common.storage.SceneColorBeanDao
import com.th.common.utils.BlueScanTask
import com.th.common.utils.CFConvertUtil
import com.th.common.utils.ConnectManager
import com.th.common.utils.DeviceGroupUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.PidUtil
import com.th.common.utils.ResourceUtils
import com.th.common.utils.SharedPrefs
import com.th.common.utils.ThreadUtils
import com.th.common.utils.ViewUtils
import com.th.common.utils.wifi.WifiDeviceManager
import com.th.common.widget.ConnectStateImageView
import com.xiaojinzi.component.support.LogUtil
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class DeviceListAdapter(val mContext: Activity, private val postItemClickListener: OnRecyclerViewItemClickListener) : BaseQuickWithHeaderAdapter<BlueEqui, BaseViewHolder>(R.layout.adapter_equipment) {
    /**
     * Selection-mode flag read on each bind: when true, rows show the select icon, hide the more
     * icon, and ignore long clicks and the more action; plain clicks are still forwarded.
     */
    var isLongClick = false

    init {
        setHasStableIds(true)
    }

    override fun convert(holder: BaseViewHolder, item: BlueEqui) {

        // Holders are recycled, so both layouts are hidden first and the branch below shows only
        // the one this item needs.
        holder.setGone(R.id.llDaybetter, true)
        holder.setGone(R.id.ll_equip, true)

        //蓝牙连接的小蓝点
        val connectStateImageView = holder.getView<ConnectStateImageView>(R.id.iv_ble_connect_state)
        //WiFi连接的小蓝点
        val iv_wifi_online_state = holder.getView<ConnectStateImageView>(R.id.iv_wifi_online_state)
        // Both connection dots start hidden; only the filter branch turns them back on, so
        // llDaybetter rows never show them.
        connectStateImageView.visibility = View.GONE
        iv_wifi_online_state.visibility = View.GONE

        // A null filter selects the llDaybetter layout in the else branch; only rows with a filter
        // get the device layout, the click handlers and a place in selectNum().
        if (item.filter!=null){
            // Looked up when each handler runs, so the click, long-click and more-action handlers
            // below all use the item's current index.
            val itemPosition = { getItemPosition(item) }
            holder.setGone(R.id.iv_select_state, !isLongClick)
            holder.setVisible(R.id.iv_more, !isLongClick)
            holder.setImageResource(R.id.iv_select_state, if (item.isSelect) R.drawable.ic_selected2 else R.drawable.ic_not_select)

            //温湿度device
            if (item.isHumiture) {
                //温湿度seam不支持蓝牙连接
                connectStateImageView.visibility = View.GONE
            } else {
                //蓝牙开关device支持蓝牙连接
                connectStateImageView.visibility = View.VISIBLE
            }
            //蓝牙连接的状态
            val isConnected = BleManager.getInstance().isBlueEnable && BleManager.getInstance().isConnected(item.mac)
            // Shown as connected only when Bluetooth is enabled and BleManager reports a
            // connection for this mac.
            connectStateImageView.connectedState = isConnected

            //WiFi设备，需要在线状态
            if (item.isWifiDevice) {
                iv_wifi_online_state.visibility = View.VISIBLE
            } else {
                iv_wifi_online_state.visibility = View.GONE
            }
            //更新在线状态
            iv_wifi_online_state.connectedState = item.isWifiOnline
            // Humiture and PIR devices have no switch; every other device shows one, either
            // enabled or greyed out.
            if (item.isHumiture || item.isPIR) {
                holder.setGone(R.id.ll_switch, true)
            } else {
                holder.setGone(R.id.ll_switch, false)
                // The switch is greyed out unless the device is connected over BLE, or is a WiFi
                // device owned by this user that is configured and online. For example, an owned,
                // configured WiFi device that is offline and not BLE-connected stays disabled.
                if (!BleManager.getInstance().isConnected(item.mac) && !(item.isWifiDevice && item.belongsToMe && item.isWifiConfig && item.isWifiOnline)) {
                    holder.setBackgroundResource(R.id.tvSwitchON, R.drawable.bg_left_round14_f1f1f1_disable)
                    holder.setBackgroundResource(R.id.tvSwitchOFF, R.drawable.bg_right_round14_f1f1f1_disable)
                    holder.setTextColorRes(R.id.tvSwitchOFF, R.color.color_C6C6C6)
                    holder.setTextColorRes(R.id.tvSwitchON, R.color.color_C6C6C6)
                } else {
                    holder.setBackgroundResource(R.id.tvSwitchON, R.drawable.bg_left_round14_fbfbfb_enable)
                    holder.setBackgroundResource(R.id.tvSwitchOFF, R.drawable.bg_right_round14_fbfbfb_enable)
                    // A status of 0 highlights OFF in color_00A3F8; any other value highlights ON.
                    if (item.getSwitchStatus() == 0) {
                        holder.setTextColorRes(R.id.tvSwitchOFF, R.color.color_00A3F8)
                        holder.setTextColorRes(R.id.tvSwitchON, R.color.color_C6C6C6)
                    } else {
                        holder.setTextColorRes(R.id.tvSwitchOFF, R.color.color_C6C6C6)
                        holder.setTextColorRes(R.id.tvSwitchON, R.color.color_00A3F8)
                    }

                }
            }
            // These optional views are reset to hidden so a recycled holder keeps nothing from a
            // previous item; the socket and humiture branches below show them again as needed.
            holder.setGone(R.id.ivRefresh, true)
            holder.setGone(R.id.llHumiture, true)
            holder.setGone(R.id.tv_share_tag, true)
            holder.setGone(R.id.llDaybetter, true)
            holder.setGone(R.id.ll_equip, false)

            holder.setText(R.id.tv_device_name, item.name)
            holder.setText(R.id.tvMoldName, item.realName)

            val iv_equipment = holder.getView<ImageView>(R.id.iv_device)

            //加载设备图标
            loadDeviceIcon(iv_equipment, item.filter.deviceMoldPid, item.filter.deviceMoldIcon)

            // Derived from the item id so each row's image gets its own transition name.
            iv_equipment.transitionName = "ITEM_IMAGE_ANIMATION_" + item.id

            //新添加的设备，显示NEW的tag图标
            holder.setGone(R.id.iv_new_tag, !item.newDevice)

            //分享设备
            if (item.isSocket) {
                // Sockets show only the share tag; the humiture branch below also sets the share
                // tag, and other devices keep it hidden.
                holder.setGone(R.id.tv_share_tag, !item.share)
            } else {
                if (item.isHumiture) {
                    //计算温湿度的数值显示
                    holder.setGone(R.id.llHumiture, !item.isWifiOnline)
                    holder.setGone(R.id.ivRefresh, !item.isWifiOnline)
                    if (item.isWifiOnline) {
                        var temp = "--"
                        // A null or empty value, or the string "-1280", shows as "--"; any other
                        // value must parse as a float or toFloat() throws.
                        if (item.deviceTemp == null || item.deviceTemp.length == 0 || "-1280" == item.deviceTemp) {
                            temp = "--"
                        } else {
                            temp = CFConvertUtil.formatTempFloatToString(item.isTempC(), item.deviceTemp.toFloat(), item.cloudName)
                        }
                        // The unit string follows isTempC(), whether the value is a number or
                        // "--".
                        val str_temp = String.format(Locale.US, "%s%s", temp, if (item.isTempC()) mContext.getString(R.string.unit_temperature_c) else mContext.getString(R.string.unit_temperature_f))
                        holder.setText(R.id.tvTemperature, str_temp)

                        // The same "--" rule as temperature applies; when the device supports data
                        // calibration the raw value goes through CFConvertUtil.convertTemp,
                        // otherwise it is shown as is, e.g. "45" becomes "45%".
                        val humiValue: String = if (item.deviceHumi == null || item.deviceHumi.length == 0 || "-1280" == item.deviceHumi) {
                            "--"
                        } else {
                            if (item.filter.isDeviceSupportDataCalibrate) {
                                CFConvertUtil.convertTemp(item.deviceHumi)
                            } else {
                                item.deviceHumi
                            }
                        }
                        val str_humi = String.format(Locale.US, "%s%%", humiValue)
                        holder.setText(R.id.tvHumidity, str_humi)

                        // Battery follows the same rule, e.g. "80" shows as "80%" and "-1280" as
                        // "--%".
                        holder.setText(R.id.tvPower, String.format(Locale.US, "%s%%", if (item.deviceBatt == null || item.deviceBatt.length == 0 || "-1280" == item.deviceBatt) "--" else item.deviceBatt))
                    } else {
                        holder.setText(R.id.tvTemperature, String.format(Locale.US, "--%s", if (item.isTempC()) mContext.getString(R.string.unit_temperature_c) else mContext.getString(R.string.unit_temperature_f)))
                        holder.setText(R.id.tvHumidity, "--%")
                        holder.setText(R.id.tvPower, "--%")
                    }
                    holder.setGone(R.id.tv_share_tag, !item.share)
                }
            }

            // Handlers are rebound on every bind and call itemPosition() when they fire, so a row
            // that moved after binding still reports its current index.
            ViewUtils.setPerViewClick(holder.getView(R.id.ll_equip)) { v: View? -> postItemClickListener.onItemClick(itemPosition(), holder) }
            holder.getView<View>(R.id.ll_equip).setOnLongClickListener { v: View? ->
                if (!isLongClick) {
                    postItemClickListener.onItemLongClick(itemPosition(), holder)
                }
                // Returning true consumes the long press so no click follows it; this happens even
                // in selection mode, where the listener is not called.
                true
            }
            ViewUtils.setPerViewClick(holder.getView(R.id.iv_more)) { v: View? ->
                if (!isLongClick) {
                    showMoreAction(itemPosition(), item)
                }
            }
        } else {
            holder.setGone(R.id.iv_new_tag, true)
            //家庭概念下的adapter布局
            holder.setGone(R.id.llDaybetter, false)
            //多设备adapter布局不显示
            holder.setGone(R.id.ll_equip, true)
            holder.setGone(R.id.iv_select_state, true)
        }
    }

    /**
     * position is the index the row had when the more action fired and is passed on to delete()
     * unchanged; the first dialog callback does nothing, and the second starts the delete
     * confirmation.
     */
    private fun showMoreAction(position: Int, blueEqui: BlueEqui) {
        DialogUtils.showDeviceMoreActionDialog(mContext,
                {
                },
                {
                    // Humiture devices get an empty message and their own tip text; all other
                    // devices use the generic delete texts.
                    val msg = if (blueEqui.isHumiture) "" else mContext.getString(R.string.delete_device_tip)
                    val tips = if (blueEqui.isHumiture) mContext.getString(R.string.delete_humiture_tip) else mContext.getString(R.string.delete_device_desc_about_state)
                    DialogUtils.showConfirmDialogWithTitle(mContext, msg, tips, ResourceUtils.getStringById(R.string.cancel), ResourceUtils.getStringById(R.string.yes), blueEqui.isWifiConfig, {
                        /** 取消  */
                    }) {
                        val isWifi = blueEqui.isWifiDevice
                        // A configured WiFi device owned by this user must first be removed from
                        // the cloud group; any other device is deleted only locally.
                        if (isWifi && blueEqui.isWifiConfig && blueEqui.belongsToMe) {
                            // The loading indicator is shown and hidden via EventBus messages; it
                            // is hidden before the result is checked, on both success and failure.
                            EventBus.getDefault().post(BlueMessage("MSG_SHOW_LOADING"))
                            WifiDeviceManager.getInstance().deleteWifiDeviceGroup(blueEqui.cloudGroupId, object : RequestCallback<Boolean> {
                                override fun result(data: Boolean?) {
                                    EventBus.getDefault().post(BlueMessage("MSG_DISMISS_LOADING"))

                                    // Only a result of true counts as success; false or null shows
                                    // the failure toast and leaves the device in the list and the
                                    // database.
                                    if (data == true) {
                                        //删除成功
                                        //③记录已经删除，即是塞到SF
                                        SharedPrefs.setFirstUseWifiDevice(blueEqui.mac)
                                        //如果删除，则讲设备对应的灯控颜色，也需要移除掉
                                        val colors = DBManager.get().sceneColorBeanDao.queryBuilder().where(
                                                SceneColorBeanDao.Properties.Remarks.eq(blueEqui.mac)).list()
                                        colors?.let { DBManager.get().sceneColorBeanDao.deleteInTx(it) }

                                        SharedPrefs.setEnterBulbUi(blueEqui.mac, false)
                                        // Color TV devices also have their first-use flag set to
                                        // true again, so its first-use state starts over.
                                        if (blueEqui.isColorTV) {
                                            SharedPrefs.setSfIsFirstUsingColorTv(true, blueEqui.mac)
                                        }

                                        ToastUtils.show(R.string.delete_success)
                                        EventBus.getDefault().post(BlueMessage("EVENT_WIFI_DEIVCE_SUCCESS"))

                                        //执行SQL删除动作
                                        delete(position, blueEqui)

                                    } else {
                                        ToastUtils.show(R.string.delete_failed)
                                    }
                                }
                            })
                        } else {

                            // Local-only path: a WiFi device still gets its first-use flag
                            // recorded before delete() runs.
                            if (isWifi) {
                                //记录已经删除，即是塞到SF
                                SharedPrefs.setFirstUseWifiDevice(blueEqui.mac)
                            }

                            //执行SQL删除动作
                            delete(position, blueEqui)
                            ToastUtils.show(R.string.delete_success)
                        }
                    }
                })
    }

    /**
     * The cleanup order matters: database rows and preferences are cleared before the list
     * changes, listeners are notified after the item is removed, and the BLE link is dropped last.
     * Kept internal so other classes in the module can delete a device without the dialog.
     */
    internal fun delete(position: Int, blueEqui: BlueEqui) {
        if (blueEqui.isWifiDevice) {
            SharedPrefs.setFirstUseWifiDevice(blueEqui.mac)
        }
        //删除P048的信息
        val mold = blueEqui.filter.deviceMoldPid
        // Extra stored state is cleared only when PidUtil.isP048 matches the device's mold pid.
        if (PidUtil.isP048(mold)) {
            SharedPrefs.clearSfP048PixelConfirm(blueEqui.mac)
        }

        DBManager.get().deleteDevice(blueEqui)
        //将内存中的selectedEqui也清除
        DeviceSessionManager.getInstance().selectedEqui = null

        //如果删除，则讲设备对应的灯控颜色，也需要移除掉
        val colors = DBManager.get().sceneColorBeanDao.queryBuilder().where(SceneColorBeanDao.Properties.Remarks.eq(blueEqui.mac)).list()
        colors?.let { DBManager.get().sceneColorBeanDao.deleteInTx(it) }

        SharedPrefs.setEnterBulbUi(blueEqui.mac, false)


        // DeviceGroupUtils.cleanInvalidDevices runs on a background thread; nothing happens when
        // it finishes and nothing waits for it.
        ThreadUtils.executeTask(object : ThreadUtils.Task2<Any?>() {
            override fun doInBackground(): Any? {
                DeviceGroupUtils.cleanInvalidDevices(null)
                return null
            }

            override fun onSuccess(result: Any?) {

            }
        })

        //2。从列表中移除，并通过EventBus通知删除
        data.removeIf { it: BlueEqui -> TextUtils.equals(it.mac, blueEqui.mac)}
        notifyDeleteItem(position)
        val message = BlueMessage()
        message.type = "delectequip"
        // The deleted BlueEqui is sent as the message value so subscribers know which device was
        // removed.
        message.value = blueEqui
        EventBus.getDefault().post(message)

        //如果是温湿度设备，还需要额外发送一次删除温湿度设备的消息
        if (blueEqui.isHumiture) {
            EventBus.getDefault().post(BlueMessage("DELETE_HUMITURE_DEVICE"))
        }
        //3。如果删除的设备是当前连接状态，则断开连接
        if (BleManager.getInstance().isConnected(blueEqui.mac)) {
            BleManager.getInstance().disconnect(blueEqui.mac)
        } else if (BleManager.getInstance().isDeviceConnecting(blueEqui.mac)) {
            BleManager.getInstance().cancelConnect(blueEqui.mac)
        }

        LogUtil.log("HomeLights", blueEqui.mac + "---删除，从ConnectManager的队列中移除---")
        // Also removed from ConnectManager's queue so no later reconnect is tried for this mac.
        ConnectManager.getInstance().deleteDevice(blueEqui.mac)

        //清空BLE的扫描缓存
        BlueScanTask.clearCache()
    }

    /**
     * Linear search by mac using TextUtils.equals, which treats two nulls as equal; returns the
     * first matching index or -1 when no row matches.
     */
    fun findItem(mac: String): Int {
        for (index in 0 until data.size) {
            if (TextUtils.equals(mac, data[index].mac))
                return index
        }
        return -1
    }

    /**
     * Counts selected items, ignoring rows without a filter (llDaybetter rows); returns 0 for an
     * empty list or when nothing is selected.
     */
    fun selectNum(): Int {
        var selectNum = 0
        val items: List<BlueEqui> = data.filter { it.filter != null }

        for (item in items) {
            if (item.isSelect) {
                selectNum++
            }
        }
        return selectNum
    }

}
