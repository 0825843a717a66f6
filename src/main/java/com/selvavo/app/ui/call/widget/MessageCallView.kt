/*
 * Shows a scrolling list of call chat messages above a text input, and hands typed text to a
 * listener when the keyboard's send action fires. initView inflates the layout, builds the binding
 * and sets up the list with a vertical LinearLayoutManager, a transparent 6dp divider and a
 * MessageAdapter; binding and messageAdapter stay null until it runs. Callers push messages
 * through addRMessage, which appends to the adapter and scrolls to the last item only while the
 * list is idle, and clear empties the adapter. The container's bottom padding follows the system
 * bar height.
 */
package com.selvavo.app.ui.call.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.selvavo.app.helper.closeInput
import com.common.base.common.utils.MetricsUtils
import com.ixteren.wang.common.helper.getSystemBarsHeight
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.agora.rtm.RMessage
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.ui.call.adapter.MessageAdapter
import app.databinding.SearchListBinding3

class MessageCallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Null until initView runs; scrollToBottom and hideKeyInput use !! on it and throw if called
     * before then.
     */
    private var binding: SearchListBinding3? = null
    private var messageAdapter: MessageAdapter? = null

    /**
     * Receives the trimmed, non-empty text on send; when it is null the text is dropped, but the
     * input is still cleared and the keyboard closed.
     */
    var onSendTextListener: ICallMenu.OnSendTextListener? = null

    override fun initView(attrs: AttributeSet?) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.c_view_call_message, this, false)
        this.addView(rootView)
        // Builds the same error a generated view binding raises, naming the missing view by its
        // resource name.
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )
        val contentInput = ViewBindings.findChildViewById<AppCompatEditText>(rootView, R.id.et_content)
            ?: throw missingView(R.id.et_content)
        // Looked up only so inflation fails fast when the view is absent; the result is not kept.
        ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_content_view)
            ?: throw missingView(R.id.ll_content_view)
        val messageView = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_message_view)
            ?: throw missingView(R.id.ll_message_view)
        val messageList = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recyclerView_message)
            ?: throw missingView(R.id.recyclerView_message)
        ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.rl_bottom_view)
            ?: throw missingView(R.id.rl_bottom_view)
        // The cast requires the layout's root to be a RelativeLayout, otherwise it throws
        // ClassCastException.
        binding = SearchListBinding3(rootView as RelativeLayout, contentInput, messageView, messageList)

        binding?.apply {
            val layoutManager = LinearLayoutManager(this@MessageCallView.context)
            list.layoutManager = layoutManager
            val dividerDecoration = DividerDecoration(
                ContextCompat.getColor(context, io.rong.imkit.R.color.transparent),
                MetricsUtils.dp2px(context, 6f)
            )
            list.addItemDecoration(dividerDecoration)

            messageAdapter = MessageAdapter(context)
            list.adapter = messageAdapter
        }
        // 监听系统栏高度
        context.activity {
            // Only bottom padding is set, so the container's left, top and right padding are reset
            // to 0 on each callback.
            getSystemBarsHeight { _, bottom ->
                binding?.container?.setPadding(0, 0, 0, bottom)
            }
        }
    }

    override fun initListener() {
        super.initListener()

        binding?.searchInput?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Trims every char at or below a space, so input made only of spaces or control
                // chars becomes empty and nothing is sent.
                val content = binding?.searchInput?.editableText.toString().trim { it <= ' ' }
                if (!TextUtils.isEmpty(content)) {
                    onSendTextListener?.onSendText(content)
                    binding?.searchInput?.setText(null)
                    hideKeyInput()
                }
                return@OnEditorActionListener true
            }
            // Returning true for every action, send or not, consumes the event so the editor skips
            // its default handling.
            return@OnEditorActionListener true
        })

    }
    private fun scrollToBottom() {
        // Skips the jump while the user drags or the list is settling, so a new message doesn't
        // pull the view away from what they are reading.
        val scrollState = binding!!.list.scrollState
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // count - 1 is the last position: after the fifth message, count is 5 and the list
            // scrolls to position 4.
            binding?.list?.scrollToPosition(messageAdapter!!.count - 1)
        }
    }

    /**
     * The message goes to the adapter even when null, and the idle check in scrollToBottom follows
     * every add.
     */
    fun addRMessage(message: RMessage?) {
        messageAdapter?.add(message)
        scrollToBottom()
    }

    fun clear(){
        messageAdapter?.clear()
    }

    fun hideKeyInput() {
        binding!!.searchInput.closeInput()
    }


    /**
     * 调整输入框显示
     */
    fun resetInputView(isShow: Boolean) {
        // Only the input box is toggled; GONE also frees the space it took in the layout.
        binding?.searchInput?.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
