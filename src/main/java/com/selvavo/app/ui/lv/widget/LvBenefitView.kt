/*
 * Lists level benefits in a three-column grid and shows how many of them the current user has
 * unlocked as "(count/size)". initView inflates the layout, checks the required children and wires
 * LvBenefitAdapter into the grid. setData then updates the counter and hands the same list to the
 * adapter, and both read User.getLevel(), so the counter agrees with the lit icons.
 */
package com.selvavo.app.ui.lv.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.common.base.network.user.User
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.Benefit
import com.fennonia.net.response.LevelBenefits
import com.umanch.andzdq.R

import app.databinding.RecyclerTextBinding

class LvBenefitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: RecyclerTextBinding? = null

    /**
     * Null until initView succeeds; until then setData leaves the grid alone.
     */
    private var adapter: LvBenefitAdapter? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_lv_benefit, this, false)
        addView(view)

        // All four children must exist or initView throws; tv_benefit and tv_lv_msg are only
        // checked for presence and are not kept in the binding.
        var missingId = io.rong.imkit.R.id.recyclerView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, io.rong.imkit.R.id.recyclerView)
        if (recyclerView != null) {
            missingId = R.id.tv_benefit
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_benefit) != null) {
                missingId = R.id.tv_benefit_num
                val text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_benefit_num)
                if (text != null) {
                    missingId = R.id.tv_lv_msg
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_lv_msg) != null) {
                        binding = RecyclerTextBinding(view as ConstraintLayout, recyclerView, text)

                        recyclerView.layoutManager = GridLayoutManager(context, 3)
                        adapter = LvBenefitAdapter()
                        binding?.recyclerView?.adapter = adapter
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun setData(data: LevelBenefits?) {
        formatBenefit(data?.benefits)
        // Passing null to ListAdapter.submitList clears the grid.
        adapter?.submitList(data?.benefits)
    }

    /**
     * Counts entries whose level the user has reached, inclusive: levels 1, 2, 3 and 5 with user
     * level 3 give "(3/4)".
     */
    private fun formatBenefit(benefit: List<Benefit>?) {
        val size = benefit?.size

        var count = 0

        benefit?.let {
            for (child in it) {
                if (User.getLevel() >= child.level) {
                    count++
                }
            }
        }

        binding?.text?.text = "($count/${size})"
    }
}
