/*
 * Shows a bottom dialog where the user picks people to invite to a live room from three pages:
 * recent chats, followed users and followers. The picked ids live in the shared LiveShareCompat
 * selection, which `initView` clears before building the pages. Row adapters add or remove ids in
 * that selection. A "talk_share_select" event makes the fragment re-read it, and the invite
 * button's selected flag then decides whether a tap sends the invite.
 */
package com.selvavo.app.ui.live.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.TalkRoomShareBinding
import androidx.fragment.app.FragmentManager
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.event.XEvent
import com.ixteren.wang.common.adapter.BasePagerAdapter
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.setupWithViewPager
import com.selvavo.app.helper.showToast

class LiveShareDialogFragment : BaseAppDialogFragment() {
    private var binding: TalkRoomShareBinding? = null
    /**
     * Pager pages in display order, rebuilt on every `initView`.
     */
    private val views = ArrayList<View>()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = TalkRoomShareBinding.inflate(inflater, container)
        return binding?.rootLayout
    }

    override fun initListener() {
        // A tap on the root, outside the content, closes the dialog.
        binding?.rootLayout?.setOnClickListener {
            dismiss()
        }
        // Consume clicks on the content so they don't reach the root, which dismisses the dialog
        binding?.contentLayout?.setOnClickListener {
        }
        binding?.closeIcon.setOnTapListener {
            dismiss()
        }
        binding?.inviteText.setOnTapListener {
            // The selected flag acts as the button's enabled state and is kept in sync by
            // `updateInvite`. A tap while it is unselected does nothing.
            if (binding?.inviteText?.isSelected == true) {
                LiveShareCompat.sendInviteMessage()
                showToast(context, R.string.talk_send_invite_success)
                dismiss()
            }
        }
    }

    override fun initView() {
        binding?.titleText?.setText(R.string.invite)
        binding?.contentLayout?.setPadding(0, 0, 0, getNavigationBarHeight(activity))

        // Clearing first means a newly opened dialog starts with no recipients, before any list
        // binds rows against the selection.
        LiveShareCompat.clear()

        // Without this, running `initView` again would append a second set of three pages.
        views.clear()
        val recentChatListView = LiveRecentChatListView(requireActivity())
        recentChatListView.loadData()
        views.add(recentChatListView)

        val followUserListView = LiveFollowUserListView(requireActivity())
        followUserListView.loadData()
        views.add(followUserListView)

        val followersUserListView = LiveFollowersUserListView(requireActivity())
        followersUserListView.loadData()
        views.add(followersUserListView)

        binding?.viewPager?.setAdapter(BasePagerAdapter(views))
        // A limit of 3 with three pages keeps every page alive, so swiping away neither drops
        // loaded lists nor rebuilds them.
        binding?.viewPager?.setOffscreenPageLimit(3)

        binding?.tabLayout.setupWithViewPager(binding?.viewPager)

        // The selection was just cleared, so the button starts unselected.
        updateInvite()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.apply {
            openWindowInsets(this)
            attributes?.apply {
                // Zero dim leaves the screen behind the dialog undarkened.
                dimAmount = 0f
            }
        }
    }

    private fun updateInvite() {
        // The flag is true only when at least one id is selected.
        binding?.inviteText?.isSelected = LiveShareCompat.selectUserListData.isNotEmpty()
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "talk_share_select" -> {
                updateInvite()
            }
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager?) {
            // With a null manager, nothing is shown and no error is raised.
            if (fragmentManager != null) {
                LiveShareDialogFragment().showNowOnly(fragmentManager, "live_share")
            }
        }
    }
}
