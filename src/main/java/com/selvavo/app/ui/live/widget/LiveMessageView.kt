/*
 * A live-room message panel that keeps three barrage lists (every message, chat messages and gift
 * messages) in separate adapters and shows one at a time in a single RecyclerView, swapping
 * adapters when the tab view reports a tap. Incoming messages enter through addMessage, which
 * routes them by type and, for the visible tab, either follows the list to the bottom or reveals
 * the "latest" text. Each adapter's isAutoScroll flag is the shared follow state: addMessage reads
 * it, while tab taps, the scroll listener and the latest-text tap write it. A six-column bottom
 * menu opens dialogs or fires host callbacks. The listeners set up in initListener reach the views
 * through binding, which initView creates.
 */
package com.selvavo.app.ui.live.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.common.base.common.widget.BaseEventView
import com.common.base.network.user.isOneself
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.LiveUser
import com.fennonia.net.response.toJson
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.isAr
import com.selvavo.app.helper.isScrollBottom
import com.selvavo.app.helper.scrollToBottom
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.adapter.BarrageMessageAdapter
import com.selvavo.app.ui.gift.GiftDialogFragment
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.dialog.LiveMoreDialogFragment
import com.selvavo.app.ui.live.dialog.LiveUserDetailsDialogFragment
import com.selvavo.app.ui.live.im.LiveImListDialogFragment
import com.selvavo.app.ui.live.link.dialog.LiveLinkConsoleDialogFragment
import com.selvavo.app.ui.live.link.dialog.LiveLinkMenuListDialogFragment
import com.selvavo.app.ui.live.link.dialog.LiveLinkSettingDialogFragment
import com.selvavo.app.ui.live.menu.LiveMenuAdapter
import com.selvavo.app.ui.live.menu.MenuData
import com.selvavo.app.ui.live.menu.getLiveAnchorMenu
import com.selvavo.app.ui.live.menu.getLiveViewerMenu
import com.selvavo.app.ui.live.open.LiveMusicDialogFragment2
import app.databinding.LiveRoomBinding5 as LiveMessageBinding
import com.common.base.event.XEvent
import org.greenrobot.eventbus.EventBus

class LiveMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {

    /**
     * Setting the room pushes the room owner's user id into all three adapters and the room into
     * the music view, then rebuilds the bottom menu.
     */
    var liveBean: LiveBean? = null
        set(value) {
            field = value
            adapter?.roomUserId = value?.user?.id
            chatAdapter?.roomUserId = value?.user?.id
            giftAdapter?.roomUserId = value?.user?.id
            binding?.musicView?.liveBean = value
            updateUi()
        }

    /**
     * Only the link dialogs and the user-details dialog use this manager, so the host must set it
     * before those can open; the gift, chat, more and music dialogs use the activity's
     * supportFragmentManager instead.
     */
    var fragmentManager: FragmentManager? = null

    var isAnchor = false
    /**
     * The stored role is passed to the user-details dialog; the menu rebuilt here is chosen by
     * LiveMessageCompat.isAnchorLive, not by this flag.
     */
    fun setLiveRole(isAnchor: Boolean = false) {
        this.isAnchor = isAnchor
        updateUi()
    }

    private var menuAdapter: LiveMenuAdapter? = null
    /**
     * Holds every message whose type2 is 0; chatAdapter gets only type 1 and giftAdapter only type
     * 2 messages whose gift is not of type 1.
     */
    private var adapter: BarrageMessageAdapter? = null
    private var chatAdapter: BarrageMessageAdapter? = null
    private var giftAdapter: BarrageMessageAdapter? = null
    private var binding: LiveMessageBinding? = null

