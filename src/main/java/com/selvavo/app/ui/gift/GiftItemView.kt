/*
 * Renders one gift cell with its icon, its price and an overlay that shows whether the gift's
 * animation file is already on disk. setData fills the cell and sets the overlay from a local file
 * check; a selected gift also gets a highlight and a fetch through DownloadCompat. Download events
 * arrive in onHandlerEvent and change the overlay only when their URL matches the current gift's
 * animation. Every later access goes through binding?, so until initView has built the binding
 * those updates do nothing.
 */
package com.selvavo.app.ui.gift

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.MoneyProgressBinding
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.fennonia.net.response.Gift
import com.fennonia.net.response.getAnim
import com.fennonia.net.response.toDownloadRes
import com.umanch.andzdq.R
import com.selvavo.app.compat.DownloadCompat
import com.selvavo.app.compat.isFileExist
import com.selvavo.app.compat.toPath
import com.selvavo.app.helper.loadLocal
import com.selvavo.app.ui.widget.MoneyView

class GiftItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseEventView(context, attrs) {

    /**
     * Null until initView finds every required child view; it then holds the container, cover,
     * badge, money view and progress bar.
     */
    private var binding: MoneyProgressBinding? = null
    /**
     * The gift last passed to setData; its animation URL is the key that download events are
     * matched against.
     */
    private var gift: Gift? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_gift, this, false)
        addView(view)
        // missingId always names the view currently being looked up, so the exception below
        // reports the first one absent from the layout.
        var missingId = R.id.cl_gift_view
        val container = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_gift_view)
        if (container != null) {
            missingId = R.id.iv_download_status
            val cover = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_download_status)
            if (cover != null) {
                missingId = io.rong.sight.R.id.iv_image
                val badge = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_image)
                if (badge != null) {
                    missingId = R.id.moneyView
                    val moneyView = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView)
                    if (moneyView != null) {
                        missingId = R.id.progressDownload
                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressDownload)
                        if (progressBar != null) {
                            // The inflated root must be a FrameLayout, or this cast throws
                            // ClassCastException.
                            binding = MoneyProgressBinding(
                                view as FrameLayout, container, cover, badge, moneyView, progressBar
                            )
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:type/name form for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "cache_app_res_download" -> {
                val res = event.value.toDownloadRes()
                // TextUtils.equals is true for two nulls and false when only one side is null.
                if (res != null && TextUtils.equals(res.url, gift.getAnim())) {
                    // Progress below 100 (for example 40) shows the downloading icon and the
                    // progress bar; 100 or more hides both.
                    if (res.progress < 100) {
                        binding?.cover?.setImageResource(R.drawable.ic_gift_downing)
                        binding?.cover?.visibility = VISIBLE
                        binding?.progressBar?.visibility = VISIBLE
                    } else {
                        binding?.cover?.visibility = GONE
                        binding?.progressBar?.visibility = GONE
                    }
                }
            }

            "cache_app_res_success" -> {
                // A success event hides the overlay whatever progress was last seen.
                val res = event.value.toDownloadRes()
                if (res != null && TextUtils.equals(res.url, gift.getAnim())) {
                    binding?.cover?.visibility = GONE
                    binding?.progressBar?.visibility = GONE
                }
            }
        }
    }

    fun setData(data: Gift) {
        gift = data
        binding?.badge.loadLocal(data.icon)
        binding?.moneyView?.setText(data.price)
        if (data.getAnim().isNullOrEmpty()) {
            binding?.cover?.visibility = GONE
            binding?.progressBar?.visibility = GONE
        } else {
            // The cached case counts only when isFileExist returns true; a null path falls through
            // to the not-downloaded icon.
            if (data.getAnim()?.toPath()?.isFileExist() == true) {
                binding?.cover?.visibility = GONE
                binding?.progressBar?.visibility = GONE
            } else {
                binding?.cover?.setImageResource(R.drawable.ic_gift_not_down)
                binding?.cover?.visibility = VISIBLE
                binding?.progressBar?.visibility = GONE
            }
        }
        // A selected gift with a non-empty animation URL also asks DownloadCompat.getLocalOrNet
        // for that file.
        if (data.select) {
            binding?.container?.setBackgroundResource(R.drawable.ic_gift_select_bg)
            if ((data.getAnim()?.length ?: 0) > 0) {
                DownloadCompat.getLocalOrNet(data.getAnim())
            }
        } else {
            // Resource 0 clears the background, so a cell that was selected before loses the
            // highlight.
            binding?.container?.setBackgroundResource(0)
        }
    }
}
