/*
 * Shows the header of a talk room and handles taps on it, rendering either a family's info or the
 * host's info from `liveBean`. `initView` inflates the layout and builds `binding` by hand.
 * Assigning `liveBean` triggers a full redraw through `updateUi()`. `updateUi(KVRoom)` later
 * refreshes the viewer count and, in non-family rooms, the host fields. Follow state is stored on
 * `liveBean.user.follow` and is changed both by the follow request's response and by incoming
 * "talk_follow" events.
 */
package com.selvavo.app.ui.talk.room.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import org.greenrobot.eventbus.EventBus
import com.common.base.common.utils.GsonUtils
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.common.base.network.user.isOneself
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.FriendBody
import com.fennonia.net.response.KVRoom
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.SimpleUser
import com.fennonia.net.response.isFamilyRoom
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.getFamilyLevel
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.toUrl
import com.selvavo.app.ui.five.family.FamilyDetailsActivity
import com.selvavo.app.ui.live.compat.ImLiveRoomCompat
import com.selvavo.app.ui.prop.widget.AvatarFrameView
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.dialog.TalkMenuDialogFragment
import com.selvavo.app.ui.talk.dialog.TalkNotifyDialogFragment
import com.selvavo.app.ui.talk.share.TalkShareDialogFragment
import com.selvavo.app.ui.talk.viewer.TalkUserDialogFragment
import com.selvavo.app.ui.talk.viewer.TalkViewerDialogFragment
import com.selvavo.app.ui.talk.viewer.ViewerAdminDialogFragment
import com.selvavo.app.ui.widget.AvatarView
import com.selvavo.app.window.WindowCompat
import app.databinding.AvatarFrameBinding3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalkRoomHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {

    /**
     * Stays null until `initView` finds every required child view; the `?.` chains make UI updates
     * before that point do nothing.
     */
    private var binding: AvatarFrameBinding3? = null

    /**
     * 关注
     */
    private fun postFollow() {
        // Disables the follow button for the length of the request so repeated taps cannot send
        // duplicate requests; it is turned back on inside the `run` block once a non-null response
        // arrives, whether or not it succeeded.
        binding?.ivFollow?.isEnabled = false
        // The Main dispatcher keeps the `binding` updates after the suspend call on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            // Sends user id 0 when `liveBean` or its user is missing.
            ApiEngine.request { postFollow(FriendBody(liveBean?.user?.id ?: 0)) }?.run {
                if (isSuccess()) {
                    // A null `data` or null `follow` counts as not following.
                    liveBean?.user?.follow = data?.follow == true
                    updateFollow()
                    // The chat message is sent only when the server reports the user is now
                    // following, not after an unfollow.
                    if (data?.follow == true) {
                        sendFollowMessage()
                    }
                }
                binding?.ivFollow?.isEnabled = true
            }
        }
    }

    /**
     * 发送关注消息
     */
    private fun sendFollowMessage() {
        // The channel comes from `TalkRoomCompat.liveBean`, not this view's `liveBean`. The same
        // JSON is posted locally as a "live_message" event and sent to the chat room, so the local
        // display matches what others receive.
        val liveChat = LiveChat(15, TalkRoomCompat.liveBean?.channel)
        liveChat.user = TalkRoomCompat.createLiveUser()
        val json = GsonUtils.gson.toJson(liveChat)
        EventBus.getDefault().post(XEvent("live_message", json))
        ImLiveRoomCompat.sendChatroomMessage(json)
    }


    /**
     * Every assignment redraws the header; assigning null leaves the views unchanged because
     * `updateUi` starts with `liveBean?.run`.
     */
    var liveBean: LiveBean? = null
        set(value) {
            field = value
            updateUi()
        }

    /**
     * Passes `showViewerDialog` as the callback, so the user dialog can route back to the viewer
     * list.
     */
    private fun showViewerDetailsDialog(data: SimpleUser) {
        context.activity { TalkUserDialogFragment.show(supportFragmentManager, data.id, liveBean) { showViewerDialog() } }
    }

    /**
     * 打开 Viewer Dialog
     */
    private fun showViewerDialog() {
        context.activity { handleViewerDialog(this) }
    }

    private fun handleViewerDialog(activity: FragmentActivity) {
        // Viewers who are neither the host nor an admin get the plain viewer list. Example: a
        // viewer with `is_admin == true` gets the admin dialog, and so does the host.
        if (!liveBean?.user?.id.isOneself() && liveBean?.is_admin != true) {
            TalkViewerDialogFragment.show(activity.supportFragmentManager, liveBean) { showViewerDetailsDialog(it) }
        } else {
            ViewerAdminDialogFragment.show(activity.supportFragmentManager) { showViewerDetailsDialog(it) }
        }
    }

    /**
     * 更新关注
     */
    private fun updateFollow() {
        // A null or false follow flag both show the "follow" icon.
        if (liveBean?.user?.follow == true) {
            binding?.ivFollow?.setImageResource(R.drawable.ic_talk_head_followed)
        } else {
            binding?.ivFollow?.setImageResource(R.drawable.ic_talk_head_follow)
        }
    }

    /**
     * 更新UI
     */
    private fun updateUi() {
        liveBean?.run {
            binding?.tvRoomNum?.text = "$people"
            val familyInfo = family
            if (familyInfo != null) {
                // A non-empty room background takes priority over the family avatar.
                val backgroundUrl = if (!background.isNullOrEmpty()) background else familyInfo.avatar
                //家族房显示家族信息
                binding?.tvNickname?.text = familyInfo.name
                binding?.tvUserId?.text = "ID:${familyInfo.family_no}"
                binding?.avatarView?.setAvatar(backgroundUrl)
                binding?.ivFamilyLevel?.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the follow button's space, so the layout does
                // not shift in family rooms.
                binding?.ivFollow?.visibility = View.INVISIBLE
                // `setImageResource` returns Unit, so the comparison is true whenever `binding`
                // and `ivFamilyLevel` exist; the method then returns and skips the host fields. It
                // falls through only when `binding` is null, and in that case every later update
                // is a no-op anyway.
                if (binding?.ivFamilyLevel?.setImageResource(familyInfo.level.getFamilyLevel()) != null) {
                    return
                }
            }
            //普通房间显示主持信息
            binding?.tvNickname?.text = user?.nickname
            binding?.tvUserId?.text = "ID:${user?.user_no}"
            // Unlike `updateUi(KVRoom)`, the background here is used without passing through
            // `toUrl`.
            val backgroundUrl = if (!background.isNullOrEmpty()) background else user?.avatar
            binding?.avatarView?.setAvatar(backgroundUrl)
            binding?.avatarFrameView?.setData(user?.avatar_frame.toUrl())
            // Both branches set visibility and padding, because the same views are reused across
            // redraws. In the host's own room the follow button is removed and the nickname gets
            // 10dp of end padding instead.
            if (user?.id.isOneself()) {
                binding?.ivFollow?.visibility = View.GONE
                binding?.tvNickname?.setPaddingRelative(0, 0, dp2px(context, 10f), 0)
            } else {
                binding?.ivFollow?.visibility = View.VISIBLE
                binding?.tvNickname?.setPaddingRelative(0, 0, 0, 0)
            }
            // Hides the family level in case an earlier family-room bind had shown it.
            binding?.ivFamilyLevel?.visibility = View.GONE
            updateFollow()
        }
    }

    /**
     * Every listener goes through `binding`, so `initView` must already have filled it when this
     * runs.
     */
    override fun initListener() {
        binding?.ivMore.setOnTapListener { //更多
            onMoreTap()
        }
        binding?.ivNotify.setOnTapListener { //通知
            onNotifyTap()
        }
        binding?.ivShare.setOnTapListener { //分享
            onShareTap()
        }
        binding?.ivMin.setOnTapListener { //悬浮
            onFloatTap()
        }
        binding?.flFaceView.setOnTapListener { //查看房主信息
            onHeaderTap()
        }
        binding?.cvUserView.setOnTapListener { //查看房间信息
            onFamilyTap()
        }
        binding?.ivFollow.setOnTapListener { //关注
            onFollowTap()
        }
        binding?.tvRoomNum.setOnTapListener {//查看观众
            onViewerTap()
        }
    }

    private fun onMoreTap() {
        context.activity { TalkMenuDialogFragment.show(supportFragmentManager, liveBean) }
    }

    private fun onNotifyTap() {
        context.activity { TalkNotifyDialogFragment.show(supportFragmentManager) }
    }

    private fun onShareTap() {
        context.activity { TalkShareDialogFragment.show(supportFragmentManager) }
    }

    /**
     * Closing happens only in the callback passed to the permission check.
     */
    private fun onFloatTap() {
        WindowCompat.checkoutWindowPermission(context) { onCloseTap() }
    }

    /**
     * The floating window is shown before the activity finishes, so the room stays visible after
     * the screen closes.
     */
    private fun onCloseTap() {
        TalkRoomCompat.showTalkFloat()
        context.activity { finish() }
    }

    /**
     * 打开房主信息
     */
    private fun onHeaderTap() {
        // Uses the same routing as `onFamilyTap`: a family room opens the family details screen
        // and switches the room to the floating window; otherwise the host's user dialog opens.
        liveBean?.family?.run {
            AppCompat.startActivity(context, FamilyDetailsActivity.newIntent(context, id))
            TalkRoomCompat.showTalkFloat()
        } ?: run {
            context.activity { showLiveUserDialogOnHeader(this) }
        }
    }

    /**
     * 打开家族或用户信息
     */
    private fun onFamilyTap() {
        liveBean?.family?.run {
            AppCompat.startActivity(context, FamilyDetailsActivity.newIntent(context, id))
            TalkRoomCompat.showTalkFloat()
        } ?: run {
            context.activity { showLiveUserDialog(this) }
        }
    }

    private fun showLiveUserDialogOnHeader(activity: FragmentActivity) {
        TalkUserDialogFragment.show(activity.supportFragmentManager, liveBean?.user?.id, liveBean)
    }

    /**
     * 打开直播用户信息
     */
    private fun showLiveUserDialog(activity: FragmentActivity) {
        TalkUserDialogFragment.show(activity.supportFragmentManager, liveBean?.user?.id, liveBean)
    }

    /**
     * 处理关注 用户
     */
    private fun onFollowTap() {
        // Does nothing when no room data has been set yet.
        liveBean?.run { postFollow() }
    }

    /**
     * 处理查看观众
     */
    private fun onViewerTap() {
        showViewerDialog()
    }


    override fun initView(attrs: AttributeSet?) {
        // Inflated with attachToRoot false and then added explicitly, so `rootView` is the
        // layout's own root, which is later cast to ConstraintLayout.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_talk_room_head, this, false)

        addView(rootView)

        // 逐个查找必需的子 View，缺失时抛出异常
        var missingId = R.id.avatarFrameView
        run missing@{
            val avatarFrameView = ViewBindings.findChildViewById<AvatarFrameView>(rootView, R.id.avatarFrameView)
                ?: return@missing
            missingId = R.id.avatarView
            val avatarView = ViewBindings.findChildViewById<AvatarView>(rootView, R.id.avatarView)
                ?: return@missing
            missingId = R.id.cv_room_num
            ViewBindings.findChildViewById<MaterialCardView>(rootView, R.id.cv_room_num)
                ?: return@missing
            missingId = R.id.cv_user_view
            val cvUserView = ViewBindings.findChildViewById<MaterialCardView>(rootView, R.id.cv_user_view)
                ?: return@missing
            missingId = R.id.fl_face_view
            val flFaceView = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.fl_face_view)
                ?: return@missing
            missingId = R.id.iv_family_level
            val ivFamilyLevel = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_family_level)
                ?: return@missing
            missingId = R.id.iv_follow
            val ivFollow = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_follow)
                ?: return@missing
            missingId = R.id.iv_min
            val ivMin = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_min)
                ?: return@missing
            missingId = R.id.iv_more
            val ivMore = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_more)
                ?: return@missing
            missingId = R.id.iv_notify
            val ivNotify = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_notify)
                ?: return@missing
            missingId = R.id.iv_share
            val ivShare = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_share)
                ?: return@missing
            missingId = R.id.ll_user_view
            ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_user_view)
                ?: return@missing
            missingId = R.id.tv_nickname
            val tvNickname = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_nickname)
                ?: return@missing
            missingId = R.id.tv_room_num
            val tvRoomNum = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_room_num)
                ?: return@missing
            missingId = R.id.tv_userId
            val tvUserId = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_userId)
                ?: return@missing

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            binding = AvatarFrameBinding3(
                rootView as ConstraintLayout,
                avatarFrameView, avatarView, cvUserView, flFaceView, ivFamilyLevel, ivFollow, ivMin,
                ivMore, ivNotify, ivShare, tvNickname, tvRoomNum, tvUserId
            )
            return
        }
        // `getResourceName` gives the full "package:type/name" form, which identifies the missing
        // view in the exception message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // Events with a null or empty value are ignored. "1" means followed; any other value, such
        // as "0", sets the flag to false.
        if (event.type == "talk_follow" && event.value.isNullOrEmpty().not()) {
            liveBean?.user?.follow = TextUtils.equals(event.value, "1")
            updateFollow()
        }
    }

    /**
     * Refreshes the viewer count in every case, but writes host fields only when the current
     * `liveBean` is not a family room, so a family header is not overwritten. The follow button,
     * the family level and the nickname padding are left unchanged, and a null `data` changes
     * nothing.
     */
    fun updateUi(data: KVRoom?) {
        data?.run {
            binding?.tvRoomNum?.text = "$people"
            if (!liveBean.isFamilyRoom()) {
                // 主持信息
                binding?.tvNickname?.text = user?.nickname
                binding?.tvUserId?.text = "ID:${user?.user_no}"
                // Here the background is converted with `toUrl`, while the host avatar is used as
                // is.
                val backgroundUrl = if (!background.isNullOrEmpty()) background.toUrl() else user?.avatar
                binding?.avatarView?.setAvatar(backgroundUrl)
                binding?.avatarFrameView?.setData(user?.avatar_frame.toUrl())
            }
        }
    }

}
