/*
 * Keeps the app in the foreground while the microphone is in use, showing a silent notification
 * that reopens TalkRoomActivity. Callers start and stop the service through the companion helpers.
 * onCreate promotes the service to the foreground once, and onDestroy removes the notification.
 * Without the RECORD_AUDIO permission, the service stops itself instead of going to the
 * foreground.
 */
package com.selvavo.app.receiver

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import com.common.base.utils.LogUtils
import com.umanch.andzdq.R
import com.selvavo.app.ui.talk.room.TalkRoomActivity

class MicForegroundService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.d("app startForeground service onCreate")
        startForeground()
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        LogUtils.d("app startForeground service onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and the foreground setup again.
        return START_STICKY
    }

    private fun startForeground() {
        LogUtils.d("app startForeground service 1111")
        // Checked first so the service never goes to the foreground without the audio permission.
        // stopSelf ends the service, and onDestroy still runs.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_DENIED
        ) {
            stopSelf()
            return
        }
        LogUtils.d("app startForeground service 2222")
        try {
            // Notification channels exist only from Android O. Creating an existing channel id
            // again has no effect, and IMPORTANCE_NONE keeps the channel from alerting the user.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = "microphone_use_id"
                val name: CharSequence = "microphone_use"
                val importance = NotificationManager.IMPORTANCE_NONE
                val notificationChannel =
                    NotificationChannel(channelId, name, importance)
                notificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                notificationChannel.setShowBadge(false)
                val manager =
                    getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
                manager?.createNotificationChannel(notificationChannel)
            }
            // The channel id must match the one created above. Older versions ignore it.
            val notification = NotificationCompat.Builder(this, "microphone_use_id")
                .setSmallIcon(applicationInfo.icon)
                .setContentTitle(getString(io.agora.rtc.R.string.app_name))
                .setContentText(getString(R.string.chat_room_is_use_microphone))
                .setSound(null)
                .setContentIntent(
                    PendingIntent.getActivity(
                        this,
                        101, TalkRoomActivity.newIntent(this, type = 3),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )
                .build()
            // From Android R, the overload that also takes a foreground service type is used. Id
            // 100 identifies the notification in both branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                startForeground(100, notification, 130)
            } else {
                startForeground(100, notification)
            }
            LogUtils.d("app startForeground service 3333")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.d("app startForeground service 4444")
        }
    }

    companion object {
        /**
         * A null context makes this call only log. Repeated starts reuse the running service and
         * re-run onStartCommand, not onCreate.
         */
        fun startService(context: Context?) {
            context?.let {
                it.startService(Intent(it, MicForegroundService::class.java))
            }
            LogUtils.d("app startForeground service start")
        }

        fun stopService(context: Context?) {
            context?.let {
                it.stopService(Intent(it, MicForegroundService::class.java))
            }
            LogUtils.d("app startForeground service stop")
        }
    }
}
