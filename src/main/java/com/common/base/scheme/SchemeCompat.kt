/*
 * Opens this app's own screens by sending an ACTION_VIEW intent for a scheme URI, limited to the
 * app's package.
 */
package com.common.base.scheme

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.common.base.common.base.App

object SchemeCompat {
    fun start2SchemeActivity(context: Context?, uri: Uri?) {
        val packageName: String? = context?.getApplicationInfo()?.packageName
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // A non-Activity context, such as the application, needs FLAG_ACTIVITY_NEW_TASK to start
        // an activity.
        if (context !is Activity) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.setPackage(packageName)
        try {
            context?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun start2SchemeLoginActivity() {
        start2SchemeActivity(App.instance, SchemeHelper.getLoginUri(App.instance!!))
    }
}
