/*
 * Shows a horizontal row of member avatars. initView inflates a layout whose root is a
 * RecyclerView, gives it a horizontal LinearLayoutManager, an item decoration and a
 * TalkUserAvatarAdapter. setData then passes member lists to that adapter, so it has an effect
 * only after initView has created the adapter.
 */
package com.selvavo.app.ui.talk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DualRecyclerBinding2 as DualRecyclerBinding
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.LiveMember
import com.umanch.andzdq.R

class TalkRoomUserListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: DualRecyclerBinding? = null
    private var avatarAdapter: TalkUserAvatarAdapter? = null

    override fun initView(attrs: AttributeSet?) {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.view_talk_room_user_list, this, false)
        addView(root)
        if (root == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root is the recycler itself
        val recycler = root as RecyclerView
        // Both binding fields receive the same recycler, so secondRecycler below is the recycler
        // that was just given its layout manager.
        binding = DualRecyclerBinding(recycler, recycler)
        recycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.secondRecycler?.addItemDecoration(OverlappingItemDecoration(dp2px(context, 4f)))
        avatarAdapter = TalkUserAvatarAdapter()
        binding?.secondRecycler?.adapter = avatarAdapter
    }

    fun setData(listData: List<LiveMember>?) {
        // ListAdapter diffs the new list against the old one, and passing null clears the row;
        // before initView runs the adapter is null and the call does nothing.
        avatarAdapter?.submitList(listData)
    }
}
