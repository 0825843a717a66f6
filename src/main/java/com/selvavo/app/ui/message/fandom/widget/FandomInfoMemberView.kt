/*
 * Shows a horizontal row of member avatars under a title that gives the member count against the
 * group's maximum, and opens the full member list when the title is tapped. Assigning group
 * rerenders through updateUi, which rewrites the title and submits the group's members to the
 * adapter.
 */
package com.selvavo.app.ui.message.fandom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.databinding.RecyclerTitleBinding2

import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.GroupData
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.message.fandom.FandomMemberActivity

class FandomInfoMemberView @kotlin.jvm.JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * If set before initView has built the binding and adapter, updateUi changes nothing, and the
     * value only appears after a later assignment.
     */
    var group: GroupData? = null
        set(value) {
            field = value
            updateUi()
        }

    private var binding: RecyclerTitleBinding2? = null
    private var adapter: FandomInfoMemberAdapter? = null

    override fun initListener() {
        binding?.titleText.setOnTapListener {
            // Passes the group held at tap time, which is null if none was assigned.
            FandomMemberActivity.start(context, group)
        }
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_fandom_info_member, this, false)
        addView(view)
        var missingId = R.id.rv_member
        val listRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_member)
        if (listRecycler != null) {
            missingId = R.id.tv_member
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_member)
            if (titleText != null) {
                binding = RecyclerTitleBinding2(view as ConstraintLayout, listRecycler, titleText)
                listRecycler.layoutManager = LinearLayoutManager(
                    context, OrientationHelper.HORIZONTAL, false
                )
                val adapter = FandomInfoMemberAdapter()
                this.adapter = adapter
                binding?.listRecycler?.adapter = adapter
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private fun updateUi() {
        // For example, member_count 12 and max 50 append (12/50); with a null group the template
        // prints (null/null).
        binding?.titleText?.text = context.getString(R.string.members) + "(${group?.member_count}/${group?.max})"
        // A null group or member list submits null, which clears the adapter's list.
        adapter?.submitList(group?.members)
    }
}
