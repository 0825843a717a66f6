/*
 * A two-option toggle between family members and everyone: selectItem holds 0 for family members
 * or any other value for everyone, and its setter restyles both labels to match. Tapping a label
 * restyles it and sets selectItem, and initView binds the two labels then calls hide().
 */
package com.selvavo.app.ui.talk.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.databinding.LabelPairBinding as ViewTalkFamilyPermissionsBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

class TalkFamilyPermissionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Stays null if initView cannot find both labels, so every use is a safe call.
     */
    private var binding: ViewTalkFamilyPermissionsBinding? = null

    /**
     * Setting it from outside also restyles, e.g. selectItem = 2 highlights the everyone label
     * just as 1 does.
     */
    var selectItem: Int = 0
        set(value) {
            field = value
            if (value == 0){
                selectFamilyMembers()
            }else{
                selectEveryone()
            }
        }

    private fun selectEveryone(){
        // The chosen label gets the rounded background and white text; the other gets a
        // transparent background and gray text.
        binding?.tvEveryone?.setBackgroundResource(R.drawable.shape_white_w1_radius35_bg)
        binding?.tvFamilyMembers?.setBackgroundColor(Color.TRANSPARENT)
        binding?.tvEveryone?.setTextColor(Color.WHITE)
        binding?.tvFamilyMembers?.setTextColor(ContextCompat.getColor(context, R.color.gray_7D7C80))
    }

    private fun selectFamilyMembers(){
        binding?.tvFamilyMembers?.setBackgroundResource(R.drawable.shape_white_w1_radius35_bg)
        binding?.tvEveryone?.setBackgroundColor(Color.TRANSPARENT)
        binding?.tvFamilyMembers?.setTextColor(Color.WHITE)
        binding?.tvEveryone?.setTextColor(ContextCompat.getColor(context, R.color.gray_7D7C80))
    }

    override fun initListener() {
        super.initListener()
        // Each tap applies the style directly, then the selectItem setter applies the same style
        // again.
        binding?.tvFamilyMembers.setOnTapListener(bloc = {
            selectFamilyMembers()
            selectItem = 0
        })
        binding?.tvEveryone.setOnTapListener(bloc = {
            selectEveryone()
            selectItem = 1
        })

    }

    override fun initView(attrs: AttributeSet?) {
        val convertView = LayoutInflater.from(context).inflate(R.layout.view_talk_family_permissions, this, false)
        addView(convertView)
        // Id of the first required child that was not found
        var missingId = R.id.tv_everyone
        // missingId follows the lookups so the exception names the first absent label.
        val tvEveryone = ViewBindings.findChildViewById<TextView>(convertView, R.id.tv_everyone)
        if (tvEveryone != null) {
            missingId = R.id.tv_family_members
            val tvFamilyMembers = ViewBindings.findChildViewById<TextView>(convertView, R.id.tv_family_members)
            if (tvFamilyMembers != null) {
                binding = ViewTalkFamilyPermissionsBinding(convertView as LinearLayout, tvEveryone, tvFamilyMembers)
                // hide() runs only after both labels are bound.
                hide()
                return
            }
        }
        val resourceName = convertView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
