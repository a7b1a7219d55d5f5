/*
 * Holds mall state app-wide in one lazily created, synchronized singleton: the loaded mall data
 * and the colour entry picked from it. illusionBean chooses that entry by type only while the mall
 * is shown and clears it otherwise, so mallInitBean must be set first.
 */
package com.th.common.mall.model

import com.th.common.bean.FullIllusionColorBean
import com.th.common.bean.MallInitBean
import com.th.common.utils.AppUtils
import com.xiaojinzi.component.support.LogUtil

/**
 * 商城相关数据
 **/
class MallData private constructor() {
    var fullIllusionColorBean: FullIllusionColorBean? = null // 选择的炫彩数据
    var mallInitBean: MallInitBean? = null  // 商城

    // 获取
    fun illusionBean(type: Int) {
        if (AppUtils.isShowMall()) {
            // The first entry whose type matches wins. A null bean, a null list or no match leaves
            // the selection null.
            fullIllusionColorBean = mallInitBean?.fullIllusionColorList?.firstOrNull {
                it.fullIllusionColorType == type
            }
            LogUtil.log("illusionBean--$type--${fullIllusionColorBean}")
        } else {
            reset()
            LogUtil.loge("---当前国家不显示商城，重置铃铛数据---")
        }
    }

    // 重置
    fun reset() {
        fullIllusionColorBean = null
    }

    companion object {
        @JvmStatic
        fun getInstance(): MallData = instance

        @get:JvmName("sharedInstance")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MallData()
            // 只为实例化
        }
    }
}