    override fun initView(attrs: AttributeSet?) {
        val root = LayoutInflater.from(context).inflate(R.layout.view_live_message, this, false)
        addView(root)
        // bind the inflated layout, reporting the first required child that is missing
        var missingId = R.id.fl_message_top_empty
        binding = run {
            ViewBindings.findChildViewById<FrameLayout>(root, R.id.fl_message_top_empty) ?: return@run null
            missingId = R.id.fl_message_view
            ViewBindings.findChildViewById<FrameLayout>(root, R.id.fl_message_view) ?: return@run null
            missingId = R.id.liveMessageTabView
            val messageTab = ViewBindings.findChildViewById<LiveMessageTabView>(root, R.id.liveMessageTabView)
                ?: return@run null
            missingId = R.id.liveRoomMusicView
            val musicView = ViewBindings.findChildViewById<LiveRoomMusicView>(root, R.id.liveRoomMusicView)
                ?: return@run null
            missingId = R.id.recyclerViewBottomMenu
            val recyclerViewFirst = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerViewBottomMenu)
                ?: return@run null
            missingId = R.id.recyclerView_message
            val recyclerViewSecond = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerView_message)
                ?: return@run null
            missingId = R.id.tv_latest
            val text = ViewBindings.findChildViewById<TextView>(root, R.id.tv_latest) ?: return@run null
            // The cast requires the layout's root to be a RelativeLayout, otherwise this throws
            // ClassCastException.
            LiveMessageBinding(
                root as RelativeLayout, messageTab, musicView, recyclerViewFirst, recyclerViewSecond, text
            )
        } ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))

        // Posting defers the work until after layout, so measuredWidth holds the real width. The
        // pivot sits 12dp down and 15dp from the leading edge, and a zero-length rotation of 90°
        // (270° in Arabic) turns the tab strip on its side. For example, with width 200px at
        // density 3, the Arabic pivotX is 200 - 45 = 155px.
        binding?.messageTab?.post {
            binding?.messageTab?.run {
                val width = measuredWidth
                LogUtils.d("live message tab width:$width")
                pivotY = context.dp2px(12F).toFloat()
                //Arabic
                pivotX = if (isAr()) {
                    width - context.dp2px(15F).toFloat()
                } else {
                    context.dp2px(15F).toFloat()
                }
                ObjectAnimator.ofFloat(
                    this, "rotation", 0F, if (isAr()) 270F else 90F
                ).setDuration(0).start()
            }
        }

        // This one list shows whichever adapter the selected tab chose; the divider adds 2dp of
        // transparent spacing between rows.
        binding?.recyclerViewSecond?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerViewSecond?.addItemDecoration(
            DividerDecoration(ContextCompat.getColor(context, io.rong.imkit.R.color.transparent), context.dp2px(2F))
        )

        adapter = BarrageMessageAdapter().apply {
            onTapUserCallback = this@LiveMessageView::onTapUser
        }
        chatAdapter = BarrageMessageAdapter().apply {
            onTapUserCallback = this@LiveMessageView::onTapUser
        }
        giftAdapter = BarrageMessageAdapter().apply {
            onTapUserCallback = this@LiveMessageView::onTapUser
        }

        binding?.recyclerViewSecond?.adapter = adapter

        binding?.recyclerViewFirst?.layoutManager = GridLayoutManager(context, 6)
        menuAdapter = LiveMenuAdapter().apply {
            onTapMenuCallback = {
                onTapMenu(it)
            }
        }
        binding?.recyclerViewFirst?.adapter = menuAdapter
    }

    var onTapBeautyCallback: ((show: Boolean) -> Unit)? = null
    var onTapGameCallback: ((() -> Unit))? = null


    private fun updateUi() {
        // The anchor or viewer menu list is picked from LiveMessageCompat.isAnchorLive on every
        // liveBean or role change.
        menuAdapter?.submitList(if (LiveMessageCompat.isAnchorLive()) getLiveAnchorMenu() else getLiveViewerMenu())
    }

    private fun onTapMenu(data: MenuData) {
        when (data) {
            // When the room is already linked, PK opens the link console; otherwise it opens the
            // link menu list.
            MenuData.PK -> {
                if (LiveMessageCompat.isLink(liveBean)) {
                    showLinkConsoleDialog()
                } else {
                    showLinkMenuListDialog()
                }

            }
            //show gift send view
            MenuData.GIFT -> {
                showGiftVew()
            }
            MenuData.GAME -> {
                onTapGameCallback?.invoke()
            }
            //open input send message view
            MenuData.SEND -> {
                // Without a room, SEND does nothing. Otherwise it posts a "live_open_input" event
                // carrying a LiveUser as JSON, with only its channel filled from the room.
                liveBean ?: return
                val eventCenter = EventBus.getDefault()
                eventCenter.post(XEvent("live_open_input", LiveUser().apply {
                    channel = liveBean?.channel
                }.toJson()))
            }

            MenuData.CHAT -> context.activity {
                LiveImListDialogFragment.show(supportFragmentManager)
            }
            //show live more menu view
            MenuData.MORE -> showMenuMore()
            else -> {

            }
        }
    }

    private fun showMenuMore() {
        context.activity {
            // Type 1 opens the music dialog for this room, type 2 asks the host to show beauty
            // settings, and any other type is ignored.
            LiveMoreDialogFragment.show(supportFragmentManager) { type ->
                when (type) {
                    1 -> {
                        LiveMusicDialogFragment2.show(supportFragmentManager, liveBean)
                    }
                    2 -> {
                        onTapBeautyCallback?.invoke(true)
                    }
                }
            }
        }
    }

    private fun showLinkMenuListDialog() {
        // The list and settings dialogs reopen each other: type 2 from the list opens the
        // settings, and type 1 from the settings shows the list again.
        LiveLinkMenuListDialogFragment.show(fragmentManager) { type ->
            when (type) {
                2 -> {
                    showLinkSettingDialog()
                }
            }
        }
    }

    private fun showLinkSettingDialog() {
        LiveLinkSettingDialogFragment.show(fragmentManager) { type ->
            when (type) {
                1 -> {
                    showLinkMenuListDialog()
                }
            }
        }
    }

    private fun showLinkConsoleDialog() {
        LiveLinkConsoleDialogFragment.show(fragmentManager)
    }

    private fun onTapUser(data: LiveUser?) {
        // The room id falls back to 0 when there is no room. The last argument is true when the
        // tapped user's channel equals the room's channel, and TextUtils.equals also counts two
        // nulls as equal.
        LiveUserDetailsDialogFragment.show(
            fragmentManager,
            data?.id,
            liveBean?.id ?: 0,
            isAnchor,
            liveBean?.channel,
            TextUtils.equals(liveBean?.channel, data?.channel)
        )
    }

    //show gift send view dialog
    private fun showGiftVew() {
        context.activity {
            // Nothing opens without a room; the room's id is sent as a string origin id along with
            // the owner's id, nickname, round and channel.
            liveBean?.let {
                GiftDialogFragment.show(
                    supportFragmentManager,
                    2,
                    it.user?.id,
                    it.user?.nickname,
                    roundId = it.round_id,
                    channel = it.channel,
                    originId = "${it.id}",
                    originType = 1
                )
            }
        }
    }

    /**
     * Null messages and any with type2 other than 0 are dropped. Every remaining message goes into
     * the all-messages list first, even a type-1 gift that is later kept out of the gift list.
     */
    fun addMessage(message: LiveChat?) {
        LogUtils.d("live message data:$message")
        message ?: return
        if (message.type2 != 0) {
            return
        }

        // The tab index is read once: 0 is all, 1 is chat and 2 is gift, so only the list the user
        // is looking at may scroll or reveal the latest text.
        val currentTabIndex = binding?.messageTab?.selectTabIndex
        adapter?.add(message)
        //如果发送界面是当前的显示Tab页
        when (currentTabIndex) {
            0 -> {
                // The list follows to the bottom and re-enables auto-scroll if it was already
                // following or the message is the current user's own. For example, if the user has
                // scrolled up (isAutoScroll false) and someone else chats, the list stays put and
                // tv_latest appears; if the user's own message arrives, the list jumps down and
                // the text hides.
                if (adapter?.isAutoScroll == true || message.user?.id.isOneself()) {
                    binding?.recyclerViewSecond?.scrollToBottom(adapter?.count)
                    binding?.text?.isVisible = false
                    adapter?.isAutoScroll = true
                } else {
                    binding?.text?.isVisible = true
                }
            }
        }

        when (message.type) {
            // 聊天 消息
            1 -> {
                chatAdapter?.add(message)
                when (currentTabIndex) {
                    1 -> {
                        if (chatAdapter?.isAutoScroll == true || message.user?.id.isOneself()) {
                            binding?.recyclerViewSecond?.scrollToBottom(chatAdapter?.count)
                            binding?.text?.isVisible = false
                            chatAdapter?.isAutoScroll = true
                        } else {
                            binding?.text?.isVisible = true
                        }
                    }
                }
            }
            //礼物 消息
            2 -> {
                // A gift of type 1 returns from the whole method, so it stays out of the gift list
                // but has already been added to the all list.
                message.gift?.let { gift ->
                    if (gift.type == 1) {
                        return
                    }
                }
                giftAdapter?.add(message)
                when (currentTabIndex) {
                    2 -> {
                        if (giftAdapter?.isAutoScroll == true || message.user?.id.isOneself()) {
                            binding?.recyclerViewSecond?.scrollToBottom(giftAdapter?.count)
                            binding?.text?.isVisible = false
                            giftAdapter?.isAutoScroll = true
                        } else {
                            binding?.text?.isVisible = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Each list is cleared and set back to following, so the next message scrolls to the bottom;
     * the latest text's visibility is left as it is.
     */
    fun clearMessage() {
        adapter?.clear()
        adapter?.isAutoScroll = true
        chatAdapter?.clear()
        chatAdapter?.isAutoScroll = true
        giftAdapter?.clear()
        giftAdapter?.isAutoScroll = true
    }

    override fun initListener() {
        binding?.messageTab?.apply {
            // A tab switch puts that tab's adapter into the list, jumps to its end and makes it
            // follow new messages again.
            onTapAllCallback = {
                binding?.recyclerViewSecond?.adapter = adapter
                binding?.recyclerViewSecond?.scrollToBottom(adapter?.count)
                adapter?.isAutoScroll = true
                binding?.text?.isVisible = false
            }

            onTapChatCallback = {
                binding?.recyclerViewSecond?.adapter = chatAdapter
                binding?.recyclerViewSecond?.scrollToBottom(chatAdapter?.count)
                chatAdapter?.isAutoScroll = true
                binding?.text?.isVisible = false
            }
            onTapGiftCallback = {
                binding?.recyclerViewSecond?.adapter = giftAdapter
                binding?.recyclerViewSecond?.scrollToBottom(giftAdapter?.count)
                giftAdapter?.isAutoScroll = true
                binding?.text?.isVisible = false
            }
        }


        binding?.recyclerViewSecond?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Once scrolling settles, a single bottom check sets the follow flag on all three
                // adapters, not only the visible one. This listener can hide the latest text but
                // never shows it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val isScrollBottom = binding?.recyclerViewSecond.isScrollBottom()
                    adapter?.isAutoScroll = isScrollBottom
                    chatAdapter?.isAutoScroll = isScrollBottom
                    giftAdapter?.isAutoScroll = isScrollBottom

                    if (isScrollBottom) {
                        binding?.text?.isVisible = false
                    }
                }
            }

        })

        // Tapping the latest text scrolls the selected tab's list to its end, resumes following
        // and hides the text.
        binding?.text.setOnTapListener {
            when (binding?.messageTab?.selectTabIndex) {
                0 -> {
                    binding?.recyclerViewSecond?.scrollToBottom(adapter?.count)
                    adapter?.isAutoScroll = true
                }
                1 -> {
                    binding?.recyclerViewSecond?.scrollToBottom(chatAdapter?.count)
                    chatAdapter?.isAutoScroll = true
                }
                2 -> {
                    binding?.recyclerViewSecond?.scrollToBottom(giftAdapter?.count)
                    giftAdapter?.isAutoScroll = true
                }
            }
            binding?.text?.isVisible = false
        }
    }

}
