/*
 * Provides a text input that looks up a user by the typed text and reports the result through
 * onSearchUserCallback. The icon beside the field is visible only while the field holds text.
 * Tapping the icon starts the lookup and then closes the input. The lookup runs in a coroutine on
 * the main dispatcher and calls ApiEngine with searchPersonal. On a successful response it passes
 * the first row on, or shows a not-found toast.
 */
package com.selvavo.app.ui.prop.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBindings
import app.databinding.EditInputBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Personal
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GiveSearchView : BaseCustomView {
    internal var binding: EditInputBinding? = null
    var onSearchUserCallback: ((Personal?) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun initView(attrs: AttributeSet?) {
        val root = LayoutInflater.from(context).inflate(R.layout.view_give_search, this, false)
        addView(root)
        // id of the first child view that could not be found
        var missingId = R.id.et_content
        val inputField = ViewBindings.findChildViewById<AppCompatEditText>(root, R.id.et_content)
        if (inputField != null) {
            missingId = R.id.iv_search
            val clearIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_search)
            if (clearIcon != null) {
                // Assigned only when both views are found; otherwise binding stays null and the
                // exception below names whichever id was absent.
                binding = EditInputBinding(root as RelativeLayout, inputField, clearIcon)
                return
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.inputField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs after every edit, so deleting the last character hides the icon and typing one
            // character shows it again.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    binding?.clearIcon?.visibility = View.VISIBLE
                } else {
                    binding?.clearIcon?.visibility = View.GONE
                }
            }
        })
        // The icon does not clear the field; a tap runs onSearchClicked.
        binding?.clearIcon.setOnTapListener { onSearchClicked() }
    }

    fun closeInput() {
        binding?.inputField.closeInput()
    }

    private fun searchUser() {
        // Dispatchers.Main posts the block rather than running it inline, so the input text is
        // read only after onSearchClicked has returned.
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request {
                searchPersonal(binding?.inputField.getContent())
            }?.takeIf { it.isSuccess() }?.run {
                data?.run {
                    // With a non-empty list only the first row, index 0, is reported. An empty or
                    // null list shows the toast without calling back.
                    if (!rows.isNullOrEmpty()) {
                        onSearchUserCallback?.invoke(rows?.get(0))
                    } else {
                        context.showToast(R.string.search_user_does_not_exist)
                    }
                } ?: run {
                    context.showToast(R.string.search_user_does_not_exist)
                    onSearchUserCallback?.invoke(null)
                }
            }
        }
    }

    private fun onSearchClicked() {
        searchUser()
        closeInput()
    }

}
