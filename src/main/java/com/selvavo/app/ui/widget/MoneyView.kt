/*
 * Shows an amount as text with an icon on its left or right, built from XML attributes and changed
 * at runtime through setters. initView reads the MoneyView attributes, inflates the layout and
 * finds the two icons and the text view. It wraps them in the binding and applies text size,
 * color, weight, padding, icon image, icon side and icon size. Every setter works through binding,
 * so it does nothing before initView has built it, although the setText overloads still call show.
 * degree is kept for number formatting and iconType picks the drawable.
 */
package com.selvavo.app.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.databinding.DualIconTextBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble

class MoneyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: DualIconTextBinding? = null
    private var degree = 0
    private var iconType = 0

    override fun initView(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MoneyView)

        // 1. 读取所有属性
        val textContent = array.getString(3)
        val finalTextSize =
            array.getDimensionPixelSize(8, 28)
        val finalTextColor = array.getColor(5, Color.WHITE)
        val finalIsBold = array.getBoolean(
            4, false
        )

        // degree outlives initView because setText(Double?) formats with it.
        degree = array.getInt(6, 0)
        val textPadding = array.getDimensionPixelSize(7, 4)

        iconType = array.getInt(2, 0)
        val iconLeftOrRight =
            array.getInt(0, 0)
        val iconSize = array.getDimensionPixelSize(1, 32)

        // The typed array is recycled only after every value has been copied into locals.
        array.recycle()

        // 2. Inflate 布局
        val view = LayoutInflater.from(context).inflate(R.layout.view_money, this, false)
        addView(view)

        // 3. 初始化 binding 并设置属性
        var id = R.id.iv_icon_left
        val leftIcon = ViewBindings.findChildViewById<ImageView>(view, id)
        if (leftIcon != null) {
            id = R.id.iv_icon_right
            val rightIcon = ViewBindings.findChildViewById<ImageView>(view, id)
            if (rightIcon != null) {
                id = R.id.tv_money_middle
                val text = ViewBindings.findChildViewById<TextView>(view, id)
                if (text != null) {
                    DualIconTextBinding(view as LinearLayout, leftIcon, rightIcon, text).apply {
                        binding = this

                        text.text = textContent

                        // 应用样式
                        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalTextSize.toFloat())
                        text.setTextColor(finalTextColor)
                        text.setTypeface(if (finalIsBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
                        text.setPadding(textPadding, 0, textPadding, 0)
                        // updateIcon runs only after binding is assigned because it reads binding;
                        // both icons get the same image, and visibility alone decides the side.
                        updateIcon()

                        // 图标可见性
                        if (iconLeftOrRight == 0) { // left
                            leftIcon.isVisible = true
                            rightIcon.isVisible = false
                        } else { // right
                            leftIcon.isVisible = false
                            rightIcon.isVisible = true
                        }

                        // 图标大小
                        leftIcon.layoutParams?.apply { width = iconSize;height = iconSize }
                        rightIcon.layoutParams?.apply { width = iconSize;height = iconSize }
                    }
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun setIcon(@DrawableRes icon: Int, iconSize: Int = 0) {
        binding?.apply {
            leftIcon.setImageResource(icon)
            rightIcon.setImageResource(icon)
            // A size of 0 or less keeps the current icon size and only swaps the image.
            if (iconSize > 0) {
                leftIcon.layoutParams?.apply { width = iconSize;height = iconSize }
                rightIcon.layoutParams?.apply { width = iconSize;height = iconSize }
            }
        }
    }

    private fun updateIcon() {
        binding?.apply {
            // Values other than 0, 1 and 2 leave the icons with whatever image they already had.
            when (iconType) {
                0 -> {
                    leftIcon.setImageResource(R.drawable.ic_coin)
                    rightIcon.setImageResource(R.drawable.ic_coin)
                }

                1 -> {
                    leftIcon.setImageResource(R.drawable.ic_diamond)
                    rightIcon.setImageResource(R.drawable.ic_diamond)
                }

                2 -> {
                    leftIcon.setImageResource(R.drawable.ic_heart)
                    rightIcon.setImageResource(R.drawable.ic_heart)
                }
            }
        }
    }

    fun hideIcon() {
        binding?.apply {
            leftIcon.isVisible = false
            rightIcon.isVisible = false
        }
    }

    fun showIcon() {
        binding?.apply {
            leftIcon.isVisible = true
            rightIcon.isVisible = true
        }
    }

    fun setIconType(iconType: Int = 0) {
        this.iconType = iconType
        updateIcon()
    }


    fun setTextColor(color: Int) {
        binding?.apply {
            // color is a color resource ID resolved through ContextCompat, not a packed ARGB
            // value.
            label.setTextColor(ContextCompat.getColor(context, color))
        }
    }

    /** The shown text; set as a property it goes through setText(String?). */
    var text: String?
        @JvmName("getTextValue") get() = binding?.label?.text?.toString()
        @JvmName("setTextValue") set(value) = setText(value)

    fun setText(text: String?) {
        binding?.apply {
            this.label.text = text
        }
        show()
    }

    fun setText(data: Double?) {
        binding?.apply {
            // A null amount clears the text; otherwise the number is formatted with the degree
            // read from the attributes.
            this.label.text = if (data == null) null else data.formatDouble(degree)
        }
        show()
    }
}
