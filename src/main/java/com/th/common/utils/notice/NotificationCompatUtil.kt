/*
 * Builds, sends and cancels notifications tied to a Channel description. createNotificationBuilder
 * registers the channel first, then copies the channel's visibility, vibration and importance onto
 * the builder, so the same values apply through the system channel on Android 8.0 and later and
 * through builder priority before it. notify only posts when the app's notifications are enabled,
 * and cancel removes a notification by the same id.
 */
package com.th.common.utils.notice

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * 通知工具：按渠道创建通知、发送与取消通知、检查通知是否允许
 */
class NotificationCompatUtil {

    /**
     * 通知渠道
     */
    data class Channel(
        val channelId: String,
        val name: CharSequence,
        val importance: Int = NotificationManager.IMPORTANCE_DEFAULT,
        val lockScreenVisibility: Int = NotificationCompat.VISIBILITY_PRIVATE,
        val vibrate: LongArray? = null
    )

    companion object {

        /**
         * 创建通知，点击打开 intent（以 Activity 方式启动）
         */
        @JvmStatic
        @JvmOverloads
        fun createNotificationBuilder(
            context: Context,
            channel: Channel,
            title: CharSequence?,
            text: CharSequence?,
            intent: Intent?,
            requestCode: Int = 0
        ): NotificationCompat.Builder {
            // Registering on every build means callers need not call createChannel themselves
            // before building.
            createChannel(context, channel)
            // The small icon is the application's own icon resource.
            val builder = NotificationCompat.Builder(context, channel.channelId)
                .setSmallIcon(context.applicationInfo.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setVisibility(channel.lockScreenVisibility)
                .setPriority(toPriority(channel.importance))
            channel.vibrate?.let { builder.setVibrate(it) }
            if (intent != null) {
                // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the
                // same requestCode and an equal intent; two notifications opening the same screen
                // with requestCode 0 would both carry the second one's extras, so distinct
                // requestCodes keep them apart.
                val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                builder.setContentIntent(PendingIntent.getActivity(context, requestCode, intent, flags))
            }
            return builder
        }

        /**
         * Android 8.0 起通知必须属于一个渠道，同一 id 重复创建不会改变已有渠道
         */
        @JvmStatic
        fun createChannel(context: Context, channel: Channel) {
            // NotificationChannel exists only from API 26; below that this method does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(channel.channelId, channel.name, channel.importance)
                notificationChannel.lockscreenVisibility = channel.lockScreenVisibility
                channel.vibrate?.let {
                    notificationChannel.enableVibration(true)
                    notificationChannel.vibrationPattern = it
                }
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(notificationChannel)
            }
        }

        @JvmStatic
        fun notify(context: Context, id: Int, notification: android.app.Notification) {
            // When notifications are disabled the notification is dropped with no error or return
            // value.
            if (checkNotifySetting(context)) {
                NotificationManagerCompat.from(context).notify(id, notification)
            }
        }

        @JvmStatic
        fun cancel(context: Context, id: Int) {
            NotificationManagerCompat.from(context).cancel(id)
        }

        /**
         * 应用通知是否打开
         */
        @JvmStatic
        fun checkNotifySetting(context: Context): Boolean {
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

        /**
         * IMPORTANCE_HIGH and IMPORTANCE_MAX give PRIORITY_HIGH, IMPORTANCE_LOW gives
         * PRIORITY_LOW, IMPORTANCE_MIN, IMPORTANCE_NONE and IMPORTANCE_UNSPECIFIED (all at or
         * below MIN) give PRIORITY_MIN, so only IMPORTANCE_DEFAULT reaches the else branch.
         */
        private fun toPriority(importance: Int): Int {
            return when {
                importance >= NotificationManager.IMPORTANCE_HIGH -> NotificationCompat.PRIORITY_HIGH
                importance == NotificationManager.IMPORTANCE_LOW -> NotificationCompat.PRIORITY_LOW
                importance <= NotificationManager.IMPORTANCE_MIN -> NotificationCompat.PRIORITY_MIN
                else -> NotificationCompat.PRIORITY_DEFAULT
            }
        }
    }
}
