/*
 * Posts a local notification, optionally using an image loaded from a URL as its large icon, and
 * follows Rong's notification channel configuration. The URL overload starts an asynchronous Glide
 * load, and both its success and failure callbacks call the bitmap overload. That overload
 * resolves a channel on Android O and above, registers it, builds the notification through
 * createNotification, and posts it. createNotification looks up resources by name and falls back
 * to the app icon for the small and large images. On devices below O it throttles sound by means
 * of mLastSoundTime, which every call shares.
 */
package com.selvavo.app.im.notification

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.ixteren.wang.media.utils.MediaUtils
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.notification.NotificationUtil
import io.rong.push.notification.RongNotificationHelper
import com.bumptech.glide.request.transition.Transition

object NotificationCompat {
    /**
     * Minimum gap in milliseconds between two notifications before the full defaults are applied
     * again on devices below O.
     */
    private const val SOUND_INTERVAL = 3000
    /**
     * This is a single timestamp for the whole object, not one per notification id, so any
     * notification affects the next one's sound.
     */
    private var mLastSoundTime: Long = 0

    /**
     * The notification is posted with the downloaded bitmap, or without a large image if the load fails.
     * -1 is Notification.DEFAULT_ALL.
     */
    fun showNotification(context: Context, title: String?, content: String?, pendingIntent: PendingIntent?, notificationId: Int,imageUrl:String?){
        // Glide.with ties the request to the context's lifecycle, and the notification is posted
        // later from a callback rather than before this method returns.
        Glide.with(context)
            .asBitmap()
            .load(imageUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    showNotification(
                        context,
                        title,
                        content,
                        pendingIntent,
                        notificationId,
                        -1,
                        resource
                    )
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    showNotification(
                        context,
                        title,
                        content,
                        pendingIntent,
                        notificationId,
                        -1,
                        null
                    )
                }
            })


    }

    /**
     * TargetApi only silences lint; the SDK_INT check below keeps the channel calls off older
     * devices.
     */
    @TargetApi(Build.VERSION_CODES.O)
     fun showNotification(context: Context, title: String?, content: String?,
                                 pendingIntent: PendingIntent?, notificationId: Int, defaults: Int,largeIcon:Bitmap?) {
        val manager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        val notification: Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel set in Rong's notification config is used first, and the default channel
            // only when none is configured.
            var channel = RongConfigCenter.notificationConfig().notificationChannel
            if (channel == null) {
                channel = NotificationUtil.getInstance().getDefaultChannel(context)
            }

            // When an interceptor is set it overrides either choice: it is handed the default
            // channel, not the configured one, and whatever it returns becomes the channel.
            if (RongConfigCenter.notificationConfig().interceptor != null) {
                val defaultChannel = NotificationUtil.getInstance().getDefaultChannel(context)
                channel = RongConfigCenter.notificationConfig().interceptor
                    .onRegisterChannel(defaultChannel)
            }

            // The !! throws if the interceptor returned null.
            manager.createNotificationChannel(channel!!)
            notification = createNotification(
                context,
                title,
                content,
                pendingIntent,
                defaults,
                channel.id,
                largeIcon
            )
        } else {
            // Below O no channel is passed, and createNotification falls back to Rong's default
            // channel id for the builder.
            notification = createNotification(
                context,
                title,
                content,
                pendingIntent,
                defaults,
                null,
                largeIcon
            )
        }
        // Posting again with the same notificationId replaces the earlier notification rather than
        // adding another.
        manager.notify(notificationId, notification)
    }


    private fun createNotification(
        context: Context,
        title: String?,
        content: String?,
        pendingIntent: PendingIntent?,
        defaults: Int,
        channelId: String?,
        largeIcon: Bitmap?
    ): Notification {
        // getIdentifier returns 0 for a missing name, so the "rc_notification_ticker_text" string
        // must exist in the app package or getString throws.
        val tickerText = context.resources.getString(
            context.resources.getIdentifier(
                "rc_notification_ticker_text",
                "string",
                context.packageName
            )
        )
        var notificationView =
            context.resources.getIdentifier("notification_small_icon", "drawable", context.packageName)
        // An id of 0 means there is no "notification_small_icon" drawable, so the small icon falls
        // back to the application's icon.
        if (notificationView <= 0) {
            notificationView = context.applicationInfo.icon
        }

        val builder: androidx.core.app.NotificationCompat.Builder
        val drawable: Drawable = context.applicationInfo.loadIcon(context.packageManager)
        var iconBitmap:Bitmap? = largeIcon
        try {
            // A large icon is derived from the app icon only when no downloaded bitmap was
            // supplied.
            if(largeIcon == null){
                // An adaptive icon is not a BitmapDrawable, so it is drawn at its intrinsic size
                // onto a new ARGB_8888 bitmap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && drawable is AdaptiveIconDrawable) {
                    iconBitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(iconBitmap)
                MediaUtils.setDrawableBounds(drawable, canvas.width, canvas.height)
                drawable.draw(canvas)
            } else {
                    // For any other non-bitmap drawable this cast throws; the catch below then
                    // leaves iconBitmap null, and the notification has no large icon.
                    iconBitmap = (drawable as BitmapDrawable).bitmap
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        builder = androidx.core.app.NotificationCompat.Builder(
            context,
            channelId ?: RongNotificationHelper.getDefaultChannelId()
        )
        builder.setLargeIcon(iconBitmap)

        builder.setSmallIcon(notificationView)
        builder.setTicker(tickerText)
        builder.setContentTitle(title)
        builder.setContentText(content)
        builder.setContentIntent(pendingIntent)
        builder.setAutoCancel(true)
        builder.setOngoing(false)
        // From O onward sound and vibration come from the channel, so defaults are set only on
        // older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId ?: RongNotificationHelper.getDefaultChannelId())
        } else {
            // For example, with the last notification at 10,000 ms, one at 11,500 ms gives 1,500 <
            // 3,000 and gets lights only, while one at 13,000 ms gets the caller's defaults.
            val interval = System.currentTimeMillis() - mLastSoundTime
            if (interval >= SOUND_INTERVAL) {
                builder.setDefaults(defaults)
            } else {
                builder.setDefaults(Notification.DEFAULT_LIGHTS)
            }
        }

        // The timestamp is updated on every build, including throttled ones, so notifications
        // arriving less than 3 s apart keep sound suppressed on devices below O.
        mLastSoundTime = System.currentTimeMillis()

        return builder.build()
    }

}
