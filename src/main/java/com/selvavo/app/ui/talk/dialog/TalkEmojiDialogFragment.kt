/*
 * Shows a bottom dialog that loads an emoji list from the server into a four-column grid and sends
 * the tapped emoji as a chat message. The base dialog class drives the hooks below. onCreate sets
 * the theme, createView binds the views by hand, initView sets up the grid and adapter, and
 * initViewModel starts the network load. A tap on a grid item goes to sendEmojiMessage, which
 * builds a LiveChat, serializes it to JSON, hands it to both the event bus and the chatroom, and
 * then dismisses the dialog.
 */
package com.selvavo.app.ui.talk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import org.greenrobot.eventbus.EventBus
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.common.utils.GsonUtils
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Emoji
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.live.compat.ImLiveRoomCompat
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import app.databinding.ProgressRecyclerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.common.base.event.XEvent

internal class TalkEmojiDialogFragment : BaseAppDialogFragment() {

    private var binding: ProgressRecyclerBinding? = null
    private var adapter: EmojiAdapter? = null

    /**
     * Each required child is looked up in turn, and `id` always holds the ID of the last lookup.
     * If any lookup returns null, the exception below names exactly the view that was missing.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_talk_emoji_fragment, container, false)
        var id = R.id.cl_content_view
        val content = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (content != null) {
            id = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
            if (progressBar != null) {
                id = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recyclerView != null) {
                    val root = view as ConstraintLayout
                    binding = ProgressRecyclerBinding(root, content, progressBar, recyclerView)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        // Bottom padding equal to the navigation bar height keeps the grid content above that bar.
        binding?.content?.setPadding(0, 0, 0, activity.getNavigationBarHeight())
        binding?.recyclerView?.layoutManager =
            GridLayoutManager(requireActivity(), 4)

        adapter = EmojiAdapter().apply {
            // The function reference routes every item tap to sendEmojiMessage, which also closes
            // the dialog.
            onTapCallback = ::sendEmojiMessage
        }
        binding?.recyclerView?.adapter = adapter
    }

    override fun initListener() {
        // Tapping the root outside the content area dismisses the dialog.
        binding?.root?.setOnTapListener { dismiss() }
        // Swallow clicks on the content so they don't reach the dismissing root
        binding?.content?.setOnClickListener { }
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        dialog?.window?.attributes?.dimAmount = 0.0f
    }

    override fun initViewModel() {
        super.initViewModel()
        loadEmojiList()
    }

    /**
     * The request runs in lifecycleScope, so it is cancelled along with the fragment's lifecycle.
     * A null response leaves the progress bar spinning. A failed response hides the spinner
     * without filling the list.
     */
    private fun loadEmojiList() {
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request {
                getEmojiList()
            }
            if (response != null) {
                if (response.isSuccess()) {
                    adapter?.submitList(response.data)
                }
                response.msg
                binding?.progressBar?.isVisible = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here because DialogFragment applies it only if it is set before
        // the dialog is created.
        setStyle(STYLE_NORMAL, R.style.Theme_DialogFragment_Bottom_White)
    }

    private fun sendEmojiMessage(entity: Emoji) {
        // The message uses the literal type 13, the current talk room id, and the emoji's image
        // path as its content.
        val message = LiveChat(13, TalkRoomCompat.roomId, entity.img_path)
        message.user = TalkRoomCompat.createLiveUser()
        val content = GsonUtils.gson.toJson(message)

        // The same JSON string is posted to local EventBus subscribers under "live_message" and
        // also sent to the chatroom.
        EventBus.getDefault().post(XEvent("live_message", content))

        ImLiveRoomCompat.sendChatroomMessage(content)

        dismiss()
    }

    companion object {

        /**
         * A null manager makes this a no-op, and otherwise the dialog is shown under the tag
         * "talk_emoji".
         */
        fun show(fragmentManager: FragmentManager?) {
            fragmentManager?.let {
                TalkEmojiDialogFragment().showNowOnly(it, "talk_emoji")
            }
        }
    }
}
