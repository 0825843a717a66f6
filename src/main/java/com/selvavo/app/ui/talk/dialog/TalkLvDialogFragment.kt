/*
 * A dialog showing the user's talk-room level from a `TalkConfig`. `createView` looks up five
 * views and wraps them in `LvProgressItemBinding`. `show` displays the dialog and then calls
 * `setData`, which fills the message text, the progress view and the icon. Tapping either the left
 * icon or the label only dismisses it.
 */
package com.selvavo.app.ui.talk.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.fennonia.net.response.TalkConfig
import com.umanch.andzdq.R
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.width
import com.selvavo.app.ui.lv.widget.LvProgressView
import app.databinding.LvProgressItemBinding

class TalkLvDialogFragment : BaseAppDialogFragment() {
    private var binding: LvProgressItemBinding? = null
    override fun initListener() {
        binding?.leftIcon.setOnTapListener { dismiss() }
        binding?.label.setOnTapListener { dismiss() }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_talk_lv_fragment, container, false)
        // 记录第一个缺失的控件，用于报错
        var missingId = R.id.ic_close
        // The views are looked up in a fixed order, and `missingId` is advanced before each lookup
        // so the exception names the first one absent. Two IDs come from the `io.rong` libraries'
        // `R` classes, not the app's.
        val closeIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.ic_close)
        if (closeIcon != null) {
            missingId = R.id.iv_lv
            val lvIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_lv)
            if (lvIcon != null) {
                missingId = R.id.lvProgressView
                val progressView = ViewBindings.findChildViewById<LvProgressView>(view, R.id.lvProgressView)
                if (progressView != null) {
                    missingId = io.rong.sight.R.id.tv_ok
                    val okText = ViewBindings.findChildViewById<TextView>(view, io.rong.sight.R.id.tv_ok)
                    if (okText != null) {
                        missingId = io.rong.imkit.R.id.tv_title
                        val titleText = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title)
                        if (titleText != null) {
                            // This cast throws if the layout root is not a `ConstraintLayout`.
                            val layout = view as ConstraintLayout
                            binding = LvProgressItemBinding(layout, closeIcon, lvIcon, progressView, okText, titleText)
                            return layout
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initWindow() {
        super.initWindow()
        (dialog?.window)?.attributes?.width = context.width(64f)
    }

    /**
     * With null data the views keep whatever the layout inflated.
     */
    private fun setData(data: TalkConfig?) {

        (data)?.run {
            // `min` is turned into a string and substituted as the single format argument of
            // `talk_lv_open_room_msg`.
            binding?.valueText?.text = getString(R.string.talk_lv_open_room_msg,"${min}")
            // The current score and the next level's score are handed to `LvProgressView`
            // together.
            binding?.progressView?.setData(this.level_score, this.next_level_score)
            // `hit_icon` is loaded into the icon, with `ic_lv_create_room` passed as the drawable
            // argument to `load`.
            binding?.rightIcon.load(this.hit_icon, R.drawable.ic_lv_create_room)
        }


    }

    companion object {
        /**
         * `talkConfig` defaults to null, in which case the dialog shows with its inflated
         * defaults. A null manager shows nothing.
         */
        fun show(fragmentManager: FragmentManager?, talkConfig: TalkConfig? = null) {
            if (fragmentManager == null) {
                return
            }
            TalkLvDialogFragment().let {
                it.showNowOnly(fragmentManager, "talk_lv")
                it.setData(talkConfig)
            }
        }
    }
}
