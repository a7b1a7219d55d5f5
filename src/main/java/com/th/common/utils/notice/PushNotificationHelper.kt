/*
 * Builds and posts Android notifications for mentions, notices and messages, each opening a Router
 * proxy intent when tapped. A lazily created singleton holds the channel definitions, whose names
 * come from application string resources read when the instance is first created. Each notify
 * method may store the unread count in SharedPrefs, builds the proxy intent, creates a builder on
 * a channel through NotificationCompatUtil, then posts it under a notification id. Mentions and
 * messages use fixed ids, so a newer one replaces the one shown, while notices use the caller's
 * id. One mention variant posts only after Glide loads or fails to load an image.
 */
package com.th.common.utils.notice

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.Glide
import com.th.common.CaiApplication
import com.th.common.R
import com.th.common.utils.SharedPrefs
import com.xiaojinzi.component.impl.Router

class PushNotificationHelper private constructor() {
    companion object {
        const val CHANNEL_ID_MSG = "MESSAGE"
        const val CHANNEL_ID_MSG_NOTICE = "NOTICE"
        const val NOTICE_ID = 1
        const val MESSAGE_ID = 2
        const val MENTION_ID = 3
        const val MESSAGE_P_REQUEST_CODE = 1001
        const val NOTICE_P_REQUEST_CODE = 1002

        /**
         * Java callers get the same lazily created instance as Kotlin callers of instance.
         */
        @JvmStatic

        fun getInstance(): PushNotificationHelper = instance


        /**
         * The property getter would otherwise compile to getInstance(), clashing on the JVM with
         * the function above, so it is renamed.
         */
        @get:JvmName("sharedInstance")

        val instance: PushNotificationHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { PushNotificationHelper() }
    }

    /**
     * Default importance, so messages make sound but do not pop up as heads-up.
     */
    private val MESSAGE: NotificationCompatUtil.Channel =
        NotificationCompatUtil.Channel(
            CHANNEL_ID_MSG,
            CaiApplication.getInstance().getString(R.string.channel_message),
            NotificationManager.IMPORTANCE_DEFAULT
        )

    /**
     * Highest of these importances, shown in full on the lock screen, with a vibration pattern of
     * no delay then 250 ms of vibration.
     */
    private val MENTION: NotificationCompatUtil.Channel =
        NotificationCompatUtil.Channel(
            "MENTION",
            CaiApplication.getInstance().getString(R.string.channel_mention),
            NotificationManager.IMPORTANCE_HIGH,
            lockScreenVisibility = NotificationCompat.VISIBILITY_PUBLIC,
            vibrate = longArrayOf(0, 250)
        )


    /**
     * Low importance posts without sound.
     */
    private val NOTICE: NotificationCompatUtil.Channel =
        NotificationCompatUtil.Channel(
            CHANNEL_ID_MSG_NOTICE,
            CaiApplication.getInstance().getString(R.string.channel_notice),
            NotificationManager.IMPORTANCE_LOW,
        )

    /**
     * Reuses the notice channel name string but under its own id, with minimum importance.
     */
    private val MIN_NOTICE: NotificationCompatUtil.Channel =
        NotificationCompatUtil.Channel(
            "MIN_NOTICE",
            CaiApplication.getInstance().getString(R.string.channel_notice),
            NotificationManager.IMPORTANCE_MIN,
        )

    /**
     * 主要用于重要通知
     */
    fun notifyMention(
        context: Context,
        title: String?,
        text: String?,
        hostAndPath: String,
        number: Int = 0
    ) {
        // Stores the count before posting, so a failure further down still leaves the new count
        // saved.
        SharedPrefs.setNotReadCount(number)
        val pi: Intent = Router.newProxyIntentBuilder()
            .hostAndPath(hostAndPath)
            .buildProxyIntent()
        // No request code is passed here, unlike the notice and message builders below.
        NotificationCompatUtil.createNotificationBuilder(
            context,
            MENTION,
            title,
            text,
            pi
        )
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .apply {
                setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                // The fixed MENTION_ID means a new mention replaces the previous one rather than
                // stacking.
                NotificationCompatUtil.notify(context, MENTION_ID, build())
            }
    }

    /**
     * Unlike the overload above, this one does not write the count to SharedPrefs but sets it on
     * the notification as its number.
     */
    fun notifyMention(
        context: Context,
        title: String?,
        text: String?,
        host: String,
        path: String,
        number: Int = 0
    ) {
        val pi: Intent = Router.newProxyIntentBuilder()
            .host(host)
            .path(path)
            .buildProxyIntent()
        // The builder is kept in a local so the Glide callbacks can finish and post it after this
        // method has returned.
        val builder = NotificationCompatUtil.createNotificationBuilder(
            context,
            MENTION,
            title,
            text,
            pi
        ).setNumber(number)


        // Loads the picture as a bitmap and posts the notification once loading finishes
        Glide.with(context)
            .asBitmap()
            .load("http://wallpaper.1ps.net.cn/2021-03-23/94af29a5-bfba-450e-aaf5-87039db16bb4/thum.jpg")
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    // The same bitmap serves as both the expanded picture and the large icon.
                    builder.setStyle(
                        NotificationCompat.BigPictureStyle().bigPicture(resource)
                    ).setLargeIcon(resource)

                    NotificationCompatUtil.notify(context, MENTION_ID, builder.build())
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // On a failed load the notification is still posted, with its title and text
                    // but no picture.
                    NotificationCompatUtil.notify(context, MENTION_ID, builder.build())
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

            })

    }

    fun notifyCall(
        context: Context,
        id: Int,
        title: String?,
        text: String?,
        host: String,
        path: String
    ) {
    }

    /**
     * 主要用于提醒通知
     */
    fun notifyNotice(
        context: Context,
        title: String?,
        text: String?,
        hostAndPath: String,
        noticeId: Int,
        number: Int = 0
    ) {
        SharedPrefs.setNotReadCount(number)
        // Notice and message intents carry a fromNotice flag set to true, which the mention
        // intents do not.
        val pi: Intent = Router.newProxyIntentBuilder()
            .hostAndPath(hostAndPath)
            .putBoolean("fromNotice", true)
            .buildProxyIntent()
        NotificationCompatUtil.createNotificationBuilder(
            context,
            NOTICE, title, text, pi,
            NOTICE_P_REQUEST_CODE
        )
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .apply {
                setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                // The caller's noticeId decides replacement: reusing an id updates that notice, a
                // new id adds another.
                NotificationCompatUtil.notify(context, noticeId, build())
            }
    }

    fun notifyPermanentNotice(
        context: Context,
        id: Int,
        title: String?,
        text: String?,
        host: String,
        path: String
    ) {
    }

    fun notifyMessage(
        context: Context,
        title: String?,
        text: String?,
        hostAndPath: String,
        number: Int = 0
    ) {
        SharedPrefs.setNotReadCount(number)
        val pi: Intent = Router.newProxyIntentBuilder()
            .hostAndPath(hostAndPath)
            .putBoolean("fromNotice", true)
            .buildProxyIntent()

        NotificationCompatUtil.createNotificationBuilder(
            context,
            MESSAGE, title, text, pi,
            MESSAGE_P_REQUEST_CODE
        )
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .apply {
                setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                // Posting under MESSAGE_ID replaces any earlier message notification, and
                // cancelAssistantNotice removes it by the same id.
                NotificationCompatUtil.notify(context, MESSAGE_ID, build())
            }
    }

    fun cancelAssistantNotice(context: Context) {
        NotificationCompatUtil.cancel(context, MESSAGE_ID)
    }
}
