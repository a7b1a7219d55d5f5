/*
 * Names the touristAdd endpoint under user/app and has the request library send its body as JSON.
 */
package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class TouristAddApi : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "user/app/touristAdd"
    }
    override fun getBodyType(): BodyType = BodyType.JSON
}
