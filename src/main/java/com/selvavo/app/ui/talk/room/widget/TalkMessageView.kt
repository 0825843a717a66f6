/*
 * Shows a talk room's message stream as three RecyclerView lists (all, chat and gift) paged by a
 * ViewPager that is linked to a TabLayout. initView inflates the layout, builds the binding, the
 * three adapters and the three lists. addMessage sends each incoming LiveChat to one or more
 * adapters by its type, and then, for each list, either scrolls it to the bottom or shows the
 * tvLatest indicator. Each adapter's isAutoScroll flag is the shared state: the scroll listeners
 * set it from whether their list rests at the bottom, and tapping the indicator or the tab
 * callback sets all three to true. addSystemMessage resets the lists with a system hint and a
 * notice; its callback form also posts a join message.
 */
package com.selvavo.app.ui.talk.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.common.base.common.utils.GsonUtils
import com.common.base.network.user.isOneself
import com.common.base.utils.LogUtils
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.adapter.BasePagerAdapter
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.LiveGift
import com.fennonia.net.response.LiveUser
import com.fennonia.net.response.toLiveBeanUser
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.isScrollBottom
import com.selvavo.app.helper.scrollToBottom
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.setupWithViewPager
import com.selvavo.app.ui.adapter.BarrageMessageAdapter
import com.selvavo.app.ui.live.compat.ImLiveRoomCompat
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.viewer.TalkUserDialogFragment
import app.databinding.TabTextPagerBinding as ViewTalkMessageBinding
/**
 * The initView and initListener overrides below are the hooks from BaseCustomView that build the
 * content and wire the indicator tap.
 */
class TalkMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * adapterAll receives every message that passes addMessage's type2 filter. adapterChat
     * receives only types 1 and 30, and adapterGift only type 2 whose gift type is not 1. All
     * three stay null until initView finds every required view.
     */
    private var adapterAll: BarrageMessageAdapter? = null
    private var adapterChat: BarrageMessageAdapter? = null
    private var adapterGift: BarrageMessageAdapter? = null

    /**
     * Set only when tabLayout, tv_latest and viewPager are all found; otherwise initView throws
     * before assigning it.
     */
    private var binding: ViewTalkMessageBinding? = null

    /**
     * Lists in the order all, chat, gift. This index order must match the page positions that
     * addMessage and the tab callback compare against.
     */
    private var views: ArrayList<RecyclerView>? = null

    /**
     * The setter pushes the room owner's user id into each adapter. Assigning it before initView
     * reaches no adapter, because they are still null at that point; the id arrives only when
     * liveBean is set again.
     */
    var liveBean: LiveBean? = null
        set(value) {
            field = value
            adapterAll?.roomUserId = value?.user?.id
            adapterChat?.roomUserId = value?.user?.id
            adapterGift?.roomUserId = value?.user?.id
        }

    /**
     * Only adapterAll forwards its invite-game taps here, so invites are tappable only in the all
     * list.
     */
    var onClickInviteGameListener: ((LiveGift?) -> Unit)? = null

    /**
     * Builds a type-3 message from the local user, aimed at the room owner, and adds it locally.
     * The caller's bloc runs after the local add but before Gson serialization, so anything bloc
     * changes is included in the JSON sent to the chat room.
     */
    private fun addJoinMessage(bloc: (LiveChat) -> Unit) {
        val message = LiveChat(3, liveBean?.channel)
        message.user = TalkRoomCompat.createLiveUser()
        message.targetUser = arrayListOf(liveBean.toLiveBeanUser())

        // A null user gives a null level, and null != 0 is true, so the message is still shown
        // locally; only a level of exactly 0 hides it.
        if (message.user?.level != 0) {
            addMessage(message)
        }

        bloc(message)

        ImLiveRoomCompat.sendChatroomMessage(GsonUtils.gson.toJson(message))
    }

    /**
     * The notice text is read from TalkRoomCompat.liveBean, while the channel and the user come
     * from this view's liveBean. A null or empty notice adds nothing.
     */
    private fun addNotifyMessage() {
        if (TalkRoomCompat.liveBean?.notify?.isNotEmpty() == true) {
            val message = LiveChat(-3, liveBean?.channel, TalkRoomCompat.liveBean?.notify)
            message.user = liveBean?.toLiveBeanUser()
            addMessage(message)
        }
    }

    /**
     * Empties the adapters only; the isAutoScroll flags and the indicator's visibility are left as
     * they were.
     */
    private fun clearMessage() {
        adapterAll?.clear()
        adapterChat?.clear()
        adapterGift?.clear()
    }

    /**
     * A null message or one with a non-zero type2 is dropped. Every other message always reaches
     * adapterAll, plus the chat or gift list depending on its type.
     */
    fun addMessage(message: LiveChat?) {
        message?.let {
            if (message.type2 != 0) return@let
            LogUtils.d("icons list:" + message.user?.icons.toString())

            // Index of the visible page, or null without a binding. Null compares unequal to 0, 1
            // and 2, so in that case every list just jumps to its bottom.
            val position = if (binding != null && binding?.viewPager != null) {
                binding?.viewPager?.currentItem
            } else {
                null
            }

            // Routing example: type 1 or 30 goes to the all and chat lists. Type 2 goes to the all
            // list, and to the gift list unless gift.type is 1. Any other type, such as -1, -3 or
            // 3, goes only to the all list.
            when (message.type) {
                1, 30 -> {
                    adapterAll?.add(message)
                    adapterChat?.add(message)
                    views?.forEachIndexed { index, view ->
                        when (index) {
                            0 -> {
                                // A list that is not the visible page always jumps to its bottom.
                                // The visible list follows only while auto-scroll is on or the
                                // sender is the local user; otherwise the indicator is shown
                                // instead.
                                if (position != 0) {
                                    view.scrollToBottom(adapterAll?.count)
                                } else if (adapterAll?.isAutoScroll == true || message.user?.id.isOneself()) {
                                    view.scrollToBottom(adapterAll?.count)
                                    binding?.tvLatest?.visibility = View.GONE
                                    adapterAll?.isAutoScroll = true
                                } else {
                                    binding?.tvLatest?.visibility = View.VISIBLE
                                }
                            }

                            1 -> {
                                if (position != 1) {
                                    view.scrollToBottom(adapterChat?.count)
                                } else if (adapterChat?.isAutoScroll == true || message.user?.id.isOneself()) {
                                    view.scrollToBottom(adapterChat?.count)
                                    binding?.tvLatest?.visibility = View.GONE
                                    adapterChat?.isAutoScroll = true
                                } else {
                                    binding?.tvLatest?.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }

                2 -> {
                    adapterAll?.add(message)
                    // A null gift gives a null type, which is not 1, so such a message still goes
                    // into the gift list.
                    if (message.gift?.type != 1) {
                        adapterGift?.add(message)
                        views?.forEachIndexed { index, view ->
                            when (index) {
                                2 -> {
                                    // Same rule as the all list: a hidden gift page jumps to its
                                    // bottom, and the visible one follows only under auto-scroll
                                    // or the user's own message.
                                    if (position != 2) {
                                        view.scrollToBottom(adapterGift?.count)
                                    } else if (adapterGift?.isAutoScroll == true || message.user?.id.isOneself()) {
                                        view.scrollToBottom(adapterGift?.count)
                                        binding?.tvLatest?.visibility = View.GONE
                                        adapterGift?.isAutoScroll = true
                                    } else {
                                        binding?.tvLatest?.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                    // The all list is updated after the gift list, so when the gift page is
                    // visible and the indicator is shown, it is decided by the gift list's branch.
                    views?.forEachIndexed { index, view ->
                        when (index) {
                            0 -> {
                                if (position != 0) {
                                    view.scrollToBottom(adapterAll?.count)
                                } else if (adapterAll?.isAutoScroll == true || message.user?.id.isOneself()) {
                                    view.scrollToBottom(adapterAll?.count)
                                    binding?.tvLatest?.visibility = View.GONE
                                    adapterAll?.isAutoScroll = true
                                } else {
                                    binding?.tvLatest?.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }

                else -> {
                    // Covers system hints (-1), notices (-3), join messages (3) and every other
                    // type, shown only in the all list.
                    adapterAll?.add(message)
                    views?.forEachIndexed { index, view ->
                        when (index) {
                            0 -> {
                                if (position != 0) {
                                    view.scrollToBottom(adapterAll?.count)
                                } else if (adapterAll?.isAutoScroll == true || message.user?.id.isOneself()) {
                                    view.scrollToBottom(adapterAll?.count)
                                    binding?.tvLatest?.visibility = View.GONE
                                    adapterAll?.isAutoScroll = true
                                } else {
                                    binding?.tvLatest?.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Order matters: clearing first, then adding the hint and then the notice, leaves the hint at
     * the top of the all list.
     */
    fun addSystemMessage() {
        clearMessage()
        addMessage(LiveChat(-1, liveBean?.channel, context.getString(R.string.live_system_hint)))
        addNotifyMessage()
    }

    /**
     * Posting defers the work to the view's message queue, so the reset and the join message run
     * together later, with the join message added after the hint and notice.
     */
    fun addSystemMessage(bloc: ((LiveChat) -> Unit)) {
        post {
            addSystemMessage()
            addJoinMessage(bloc)
        }
    }

    /**
     * Tapping the indicator scrolls all three lists to their bottoms and turns auto-scroll back on
     * for every tab, not just the visible one.
     */
    override fun initListener() {
        binding?.tvLatest.setOnTapListener {
            views?.forEachIndexed { index, view ->
                when (index) {
                    0 -> view.scrollToBottom(adapterAll?.count)
                    1 -> view.scrollToBottom(adapterChat?.count)
                    2 -> view.scrollToBottom(adapterGift?.count)
                }
            }
            binding?.tvLatest?.visibility = View.GONE
            adapterAll?.isAutoScroll = true
            adapterChat?.isAutoScroll = true
            adapterGift?.isAutoScroll = true
        }
    }

    /**
     * Inflates without attaching and then adds the view by hand. The three children are looked up
     * in turn, and id always holds the one being looked up, so the exception names the first view
     * that is missing.
     */
    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_talk_message, this, false)
        addView(view)
        // id of the view that is looked up, reported if it is missing
        var id = R.id.tabLayout
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
        if (tabLayout != null) {
            id = R.id.tv_latest
            val tvLatest = ViewBindings.findChildViewById<TextView>(view, R.id.tv_latest)
            if (tvLatest != null) {
                // The ViewPager id comes from the io.rong.imkit resources, not the app's R, so the
                // layout must use that id.
                id = io.rong.imkit.R.id.viewPager
                val viewPager = ViewBindings.findChildViewById<ViewPager>(view, io.rong.imkit.R.id.viewPager)
                if (viewPager != null) {
                    // Casts the inflated root to ConstraintLayout, so the layout's root must be
                    // one or the cast throws.
                    binding = ViewTalkMessageBinding(view as ConstraintLayout, tabLayout, tvLatest, viewPager)

                    adapterAll = BarrageMessageAdapter().apply {
                        onTapUserCallback = {
                            onTapUser(it)
                        }
                        onTapInviteGameCallback = {
                            onClickInviteGameListener?.invoke(it)
                        }
                    }
                    adapterChat = BarrageMessageAdapter().apply {
                        onTapUserCallback = {
                            onTapUser(it)
                        }
                    }
                    adapterGift = BarrageMessageAdapter().apply {
                        onTapUserCallback = {
                            onTapUser(it)
                        }
                    }
                    // The three lists are built alike: a vertical LinearLayoutManager, a
                    // transparent 6dp divider used as spacing, and a scroll listener that updates
                    // its own adapter's flag.
                    views = arrayListOf()
                    // all
                    views?.add(RecyclerView(context).apply {
                        layoutManager = LinearLayoutManager(context)
                        addItemDecoration(
                            DividerDecoration(
                                ContextCompat.getColor(context, io.rong.imkit.R.color.transparent),
                                context.dp2px(6f)
                            )
                        )
                        adapter = adapterAll
                        addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                super.onScrollStateChanged(recyclerView, newState)
                                // When scrolling stops, auto-scroll is set to whether the list
                                // rests at its bottom. Stopping above the bottom only disables
                                // auto-scroll; the indicator does not appear until the next
                                // message arrives.
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    val scrollBottom = recyclerView.isScrollBottom()
                                    adapterAll?.isAutoScroll = scrollBottom
                                    if (scrollBottom) {
                                        binding?.tvLatest?.visibility = View.GONE
                                    }
                                }
                            }
                        })
                    })
                    // chat
                    views?.add(RecyclerView(context).apply {
                        layoutManager = LinearLayoutManager(context)
                        addItemDecoration(
                            DividerDecoration(
                                ContextCompat.getColor(context, io.rong.imkit.R.color.transparent),
                                context.dp2px(6f)
                            )
                        )
                        adapter = adapterChat
                        addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                super.onScrollStateChanged(recyclerView, newState)
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    val scrollBottom = recyclerView.isScrollBottom()
                                    adapterChat?.isAutoScroll = scrollBottom
                                    if (scrollBottom) {
                                        binding?.tvLatest?.visibility = View.GONE
                                    }
                                }
                            }
                        })
                    })
                    // gift
                    views?.add(RecyclerView(context).apply {
                        layoutManager = LinearLayoutManager(context)
                        addItemDecoration(
                            DividerDecoration(
                                ContextCompat.getColor(context, io.rong.imkit.R.color.transparent),
                                context.dp2px(6f)
                            )
                        )
                        adapter = adapterGift
                        addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                super.onScrollStateChanged(recyclerView, newState)
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    val scrollBottom = recyclerView.isScrollBottom()
                                    adapterGift?.isAutoScroll = scrollBottom
                                    if (scrollBottom) {
                                        binding?.tvLatest?.visibility = View.GONE
                                    }
                                }
                            }
                        })
                    })
                    views?.let {
                        // The lists become pages in their index order, giving page 0 all, 1 chat
                        // and 2 gift.
                        binding?.viewPager?.adapter = BasePagerAdapter(it)
                        // The callback receives a page position, scrolls that list to its bottom,
                        // hides the indicator and re-enables auto-scroll on all three lists. Any
                        // exception is printed and swallowed.
                        binding?.tabLayout.setupWithViewPager(binding?.viewPager) { position ->
                            try {
                                when (position) {
                                    0 -> views?.get(0).scrollToBottom(adapterAll?.count)
                                    1 -> views?.get(1).scrollToBottom(adapterChat?.count)
                                    2 -> views?.get(2).scrollToBottom(adapterGift?.count)
                                }
                                binding?.tvLatest?.visibility = View.GONE
                                adapterAll?.isAutoScroll = true
                                adapterChat?.isAutoScroll = true
                                adapterGift?.isAutoScroll = true
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // Returning here skips the throw below, which is reached only when one of the
                    // three views is missing.
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A null user is ignored. Otherwise the user dialog opens through the hosting activity's
     * support fragment manager, with the user's id and the current liveBean.
     */
    private fun onTapUser(data: LiveUser?) {
        if (data != null) {
            context.activity {
                TalkUserDialogFragment.show(supportFragmentManager, data.id, liveBean)
            }
        }
    }
}
