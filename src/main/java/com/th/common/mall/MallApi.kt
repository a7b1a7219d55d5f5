package com.th.common.mall

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * Mall start data: illusion-colour entries, the home mall gif and the mall web bundle
 * (MallInitBean).
 */
class MallInitApi : IRequestApi, IRequestType {
    override fun getApi(): String = "mall/multi/app/getMallInit"
    override fun getBodyType(): BodyType = BodyType.JSON
}

/**
 * Banner ads shown before binding a voice assistant (list of MallBannersDdBean).
 */
class MallBannersApi : IRequestApi, IRequestType {
    override fun getApi(): String = "mall/multi/app/getMallBanners"
    override fun getBodyType(): BodyType = BodyType.JSON
}

/**
 * Counts one view of the mall home page.
 */
class MallViewLogApi : IRequestApi, IRequestType {
    override fun getApi(): String = "mall/multi/app/addViewLogHomepage"
    override fun getBodyType(): BodyType = BodyType.JSON
}
