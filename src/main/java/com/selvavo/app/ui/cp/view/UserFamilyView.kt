/*
 * Shows one family entry inside a custom view that stays hidden until data arrives. initView
 * inflates the layout, builds the binding from two required children and hides the view.
 * setFamilyData stores the info, hands it to the inner item view and makes the view visible. A tap
 * on the container opens the family details screen for the stored info's id.
 */
package com.selvavo.app.ui.cp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.FamilyItemBinding
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.FamilyInfo
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.five.family.FamilyDetailsActivity
import com.selvavo.app.ui.five.family.widget.FamilyItemView

class UserFamilyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: FamilyItemBinding? = null
    private var familyInfo: FamilyInfo? = null
    override fun initListener() {
        super.initListener()
        // The id is read from familyInfo when the tap happens, not when the listener is set, so
        // the screen opened is for the info most recently passed to setFamilyData.
        binding?.clFamilyData.setOnTapListener {
            AppCompat.startActivity(context,
                FamilyDetailsActivity.newIntent(context, familyInfo?.id))
        }
    }

    override fun initView(attrs: AttributeSet?) {
        // The layout is inflated with attachToRoot false and then added by hand, so view is the
        // layout root itself, which is cast to ConstraintLayout below.
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_family, this, false)
        addView(view)
        // missingId is moved forward before each lookup, so the exception names the first required
        // child that was not found.
        var missingId = R.id.cl_family_data
        val clFamilyData = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_family_data)
        if (clFamilyData != null) {
            missingId = R.id.familyItemView
            val familyItemView = ViewBindings.findChildViewById<FamilyItemView>(view, R.id.familyItemView)
            if (familyItemView != null) {
                binding = FamilyItemBinding(view as ConstraintLayout, clFamilyData, familyItemView)
                hide()
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    fun setFamilyData(info: FamilyInfo) {
        this.familyInfo = info
        binding?.familyItemView?.setFamilyInfo(info)
        show()
    }
}
