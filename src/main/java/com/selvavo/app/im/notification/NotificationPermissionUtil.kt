/*
 * Checks whether the app may post notifications, reports the result to the server, and on older
 * devices prompts the user to open the system settings. On API 33 and above the runtime
 * POST_NOTIFICATIONS request decides the outcome. Below that, isNotificationEnabled queries
 * NotificationManager or, before N, AppOpsManager through reflection. Each outcome ends in
 * postNotificationStatus, which sends "1" or "0" through ApiEngine.
 */
package com.selvavo.app.im.notification

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import com.common.base.common.dialog.CustomDialog
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.permission.POST_NOTIFICATIONS
import com.ixteren.wang.common.permission.requestPermission
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.NotificationBody
import com.umanch.andzdq.R
import io.rong.push.notification.RongNotificationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NotificationPermissionUtil {

    /**
     * The caller must already have registered launcher; the result of the settings screen goes to
     * the caller's callback, not to this object.
     */
    fun checkoutNotificationPermission(context: Context?, launcher: ActivityResultLauncher<Intent>){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // API 33+
            requestPermission(
                context,
                POST_NOTIFICATIONS,
                onPermissionGranted = { postNotificationStatus(true) },
                onPermissionDenied = {
                    postNotificationStatus(false)
                    false
                }
            )
        } else {
            if (!isNotificationEnabled(context)) {
                // The disabled status is reported before the dialog appears, and nothing here
                // reports again after the user returns from settings.
                postNotificationStatus(false)
                CustomDialog.Builder(context)
                    .setTitle(context?.getString(R.string.notification_title))
                    .setMessage(context?.getString(R.string.notification_msg))
                    .setConfirmListener(){ launcher.launch(openIntent(context)) }
                    .create().show()
            } else {
                postNotificationStatus(true)
                LogUtils.d("window Notification permission granted successfully")
            }
        }

    }

    /**
     * Both branches use the same action and the same app_uid extra; only the key that carries the
     * package name differs.
     */
    private fun openIntent(context: Context?): Intent {
        val value = Intent()
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            value.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            value.putExtra("android.provider.extra.APP_PACKAGE", context?.packageName)
            // When context is null, both extras are stored as null.
            value.putExtra("app_uid", context?.applicationInfo?.uid)
        } else {
            value.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            value.putExtra("app_package", context?.packageName)
            value.putExtra("app_uid", context?.applicationInfo?.uid)
        }
        return value
    }



    fun isNotificationEnabled(mContext: Context?): Boolean {
        // From O onward, notifications count as enabled only when they are on for the app and the
        // default Rong channel is not at IMPORTANCE_NONE. A channel that does not exist yet counts
        // as enabled; for example, notifications on with that channel at NONE gives false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A null context makes this as-cast throw, because it casts null to a non-null type.
            val manager =
                mContext?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel =
                manager.getNotificationChannel(RongNotificationHelper.getDefaultChannelId() ?: "")
            !(manager.areNotificationsEnabled().not() ||
                    (channel != null && NotificationManager.IMPORTANCE_NONE == channel.importance))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val manager =
                mContext?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.areNotificationsEnabled()
        } else {
            // Before N there is no public query, so the hidden checkOpNoThrow is called with the
            // OP_POST_NOTIFICATION code.
            val mAppOps =
                mContext?.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val appInfo = mContext!!.applicationInfo
            val pkg = mContext.applicationContext.packageName
            val uid = appInfo.uid
            try {
                val appOpsClass = Class.forName(AppOpsManager::class.java.name)
                val checkOpNoThrowMethod = appOpsClass.getMethod(
                    "checkOpNoThrow", Integer.TYPE, Integer.TYPE, String::class.java
                )
                val opPostNotificationValue =
                    appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
                // For a static field Field.get ignores its argument, so the value passed here does
                // not affect the result.
                val value = opPostNotificationValue[Int::class.java] as Int
                (checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) as Int) == AppOpsManager.MODE_ALLOWED
            } catch (ee: Exception) {
                ee.printStackTrace()
                // Any reflection failure counts as enabled, which means no dialog is shown and "1"
                // is reported.
                return true
            }
        }
    }


     /**
      * Each call starts a coroutine on a new CoroutineScope that no screen owns, so the request is
      * not cancelled when the caller goes away.
      */
     fun postNotificationStatus(isOpen:Boolean = false) {
        CoroutineScope(Dispatchers.Main).launch{
            // The call inside the lambda takes a NotificationBody, so it resolves to a different
            // function, not back to this Boolean one. true maps to "1" and false to "0".
            ApiEngine.request { postNotificationStatus(NotificationBody(if (isOpen)"1"else "0")) }
        }
    }

}
