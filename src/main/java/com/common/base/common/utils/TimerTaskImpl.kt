/*
 * Runs a one-second countdown on a TextView used as an SMS-code button. start schedules this task
 * on a new Timer. run fires on the timer thread and sends the remaining count to a Handler, which
 * updates the view. While the count is positive, the view shows the label with the count, greyed
 * and disabled. At zero, stop cancels the timer and restores the green, enabled label.
 */
package com.common.base.common.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.rong.imkit.R
import java.util.Timer
import java.util.TimerTask

class TimerTaskImpl constructor(private val textView: TextView) : TimerTask() {

    private var timer: Timer? = null

    private var time = 60

    /**
     * The Handler is bound to the Looper of the thread that builds this object, so that thread
     * must have one. The view is only touched there, not on the timer thread.
     */
    private val handler: Handler = Handler(Looper.myLooper()!!) { msg ->
        if (msg.what > 0) {
            val formatStr = "%s(%ss)"
            textView.text = String.format(
                formatStr,
                textView.context.getString(R.string.sms_code),
                msg.what.toString()
            )
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color_9F9F9F))
            textView.isEnabled = false;
        } else {
            stop()
        }
        false
    }

    companion object {
        private const val INTERVAL_MS = 1000L
    }

    fun start() {
        val time = INTERVAL_MS
        timer = Timer()
        timer?.schedule(this, time, time)
    }

    /**
     * The count is sent before it is decremented: the first tick, after one second, shows 60s. The
     * 61st tick sends 0, which triggers stop.
     */
    override fun run() {
        handler.sendEmptyMessage(time);
        time--;
        println("TimerTask time = $time")
    }

    fun stop() {
        if (timer != null) {
            timer?.cancel();
            timer?.purge();
            timer = null;
        }
        textView.setText(R.string.sms_code);
        textView.setTextColor(
            ContextCompat.getColor(
                textView.context,
                R.color.color_green_02CF97
            )
        )
        textView.isEnabled = true;
    }
}
