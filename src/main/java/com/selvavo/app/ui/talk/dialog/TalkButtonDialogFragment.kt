/*
 * Shows a dialog with a main action card and an optional video action card. Each card runs its
 * callback when tapped, then dismisses the dialog. The companion show method stores the callbacks,
 * shows the fragment and then assigns the two TalkMenu values. Their setters push icon and text
 * into the views through updateUi and updateVideoUi. createView builds the binding by hand, and
 * every later step reads views through that nullable binding, so any work done before inflation is
 * silently skipped.
 */
package com.selvavo.app.ui.talk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.databinding.TalkButtonDialogBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

/**
 * 聊天面板操作
 */
class TalkButtonDialogFragment : BaseAppDialogFragment() {

    /**
     * Filled only by createView; while it is null, every UI update below does nothing.
     */
    private var binding: TalkButtonDialogBinding? = null
    private var onTapButtonCallback: (() -> Unit)? = null
    private var onVideoTabButtonCallback: (() -> Unit)? = null
    /**
     * Setting this redraws the main button at once, and the assignment in show is what triggers
     * the first draw.
     */
    private var talkMenu: TalkMenu? = null
        set(value) {
            field = value
            updateUi()
        }
    /**
     * A null value hides the video card, so callers that omit it get a single-action dialog.
     */
    private var videoTalkMenu: TalkMenu? = null
        set(value) {
            field = value
            updateVideoUi()
        }

    companion object {
        /**
         * Does nothing when fragmentManager is null. bloc runs when the main card is tapped and
         * onVideoCallBack when the video card is tapped; both run before the dialog is dismissed.
         */
        fun show(
            fragmentManager: FragmentManager?,
            talkMenu: TalkMenu,
            videoTalkMenu: TalkMenu? = null,
            onVideoCallBack: (() -> Unit)? = null,
            bloc: () -> Unit
        ) {
            if (fragmentManager == null) return
            val dialog = TalkButtonDialogFragment()
            dialog.onTapButtonCallback = bloc
            dialog.onVideoTabButtonCallback = onVideoCallBack
            dialog.showNowOnly(fragmentManager, "talk_button")
            // Assigned after showNowOnly so the setters can find the inflated binding; if binding
            // were still null they would only store the value, and nothing else in this class
            // applies it again.
            dialog.talkMenu = talkMenu
            dialog.videoTalkMenu = videoTalkMenu
        }
    }

    private fun updateUi() {
        talkMenu?.let {
            // Puts the menu icon on the start side at its intrinsic size and clears the other
            // three compound drawables.
            binding?.tvButton?.setCompoundDrawablesRelativeWithIntrinsicBounds(it.resId, 0, 0, 0)
            binding?.tvButton?.setText(it.text)
        }
    }

    private fun updateVideoUi() {
        // Visibility is set here on every assignment, so a null menu always collapses the card
        // whatever the layout declares.
        if (videoTalkMenu == null) {
            binding?.cvVideoAction?.visibility = View.GONE
        } else {
            binding?.cvVideoAction?.visibility = View.VISIBLE
            videoTalkMenu?.let {
                binding?.tvVideoText?.setCompoundDrawablesRelativeWithIntrinsicBounds(it.resId, 0, 0, 0)
                binding?.tvVideoText?.setText(it.text)
            }
        }
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        // A zero dim amount leaves the content behind the dialog undimmed.
        dialog?.window?.attributes?.dimAmount = 0f
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_talk_buttom_fragment, container, false)
        var id = R.id.cv_button
        val cvButton = ViewBindings.findChildViewById<MaterialCardView>(view, id)
        if (cvButton != null) {
            id = R.id.cv_video_action
            val cvVideoAction = ViewBindings.findChildViewById<MaterialCardView>(view, id)
            if (cvVideoAction != null) {
                id = R.id.iv_close
                val ivClose = ViewBindings.findChildViewById<ImageView>(view, id)
                if (ivClose != null) {
                    id = R.id.ll_content_view
                    val llContentView = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (llContentView != null) {
                        id = R.id.tv_button
                        val tvButton = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvButton != null) {
                            id = R.id.tv_video_text
                            val tvVideoText = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvVideoText != null) {
                                // Throws ClassCastException if the layout root is not a
                                // ConstraintLayout.
                                val root = view as ConstraintLayout
                                binding = TalkButtonDialogBinding(
                                    root, cvButton, cvVideoAction, ivClose, llContentView, tvButton, tvVideoText
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reports the first child view that the layout is missing
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        binding?.run {
            // Tapping anywhere outside the content panel dismisses the dialog.
            root.setOnClickListener { dismiss() }
            // The empty listener makes the panel clickable, so taps on it are consumed here and do
            // not reach the root, which would dismiss.
            llContentView.setOnClickListener { }
        }
        binding?.ivClose.setOnTapListener { dismiss() }
        binding?.cvButton.setOnTapListener {
            onTapButtonCallback?.invoke()
            dismiss()
        }
        binding?.cvVideoAction.setOnTapListener {
            onVideoTabButtonCallback?.invoke()
            dismiss()
        }
    }

    override fun initView() {
        // Bottom padding equal to the navigation bar height keeps the buttons clear of the bar.
        binding?.llContentView?.setPadding(0, 0, 0, activity.getNavigationBarHeight())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }
}
