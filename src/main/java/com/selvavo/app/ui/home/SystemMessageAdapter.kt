/*
 * Binds SystemMessage rows into a three-text layout. onCreateItemViewHolder inflates
 * item_system_message and checks its four required children by hand before wrapping them in
 * ThreeTextBinding. SystemMessageItemHolder fills the texts and decides which taps do anything.
 * Messages with an extension get a highlighted, tappable part that opens the user's details, type
 * 1 messages get a trailing ">>" and open the task web page, and all other messages show plain
 * content.
 */
package com.selvavo.app.ui.home

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.ThreeTextBinding
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.utils.StringUtil
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.SystemMessage
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.startTaskWebActivity
import com.selvavo.app.ui.personal.UserDetailsActivity

internal class SystemMessageAdapter : SRecyclerArrayAdapter<SystemMessage>() {
    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<SystemMessage> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_system_message, parent, false)
        // id of the first required child that is missing, for the error message
        var missingId = io.rong.imkit.R.id.iv_icon
        if (ViewBindings.findChildViewById<ImageView>(view, io.rong.imkit.R.id.iv_icon) != null) {
            missingId = io.rong.sight.R.id.tv_content
            val content = ViewBindings.findChildViewById<TextView>(view, io.rong.sight.R.id.tv_content)
            if (content != null) {
                missingId = R.id.tv_time
                val time = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time)
                if (time != null) {
                    missingId = io.rong.imkit.R.id.tv_title
                    val title = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title)
                    if (title != null) {
                        // The views are passed in content, time, title order; bindData writes
                        // message content, creation time and title to first, second and third.
                        return SystemMessageItemHolder(
                            ThreeTextBinding(view as RelativeLayout, content, time, title)
                        )
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    internal class SystemMessageItemHolder(private val binding: ThreeTextBinding) :
        BaseViewHolder<SystemMessage>(binding.getRoot()) {
        override fun bindData(data: SystemMessage, position: Int) {
            super.bindData(data, position)
            binding.third.setText(data.title)
            binding.second.setText(data.created_at)
            val extension = data.extension
            // The highlight branch runs when an extension exists and its user is null or nonzero.
            // For example, user 0 falls through to the type check, while a null user still
            // highlights.
            if (extension != null && (extension.user == null || extension.user != 0)) {
                binding.first.setText(
                    StringUtil.getStringAndColor(
                        data.content,
                        extension.hightlinght,
                        "#02CF97"
                    ) { openUserDetails(data, this) }
                )
            } else if (data.type == 1) {
                // Builds two coloured segments: the content, which opens the task web page when
                // tapped, and a ">>" marker.
                val list = ArrayList<StringUtil.TextString>()
                list.add(
                    StringUtil.TextString(
                        data.content,
                        "#3F3F3F",
                         { v -> startTaskWebActivity(context) })
                )
                list.add(StringUtil.TextString(">>", "#FF70DC"))
                binding.first.setText(StringUtil.getString2Value(context, list))
            } else {
                binding.first.setText(data.content)
            }
            // LinkMovementMethod lets the clickable spans in first receive taps.
            binding.first.setMovementMethod(LinkMovementMethod.getInstance())
            // Tapping the row opens the task page only for type 1; other rows respond only through
            // their spans.
            itemView.setOnTapListener { openTaskWebForType(data, this) }
        }

        companion object {
            /**
             * The companion functions take the holder as that, so they can reach its context.
             */
            private fun openTaskWebForType(data: SystemMessage, that: SystemMessageItemHolder) {
                if (data.type == 1) {
                    startTaskWebActivity(that.context)
                }
            }

            private fun openUserDetails(data: SystemMessage, that: SystemMessageItemHolder) {
                AppCompat.startActivity(
                    that.context,
                    UserDetailsActivity.newIntent(that.context, data.extension?.user.toString())
                )
            }
        }
    }
}
