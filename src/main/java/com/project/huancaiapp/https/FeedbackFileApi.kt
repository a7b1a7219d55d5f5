package com.project.huancaiapp.https

import com.google.gson.annotations.SerializedName
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * 上传反馈附件 (multipart form field "file").
 */
class FeedbackFileApi : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "feedback/multi/app/addFeedbackFile"
    }

    override fun getBodyType(): BodyType = BodyType.FORM

    /**
     * The uploaded file's address and its type, sent back with the feedback under the same keys.
     */
    class FeedbackSrc {
        @SerializedName("feedbackSrc")
        var feedbackSrc: String = ""

        @SerializedName("feedbackSrcType")
        var srcType: Int = 0
    }
}
