/*
 * Hosts a TabLayout taken from an inflated layout and maps between its 0-based tab positions and
 * 1-based numbers on both sides: selections report position + 1, and setSelect takes a number and
 * subtracts 1.
 */
package com.selvavo.app.ui.rank.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.setSelect
import app.databinding.TabLayoutBinding

class RankTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    /**
     * Stays null until initView builds it; the safe calls in initListener register no listener if
     * that runs first.
     */
    private var binding: TabLayoutBinding? = null
    var onTabSelectCallback: ((Int) -> Unit)? = null
    override fun initListener() {
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A null tab reports 1, the same as the first tab.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The callback receives 1-based tab numbers
                onTabSelectCallback?.invoke((tab?.position ?: 0) + 1)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

    }

    override fun initView(attrs: AttributeSet?) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_rank_tab, this, false)
        addView(view)
        // Throws with the resource name if the layout lacks tabLayoutFilter, so a bad layout fails
        // during setup.
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayoutFilter)
        if (tabLayout == null) {
            val resourceName = view.resources.getResourceName(R.id.tabLayoutFilter)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast requires the inflated root to be a ConstraintLayout.
        binding = TabLayoutBinding(view as ConstraintLayout, tabLayout)
    }

    /**
     * For example, setSelect(2) selects position 1.
     */
    fun setSelect(index: Int) {
        (binding?.tabLayout).setSelect(index - 1)
    }

}
