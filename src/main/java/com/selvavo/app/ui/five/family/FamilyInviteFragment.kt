/*
 * Builds the list page for one invite tab, choosing the list view from the integer stored under
 * "data_page". newFragment writes that integer, and createView reads it back to pick a view. Each
 * list view is given source type 2 and loads its own data; initView does nothing.
 */
package com.selvavo.app.ui.five.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.common.base.common.base.BaseAppFragment
import com.common.base.utils.LogUtils
import com.selvavo.app.ui.talk.share.FollowUserListView
import com.selvavo.app.ui.talk.share.FollowersUserListView
import com.selvavo.app.ui.talk.share.RecentChatListView

class FamilyInviteFragment: BaseAppFragment() {
    companion object{
        fun newFragment(type: Int): FamilyInviteFragment {
            val fragment = FamilyInviteFragment()
            Bundle().apply {
                putInt("data_page", type)//1、最近聊天；2、粉丝；3、已关注
            }.also {
                fragment.arguments = it
            }
            return fragment
        }
    }
    override fun initView() {
    }

    override fun createView(inflater: LayoutInflater,container: ViewGroup?
    ): View? {
        // The value is null when no arguments were set, and Bundle.getInt gives 0 for a missing
        // key; either case falls through to the empty TextView.
        val type:Int? = arguments?.getInt("data_page")
        LogUtils.l("邀请type: ${type}")
        return when(type){
            3 -> {
                // Each list view is built on the hosting activity and starts loading before it is
                // returned as the fragment's root.
                FollowUserListView(requireActivity()).apply {
                    setSourceType(2)
                    loadData()
                }
            }
            2 ->{
                FollowersUserListView(requireActivity()).apply {
                    setSourceType(2)
                    loadData()
                }
            }
            1 ->{
                RecentChatListView(requireActivity()).apply {
                    setSourceType(2)
                    loadData()
                }
            }
            else ->{
                // Fallback for any other type, so the fragment still has a root view.
                TextView(context)
            }
        }
    }
}
