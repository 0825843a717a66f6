package com.selvavo.app.ui.one.widget

import android.content.Context
import android.util.AttributeSet
import com.fennonia.net.response.WallFilter
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.widget.BaseCustomView

/**
 * The wall filter tabs above the anchor's user lists: a tap hands the filter to the callback;
 * refreshView goes back to the first tab without calling it (the lists reload unfiltered then).
 */
class AnchorLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    private var tabLayout: TabLayout? = null
    private var data: List<WallFilter>? = null
    private var tabClickItemCallback: (WallFilter.() -> Unit)? = null
    private var silent = false

    override fun initView(attrs: AttributeSet?) {
        val tabs = TabLayout(context)
        tabs.tabMode = TabLayout.MODE_SCROLLABLE
        addView(tabs)
        tabLayout = tabs
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val filter = data?.getOrNull(tab.position) ?: return
                data?.forEach { it.select = it == filter }
                if (!silent) tabClickItemCallback?.invoke(filter)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    fun setTabClickItemCallback(callback: (WallFilter.() -> Unit)?) {
        tabClickItemCallback = callback
    }

    /**
     * Null or empty input hides the tabs.
     */
    fun setData(list: List<WallFilter>?) {
        data = list
        silent = true
        tabLayout?.removeAllTabs()
        list?.forEach { tabLayout?.addTab(tabLayout!!.newTab().setText(it.name), it.select) }
        silent = false
        if (list.isNullOrEmpty()) hide() else show()
    }

    fun refreshView() {
        silent = true
        tabLayout?.getTabAt(0)?.select()
        silent = false
    }
}
