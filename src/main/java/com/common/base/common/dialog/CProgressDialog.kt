/*
 * Shows a progress dialog using the DialogTrans theme and a fixed custom layout; create builds,
 * configures and shows it in a single call.
 */
package com.common.base.common.dialog

import android.content.Context
import android.os.Bundle

import io.rong.imkit.R

class CProgressDialog(context: Context) : BaseDialog(context, R.style.DialogTrans) {
    companion object {
        /**
         * Returns null and shows nothing when context is null. Back press always cancels, but
         * outside touches cancel only when isOutCancel is true.
         */
        fun create(context: Context?, isOutCancel: Boolean = false): CProgressDialog? {
            return context?.let {
                CProgressDialog(it).apply {
                    setCancelable(true)
                    setCanceledOnTouchOutside(isOutCancel)
                    show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_progress_dialog_custom)
    }
}
