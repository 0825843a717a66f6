/*
 * Supplies the pages of the live-room ViewPager2. Each item inflates item_live_room_list, wraps
 * its LiveView in a LiveBinding, and hands the LiveView the bound LiveBean and the adapter's
 * fragmentManager. Attaching a page to the window starts a channel preload. The holder exposes
 * joinChannel, reset, pause, resume and onBack for the hosting activity to call on the page it
 * shows or leaves. Detaching only logs, and recycling calls stopSVGAAnim.
 */
package com.selvavo.app.ui.live.room

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.databinding.LiveBinding
import com.common.base.utils.LogUtils
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.LiveBean
import com.umanch.andzdq.R
import com.selvavo.app.ui.live.widget.LiveView

class LiveRoomListAdapter : SRecyclerArrayAdapter<LiveBean>() {

    /**
     * Must be set before items are bound, because bindData assigns it to each LiveView, which
     * otherwise receives null.
     */
    var fragmentManager: FragmentManager? = null

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LiveBean> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_room_list, parent, false)
        // If the layout lacks the liveView child, this fails at once with a NullPointerException
        // naming the missing resource.
        val liveView = ViewBindings.findChildViewById<LiveView>(view, R.id.liveView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.liveView))
        // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        val binding = LiveBinding(view as ConstraintLayout, liveView)
        return ItemLiveRoomHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<LiveBean>) {
        super.onViewAttachedToWindow(holder)
        LogUtils.d("live room adapter list onViewAttachedToWindow 加入屏幕：第${holder.adapterPosition}页")
        if (holder is ItemLiveRoomHolder) {
            // Every page the pager attaches is preloaded here, including offscreen neighbours;
            // joining happens only when the activity selects the page.
            holder.preloadChannel()
            holder.starSVGAAnim()
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<LiveBean>) {
        super.onViewDetachedFromWindow(holder)
        LogUtils.d("live room adapter list onViewDetachedFromWindow 离开屏幕：第${holder.adapterPosition}页")
    }

    override fun onViewRecycled(holder: BaseViewHolder<LiveBean>) {
        super.onViewRecycled(holder)
        LogUtils.d("live room adapter list onViewRecycled 隐藏屏幕：第${holder.adapterPosition}页")
        if (holder is ItemLiveRoomHolder) {
            holder.stopSVGAAnim()
        }
    }

    inner class ItemLiveRoomHolder(private val binding: LiveBinding) : BaseViewHolder<LiveBean>(binding.root) {

        override fun bindData(data: LiveBean, position: Int) {
            super.bindData(data, position)
            binding.liveView.fragmentManager = fragmentManager
            binding.liveView.liveBean = data
        }

        fun joinChannel() {
            LogUtils.d("live room adapter item holder joinChannel start")
            binding.liveView.joinChannel()
        }

        fun preloadChannel() {
            LogUtils.d("live room adapter item holder preloadChannel start")
            binding.liveView.preJoinChannel()
        }

        fun reset() {
            binding.liveView.reset()
        }

        fun pause() {
            binding.liveView.pause()
        }

        fun resume() {
            binding.liveView.resume()
        }

        fun onBack(): Boolean {
            return binding.liveView.onBack()
        }

        fun starSVGAAnim() {

        }

        fun stopSVGAAnim() {

        }
    }
}
