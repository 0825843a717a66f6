/*
 * Shows one badge's details in a dialog. show creates the fragment, stores the badge and displays
 * it under the tag badge_details. createView inflates and checks the layout, initView fills it,
 * initWindow sets the dialog width and initListener wires the close button. The badge and binding
 * fields are shared between these steps, so badge must be set before initView runs, and binding
 * must exist before initView or initListener can change anything.
 */
package com.selvavo.app.ui.badge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.common.utils.TimeUtils
import com.fennonia.net.response.Badge
import com.umanch.andzdq.R
import com.selvavo.app.helper.load
import com.selvavo.app.helper.width
import com.selvavo.app.ui.widget.SVGACacheView
import app.databinding.DialogBadgeBinding

class BadgeDialogFragment : BaseAppDialogFragment() {
    /**
     * Null until createView finds every required view; each use goes through ?., so any call made
     * before then does nothing.
     */
    private var binding: DialogBadgeBinding? = null
    /**
     * Set only by show, on the new instance before it is displayed; if it stays null, the text
     * views keep their inflated contents.
     */
    private var badge: Badge? = null

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View? {
        // Views are bound by hand; a missing view fails with its resource name.
        val view = inflater.inflate(R.layout.dialog_badge_fragment, container, false)
        // fl_icon_view, tv_des_title and tv_source_title must exist but are not stored in the
        // binding. id always holds the view being looked for, so the exception names the first one
        // missing.
        var id = R.id.fl_icon_view
        if (ViewBindings.findChildViewById<FrameLayout>(view, id) != null) {
            id = R.id.ivAnim
            val anim = ViewBindings.findChildViewById<SVGACacheView>(view, id)
            if (anim != null) {
                id = R.id.iv_close
                val close = ViewBindings.findChildViewById<ImageView>(view, id)
                if (close != null) {
                    id = io.rong.imkit.R.id.iv_icon
                    val icon = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (icon != null) {
                        id = R.id.tv_des
                        val des = ViewBindings.findChildViewById<TextView>(view, id)
                        if (des != null) {
                            id = R.id.tv_des_title
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                id = io.rong.imkit.R.id.tv_name
                                val name = ViewBindings.findChildViewById<TextView>(view, id)
                                if (name != null) {
                                    id = R.id.tv_source
                                    val source = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (source != null) {
                                        id = R.id.tv_source_title
                                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                            id = R.id.tv_time
                                            val time = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (time != null) {
                                                val root = view as ConstraintLayout
                                                binding = DialogBadgeBinding(
                                                    root, anim, close, icon, des, name, source, time
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView() {
        // A null or empty anim value shows the static icon and hides the animation view. Any other
        // value hides the icon and passes anim to the animation view to play.
        if (badge?.anim.isNullOrEmpty()) {
            binding?.icon.load(badge?.icon)
            binding?.icon?.isVisible = true
            binding?.anim?.hide()
        } else {
            binding?.icon?.isVisible = false
            binding?.anim?.play(badge?.anim)
        }
        badge?.run {
            binding?.name?.text = this.name
            // The date is formatted as in the badge list, with the timestamp multiplied by 1000,
            // and inserted into the badge_get_time_s string resource.
            binding?.time?.text = getString(R.string.badge_get_time_s, TimeUtils.formatLong2String(timestamp * 1000, TimeUtils.TYPE_YYYY_MM_DD))
            binding?.source?.text = this.source
            binding?.des?.text = this.desc
        }
    }

    override fun initWindow() {
        super.initWindow()
        // This runs only when the dialog has a window and the fragment has a context; the width
        // comes from the width helper given 80f.
        dialog?.window?.attributes?.let { attributes ->
            context?.let { attributes.width = it.width(80f) }
        }
    }

    override fun initListener() {
        binding?.close?.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        fun show(fm: FragmentManager?, data: Badge?) {
            // A null manager means nothing is shown.
            fm?.run {
                // badge is assigned before showNowOnly is called, and initView relies on that to
                // pick the icon or the animation.
                val f = BadgeDialogFragment().apply {
                    badge = data
                }
                f.showNowOnly(this, "badge_details")
            }
        }
    }
}
