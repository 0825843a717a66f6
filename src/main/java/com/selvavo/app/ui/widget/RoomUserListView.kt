/*
 * Shows a row of avatars next to a count label. initView inflates the layout and finds the list
 * and count views. It then gives the list a horizontal LinearLayoutManager and an
 * OverlappingItemDecoration built from 4dp in pixels, and attaches the avatar adapter. setData
 * then updates the count and submits the addresses. Both fields are set only in initView, so
 * setData changes nothing before it has run.
 */
package com.selvavo.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ContentListBinding as ViewRoomUserListBinding
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.toRoomListNum
import com.selvavo.app.ui.talk.widget.OverlappingItemDecoration

class RoomUserListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseCustomView(context, attrs) {

    private var binding: ViewRoomUserListBinding? = null
    private var adapter: RoomUserAvatarAdapter? = null
    override fun initView(attrs: AttributeSet?) {
        // 2. Inflate 布局
        val view = LayoutInflater.from(context).inflate(R.layout.view_room_user_list, this, false)
        addView(view)
        // These view IDs come from the io.rong.imkit R class; id keeps the last one looked up, so
        // the exception names the missing view.
        var id = io.rong.imkit.R.id.recyclerView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView != null) {
            id = io.rong.imkit.R.id.tv_num
            val tvNum = ViewBindings.findChildViewById<TextView>(view, id)
            if (tvNum != null) {
                ViewRoomUserListBinding(view as ConstraintLayout, recyclerView, tvNum).apply {
                    binding = this
                    recyclerView.layoutManager = LinearLayoutManager(
                        context, LinearLayoutManager.HORIZONTAL, false
                    )

                    recyclerView.addItemDecoration(
                        OverlappingItemDecoration(
                            dp2px(
                                context, 4f
                            )
                        )
                    )
                    adapter = RoomUserAvatarAdapter().apply {
                        recyclerView.adapter = this
                    }
                }
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun setData(data: List<String>?, num: Int) {
        binding?.apply {
            tvNum.text = num.toRoomListNum()
            // A count of 0 hides the label while the avatar list is still submitted; any other
            // count, even a negative one, is shown through toRoomListNum.
            tvNum.isVisible = num != 0
        }
        // Submitting a null list clears the adapter's items.
        adapter?.submitList(data)
    }

}
