/*
 * Shows the video area of a live room in one of three modes: a single local camera texture, a
 * single remote stream texture, or a grid of link seats in a list. initView builds the view
 * binding by hand and wires the list adapter. After that, setLocalVideo, setRemoteVideo, clear and
 * the "live_link_seat" event switch modes, and each records the mode in type (1 local, 2 remote, 3
 * grid, 0 cleared). The single-stream modes empty the seat list and hide the PK views, while the
 * grid mode empties the frame layout. Seat taps come back from the adapter into onTapLinkAnchor.
 */
package com.selvavo.app.ui.live.link.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBindings
import app.databinding.LivePKBinding
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.common.base.network.user.isOneself
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.helper.hideKeyboard
import com.ixteren.wang.common.helper.isShowKeyboard
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.agora.AgoraCompat
import com.fennonia.net.response.LinkSeat
import com.fennonia.net.response.LiveBean
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.widget.SVGACacheView
import com.selvavo.app.ui.live.link.LinkPKCompat
import com.selvavo.app.ui.live.link.dialog.LiveLinkOptionDialogFragment

class LiveRenderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {

    /**
     * Null until initView succeeds; every use goes through safe calls, so calls made before that
     * do nothing.
     */
    private var binding : LivePKBinding? = null

    private var adapter : LiveRenderAdapter? = null

    /**
     * Current display mode: 0 after clear, 1 local video, 2 remote video, 3 seat grid. The video
     * setters read it to skip rebuilding a stream that is already shown.
     */
    var type : Int = 0

    var liveBean: LiveBean? = null

        set(value) {
            field = value
            // Forwarded to the PK time view; while binding is still null the value is only kept
            // here.
            binding?.pkTimeView?.liveBean = value
        }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_live_render_video, this, false)
        addView(view)
        // Holds the ID of the view checked next, so the exception below names the first child the
        // layout lacks, in the order frame, time view, PK view, list.
        var missingId = R.id.flLinkVideo
        val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flLinkVideo)
        if (frameLayout != null) {
            missingId = R.id.livePKTimeView
            val pkTimeView = ViewBindings.findChildViewById<LivePKTimeView>(view, R.id.livePKTimeView)
            if (pkTimeView != null) {
                missingId = R.id.livePKView
                val pkView = ViewBindings.findChildViewById<LivePKView>(view, R.id.livePKView)
                if (pkView != null) {
                    missingId = R.id.recyclerViewLink
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewLink)
                    if (recyclerView != null) {
                        binding = LivePKBinding(view as ConstraintLayout, frameLayout, pkTimeView, pkView, recyclerView)
                        recyclerView.addItemDecoration(SpaceDecoration(context.dp2px(1f)))
                        // With no item animator, each submitted seat list is drawn in place
                        // without change animations.
                        binding?.recyclerView?.itemAnimator = null
                        adapter = LiveRenderAdapter().apply {
                            onTapAnchorCallback = {
                                this@LiveRenderView.onTapLinkAnchor(it)
                            }
                        }
                        binding?.recyclerView?.adapter = adapter
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when(event.type){
            "live_link_seat" ->{
                val data = LinkPKCompat.kvLinkSeatLiveData.value ?: return
                // Seat updates for a room other than the one this view shows are ignored.
                if (liveBean?.id != LiveMessageCompat.liveBean?.id) return
                updateLayoutManger(data)
            }
            // PK start and result (LiveMenuView: 1 start, 2 win, 3 draw, 4 lose), from the pre-downloaded pk_anim
            "live_pk_anim" -> LiveMessageCompat.liveBean?.pk_anim?.let {
                // Any value other than "1", "2" or "3" picks the lose animation.
                val url = when (event.value) { "1" -> it.start; "2" -> it.win; "3" -> it.draw; else -> it.lose }
                findViewById<SVGACacheView>(R.id.pkAnimView)?.apply { play(url); show() }
            }
        }
    }

    private fun updateLayoutManger(data: List<LinkSeat>) {
        val size = data.size
        LogUtils.d("im kv live link seat size:$size |${adapter?.itemCount}")
        // Only two or more seats switch to the grid; a list of zero or one seat leaves the current
        // mode unchanged.
        if (size > 1){
            binding?.frameLayout?.removeAllViews()
            binding?.recyclerView?.visibility = View.VISIBLE
            type = 3
            adapter?.num = size
            // itemCount still holds the previous list size here, so the layout manager is replaced
            // only when the seat count changes. For example, 2 to 4 seats get two columns, and 5
            // seats get three columns.
            if (adapter?.itemCount != size) {
                if (size == 2 || size == 3 || size == 4){
                    binding?.recyclerView?.layoutManager =
                        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                } else {
                    binding?.recyclerView?.layoutManager =
                        StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                }
            }
            adapter?.submitList(data)
        }
    }

    /**
     * Without isMust, returns early while the room is linked or the local view is already set up;
     * isMust forces a fresh texture.
     */
    fun setLocalVideo(isMust: Boolean = false) {
        if (LiveMessageCompat.isLink(liveBean) || type == 1) {
            if (!isMust){
                return
            }
        }
        binding?.frameLayout?.removeAllViews()
        binding?.recyclerView?.visibility = View.INVISIBLE
        val render = TextureView(context)
        binding?.frameLayout?.addView(render)
        AgoraCompat.setupLocalVideo(render, User.enableLiveSticker)
        adapter?.submitList(arrayListOf())
        type = 1
        binding?.pkView?.hide()
        binding?.pkTimeView?.hide()
    }

    /**
     * Without isMust, rebuilds only when the remote view is not already showing; uuid is passed
     * unchanged to the Agora setup.
     */
    fun setRemoteVideo(uuid: Int?, isMust: Boolean = false) {
        if (type == 2 && !isMust){
            return
        }
        binding?.frameLayout?.removeAllViews()
        binding?.recyclerView?.visibility = View.INVISIBLE
        val render = TextureView(context)
        binding?.frameLayout?.addView(render)
        AgoraCompat.setupRemoteVideo(render, uuid)
        adapter?.submitList(arrayListOf())
        type = 2
        binding?.pkView?.hide()
        binding?.pkTimeView?.hide()
    }

    /**
     * Resets the mode and empties the seat list, but leaves any texture in the frame layout.
     */
    fun clear() {
        type = 0
        adapter?.submitList(arrayListOf())
    }

    private fun onTapLinkAnchor(data: LinkSeat) {
        context.activity {
            //如果键盘正被弹出则不响应
            if (isShowKeyboard()) {
                hideKeyboard()
            } else {
                // Tapping one's own seat opens nothing; other seats open the link option dialog.
                if (!data.user?.id.isOneself()) {
                    LiveLinkOptionDialogFragment.show(supportFragmentManager, data)
                }
            }
        }
    }
}
