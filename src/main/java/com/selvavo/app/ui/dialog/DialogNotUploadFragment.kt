/*
 * A dialog that the user cannot cancel by tapping outside or pressing back, which lists the items
 * the user has not yet uploaded. createView binds the close image and the list text, and
 * initListener makes the image dismiss the dialog. setData turns a list of integer codes into one
 * line of resource text per recognised code. Because setData writes through binding, set only in
 * createView, it changes the text only after the view has been created.
 */
package com.selvavo.app.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.ImageTextBinding3
import com.ixteren.wang.common.base.BaseDialogFragment
import com.umanch.andzdq.R
import com.selvavo.app.helper.width

class DialogNotUploadFragment : BaseDialogFragment() {
    private var binding: ImageTextBinding3? = null
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_not_upload_fragment, container, false)
        // missingId follows the lookups, so the exception names the first child not found.
        var missingId = R.id.iv_close
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
        if (image != null) {
            missingId = R.id.tv_not_upload_content
            val text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_not_upload_content)
            if (text != null) {
                val root = view as FrameLayout
                binding = ImageTextBinding3(root, image, text)
                return root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        binding?.image?.setOnClickListener { dismiss() }
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.attributes?.width = width(context, 24f)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    /**
     * A null list returns at once and leaves the text unchanged, while an empty list sets the text
     * to an empty string.
     */
    fun setData(rows: MutableList<Int>?) {
        rows ?: return
        // If binding is null, nothing is built or set.
        binding?.text?.let {
            StringBuilder().apply {
                rows.forEach {
                    // Codes -1 to 4 each add their string and a newline. Other codes such as 5 are
                    // skipped, and duplicates add their line again. For example, [-1, 2] gives the
                    // avatar line then the video-show line, and the text ends with a newline
                    // whenever any code matched.
                    when (it) {
                        -1 -> {
                            append(getString(R.string.upload_avatar))
                            append("\n")
                        }
                        0 -> {
                            append(getString(R.string.upload_photo))
                            append("\n")
                        }
                        1 -> {
                            append(getString(R.string.upload_ai_call_video))
                            append("\n")
                        }
                        2 -> {
                            append(getString(R.string.upload_video_show))
                            append("\n")
                        }
                        3 -> {
                            append(getString(R.string.upload_auto_greet_photo))
                            append("\n")
                        }
                        4 -> {
                            append(getString(R.string.upload_cover_show))
                            append("\n")
                        }
                    }
                }
            }.let { value ->
                it.text = value.toString()
            }
        }
    }

}
