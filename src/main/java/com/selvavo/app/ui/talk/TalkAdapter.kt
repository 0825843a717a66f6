/*
 * Turns a list of LiveBean rooms into list rows, inflating item_talk_list and building
 * ItemTalkBinding from child views looked up one by one. Each holder's bindData fills the room
 * background, titles, either a family tag or a my-room/club badge, user labels, language, people
 * count and member strip, and passes row taps to onTapJoinCallback. The face animation starts when
 * a row's view attaches to the window and stops when its holder is recycled, so those two
 * overrides act as a pair around each bind.
 */
package com.selvavo.app.ui.talk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.common.base.network.user.isMyFamily
import com.common.base.network.user.isOneself
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.UserLabel
import com.fennonia.net.response.roomBackpack
import com.umanch.andzdq.R
import com.selvavo.app.helper.getFamilyLevel
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.toRoomListNum
import com.selvavo.app.helper.toUserLabel
import com.selvavo.app.ui.talk.widget.TalkRoomUserListView
import com.selvavo.app.ui.widget.SVGAAssetView
import com.selvavo.app.ui.widget.UserLabelView
import app.databinding.ItemTalkBinding

class TalkAdapter : SRecyclerArrayAdapter<LiveBean>() {
    /**
     * Read at tap time, not at bind time, so replacing it also affects rows that are already
     * bound; while it is null, taps do nothing.
     */
    var onTapJoinCallback: ((LiveBean) -> Unit)? = null
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LiveBean> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_talk_list, parent, false)
        // 逐个查找子控件, 缺少任一控件时抛出异常并给出其 ID
        var missingId = R.id.cl_name_view
        // The do/while(false) body runs once: the success path returns from inside it, and every
        // break@bind falls through to the throw below.
        bind@ do {
            // cl_name_view, cv_bg, cv_language and ll_top_view are only checked for presence; they
            // are not passed into the binding.
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_name_view) == null) break@bind
            missingId = R.id.cv_bg
            if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_bg) == null) break@bind
            missingId = R.id.cv_language
            if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_language) == null) break@bind
            missingId = R.id.iv_face_anim
            val ivFaceAnim = ViewBindings.findChildViewById<SVGAAssetView>(view, R.id.iv_face_anim) ?: break@bind
            missingId = R.id.iv_level_tag
            val ivLevelTag = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_level_tag) ?: break@bind
            missingId = R.id.iv_room_bg
            val ivRoomBg = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_room_bg) ?: break@bind
            missingId = R.id.ll_family_tag
            val llFamilyTag = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_family_tag) ?: break@bind
            missingId = R.id.ll_top_view
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_top_view) == null) break@bind
            missingId = R.id.talkRoomUserListView
            val talkRoomUserListView =
                ViewBindings.findChildViewById<TalkRoomUserListView>(view, R.id.talkRoomUserListView) ?: break@bind
            missingId = R.id.tv_family
            val tvFamily = ViewBindings.findChildViewById<TextView>(view, R.id.tv_family) ?: break@bind
            missingId = R.id.tv_language
            val tvLanguage = ViewBindings.findChildViewById<TextView>(view, R.id.tv_language) ?: break@bind
            missingId = R.id.tv_my_room
            val tvMyRoom = ViewBindings.findChildViewById<TextView>(view, R.id.tv_my_room) ?: break@bind
            missingId = R.id.tv_nickname
            val tvNickname = ViewBindings.findChildViewById<TextView>(view, R.id.tv_nickname) ?: break@bind
            // tv_num is resolved through io.rong.imkit's R class rather than the app's R.
            missingId = io.rong.imkit.R.id.tv_num
            val tvNum = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_num) ?: break@bind
            missingId = R.id.tv_room_title
            val tvRoomTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_room_title) ?: break@bind
            missingId = R.id.userLabelView
            val userLabelView = ViewBindings.findChildViewById<UserLabelView>(view, R.id.userLabelView) ?: break@bind
            // The inflated root must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            val binding = ItemTalkBinding(
                view as ConstraintLayout, ivFaceAnim, ivLevelTag, ivRoomBg, llFamilyTag,
                talkRoomUserListView, tvFamily, tvLanguage, tvMyRoom, tvNickname, tvNum, tvRoomTitle, userLabelView
            )
            return ItemTalkHolder(binding)
        } while (false)
        // Reached only after a failed lookup; getResourceName turns the numeric ID into its full
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<LiveBean>) {
        // The safe cast skips any holder that is not an ItemTalkHolder, so other holder types
        // never touch the animation.
        super.onViewAttachedToWindow(holder)
        // 启动动画
        (holder as? ItemTalkHolder)?.binding?.ivFaceAnim?.startAnimation()
    }

    /**
     * 回收 停止动画
     */
    override fun onViewRecycled(holder: BaseViewHolder<LiveBean>) {
        // Stopping here balances the start in onViewAttachedToWindow, so recycled rows don't keep
        // animating.
        super.onViewRecycled(holder)
        (holder as? ItemTalkHolder)?.binding?.ivFaceAnim?.stopAnimation()
    }

    /**
     * Declared inner so bindData can read the adapter's onTapJoinCallback.
     */
    inner class ItemTalkHolder(val binding: ItemTalkBinding) : BaseViewHolder<LiveBean>(binding.root) {
        override fun bindData(data: LiveBean, position: Int) {
            super.bindData(data, position)

            // roomBackpack is the imported extension rather than a field declared on the bean.
            binding.ivRoomBg.load(
                url = data.roomBackpack,
                placeholder = R.drawable.ic_talk_bg_default
            )

            if (data.family != null) {
                // 有家族信息
                binding.tvNickname.text = if (data.title.isNullOrEmpty()) data.name else data.title
                // Every branch sets the visibility of both tvMyRoom and llFamilyTag, because
                // holders are reused and a previous row's badge would otherwise stay visible.
                binding.tvMyRoom.visibility = View.GONE
                binding.llFamilyTag.visibility = View.VISIBLE
                binding.ivLevelTag.setImageResource(data.family?.level.getFamilyLevel())
                if (data.family?.id.isMyFamily()) {
                    // 我的家族
                    binding.tvFamily.setText(R.string.my_family)
                } else {
                    // 他人家族
                    binding.tvFamily.setText(R.string.family)
                }
            } else {
                // 没有家族信息
                binding.tvNickname.text = if (data.title.isNullOrEmpty()) data.user?.nickname else data.title
                binding.llFamilyTag.visibility = View.GONE
                // An own room takes precedence over label, so an own room with label 1 still shows
                // the my-room badge.
                if (data.user?.id.isOneself()) {
                    // 我的房间
                    binding.tvMyRoom.visibility = View.VISIBLE
                    binding.tvMyRoom.setBackgroundResource(R.drawable.c_shape_my_room_bg_r20)
                    binding.tvMyRoom.setText(R.string.my_room)
                    binding.tvMyRoom.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_talk_room_tag, 0, 0, 0)
                } else {
                    // Only label 1 shows the club badge; any other value hides tvMyRoom.
                    if (data.label == 1) {
                        // 我的会所
                        binding.tvMyRoom.visibility = View.VISIBLE
                        binding.tvMyRoom.setBackgroundResource(R.drawable.c_shape_my_club_bg_r20)
                        binding.tvMyRoom.setText(R.string.my_club)
                        binding.tvMyRoom.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_my_club, 0, 0, 0)
                    } else {
                        // 啥也不是
                        binding.tvMyRoom.visibility = View.GONE
                    }
                }
            }
            // When icons is null, an empty list is passed, so the label view still gets a list on
            // every bind.
            binding.userLabelView.setData(
                data.icons?.mapTo(ArrayList<UserLabel>()) { it.toUserLabel() } ?: ArrayList<UserLabel>()
            )
            binding.tvRoomTitle.text = data.name
            binding.tvLanguage.text = data.language
            binding.tvNum.text = data.people.toRoomListNum()
            // The text is set even when people is 0, but the count is then hidden.
            binding.tvNum.isVisible = data.people != 0
            binding.talkRoomUserListView.setData(data.live_member)
            // The listener is replaced on every bind, so it always carries this row's current
            // data.
            itemView.setOnTapListener {
                onTapJoinCallback?.invoke(data)
            }
        }

    }
}
