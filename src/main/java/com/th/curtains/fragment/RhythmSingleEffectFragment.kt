/*
 * Loads one category's rhythm list and uses only its first entry: it shows that entry's name and
 * icon and posts it on EventBus. The first showing triggers getList, and each later showing posts
 * the stored entry again without a new request. A null result shows the error layout, and its
 * retry reloads the list.
 */
package com.th.curtains.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.bean.RhythmCurtain
import com.th.common.ext.loadUrl
import com.th.common.interfaces.RequestCallback
import com.th.curtains.databinding.FragmentRhythmSingleEffectBinding
import com.th.curtains.request.RhythmRequest
import org.greenrobot.eventbus.EventBus

/**
 * @Description 灯效-单灯效果
 */
class RhythmSingleEffectFragment : BaseBindingLifeFragment<FragmentRhythmSingleEffectBinding>() {
    override fun initViewBinding(inflater: LayoutInflater): FragmentRhythmSingleEffectBinding {
        return FragmentRhythmSingleEffectBinding.inflate(inflater)
    }

    private fun getList(){
        RhythmRequest.getInstance().getRhythmListByClass(this, classId, object : RequestCallback<List<RhythmCurtain>> {

            override fun result(data: List<RhythmCurtain>?) {
                dismissLoading()
                // An empty list hides the error layout and returns without touching rhythmCurtain
                // or the views.
                data?.run {
                    mBinding.layoutError.visibility = View.GONE
                    if (isEmpty()) {
                        return
                    }
                    rhythmCurtain = get(0)
                    mBinding.tvName.text = rhythmCurtain?.rhythmCurtainName.orEmpty()
                    mBinding.ivMicImg.loadUrl(rhythmCurtain?.rhythmCurtainIcon ?: "")
                    // The entry is posted only while visible, so a hidden tab does not broadcast,
                    // and onVisibleExceptFirst covers later showings.
                    if (isVisibleToUser()) EventBus.getDefault()
                        .post(BlueMessage("EVENT_CURTAIN_RHYTHM_DATA", rhythmCurtain))
                }?: run {
                    mBinding.layoutError.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * The first entry of the latest non-empty load. It stays null until such a load happens, and
     * in that case the re-post sends null.
     */
    private var rhythmCurtain: RhythmCurtain? = null
    private var classId = 0
    private var commandValue = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            classId = it.getInt("classId")
            commandValue = it.getString("commandValue", "")
        }
        //点击重试
        mBinding.errorView.setRefreshClick {
            showLoading()
            getList()
        }
    }

    //非首次显示：发送已保存的数据，不重新请求
    override fun onVisibleExceptFirst() {
        super.onVisibleExceptFirst()
        EventBus.getDefault().post(BlueMessage("EVENT_CURTAIN_RHYTHM_DATA", rhythmCurtain))
    }

    //首次显示
    override fun onVisibleFirst() {
        super.onVisibleFirst()
        getList()
    }

}
