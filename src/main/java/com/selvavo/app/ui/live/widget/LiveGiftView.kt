/*
 * Hosts the live-room gift layer: a full-screen SVGA player, an MP4 player and one
 * LiveGiftItemView banner. addGiftMessage, posted to the UI thread, feeds two queues: gift
 * animations in giftAnimData, played one at a time, and pending banner entries in liveChatGift,
 * shown one at a time. The finish callbacks of the players and the banner's hideCallback are wired
 * in initListener and pull the next item from their queue, so each queue drains itself once
 * started. Repeated sends of the same gift are merged into one banner count rather than queued
 * twice.
 */
package com.selvavo.app.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.common.base.utils.LogUtils
import com.opensource.svgaplayer.SVGAImageView
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.LiveGift
import com.fennonia.net.response.isPlayAnim
import com.fennonia.net.response.getCount
import com.fennonia.net.response.play
import com.umanch.andzdq.R
import com.selvavo.app.agora.MediaPlayerEx
import com.selvavo.app.helper.SimpleSVGACallback
import com.selvavo.app.helper.load
import com.selvavo.app.ui.live.stickers.StickersCompat
import app.databinding.GiftPlayerBinding
import java.util.LinkedList

class LiveGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: GiftPlayerBinding? = null
    /**
     * Gift animations waiting to play; polled by playAnim.
     */
    private var giftAnimData = LinkedList<LiveGift>()

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_live_gift, this, false)
        addView(view)
        // 当前查找的控件 ID，缺失时用于报错
        var id = R.id.ivGiftAnim
        val svgaView = ViewBindings.findChildViewById<SVGAImageView>(view, R.id.ivGiftAnim)
        if (svgaView != null) {
            id = R.id.liveGiftItemView
            val giftItem = ViewBindings.findChildViewById<LiveGiftItemView>(view, R.id.liveGiftItemView)
            if (giftItem != null) {
                id = R.id.mediaPlayerEx
                val mediaPlayer = ViewBindings.findChildViewById<MediaPlayerEx>(view, R.id.mediaPlayerEx)
                if (mediaPlayer != null) {
                    binding = GiftPlayerBinding(view as ConstraintLayout, svgaView, giftItem, mediaPlayer)
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun initListener() {
        binding?.svgaView?.callback = object : SimpleSVGACallback() {
            override fun onFinished() {
                LogUtils.d("live gift anim onFinished")
                // Chains to the next queued animation when an SVGA run ends.
                playAnim(true)
            }
        }
        binding?.mediaPlayer?.onMediaPlayerCallback = ::onMp4AnimFinished
        binding?.giftItem?.hideCallback = ::onGiftItemHidden
    }

    private fun onMp4AnimFinished(isComplete: Boolean) {
        LogUtils.d("live gift mp4 anim onFinished")
        playAnim(true)
    }

    private fun onGiftItemHidden(view: View) {
        // After the current banner slides out, shows the next waiting entry, if there is one.
        val next = liveChatGift.poll()
        LogUtils.d("live gift end next:${next}")
        if (next != null) {
            LogUtils.d("live gift end next 111")
            binding?.giftItem?.setData(next)
        }
    }

    /**
     * Entries waiting for the single banner; each entry's count holds the total of its merged
     * sends.
     */
    private var liveChatGift = LinkedList<LiveChat>()

    private fun playAnim(isNext: Boolean = false) {
        // With isNext false, playback starts only when idle: the SVGA view is GONE and the MP4
        // player is not playing. A null binding or player counts as busy. Finish callbacks pass
        // true to skip this check.
        if (!isNext && (binding?.svgaView?.visibility != View.GONE || binding?.mediaPlayer?.isPlaying != false)) return
        giftAnimData.poll()?.run {
            // play reports a type: 1 plays url in the SVGA view, 2 plays it in the MP4 player, and
            // any other value skips to the next queued gift.
            this.play() { type: Int, url: String? ->
                when (type) {
                    1 -> {
                        LogUtils.d("live gift play svga anim:${url}")
                        binding?.svgaView?.visibility = View.VISIBLE
                        binding?.mediaPlayer?.hide()
                        binding?.svgaView.load(url)
                    }

                    2 -> {
                        LogUtils.d("live gift play mp4 anim:${url}")
                        binding?.svgaView?.visibility = View.GONE
                        binding?.mediaPlayer?.show()
                        binding?.mediaPlayer?.setData(url)
                    }

                    else -> playAnim(true)
                }
            }
        } ?: run {
            // With the queue empty, both players are hidden, and the next idle check treats the
            // view as free.
            binding?.svgaView?.visibility = View.GONE
            binding?.mediaPlayer?.hide()
        }
    }

    fun addGiftMessage(liveChat: LiveChat?) {
        // Posted so that queue access and view changes run on the UI thread.
        this.post {
            StickersCompat.addWaitSticker(liveChat)
            updateGiftItemView(liveChat)
            if (liveChat?.gift.isPlayAnim()) {
                // Type 5 gifts still update the banner but play no animation here.
                if (liveChat?.gift?.type == 5) return@post
                // Gifts with anim4 set drop any queued animations and start at once, cutting off
                // whatever is playing.
                if (liveChat?.gift?.anim4?.isNotEmpty() == true) {
                    giftAnimData.run {
                        clear()
                        offer(liveChat?.gift)
                    }
                    playAnim(true)
                } else {
                    giftAnimData.offer(liveChat?.gift)
                    playAnim(false)
                }
            }
        }
    }

    private fun updateGiftItemView(liveChat: LiveChat?) {
        LogUtils.d("live gift start:${liveChatGift.size}")
        // With nothing waiting, a gift equal to the one on the banner is merged by isSameGift and
        // a different gift queues behind it. If the banner is not visible, the gift is shown
        // directly.
        if (liveChatGift.isEmpty()) {
            if (binding?.giftItem?.visibility == View.VISIBLE) {
                LogUtils.d("live gift start 111")
                if (binding?.giftItem?.isSameGift(liveChat) == false) {
                    LogUtils.d("live gift start 444")
                    liveChat?.count = liveChat?.gift.getCount()
                    liveChatGift.offer(liveChat)
                }
            } else {
                LogUtils.d("live gift start 222")
                liveChat?.count = liveChat?.gift.getCount()
                binding?.giftItem?.setData(liveChat)
            }
            return
        }
        try {
            val bottomEntity = liveChatGift.last()
            // A send equal to the last waiting entry adds to that entry's count instead of queuing
            // a new one; e.g. a queued count of 2 plus a gift count of 3 gives 5.
            if (bottomEntity == liveChat) {
                bottomEntity.count += liveChat.gift.getCount()
            } else {
                liveChat?.count = liveChat?.gift.getCount()
                liveChatGift.offer(liveChat)
            }
            LogUtils.d("live gift start 333")
            // If the banner is gone while entries wait, the oldest entry is shown now.
            if (binding?.giftItem?.visibility == View.GONE) {
                val poll = liveChatGift.poll()
                if (poll != null)
                    binding?.giftItem?.setData(poll)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
