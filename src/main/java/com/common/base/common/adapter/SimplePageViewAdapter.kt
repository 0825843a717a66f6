/*
 * Feeds a fixed list of fragments to a view pager, one page per list entry, through the
 * state-saving fragment pager adapter.
 */
package com.common.base.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

open class SimplePageViewAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private var fragments: List<Fragment>? = null

    constructor(fm: FragmentManager, fragments: List<Fragment>?) : this(fm) {
        this.fragments = fragments
    }

    override fun getCount(): Int {
        // Pass the list through the secondary constructor before the pager queries the adapter,
        // because both lookups dereference it with !!.
        return fragments!!.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments!![position]
    }
}
