/*
 * Hosts a TabLayout inflated from view_rank_invite_tab and turns tab selections into a numeric
 * code passed to onTabSelectCallback. initView inflates and binds the layout, and initListener
 * attaches the selection listener through binding, so no listener is attached if binding is still
 * null at that point.
 */
package com.selvavo.app.ui.rank.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import app.databinding.TabBarBinding

class RankInviteTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: TabBarBinding? = null

    var onTabSelectCallback: ((Int) -> Unit)? = null

    override fun initListener() {
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: 0
                // Tab 0, or a null tab, reports 3; every other position reports 0. Reselecting
                // fires nothing, and nothing is sent while no callback is set.
                onTabSelectCallback?.invoke(if (position == 0) 3 else 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    override fun initView(attrs: AttributeSet?) {
        // Inflated without attaching, then added with addView so the layout becomes this view's
        // child. A missing tabLayoutFilter throws with its resource name.
        LayoutInflater.from(context).inflate(R.layout.view_rank_invite_tab,this,false).also { rootView ->
            addView(rootView)
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(rootView, R.id.tabLayoutFilter)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(R.id.tabLayoutFilter)
                )
            binding = TabBarBinding(rootView as ConstraintLayout, tabLayout)
        }
    }
}
