/*
 * Plays queued gift animations one at a time, choosing an SVGA view or an MP4 player for each
 * gift. addGiftAnim enqueues a gift and tries to start playback, but the attempt is ignored while
 * something is already playing. When either player reports that it finished, its callback calls
 * playAnim(true) to chain to the next gift. The queue and the two views' visibility are the shared
 * state, and both views are hidden once the queue runs dry.
 */
package com.selvavo.app.ui.talk.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.viewbinding.ViewBindings

import app.databinding.VideoOverlayBinding

import com.common.base.utils.LogUtils
import com.opensource.svgaplayer.SVGAImageView
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.LiveGift
import com.umanch.andzdq.R
import com.selvavo.app.agora.MediaPlayerEx
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.load
import com.selvavo.app.helper.SimpleSVGACallback

import java.util.LinkedList

class TalkGiftAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(
    context, attrs, defStyleAttr
) {

    private var binding: VideoOverlayBinding? = null
    /**
     * Gifts wait here in FIFO order; a null entry, once polled, is handled like an empty queue, so
     * the entries behind it wait for the next addGiftAnim.
     */
    private var giftAnimData = LinkedList<LiveGift?>()

    fun addGiftAnim(url: LiveGift?) {
        giftAnimData.offer(url)
        // With isNext false this returns early when an animation is running, leaving the new gift
        // queued for the finish callback.
        playAnim()
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_talk_gift_anim, this, false)
        addView(view)
        // id of the child currently being looked up, reported if it is missing
        var id = R.id.ivGiftAnim
        val svgaView = ViewBindings.findChildViewById<SVGAImageView>(view, R.id.ivGiftAnim)
        if (svgaView != null) {
            id = R.id.mediaPlayerEx
            val player = ViewBindings.findChildViewById<MediaPlayerEx>(view, R.id.mediaPlayerEx)
            if (player != null) {
                // The binding is set only if both children are found; otherwise the exception
                // names the id that was missing.
                binding = VideoOverlayBinding(view as RelativeLayout, svgaView, player)
                return
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        binding?.svgaView?.setCallback(object : SimpleSVGACallback() {
            override fun onFinished() {
                LogUtils.d("live gift anim onFinished")
                // Passing true skips the idle check, which would fail here because the SVGA view
                // is still visible.
                playAnim(true)
            }
        })
        // The queue advances whether or not the MP4 succeeded; the next step is posted to the UI
        // thread before any view is touched.
        binding?.player?.onMediaPlayerCallback = { success ->
            LogUtils.d("live gift anim mp4 onFinished:${success}")
            context.activity {
                runOnUiThread {
                    playAnim(true)
                }
            }
        }
    }

    private fun playAnim(isNext: Boolean = false) {
        LogUtils.d("live gift anim anim.anim2 playAnim:$isNext :${binding?.svgaView?.let { it.visibility == View.GONE }} |${binding?.player?.isPlaying}")
        // unless chained from a finished animation, only start when nothing is playing
        if (!isNext && !(binding?.svgaView?.visibility == View.GONE && binding?.player?.isPlaying == false)) return
        val anim = giftAnimData.poll()
        if (anim == null) {
            binding?.svgaView?.visibility = View.GONE
            binding?.player?.hide()
            return
        }
        LogUtils.d("live gift anim anim.anim2:${anim.anim2}")
        // A gift with null or empty anim2 plays its anim as SVGA; otherwise anim2 goes to the MP4
        // player.
        if (anim.anim2.isNullOrEmpty()) {
            LogUtils.d("live gift anim SVGA start play")
            binding?.svgaView?.visibility = View.VISIBLE
            binding?.svgaView.load(anim.anim)
            binding?.player?.hide()
        } else {
            LogUtils.d("live gift play mp4 anim")
            // Hiding the unused view keeps exactly one view visible, which is what the idle check
            // relies on.
            binding?.svgaView?.visibility = View.GONE
            binding?.player?.show()
            binding?.player?.setData(anim.anim2)
        }
    }
}
