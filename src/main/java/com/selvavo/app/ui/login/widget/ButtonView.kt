/*
 * Shows a single checkable text button whose label comes from the ButtonView attribute, falling
 * back to the next string, and forwards taps to an assignable click listener.
 */
package com.selvavo.app.ui.login.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatCheckedTextView
import app.databinding.CheckedTextPairBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

class ButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: CheckedTextPairBinding? = null

    private var buttonText: String? = null
    var onConfirmClickListener: OnClickListener? = null

    /**
     * The property already produces a JVM setter named setOnConfirmClickListener, so this function
     * is renamed for Java callers to avoid a signature clash.
     */
    @JvmName("setOnConfirmClick")
    fun setOnConfirmClickListener(listener: OnClickListener?) {
        onConfirmClickListener = listener
    }

    override fun initView(attrs: AttributeSet?) {
        // Inflated unattached and then added by hand, so the returned root is the checked text
        // view that the cast below needs.
        val view = LayoutInflater.from(context).inflate(R.layout.view_button, this, false)
        addView(view)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val checkedTextView = view as AppCompatCheckedTextView
        this.binding = CheckedTextPairBinding(checkedTextView, checkedTextView)

        val typedArray =
            getContext().obtainStyledAttributes(attrs, R.styleable.ButtonView, 0, 0)
        buttonText = typedArray.getString(0)
        typedArray.recycle()

        if (buttonText.isNullOrEmpty()) {
            buttonText = context.getString(R.string.next)
        }

        binding?.second?.text = buttonText

    }

    override fun initListener() {
        binding?.second.setOnTapListener(true) {
            onConfirmClickListener?.onClick(binding?.second)
        }
    }


    /**
     * Checked and enabled move together, so unchecking also disables the button.
     */
    fun setChecked(isChecked: Boolean) {
        binding?.second?.isChecked = isChecked
        binding?.second?.isEnabled = isChecked
    }

}
