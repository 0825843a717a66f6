/*
 * Supplies the reward rows shown inside each task row. Every row is inflated from
 * item_task_reward, five children are checked, and the three that are used go into a
 * WebViewBinding2. bindData loads the reward's HTML description into the WebView, shows progress
 * as completed over total, and hides the bottom divider on the last row only.
 */
package com.selvavo.app.ui.task

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.common.base.utils.LogUtils
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.TaskReward
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadStringData
import app.databinding.WebViewBinding2

class TaskRewardAdapter : SRecyclerArrayAdapter<TaskReward>() {
    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<TaskReward> {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_task_reward, parent, false)
        // id of the required child that is checked next; reported if it is missing
        var missingId = R.id.fl_content_view
        // fl_content_view and iv_icon are only required to exist, and neither is stored in the
        // binding. The first missing view in this chain is the one named in the exception.
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_content_view) != null) {
            missingId = io.rong.imkit.R.id.iv_icon
            if (ViewBindings.findChildViewById<ImageView>(view, io.rong.imkit.R.id.iv_icon) != null) {
                missingId = R.id.line_bottom
                val divider = ViewBindings.findChildViewById<View>(view, R.id.line_bottom)
                if (divider != null) {
                    missingId = R.id.tv_task_progress
                    val titleText =
                        ViewBindings.findChildViewById<TextView>(view, R.id.tv_task_progress)
                    if (titleText != null) {
                        missingId = R.id.wv_task_content
                        val webView =
                            ViewBindings.findChildViewById<WebView>(view, R.id.wv_task_content)
                        if (webView != null) {
                            val binding = WebViewBinding2(
                                view as ConstraintLayout,
                                divider,
                                titleText,
                                webView
                            )
                            return TaskRewardItemHolder(binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * This holder is declared inner so bindData can read the outer adapter's getCount() when
     * deciding whether this row is last.
     */
    inner class TaskRewardItemHolder(private val binding: WebViewBinding2) :
        BaseViewHolder<TaskReward>(binding.rootView) {
        override fun bindData(data: TaskReward, position: Int) {
            super.bindData(data, position)
            LogUtils.d("task html:" + data.reward_desc_html)
            binding.webView.loadStringData(data.reward_desc_html, 1)
            // For 2 completed out of 5 this shows （2/5）, with full-width parentheses.
            binding.titleText.text = "（${data.completed_num}/${data.total}）"
            // With 3 rewards, only position 2 equals getCount() - 1 and hides its divider. The
            // else branch shows the divider again, since a recycled holder may have hidden it for
            // an earlier last row.
            if (position == getCount() - 1) {
                binding.divider.visibility = View.GONE
            } else {
                binding.divider.visibility = View.VISIBLE
            }
        }
    }
}
