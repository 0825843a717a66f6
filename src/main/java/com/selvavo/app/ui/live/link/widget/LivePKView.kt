/*
 * Shows a PK panel whose content comes from LinkPKCompat and is refreshed only by events. A
 * "live_link_pk" event shows or hides the view based on LinkPKCompat.isPk(). A "live_pk_info"
 * event pulls the left, opposing ("to") and right-side info, then fills the avatar, both scores,
 * the horizontal list and the progress bar. initView builds the binding and adapter by hand and
 * starts the view hidden. Until that succeeds, both fields stay null and the safe calls in the
 * update path do nothing.
 */
package com.selvavo.app.ui.live.link.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.PkProgressBinding
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.common.base.utils.LogUtils
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.toUrl
import com.selvavo.app.ui.live.link.LinkPKCompat
import com.selvavo.app.ui.widget.AvatarView

class LivePKView @JvmOverloads constructor(context: Context,
                                           attrs: AttributeSet? = null,
                                           defStyleAttr: Int = 0) : BaseEventView(context, attrs, defStyleAttr) {


    /**
     * Set only after initView finds all five child views; every later access goes through a safe
     * call.
     */
    private var binding: PkProgressBinding? = null
    private var adapter: LivePKAdapter? = null
    /**
     * Dispatch is by type string; any other type reaches only the superclass handler.
     */
    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "live_link_pk" -> {
                updatePkStatus()
            }
            "live_pk_info" -> {
                updatePkProgress()
            }
        }
    }

    /**
     * Score texts become null when their info is missing, but the progress bar falls back to 0.0
     * for a missing coin value.
     */
    private fun updatePkProgress() {
        val left = LinkPKCompat.getLeftPkInfo()
        binding?.avatar?.setAvatar(left?.avatar.toUrl())
        LogUtils.d("im kv live updatePkProgress main:${left}")
        val to = LinkPKCompat.getToPkInfo()
        LogUtils.d("im kv live updatePkProgress to:${to}")
        val right = LinkPKCompat.getRightPkInfo()
        // The same right list also supplies the item count passed to the progress bar below.
        adapter?.submitList(right)
        binding?.leftScore?.text = left?.run {
            coin.formatDouble()
        }
        binding?.rightScore?.text = to?.run {
            coin.formatDouble()
        }
        // Example: left coin 120.0, no "to" info and 3 right entries give updateProgress(120.0,
        // 0.0, 3).
        binding?.pkProgress?.updateProgress(left?.coin ?: 0.0,
                to?.coin ?: 0.0,
                right.size)
    }


    /**
     * Visibility is re-read from isPk on every status event, so repeated events are harmless.
     */
    private fun updatePkStatus() {
        if (LinkPKCompat.isPk()) {
            show()
        } else {
            hide()
        }
    }


    /**
     * missingId is advanced before each lookup, so the exception names the first id that was not
     * found.
     */
    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.view_live_pk, this, false)
        addView(view)
        // id of the child view reported when it is missing from the layout
        var missingId = R.id.avatarLeft
        val avatar = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarLeft)
        if (avatar != null) {
            missingId = R.id.livePKProgressView
            val pkProgress = ViewBindings.findChildViewById<LivePKProgressView>(view, R.id.livePKProgressView)
            if (pkProgress != null) {
                missingId = R.id.recyclerViewRight
                val recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewRight)
                if (recycler != null) {
                    missingId = R.id.tv_left_value
                    val leftScore = ViewBindings.findChildViewById<TextView>(view, R.id.tv_left_value)
                    if (leftScore != null) {
                        missingId = R.id.tv_right_value
                        val rightScore = ViewBindings.findChildViewById<TextView>(view, R.id.tv_right_value)
                        if (rightScore != null) {
                            // The cast requires the inflated root to be a ConstraintLayout.
                            val binding = PkProgressBinding(view as ConstraintLayout, avatar, pkProgress,
                                    recycler, leftScore, rightScore)
                            this.binding = binding
                            adapter = LivePKAdapter()
                            binding?.let {
                                it.recycler.adapter = adapter
                                // With no item animator, submitList updates are applied without
                                // change animations.
                                it.recycler.itemAnimator = null
                                it.recycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                            }
                            // The panel stays hidden until a status event finds a PK in progress.
                            hide()
                            return
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
