/*
 * Shows a user id in one of two text views and copies that id to the clipboard when either view is
 * tapped. initView inflates the layout, binds both views and hides the widget. setData then stores
 * the id, chooses the visible view and its styling, and shows the widget. The copy listeners read
 * userId at tap time, so they copy whatever setData stored last, or null before the first call.
 */
package com.selvavo.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.databinding.LabelPairBinding2
import com.common.base.common.utils.CopyUtils
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

class IDView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: LabelPairBinding2? = null
    private var userId: String? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_id, this, false)
        addView(view)
        // missingId records which lookup failed so the thrown message names the absent view: tv_Id
        // is checked first, then tv_Id_beauty.
        var missingId = R.id.tv_Id
        val textFirst = ViewBindings.findChildViewById<TextView>(view, R.id.tv_Id)
        if (textFirst != null) {
            missingId = R.id.tv_Id_beauty
            val textSecond = ViewBindings.findChildViewById<TextView>(view, R.id.tv_Id_beauty)
            if (textSecond != null) {
                binding = LabelPairBinding2(view as ConstraintLayout, textFirst, textSecond)
                // The widget stays hidden until setData is called.
                hide()
                return
            }
        }
        // This is reached only when either lookup returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        binding?.textFirst.setOnTapListener {
            CopyUtils.copy(context, userId)
        }

        binding?.textSecond.setOnTapListener {
            CopyUtils.copy(context, userId)
        }
    }

    /**
     * If isBeauty is true, textSecond is shown with an "ID " prefix; null or false picks
     * textFirst, styled by idType. For example, setData("42") shows textFirst reading 42 in gray,
     * with the id icon at the start and the copy icon at the end.
     */
    fun setData(id: String?, isBeauty: Boolean? = false, idType: Int = 1) {
        this.userId = id

        if (isBeauty == true) {
            binding?.textFirst?.visibility = View.GONE
            binding?.textSecond?.visibility = View.VISIBLE
            binding?.textSecond?.text = "ID $id"
        } else {
            binding?.textFirst?.visibility = View.VISIBLE
            binding?.textSecond?.visibility = View.GONE


            // Values other than 1 and 2 keep textFirst's text and styling from an earlier call or
            // from the layout, but the view is still shown.
            when (idType) {
                1 -> {
                    binding?.textFirst?.text = "$id"
                    binding?.textFirst?.setTextColor(ContextCompat.getColor(context, R.color.gray_B7B7B7))
                    binding?.textFirst?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_id,
                        0,
                        R.drawable.ic_copy_gray_id,
                        0
                    )
                    // This sets a 2dp gap between the text and its start and end icons.
                    binding?.textFirst?.compoundDrawablePadding = dp2px(context, 2f)
                }

                // Type 2 drops the start icon, adds the "ID " prefix, uses white text and widens
                // the icon gap to 4dp.
                2 -> {
                    binding?.textFirst?.text = "ID $id"
                    binding?.textFirst?.setTextColor(ContextCompat.getColor(context, io.rong.imkit.R.color.white))

                    binding?.textFirst?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_copy_gray_id,
                        0
                    )

                    binding?.textFirst?.compoundDrawablePadding = dp2px(context, 4f)
                }
            }
        }


        // Every branch ends here, so the view is shown even for a null id, which string templates
        // render as the text null.
        show()
    }
}
