/*
 * Shows the talk room's bottom-sheet action menu as a four-column grid and runs the tapped action.
 * `show` stores the caller's FragmentManager and room, displays the dialog and calls `setData`.
 * `setData` picks an owner, admin or user list from the global `TalkRoomCompat.liveBean` and
 * submits it to the adapter. Taps reach `onTapMenu`, which opens a follow-up dialog, calls the
 * API, or leaves or minimises the room. The three top-level builder functions decide which entries
 * each role sees.
 */
package com.selvavo.app.ui.talk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ImageListBinding as DialogTalkMenuFragmentBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.agora.AgoraCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.isSuccess
import com.fennonia.net.actLiveMusic
import com.fennonia.net.postEditRoom
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.message.fandom.dialog.FandomCreateDialogFragment
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.compat.isAdmin
import com.selvavo.app.ui.talk.compat.isRoomOwner
import com.selvavo.app.window.WindowCompat
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalkMenuDialogFragment : BaseAppDialogFragment() {
    /**
     * Hand-built view binding, assigned only in `createView`; every use goes through safe calls.
     */
    private var binding: DialogTalkMenuFragmentBinding? = null
    /**
     * Created in `initView`; if it is still null when `setData` runs, `submitList` is skipped and
     * the grid stays empty.
     */
    private var adapter: TalkMenuAdapter? = null
    /**
     * Set only by `show`; if it is null, the dialog-opening branches of `onTapMenu` do nothing and
     * the menu stays open.
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * Room passed to `show`. It supplies the ids for the music and unlock requests and is handed
     * to the follow-up dialogs, while menu selection reads `TalkRoomCompat.liveBean`.
     */
    private var liveBean: LiveBean? = null

    /**
     * Most branches dismiss the menu once their action has started. CLOSE_ROOM opens its confirm
     * dialog on top without dismissing, EXIT finishes the activity directly, and the network
     * actions dismiss only after a successful response.
     */
    private fun onTapMenu(data: TalkMenu) {
        when (data) {
            TalkMenu.MUSIC -> {
                fragmentManager?.let { it ->
                    TalkMusicDialogFragment.show(it, liveBean)
                    dismiss()
                }
            }

            TalkMenu.MUSIC_EXIT -> {
                actionMusicStop()
            }

            TalkMenu.REPORT -> {
                fragmentManager?.let { it ->
                    TalkReportDialogFragment.show(it, liveBean)
                    dismiss()
                }
            }

            TalkMenu.REPORT_BILL -> {
                fragmentManager?.let { it ->
                    TalkDataDialogFragment.show(it, liveBean)
                    dismiss()
                }
            }

            // The float and activity finish run only inside the permission callback, so the room
            // is minimised after window permission is granted.
            TalkMenu.MINMIZE -> {
                // 最小化
                WindowCompat.checkoutWindowPermission(context) {
                    TalkRoomCompat.showTalkFloat()
                    requireActivity().finish()
                }
            }

            TalkMenu.ROOM -> {
                fragmentManager?.let { it ->
                    TalkEditRoomDialogFragment.show(it, liveBean)
                    dismiss()
                }
            }

            TalkMenu.FAMILY_ROOM -> {
                fragmentManager?.let { it ->
                    TalkEditRoomDialogFragment.show(it, liveBean)
                    dismiss()
                }
            }

            TalkMenu.EXIT -> {
                // 退出房间
                TalkRoomCompat.leveQuitRoom("语聊房-点击菜单退出")
                // The activity is finished right after quitting, so this dialog is not dismissed
                // on its own.
                requireActivity().finish()
            }

            TalkMenu.CLOSE_ROOM -> {
                TalkConfirmExitDialog.show(parentFragmentManager)
            }

            TalkMenu.LOCK -> {
                actionRoomLock(true)
            }

            TalkMenu.UnLOCK -> {
                actionRoomLock(false)
            }

            TalkMenu.SWITCH_CAMERA -> {
                // 摄像头
                AgoraCompat.switchCamera()
                dismiss()
            }

            TalkMenu.FANDOM -> {
                // A group id of 0 counts as no group. In that case the tap does nothing and the
                // menu stays open.
                TalkRoomCompat.liveBean?.group?.let {
                    if (it.id != 0) {
                        // 打开群聊会话
                        ImCompat.startConversationActivity(
                            context,
                            it.id.toString(),
                            conversationType = Conversation.ConversationType.GROUP
                        )
                        // 显示房间
                        TalkRoomCompat.showTalkFloat()
                        dismiss()
                    }
                }
            }

            TalkMenu.CREATE_FANDOM -> {
                FandomCreateDialogFragment.show(parentFragmentManager)
                dismiss()
            }

            else -> {}
        }
    }

    private fun actionMusicStop() {
        // The request runs in the fragment's lifecycle scope. On a null or failed response the
        // menu stays open so the user can retry.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request(this@TalkMenuDialogFragment.context) {
                actLiveMusic(TalkRoomCompat.kvMusicLiveData.value?.id, liveBean?.id, 3)
            }
            if (response != null && response.isSuccess()) {
                dismiss()
            }
        }
    }

    private fun actionRoomLock(isLock: Boolean) {
        // Locking opens the password dialog for `TalkRoomCompat.liveBean`. Unlocking posts the
        // edit at once using this dialog's own `liveBean` id.
        if (isLock) {
            TalkRoomPasswordDialogFragment.show(
                parentFragmentManager,
                2,
                TalkRoomCompat.liveBean?.id
            )
            dismiss()
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                val response = ApiEngine.request(this@TalkMenuDialogFragment.context) {
                    postEditRoom(
                        3,
                        "0",
                        liveBean?.id
                    )
                }
                // As with stopping music, the menu closes only after a successful response.
                if (response != null && response.isSuccess()) {
                    dismiss()
                }
            }
        }
    }

    private fun setData(liveBean: LiveBean?) {
        this.liveBean = liveBean
        // The owner check comes first, so a user who is both owner and admin gets the owner menu.
        if (isRoomOwner(TalkRoomCompat.liveBean) || isAdmin(TalkRoomCompat.liveBean)) {
            val owner = isRoomOwner(TalkRoomCompat.liveBean)
            if (owner) {
                // The lock flag is `type != 0`, so a missing room value also counts as locked and
                // shows UnLOCK. A group id of 0 means no fandom group yet, which gives
                // CREATE_FANDOM.
                adapter?.submitList(
                    getRoomOwnerMenu(
                        TalkRoomCompat.isPlayingMusic(),
                        TalkRoomCompat.kvRoomLiveData.value?.type != 0,
                        TalkRoomCompat.liveBean?.family != null,
                        TalkRoomCompat.liveBean?.fandom ?: false,
                        (TalkRoomCompat.liveBean?.group?.id ?: 0) != 0
                    )
                )
            } else if (isAdmin(TalkRoomCompat.liveBean)) {
                adapter?.submitList(
                    getRoomAdminMenu(
                        TalkRoomCompat.isPlayingMusic(),
                        TalkRoomCompat.liveBean?.family != null
                    )
                )
            }
        } else {
            adapter?.submitList(getRoomUserMenu())
        }
    }

    /**
     * Each required view is looked up in turn. `missingId` is advanced before each lookup, so the
     * exception names the first view that is absent.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val root = inflater.inflate(com.umanch.andzdq.R.layout.dialog_talk_menu_fragment, container, false)
        // Resource id of the view that could not be found, used for the error message
        var missingId = com.umanch.andzdq.R.id.ic_close
        val icClose = ViewBindings.findChildViewById<ImageView>(root, com.umanch.andzdq.R.id.ic_close)
        if (icClose != null) {
            missingId = io.rong.imkit.R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, io.rong.imkit.R.id.recyclerView)
            if (recyclerView != null) {
                // The cast assumes the layout's root is a ConstraintLayout and throws otherwise.
                val layout = root as ConstraintLayout
                binding = DialogTalkMenuFragmentBinding(layout, icClose, recyclerView)
                return layout
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initWindow() {
        super.initWindow()
        openWindowInsets(this)
        // A dim amount of zero leaves the screen behind the menu undimmed.
        dialog?.window?.attributes?.dimAmount = 0f
    }

    override fun initView() {
        // The top padding is 18dp, and the bottom padding equals the navigation bar height so the
        // last row clears it.
        binding?.recyclerView?.setPadding(0, dp2px(context, 18f), 0, getNavigationBarHeight(activity))
        // Four columns: for example, a seven-item owner menu fills one row of four and one of
        // three.
        binding?.recyclerView?.layoutManager = GridLayoutManager(requireActivity(), 4)
        adapter =
            TalkMenuAdapter().apply {
                onTapMenuListener = {
                    onTapMenu(it)
                }
            }
        binding?.recyclerView?.adapter = adapter
    }

    override fun initListener() {
        // Tapping anywhere on the root layout, as well as the close icon, dismisses the menu.
        binding?.root?.setOnClickListener {
            dismiss()
        }
        binding?.icClose.setOnTapListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in `onCreate`, so it is in place before the dialog is built.
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

    companion object {
        fun show(fragmentManager: FragmentManager?, liveBean: LiveBean? = null) {
            fragmentManager?.let { it ->
                TalkMenuDialogFragment().apply {
                    this.fragmentManager = it
                    // `setData` runs after `showNowOnly` because it fills the adapter created
                    // during view setup.
                    this.showNowOnly(it, "talk_menu")
                    this.setData(liveBean)
                }
            }
        }
    }
}

/**
 * Admins get the music and room entries but no lock or close-room entries. For example, with music
 * playing in a family room and no video seat, the list is MUSIC_EXIT, REPORT_BILL, MINMIZE,
 * FAMILY_ROOM, EXIT.
 */
