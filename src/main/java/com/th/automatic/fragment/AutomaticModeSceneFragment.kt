/*
 * Lets the user pick one scene from a three-column grid and keeps the pick in sceneMode. The list
 * is built once from two resource arrays and a fixed value table. A CommonAdapter then draws each
 * tile highlighted when its sceneValue equals sceneMode's. A click stores the tapped scene and
 * rebinds every row, so the highlight moves to it. getSceneMode reports the pick, or the first
 * scene if there is none.
 */
package com.th.automatic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.th.automatic.R
import com.th.automatic.databinding.FragmentAutomaticModeSecenBinding
import com.th.automatic.databinding.ItemAtuomaticModeSceneBinding
import com.th.common.adapter.CommonAdapter
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.SceneMode
import com.th.common.ext.clickNoRepeat

class AutomaticModeSceneFragment  : BaseBindingLifeFragment<FragmentAutomaticModeSecenBinding>() {


    /**
     * Set by a tile click, or set before the view exists to preselect a tile. Tiles compare by
     * sceneValue, so a separately built SceneMode with the same value still matches.
     */
    internal var sceneMode: SceneMode?= null

    override fun initViewBinding(inflater: LayoutInflater): FragmentAutomaticModeSecenBinding {
        return FragmentAutomaticModeSecenBinding.inflate(inflater)
    }


    val sceneList: MutableList<SceneMode> = mutableListOf()

    private fun fillData() {
        // sceneList outlives the fragment's view, so this guard keeps a recreated view from
        // appending the entries again.
        if (sceneList.isEmpty()) {
            val texts = resources.getTextArray(R.array.automatic_scene_text)
            val icons = resources.obtainTypedArray(R.array.automatic_scene_img)
            // scene value of each entry, in the order of automatic_scene_text
            val values = intArrayOf(192, 193, 195, 196, 197, 198, 199, 200, 194)
            // Loops over the text array, so values must have an entry for each text or values[i]
            // throws. A missing icon yields resource id 0.
            for (i in texts.indices) {
                sceneList.add(SceneMode(texts[i].toString(), icons.getResourceId(i, 0), values[i]))
            }
            icons.recycle()
        }
    }


    private fun initView() {
        fillData()
        mBinding.recyclerView.layoutManager = GridLayoutManager(activity, 3)
        mBinding.recyclerView.adapter = object : CommonAdapter<SceneMode, ItemAtuomaticModeSceneBinding>(mBinding.recyclerView.context, sceneList){
            override fun getViewBinding(parent: ViewGroup,viewType: Int): ItemAtuomaticModeSceneBinding {
                    return ItemAtuomaticModeSceneBinding.inflate(layoutInflater,parent,false)
            }

            override fun convert(v: ItemAtuomaticModeSceneBinding, t: SceneMode, position: Int) {
                v.tvTitle.text = t.title
                v.ivIcon.setImageResource(t.src)
                sceneMode?.let {
                    if (it.sceneValue == t.sceneValue) {
                        /**
                         * 选中
                         */
                        v.selectedView.visibility = View.VISIBLE
                        v. tvTitle.setTextColor(getResColor(R.color.color_00A3F8))

                    } else {
                        /**
                         * 没选中
                         */
                        v.selectedView.visibility = View.INVISIBLE
                        v. tvTitle.setTextColor(getResColor(R.color.color_ABC4D1))
                    }
                } ?: let {
                    v.selectedView.visibility = View.INVISIBLE
                    v. tvTitle.setTextColor(getResColor(R.color.color_ABC4D1))
                }
                v.layout.clickNoRepeat {
                    sceneMode = t
                    // Each convert call decides its own tile's state, so rebinding all rows clears
                    // the old highlight.
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun getSceneMode(): SceneMode? {
        // sceneList is only filled in initView, so before the view is created this fallback
        // throws.
        return sceneMode?: sceneList[0]
    }


    fun newInstance(position: Int): AutomaticModeSceneFragment {
        return AutomaticModeSceneFragment().apply {
            arguments = Bundle().apply { putInt("position", position) }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

}
