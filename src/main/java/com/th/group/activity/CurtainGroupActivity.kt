/*
 * Screen for one curtain group held as the shared current group in DeviceSessionManager: it lists
 * the group's member devices with their live connection state and hosts a curtain control
 * fragment. onCreate builds the grid and the fragment, connects members that are already nearby,
 * and registers a scan callback that connects members found later. Each onResume rebuilds the
 * member list from the database and sends every member its splicing index. Back, the left title
 * button and deleting the group all disconnect the members and clear the shared group, which every
 * other method reads through null-safe calls. EventBus messages in onEvent rename the group,
 * redraw connection icons, re-send indexes after a reconnect and reconnect the members when
 * Bluetooth turns on.
 */
package com.th.group.activity

import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.hjq.toast.ToastUtils
import com.th.common.adapter.CommonAdapter
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.dialog.EditNameDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.storage.DBManager
import com.th.common.storage.EquipeGroupBeanDao
import com.th.common.utils.BlueScanTask
import com.th.common.utils.DeviceListUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.ResourceUtils
import com.th.common.utils.RouterUtil
import com.th.curtains.fragment.CurtainSameGroupMainFragment
import com.th.group.R
import com.th.group.command.CommandUtil
import com.th.group.databinding.ActivityCurtainGroupBinding
import com.th.group.databinding.ItemGroupDeviceBinding
import com.xiaojinzi.component.anno.RouterAnno
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Reached through the router path group/curtain.
 */
@RouterAnno(hostAndPath = "group/curtain")
class CurtainGroupActivity : BaseBindingActivity<ActivityCurtainGroupBinding>() {

    /**
     * Created in initView, so loadFragment must not run before initView or the lateinit access
     * throws.
     */
    private lateinit var mCurtainControlFragment: CurtainSameGroupMainFragment
    /**
     * The grid adapter holds this same list, so refreshDevices clears and refills it in place
     * instead of replacing it.
     */
    private val blueDeviceList = mutableListOf<BlueEqui>()

    override fun initViewBinding(): ActivityCurtainGroupBinding {
        return ActivityCurtainGroupBinding.inflate(layoutInflater)
    }

    private fun addListener() {
        // Connects members the scanner has already seen; the callback registered next covers
        // members that appear afterwards.
        connectGroup()
        // Keyed by TAG so disconnectDevice and onDestroy can remove it. A newly found device is
        // connected only if its MAC is in the current group.
        BlueScanTask.addInsertCallback(TAG) {
            DeviceSessionManager.getInstance().group?.let { group ->
                if (group.mBlueEqui.contains(it.mac)) {
                    Log.d(TAG, "搜索新增《同型号组》内设备: $it")
                    DeviceSessionManager.getInstance().connectDevice(it)
                }
            }
        }
        mBinding.ivDeviceManager.clickNoRepeat {
            //添加设备
            RouterUtil.getInstance().routerActivity(this,
                "group/curtainDeviceManage"
            )
        }
        mBinding.layoutEmptyDevice.clickNoRepeat {
            //添加设备
            RouterUtil.getInstance().routerActivity(this,
                "group/curtainDeviceManage"
            )
        }
        mBinding.groupHeader.setEditNameClick {
            EditNameDialog().apply {
                arguments = Bundle().apply {
                    putString("equipName", DeviceSessionManager.getInstance().group?.name)
                    putInt("nametype", -5)
                }
            }.show(supportFragmentManager, "mEditNameDialog")
        }
        // The lambda receives the switch state as a Boolean and passes it on as the on/off
        // command.
        mBinding.groupHeader.setOnOffClick {
            sendLightSwitch(it)
        }
    }

    /**
     * Runs the callback only when a group exists and has members, and, for grouptype 1006, only
     * when at least one member is connected. For example, a 1006 group whose three members are all
     * disconnected drops the command silently.
     */
    private fun checkGroupDevice(callback: () -> Unit) {
        DeviceSessionManager.getInstance().group?.let {
            if (it.mBlueEqui.isEmpty()) return
            if (it.grouptype == 1006 && !checkGroupIsHasConnected()) return
            callback.invoke()
        }
    }

