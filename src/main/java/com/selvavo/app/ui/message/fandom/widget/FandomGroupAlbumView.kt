/*
 * Shows a fandom group's album as a five-column image grid with an upload entry and a title, and
 * decides whether the whole widget is visible. initView inflates the layout, builds the binding
 * and adapter, and starts the widget hidden; initListener wires taps through that binding.
 * loadData stores the group, toggles the upload entry by its access value, and fetches the album
 * in a coroutine whose result chooses between showing the grid, showing only the upload entry, or
 * hiding everything. The stored group supplies the id that both tap targets pass to the activities
 * they start.
 */
package com.selvavo.app.ui.message.fandom.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.databinding.ImageListBinding2

import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiEngine
import com.fennonia.net.getFandomAlbumWithDefaults
import com.fennonia.net.response.GroupData
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.message.fandom.FandomInfoActivity
import com.selvavo.app.ui.message.fandom.FandomUploadActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FandomGroupAlbumView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Only the value 1 is checked, by the list touch listener; nothing in this view assigns it, so
     * callers set it.
     */
    var state = 0
    private var adapter: FandomGroupAlbumAdapter? = null
    private var binding: ImageListBinding2? = null
    /**
     * Set by loadData and read when a tap fires, so taps use the group from the most recent
     * loadData call.
     */
    private var groupData: GroupData? = null

    /**
     * Both listeners go through binding, so they are attached only if initView has already built
     * it; with a null binding nothing is wired.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        // Touching the album list opens the fandom info page only in state 1
        binding?.recyclerView?.setOnTouchListener { _, event ->
            if (state == 1 && event.actionMasked == MotionEvent.ACTION_UP) {
                AppCompat.startActivity(
                    context,
                    FandomInfoActivity.newIntent(
                        context, groupData?.id?.toString()
                    )
                )
            }
            // Returning false leaves the event unconsumed, so the RecyclerView still scrolls and
            // passes it on to its items.
            false
        }
        binding?.firstImageView.setOnTapListener {
            AppCompat.startActivity(
                context,
                FandomUploadActivity.newIntent(
                    context, groupData?.id?.toString()
                )
            )
        }
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_fandom_group_avatar, this, false)
        addView(view)
        // missingId always names the lookup in progress, so the exception reports the first absent
        // view; for example, if iv_fandom_add exists but iv_right_black does not, the message
        // names iv_right_black.
        var missingId = R.id.iv_fandom_add
        val firstImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_fandom_add)
        if (firstImageView != null) {
            missingId = R.id.iv_right_black
            val secondImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_right_black)
            if (secondImageView != null) {
                missingId = R.id.rv_avatar
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_avatar)
                if (recyclerView != null) {
                    missingId = io.rong.sight.R.id.tv_album
                    val textView = ViewBindings.findChildViewById<TextView>(view, io.rong.sight.R.id.tv_album)
                    if (textView != null) {
                        binding = ImageListBinding2(
                            view as ConstraintLayout, firstImageView, secondImageView, recyclerView, textView
                        )

                        val adapter = FandomGroupAlbumAdapter()
                        this.adapter = adapter

                        recyclerView.layoutManager = GridLayoutManager(context, 5)
                        binding?.recyclerView?.adapter = adapter
                        // Starts hidden so nothing appears until loadData gets a result that calls
                        // show().
                        hide()
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun loadData(groupData: GroupData?) {
        this.groupData = groupData
        // Only access 1 exposes the title and the upload entry; a null group hides them.
        if (groupData != null && groupData.access == 1) {
            binding?.textView?.isVisible = true
            binding?.firstImageView?.isVisible = true
        } else {
            binding?.textView?.isGone = true
            binding?.firstImageView?.isGone = true
        }
        context.activity {
            lifecycleScope.launch(Dispatchers.Main) {
                // Runs in the lifecycleScope available inside the activity block, so the request
                // is cancelled with that lifecycle; a null group sends a null id.
                val response = ApiEngine.request {
                    it.getFandomAlbumWithDefaults(groupData?.id?.toString())
                }
                // A null or unsuccessful response changes nothing further, so the view keeps
                // whatever visibility it had before.
                if (response?.isSuccess() == true) {
                    val data = response.data
                    if (data.isNullOrEmpty().not()) {
                        adapter?.submitList(data)
                        binding?.recyclerView?.isVisible = true
                        binding?.secondImageView?.isVisible = true
                        show()
                    } else {
                        // With an empty album, access 1 keeps the widget visible with the grid and
                        // arrow hidden so the upload entry remains; any other access hides the
                        // whole widget.
                        if (groupData != null && groupData.access == 1) {
                            binding?.recyclerView?.isGone = true
                            binding?.secondImageView?.isGone = true
                            show()
                        } else {
                            hide()
                        }
                    }

                }
            }
        }
    }
}
