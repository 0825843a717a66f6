/*
 * Shows a family's member strip: a title with the member count and a horizontal list of members
 * that ends in an extra entry. initView builds the binding, a horizontal LinearLayoutManager and a
 * single FamilyDetailsMembersAdapter. setFamilyInfo stores the FamilyInfo and fills the title, and
 * setMemberData feeds the list. Both the title tap and the adapter's more callback open
 * FamilyMembersActivity with the stored FamilyInfo.
 */
package com.selvavo.app.ui.five.family.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.FamilyInfo
import com.fennonia.net.response.FamilyMembers
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.five.family.FamilyMembersActivity
import com.selvavo.app.ui.five.family.adapter.FamilyDetailsMembersAdapter
import app.databinding.RecyclerListBinding2

class FamilyDetailsMembersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: RecyclerListBinding2? = null
    /**
     * Created once in initView and reused by every setMemberData call.
     */
    private var familyDetailsMembersAdapter: FamilyDetailsMembersAdapter? = null

    override fun initView(attrs: AttributeSet?) {
        val root = LayoutInflater.from(getContext())
            .inflate(R.layout.view_family_details_members, this, false)
        addView(root)
        // Every required child must exist; the first missing one aborts with its resource name
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rv_members_data)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.rv_members_data)
            )
        val titleText = ViewBindings.findChildViewById<TextView>(root, R.id.tv_family_members_tag)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tv_family_members_tag)
            )
        // The cast requires the layout root to be a ConstraintLayout.
        binding = RecyclerListBinding2(root as ConstraintLayout, recyclerView, titleText)
        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        familyDetailsMembersAdapter = FamilyDetailsMembersAdapter()
        binding?.recyclerView?.adapter = familyDetailsMembersAdapter
        hide()
    }

    override fun initListener() {
        super.initListener()
        // This callback and the title tap below read familyInfo when they fire, not when they are
        // registered. They therefore use the latest value passed to setFamilyInfo, or null before
        // its first call.
        familyDetailsMembersAdapter?.onTapClickMoreCallBack = {
            AppCompat.startActivity(context, FamilyMembersActivity.newIntent(context, familyInfo))
        }
        binding?.titleText.setOnTapListener {
            AppCompat.startActivity(context, FamilyMembersActivity.newIntent(context, familyInfo))
        }
    }

    private var familyInfo: FamilyInfo? = null
    fun setFamilyInfo(data: FamilyInfo) {
        familyInfo = data
        // Example: 8 members with max_mem 50 gives the family_members string followed by "(8/50)".
        binding?.titleText?.text =
            context.getString(
                R.string.family_members
            ) + "(" + data.member + "/" + data.max_mem + ")"
        show()
    }

    fun setMemberData(data: List<FamilyMembers>) {
        // Copies the members into a new list on each call, so the caller's list is left unchanged.
        // An empty input still produces one entry, the appended extra one.
        val arrayList = arrayListOf<FamilyMembers>()
        arrayList.addAll(data)
        // Extra placeholder entry appended after the real members
        arrayList.add(FamilyMembers(type = 1))
        familyDetailsMembersAdapter?.submitList(arrayList)
    }
}
