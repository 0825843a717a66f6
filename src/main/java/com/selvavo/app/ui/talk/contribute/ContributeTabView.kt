/*
 * Three-tab selector for daily, weekly and monthly ranking periods, shown as checkable text views
 * inside a horizontal scroll view. initView inflates the layout and builds the binding, and
 * initListener wires one tap handler per tab. Each handler leaves exactly one tab checked and
 * reports its period number through onTapMenuCallback. Checked state lives only in the child
 * views, so a tab that is already checked ignores further taps.
 */
package com.selvavo.app.ui.talk.contribute

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.viewbinding.ViewBindings
import app.databinding.ThreeTabBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

class ContributeTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseCustomView(context, attrs, defStyleAttr) {
    /**
     * Null until initView finds all three tabs, and the select handlers do nothing while it is
     * null.
     */
    private var binding: ThreeTabBinding? = null

    // Receives 1 for daily, 2 for weekly and 3 for monthly
    var onTapMenuCallback: ((Int) -> Unit)? = null

    override fun initListener() {
        binding?.firstTab.setOnTapListener { selectDailyTab(this) }
        // Handlers follow periods, not property order: thirdTab is treated as weekly and secondTab
        // as monthly.
        binding?.thirdTab.setOnTapListener { selectWeeklyTab(this) }
        binding?.secondTab.setOnTapListener { selectMonthlyTab(this) }
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_contribute_tab, this, false)
        addView(view)
        // The layout root must be a HorizontalScrollView, or this cast throws before any lookup.
        val scrollView = view as HorizontalScrollView
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.tv_daily
        val dailyView = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_daily)
        if (dailyView != null) {
            id = R.id.tv_monthly
            val monthlyView = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_monthly)
            if (monthlyView != null) {
                id = R.id.tv_weekly
                val weeklyView = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_weekly)
                if (weeklyView != null) {
                    binding = ThreeTabBinding(scrollView, dailyView, monthlyView, weeklyView)
                    return
                }
            }
        }
        // Names the first tab that could not be found, as tracked in id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun selectDailyTab(view: ContributeTabView) {
        view.binding?.let {
            // Acts only on a change. If the tab is already checked, or the binding holds no such
            // tab, no state changes and the callback is not called.
            if (it.firstTab?.isChecked == false) {
                it.firstTab?.isChecked = true
                it.thirdTab?.isChecked = false
                it.secondTab?.isChecked = false
                view.onTapMenuCallback?.invoke(1)
            }
        }
    }

    private fun selectWeeklyTab(view: ContributeTabView) {
        view.binding?.let {
            if (it.thirdTab?.isChecked == false) {
                it.firstTab?.isChecked = false
                it.thirdTab?.isChecked = true
                it.secondTab?.isChecked = false
                // Weekly sends 2 even though its tab is thirdTab, because the number follows the
                // period and not the tab position.
                view.onTapMenuCallback?.invoke(2)
            }
        }
    }

    private fun selectMonthlyTab(view: ContributeTabView) {
        view.binding?.let {
            if (it.secondTab?.isChecked == false) {
                it.firstTab?.isChecked = false
                it.thirdTab?.isChecked = false
                it.secondTab?.isChecked = true
                // Monthly sends 3 from secondTab, so the three handlers together cover the values
                // 1 to 3 once each.
                view.onTapMenuCallback?.invoke(3)
            }
        }
    }

}
