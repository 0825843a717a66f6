/*
 * Shows a bottom-sheet card about another user in a talk room and lets the viewer act on that
 * user. The companion show() builds the dialog, fills in the owner, room and dismiss callback,
 * shows it, and only then sets userId; the setter starts initUi, which loads the user's details
 * from the network. updateUi stores the result in simpleUser, which the gift, @ and follow
 * handlers read later. The room menu (sit, mic, kick, block) reflects the target's seat from
 * TalkRoomCompat and is refreshed again whenever a "talk_kv_seat" event arrives. isShowViewer
 * decides whether onDismiss runs the caller's callback.
 */
package com.selvavo.app.ui.talk.viewer

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.databinding.TalkUserDialogBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.common.utils.GsonUtils
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.ApiEngine
import com.fennonia.net.actTalkRoomWithDefaults
import com.fennonia.net.body.FriendBody
import com.fennonia.net.response.KVSeat
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.SimpleUser
import com.fennonia.net.response.UserLabel
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toJson
import com.fennonia.net.response.toLiveUser
import com.umanch.andzdq.R
import com.selvavo.app.helper.getLvIconResId
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.toUserLabel
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.badge.BadgeActivity
import com.selvavo.app.ui.badge.BadgeImageView
import com.selvavo.app.ui.call.compat.CallCompat
import com.selvavo.app.ui.cp.view.UserDialogCpView
import com.selvavo.app.ui.five.family.widget.FamilyItemView
import com.selvavo.app.ui.gift.GiftDialogFragment
import com.selvavo.app.ui.live.compat.ImLiveRoomCompat
import com.selvavo.app.ui.message.fandom.widget.FandomInfoView
import com.selvavo.app.ui.personal.UserDetailsActivity
import com.selvavo.app.ui.prop.widget.AvatarFrameView
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.compat.isAdmin
import com.selvavo.app.ui.talk.compat.isOwner
import com.selvavo.app.ui.talk.compat.isRoomOwner
import com.selvavo.app.ui.widget.AvatarView
import com.selvavo.app.ui.widget.IDView
import com.selvavo.app.ui.widget.UserLabelView
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalkUserDialogFragment : BaseAppDialogFragment() {
    /**
     * Built by hand in createView; null until then, so every later access goes through ?. and does
     * nothing before the view exists.
     */
    private var binding: TalkUserDialogBinding? = null


    /**
     * Holds the last user details loaded from the server. The gift and @ handlers and the follow
     * counters read it, so it stays null until loadUserDetails succeeds.
     */
    private var simpleUser: SimpleUser? = null
    var liveBean: LiveBean? = null
    /**
     * Stays true for a plain close. It is set to false just before dismissing for a lucky gift
     * send or for the @ action, so that onDismiss skips onDismissCallback in those cases.
     */
    private var isShowViewer = true
    private var fragmentManager: FragmentManager? = null
    /**
     * Setting this starts initUi at once, so the value must be assigned only after the dialog's
     * view exists; show() does this as its last step.
     */
    var userId: Int? = 0
        private set(value) {
            field = value
            initUi()
        }
    private var onDismissCallback: (() -> Unit)? = null

    /**
     * Binds each required child view by id, one at a time, and builds TalkUserDialogBinding from
     * them. Any missing view ends the run block early and leads to the throw below.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_talk_user_fragment, container, false)
        // Id of the child view being looked up, reported when it is missing
        var missingId = R.id.avatarFrameView
        run {
            val avatarFrameView =
                ViewBindings.findChildViewById<AvatarFrameView>(view, R.id.avatarFrameView) ?: return@run
            missingId = R.id.avatarView
            val avatarView = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView) ?: return@run
            missingId = R.id.badgeImageView
            val badgeImageView =
                ViewBindings.findChildViewById<BadgeImageView>(view, R.id.badgeImageView) ?: return@run
            missingId = R.id.bt_call
            val btCall = ViewBindings.findChildViewById<FrameLayout>(view, R.id.bt_call) ?: return@run
            missingId = R.id.cl_act_view
            val clActView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_act_view) ?: return@run
            missingId = R.id.familyItemView
            val familyItemView =
                ViewBindings.findChildViewById<FamilyItemView>(view, R.id.familyItemView) ?: return@run
            missingId = R.id.fandomInfoView
            val fandomInfoView =
                ViewBindings.findChildViewById<FandomInfoView>(view, R.id.fandomInfoView) ?: return@run
            missingId = R.id.fl_seat_view
            val flSeatView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_seat_view) ?: return@run
            missingId = R.id.idView
            val idView = ViewBindings.findChildViewById<IDView>(view, R.id.idView) ?: return@run
            missingId = R.id.iv_at
            val ivAt = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_at) ?: return@run
            missingId = R.id.iv_chat
            val ivChat = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_chat) ?: return@run
            missingId = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close) ?: return@run
            missingId = R.id.iv_follow
            val ivFollow = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_follow) ?: return@run
            missingId = R.id.iv_gift
            val ivGift = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_gift) ?: return@run
            missingId = R.id.ll_content_view
            val llContentView =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_content_view) ?: return@run
            missingId = R.id.ll_room_menu
            val llRoomMenu = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_room_menu) ?: return@run
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar) ?: return@run
            missingId = R.id.tv_block
            val tvBlock = ViewBindings.findChildViewById<TextView>(view, R.id.tv_block) ?: return@run
            missingId = R.id.tv_country
            val tvCountry = ViewBindings.findChildViewById<TextView>(view, R.id.tv_country) ?: return@run
            missingId = R.id.tv_following
            val tvFollowing = ViewBindings.findChildViewById<TextView>(view, R.id.tv_following) ?: return@run
            missingId = R.id.tv_follows
            val tvFollows = ViewBindings.findChildViewById<TextView>(view, R.id.tv_follows) ?: return@run
            missingId = R.id.tv_intro
            val tvIntro = ViewBindings.findChildViewById<TextView>(view, R.id.tv_intro) ?: return@run
            missingId = R.id.tv_kick
            val tvKick = ViewBindings.findChildViewById<TextView>(view, R.id.tv_kick) ?: return@run
            missingId = R.id.tv_mic
            val tvMic = ViewBindings.findChildViewById<TextView>(view, R.id.tv_mic) ?: return@run
            missingId = R.id.tv_nickname
            val tvNickname = ViewBindings.findChildViewById<TextView>(view, R.id.tv_nickname) ?: return@run
            missingId = R.id.tv_sit
            val tvSit = ViewBindings.findChildViewById<TextView>(view, R.id.tv_sit) ?: return@run
            missingId = R.id.userCpView
            val userCpView = ViewBindings.findChildViewById<UserDialogCpView>(view, R.id.userCpView) ?: return@run
            missingId = R.id.userLabelView
            val userLabelView =
                ViewBindings.findChildViewById<UserLabelView>(view, R.id.userLabelView) ?: return@run
            // The inflated layout root is assumed to be a ConstraintLayout, because the binding
            // takes it as its root.
            val root = view as ConstraintLayout
            binding = TalkUserDialogBinding(
                root, avatarFrameView, avatarView, badgeImageView, btCall, clActView,
                familyItemView, fandomInfoView, flSeatView, idView, ivAt,
                ivChat, ivClose, ivFollow, ivGift, llContentView,
                llRoomMenu, progressBar, tvBlock, tvCountry, tvFollowing,
                tvFollows, tvIntro, tvKick, tvMic, tvNickname,
                tvSit, userCpView, userLabelView
            )
            return root
        }
        // Reached only when some findChildViewById returned null and return@run skipped the normal
        // return.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_DialogFragment_Bottom_White)
    }

    /**
     * Reacts to bus events while the dialog is shown. A seat change re-reads the target's seat so
     * the sit and mic buttons stay current.
     */
    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "talk_kv_seat" -> updateRoomMenu()
            "gift_lucky_send" -> {
                // The flag is cleared before dismiss() so that onDismiss, which runs as part of
                // dismissing, does not invoke the caller's callback.
                isShowViewer = false
                dismiss()
            }
        }
    }

    /**
     * Runs from the userId setter. It sets the room menu's first visibility, starts the details
     * request, and asks the CP view to load data for the same id. updateUi may show the menu
     * later.
     */
    private fun initUi() {
        // If the room's owner is the current user, the menu keeps its space while hidden
        // (INVISIBLE); otherwise it collapses (GONE).
        if (User.isOneself(liveBean?.user?.id?.toString())) {
            binding?.llRoomMenu?.visibility = View.INVISIBLE
        } else {
            binding?.llRoomMenu?.visibility = View.GONE
        }
        loadUserDetails()
        binding?.userCpView?.loadCpData(userId)
    }

    override fun initView() {
        // Bottom padding equal to the navigation bar height keeps the content above the system
        // bar.
        binding?.llContentView?.setPadding(0, 0, 0, activity.getNavigationBarHeight())
    }

    override fun initListener() {
        //拦截底部点击事件
        binding?.llContentView.setOnTapListener { }
        binding?.root.setOnTapListener { dismiss() }
        binding?.ivClose.setOnTapListener { dismiss() }
        binding?.ivFollow.setOnTapListener { postFollow() }
        // A seated target gets act 2 for its current seat. An unseated target gets a chat room
        // message of type 10 that names them as target, plus a local toast.
        binding?.tvSit.setOnTapListener {
            val kvSeat = TalkRoomCompat.getUserSeatInfo(userId)
            if (kvSeat != null) {
                actUser(2, kvSeat.seat)
            } else {
                ImLiveRoomCompat.sendChatroomMessage(
                    LiveChat(
                        10,
                        liveBean?.channel
                    ).apply {
                        user = TalkRoomCompat.createLiveUser()
                        targetUser = arrayListOf(simpleUser.toLiveUser())
                    }.toJson()
                )
                showToast(context, R.string.talk_act_invite_seat_toast)
            }
        }
        // Does nothing when the target has no seat. Otherwise it sends act 6 if their mic is on
        // and act 5 if it is off, which matches the Off/On label set in showRoomMenuSeat.
        binding?.tvMic.setOnTapListener {
            val kvSeat = TalkRoomCompat.getUserSeatInfo(userId)
            if (kvSeat != null) {
                if (kvSeat.mic) {
                    actUser(6, kvSeat.seat)
                } else {
                    actUser(5, kvSeat.seat)
                }
            }
        }
        binding?.tvKick.setOnTapListener {
            postKick()
        }
        binding?.tvBlock.setOnTapListener {
            postBlock()
        }


        // Opens the one-to-one conversation and then brings back the floating talk window, since
        // the user leaves the room screen.
        binding?.ivChat.setOnTapListener {
            ImCompat.startConversationActivity(context, userId.toString())
            TalkRoomCompat.showTalkFloat()
        }
        binding?.ivGift.setOnTapListener {
            // Both the manager passed to show() and the loaded user details are needed; the tap is
            // ignored until loadUserDetails has filled simpleUser.
            val childManager = fragmentManager ?: return@setOnTapListener
            val userInfo = simpleUser ?: return@setOnTapListener
            GiftDialogFragment.show(
                childManager, 3, targetId = userId,
                targetName = userInfo.nickname,
                targetAvatar = userInfo.avatar,
                roundId = liveBean?.round_id,
                channel = liveBean?.channel,
                originId = liveBean?.id?.toString(),
                originType = 2
            )
        }
        binding?.btCall.setOnTapListener {
            CallCompat.startCall(
                requireActivity(),
                userId.toString(),
                204,
                liveBean?.id
            )
        }
        binding?.flSeatView.setOnTapListener {
            AppCompat.startActivity(context, UserDetailsActivity.newIntent(context, userId.toString()))
            TalkRoomCompat.showTalkFloat()
        }
        // Clears isShowViewer before dismissing so the dismiss callback is skipped. It then asks
        // the room, through EventBus, to open its input with this user's data as JSON.
        binding?.ivAt.setOnTapListener {
            val data = simpleUser
            isShowViewer = false
            dismiss()
            EventBus.getDefault().post(XEvent("talk_open_input", data.toLiveUser().toJson()))
        }


        binding?.userCpView?.setOnTapListener {
            AppCompat.startActivity(context, UserDetailsActivity.newIntent(context, userId.toString()))
            TalkRoomCompat.showTalkFloat()
        }

        binding?.badgeImageView?.onTapBadgeCallback = {
            BadgeActivity.start(context, userId.toString())
            TalkRoomCompat.showTalkFloat()
        }
    }


    /**
     * 获取用户详情
     */
    private fun loadUserDetails() {
        // Runs on the main thread inside the fragment's lifecycle scope, so the work is cancelled
        // if the dialog is destroyed. A null response leaves the progress bar visible. A failed
        // response hides the bar but leaves the fields empty.
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request { getLiveUserDetails(userId, liveBean?.id) }?.let {
                if (it.isSuccess) {
                    updateUi(it.data)
                }
                it.msg
                binding?.progressBar?.visibility = View.GONE
            }
        }
    }

    /**
     * Copies every field of the loaded user into the views, decides whether the room menu is
     * shown, and finally refreshes the follow icon from the stored follow flag.
     */
    private fun updateUi(data: SimpleUser?) {
        simpleUser = data
        binding?.apply {
            avatarView.setAvatar(data?.avatar)
            avatarFrameView.setData(data?.avatar_frame)
            tvNickname.text = data?.nickname
            clActView.visibility = View.VISIBLE
            // Status 1 gets the online dot and 2 the busy dot. Any other value, including a null
            // user or status, gets the offline dot.
            when (data?.status) {
                1 -> {
                    tvNickname.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.shape_ic_status_online,
                        0,
                        0,
                        0
                    )
                }

                2 -> {
                    tvNickname.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.shape_ic_status_busy,
                        0,
                        0,
                        0
                    )
                }

                else -> {
                    tvNickname.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.shape_ic_status_offline,
                        0,
                        0,
                        0
                    )
                }
            }
            tvCountry.text = data?.country
            tvCountry.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_country_gray,
                0,
                0,
                0
            )

            idView.setData(data?.user_no, data?.beauty)

            // Labels are built in a fixed order: gender/age, then level icon (39dp), then VIP
            // (43dp), then seller (50dp), then the server's own icons. For example, vip=1,
            // merchant=false and two icons gives five labels.
            val userLabelList = arrayListOf(
                UserLabel(1, gender = data?.gender, age = data?.age),
                UserLabel(
                    0,
                    icon = data?.level.getLvIconResId(),
                    width = context.dp2px(39f)
                )
            )

            data?.let {
                if (it.vip != 0) {
                    userLabelList.add(
                        UserLabel(
                            0,
                            icon = R.drawable.ic_vip,
                            width = context.dp2px(43f)
                        )
                    )
                }
            } ?: run {
                userLabelList.add(
                    UserLabel(
                        0,
                        icon = R.drawable.ic_vip,
                        width = context.dp2px(43f)
                    )
                )
            }

            if (data?.merchant == true) {
                userLabelList.add(
                    UserLabel(
                        0,
                        icon = R.drawable.ic_seller,
                        width = context.dp2px(50f)
                    )
                )
            }

            data?.icons?.forEach { userLabelList.add(it.toUserLabel()) }
            userLabelView.setData(userLabelList)
            tvIntro.text = data?.intro
            tvFollows.text = "${data?.follower_count}"
            tvFollowing.text = "${data?.follow_count}"

            data?.family?.let { familyItemView.setFamilyInfo(it) }
            // A room owner always sees the menu. An admin sees it unless the target is the owner
            // or also an admin. For everyone else, the visibility set in initUi stays.
            if (liveBean.isRoomOwner()) {
                llRoomMenu.visibility = View.VISIBLE
                updateRoomMenu()
            } else if (liveBean.isAdmin()) {
                if (data?.id.isOwner() || data?.is_admin == true) {
                    llRoomMenu.visibility = View.GONE
                } else {
                    llRoomMenu.visibility = View.VISIBLE
                    updateRoomMenu()
                }
            }
            // The label follows the server's blocked flag, so it reads Unblock for a user who is
            // already blocked.
            if (data?.blocked == true) {
                tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_talk_act_block, 0, 0)
                tvBlock.setText(R.string.unblock)
            } else {
                tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_talk_act_block, 0, 0)
                tvBlock.setText(R.string.block)
            }
            fandomInfoView.setData(data?.group)
            badgeImageView.setData(data?.badge)
        }
        updateFollow()
    }

    /**
     * onDismissCallback runs only for closes that did not clear isShowViewer.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isShowViewer) onDismissCallback?.invoke()
    }

    /**
     * 拉黑/取消拉黑
     */
    private fun postBlock() {
        // Passes the activity to the request and trusts the server's returned blocked state, not
        // the current label, for both the toast and the new text. So repeated taps toggle
        // according to the server's answer.
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request(activity) { postBlockV2(userId, liveBean?.id) }?.let {
                if (it.isSuccess) {
                    if (it.data?.blocked == false) {
                        showToast(context, R.string.has_cancel_block)
                    } else {
                        showToast(context, R.string.has_blocked)
                    }
                    binding?.tvBlock?.setText(if (it.data?.blocked == true) R.string.unblock else R.string.block)
                }
            }
        }
    }

    /**
     * 关注
     */
    private fun postFollow() {
        // Disabled while the request is in flight so repeated taps cannot send more follow
        // requests before the response re-enables it.
        binding?.ivFollow?.isEnabled = false
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request { postFollow(FriendBody(userId)) }?.let {
                if (it.isSuccess) {
                    // The new follow state comes from the response, and updateFollower adjusts the
                    // shown count from that state. For example, 10 followers and follow=true gives
                    // 11, and follow=false gives 9.
                    simpleUser?.follow = it.data?.follow == true
                    updateFollower()
                    updateFollow()
                    // Only when the target is the room's owner is the room told about the change
                    // ("1" or "0"), and only a new follow sends the room message.
                    if (liveBean?.user?.id == userId) {
                        EventBus.getDefault().post(
                            XEvent("talk_follow", if (it.data?.follow == true) "1" else "0")
                        )
                        if (it.data?.follow == true) {
                            sendFollowMessage()
                        }
                    }
                }
                it.msg
                binding?.ivFollow?.isEnabled = true
            }
        }
    }

    /**
     * 发送房间消息
     */
    private fun sendFollowMessage() {
        // Uses the channel from TalkRoomCompat's current room rather than this dialog's liveBean.
        // The same JSON is posted locally as "live_message" and sent to the chat room, so the
        // sender sees it too.
        LiveChat(15, TalkRoomCompat.liveBean?.channel).apply {
            user = TalkRoomCompat.createLiveUser()
            val json = GsonUtils.gson.toJson(this)
            EventBus.getDefault().post(XEvent("live_message", json))
            ImLiveRoomCompat.sendChatroomMessage(json)
        }
    }

    /**
     * 踢出房间
     */
    private fun postKick() {
        // The response is not checked here; any further display change is left to events the room
        // receives.
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request(activity) { kickLiveUser(liveBean?.id, userId) }
        }
    }

    /**
     * Must run after simpleUser.follow has been set to the new state, because the direction of the
     * ±1 change is read from it.
     */
    private fun updateFollower() {
        simpleUser?.let {
            if (it.follow) {
                it.follower_count++
            } else {
                it.follower_count--
            }
            binding?.tvFollows?.text = "${it.follower_count}"
        }
    }

    /**
     * Gray icon when already following, green when not. A null simpleUser counts as not following.
     */
    private fun updateFollow() {
        if (simpleUser?.follow == true) {
            binding?.ivFollow?.setImageResource(R.drawable.ic_follow_gray)
        } else {
            binding?.ivFollow?.setImageResource(R.drawable.ic_follow_green)
        }
    }

    /**
     * The seat lookup is keyed by userId. A missing seat shows Sit and hides the mic button; a
     * seat shows Leave and the mic toggle.
     */
    private fun updateRoomMenu() {
        TalkRoomCompat.getUserSeatInfo(userId)?.let { seatInfo ->
            showRoomMenuSeat(seatInfo)
        } ?: run {
            showRoomMenuNoSeat()
        }
    }

    private fun showRoomMenuNoSeat() {
        binding?.tvSit?.setText(R.string.sit)
        binding?.tvSit?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_talk_act_invite, 0, 0)
        binding?.tvMic?.visibility = View.GONE
    }

    private fun showRoomMenuSeat(kvSeat: KVSeat) {
        binding?.tvSit?.setText(R.string.leave)
        binding?.tvSit?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_talk_act_leave, 0, 0)
        binding?.tvMic?.visibility = View.VISIBLE
        if (kvSeat.mic) {
            binding?.tvMic?.setText(R.string.off)
            binding?.tvMic?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_talk_act_mic_off, 0, 0)
        } else {
            binding?.tvMic?.setText(R.string.on)
            binding?.tvMic?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_talk_act_mic_on, 0, 0)
        }
    }


    /**
     * Sends a room action for this dialog's room and the given seat. The act codes come from the
     * sit and mic handlers, and the result is not read here.
     */
    private fun actUser(act: Int, seat: Int?) {
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request(context) { actTalkRoomWithDefaults(act, liveBean?.id, seat) }
        }
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        // A dimAmount of 0 leaves the room behind the sheet undimmed.
        dialog?.window?.attributes?.dimAmount = 0f
    }

    companion object {


        /**
         * Does nothing for the current user's own id or a null manager. bloc becomes the dismiss
         * callback and runs only on a plain close.
         */
        fun show(
            fragmentManager: FragmentManager?,
            userId: Int?,
            liveBean: LiveBean?,
            bloc: (() -> Unit)? = null
        ) {
            if (User.isOneself(userId?.toString())) return
            fragmentManager ?: return
            TalkUserDialogFragment().apply {
                this.fragmentManager = fragmentManager
                this.onDismissCallback = bloc
                this.liveBean = liveBean
                // Showing first and setting userId afterwards lets the setter's initUi run once
                // the dialog has been shown, so its binding calls have views to act on.
                showNowOnly(fragmentManager, "talk_user_details")
                this.userId = userId

            }

        }
    }
}
