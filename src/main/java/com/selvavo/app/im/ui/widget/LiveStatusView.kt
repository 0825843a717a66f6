/*
 * Shows a compact row of member avatars and a head count for a group's live room, and hides itself
 * when there is no such room. loadData fetches the status within the activity's lifecycle scope
 * and hands it to the caller's callback. formatLiveStatus then stores it and either hides the view
 * or fills the avatar list and count. initView inflates the layout, checks each required child and
 * sets up a horizontal, overlapping RecyclerView backed by UserAvatarAdapter; the view starts
 * hidden. Taps go through joinRoom, which reads the last stored status, so taps before any
 * successful load do nothing.
 */
package com.selvavo.app.im.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.common.base.network.user.isOneself
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiEngine
import com.fennonia.net.getLiveStatusWithDefaults
import com.fennonia.net.response.LiveStatus
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.talk.compat.ChatroomCompat
import com.selvavo.app.ui.talk.widget.OverlappingItemDecoration
import com.selvavo.app.ui.widget.AvatarView

import app.databinding.AvatarListBinding2 as ViewImLiveStatusBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    /**
     * Null until initView finds every child view, which is why all later uses are null-safe.
     */
    private var binding: ViewImLiveStatusBinding? = null
    private var avatarAdapter: UserAvatarAdapter? = null
    /**
     * Last status from a successful response, including null data; a failed request leaves the
     * previous value in place.
     */
    private var liveStatus: LiveStatus? = null
    private var groupId: String? = null

    /**
     * The callback runs only on a non-null, successful response and before the view updates; on
     * failure neither the callback nor the view changes.
     */
    fun loadData(groupId: String?, bloc: (LiveStatus?) -> Unit) {
        this.groupId = groupId
        context.activity {
            // Tied to the activity's lifecycleScope, so the request is cancelled when that
            // lifecycle is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                val response = ApiEngine.request { it.getLiveStatusWithDefaults(groupId) }
                if (response != null && response.isSuccess()) {
                    val data = response.data
                    bloc(data)
                    formatLiveStatus(data)
                }
            }
        }
    }

    private fun formatLiveStatus(data: LiveStatus?) {
        this.liveStatus = data
        if (data == null) return hide()
        // Shown only for a positive id with room_type 3; for example, id 0 or room_type 2 hides
        // the view.
        if (data.id <= 0 || data.room_type != 3) return hide()
        // Caps the avatar row at five; eight members submit only the first five, while three
        // members are submitted as they are.
        if ((data.members?.size ?: 0) > 5) {
            avatarAdapter?.submitList((data.members)?.subList(0, 5))
        } else {
            avatarAdapter?.submitList(data.members)
        }
        binding?.tvNum?.text = data.people.toString()
        // The count stays hidden when it is zero or negative, though its text is still set.
        binding?.tvNum?.isVisible = data.people > 0
        show()
    }

    /**
     * Both the whole root and the chat label trigger the same join.
     */
    override fun initListener() {
        binding?.root.setOnTapListener { joinRoom() }
        binding?.tvChat.setOnTapListener { joinRoom() }
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_im_live_status, this, false)
        addView(view)
        // Bind the child views; the id of the first missing one is reported
        var missingId = R.id.avatarView
        val avatarView = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView)
        if (avatarView != null) {
            missingId = R.id.fl_start_view
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_start_view) != null) {
                missingId = R.id.ll_chat_view
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_chat_view) != null) {
                    missingId = R.id.recyclerAvatar
                    val recyclerAvatar = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerAvatar)
                    if (recyclerAvatar != null) {
                        missingId = R.id.tv_chat
                        val tvChat = ViewBindings.findChildViewById<TextView>(view, R.id.tv_chat)
                        if (tvChat != null) {
                            // This id is resolved from the io.rong.imkit R class, not the app's
                            // own R.
                            missingId = io.rong.imkit.R.id.tv_num
                            val tvNum = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_num)
                            if (tvNum != null) {
                                // Only five views go into the binding; fl_start_view and
                                // ll_chat_view are checked for presence and not kept.
                                binding = ViewImLiveStatusBinding(
                                    view as ConstraintLayout, avatarView, recyclerAvatar, tvChat, tvNum
                                )
                                recyclerAvatar.layoutManager =
                                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                                binding?.recyclerAvatar?.addItemDecoration(OverlappingItemDecoration(context.dp2px(10f)))
                                binding?.recyclerAvatar?.adapter = UserAvatarAdapter().also { avatarAdapter = it }
                                // Stays hidden until a successful load passes the checks in
                                // formatLiveStatus.
                                hide()
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails; missingId then names the first view that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private fun joinRoom() {
        liveStatus?.let {
            // Repeats the room_type check, so a status that was hidden can never be joined by a
            // tap.
            if (3 == it.room_type) {
                ChatroomCompat.joinRoom(context, it.id, it.type, it.user_id.isOneself())
            }
        }
    }

    /**
     * Changes only the single avatarView, not the avatars in the list.
     */
    fun update(avatar: String?) {
        binding?.avatarView?.setAvatar(avatar)
    }

}
