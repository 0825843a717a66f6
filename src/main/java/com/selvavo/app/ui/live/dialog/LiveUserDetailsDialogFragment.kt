/*
 * Shows a bottom sheet with a live-room user's profile and lets the viewer follow, chat, mention,
 * block or kick that user. The companion show() sets the room, user and callback fields, shows the
 * fragment and then applies the anchor mode. createView builds the binding that every other method
 * reads through a null-safe reference. loadUserDetails fetches the profile, and updateUi caches it
 * in simpleUser and fills the views; the follow, chat and seat handlers read that cached user.
 * isShowViewer decides whether onDismissCallback runs when the dialog closes, so closing it to
 * open the comment box does not fire that callback.
 */
package com.selvavo.app.ui.live.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.databinding.DialogLiveUserDetailsBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.SimpleUser
import com.fennonia.net.response.UserLabel
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toJson
import com.fennonia.net.response.toLiveUser
import com.fennonia.net.body.FriendBody
import com.umanch.andzdq.R
import com.selvavo.app.helper.getLvIconResId
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.toUserLabel
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.badge.BadgeActivity
import com.selvavo.app.ui.badge.BadgeImageView
import com.selvavo.app.ui.cp.view.UserDialogCpView
import com.selvavo.app.ui.five.family.widget.FamilyItemView
import com.selvavo.app.ui.live.im.LiveImChatDialogFragment
import com.selvavo.app.ui.message.fandom.widget.FandomInfoView
import com.selvavo.app.ui.personal.UserDetailsActivity
import com.selvavo.app.ui.prop.widget.AvatarFrameView
import com.selvavo.app.ui.widget.AvatarView
import com.selvavo.app.ui.widget.IDView
import com.selvavo.app.ui.widget.UserLabelView
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.common.base.event.XEvent
import org.greenrobot.eventbus.EventBus

class LiveUserDetailsDialogFragment : BaseAppDialogFragment() {

    /**
     * Null until createView runs, so every later access uses ?. and does nothing before the view
     * exists.
     */
    private var binding: DialogLiveUserDetailsBinding? = null
    /**
     * Nullable and defaults to 0; it is passed unchanged to the detail, kick, block, follow and CP
     * requests and turned into text for the profile and badge screens.
     */
    var userId: Int? = 0
    var roomId = 0

    //是否主播
    private var isAnchor = false

    //是否隐藏菜单
    private var isHideMenu = false;
    private var mChannel: String? = null
    /**
     * Gates onDismissCallback in onDismiss(DialogInterface); the mention button sets it to false
     * before dismissing, and onDismiss(Boolean) overwrites it with the status it receives.
     */
    private var isShowViewer = true

