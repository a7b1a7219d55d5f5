/*
 * Lists Wi-Fi-configured devices from the local database and opens "automatic/deviceAction" for
 * the tapped one. Devices whose cloud name is in the "filter_cloud_name_list" extra are left out.
 * The list is reported to one of two FirebaseUtils trackers, chosen by the "automaticAddScene"
 * extra. An empty list hides the RecyclerView and shows the empty tip instead. The screen closes
 * when an "ACTION_CONFIRM_DEVICE_ACTION" message reaches onEvent.
 */
package com.th.automatic.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.clj.fastble.data.BleDevice
import com.th.automatic.R
import com.th.automatic.databinding.ActivitySelectDeviceBinding
import com.th.automatic.databinding.ItemAutomaticSelectDeviceBinding
import com.th.common.adapter.CommonAdapter
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.storage.DBManager
import com.th.common.utils.RouterUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(hostAndPath = "automatic/selectDevice")
class SelectDeviceActivity : BaseBindingActivity<ActivitySelectDeviceBinding>() {

    override fun initViewBinding() =
        ActivitySelectDeviceBinding.inflate(layoutInflater)


    private fun addListener() {
    }


    /**
     * Set from "automaticAddScene". It only decides which analytics call reports the device list.
     */
    private var isAutomatic = false

    private fun initView() {

        isAutomatic = intent.getBooleanExtra("automaticAddScene", false)

        val filterCloudNameList = intent.getStringArrayListExtra("filter_cloud_name_list")

        // A null or empty filter list excludes nothing; otherwise any device whose cloudName is in
        // it is dropped. The other conditions require Wi-Fi, configured, a cloud name or positive
        // cloud id, a QC device class and not a socket.
        val deviceList = DBManager.get().queryAllDevice().filter {
            it.isWifiDevice && it.isWifiConfig &&
                    (filterCloudNameList == null || filterCloudNameList.isEmpty() || filterCloudNameList.contains(it.cloudName).not()) &&
                    (!it.cloudName.isNullOrEmpty() || it.cloudDeviceId > 0) && BleDevice.isQCDevice(it.filter.deviceClass) && !it.isSocket
        }
        // blueDeviceList is declared below, but property initializers run at construction, before
        // onCreate, so it is ready here.
        blueDeviceList.addAll(deviceList)
        if(isAutomatic){
            FirebaseUtils.AUTOMATIC.automaticSelectDevice(blueDeviceList)
        }else {
            FirebaseUtils.ONE_KEY.oneKeySelectDevice(blueDeviceList)
        }
        // Visibility is set once from the filtered list; nothing here adds or removes rows later.
        if (blueDeviceList.isEmpty()) {
            mBinding.rvDevice.visibility = View.GONE
            mBinding.tvEmptyTips.visibility = View.VISIBLE
        } else {
            mBinding.rvDevice.visibility = View.VISIBLE
            mBinding.tvEmptyTips.visibility = View.GONE
        }
        mBinding.rvDevice.apply {
            layoutManager = LinearLayoutManager(this@SelectDeviceActivity)
            // The adapter is built over blueDeviceList, the same list reported to analytics above.
            adapter = object :
                CommonAdapter<BlueEqui, ItemAutomaticSelectDeviceBinding>(
                    this@SelectDeviceActivity,
                    blueDeviceList
                ) {
                override fun convert(
                    v: ItemAutomaticSelectDeviceBinding,
                    t: BlueEqui,
                    position: Int
                ) {
                    v.tvName.text = t.name

                    v.layout.clickNoRepeat {
                        val bundle = Bundle()
                        // The whole device object goes under the "device" key. This compiles
                        // because BlueEqui is Serializable.
                        bundle.putSerializable("device", t)
                        RouterUtil.getInstance().routerActivity(
                            this@SelectDeviceActivity,
                            "automatic/deviceAction",
                            bundle
                        )
                    }
                }

                override fun getViewBinding(
                    parent: ViewGroup,
                    viewType: Int
                ): ItemAutomaticSelectDeviceBinding {
                    return ItemAutomaticSelectDeviceBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                }
            }
        }
    }

    private val blueDeviceList = mutableListOf<BlueEqui>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()


    }

    /**
     * This screen stays open while the action screen runs and closes only on this message. Backing
     * out of the action screen therefore returns here.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        when (blueMessage.type) {
            "ACTION_CONFIRM_DEVICE_ACTION"->{
                finish()
            }
        }
    }


    override fun titleResId() = R.string.select_device
}
