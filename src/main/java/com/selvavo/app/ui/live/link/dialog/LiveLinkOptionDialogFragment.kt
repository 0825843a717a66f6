/*
 * Shows a bottom-sheet action grid for one linked co-host seat in a live room: the seat user's
 * nickname as the title and a four-column menu of actions. The menu depends on whether the viewer
 * is the anchor, whether the anchor started the link, the seat's mic state and the follow state.
 * show() displays the dialog and then assigns linkSeat, whose setter draws the title and menu and
 * fetches user details to learn the follow state. Menu taps start coroutines for follow, mic
 * toggle or removal, which rebuild the menu or dismiss on success. The shared isFollow flag is
 * written by the details fetch, the follow call and the profile dialog's callback.
 */
package com.selvavo.app.ui.live.link.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.event.XEvent
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.FriendBody
import com.fennonia.net.response.LinkSeat
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.compat.isMic
import com.selvavo.app.ui.live.dialog.LiveUserDetailsDialogFragment
import com.selvavo.app.ui.live.link.LinkMessageCompat
import com.selvavo.app.ui.live.link.LinkPKCompat
import com.selvavo.app.ui.live.menu.LiveOptionMenuAdapter
import com.selvavo.app.ui.live.menu.MenuData
import com.selvavo.app.ui.live.menu.getAnchorLookAnchorMenu
import com.selvavo.app.ui.live.menu.getOwnerLookAnchorMenu
import com.selvavo.app.ui.live.menu.getUserLookAnchorMenu

import app.databinding.ListWithTitleBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 【连麦图标】
 * 打开底部操作弹窗
 */
class LiveLinkOptionDialogFragment : BaseAppDialogFragment() {

    /**
     * Last known follow state; it stays false until a request or the profile callback reports
     * otherwise, so the menu first shows the unfollowed variant.
     */
    private var isFollow = false
    private var menuAdapter: LiveOptionMenuAdapter? = null
    private var binding: ListWithTitleBinding? = null

