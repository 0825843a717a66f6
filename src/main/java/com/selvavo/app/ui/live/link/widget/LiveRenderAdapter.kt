/*
 * Adapts a list of link seats into video tiles, diffing items with a LinkSeat instance as the item
 * callback. Each bind loads the seat avatar and replaces the tile's frame contents with a fresh
 * TextureView. That view shows local video when the seat belongs to the current user, remote video
 * through AgoraCompat for the main live user, and otherwise video through AgoraCompatEx on a
 * connection built from the seat's channel. Tile height depends on the caller-set num and the
 * item's position, and taps report the bound seat through onTapAnchorCallback.
 */
package com.selvavo.app.ui.live.link.widget

import android.view.LayoutInflater
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.LiveLinkInfoBinding
import com.common.base.network.user.User
import com.common.base.network.user.isOneself
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.dp2px
import com.fennonia.agora.AgoraCompat
import com.fennonia.net.response.LinkSeat
import com.umanch.andzdq.R
import com.selvavo.app.agora.AgoraCompatEx
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.live.compat.isMainLive
import com.selvavo.app.ui.live.compat.toRtcConnection

class LiveRenderAdapter : ListAdapter<LinkSeat, LiveRenderAdapter.LiveRenderItemHolder>(LinkSeat()) {

    /**
     * Read only during binding, so changing it affects only tiles bound afterwards.
     */
    var num = 0

    //点击主播
    var onTapAnchorCallback: ((LinkSeat) -> Unit)? = null


    inner class LiveRenderItemHolder(private var binding: LiveLinkInfoBinding)
        : RecyclerView.ViewHolder(binding.rootView) {

        /**
         * Example: with num 3, position 0 is 333dp high and the others 166dp. num 2 gives 333dp
         * for all tiles, num 4 gives 166dp, and any other value, including 0 or 1, gives 110dp.
         */
        private fun Int.getItemHeight(): Int {
            return when (num) {
                2 -> {
                    dp2px(itemView.context, 333f)
                }
                3 -> {
                    if (this == 0) {
                        dp2px(itemView.context, 333f)
                    } else {
                        dp2px(itemView.context, 166f)
                    }
                }
                4 -> {
                    dp2px(itemView.context, 166f)
                }
                else -> {
                    dp2px(itemView.context, 110f)
                }
            }
        }

        fun onBindData(data: LinkSeat, position: Int) {
            LogUtils.d("im kv live link seat:${data} :$position")
            binding.imageView.load(data.user?.avatar)
            if (data.user?.id.isOneself()) {
                // A recycled holder still holds the previous seat's TextureView, so the frame is
                // cleared before a new view is added.
                binding.frameLayout.removeAllViews()
                val surfaceView = TextureView(itemView.context)
                binding.frameLayout.addView(surfaceView)
                AgoraCompat.setupLocalVideo(surfaceView, User.enableLiveSticker)
            } else {
                binding.frameLayout.removeAllViews()
                // The main live user uses the plain remote setup; every other remote seat needs an
                // RtcConnection built from its channel.
                if (data.user?.id.isMainLive) {
                    LogUtils.d("im kv live link seat add setupRemoteVideo:${data.user?.id}")
                    val surfaceView = TextureView(itemView.context)
                    binding.frameLayout.addView(surfaceView)
                    AgoraCompat.setupRemoteVideo(surfaceView, data.user?.id)
                } else {
                    LogUtils.d("im kv live link seat setupRemoteVideoEx:${data.user?.id}")

                    val surfaceView = TextureView(itemView.context)
                    binding.frameLayout.addView(surfaceView)
                    AgoraCompatEx.setupRemoteVideoEx(surfaceView, data.user?.id,
                            data.channel.toRtcConnection())
                }
            }
            binding.linkInfoView.setData(data)
            // This edits the existing layout params in place and relies on the rebind to apply the
            // new height.
            binding.rootView.layoutParams.height = position.getItemHeight()
            // The listener is replaced on every bind, so a tap reports the seat currently shown
            // rather than an earlier one.
            itemView.setOnTapListener {
                onTapAnchorCallback?.invoke(data)
            }
        }

    }

    override fun onBindViewHolder(holder: LiveRenderItemHolder, position: Int) {
        val item = getItem(position)
        holder.onBindData(item, position)
    }

    /**
     * Uses the same missingId scheme as the PK view, so the error names the first absent child.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveRenderItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_render, parent, false)
        // id of the child view reported when it is missing from the layout
        var missingId = R.id.fl_item_video
        val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_item_video)
        if (frameLayout != null) {
            missingId = R.id.iv_seat_face
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_seat_face)
            if (imageView != null) {
                missingId = R.id.liveLinkInfoView
                val linkInfoView = ViewBindings.findChildViewById<LiveLinkInfoView>(view, R.id.liveLinkInfoView)
                if (linkInfoView != null) {
                    // The cast requires the item layout's root to be a RelativeLayout.
                    val binding = LiveLinkInfoBinding(view as RelativeLayout, frameLayout, imageView, linkInfoView)
                    return LiveRenderItemHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
