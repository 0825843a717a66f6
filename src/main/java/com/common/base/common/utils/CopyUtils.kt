/*
 * Puts text on the system clipboard as plain text. A null context or a missing clipboard service
 * does nothing, and null text is copied as empty.
 */
package com.common.base.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * 复制到剪贴板
 */
object CopyUtils {

    @JvmStatic
    fun copy(context: Context?, text: CharSequence?) {
        context ?: return
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        manager.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }
}
