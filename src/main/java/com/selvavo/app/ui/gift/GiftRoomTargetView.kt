/*
 * Shows a horizontal strip of room seats backed by KVSeatAdapter, with a text view holding how
 * many seats are selected. The adapter's selection callback and updateData refresh that count,
 * while setData replaces the list and shows the strip. updateData with a list merges the incoming
 * seats with the current ones, leaving out empty seats and the logged-in user. getSelectUserId
 * turns the users of the selected seats into LiveUser objects for the caller.
 */
package com.selvavo.app.ui.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ListWithTextBinding
import com.common.base.network.user.User
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.response.KVSeat
import com.fennonia.net.response.LiveUser
import com.fennonia.net.response.toLiveUser
import com.umanch.andzdq.R

class GiftRoomTargetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: ListWithTextBinding? = null

    /**
     * initListener attaches its callback to this adapter, so the callback takes effect only if
     * initView has already created it.
     */
    private var seatAdapter: KVSeatAdapter? = null


    override fun initListener() {
        seatAdapter?.onSelectSeatCallback = {
            binding?.emptyText?.text = getSelectUserId().size.toString()
        }
        // An empty listener makes the view clickable, so taps do not pass through it
        setOnClickListener { }
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_gift_room_target, this, false)
        addView(view)
        var missingId = R.id.recyclerViewSeat
        val listView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewSeat)
        if (listView != null) {
            missingId = R.id.tv_people
            val emptyText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_people)
            if (emptyText != null) {
                binding = ListWithTextBinding(view as LinearLayout, listView, emptyText)
                // Seats scroll horizontally, with no item animator and with 7dp transparent
                // dividers between them.
                listView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                binding?.listView?.itemAnimator = null
                binding?.listView?.addItemDecoration(
                    DividerDecoration(
                        ContextCompat.getColor(context, io.rong.imkit.R.color.transparent),
                        context.dp2px(7f)
                    )
                )
                val adapter = KVSeatAdapter()
                seatAdapter = adapter
                binding?.listView?.adapter = adapter
                hide()
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The single-seat form sets the count to 1 directly instead of counting selections, and a null
     * seat is still submitted as a one-element list.
     */
    fun setData(data: KVSeat? = null) {
        seatAdapter?.submitList(arrayListOf(data))
        binding?.emptyText?.text = "1"
        show()
    }
    /**
     * Replaces the list without touching the count or the visibility.
     */
    fun updateData(data: KVSeat? = null) {
        seatAdapter?.submitList(arrayListOf(data))
    }


    /**
     * Replaces the whole list and leaves the count text as it was.
     */
    fun setData(data: List<KVSeat>? = null) {
        seatAdapter?.submitList(data)
        show()
    }

    /**数据更新**/
    fun updateData(data: List<KVSeat>? = null) {
        // oldList is null only when the adapter or its list is missing; then the strip is emptied
        // and the count is set to 0.
        val oldList = seatAdapter?.currentList?.toSet()
        val newList = hashSetOf<KVSeat?>()
        data?.forEach {
            if (it.user == null) return@forEach
            // Seats with no user, and the seat whose user id equals User.userId parsed as an Int,
            // are left out.
            if (it.user?.id != User.userId?.toInt()) {
                newList.add(it)
            }
        }
        if (oldList == null) {
            binding?.emptyText?.text = "0"
            seatAdapter?.submitList(ArrayList())
            return
        }
        //intersect = 原本在 但是 当前也有的
        val upList = (oldList.intersect(newList).union(newList.subtract(oldList))).toList().sortedBy {
            it?.seat
        }
        seatAdapter?.submitList(upList)
        // The count is read 200 ms later because submitList may apply its diff asynchronously, and
        // currentList changes only once that is done.
        binding?.emptyText?.postDelayed({
            binding?.emptyText?.text = getSelectUserId().size.toString()
        }, 200L)
    }


    /**
     * Collects the selected seats in adapter order; the result is empty when the adapter has no
     * list.
     */
    fun getSelectUserId(): List<LiveUser> {
        val result = mutableListOf<LiveUser>()
        seatAdapter?.currentList?.forEach {
            if (it.select) {
                result.add(it.user.toLiveUser())
            }
        }
        return result
    }
}
