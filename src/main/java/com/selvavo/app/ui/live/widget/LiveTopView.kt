/*
 * A custom view that forms the top bar of a live room. It inflates its layout, builds the binding
 * by hand from required children, shows the host's avatar, frame, nickname and ID from liveBean,
 * and sends taps to dialogs. The tap handlers are lambdas in the companion object that get the
 * view, and where needed the FragmentActivity from the activity helper, as arguments. isAnchor
 * decides whether the income icon shows, what the close button does and which viewer list opens.
 * Member counts come from updateMemberInfo, and the text is set through a posted update.
 */
package com.selvavo.app.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings

import app.databinding.LiveTopViewBinding

import com.common.base.network.user.isOneself
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.dialog.LiveAnchorListDialogFragment
import com.selvavo.app.ui.live.dialog.LiveUserDetailsDialogFragment
import com.selvavo.app.ui.live.dialog.LiveUserListDialogFragment
import com.selvavo.app.ui.live.open.LiveIncomeDialogFragment
import com.selvavo.app.ui.live.share.LiveShareDialogFragment
import com.selvavo.app.ui.prop.widget.AvatarFrameView
import com.selvavo.app.ui.widget.AvatarView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    /**
     * Stays null until initView assigns it, and every use is a safe call, so updates made earlier
     * do nothing.
     */
    private var binding: LiveTopViewBinding? = null

    /**
     * Invoked only when the close button is tapped while isAnchor is true.
     */
    var clickCloseCallback = null as (() -> Unit)?
    var fragmentManager = null as FragmentManager?
    var isAnchor = false
    /**
     * Every assignment, null included, rewrites the user fields; with no user the ID text reads
     * "ID:null".
     */
    var liveBean = null as LiveBean?
        set(value) {
            field = value
            updateUser()
        }

    private fun showLiveIncomeDialog() {
        context.activity { onIncomeDialogShow(this@LiveTopView, this) }
    }

    /**
     * id is the tapped viewer's user id, passed on to the details dialog.
     */
    private fun showViewerDetailsDialog(id: Int?) {
        context.activity { onViewerDetailsShow(this, this@LiveTopView, id) }
    }

    private fun showViewerListDialog() {
        context.activity { onViewerListShow(this@LiveTopView, this) }
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the rest of the bar does not move
     * between roles.
     */
    private fun updateUi() {
        binding?.ivIncome?.visibility = if (isAnchor) View.VISIBLE else View.INVISIBLE
    }

    private fun updateUser() {
        binding?.avatarView?.setAvatar(liveBean?.user?.avatar)
        binding?.avatarFrameView?.setData(liveBean?.user?.avatar_frame)
        binding?.tvNickname?.text = liveBean?.user?.nickname
        binding?.tvUserId?.text = "ID:${liveBean?.user?.user_no}"
    }

    /**
     * Each handler is given this view, so the companion lambdas read isAnchor and liveBean at tap
     * time.
     */
    override fun initListener() {
        binding?.ivLiveClose.setOnTapListener { onCloseClick(this) }
        binding?.tvLiveNum.setOnTapListener { onViewerListClick(this) }
        binding?.llUserView.setOnTapListener { onUserViewClick(this) }
        binding?.ivIncome.setOnTapListener { onIncomeClick(this) }
        binding?.ivShare.setOnTapListener { onShareClick(this) }
    }

    /**
     * The layout is inflated without attaching and then added, so the root can be cast and stored
     * in the binding.
     */
    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_live_top, this, false)
        addView(view)
        // Reports the first required child that the layout lacks by its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val avatarFrameView = ViewBindings.findChildViewById<AvatarFrameView>(view, R.id.avatarFrameView)
            ?: throw missingView(R.id.avatarFrameView)
        val avatarView = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView)
            ?: throw missingView(R.id.avatarView)
        // This child, iv_follow and ll_end_view are only checked for presence and are not kept in
        // the binding.
        ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_face_view)
            ?: throw missingView(R.id.fl_face_view)
        ViewBindings.findChildViewById<ImageView>(view, R.id.iv_follow)
            ?: throw missingView(R.id.iv_follow)
        val ivIncome = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_income)
            ?: throw missingView(R.id.iv_income)
        val ivLiveClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_live_close)
            ?: throw missingView(R.id.iv_live_close)
        val ivShare = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_share)
            ?: throw missingView(R.id.iv_share)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_end_view)
            ?: throw missingView(R.id.ll_end_view)
        val llUserView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_user_view)
            ?: throw missingView(R.id.ll_user_view)
        val tvLiveNum = ViewBindings.findChildViewById<TextView>(view, R.id.tv_live_num)
            ?: throw missingView(R.id.tv_live_num)
        val tvNickname = ViewBindings.findChildViewById<TextView>(view, R.id.tv_nickname)
            ?: throw missingView(R.id.tv_nickname)
        val tvUserId = ViewBindings.findChildViewById<TextView>(view, R.id.tv_userId)
            ?: throw missingView(R.id.tv_userId)
        // The cast needs the layout root to be a ConstraintLayout, or it throws
        // ClassCastException.
        binding = LiveTopViewBinding(
            view as ConstraintLayout,
            avatarFrameView,
            avatarView,
            ivIncome,
            ivLiveClose,
            ivShare,
            llUserView,
            tvLiveNum,
            tvNickname,
            tvUserId
        )
    }

    /**
     * Calling with no argument resets the view to the viewer role.
     */
    fun setLiveRole(isAnchor: Boolean = false) {
        this.isAnchor = isAnchor
        updateUi()
    }

    /**
     * post queues the text change on the view's message queue, so a coroutine or other thread can
     * call this.
     */
    fun updateMemberCount(memberCount: Int) {
        post { setMemberCountText(this, memberCount) }
    }

    /**
     * Returns at once with no liveBean; only the total from the response is used.
     */
    fun updateMemberInfo() {
        val live = liveBean ?: return
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request { getLiveUserList(live.id, 1, 3) }
            // A null or failed response leaves the shown count unchanged.
            if (response != null && response.isSuccess()) {
                response.data?.let { updateMemberCount(it.total) }
            }
        }
    }

    companion object {
        /**
         * Opens the host's details; the handler itself skips this for anchors.
         */
        private val onUserViewClick: (LiveTopView) -> Unit = { view ->
            view.context.activity { onUserDetailsClick(view, this) }
        }

        /**
         * The anchor delegates closing to the owner, while a viewer leaves the room with a reason
         * text and the activity is finished.
         */
        private val onCloseClick: (LiveTopView) -> Unit = { view ->
            if (view.isAnchor) {
                view.clickCloseCallback?.invoke()
            } else {
                LiveMessageCompat.leaveQuitRoom("点击关闭直播间")
                view.context.activity(onFinishActivity)
            }
        }
        private val onFinishActivity: (FragmentActivity) -> Unit = {
            it.finish()
        }
        private val onIncomeClick: (LiveTopView) -> Unit = { view ->
            view.showLiveIncomeDialog()
        }
        /**
         * Tapping a user in the income dialog opens that user's details.
         */
        private val onIncomeDialogShow: (LiveTopView, FragmentActivity) -> Unit = { view, it ->
            LiveIncomeDialogFragment.show(it.supportFragmentManager, view.liveBean) { userId ->
                onIncomeUserClick(
                    it,
                    view,
                    userId
                )
            }
        }
        /**
         * A missing liveBean sends room id 0; the last flag comes from whether the host id is the
         * current user.
         */
        private val onIncomeUserClick: (FragmentActivity, LiveTopView, Int?) -> Unit =
            { it, view, id ->
                LiveUserDetailsDialogFragment.show(
                    it.supportFragmentManager,
                    id,
                    view.liveBean?.id ?: 0,
                    view.liveBean?.user?.id.isOneself(),
                    view.liveBean?.channel
                )
            }
        /**
         * Closing a viewer's details reopens the viewer list; the Boolean is ignored.
         */
        private val onViewerDetailsClosed: (LiveTopView, Boolean) -> Unit = { view, _ ->
            view.showViewerListDialog()
        }
        /**
         * Unlike the income path, this passes a close block, so list, details and list again form
         * a loop.
         */
        private val onViewerDetailsShow: (FragmentActivity, LiveTopView, Int?) -> Unit =
            { it, view, id ->
                LiveUserDetailsDialogFragment.show(
                    it.supportFragmentManager,
                    id,
                    view.liveBean?.id ?: 0,
                    view.liveBean?.user?.id.isOneself(),
                    view.liveBean?.channel,
                    bloc = { onViewerDetailsClosed(view, true) }
                )
            }
        /**
         * The list type is chosen at show time from isAnchor, not when the listener was set.
         */
        private val onViewerListClick: (LiveTopView) -> Unit = { view ->
            view.showViewerListDialog()
        }
        private val onViewerListItemClick: (LiveTopView, Int?) -> Unit = { view, id ->
            view.showViewerDetailsDialog(id)
        }
        /**
         * Acts like onViewerListItemClick; both open the details dialog for the chosen id.
         */
        private val onViewerListSelected: (LiveTopView, Int?) -> Unit = { view, id ->
            view.showViewerDetailsDialog(id)
        }
        /**
         * Anchors get the anchor list and viewers the user list, and a pick in either opens
         * details.
         */
        private val onViewerListShow: (LiveTopView, FragmentActivity) -> Unit = { view, it ->
            if (view.isAnchor) {
                LiveAnchorListDialogFragment.show(it.supportFragmentManager, view.liveBean) { id ->
                    onViewerListSelected(view, id)
                }
            } else {
                LiveUserListDialogFragment.show(it.supportFragmentManager, view.liveBean) { id ->
                    onViewerListItemClick(view, id)
                }
            }
        }
        /**
         * Share opens the share dialog with no room data passed.
         */
        private val onShareClick: (LiveTopView) -> Unit = {
            it.context.activity(onShareDialogShow)
        }
        private val onShareDialogShow: (FragmentActivity) -> Unit = {
            LiveShareDialogFragment.show(it.supportFragmentManager)
        }
        /**
         * Only viewers open the host's details, always with false for the self flag; for the
         * anchor the tap does nothing.
         */
        private val onUserDetailsClick: (LiveTopView, FragmentActivity) -> Unit = { view, it ->
            if (!view.isAnchor) {
                LiveUserDetailsDialogFragment.show(
                    it.supportFragmentManager,
                    view.liveBean?.user?.id,
                    view.liveBean?.id ?: 0,
                    false,
                    view.liveBean?.channel
                )
            }
        }
        /**
         * The count is shown as a bare number, so 128 becomes "128".
         */
        private val setMemberCountText: (LiveTopView, Int) -> Unit = { view, count ->
            view.binding?.tvLiveNum?.text = "$count"
        }
    }
}
