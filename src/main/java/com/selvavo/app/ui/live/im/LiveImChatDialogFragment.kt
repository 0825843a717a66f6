/*
 * Shows one chat conversation in a bottom dialog by hosting a CustomConversationFragment inside
 * live_container. Callers use show, which displays the dialog and then calls setData to set the
 * title and start the conversation on the child fragment made in initView. binding and
 * customConversationFragment are the shared state; both are nullable and reached through safe
 * calls, so a step that runs before they are set does nothing. Every dismissal passes through
 * onDismiss, which collapses the conversation's expanded state.
 */
package com.selvavo.app.ui.live.im

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.databinding.OverlayBinding as DialogLiveImChatFragmentBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.umanch.andzdq.R
import com.selvavo.app.im.ui.CustomConversationFragment
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation

class LiveImChatDialogFragment : BaseAppDialogFragment() {
    private var binding: DialogLiveImChatFragmentBinding? = null
    private var customConversationFragment: CustomConversationFragment? = null

    /**
     * Each required child is looked up in turn, and id always holds the last id tried, so a
     * missing view fails with its own name; if tv_nickname is absent, the exception names
     * tv_nickname. live_container is checked but not stored, since initView reaches it by id.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_live_im_chat_fragment, container, false)
        var id = R.id.cl_content_view
        val ignoreView = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (ignoreView != null) {
            id = R.id.iv_back
            val backIcon = ViewBindings.findChildViewById<ImageView>(view, id)
            if (backIcon != null) {
                id = R.id.live_container
                if (ViewBindings.findChildViewById<FragmentContainerView>(view, id) != null) {
                    id = R.id.tv_nickname
                    val nickname = ViewBindings.findChildViewById<TextView>(view, id)
                    if (nickname != null) {
                        id = R.id.view_bottom
                        val dividerView = ViewBindings.findChildViewById<View>(view, id)
                        if (dividerView != null) {
                            val root = view as ConstraintLayout
                            binding = DialogLiveImChatFragmentBinding(root, ignoreView, backIcon, nickname, dividerView)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.backView?.setOnClickListener { dismiss() }
        // swallow clicks on the content so they don't reach the root
        binding?.ignoreView?.setOnClickListener { }
        binding?.backIcon?.setOnClickListener {
            customConversationFragment?.closeExpand()
            dismiss()
        }
        RongIM.setConversationClickListener(null)
    }

    override fun initView() {

        // The spacer takes the navigation bar height and is visible only when that height is above
        // zero, so a reported height of 0 leaves it hidden.
        val height = getNavigationBarHeight(activity)
        binding?.dividerView?.layoutParams?.height = height
        binding?.dividerView?.isVisible = height > 0
        CustomConversationFragment().also {
            customConversationFragment = it
            it.hideBottomMenu()
        }?.let {
            // commitAllowingStateLoss lets the replace run even after state is saved, though the
            // change may then not be restored.
            childFragmentManager.beginTransaction()
                .replace(R.id.live_container, it).commitAllowingStateLoss()
        }
    }

    /**
     * SYSTEM conversations get the fixed notify title in place of the passed nickname.
     */
    private fun setData(targetId: String?, nickname: String?, type: Conversation.ConversationType?) {
        if (type == Conversation.ConversationType.SYSTEM) {
            binding?.nickname?.setText(R.string.notify)
        } else {
            binding?.nickname?.text = nickname
        }
        customConversationFragment?.initConversation(
            targetId,
            type, null
        )
        customConversationFragment?.hideBottomMenu()
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        dialog?.window?.let {
            // A dim amount of 0 leaves the content behind the dialog undimmed.
            it.attributes?.dimAmount = 0f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created for the bottom theme to apply.
        setStyle(
            STYLE_NORMAL,
            io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White_Black
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        customConversationFragment?.closeExpand()
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager?,
            targetId: String?,
            nickname: String?,
            type: Conversation.ConversationType?
        ) {
            fragmentManager?.let {
                // apply returns the new fragment, so setData runs on it only after showNowOnly
                // returns; a null manager shows nothing.
                LiveImChatDialogFragment().apply { showNowOnly(it, "live_im_chat") }
                    .setData(targetId, nickname, type)
            }
        }
    }
}