    /**
     * Set only by updateUi; while it is null, the chat, fandom and seat taps do nothing, and the
     * follow state shows as not followed.
     */
    private var simpleUser: SimpleUser? = null
    private var onDismissCallback: (() -> Unit)? = null
    private var onFollowCallback: ((follow: Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the bottom-sheet white dialog theme before any view is created.
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View? {
        // Inflated with attachToRoot false; the root must be a ConstraintLayout, because the cast
        // below throws otherwise.
        val view = inflater.inflate(R.layout.dialog_live_user_details_fragment, container, false)

        //按布局顺序查找子控件,缺失时抛出异常
        fun <T : View> findView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val avatarFrameView = findView<AvatarFrameView>(R.id.avatarFrameView)
        val avatarView = findView<AvatarView>(R.id.avatarView)
        val badgeImageView = findView<BadgeImageView>(R.id.badgeImageView)
        // The result is dropped, so this call only requires the view to exist in the layout; it
        // throws if the view is missing.
        findView<LinearLayout>(R.id.cl_act_view)
        val familyItemView = findView<FamilyItemView>(R.id.familyItemView)
        val fandomInfoView = findView<FandomInfoView>(R.id.fandomInfoView)
        val flSeatView = findView<FrameLayout>(R.id.fl_seat_view)
        val idView = findView<IDView>(R.id.idView)
        val ivAt = findView<ImageView>(R.id.iv_at)
        val ivChat = findView<ImageView>(R.id.iv_chat)
        val ivClose = findView<ImageView>(R.id.iv_close)
        val ivFollow = findView<ImageView>(R.id.iv_follow)
        val llContentView = findView<LinearLayout>(R.id.ll_content_view)
        val llRoomMenu = findView<LinearLayout>(R.id.ll_room_menu)
        // This ID comes from the imkit library's R class, not the app's R, so the layout must use
        // that shared ID.
        val progressBar = findView<ProgressBar>(io.rong.imkit.R.id.progressBar)
        val tvBlock = findView<TextView>(R.id.tv_block)
        val tvCountry = findView<TextView>(R.id.tv_country)
        val tvFollowing = findView<TextView>(R.id.tv_following)
        val tvFollows = findView<TextView>(R.id.tv_follows)
        val tvIntro = findView<TextView>(R.id.tv_intro)
        val tvKick = findView<TextView>(R.id.tv_kick)
        val tvNickname = findView<TextView>(R.id.tv_nickname)
        val userCpView = findView<UserDialogCpView>(R.id.userCpView)
        val userLabelView = findView<UserLabelView>(R.id.userLabelView)

        val root = view as ConstraintLayout
        // Arguments follow the binding constructor's parameter order, so a reordered or added view
        // must be matched here.
        binding = DialogLiveUserDetailsBinding(
            root,
            avatarFrameView,
            avatarView,
            badgeImageView,
            familyItemView,
            fandomInfoView,
            flSeatView,
            idView,
            ivAt,
            ivChat,
            ivClose,
            ivFollow,
            llContentView,
            llRoomMenu,
            progressBar,
            tvBlock,
            tvCountry,
            tvFollowing,
            tvFollows,
            tvIntro,
            tvKick,
            tvNickname,
            userCpView,
            userLabelView
        )
        return root
    }

    override fun initListener() {
        binding?.let {
            it.ivClose.setOnTapListener {
                dismiss()
            }

            // An empty listener still consumes taps on the content, so they do not reach the root
            // listener below, which dismisses the dialog.
            it.llContentView.setOnTapListener { }

            it.root.setOnTapListener {
                dismiss()
            }

            it.tvKick.setOnTapListener {
                postKick()
            }
            it.tvBlock.setOnTapListener {
                postBlock()
            }
            it.ivFollow.setOnTapListener {
                postFollow()
            }
            it.ivChat.setOnTapListener {
                // An anchor chats in a child dialog so they stay in the room; everyone else is
                // sent to the full conversation screen.
                simpleUser?.let { _simpleUser ->
                    if (isAnchor) {
                        //打开聊天窗口
                        LiveImChatDialogFragment.show(
                            childFragmentManager,
                            _simpleUser.id.toString(),
                            _simpleUser.nickname,
                            Conversation.ConversationType.PRIVATE
                        )
                    } else {
                        ImCompat.startConversationActivity(
                            context,
                            _simpleUser.id.toString()
                        )
                    }
                }
            }

            // Works like the chat button but for the user's fan group, with GROUP conversation
            // type; it needs the profile to be loaded first.
            it.fandomInfoView.onTapFandomCallback = { group ->
                if (simpleUser != null) {
                    if (isAnchor) {
                        LiveImChatDialogFragment.show(
                            childFragmentManager,
                            group.id.toString(),
                            group.name,
                            Conversation.ConversationType.GROUP
                        )
                    } else {
                        ImCompat.startConversationActivity(
                            context,
                            group.id.toString(),
                            conversationType = Conversation.ConversationType.GROUP
                        )
                    }
                }
            }

            it.ivAt.setOnTapListener {
                // The user is read before dismiss; setting isShowViewer to false first means
                // onDismiss skips onDismissCallback.
                val user = simpleUser
                isShowViewer = false
                dismiss()
                //打开评论框
                val bus = EventBus.getDefault()
                // The event carries the user converted to a live user, with this dialog's channel
                // set, as JSON under the key live_open_input.
                bus.post(XEvent(
                    "live_open_input",
                    user.toLiveUser().apply { channel = mChannel }.toJson()
                ))
            }

            // Opens the full profile only for non-anchors; an anchor tapping the seat area gets no
            // action.
            it.flSeatView.setOnTapListener {
                if (!isAnchor) {
                    simpleUser?.let { _simpleUser ->
                        AppCompat.startActivity(
                            context,
                            UserDetailsActivity.newIntent(context, _simpleUser.id.toString())
                        )
                    }
                }
            }

            // This listener uses the userId field, not simpleUser, so it works even before the
            // profile finishes loading.
            it.userCpView.setOnTapListener {
                if (!isAnchor) {
                    AppCompat.startActivity(
                        context,
                        UserDetailsActivity.newIntent(context, userId.toString())
                    )
                }
            }

            it.badgeImageView.onTapBadgeCallback = {
                if (!isAnchor) {
                    BadgeActivity.start(context, userId.toString())
                }
            }
        }
    }

    override fun initView() {
        // Bottom padding equal to the navigation bar height keeps the content above the system
        // bar, because window insets are opened in initWindow.
        binding?.llContentView?.setPadding(0, 0, 0, activity.getNavigationBarHeight())
        loadUserDetails()
        // The CP data loads on its own, in parallel with the profile request.
        binding?.userCpView?.loadCpData(userId)
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.let {
            it.openWindowInsets()
        }
        // A dim amount of 0 leaves the live room behind the sheet fully visible.
        dialog?.window?.attributes?.dimAmount = 0f
    }

    private fun loadUserDetails() {
        // The request runs in the fragment's lifecycle scope, so it is cancelled with the
        // fragment. The progress bar is hidden whenever a response object comes back, success or
        // not.
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request {
                getLiveUserDetails(userId, roomId)
            }?.let { _response ->
                if (_response.isSuccess()) {
                    updateUi(_response.data)
                }
                _response.msg
                binding?.progressBar?.isVisible = false
            }
        }
    }

    private fun postKick() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The activity is passed to this request, unlike the detail and follow requests. No
            // result is read and the UI is not updated after a kick.
            ApiEngine.request(activity) {
                kickLiveUser(roomId, userId)
            }
        }
    }

    private fun postBlock() {
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request(activity) {
                postBlockV2(userId, roomId)
            }?.let { _response ->
                if (_response.isSuccess()) {
                    // Worked cases: blocked false shows the cancel-block toast and sets the label
                    // to block. Blocked true shows the blocked toast and sets unblock. A null data
                    // shows the blocked toast but sets block, since only true picks unblock.
                    if (_response.data?.blocked == false){
                        context.showToast(R.string.has_cancel_block)
                    }else{
                        context.showToast(R.string.has_blocked)
                    }
                    binding?.tvBlock?.setText(
                        if (_response.data?.blocked == true){
                            R.string.unblock
                        }else{
                            R.string.block
                        }
                    )
                }
            }
        }
    }

    private fun postFollow() {
        // The button is disabled while a follow request is in flight and is enabled again only
        // inside the response handler.
        binding?.ivFollow?.isEnabled = false
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request {
                postFollow(FriendBody(userId))
            }?.let { _response ->
                if (_response.isSuccess()) {
                    // The server's follow flag replaces the local one; a missing flag counts as
                    // not followed. updateFollower must run after this assignment because it
                    // counts up or down from the new value.
                    simpleUser?.follow = _response.data?.follow == true
                    onFollowCallback?.invoke(simpleUser?.follow == true)
                    updateFollower()
                    updateFollow()
                }
                _response.msg
                binding?.ivFollow?.isEnabled = true
            }
        }
    }

    private fun updateUi(data: SimpleUser?) {
        simpleUser = data
        binding?.let {
            it.avatarView.setAvatar(data?.avatar)
            it.avatarFrameView.setData(data?.avatar_frame)
            it.tvNickname.text = data?.nickname
            it.tvCountry.text = data?.country
            it.idView.setData(data?.user_no, data?.beauty)

            // Labels are built in display order: gender and age first, then level, then the
            // optional VIP and seller badges, then any server icons. The height values are dp
            // converted to pixels.
            it.userLabelView.setData(
                arrayListOf<UserLabel>().apply {
                    add(UserLabel(1, gender = data?.gender, age = data?.age))
                    add(UserLabel(0, icon = data?.level.getLvIconResId(), height = context.dp2px(39f)))
                    // This compares against 0 with a nullable value, so a null data or a null vip
                    // also adds the VIP label; only an explicit 0 leaves it out.
                    if (data?.vip != 0) {
                        add(UserLabel(0, icon = R.drawable.ic_vip, height = context.dp2px(43f)))
                    }
                    if (data?.merchant == true) {
                        add(UserLabel(0, icon = R.drawable.ic_seller, height = context.dp2px(50f)))
                    }
                    data?.icons?.forEach { t -> add(t.toUserLabel()) }
                }
            )

            // String templates print null as text when data is null.
            it.tvFollows.text = "${data?.follower_count}"
            it.tvFollowing.text = "${data?.follow_count}"
            it.tvIntro.text = data?.intro

            it.tvBlock.setText(if (data?.blocked == true
                ) R.string.unblock
                else R.string.block
            )
            // The family view is only updated when a family exists, so an earlier value is kept
            // rather than cleared.
            data?.family?.let { _family ->
                it.familyItemView.setFamilyInfo(_family)
            }
            it.fandomInfoView.setData(data?.group)
            it.badgeImageView.setData(data?.badge)

        }

        // Runs after simpleUser is set, so the follow icon matches the loaded state: gray when
        // followed, green otherwise.
        updateFollow()
    }

    private fun updateFollow() {
        if (simpleUser?.follow == true) {
            binding?.ivFollow?.setImageResource(R.drawable.ic_follow_gray)
        } else {
            binding?.ivFollow?.setImageResource(R.drawable.ic_follow_green)
        }
    }

    /**
     * Adjusts the count locally instead of reloading it. For example, with 10 followers, a follow
     * makes it 11, and an unfollow from 10 makes it 9.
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
     * With isAnchor true and isHideMenu false, the kick and block menu shows; any other
     * combination hides it. Anchors also lose the tap actions on the CP and family views.
     */
    private fun setAnchor(value: Boolean) {
        isAnchor = value
        if (isAnchor && !isHideMenu) {
            binding?.llRoomMenu?.isVisible = true
        } else {
            binding?.llRoomMenu?.isGone = true
        }
        binding?.userCpView?.isBanTap = isAnchor
        binding?.familyItemView?.isBanTap = isAnchor
    }

    override fun onDismiss(status: Boolean) {
        // The status is stored before the base dismiss runs, so onDismiss(DialogInterface) below
        // sees it when deciding on the callback.
        isShowViewer = status
        super.onDismiss(status)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // onDismissCallback runs only while isShowViewer is still true, which the mention button
        // and onDismiss(Boolean) can change.
        if (isShowViewer) {
            onDismissCallback?.invoke()
        }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager?, //界面FragmentManager
            userId: Int? = 0, //用户ID
            roomId: Int,  //房间ID
            isAnchor: Boolean = false, //当前用户是否主播
            channel: String? = null, //频道
            isHideMenu: Boolean = false, //是否隐藏菜单
            bloc: (() -> Unit)? = null, //弹框关闭
            blocFollow: ((follow: Boolean) -> Unit)? = null, //关注回调
        ) {
            //自己查看自己的信息
            if (TextUtils.equals(userId?.toString(), User.getUserId())) {
                return
            }
            // A null fragment manager skips showing entirely, so no callback will ever run.
            fragmentManager?.let {
                LogUtils.d("live look user info:$isHideMenu")
                val fragment = LiveUserDetailsDialogFragment().apply {
                    onDismissCallback = bloc
                    onFollowCallback = blocFollow
                    this.isHideMenu = isHideMenu
                    this.roomId = roomId
                    this.userId = userId
                    this.mChannel = channel
                }
                fragment.showNowOnly(it, "live_user_details")
                // setAnchor runs after showNowOnly and writes through binding. If the view does
                // not exist yet, only isAnchor is stored, and the menu and tap-ban settings are
                // not applied.
                fragment.setAnchor(isAnchor)
            }
        }
    }
}
