/*
 * Links a TabLayout with a ViewPager or ViewPager2 in both directions and reports tab positions to
 * an optional callback. The ViewPager2 variant shares an isSwitchTab flag between its tab listener
 * and its page callback.
 */
package com.selvavo.app.helper

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

fun TabLayout?.setupWithViewPager(pager: ViewPager?, bloc: ((Int) -> Unit)? = null) {
    pager?.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(this))
    this?.addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(pager) {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // The superclass moves the pager before bloc receives the position.
            super.onTabSelected(tab)
            bloc?.invoke(tab.position)
        }
    })
}

fun TabLayout?.setupWithViewPager2(
    viewPager2: ViewPager2?,
    isReSelected: Boolean = false,
    bloc: ((Int) -> Unit)? = null
) {
    var isSwitchTab = false
    this?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            isSwitchTab = true
            val position = tab?.position ?: 0
            // A null tab falls back to position 0.
            viewPager2?.currentItem = position
            bloc?.invoke(position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // After a tab tap, onPageSelected calls select() on the tab that is already selected,
            // which fires this reselect. The flag swallows that one call, so only later genuine
            // reselects reach bloc, and only when isReSelected is true.
            if (isReSelected && !isSwitchTab) {
                bloc?.invoke(tab?.position ?: 0)
            }
            isSwitchTab = false
        }
    })
    viewPager2?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = this@setupWithViewPager2.setSelect(position)
    })
}

fun TabLayout?.setSelect(position: Int = 0) {
    this?.getTabAt(position)?.select()
}
