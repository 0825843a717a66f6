/*
 * Phone-number entry widget: it inflates a layout with a phone edit field and a country-code
 * label, wraps them in a binding, and reacts to typing and taps. After every text change, text of
 * five or more characters switches the container to the selected background and reports true to
 * onInputCallback. Shorter text reverts the background and reports false. Tapping the country-code
 * label starts ChooseCountryActivity through the externally assigned launcher. getPhone reads the
 * current text from the edit field.
 */
package com.selvavo.app.ui.login.widget

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import app.databinding.EditTextBinding2
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.login.ChooseCountryActivity

class PhoneView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    /**
     * Null until initView has run; initView either assigns it or throws, so it never stays null
     * after a completed initView.
     */
    private var binding: EditTextBinding2? = null

    /**
     * Called after every text change, not only when the state flips, so the same value can arrive
     * many times in a row.
     */
    var onInputCallback: ((Boolean) -> Unit)? = null

    /**
     * The owner must assign this before the label is tapped; while it is null, taps do nothing.
     */
    var launcher: ActivityResultLauncher<Intent>? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_input_phone, this, false)
        addView(view)
        // Resolve the required child views; report the first one that is missing
        var missingId = R.id.et_phone
        val phoneEdit = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_phone)
        if (phoneEdit != null) {
            // The root is cast to LinearLayout and passed twice, so the layout whose background
            // resetRootBg changes is the root itself; a different root type throws
            // ClassCastException here.
            val layout = view as LinearLayout
            val countryCode = ViewBindings.findChildViewById<TextView>(view, R.id.tv_country_code)
            if (countryCode != null) {
                binding = EditTextBinding2(layout, phoneEdit, layout, countryCode)
                return
            }
            missingId = R.id.tv_country_code
        }
        // Reached only when a lookup failed; missingId then names the first absent view, e.g.
        // tv_country_code when et_phone was found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun resetRootBg(isSelect: Boolean) {
        binding?.secondLayout?.setBackgroundResource(if (isSelect) R.drawable.shape_input_select_bg else R.drawable.shape_input_unselect_bg)
        onInputCallback?.invoke(isSelect)
    }


    override fun initListener() {
        binding?.textView.setOnTapListener {
            launcher?.launch(ChooseCountryActivity.newIntent(context))
        }
        binding?.inputEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(en: Editable?) {
                val s = en.toString()
                // Length counts every character, spaces included: "1234" gives false and the
                // unselected shape, "12345" gives true.
                resetRootBg(!TextUtils.isEmpty(s) && s.length >= 5)
            }

        })
    }

    fun getPhone() = binding?.inputEdit.getContent()

}
