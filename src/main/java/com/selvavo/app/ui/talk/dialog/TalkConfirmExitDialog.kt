/*
 * Asks the user to confirm leaving the talk room, using a dialog with a cancel text and a confirm
 * text. Cancel only dismisses the dialog. Confirm hands off to TalkRoomCompat.closeRoom. Once that
 * call's callback runs, it posts a live_close_room event on the default EventBus and finishes the
 * hosting activity.
 */
package com.selvavo.app.ui.talk.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.databinding.LabelPairBinding3
import com.common.base.common.base.BaseAppDialogFragment
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.width
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import org.greenrobot.eventbus.EventBus
import com.common.base.event.XEvent

class TalkConfirmExitDialog : BaseAppDialogFragment() {

    private var binding: LabelPairBinding3? = null

    companion object {
        /**
         * A null manager means nothing is shown.
         */
        fun show(fragmentManager: FragmentManager?) {
            fragmentManager?.let { TalkConfirmExitDialog().showNowOnly(it, "talk_exit_confirm") }
        }
    }

    override fun initWindow() {
        super.initWindow()
        // Overrides the default window width with the value the width helper derives from the
        // context for 80f.
        dialog?.window?.attributes?.width = context.width(80f)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_talk_confirm_exit, container, false)
        // This id comes from another library's R class, yet it must still match a view in
        // dialog_talk_confirm_exit, or the throw below fires.
        var id = io.rong.sight.R.id.tv_cancel
        val tvCancel = ViewBindings.findChildViewById<TextView>(view, id)
        if (tvCancel != null) {
            id = R.id.tv_confirm_close
            val tvConfirmClose = ViewBindings.findChildViewById<TextView>(view, id)
            if (tvConfirmClose != null) {
                val root = view as LinearLayout
                binding = LabelPairBinding3(root, tvCancel, tvConfirmClose)
                return root
            }
        }
        // Reports the first child view that the layout is missing
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        // Cancel dismisses the dialog without touching the room.
        binding?.firstTextView?.setOnClickListener { dismiss() }
        binding?.secondTextView.setOnTapListener {
            closeRoom()
        }
    }

    private fun closeRoom() {
        // The event and finish happen only inside the callback, so if closeRoom never calls it,
        // the dialog and activity stay open; requireActivity throws if the fragment is detached by
        // the time the callback runs.
        TalkRoomCompat.closeRoom(context) {
            EventBus.getDefault().post(XEvent("live_close_room"))
            requireActivity().finish()
        }
    }
}
