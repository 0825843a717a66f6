/*
 * Covers the live room with the host's avatar and, when needed, an "ended" or "offline" hint.
 * Setting liveBean reloads the avatar, hides the hint and asks LiveMessageCompat.checkRemoteVideo;
 * a false result shows the offline hint. isShowEnd gives the ended hint priority over the offline
 * hint until hide clears it. Showing and hiding are posted to the view's message queue, so they
 * run later on the UI thread in posting order.
 */
package com.selvavo.app.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ImageTextBinding
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.LiveBean
import com.umanch.andzdq.R
import com.selvavo.app.helper.load
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import io.rong.sight.R as SightR

class LiveEndView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attributeSet, defStyleAttr) {

    private var binding: ImageTextBinding? = null

    /**
     * Set as soon as showLiveEnd is called, but cleared only when the posted hide runs.
     */
    private var isShowEnd = false
    var liveBean: LiveBean? = null
        set(value) {
            field = value
            // Every assignment, even of the same bean, reloads the view and checks the remote
            // video again.
            initData()
        }

    override fun initView(attributeSet: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_live_end,
            this,
            false
        )
        addView(view)
        // Bind the inflated children, failing on the first missing view
        var missingId = SightR.id.iv_image
        val image = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (image != null) {
            missingId = R.id.tv_live_offline
            val text = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (text != null) {
                binding = ImageTextBinding(view as ConstraintLayout, image, text)
                hide("initView")
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        // The empty listener makes the overlay clickable, so it consumes taps that would otherwise
        // reach views beneath it.
        setOnClickListener {  }
    }

    private fun initData() {
        binding?.image.load(liveBean?.user?.avatar, R.drawable.live_ended_background)
        binding?.text?.visibility = View.GONE
        hide("initData")
        // Only a false result changes the view; a true result leaves it hidden.
        LiveMessageCompat.checkRemoteVideo(liveBean) {
            if (!it) {
                showLiveOffline("initData")
            }
        }
    }

    fun showLiveEnd() {
        isShowEnd = true
        // The flag is set right away, so a showLiveOffline call made before this runnable runs is
        // already ignored.
        post {
            binding?.text?.setText(R.string.live_state_ended_hint)
            binding?.text?.visibility = View.VISIBLE
            show()
        }
    }

    fun showLiveOffline(msg: String? = "") {
        LogUtils.d("live LiveEndView showLiveOffline:${msg}")
        if (isShowEnd) return
        // No offline hint is shown while LiveMessageCompat.isLink is true for the current bean.
        if (LiveMessageCompat.isLink(liveBean)) return
        post {
            binding?.text?.setText(R.string.live_anchor_offline_hint)
            binding?.text?.visibility = View.VISIBLE
            show()
        }
    }

    override fun hide() {
        // Posted like the show paths, so it runs after any show already queued and resets the flag
        // together with the visibility.
        post {
            binding?.text?.visibility = View.GONE
            isShowEnd = false
            super.hide()
        }
    }

    /**
     * Logs the caller's tag and then runs the posted hide.
     */
    fun hide(msg: String? = "") {
        LogUtils.d("live LiveEndView hide:${msg}")
        hide()
    }
}
