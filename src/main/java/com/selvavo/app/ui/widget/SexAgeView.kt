/*
 * Shows one badge TextView carrying an age number and a gender icon and background, kept hidden
 * until setSex fills it in. initView inflates the layout, wraps its root TextView in
 * TextPairBinding and hides it; setSex then writes the age, picks the drawables by sex and shows
 * the view.
 */
package com.selvavo.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import app.databinding.TextPairBinding
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R

class SexAgeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseCustomView(context, attrs, defStyle) {
    private var binding: TextPairBinding? = null

    override fun initView(attrs: AttributeSet?) {
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is false, so inflate returns the layout root itself, which is then added as
        // this view's child by hand.
        val add = layoutInflater.inflate(R.layout.view_sex_age, this, false)
        addView(add)
        if (add == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root TextView is also the age label
        val rootView = add as TextView
        binding = TextPairBinding(rootView, rootView)
        hide()
    }

    fun setSex(sex: Int?, age: Int? = 0) {
        // run yields Unit for any non-null age, so the null branch below runs only when age is
        // null; age 25 shows "25" with 4dp side padding, while 0 or less clears the text.
        if (age?.run {
                if (this > 0) {
                    binding?.text?.text = "$this"
                    binding?.text?.setPadding(context.dp2px(4f), 0, context.dp2px(4f), 0)
                } else {
                    binding?.text?.setText(null)
                }
            } == null) {
            binding?.text?.text = null
        }
        // Only 2 selects the female styling; any other value, null included, gets the male
        // background and icon.
        if (sex == 2) {
            binding?.text?.setBackgroundResource(R.drawable.shape_sex_female_bg)
            binding?.text?.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_female, 0, 0,0)
        } else {
            binding?.text?.setBackgroundResource(R.drawable.shape_sex_male_bg)
            binding?.text?.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.personal_gender_male, 0, 0,0)
        }
        show()
    }
}
