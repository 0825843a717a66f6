/*
 * Shows the conversation list in a bottom dialog and turns a tap on a conversation into a
 * LiveImChatDialogFragment. initListener registers a listener with RongIM's conversation list
 * behavior hook, and onDestroy clears it, so the hook is set only while this dialog exists. The
 * close, back and content clicks are wired in initListener alongside that hook.
 */
package com.selvavo.app.ui.live.im

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.databinding.ImageOverlayBinding as DialogLiveImListFragmentBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.openWindowInsets
import com.umanch.andzdq.R
import com.selvavo.app.impl.SimpleConversationListBehaviorListener
import io.rong.imkit.RongIM
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imlib.model.Conversation

class LiveImListDialogFragment : BaseAppDialogFragment() {
    private var binding: DialogLiveImListFragmentBinding? = null

    /**
     * Each required child is looked up in order, with id tracking the last one tried, so a missing
     * view throws with that view's resource name. The container and the kit's tv_title are checked
     * but not stored in the binding.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_live_im_list_fragment, container, false)
        var id = R.id.cl_content_view
        val ignoreView = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (ignoreView != null) {
            id = R.id.container
            if (ViewBindings.findChildViewById<FragmentContainerView>(view, id) != null) {
                id = R.id.iv_back
                val closeView = ViewBindings.findChildViewById<ImageView>(view, id)
                if (closeView != null) {
                    id = io.rong.imkit.R.id.tv_title
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        val root = view as ConstraintLayout
                        binding = DialogLiveImListFragmentBinding(root, ignoreView, closeView)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        setConversationListBehaviorListener()
        binding?.closeView?.setOnClickListener { dismiss() }
        binding?.backView?.setOnClickListener { dismiss() }
        // swallow clicks on the content so they don't reach the root
        binding?.ignoreView?.setOnClickListener { }
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        dialog?.window?.let {
            it.attributes?.dimAmount = 0f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White_Black
        )
    }

    /**
     * The listener object is handed to RongIM through a static setter and keeps referring to this
     * fragment until onDestroy replaces it with null.
     */
    private fun setConversationListBehaviorListener() {
        RongIM.setConversationListBehaviorListener(object :
            SimpleConversationListBehaviorListener() {
            override fun onConversationClick(
                context: Context?,
                v: View?,
                uiConversation: BaseUiConversation?
            ): Boolean {
                // Opens the chat as a child dialog of this one, using the conversation's target
                // id, title and type. Any of these may be null when uiConversation or its mCore is
                // null. Returning true marks the click as handled here.
                LogUtils.d("live im list click conversation")
                LiveImChatDialogFragment.show(
                    childFragmentManager,
                    uiConversation?.mCore?.targetId, uiConversation?.mCore?.conversationTitle,
                    uiConversation?.mCore?.conversationType
                )
                return true
            }

            override fun onConversationLongClick(
                context: Context?,
                v: View?,
                uiConversation: BaseUiConversation?
            ): Boolean {
                // Long presses are consumed with no action.
                return true
            }

            override fun onConversationPortraitClick(
                context: Context?,
                conversationType: Conversation.ConversationType?,
                targetId: String?
            ): Boolean {
                // Portrait taps are likewise consumed and ignored.
                return true
            }
        })
    }

    override fun onDestroy() {
        // The listener is cleared before super.onDestroy so no later list click reaches a fragment
        // that is being destroyed.
        RongIM.setConversationListBehaviorListener(null)
        super.onDestroy()
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager?
        ) {
            fragmentManager?.let {
                // A null manager shows nothing; the tag live_im_list names this dialog in the
                // manager.
                LiveImListDialogFragment().showNowOnly(it, "live_im_list")
            }
        }
    }
}
