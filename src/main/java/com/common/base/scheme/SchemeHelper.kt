package com.common.base.scheme

import android.content.Context
import android.net.Uri

object SchemeHelper {
    fun getLoginUri(context: Context): Uri {
        val uri = Uri.parse("umum://" + context.packageName).buildUpon()
            .appendPath("login").build()
        return uri
    }

    fun getPersonalUri(context: Context, userId: String?): Uri {
        val uri = Uri.parse("umum://" + context.packageName).buildUpon()
            .appendPath("personal").appendQueryParameter("userId", userId).build()
        return uri
    }

    fun getAnchorBanUri(context: Context?): Uri {
        // With a null context, string concatenation makes the host the text "null".
        val uri = Uri.parse("umum://" + context?.packageName).buildUpon()
            .appendPath("anchor_ban").build()
        return uri
    }

    fun getReportUri(
        context: Context, targetId: String?,
        targetType: Int
    ): Uri {
        val uri = Uri.parse("umum://" + context.packageName).buildUpon()
            .appendPath("report")
            .appendQueryParameter("targetId", targetId)
            .appendQueryParameter("targetType", targetType.toString()).build()
        return uri
    }
}
