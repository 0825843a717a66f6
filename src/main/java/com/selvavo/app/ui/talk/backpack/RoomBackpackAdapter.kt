/*
 * Shows RoomBackpack items in a recycler list, one RoomBackpackView per item, and passes item taps
 * and delete requests to two nullable callbacks that the owner sets. Each bind reattaches both
 * listeners so they capture the item being shown.
 */
package com.selvavo.app.ui.talk.backpack

import android.view.ViewGroup
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.RoomBackpack
import com.selvavo.app.helper.setOnTapListener

class RoomBackpackAdapter : SRecyclerArrayAdapter<RoomBackpack>() {

  var onTapDeleteCallback: ((RoomBackpack) -> Unit)? = null
  var onTapRoomBackpackCallback: ((RoomBackpack) -> Unit)? = null

  override fun onCreateItemViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): BaseViewHolder<RoomBackpack> {
    return RoomBackpackItemHolder(RoomBackpackView(parent.context))
  }

  inner class RoomBackpackItemHolder(
    private var roomBackpackView: RoomBackpackView,
  ) :
    BaseViewHolder<RoomBackpack>(roomBackpackView) {
    override fun bindData(data: RoomBackpack, position: Int) {
      roomBackpackView.roomBackpack = data
      itemView.setOnTapListener {
        // Items whose upload is 1 ignore taps, so only items that aren't uploading can be chosen.
        if (data.upload != 1) {
          // 点击的不是正在上传的背包项，触发选择回调
          this@RoomBackpackAdapter.onTapRoomBackpackCallback?.invoke(data)
        }
      }
      // This is replaced on every bind, so a recycled view deletes the item it now shows, not an
      // earlier one.
      roomBackpackView.onTapDeleteCallback = {
        this@RoomBackpackAdapter.onTapDeleteCallback?.invoke(data)
      }
    }
  }
}
