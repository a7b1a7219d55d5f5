/*
 * Settings for the session group in DeviceSessionManager: it shows and renames the group, stores
 * and sends its horizontal flip, opens the RGB and curtain-sort screens, and deletes the group.
 * onCreate runs initView before addListener, so loading the stored flip fires no listener.
 * Renaming is a round trip: the EditNameDialog result returns as an "equipmentdeitname"
 * BlueMessage in onEvent, which updates the label and the database rows. Deletion posts a
 * "delectegroupquip" BlueMessage for other screens and closes this one.
 */
package com.th.curtains.activity

import android.os.Bundle
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.dialog.EditNameDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.storage.DBManager
import com.th.common.storage.EquipeGroupBeanDao
import com.th.common.utils.SharedPrefs
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.ResourceUtils
import com.th.common.utils.RouterUtil
import com.th.curtains.R
import com.th.curtains.command.CommandUtil
import com.th.curtains.databinding.ActivityCurtainGroupSettingBinding
import com.xiaojinzi.component.anno.RouterAnno
import org.greenrobot.eventbus.EventBus

@RouterAnno(
    hostAndPath = "group/groupCurtainSetting"
)
class CurtainGroupSettingActivity : BaseBindingActivity<ActivityCurtainGroupSettingBinding>() {

    override fun initViewBinding(): ActivityCurtainGroupSettingBinding
            = ActivityCurtainGroupSettingBinding.inflate(layoutInflater)

    override fun titleResId(): Int {
        return R.string.app_settings
    }

    private fun initView() {
        val group = DeviceSessionManager.getInstance().group
        if (group != null) {
            mBinding.tvName.text = group.name
            // Set before the listener is added, so showing the stored flip sends nothing.
            mBinding.cbFlipHorizontal.isChecked = SharedPrefs.isFlipTag(group.id.toString())
        }
    }

    private fun addListener() {
        mBinding.rlRightname.clickNoRepeat {
            val group1 = DeviceSessionManager.getInstance().group
            val dialog = EditNameDialog()
            // With no session group no dialog opens; the dialog gets the current name and name
            // type -5, and its result comes back through onEvent.
            if (group1 != null) {
                dialog.arguments = Bundle().apply {
                    putString("equipName", group1.name)
                    putInt("nametype", -5)
                }
                dialog.show(supportFragmentManager, EditNameDialog::class.java.simpleName);
            }
        }

        mBinding.cbFlipHorizontal.setOnCheckedChangeListener { _, isChecked ->
            val group1 = DeviceSessionManager.getInstance().group
            // The preference is keyed by the group id as a string, while the flip command is sent
            // even with no session group, as byte 1 when checked and 0 when not.
            if (group1 != null) {
                SharedPrefs.setFlipTag(
                    group1.id.toString(), isChecked
                )
            }
            CommandUtil.flipHorizontal((if (isChecked) 1 else 0).toByte())
        }

        mBinding.rlRgbSet.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(
                this,
                "curtains/rgbSet"
            )
        }

        //分组内窗帘排序
        mBinding.rlSort.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(
                this,
                "group/curtainDeviceSort"
            )
        }

        //删除当前分组
        mBinding.llOver.clickNoRepeat {
            val strMes = getString(R.string.delete_group_tip)

            val leftString = ResourceUtils.getStringById(R.string.cancel)
            val rightString = ResourceUtils.getStringById(R.string.yes)

            // The first callback is empty, so only the trailing block acts.
            DialogUtils.showConfirmDialog(
                this,
                strMes,
                leftString,
                rightString,
                { })
             {
                 // Deletes the session group's row, then notifies other screens; with no session
                 // group nothing is deleted and the screen stays open.
                 val group1 = DeviceSessionManager.getInstance().group
                 if (group1 != null) {
                     DBManager.get().getEquipeGroupBeanDao()
                         .delete(group1)

                     val bm = BlueMessage()
                     bm.type = "delectegroupquip"
                     EventBus.getDefault().post(bm)
                     finish()
                 }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        addListener()
    }


    override fun onEvent(msg: BlueMessage) {
        // Messages of other types get only the base handling.
        super.onEvent(msg)
        if (msg.type == "equipmentdeitname") {
            mBinding.tvName.text = msg.name
            val group1 = DeviceSessionManager.getInstance().group
            if (group1 != null) {
                // Loads the stored rows with this group's id and writes each back renamed with
                // insertOrReplaceInTx, one transaction per row, so the database matches the shown
                // label.
                val userInfos = DBManager.get().getEquipeGroupBeanDao()
                    .queryBuilder()
                    .where(
                        EquipeGroupBeanDao.Properties.Id.eq(
                            group1.id
                        )
                    ).list()
                for (info in userInfos) {
                    info.name = msg.name
                    DBManager.get().getEquipeGroupBeanDao()
                        .insertOrReplaceInTx(info)
                }
            }
        }
    }
}
