/*
 * Shows a family's header: avatar, name, member count, a percentage label and an ID widget.
 * initView inflates the layout, checks that the required children exist, wraps five of them in an
 * IdRowBinding and then calls hide(). setFamilyInfo later fills each view from a FamilyInfo and
 * calls show(). Every write goes through binding?., so a call made while binding is still null
 * changes nothing.
 */
package com.selvavo.app.ui.five.family.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.FamilyInfo
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.loadImage
import com.selvavo.app.ui.widget.IDView
import app.databinding.IdRowBinding

class FamilyDetailsInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Null until initView builds it; initView is the only place that assigns it.
     */
    private var binding: IdRowBinding? = null
    override fun initView(attrs: AttributeSet?) {
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes a
        // direct child of this view.
        val root = LayoutInflater.from(getContext())
            .inflate(R.layout.view_family_details_info, this, false)
        addView(root)
        // Every required child must exist; the first missing one aborts with its resource name
        val idView = ViewBindings.findChildViewById<IDView>(root, R.id.idView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.idView)
            )
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iv_family_avatar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.iv_family_avatar)
            )
        // Looked up only to confirm that it exists; the result is not kept in the binding.
        ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_action_list)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.ll_action_list)
            )
        val labelFirst = ViewBindings.findChildViewById<TextView>(root, R.id.tv_family_experience)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tv_family_experience)
            )
        val labelSecond = ViewBindings.findChildViewById<TextView>(root, R.id.tv_family_name)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tv_family_name)
            )
        val labelThird = ViewBindings.findChildViewById<TextView>(root, R.id.tv_number)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tv_number)
            )
        // Like ll_action_list, this view is checked for presence only.
        ViewBindings.findChildViewById<MaterialCardView>(root, R.id.view_family_avatar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.view_family_avatar)
            )
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = IdRowBinding(root as ConstraintLayout, idView, icon, labelFirst, labelSecond, labelThird)
        hide()
    }

    fun setFamilyInfo(data: FamilyInfo) {
        binding?.icon?.apply {
            this.loadImage(data.avatar)
        }
        binding?.labelSecond?.text = data.name
        // Prefixing an empty string turns the count into text, so 12 members shows as "12".
        binding?.labelThird?.text = "" + data.member
        // The text is the formatted woman_ratio followed by a percent sign.
        binding?.labelFirst?.text =
            "" + data.woman_ratio.formatDouble(min = 0) + "%"
        // The label is hidden when the ratio is 0 or below, even though its text was still set
        // above.
        binding?.labelFirst?.isVisible = data.woman_ratio > 0
        binding?.idView?.setData(data.family_no)
        // Called only after every field is written, so the view appears already filled.
        show()
    }
}
