/*
 * Shows a bottom-sheet dialog for inviting users to the current talk room, with one pager page
 * each for recent chats, followed users and followers, plus a family-members page for family
 * leaders and deputies. The selected user ids live in TalkShareCompat, which the list adapters add
 * to and remove from. That store is cleared each time initView builds the pages. A
 * "talk_share_select" event re-reads the selection to enable or disable the invite button. The
 * plain invite button sends only when something is selected, and the family invite button can also
 * share the room with selected family members through ChatroomCompat.
 */
package com.selvavo.app.ui.talk.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.common.utils.ToastUtils
import com.common.base.event.XEvent
import com.common.base.network.user.isMyFamily
import com.ixteren.wang.common.adapter.BasePagerAdapter
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.setupWithViewPager
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.toJsonIntStr
import com.selvavo.app.ui.talk.compat.ChatroomCompat
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import app.databinding.TalkRoomShareBinding

class TalkShareDialogFragment : BaseAppDialogFragment() {
//region Views

    private var binding: TalkRoomShareBinding? = null

    private val views = arrayListOf<View>()

//endregion

//region Interface function

    override fun initView() {
        // Bottom padding equal to the navigation bar height keeps the content above that bar.
        binding?.contentLayout?.setPadding(0, 0, 0, getNavigationBarHeight(activity))
        // Selection state is held outside the fragment, so it is reset here before the lists are
        // rebuilt.
        TalkShareCompat.clear()
        // Without this clear, running initView again would append duplicate pages.
        views.clear()

        // Page order is fixed as recent, following and followers, so the optional family page is
        // always index 3. The tab callback and the family invite listener both depend on that
        // index.
        views.add(
            RecentChatListView(requireActivity()).apply {
                loadData()
            }
        )

        views.add(
            FollowUserListView(requireActivity()).apply {
                loadData()
            }
        )

        views.add(
            FollowersUserListView(requireActivity()).apply {
                loadData()
            }
        )

        // The family page is added only when the room's family is the user's own and the user's
        // role is 1 or 2. The member adapter shows these roles as leader and deputy.
        TalkRoomCompat.liveBean?.family?.also { family ->
            if (family.id.isMyFamily()) {
                if (!(family.role == 1 || family.role == 2))
                    // This return leaves only the `also` block, so a member with another role just
                    // gets no family page or tab.
                    return@also

                views.add(
                    FamilyUserListView(requireActivity()).apply {
                        loadData()
                    }
                )

                // Only the family tab is created here, so the number of tabs matches the extra
                // fourth page.
                binding?.tabLayout?.newTab()?.setText(R.string.family)?.also {
                    binding?.tabLayout?.addTab(it)
                }
            }
        }

        binding?.viewPager?.adapter = BasePagerAdapter(views)
        // A limit of 4 keeps every page alive, so loaded lists and their on-screen selection
        // survive swiping between tabs.
        binding?.viewPager?.offscreenPageLimit = 4
        // The callback receives the selected page index. Index 3, the family page, swaps the plain
        // invite card for the family invite card.
        binding?.tabLayout.setupWithViewPager(binding?.viewPager) {
            binding?.apply {
                if (it == 3) {
                    familyInviteCard.visibility = View.VISIBLE
                    inviteCard.visibility = View.GONE
                } else {
                    familyInviteCard.visibility = View.GONE
                    inviteCard.visibility = View.VISIBLE
                }
            }
        }

        // Syncs the invite button with the current selection before any select event arrives.
        updateInvite()
    }

    override fun initWindow() {
        super.initWindow()

        dialog?.window?.openWindowInsets()
        // A dim amount of 0 leaves the screen behind the sheet undimmed.
        dialog?.window?.attributes?.dimAmount = 0f
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = TalkRoomShareBinding.inflate(inflater, container)

        return binding?.rootLayout
    }

    override fun initListener() {
        binding?.apply {
            // Tapping anywhere on the root outside the content closes the sheet.
            rootLayout.setOnClickListener { dismiss() }
            // Consume taps on the content so they don't reach the dismissing root
            contentLayout.setOnClickListener { }
        }

        binding?.closeIcon.setOnTapListener { dismiss() }

        binding?.inviteText.setOnTapListener {
            // The selected state, set by updateInvite, acts as the enabled flag, so a tap with an
            // empty selection does nothing.
            if (binding?.inviteText?.isSelected == true) {
                TalkShareCompat.sendInviteMessage()
                showToast(context, R.string.talk_send_invite_success)
                dismiss()
            }
        }

        binding?.familyInviteText?.setOnTapListener {
            // This checks the plain invite button's state, so a non-empty selection sends the
            // normal invite before the family share below.
            if (binding?.inviteText?.isSelected == true) {
                TalkShareCompat.sendInviteMessage()
            }

            if (views.size > 3) {
                if (views[3] is FamilyUserListView) {
                    // With no family members loaded there is no one to share with, so it reports
                    // success and closes without calling shareFamilyRoom.
                    if ((views[3] as FamilyUserListView).userListData.isEmpty()) {
                        ToastUtils.show(context, R.string.successfully_invited_room)
                        dismiss()
                        return@setOnTapListener
                    }

                    val liveId = TalkRoomCompat.liveBean?.id

                    // Selected ids go out as a JSON int string after nulls are dropped, for
                    // example [3, null, 7] becomes [3, 7]. An empty selection sends "". The
                    // callback toasts and closes the dialog.
                    ChatroomCompat.shareFamilyRoom(
                        context,
                        liveId,
                        if (TalkShareCompat.selectUserListData.isEmpty()) ""
                        else TalkShareCompat.selectUserListData.filterNotNull().toJsonIntStr()
                    ) {
                        ToastUtils.show(context, R.string.successfully_invited_room)

                        dismiss()
                    }
                }
            }
        }
    }

//endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, and the bottom white theme sets the sheet's
        // look.
        setStyle(0, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // Only "talk_share_select" is handled here; every other event type goes to the base class
        // alone.
        when (event.type) {
            "talk_share_select" -> {
                updateInvite()
            }
        }
    }

    /**
     * The invite button is selected exactly when at least one user id is in the share selection.
     */
    private fun updateInvite() {
       binding?.apply {
            inviteText?.isSelected = TalkShareCompat.selectUserListData.isNotEmpty()
        }
    }


    companion object {
        fun show(fragmentManager: FragmentManager?) {
            // A null manager is ignored silently, so no dialog is shown.
            if (fragmentManager == null) return

            TalkShareDialogFragment().showNowOnly(fragmentManager, "talk_share")
        }
    }
}
