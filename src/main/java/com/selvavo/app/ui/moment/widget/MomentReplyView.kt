/*
 * Shows the replies under one moment comment, plus a footer text that loads more of them. setData
 * stores the comment, then either clears and hides the view or draws it with updateUi. A footer
 * tap asks for replies after the last loaded reply id, appends the returned rows to the comment's
 * reply_list, marks the comment expanded and draws again. momentComment is the shared state that
 * the tap listener, loadCommentReply and updateUi all read.
 */
package com.selvavo.app.ui.moment.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.databinding.SimpleTextBinding2
import com.common.base.common.widget.BaseEventView
import com.fennonia.net.ApiEngine
import com.fennonia.net.getMomentCommentWithDefaults
import com.fennonia.net.response.MomentComment
import com.fennonia.net.response.isSuccess
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.moment.adapter.MomentReplyAdapter
import io.rong.imkit.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MomentReplyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : BaseEventView(context, attrs) {

    //binding
    internal var binding: SimpleTextBinding2? = null

    //适配器
    private var adapter: MomentReplyAdapter? = null

    //评论信息
    internal var momentComment: MomentComment? = null

    /**
     * 获取评论数量
     */
    private fun getReplyCount(comment: MomentComment?): Int {

        // A null comment or a null reply_count counts as zero, so the footer stays hidden.
        return comment?.reply_count ?: 0
    }

    /**
     * 获取评论
     */
    private fun loadCommentReply(start: Int? = 0) {

        // The tap passes the id of the last loaded reply as start, or null when reply_list is null
        // or empty. The coroutine uses the lifecycleScope of the receiver given by
        // activity(context).
        activity(context) {
            binding?.textView?.text = context.getString(R.string.waiting_loading)
            // The footer is disabled during the request so repeated taps do not start parallel
            // loads. It is enabled again once the request ends.
            binding?.textView?.isEnabled = false
            // The main dispatcher lets the code after the request touch the views directly.
            lifecycleScope.launch(Dispatchers.Main) {
                val response = ApiEngine.request { api ->
                    api.getMomentCommentWithDefaults(momentComment?.id, start = start)
                }
                if (response != null) {
                    if (response.isSuccess()) {
                        // Rows are added to the comment's own reply_list, so the loaded replies
                        // stay on that MomentComment. If reply_list is null, the rows are dropped,
                        // but the comment still expands.
                        response.data?.rows?.let { rows ->
                            momentComment?.reply_list?.addAll(rows)
                            momentComment?.isExpandComment = true
                            updateUi()
                        }
                    }
                    if (response.isSuccess()) {
                        binding?.textView?.isEnabled = true
                    }
                }
                // A null or failed response draws the earlier state again, which replaces the
                // loading text, and turns the footer back on so it can be tapped again.
                if (response?.isSuccess() != true) {
                    updateUi()
                    binding?.textView?.isEnabled = true
                }
            }
        }
    }

    /**限制评论显示的数量,默认只显示一条评论**/
    private val limitComment = 1

    /**刷新ui**/
    internal fun updateUi() {
        // Rebuilds the adapter from reply_list on each call: all replies when expanded, otherwise
        // only the first.
        try {
            // 清空当前适配器数据
            adapter?.clear()
            // 检查是否展开评论列表
            if (momentComment?.isExpandComment == true) {
                // 如果展开，则加载所有评论
                adapter?.addAll(momentComment?.reply_list)
            } else {
                // 如果不展开，则加载限制数量的评论
                adapter?.addAll(momentComment?.reply_list?.firstOrNull()?.let { kotlin.collections.arrayListOf(it) } ?: ArrayList())
            }
            // 通知适配器数据已更改
            adapter?.notifyDataSetChanged()

            // 获取当前显示的评论数量
            val size = when {
                // Example: with reply_count 5 and 3 replies loaded, the collapsed view has size 1
                // and shows 4 remaining; the expanded view has size 3 and shows 2.
                momentComment?.isExpandComment == true -> momentComment?.reply_list?.size ?: 0
                else -> if (momentComment?.reply_list?.firstOrNull() != null) limitComment else 0
            }
            // 判断是否需要显示剩余评论数
            if (getReplyCount(momentComment) > size) {
                // 显示剩余评论数标识项
                binding?.textView?.visibility = VISIBLE

                // The remaining count is turned into a string before it is placed into the
                // comments_expand_s format.
                binding?.textView?.text = String.format(context.getString(com.umanch.andzdq.R.string.comments_expand_s), "" + (getReplyCount(momentComment)-size))
            } else {
                binding?.textView?.visibility = GONE
            }
        } catch (e: Exception) {
            // Any exception is printed and swallowed, so the view may stay partly updated.
            e.printStackTrace()
        }
    }

    override fun initListener() {

        binding?.textView.setOnTapListener{
            // The last loaded reply id serves as the paging cursor for the next request.
            loadCommentReply(momentComment?.reply_list?.lastOrNull()?.id)
        }

    }

    override fun initView(attrs: AttributeSet?) {
        with(com.umanch.andzdq.R.layout.view_moment_reply) {

            val itemView = LayoutInflater.from(context).inflate(this, this@MomentReplyView, false)

            addView(itemView)

            // Both lookups fail fast and name the missing resource id.
            val llReplyView = ViewBindings.findChildViewById<LinearLayout>(itemView, com.umanch.andzdq.R.id.ll_reply_view) ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(com.umanch.andzdq.R.id.ll_reply_view)}")

            val textView = ViewBindings.findChildViewById<TextView>(itemView, com.umanch.andzdq.R.id.tv_reply_comment) ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(com.umanch.andzdq.R.id.tv_reply_comment)}")

            binding =  SimpleTextBinding2(itemView as LinearLayout, llReplyView, textView)

            // 设置适配器用于显示评论列表
            adapter = MomentReplyAdapter(llReplyView)

            // Hidden until setData receives a comment with replies.
            hide()
        }
    }


    fun setData(data: MomentComment?) {
        // The comment is stored before the check so that later footer taps and updateUi work on
        // this object.
        this.momentComment = data

        // With no loaded replies, the view is cleared and hidden even when reply_count is
        // positive, so no footer is offered.
        if (data?.reply_list.isNullOrEmpty()) {
            adapter?.clear()
            adapter?.notifyDataSetChanged()
            hide()
        } else {
            //刷新ui
            updateUi()
            show()
        }
    }
}
