/*
 * Links a TabLayout and a ViewPager2 in both directions: picking a tab moves the pager, and a page
 * change selects the matching tab. An optional listener also receives every tab event after the
 * pager has been updated.
 */
package com.common.base.common.tab

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout

object TabUtils {
    /**
     * 设置选择
     */
    fun setSelect(tabLayout: TabLayout?, position: Int) {
        val tab = tabLayout?.getTabAt(position)
        if (tab != null) tab.select()
    }

    @JvmOverloads
    fun setupWithViewPager(
        viewPager2: ViewPager2?, tabLayout: TabLayout?,
        onTabSelectedListener: TabLayout.OnTabSelectedListener? = null
    ) {
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0.
                viewPager2?.setCurrentItem(tab?.position ?: 0)
                onTabSelectedListener?.onTabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                onTabSelectedListener?.onTabUnselected(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                onTabSelectedListener?.onTabReselected(tab)
            }
        })
        // Selecting a tab that is already selected goes to onTabReselected, which leaves the pager
        // where it is.
        viewPager2?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setSelect(tabLayout, position)
            }
        })
    }
}