fun getRoomAdminMenu(
    isPlaying: Boolean = false,
    isFamily: Boolean = false
): MutableList<TalkMenu> {
    return mutableListOf<TalkMenu>()
        .apply {
            add(if (isPlaying) TalkMenu.MUSIC_EXIT else TalkMenu.MUSIC)
            add(TalkMenu.REPORT_BILL)
            add(TalkMenu.MINMIZE)
            add(if (isFamily) TalkMenu.FAMILY_ROOM else TalkMenu.ROOM)
            // The video seat is checked when the list is built, so taking or leaving a seat later
            // does not update an open menu.
            if (TalkRoomCompat.isMyVideoSeat()) {
                add(TalkMenu.SWITCH_CAMERA)
            }
            add(TalkMenu.EXIT)
        }
}

/**
 * Builds the fullest list. For example, with every flag false and no video seat, it gives MUSIC,
 * REPORT_BILL, MINMIZE, ROOM, LOCK, EXIT, CLOSE_ROOM.
 */
fun getRoomOwnerMenu(
    isPlaying: Boolean = false,
    isLock: Boolean = false,
    isFamily: Boolean = false,
    isFandom: Boolean = false,
    isHaveFandom: Boolean = false
): MutableList<TalkMenu> {
    return mutableListOf<TalkMenu>()
        .apply {
            add(if (isPlaying) TalkMenu.MUSIC_EXIT else TalkMenu.MUSIC)
            add(TalkMenu.REPORT_BILL)
            add(TalkMenu.MINMIZE)
            add(if (isFamily) TalkMenu.FAMILY_ROOM else TalkMenu.ROOM)
            add(if (isLock) TalkMenu.UnLOCK else TalkMenu.LOCK)
            if (TalkRoomCompat.isMyVideoSeat()) {
                add(TalkMenu.SWITCH_CAMERA)
            }
            // The fandom entry appears only when `isFandom` is set. `isHaveFandom` then chooses
            // between opening the existing group and creating one.
            if (isFandom) {
                add(if (isHaveFandom) TalkMenu.FANDOM else TalkMenu.CREATE_FANDOM)
            }
            add(TalkMenu.EXIT)
            // Family rooms never offer CLOSE_ROOM; owners there can only exit.
            if (!isFamily) {
                add(TalkMenu.CLOSE_ROOM)
            }
        }
}

/**
 * Plain users get REPORT rather than REPORT_BILL, and no music, room or lock entries.
 */
fun getRoomUserMenu(): MutableList<TalkMenu> {
    return mutableListOf<TalkMenu>()
        .apply {
            add(TalkMenu.REPORT)
            add(TalkMenu.MINMIZE)
            if (TalkRoomCompat.isMyVideoSeat()) {
                add(TalkMenu.SWITCH_CAMERA)
            }
            add(TalkMenu.EXIT)
        }
}
