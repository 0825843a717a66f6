/*
 * Shows a dialog with the review reason and note for an anchor application. show stores the
 * AnchorMedia on a new instance and displays it. createView builds the binding from four required
 * child views. initView and initListener then read that binding and the media through safe calls,
 * so anything missing there is silently skipped. Tapping OK dismisses the dialog.
 */
package com.selvavo.app.ui.apply

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.databinding.ApplyReviewBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.ixteren.wang.common.base.BaseDialogFragment
import com.fennonia.net.response.AnchorMedia
import com.umanch.andzdq.R

class ApplyReviewDialogFragment : BaseAppDialogFragment() {

    private var anchorMedia: AnchorMedia? = null
    private var binding: ApplyReviewBinding? = null

    /**
     * The views are checked one at a time and the search stops at the first one missing. If
     * tv_note and tv_note_msg are found but tv_ok is not, id still holds tv_ok's id, so the
     * exception message names that view.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_apply_review_fragment, container, false)
        // Remember the id being looked up so a missing view can be reported by name
        var id = R.id.tv_note
        val tvNote = ViewBindings.findChildViewById<TextView>(view, id)
        if (tvNote != null) {
            id = R.id.tv_note_msg
            val tvNoteMsg = ViewBindings.findChildViewById<TextView>(view, id)
            if (tvNoteMsg != null) {
                id = io.rong.sight.R.id.tv_ok
                val tvOk = ViewBindings.findChildViewById<TextView>(view, id)
                if (tvOk != null) {
                    id = R.id.tv_reason
                    val tvReason = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tvReason != null) {
                        // The layout root must be a ConstraintLayout. Any other root type makes
                        // this cast throw before the binding is set.
                        val layout = view as ConstraintLayout
                        binding = ApplyReviewBinding(layout, tvNote, tvNoteMsg, tvOk, tvReason)
                        return layout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        // The reason is always written, even when it is null. Only the note section below depends
        // on the comment.
        binding?.tvReason?.text = anchorMedia?.reason
        binding?.tvNoteMsg?.text = anchorMedia?.comment
        // A null or empty comment hides both the note label and its text, so no empty note area is
        // left on screen.
        if (anchorMedia?.comment.isNullOrEmpty()) {
            binding?.tvNoteMsg?.visibility = View.GONE
            binding?.tvNote?.visibility = View.GONE
        }
    }

    override fun initListener() {
        binding?.tvOk?.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    companion object {
        /**
         * A null manager returns without showing anything. The media is set as a field on the
         * instance, not passed through fragment arguments.
         */
        fun show(fragmentManager: FragmentManager?, data: AnchorMedia?) {
            fragmentManager ?: return
            ApplyReviewDialogFragment().also {
                it.anchorMedia = data
                it.showNowOnly(fragmentManager, "apply_review_result")
            }
        }
    }
}