    /**
     * Each assignment redraws the UI and starts a new details request; if binding or menuAdapter
     * is still null at that moment, the safe calls skip the redraw.
     */
    private var linkSeat: LinkSeat? = null
        set(value) {
            field = value
            // updateUi builds the menu with the default isFollow = false; the real follow state
            // arrives later from loadUserDetails.
            updateUi()
            loadUserDetails()
        }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_live_link_option, container, false)
        //记录缺失的控件id
        var missingId = R.id.cl_content_view
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        if (contentLayout != null) {
            missingId = R.id.iv_more
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_more) != null) {
                missingId = R.id.recyclerViewOption
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewOption)
                if (recyclerView != null) {
                    missingId = R.id.tv_name_content
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name_content)
                    if (title != null) {
                        // The layout root must be a ConstraintLayout, otherwise this cast throws
                        // ClassCastException.
                        val rootView = view as ConstraintLayout
                        binding = ListWithTitleBinding(rootView, contentLayout, recyclerView, title)
                        return rootView
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        // Taps on the dimmed area around the content close the dialog; the empty listener on
        // contentLayout consumes taps inside it so they never reach the root.
        binding?.rootView?.setOnTapListener { dismiss() }
        binding?.contentLayout?.setOnTapListener {
            //拦截
        }
    }

    override fun initView() {
        // Bottom padding equal to the navigation bar height keeps the grid above the system bar
        // once initWindow opens the window insets.
        binding?.contentLayout?.setPadding(0, 0, 0, getNavigationBarHeight(activity))
        binding?.recyclerView?.apply {
            layoutManager = GridLayoutManager(this@LiveLinkOptionDialogFragment.context, 4)
            // Without an item animator, menu resubmissions redraw immediately.
            itemAnimator = null
        }
        menuAdapter = LiveOptionMenuAdapter().apply {
            onTapMenuCallback = {
                onTapMenu(it)
            }
        }
        binding?.recyclerView?.adapter = menuAdapter
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        // A dim amount of 0 leaves the content behind the dialog fully visible.
        dialog?.window?.attributes?.dimAmount = 0F
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置样式
        setStyle(
            STYLE_NORMAL,
            io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White
        )
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "live_link_change" -> {
                // A link change can alter seat state, so the menu is rebuilt with the current
                // isFollow.
                menuAdapter?.submitList(getMenuOption(isFollow))
            }

            "live_open_input" -> {
                dismiss()
            }

            else -> {}
        }
    }

    /**
     * 更新ui
     */
    private fun updateUi() {
        binding?.title?.text = linkSeat?.user?.nickname
        menuAdapter?.submitList(getMenuOption())
    }

    /**
     * 加载用户详情
     */
    private fun loadUserDetails() {
        // A null response or a failed result leaves isFollow and the menu as they were.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request {
                getLiveUserDetails(linkSeat?.user?.id, linkSeat?.room_id)
            } ?: return@launch
            if (!response.isSuccess()) {
                return@launch
            }
            // Comparing with true maps a null data or null follow to false.
            isFollow = response.data?.follow == true
            menuAdapter?.submitList(getMenuOption(isFollow))
        }
    }

    /**
     * 获取菜单配置
     * @param isFollow 是否关注
     */
    private fun getMenuOption(isFollow: Boolean = false): List<MenuData> {
        // Picks one of three menus: anchor who started the link, invited anchor, or a plain
        // viewer; only the two anchor menus take the seat's mic state from room_id.isMic.
        if (LiveMessageCompat.isAnchorLive()) {
            return if (LinkPKCompat.isLinkOwner()) {
                //我是发起者
                getOwnerLookAnchorMenu(
                    linkSeat?.room_id.isMic,
                    isFollow
                )
            } else {
                //我是被邀请者
                getAnchorLookAnchorMenu(
                    linkSeat?.room_id.isMic,
                    isFollow
                )
            }
        } else {
            //用户看主播
            return getUserLookAnchorMenu(isFollow)
        }
    }

    /**
     * 操作菜单
     */
    private fun onTapMenu(data: MenuData) {
        // PROFILE hands a callback that writes back the follow state chosen in the profile dialog,
        // and FOLLOWED routes through a confirmation before postFollow is called again.
        when (data) {
            //主页
            MenuData.PROFILE -> LiveUserDetailsDialogFragment.show(
                childFragmentManager,
                linkSeat?.user?.id,
                LiveMessageCompat.liveBean?.id ?: 0,
                LiveMessageCompat.isAnchorLive(),
                LiveMessageCompat.liveBean?.channel,
                isHideMenu = true,
                blocFollow = { isFollow ->
                    this.isFollow = isFollow
                    menuAdapter?.submitList(getMenuOption(isFollow))
                }
            )

            //关注
            MenuData.FOLLOW -> postFollow()

            //已关注
            MenuData.FOLLOWED -> showFollowConfirm()

            //下麦
            MenuData.MIC_OFF -> actionLinkMic()

            //上麦
            MenuData.MIC_ON -> actionLinkMic(1)

            //下线
            MenuData.OUT -> {
                // Removal is offered only outside PK; during PK a toast is shown and nothing is
                // sent.
                if (!LinkPKCompat.isPk()) {
                    LiveLinkConfirmAgainDialogFragment.show(
                        parentFragmentManager,
                        5,
                        { postOutLink() }
                    )
                } else {
                    context.showToast(R.string.str_pk_not_out)
                }
            }

            else -> {}
        }
    }

    /**
     * 关注
     */
    private fun postFollow() {
        // This same request serves following and, via showFollowConfirm, unfollowing; the new
        // state is read from the response rather than toggled locally.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request(context) {
                postFollow(FriendBody(linkSeat?.user?.id))
            } ?: return@launch
            if (!response.isSuccess()) {
                return@launch
            }
            isFollow = response.data?.follow == true
            menuAdapter?.submitList(getMenuOption(isFollow))
        }
    }

    /**
     * 显示二次确认弹窗，是否取消关注
     */
    private fun showFollowConfirm() {
        // Confirmation dialog type 4 is hosted in childFragmentManager, and confirming calls
        // postFollow.
        LiveLinkConfirmAgainDialogFragment.show(
            childFragmentManager,
            4,
            { postFollow() }
        )
    }

    /**
     * 上麦或下麦
     */
    private fun actionLinkMic(mic: Int = 0) {
        // After success the menu is rebuilt from linkSeat?.room_id.isMic, so the mic entry changes
        // only if that value already reflects the new state.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request(context) {
                actionLinkMic(LinkPKCompat.getLinkId(), linkSeat?.room_id, mic)
            } ?: return@launch
            if (!response.isSuccess()) {
                return@launch
            }
            //mic 0 下麦，1上麦
            menuAdapter?.submitList(getMenuOption(isFollow))
        }
    }

    /**
     * 下线
     */
    private fun postOutLink() {
        // Sends action code 7 for the seat's user; only on success is link message 6 sent to that
        // user's id and the dialog closed, so a failure leaves it open.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request(context) {
                postActionLink(
                    LinkPKCompat.getLinkId(),
                    null, 7,
                    userId = linkSeat?.user?.id,
                )
            } ?: return@launch
            if (!response.isSuccess()) {
                return@launch
            }
            LinkMessageCompat.sendLinkMessage(
                linkSeat?.user?.id?.toString(),
                6
            )
            dismiss()
        }
    }

    companion object {
        /**
         * 显示弹窗
         * @param fragmentManager FragmentManager?
         * @param linkSeat LinkSeat
         */
        fun show(
            fragmentManager: FragmentManager?,
            linkSeat: LinkSeat
        ) {
            // A fixed tag is used for every instance of this dialog.
            val tag = "live_link_option"
            // A null fragmentManager makes this a no-op.
            fragmentManager?.run {
                val dialog = LiveLinkOptionDialogFragment()
                dialog.showNowOnly(this, tag)
                // linkSeat is set only after showNowOnly, so its setter runs once the dialog has
                // been shown.
                dialog.linkSeat = linkSeat
            }
        }
    }

}
