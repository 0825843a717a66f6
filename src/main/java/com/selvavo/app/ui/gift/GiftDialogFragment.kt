/*
 * Shows a bottom-sheet gift panel in which the user picks a gift, prop or backpack item and sends
 * it to one person or to chosen seats. The companion show() sets the target fields and then calls
 * setPage, which runs initUi, which calls loadGift. loadGift fetches the gift groups and hands
 * them to formatData, which builds the pager pages and tabs. Paging is index-based: pager
 * positions below adapters.size are gift groups, position adapters.size is the props or backpack
 * page, and adapters.size + 1 is the backpack page. onSend and the tab listener both branch on
 * that layout, and page (0 to 5) selects the layout and send rules.
 */
package com.selvavo.app.ui.gift

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.common.base.network.user.isOneself
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.adapter.BasePagerAdapter
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.ixteren.wang.common.helper.setStatusBarsColor
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Gift
import com.fennonia.net.response.GiftGroup
import com.fennonia.net.response.KVSeat
import com.fennonia.net.response.KVUser
import com.fennonia.net.response.LiveUser
import com.fennonia.net.response.Prop
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toGift
import com.umanch.andzdq.R
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.widget.MoneyView
import app.databinding.GiftPanelBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GiftDialogFragment : BaseAppDialogFragment() {
    companion object {

        /**
         * Returns null and shows nothing when fragmentManager is null. The target, round, channel
         * and origin fields are assigned before setPage because setPage runs initUi, and initUi
         * reads them through observeOneKvSeat and loadGift.
         */
        fun show(
            fragmentManager: FragmentManager?,
            page: Int,
            targetId: Int? = null,
            targetName: String? = null,
            targetAvatar: String? = null,
            roundId: Int? = null,
            channel: String? = null,
            originId: String? = null,
            originType: Int = 0,
            onSentGiftCallback: ((Gift) -> Unit)? = null

        ): GiftDialogFragment? {
            if (fragmentManager != null) {
                val popup = GiftDialogFragment()
                popup.showNowOnly(fragmentManager, "gift_group")
                popup.onSentGiftCallback = onSentGiftCallback
                popup.targetId = targetId
                popup.targetName = targetName
                popup.targetAvatar = targetAvatar
                popup.roundId = roundId
                popup.channel = channel
                popup.originId = originId
                popup.originType = originType

                popup.setPage(page)
                return popup
            }
            return null
        }
    }

    /**
     * Built by hand in createView. While it is null, every binding?. call in this class does
     * nothing.
     */
    private var binding: GiftPanelBinding? = null
    private var giftGroups: List<GiftGroup>? = null
    /**
     * Code sent as the first argument of the gift-group request. It is set per page in initUi
     * before loadGift runs.
     */
    private var pos = 0
    /**
     * 1 when the server enables the props page. onSend uses it to decide whether pager position
     * adapters.size is props or backpack.
     */
    private var info1: Int = 0
    /**
     * Mode chosen by the caller, from 0 to 5. It decides the pos code, which extra pages exist,
     * whether the count selector shows, and how onSend sends.
     */
    private var page: Int = 0
    private var roundId: Int? = null
    private var onSentGiftCallback: ((Gift) -> Unit)? = null
    private var targetId: Int? = null
    private var targetName: String? = null
    private var targetAvatar: String? = null
    /**
     * One adapter per gift group, in pager order. Its size is the index where the non-gift pages
     * start.
     */
    private var adapters: ArrayList<GiftAdapter> = arrayListOf()
    /**
     * Quantity for gift sends. updateCountUi resets it to 1 on every tab or gift change, and the
     * number chooser sets it otherwise.
     */
    private var count = 1


    private var channel: String? = null

    private var originId: String? = null

    private var originType: Int = 0

    /**
     * Rebuilds all pager pages from the server rows. info1 and info2 switch on the props and
     * backpack pages. Calling it again clears adapters, so the indexes stay aligned with the new
     * page list.
     */
    private fun formatData(data: List<GiftGroup>?, info1: Int = 0, info2: Int = 0) {
        giftGroups = data
        this.info1 = info1
        val views = arrayListOf<View>()
        adapters.clear()

        data?.forEach {
            // With no context no gift page is added, so adapters stays short and onSend treats
            // those positions as non-gift pages.
            if (context != null) {
                views.add(RecyclerView(context!!)
                    .apply {
                        layoutManager = GridLayoutManager(context, 4)
                    }.apply {
                        val adapter = GiftAdapter()
                        adapters.add(adapter)
                        it.data?.let { array ->
                            if (page != 5 && array.isNotEmpty()) {
                                array[0].select = true
                            }
                            adapter.submitList(array)

                        }
                        // A direct tap (not the "more" action) resets the quantity to 1. The count
                        // label is hidden in mode 0. In mode 5 the tapped gift goes straight back
                        // to the caller and the panel closes.
                        adapter.onTapGiftCallback = { gift, isMore ->
                            if (!isMore) {
                                updateCountUi(1, page != 0)
                            }
                            if (page == 5) {
                                onSentGiftCallback?.invoke(gift)
                                dismiss()
                            }
                        }

                        this.adapter = adapter
                    })
            }
        }

        context?.let {
            when (page) {
                1 -> {
                    if (info1 == 1) {
                        // Storing the view's adapter in propAdapter lets onSend read the selected
                        // prop later.
                        views.add(PropView(context!!).apply {
                            propAdapter = this.adapter
                        }.also {
                            it.loadData()
                        })
                    }
                    if (info2 == 1) {
                        // Backpack page for mode 1 only. It comes after the props page when both
                        // flags are 1.
                        views.add(PropBackpackView(context!!).apply {
                            propBackpackAdapter = this.adapter
                        }.also {
                            it.loadData()
                        })
                    }
                }

                2, 3, 4 -> {
                    if (info1 == 1) {
                        views.add(PropView(context!!).apply {
                            propAdapter = this.adapter
                        }.also {
                            it.loadData()
                        })
                    }
                }

                5 -> {
                    if (info1 == 1) {
                        views.add(PropView(context!!).apply {
                            propAdapter = this.adapter
                        }.also { propView ->

                            propView.adapter?.onSentPropCallback = {
                                if (page == 5) {
                                    toGift()?.let { gift ->
                                        onSentGiftCallback?.invoke(gift)
                                        dismiss()
                                    }
                                }
                            }
                            propView.loadData(0, false)
                        })
                    }
                }
            }
        }

        // Titles follow the index layout. For example, with 3 groups and info1 = 1, positions 0 to
        // 2 show group names, 3 shows "Props" and 4 shows "Backpack". With info1 = 0, position 3
        // shows "Backpack". When data is null every title is empty.
        binding?.viewPager?.adapter = object : BasePagerAdapter<View>(views) {
            override fun getPageTitle(position: Int): CharSequence? {
                if (data != null) {
                    //单个item判断
                    if (position < data.size) {
                        return data[position].name
                    }
                    //两个item判断
                    if (position == data.size) {
                        return if (info1 == 1) "Props" else "Backpack"
                    }
                    if (position == data.size + 1) {
                        return "Backpack"
                    }
                }
                return ""
            }

        }
        // Keeps every page alive, so selections in the gift and prop adapters survive tab
        // switches.
        binding?.viewPager?.offscreenPageLimit = views.size

        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)

        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            // Gift tabs reset the quantity and show the count unless in mode 0. Props and backpack
            // tabs always hide it, since those sends ignore count.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: 0

                if (page != 5) {
                    updateDes(tab?.position ?: 0)
                }

                // If data is null, no count update happens at all.
                if (data != null) {
                    //单个item判断
                    if (position == data.size) {
                        updateCountUi(1, false)
                        return
                    }
                    //两个item判断
                    if (position == data.size + 1) {
                        updateCountUi(1, false)
                        return
                    }
                    updateCountUi(1, page != 0)

                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Shows the hint for the first group, since no tab-selected event has fired yet for the
        // initial page.
        if (page != 5) {
            updateDes()
        }
    }

    /**
     * Returns the group only when index falls inside the gift pages, so props and backpack pages
     * get null. An index beyond giftGroups is caught and also yields null.
     */
    private fun getGiftGroup(index: Int = binding?.viewPager?.currentItem ?: 0): GiftGroup? {
        if (index < adapters.size) {
            return try {
                giftGroups?.get(index)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    /**
     * Sets the request code and per-mode view changes, then starts the load. It runs from setPage
     * and expects the target fields to be set already.
     */
    private fun initUi() {
        when (page) {
            0 -> {
                pos = 1
                update1V1Ui()
            }

            1 -> {
                pos = 5
            }

            2 -> {
                pos = 3
                // Hides the send bar when the anchor state reports 1002.
                if (AnchorCompat.getInstance()?.anchorState == 1002) {
                    binding?.bottomBar?.visibility = View.INVISIBLE
                }
                dialog?.window.setStatusBarsColor()

            }

            3 -> {
                pos = 4
                // Sending to oneself is not offered, so the send bar is hidden.
                if (targetId.isOneself()) {
                    binding?.bottomBar?.visibility = View.INVISIBLE
                }
                observeOneKvSeat()
                dialog?.window.setStatusBarsColor()

            }

            4 -> {
                pos = 4
                observeKvSeat()
                dialog?.window.setStatusBarsColor()
            }

            // Mode 5 is a pick-and-return mode: no wallet, no send bar, a back icon and a title,
            // and a different panel background.
            5 -> {
                pos = 3
                binding?.imageOne?.visibility = View.VISIBLE
                binding?.textThree?.visibility = View.VISIBLE
                binding?.panel?.setBackgroundResource(R.drawable.c_shape_live_more_bg)
                binding?.relativeContainer?.visibility = View.GONE
                binding?.moneyView?.hide()
                binding?.bottomBar?.visibility = View.INVISIBLE
            }
        }

        loadGift()

    }

    /**
     * Total cost is recipients × price × quantity. For example, 3 users × 10.0 × 5 = 150. With
     * User.coin at 120 this shows the not-enough toast and returns false.
     */
    private fun isCanSend(users: Int, giftPrice: Double, count: Int = 1): Boolean {
        if (User.coin >= (users * giftPrice * count)) {
            return true
        }

        activity.showToast(R.string.api_wallet_not_enough)
        return false
    }

    private fun loadGift() {

        // Runs on the main thread inside lifecycleScope, so the request is cancelled with the
        // fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.Main) {
            val result = ApiEngine.request { getGiftGroup(pos, originId, originType) }
            result?.apply {
                if (isSuccess()) {
                    val listData = data
                    // The cached balance is overwritten by the server value, with 0.0 when
                    // missing, before formatData, so later isCanSend checks use fresh funds.
                    User.coin = listData?.wallet_amount ?: 0.0
                    updateWallet()
                    formatData(listData?.rows, listData?.info1 ?: 0, listData?.info2 ?: 0)
                    binding?.chooseNumView?.setData(listData?.quantity_options?.toList())
                }
                msg
                // Hidden after any non-null result, success or not. A null result leaves the
                // progress bar as it is.
                binding?.progressBar?.visibility = View.GONE
            }
        }

    }


    /**
     * Multi-target mode. It shows the current seat list, then mirrors every seat change while the
     * fragment is alive.
     */
    private fun observeKvSeat() {
        binding?.roomTargetView?.setData(TalkRoomCompat.getKvSeatListData())


        TalkRoomCompat.kvSeatLiveData.observe(this) {
            binding?.roomTargetView?.updateData(it)
        }
    }

    /**
     * Single-target mode. The target's seat is shown selected and not actionable. If the target
     * has no seat, a placeholder seat -1 is built from the target's id, avatar and name, with id 0
     * when targetId is null.
     */
    private fun observeOneKvSeat() {
        val kvSeat = TalkRoomCompat.getUserSeatInfo(targetId)

        kvSeat?.select = true
        kvSeat?.noAct = true

        if (kvSeat != null && binding != null) {
            binding?.roomTargetView?.setData(kvSeat)
        } else if (binding != null) {
            val newKvSeat = KVSeat(-1)
            newKvSeat?.select = true
            newKvSeat.noAct = true
            newKvSeat.user = KVUser(targetId ?: 0, avatar = targetAvatar, nick_name = targetName)
            binding?.roomTargetView?.setData(newKvSeat)
        }
        // Repeats the same lookup on each seat change, so the card follows the target taking or
        // leaving a seat.
        TalkRoomCompat.kvSeatLiveData.observe(this, {
            val newKvSeat = TalkRoomCompat.getUserSeatInfo(targetId)
            newKvSeat?.select = true
            newKvSeat?.noAct = true

            if (newKvSeat != null) {
                binding?.roomTargetView?.updateData(newKvSeat)
            } else {
                val newKvSeat1 = KVSeat(-1)
                newKvSeat1?.select = true
                newKvSeat1?.noAct = true
                newKvSeat1.user = KVUser(targetId ?: 0, avatar = targetAvatar, nick_name = targetName)
                binding?.roomTargetView?.updateData(newKvSeat1)

            }
        })
    }


    /**
     * Dispatches by current pager position, following formatData's page layout. Nothing happens
     * when no item is selected on the current page.
     */
    private fun onSend() {
        val currentItem = binding?.viewPager?.currentItem ?: 0
        //礼物
        if (currentItem < adapters.size) {
            val gift = adapters[currentItem].getSelectGift()
            gift?.let { g ->
                //单聊
                var uid = targetId
                // With a known target, mode 0 does not send here. It hands the gift to the caller
                // and disables the button until a "gift_want_finish" event re-enables it.
                if (uid != null) {
                    if (page == 0) {
                        onSentGiftCallback?.invoke(g)
                        //直接返回消息给单聊页面
                        updateSendView(false)
                    } else {
                        sendGift(arrayListOf(LiveUser(uid, targetName)), g)
                    }
                } else {
                    //聊天礼物
                    if (page == 4) {
                        val selectUsers = binding?.roomTargetView?.getSelectUserId()
                        if (!selectUsers.isNullOrEmpty()) {
                            sendGift(selectUsers, g)
                        } else {
                            context.showToast(R.string.select_at_least_one_person)
                        }
                    }
                }

            }
        } else if (currentItem == adapters.size) {//道具
            // This position is the props page only when info1 is 1. Otherwise formatData placed
            // the backpack page here.
            if (info1 == 1) {
                propAdapter?.selectProp?.let { prop ->

                    if (page == 1 || page == 2 || page == 3) {
                        sendProp(arrayListOf(LiveUser(targetId, targetName)), prop)
                    } else if (page == 4) {
                        val selectUsers = binding?.roomTargetView?.getSelectUserId()
                        if (!selectUsers.isNullOrEmpty()) {
                            sendProp(selectUsers, prop)
                        } else {
                            context.showToast(R.string.select_at_least_one_person)
                        }
                    }


                }
            } else {
                propBackpackAdapter?.selectProp?.let { prop ->
                    sendPropBackpack(arrayListOf(LiveUser(targetId, targetName)), prop)

                }
            }
        } else if (currentItem == adapters.size + 1) {
            propBackpackAdapter?.selectProp?.let { prop ->

                sendPropBackpack(arrayListOf(LiveUser(targetId, targetName)), prop)

            }
        }
    }

    /**
     * Stamps the chosen quantity on the gift before the balance check, since the cost and the send
     * both use it. On insufficient funds the panel stays open with a toast.
     */
    private fun sendGift(targetUserId: List<LiveUser>, gift: @JvmSuppressWildcards Gift) {
        gift.count = count
        if (isCanSend(targetUserId.size, gift.price, count)) {
            GiftSendCompat.sendGift(targetUserId, gift, roundId, page, channel, targetId)
            dismiss()
        }
    }


    /**
     * Props are priced for quantity 1 per recipient, because count is not passed.
     */
    private fun sendProp(targetUserId: List<LiveUser>, prop: @JvmSuppressWildcards Prop) {
        if (isCanSend(targetUserId.size, prop.price)) {
            GiftSendCompat.sendProp(targetUserId, prop, roundId, page, channel, targetId)
            dismiss()
        }
    }

    /**
     * Backpack items are sent without a balance check, and the panel always closes.
     */
    private fun sendPropBackpack(targetUserId: List<LiveUser>, prop: @JvmSuppressWildcards Prop) {
        GiftSendCompat.sendPropBackpack(targetUserId, prop, roundId, page, targetId)
        dismiss()
    }

    /**
     * Must run after the target fields are set, because initUi reads them.
     */
    private fun setPage(value: Int) {
        page = value
        initUi()
    }

    private var propAdapter: PropAdapter? = null
    private var propBackpackAdapter: PropBackpackAdapter? = null

    private fun update1V1Ui() {
        binding?.textTwo?.setText(R.string.want_gift)
        updateCountUi(1, false)
    }

    /**
     * Stores the quantity and toggles the count label. Resource 0 removes the send-bar background
     * when the label is hidden. It also closes the number chooser.
     */
    private fun updateCountUi(count: Int = 1, isShow: Boolean = true) {
        this.count = count
        binding?.textOne?.visibility = if (isShow) View.VISIBLE else View.GONE
        binding?.bottomBar?.setBackgroundResource(if (isShow) R.drawable.ic_send_gift_bg else 0)
        binding?.textOne?.text = "" + count
        binding?.chooseNumView?.hide()
    }

    /**
     * Shows the hint for the group at index, or hides the hint view when index is not a gift page
     * or the groups have not loaded.
     */
    private fun updateDes(index: Int = 0) {

        val giftGroup = getGiftGroup(index)
        if (giftGroup != null && binding?.luckyHintView != null) {
            binding?.luckyHintView?.setData(giftGroup)
        } else {
            binding?.luckyHintView?.hide()
        }
    }

    private fun updateWallet() {
        binding?.moneyView?.setText(User.coin)
    }


    /**
     * Binds views by hand. missingId always holds the id currently being looked up, so when a
     * lookup fails, return@run skips to the throw and the message names that id.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_gift_fragment, container, false)
        // 逐个查找必需的子 View，缺失时抛出异常
        var missingId = R.id.bt_count_view
        run {
            val countContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.bt_count_view) ?: return@run
            missingId = R.id.bt_top_view
            val relativeContainer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.bt_top_view) ?: return@run
            missingId = R.id.cl_content_view
            val panel = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view) ?: return@run
            missingId = R.id.giftChooseNumView
            val chooseNumView = ViewBindings.findChildViewById<GiftChooseNumView>(view, R.id.giftChooseNumView) ?: return@run
            missingId = R.id.giftLuckHintView
            val luckyHintView = ViewBindings.findChildViewById<GiftLuckyHintView>(view, R.id.giftLuckHintView) ?: return@run
            missingId = R.id.giftRoomTargetView
            val roomTargetView = ViewBindings.findChildViewById<GiftRoomTargetView>(view, R.id.giftRoomTargetView) ?: return@run
            missingId = R.id.iv_back
            val imageOne = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back) ?: return@run
            missingId = R.id.iv_close
            val imageTwo = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close) ?: return@run
            missingId = R.id.ll_content_view
            // Looked up only to require its presence. It is not kept in the binding.
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_content_view) ?: return@run
            missingId = R.id.moneyView
            val moneyView = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView) ?: return@run
            missingId = io.rong.imkit.R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, io.rong.imkit.R.id.progressBar) ?: return@run
            missingId = R.id.rl_send_view
            val bottomBar = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.rl_send_view) ?: return@run
            missingId = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout) ?: return@run
            missingId = R.id.tv_count
            val textOne = ViewBindings.findChildViewById<TextView>(view, R.id.tv_count) ?: return@run
            missingId = R.id.tv_send
            val textTwo = ViewBindings.findChildViewById<TextView>(view, R.id.tv_send) ?: return@run
            missingId = R.id.tv_wish_title
            val textThree = ViewBindings.findChildViewById<TextView>(view, R.id.tv_wish_title) ?: return@run
            missingId = io.rong.imkit.R.id.viewPager
            val viewPager = ViewBindings.findChildViewById<ViewPager>(view, io.rong.imkit.R.id.viewPager) ?: return@run

            // The layout root must be a ConstraintLayout, or this cast throws.
            val rootLayout = view as ConstraintLayout
            binding = GiftPanelBinding(
                rootLayout,
                countContainer,
                relativeContainer,
                panel,
                chooseNumView,
                luckyHintView,
                roomTargetView,
                imageOne,
                imageTwo,
                moneyView,
                progressBar,
                bottomBar,
                tabLayout,
                textOne,
                textTwo,
                textThree,
                viewPager
            )
            return rootLayout
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {

        // Back is handled on key-up only. It first closes an open number chooser and otherwise
        // dismisses; returning true consumes the key-up. Key-down returns false.
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) {
                    if(binding?.chooseNumView?.isShowing == true){
                        binding?.chooseNumView?.hide()
                    }else{
                        dismiss()
                    }
                    return@OnKeyListener true
                }
            }
            return@OnKeyListener false
        })

        // A tap outside the panel closes the number chooser first, and only a second tap
        // dismisses. The close icon behaves the same way.
        binding?.rootLayout.setOnTapListener(true) {
            if (binding?.chooseNumView?.isShowing == true) {
                binding?.chooseNumView?.hide()
            } else {
                dismiss()
            }
        }
        binding?.imageTwo.setOnTapListener(true) {
            if (binding?.chooseNumView?.isShowing == true) {
                binding?.chooseNumView?.hide()
            } else {
                dismiss()
            }
        }
        binding?.imageOne?.setOnClickListener { dismiss() }
        // The click listener makes the panel consume taps, so taps inside it do not reach the
        // root's dismiss. It only closes the chooser.
        binding?.panel?.setOnClickListener {
            if (binding?.chooseNumView?.isShowing == true) {
                binding?.chooseNumView?.hide()
            }
        }
        binding?.textTwo.setOnTapListener { onSend() }
        // The chosen quantity is applied, but the count label stays hidden in mode 0.
        binding?.chooseNumView?.onChooseCallback = { count -> updateCountUi(count, page != 0) }
        // Flips the arrow on the count label to match whether the chooser is open.
        binding?.chooseNumView?.onShowStatusCallback = { isShowing ->
            binding?.textOne?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                if (isShowing) R.drawable.ic_white_up else R.drawable.ic_white_down,
                0
            )
        }
        binding?.countContainer?.setOnClickListener {
            if (binding?.chooseNumView?.isShowing == true) {
                binding?.chooseNumView?.hide()
            } else {
                binding?.chooseNumView?.show()
            }
        }
        binding?.luckyHintView?.onTapLuckyHintCallback = { group ->
            GiftDesDialogFragment.show(childFragmentManager, group)
        }
    }


    override fun initView() {
        super.initView()
        // Pads the panel bottom by the navigation bar height so the send bar is not covered. This
        // pairs with openWindowInsets in initWindow.
        binding?.panel?.setPadding(0, 0, 0, (activity.getNavigationBarHeight()))
        // Shows the cached balance until loadGift replaces it.
        updateWallet()
    }


    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        dialog?.window?.apply {
            attributes?.apply {
                // No dimming behind the panel. The root's own tap handling covers the empty area
                // instead.
                dimAmount = 0f
            }

        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the bottom-sheet dialog theme before the dialog is created.
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom)
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "gift_want_finish" -> {
                // Re-enables the send button that mode 0 disabled after handing a gift to the
                // caller.
                updateSendView(true)
            }

            "wallet_change" -> {
                updateWallet()
            }
        }
    }

    /**
     * Enabled shows the green background and disabled the grey one. The button's isEnabled state
     * is set along with the background.
     */
    fun updateSendView(isEnabled: Boolean) {
        binding?.textTwo?.isEnabled = isEnabled
        binding?.textTwo?.setBackgroundResource(if (isEnabled) R.drawable.shape_green_grad_radius26 else R.drawable.shape_grey_radius26)
    }


}