    /**判断组内是否有连接设备**/
    private fun checkGroupIsHasConnected(): Boolean {
        // Returns true at the first connected member MAC. It returns false when there is no group
        // or no member is connected.
        DeviceSessionManager.getInstance().group?.let {
            it.mBlueEqui.forEach { mac ->
                if (BleManager.getInstance().isConnected(mac)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Does nothing while Bluetooth is off; the "BLE_ON" event reconnects later, but only for
     * grouptype 1003. Only members that BlueScanTask reports as nearby are connected.
     */
    private fun connectGroup() {
        //蓝牙开启
        if (!BleManager.getInstance().isBlueEnable) return
        DeviceSessionManager.getInstance().group?.let {
            it.mBlueEqui.forEach { mac ->
                if (BlueScanTask.isInAround(mac)) {
                    DeviceSessionManager.getInstance()
                        .connectDevice(DeviceSessionManager.getInstance().findBleDevice(mac))
                }
            }
        }
    }

    /**
     * 断开所有设备连接
     */
    private fun disconnectDevice() {
        // The callback is removed first so that a scan result cannot reconnect a member while the
        // group is being torn down.
        BlueScanTask.removeInsertCallback(TAG)
        DeviceSessionManager.getInstance().group?.let {
            it.mBlueEqui.forEach { mac ->
                BleManager.getInstance().cancelConnect(mac)
                BleManager.getInstance().disconnect(mac)
            }
        }
        // After this every null-safe group access in this screen does nothing. The rename branch
        // in onEvent uses !!, so it depends on the group still being set.
        DeviceSessionManager.getInstance().group = null
    }

    private fun initView() {
        mCurtainControlFragment = CurtainSameGroupMainFragment.newInstance()
        DeviceSessionManager.getInstance().group?.let {
            mBinding.groupHeader.setGroupName(it.name)
        }
        mBinding.listManageDevice.apply {
            // Four devices per row.
            layoutManager = GridLayoutManager(this@CurtainGroupActivity, 4)
            adapter = object : CommonAdapter<BlueEqui, ItemGroupDeviceBinding>(
                this@CurtainGroupActivity, blueDeviceList
            ) {
                override fun convert(
                    view: ItemGroupDeviceBinding, t: BlueEqui, position: Int
                ) {
                    view.tvName.text = t.name
                    // The icon reflects BleManager's state at bind time, so the connection events
                    // in onEvent call notifyDataSetChanged to redraw it.
                    if (BleManager.getInstance().isConnected(t.mac)) {
                        view.ivState.setImageResource(R.drawable.group_blue_connected)
                    } else {
                        view.ivState.setImageResource(R.drawable.group_blue_disconnected)
                    }
                }

                override fun getViewBinding(parent: ViewGroup, viewType: Int): ItemGroupDeviceBinding {
                    return ItemGroupDeviceBinding.inflate(layoutInflater, parent, false)
                }
            }
        }
        loadFragment()
    }

    /**
     * An empty group hides the container. Otherwise the fragment is added once, tagged with its
     * class simple name, and only shown on later calls. commitAllowingStateLoss lets this run from
     * an event after the state is saved.
     */
    private fun loadFragment() {
        DeviceSessionManager.getInstance().group?.let {
            if (it.mBlueEqui.isEmpty()) {
                mBinding.mainFragment.visibility = View.GONE
            } else {
                mBinding.mainFragment.visibility = View.VISIBLE
                val transaction = supportFragmentManager.beginTransaction()
                if (!mCurtainControlFragment.isAdded) {
                    transaction.add(R.id.main_fragment,
                        mCurtainControlFragment,
                        mCurtainControlFragment::class.java.simpleName
                    )
                } else {
                    transaction.show(mCurtainControlFragment)
                }
                transaction.commitAllowingStateLoss()
            }
        }
    }

    private fun refreshDeviceListVisible() {
        if (blueDeviceList.isNotEmpty()) {
            mBinding.listManageDevice.visibility = View.VISIBLE
            mBinding.ivDeviceManager.visibility = View.VISIBLE
            mBinding.layoutEmptyDevice.visibility = View.GONE
        } else {
            mBinding.listManageDevice.visibility = View.GONE
            mBinding.ivDeviceManager.visibility = View.GONE
            mBinding.layoutEmptyDevice.visibility = View.VISIBLE
        }
        mBinding.listManageDevice.adapter?.notifyDataSetChanged()
        // This runs on each resume after loadFragment, so it has the last word on visibility. The
        // control needs at least two resolved members: with one member the fragment is hidden even
        // though loadFragment showed it.
        if (blueDeviceList.size > 1) {
            mBinding.mainFragment.visibility = View.VISIBLE
        } else {
            mBinding.mainFragment.visibility = View.GONE
        }
    }

    private fun refreshDevices() {
        blueDeviceList.clear()
        DeviceSessionManager.getInstance().group?.let { group ->
            group.mBlueEqui.forEach {
                // A member whose MAC has no device record in the database is left out.
                val tt = DBManager.get().queryDevice(it) ?: return@forEach
                blueDeviceList.add(tt)
                // The total is the size of the group's MAC list, including skipped MACs, and the
                // index is the 1-based position of the MAC. Example: members [A,B,C] with B
                // missing from the database give A=(3,1) and C=(3,3).
                CommandUtil.setSplicingDeviceIndex(
                    group.mBlueEqui.size,
                    group.mBlueEqui.indexOf(tt.mac) + 1,
                    tt.mac
                )
            }
        }
        refreshDeviceListVisible()
    }

    private fun sendLightSwitch(isOpen: Boolean) {
        checkGroupDevice {
            if (isOpen) {
                CommandUtil.sendLightSwitch(true)
            } else {
                CommandUtil.sendLightSwitch(false)
            }
        }
    }

    // aTask runs on subscribe, bTask after the 500 ms timer has finished
    private fun taskDispatch(aTask: () -> Unit, bTask: () -> Unit): Disposable {
        // Observable.timer emits on RxJava's computation scheduler, so bTask runs off the main
        // thread. Errors are swallowed by the empty handler, and disposing early skips bTask.
        return Observable.timer(500, TimeUnit.MILLISECONDS)
            .doOnSubscribe { aTask.invoke() }
            .doOnComplete { bTask.invoke() }
            .subscribe({}, {}, {})
    }

    override fun leftClick() {
        // The members are disconnected before the base class handles the click, so the session is
        // released before the screen closes.
        disconnectDevice()
        super.leftClick()
    }

    override fun onBackPressed() {
        // Same teardown as leftClick, applied to the system back action.
        disconnectDevice()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        addListener()
    }

    override fun onDestroy() {
        // Only the scan callback is removed here. Connections stay open if the screen is destroyed
        // without back or the left button.
        BlueScanTask.removeInsertCallback(TAG)
        super.onDestroy()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "equipmentdeitname" -> {
                // Updates the header, then rewrites the name on every EquipeGroupBean row whose id
                // matches the current group.
                val equipmentname = blueMessage.name
                mBinding.groupHeader.setGroupName(equipmentname)
                val builder = DBManager.get().equipeGroupBeanDao.queryBuilder()
                builder.where(
                    EquipeGroupBeanDao.Properties.Id.eq(
                        DeviceSessionManager.getInstance().group!!.id
                    )
                )
                for (equipeControlBean in builder.list()) {
                    equipeControlBean.name = equipmentname
                    DBManager.get().equipeGroupBeanDao.insertOrReplaceInTx(equipeControlBean)
                }
                ToastUtils.show(getString(R.string.modified_successfully))
            }

            "reconnection", "MSG_DISCONNECTED", "CONNECTION_FAIL" -> {
                // Any of these three connection messages redraws the connection icons.
                mBinding.listManageDevice.adapter?.notifyDataSetChanged()
                if (blueMessage.value != null) {
                    val device = blueMessage.value as BleDevice?
                    DeviceSessionManager.getInstance().group?.let { group ->
                        if (group.mBlueEqui.contains(device?.mac)) {
                            if (BleManager.getInstance().isBlueEnable) {

                            }
                        }
                    }
                }
            }

            "reconnectionScu" -> {
                // After a successful reconnect, a BlueEqui whose filter device type passes
                // isCode47 gets its splicing index again. The numbering is the same as in
                // refreshDevices.
                if (blueMessage.value != null) {
                    blueMessage.value?.let {
                        if (it is BlueEqui) {
                            it.filter?.let { filter ->
                                if (DeviceListUtils.isCode47(filter.deviceType)) {
                                    DeviceSessionManager.getInstance().group?.let { group ->
                                        CommandUtil.setSplicingDeviceIndex(
                                            group.mBlueEqui.size,
                                            group.mBlueEqui.indexOf(it.mac) + 1,
                                            it.mac
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                mBinding.listManageDevice.adapter?.notifyDataSetChanged()
            }

            //开启蓝牙
            "BLE_ON" -> {
                // Only grouptype 1003 reconnects all member MACs when Bluetooth comes back on.
                DeviceSessionManager.getInstance().group?.let {
                    if (it.grouptype == 1003) {
                        DeviceSessionManager.getInstance()
                            .connectMacs(true, *it.mBlueEqui.toTypedArray())
                    }
                }
            }

            "MSG_EVENT_SAME_MODEL_GROUP_EDITED" -> {
                // Rebuilds the fragment state after the group's members were edited elsewhere.
                loadFragment()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is rebuilt on every resume, so changes made in the device manager screen show
        // up on return.
        refreshDevices()
    }

    override fun rightClick() {
        // The group is captured before disconnectDevice clears the shared field, so the delete
        // still gets the entity. On confirm the members are disconnected, the group row is
        // deleted, "delectegroupquip" is posted and the screen finishes.
        DeviceSessionManager.getInstance().group?.let { group ->
            DialogUtils.showConfirmDialog(this,
                getString(R.string.delete_group_tip),
                ResourceUtils.getStringById(
                    R.string.cancel
                ),
                ResourceUtils.getStringById(R.string.yes),
                cancelAction = {},
                sureAction = {
                    disconnectDevice()
                    DBManager.get().equipeGroupBeanDao.delete(group)
                    val message = BlueMessage()
                    message.type = "delectegroupquip"
                    EventBus.getDefault().post(message)
                    finish()
                })
        }
    }

    override fun rightImgResId(): Int {
        return R.drawable.ic_delete2
    }

    override fun showTitleRightView(): Boolean {
        return true
    }

    override fun titleResId(): Int {
        return R.string.group_curtain
    }
}
