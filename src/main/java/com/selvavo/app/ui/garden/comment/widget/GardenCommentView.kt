/*
 * A reply input bar for garden comments that posts either a top-level comment on a garden or a
 * reply to an existing comment. initView inflates the layout and builds the binding by hand, and
 * initListener then hooks the text watcher and the send tap onto that binding. setGardenComment
 * picks the reply target, changes the hint and opens the keyboard. clear drops the target so the
 * next post goes to the garden again. The send button's checked state acts as the "has text" flag.
 */
package com.selvavo.app.ui.garden.comment.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBindings
import app.databinding.InputFormBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.body.GardenCommentBody
import com.fennonia.net.response.GardenComment
import com.umanch.andzdq.R
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.openInput
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.garden.comment.CommentViewModel
import kotlin.jvm.JvmOverloads

class GardenCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Stays null until initView finds both views; every use goes through safe calls, so listeners
     * are attached only if initView ran first.
     */
    private var binding: InputFormBinding? = null

    var viewModel: CommentViewModel? = null

    /**
     * Reply targets: child wins over parent both for the hint nickname and for the comment_id that
     * is posted.
     */
    private var parent: GardenComment? = null
    private var child: GardenComment? = null

    /**
     * Used only when neither child nor parent is set; the default is 0.
     */
    var gardenId: Int = 0

    /**
     * Trims the text, so whitespace-only input posts as an empty string; returns null while
     * binding is unset.
     */
    private fun getContent(): String? {
        return binding?.inputField?.editableText?.toString()?.trim()
    }

    fun setGardenComment(parent: GardenComment?, child: GardenComment?) {

        this.parent = parent
        this.child = child
        binding?.inputField?.hint = String.format(
            context.getString(R.string.reply_s), child?.user?.nickname ?: parent?.user?.nickname
        )
        binding?.inputField.openInput()
    }

    /**
     * Resets the target, text and default hint, so a later send with no new target falls back to
     * gardenId.
     */
    fun clear() {
        this.parent = null
        this.child = null
        binding?.inputField?.setText(null)
        binding?.inputField?.hint = context.getString(R.string.input_comment)
        closeInput()
    }

    fun closeInput() {
        binding?.inputField.closeInput()
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_garden_comment, this, false)
        addView(view)
        // Moved forward before each lookup, so the exception names the first view that was not
        // found.
        var missingId = R.id.et_content
        val inputField = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_content)
        if (inputField != null) {
            missingId = R.id.tv_send
            val checkedText = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_send)
            if (checkedText != null) {
                binding = InputFormBinding(view as RelativeLayout, inputField, checkedText)
                hide()
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.inputField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString().trim()
                // Whitespace-only text leaves the button unchecked.
                binding?.checkedText?.isChecked = !TextUtils.isEmpty(text)
            }
        })
        binding?.checkedText.setOnTapListener {
            // Taps do nothing while unchecked, that is, while the trimmed text is empty.
            if (binding?.checkedText?.isChecked == true) {
                val body = GardenCommentBody()
                // Reply to the child comment, else to the parent comment, else to the garden itself
                child?.let {
                    body.comment_id = it.id
                } ?: let {
                    parent?.let { body.comment_id = it.id } ?: let { body.id = gardenId }
                }
                body.content = getContent()
                // Posting leaves the input untouched; the typed text and target remain until clear
                // is called.
                viewModel?.postComment(context, parent, body)
            }
        }
    }
}
