/*
 * Shows a single gender icon on a matching background shape. initView inflates a layout whose root
 * must be an ImageView and wraps that view in a binding; setSex picks the female drawables for 2
 * and the male ones for any other value, and does nothing before initView has set the binding.
 */
package com.selvavo.app.ui.call.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import app.databinding.ImageViewPairBinding

/**
 * 性别图标
 */
class SexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: ImageViewPairBinding? = null

    public override fun initView(attrs: AttributeSet?) {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.c_view_sex, this, false)
        addView(rootView)
        if (rootView == null) {
            throw NullPointerException("rootView")
        }
        val imageView = rootView as ImageView
        // Both binding slots hold the same ImageView, so secondImageView is the root view itself.
        binding = ImageViewPairBinding(imageView, imageView)
    }

    /**
     * @param sex 2为女，其他为男
     */
    fun setSex(sex: Int) {
            if (sex == 2) {
                binding?.secondImageView?.setBackgroundResource(R.drawable.shape_sex_female_bg)
                binding?.secondImageView?.setImageResource(R.drawable.personal_gender_female)
            } else {
                binding?.secondImageView?.setBackgroundResource(R.drawable.shape_sex_male_bg)
                binding?.secondImageView?.setImageResource(R.drawable.personal_gender_male)
            }
    }

}
