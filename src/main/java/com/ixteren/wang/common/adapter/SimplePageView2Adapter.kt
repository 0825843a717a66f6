/*
 * Hands a fixed list of fragments to a ViewPager2, one page per fragment, hosted by either an
 * activity or a parent fragment.
 */
package com.ixteren.wang.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 适配器：每页是 fragments 中的一个 Fragment
 */
class SimplePageView2Adapter : FragmentStateAdapter {

    /**
     * Held by reference, so getItemCount and createFragment always read the caller's current list.
     */
    private val fragments: List<Fragment>

    constructor(activity: FragmentActivity, fragments: List<Fragment>) : super(activity) {
        this.fragments = fragments
    }

    constructor(fragment: Fragment, fragments: List<Fragment>) : super(fragment) {
        this.fragments = fragments
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
