/*
 * Shows a full-width dialog pinned to the bottom of the screen with three actions: take a photo,
 * record a video, or cancel. createView inflates the layout and builds the binding, and
 * initListener then attaches click handlers to it. Each of the two choices runs the callback that
 * show stored and then dismisses the dialog. show assigns the callbacks right after showing the
 * dialog, and they are read only inside the click handlers.
 */
package com.selvavo.app.im.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.ixteren.wang.common.impl.OnFastClickListener
import com.umanch.andzdq.R
import com.selvavo.app.helper.width
import app.databinding.MediaChooseDialogBinding

class MediaChooseDialogFragment : BaseAppDialogFragment() {

    /**
     * Callbacks for the two choices; each stays null until show assigns it, and a tap with a null
     * callback only dismisses the dialog.
     */
    private var blocTakePhoto: (() -> Unit)? = null
    private var blocRecordVideo: (() -> Unit)? = null

    private fun onCancelClick(view: View) {
        this.dismiss()
    }

    override fun initWindow() {
        super.initWindow()
        // Returns without sizing or positioning when the dialog or its window does not exist yet.
        val window = this.getDialog()?.window ?: return

        // The width comes from the width helper for this context, and BOTTOM gravity anchors the
        // dialog to the lower edge.
        window.attributes?.width = width(context)

        window.attributes?.gravity = Gravity.BOTTOM
    }

    /**
     * Assigned only in createView; if it is null, the safe calls in initListener attach nothing.
     */
    private var binding: MediaChooseDialogBinding? = null

    /**
     * Looks up the three required text views in turn, and missingId always names the one being
     * searched, so the exception reports the first absent view. The root must be a LinearLayout or
     * the cast throws.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_media_choose_fragment, container, false)
        // Remembers the id of the child view being looked up, for the error message
        var missingId = io.rong.sight.R.id.tv_cancel
        val tvCancel: TextView? = ViewBindings.findChildViewById(view, io.rong.sight.R.id.tv_cancel)
        if (tvCancel != null) {
            missingId = R.id.tv_record_video
            val tvRecordVideo: TextView? = ViewBindings.findChildViewById(view, R.id.tv_record_video)
            if (tvRecordVideo != null) {
                missingId = R.id.tv_take_photo
                val tvTakePhoto: TextView? = ViewBindings.findChildViewById(view, R.id.tv_take_photo)
                if (tvTakePhoto != null) {
                    val root = view as LinearLayout
                    binding = MediaChooseDialogBinding(root, tvCancel, tvRecordVideo, tvTakePhoto)
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {

        // Cancel uses a plain click listener, while the two choices go through
        // OnFastClickListener.
        binding?.tvCancel?.setOnClickListener(this::onCancelClick)

        binding?.tvTakePhoto?.setOnClickListener(object :OnFastClickListener(){
            override fun onClickView(view: View) {

                // The callback runs before the dialog is dismissed.
                this@MediaChooseDialogFragment.blocTakePhoto?.invoke()
                this@MediaChooseDialogFragment.dismiss()
            }
        })
        binding?.tvRecordVideo?.setOnClickListener(object :OnFastClickListener(){
            override fun onClickView(view: View) {
                this@MediaChooseDialogFragment.blocRecordVideo?.invoke()
                this@MediaChooseDialogFragment.dismiss()
            }
        })
    }

    companion object {

        fun show(fragmentManager: FragmentManager?, blocTakePhoto: () -> Unit,blocRecordVideo:()->Unit){
            // A null manager makes show a no-op, and no dialog is created.
            fragmentManager ?: return

            MediaChooseDialogFragment().apply {
                showNowOnly(fragmentManager, "media_choose")
                this.blocTakePhoto = blocTakePhoto
                this.blocRecordVideo = blocRecordVideo
            }
        }
    }
}
