/*
 * Shows lighting scenes in a three-column grid and sends a scene's code to the light when tapped.
 * The scene list first comes from stored class-3 modes, or from built-in resource arrays when none
 * are stored. A server request then replaces the stored modes and refills the same list when it
 * returns any. GlobalLight.sceneMode marks the highlighted item; taps change it and a read-light
 * event redraws the grid. onVisible records index 1, which ModeFragment.onVisible uses to resend
 * the scene mode.
 */
package com.th.qc.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.clj.fastble.utils.HexUtil
import com.th.common.adapter.CommonAdapter
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.EventBusMessage
import com.th.common.bean.QCMode
import com.th.common.bean.SceneMode
import com.th.common.ext.toIntE
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.request.ResultCallback
import com.th.common.storage.DBManager
import com.th.common.utils.PidUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.qc.R
import com.th.qc.command.CommandUtil
import com.th.qc.databinding.FragmentQcModeSecenBinding
import com.th.qc.databinding.ItemModeSceneBinding
import com.th.qc.request.QCModeRequest

class ModeSceneFragment : BaseBindingLifeFragment<FragmentQcModeSecenBinding>() {

    /**
     * The list handed to the grid adapter; it is cleared and refilled in place, followed by a
     * notify.
     */
    val sceneList = mutableListOf<SceneMode>()

    override fun initViewBinding(inflater: LayoutInflater): FragmentQcModeSecenBinding {
        return FragmentQcModeSecenBinding.inflate(inflater)
    }

    /**
     * Pairs titles, images and codes by index from resource arrays; the local sceneList shadows
     * the field, which is reached through this.
     */
    private fun fillData() {
        sceneList.clear()
        val titleList = resources.getTextArray(
            R.array.scene_text
        )
        val srcArray = resources.obtainTypedArray(R.array.scene_img)
        // Eight codes: scene_text must not hold more entries than this, or indexing fails.
        val sceneList = intArrayOf(
            0xc0,
            0xC1,
            0xc3,
            0xc4,
            0xc5,
            0xc6,
            0xc7,
            0xc8
        )
        for (i in titleList.indices) {
            val sceneMode = SceneMode(
                titleList[i].toString(),
                srcArray.getResourceId(i, 0),
                sceneList[i]
            )
            this.sceneList.add(sceneMode)
        }
        // TypedArray must be recycled after use.
        srcArray.recycle()
    }

    private fun initView() {
        val qcModeList = DBManager.get().loadQCModeByPidAndClassId(PidUtil.getPid(), 3)
        if (qcModeList.isEmpty()) {
            fillData()
        } else {
            sceneList.clear()
            qcModeList.forEach {
                // fullColorOrder is hex text; the scene code is the byte at index 3, so it must
                // decode to at least four bytes.
                val sceneValueArray = HexUtil.decodeHex(it.fullColorOrder)
                val title = it.fullColorName
                val backGroundUrl = it.fullColorIcon
                val sceneValue: Int = sceneValueArray[3].toIntE()
                val sceneMode = SceneMode(title, backGroundUrl, sceneValue)
                sceneList.add(sceneMode)
            }
        }
        mBinding.listScene.apply {
            layoutManager = GridLayoutManager(activity, 3)
            adapter = object : CommonAdapter<SceneMode, ItemModeSceneBinding>(context, sceneList) {
                override fun getViewBinding(
                    parent: ViewGroup,
                    viewType: Int
                ): ItemModeSceneBinding {
                    return ItemModeSceneBinding.inflate(layoutInflater, parent, false)
                }

                override fun convert(
                    v: ItemModeSceneBinding,
                    t: SceneMode,
                    position: Int
                ) {
                    v.tvScene.text = t.title
                    v.ivScene.setImageResource(t.src)
                    // Highlighted only when GlobalLight's current scene code equals this item's
                    // code.
                    if (GlobalLight.getInstance().sceneMode == t.sceneValue) {
                        v.ivSelect.visibility = View.VISIBLE
                        v.tvScene.setTextColor(getResColor( R.color.color_00A3F8))
                    } else {
                        v.ivSelect.visibility = View.INVISIBLE
                        v.tvScene.setTextColor(getResColor(R.color.color_ABC4D1))
                    }
                    v.sceneLayout.setOnClickListener {
                        // The item at position 8 ignores taps.
                        if (position == 8) {
                            return@setOnClickListener
                        } else {
                            FirebaseUtils.QC.qcSceneModeSelect(t.title)
                        }
                        GlobalLight.getInstance().sceneMode = t.sceneValue
                        // Redraws every item so the highlight moves from the old scene to the new
                        // one.
                        notifyDataSetChanged()
                        CommandUtil.sendLightMode(t.sceneValue, 0xFF)
                    }
                }
            }

        }
    }

    private fun requestQCMode() {
        QCModeRequest.getQCModeByClass(this, PidUtil.getPid(), 3, object : ResultCallback<List<QCMode>?> {
            override fun onSuccess(t: List<QCMode>?) {
                // A null or empty reply leaves the current list and stored rows as they are;
                // failures are ignored.
                if (t?.isNotEmpty() == true) {
                    // Stored rows are cleared and each returned mode inserted, so the next
                    // initView reads this set.
                    DBManager.get().qcModeDao.deleteAll()
                    sceneList.clear()
                    t.forEach {
                        DBManager.get().qcModeDao.insert(it)
                        val sceneValueArray = HexUtil.decodeHex(it.fullColorOrder)
                        val title = it.fullColorName
                        val backGroundUrl = it.fullColorIcon
                        val sceneValue: Int = sceneValueArray[3].toIntE()
                        val sceneMode = SceneMode(title, backGroundUrl, sceneValue)
                        sceneList.add(sceneMode)
                    }
                    // The adapter exists by now because onViewCreated runs initView before this
                    // request.
                    mBinding.listScene.adapter?.notifyDataSetChanged()
                }
            }

            override fun onFailed(e: Exception?) {

            }
        })
    }

    fun newInstance(position: Int): ModeSceneFragment {
        val fragment = ModeSceneFragment()
        val args = Bundle()
        args.putInt("position", position)
        fragment.arguments = args
        return fragment
    }

    override fun onEvent(message: EventBusMessage) {
        // Redraws so highlights reflect GlobalLight's current scene code.
        if(message.message== "MSG_EVENT_READ_LIGHT"){
            mBinding.listScene.adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        requestQCMode()
    }

    override fun onVisible() {
        super.onVisible()
        // Index 1 is the SCENE value in ModeFragment's mapping.
        GlobalLight.getInstance().recordSceneIndex = 1
    }
}
