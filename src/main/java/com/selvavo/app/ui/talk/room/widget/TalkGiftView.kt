/*
 * Queues incoming gift chats and plays them one at a time through the pair layout's secondGift
 * item, merging back-to-back repeats of the same gift into one count. addGiftMessage filters each
 * chat and posts it to the UI thread. updateGiftItemView then merges it into the item on screen,
 * hands it straight to the item, or appends it to liveChatGift. When the item hides itself, its
 * callback runs playNextGift, which takes the next queued chat. Gifts that have an animation URL
 * and are not type 5 also go to onGiftAnimCallback.
 */
package com.selvavo.app.ui.talk.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.databinding.TalkGiftPairBinding
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.LiveGift
import com.fennonia.net.response.getCount
import com.umanch.andzdq.R
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import java.util.LinkedList

class TalkGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: TalkGiftPairBinding? = null

    /**
     * Pending chats in arrival order. It is only changed inside posted UI-thread work and can hold
     * null entries, which playNextGift skips.
     */
    private val liveChatGift = LinkedList<LiveChat?>()     //动画队列

    var onGiftAnimCallback: ((LiveGift) -> Unit)? = null

    override fun initView(attrs: AttributeSet?) {
        binding = TalkGiftPairBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initListener() {
        // This hook moves the queue forward. Without it, a gift queued behind a showing one would
        // wait until a later updateGiftItemView found the item gone.
        binding?.secondGift?.hideCallback = {
            playNextGift(it)
        }
    }

    private fun updateGiftItemView(liveChat: LiveChat?) {
        LogUtils.d("live gift start:" + liveChatGift.size)

        // With an empty queue, the gift merges into the visible item or waits behind it. If no
        // item is visible, it is shown directly.
        if (liveChatGift.isEmpty()) {
            if (binding?.secondGift?.isVisible == true) {
                LogUtils.d("live gift start 111")
                if (binding?.secondGift?.isSameGift(liveChat) != true) {
                    LogUtils.d("live gift start 444")
                    liveChat?.let {
                        // count is set to one send's worth; later merges add to it.
                        it.count = it.gift.getCount()
                    }
                    liveChatGift.offer(liveChat)
                }
                return
            } else {
                LogUtils.d("live gift start 222")
                liveChat?.let {
                    it.count = it.gift.getCount()
                }
                binding?.secondGift?.setData(liveChat)
            }
        } else {
            try {
                val lastGift = liveChatGift.last()
                // Only a repeat of the last queued entry merges: a count of 2 plus a send of 1
                // gives 3. A repeat further back is queued as a separate entry.
                if (lastGift == liveChat) {
                    lastGift!!.count = lastGift.count + liveChat!!.gift.getCount()
                } else {
                    //获取最后一个数据，如果和当前一样则累加数量，否则添加新的数据
                    liveChat?.let {
                        it.count = liveChat.gift.getCount()
                    }
                    liveChatGift.offer(liveChat)
                }

                LogUtils.d("live gift start 333")
                // Covers the item having hidden while chats were still queued, so the head is
                // shown now.
                if (binding?.secondGift?.isGone == true) {
                    liveChatGift.poll()?.let {
                        binding?.secondGift?.setData(it)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    fun addGiftMessage(liveChat: LiveChat?) {
        LogUtils.d("live gift start addGiftMessage :" + liveChat?.gift.getCount())
        // Chats with no target list, or any size other than one, are always shown. A single-target
        // chat is shown only if that user has a seat; otherwise it is dropped.
        if (liveChat == null || liveChat.targetUser == null || liveChat.targetUser!!.size != 1) {
            //等待执行
            post {
                showGiftMessageSafe(liveChat)
            }
            return
        }
        val seatUserInfo = TalkRoomCompat.getUserSeatInfo(liveChat.targetUser?.get(0)?.id)
        //上麦的礼物
        if (seatUserInfo != null) {
            post { showGiftMessage(liveChat) }
        }
    }

    private fun showGiftMessageSafe(liveChat: LiveChat?) {
        //取一条直接显示礼物
        updateGiftItemView(liveChat)
        liveChat?.let {
            notifyGiftAnim(it)
        }
    }

    //显示礼物信息
    private fun showGiftMessage(liveChat: LiveChat) {
        //取一条直接显示礼物
        updateGiftItemView(liveChat)
        notifyGiftAnim(liveChat)
    }

    //礼物动画
    private fun notifyGiftAnim(liveChat: LiveChat) {
        val gift = liveChat.gift
        var animUrl: String? = null
        if (gift != null) {
            // anim wins over anim2. The URL is only checked for presence, and the callback gets
            // the whole gift.
            if (gift.anim != null && gift.anim!!.isNotEmpty()) {
                animUrl = gift.anim
            } else if (gift.anim2 != null && gift.anim2!!.isNotEmpty()) {
                animUrl = gift.anim2
            }
            if (animUrl == null || animUrl.isEmpty() || gift.type == 5) {
                return
            }
            onGiftAnimCallback?.invoke(gift)
        }
    }

    private fun playNextGift(view: View) {
        //处理下一次
        liveChatGift.poll().let {
            LogUtils.d("live gift end next:$it")
            if (it != null) {
                LogUtils.d("live gift end next 111")
                binding?.secondGift?.setData(it)
            }
        }

    }
}
