/*
 * Lists live rooms as cards and routes a tap on a card to the right screen. onCreateItemViewHolder
 * inflates item_live, checks every required child and wraps them in a binding held by
 * ItemLiveHolder. bindData fills the avatar, background, nickname, country, heat and two status
 * icons. Each card's SVGA animation starts when the card is attached to the window and stops when
 * its holder is recycled. A tap opens the user's own room for broadcasting, refuses rooms flagged
 * watch, shows a countdown toast for an unexpired kick, or else starts LiveRoomNewListActivity.
 */
package com.selvavo.app.ui.live

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings

import app.databinding.CallCardBinding as ItemLiveBinding
import com.common.base.common.utils.TimeUtils
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.google.android.material.card.MaterialCardView
import com.opensource.svgaplayer.SVGAImageView
import com.ixteren.wang.common.compat.AppCompat
import com.common.base.common.utils.ToastUtils
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.roomBackpack
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadAvatar
import com.selvavo.app.helper.loadImage
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.call.widget.NicknameView
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.open.LiveOpenActivity
import com.selvavo.app.ui.live.room.LiveRoomNewListActivity
import com.selvavo.app.ui.talk.compat.TalkRoomCompat

import io.rong.sight.R as SightR

class LiveAdapter : SRecyclerArrayAdapter<LiveBean>() {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LiveBean> {
        // attachToRoot is false so the recycler can add the card itself; the root is later cast to
        // MaterialCardView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live, parent, false)
        // Tracks the child being looked up so a missing one can be reported by name
        var id = R.id.cv_face
        // cv_face is only checked for presence; it is not passed to the binding.
        if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_face) != null) {
            id = R.id.iv_face
            val imageTop = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_face)
            if (imageTop != null) {
                id = SightR.id.iv_image
                // This ID comes from the io.rong.sight resources, not from the app's own R.
                val imageBottom = ViewBindings.findChildViewById<ImageView>(view, SightR.id.iv_image)
                if (imageBottom != null) {
                    id = R.id.ivLiveAnim
                    val svgAnimation = ViewBindings.findChildViewById<SVGAImageView>(view, R.id.ivLiveAnim)
                    if (svgAnimation != null) {
                        id = R.id.iv_offline
                        val imageLeft = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_offline)
                        if (imageLeft != null) {
                            id = R.id.iv_pk_state
                            val imageRight = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_pk_state)
                            if (imageRight != null) {
                                id = R.id.nicknameView
                                val nickname = ViewBindings.findChildViewById<NicknameView>(view, R.id.nicknameView)
                                if (nickname != null) {
                                    id = R.id.tv_country
                                    val textFirst = ViewBindings.findChildViewById<TextView>(view, R.id.tv_country)
                                    if (textFirst != null) {
                                        id = R.id.tv_hot_num
                                        val textSecond = ViewBindings.findChildViewById<TextView>(view, R.id.tv_hot_num)
                                        if (textSecond != null) {
                                            // Reached only when all eight lookups succeed; the
                                            // arguments follow the binding's constructor order.
                                            return ItemLiveHolder(
                                                ItemLiveBinding(
                                                    view as MaterialCardView, imageTop, imageBottom, svgAnimation,
                                                    imageLeft, imageRight, nickname, textFirst, textSecond
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup lands here, with id naming the first missing child, so the error
        // points at a single view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Each attach restarts the card's SVGA animation; onViewRecycled stops it before the holder is
     * rebound.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder<LiveBean>) {
        super.onViewAttachedToWindow(holder)
        // Only ItemLiveHolder carries the animation view, so other holder types are skipped.
        if (holder is ItemLiveHolder) {
            holder.binding.svgAnimation.startAnimation()
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder<LiveBean>) {
        super.onViewRecycled(holder)
        if (holder is ItemLiveHolder) {
            holder.binding.svgAnimation.stopAnimation()
        }
    }

    class ItemLiveHolder(val binding: ItemLiveBinding) : BaseViewHolder<LiveBean>(binding.root) {
        /**
         * Called on every bind; each view and the tap listener are set again, so a recycled card
         * shows nothing of its previous room.
         */
        override fun bindData(data: LiveBean, position: Int) {
            super.bindData(data, position)
            binding.imageBottom.loadImage(data.roomBackpack)
            binding.imageTop.loadAvatar(data.user?.avatar)
            binding.nickname.setNickname(data.user?.nickname)
            binding.textFirst.text = data.user?.country
            binding.textSecond.text = "${data.hot}"
            // The offline icon shows whenever leave_time is positive, and the PK icon whenever pk
            // is true.
            binding.imageLeft.isVisible = data.leave_time > 0
            binding.imageRight.isVisible = data.pk
            itemView.setOnTapListener {
                TalkRoomCompat.leveQuitRoom("点击进入直播间")
                // Compares the room owner's id, as a string, with the signed-in user's id;
                // TextUtils.equals accepts nulls without throwing.
                if (TextUtils.equals(data.user?.id?.toString(), User.userId)) {
                    LiveMessageCompat.leaveQuitRoom("进入自己的直播间")
                    // The owner's own room opens through LiveOpenActivity rather than the room
                    // list.
                    AppCompat.startActivity(context, LiveOpenActivity.newIntent(context, data, true))
                } else {
                    // A room with watch set cannot be entered; the user only sees the
                    // live_not_view_hint toast.
                    if (data.watch) {
                        ToastUtils.show(context, R.string.live_not_view_hint)
                    } else {
                        // ban_time is an absolute time in seconds; a value of zero or below means
                        // no kick is in effect.
                        if (data.ban_time > 0) {
                            // ban_time is compared against the current time in seconds
                            val seconds = System.currentTimeMillis() / 1000
                            LogUtils.d("live list ban time:$seconds ${data.ban_time}")
                            // Once the kick has expired, the room opens normally; the boundary
                            // second itself counts as expired.
                            if (seconds >= data.ban_time){
                                LiveRoomNewListActivity.start(context, data)
                            }else{
                                // Seconds left on the kick: for example, ban_time 1000 with a
                                // current time of 400 gives 600. That value is formatted, prefixed
                                // with two spaces and shown in the toast.
                                val remainder = data.ban_time - seconds
                                ToastUtils.show(
                                    context,
                                    context.getString(
                                        R.string.live_kicked_room_hint,
                                        "  " + TimeUtils.formatLong2String(context, remainder)
                                    )
                                )
                            }

                        } else {
                            // With no kick and no watch block, the room opens directly.
                            LiveRoomNewListActivity.start(context, data)
                        }
                    }
                }
            }
        }
    }
}
