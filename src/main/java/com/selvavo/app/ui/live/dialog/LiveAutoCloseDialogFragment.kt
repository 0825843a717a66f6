/*
 * Shows a countdown dialog that closes itself after five seconds and then runs a caller-supplied
 * callback. createView binds the countdown TextView, and initView starts a 5-second timer that
 * rewrites it each second. When the timer finishes, onFinish invokes onEndCallback before
 * dismissing. The dialog cannot be cancelled by back presses or outside taps, and onDestroy
 * cancels the timer so it does not fire after the fragment is gone.
 */
package com.selvavo.app.ui.live.dialog

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.umanch.andzdq.R
import com.selvavo.app.helper.width
import app.databinding.ConstraintTextBinding2

class LiveAutoCloseDialogFragment : BaseAppDialogFragment() {

    private var binding: ConstraintTextBinding2? = null
    var onEndCallback: (() -> Unit)? = null
    private var countDownTimer: CountDownTimer? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_live_auto_close_fragment, container, false)
        // Tracks which child is being looked up so a missing one can be reported by name
        var missingId = R.id.tv_continue
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_continue)
        if (textView != null) {
            missingId = io.rong.imkit.R.id.tv_title
            // tv_title is only checked for presence; the binding keeps just the countdown text.
            if (ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title) != null) {
                val root = view as ConstraintLayout
                binding = ConstraintTextBinding2(root, textView)
                return root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initView() {
        countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 4999 ms left shows "4s" and 1200 ms left shows
                // "1s".
                binding?.textView?.text = "${(millisUntilFinished / 1000).toInt()}s"
            }

            override fun onFinish() {
                // The callback runs before dismiss is requested.
                onEndCallback?.invoke()
                dismiss()
            }
        }.also {
            it.start()
        }
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.attributes?.apply {
            width = context.width(32f)
        }
        // With both disabled, the timer's onFinish is the only path in this class that closes the
        // dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }
}

fun LiveAutoCloseDialogFragment.show(fragmentManager: FragmentManager?, bloc: () -> Unit) {
    fragmentManager?.also {
        // The callback is stored before showing, so it is set before the timer can finish. With a
        // null fragmentManager, neither step happens.
        onEndCallback = bloc
        showNowOnly(it, "live_auto_close")
    }
}
