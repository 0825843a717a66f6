/*
 * Shows a ranked list of couples, one row per CpData, pairing two users' avatars and nicknames
 * with the rank number, a level badge and a total value, and styling the row by rank.
 * onCreateItemViewHolder inflates item_cp_rank, finds each child view by id and packs them into an
 * AvatarFrameBinding4 that the holder keeps. bindData then fills those views from one item. The
 * adapter starts the row's SVGA animation and avatar frame playback when the row is attached to
 * the window, and stops them when the holder is recycled.
 */
package com.selvavo.app.ui.rank

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.databinding.AvatarFrameBinding4
import com.common.base.network.user.isOneself
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.CpData
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.cp.view.UserCpLevelView
import com.selvavo.app.ui.personal.UserDetailsActivity
import com.selvavo.app.ui.prop.widget.AvatarFrameView
import com.selvavo.app.ui.widget.AvatarView
import com.selvavo.app.ui.widget.MoneyView
import com.selvavo.app.ui.widget.SVGAAssetView

/**
 * Every item uses the same holder type, because onCreateItemViewHolder ignores viewType.
 */
class CPRankAdapter : SRecyclerArrayAdapter<CpData>() {

    /**
     * Keeps the hand-built binding, so bindData, pause and resume all act on the same views.
     */
    @SuppressLint("SetTextI18n")
    class CPRankHolder(val binding: AvatarFrameBinding4) : BaseViewHolder<CpData>(binding.rootLayout) {

        /**
         * Called from onViewRecycled, so a holder waiting for reuse does not keep its animations
         * running.
         */
        fun pause() {
            binding.svgaView.stopAnimation()
            binding.firstAvatarFrame.pause()
            binding.secondAvatarFrame.pause()
        }

        /**
         * Called from onViewAttachedToWindow, and undoes pause, so a reused or re-attached row
         * plays again.
         */
        fun resume() {
            binding.svgaView.startAnimation()
            binding.firstAvatarFrame.resume()
            binding.secondAvatarFrame.resume()
        }

        override fun bindData(data: CpData, position: Int) {
            super.bindData(data, position)

            binding.secondText.text = "${data.rank_num} ";
            binding.moneyView.setIcon(R.drawable.icon_cpspace_top_love)
            // A missing cp_lv falls back to level 1.
            binding.cpLevelView.setData(data.cp_lv ?: 1)
            binding.firstAvatarView.setAvatar(data.cp_user_left?.avatar)
            binding.firstText.text = data.cp_user_left?.nickname
            binding.secondAvatarView.setAvatar(data.cp_user_right?.avatar)
            binding.thirdText.text = data.cp_user_right?.nickname
            // all_cp_value is widened to Double before display; a null value stays null.
            binding.moneyView.setText(data.all_cp_value?.toDouble())

            // Ranks 1 to 3 each get their own background and rank colour, and show both avatar
            // frames. Any other value, including a null rank, gets the shared background, white
            // rank text and hidden frames. For example, rank_num 2 gives shape_rank_cp_top2_bg
            // with color_E7F1FF.
            when(data.rank_num) {
                1 -> {
                    binding.contentLayout.setBackgroundResource(R.drawable.shape_rank_cp_top1_bg)
                    binding.secondText.setTextColor(ContextCompat.getColor(context, R.color.color_FFF960))
                    binding.firstAvatarFrame.setData(data.cp_user_left?.avatar_frame)
                    binding.secondAvatarFrame.setData(data.cp_user_right?.avatar_frame)
                    binding.firstAvatarFrame.visibility = View.VISIBLE
                    binding.secondAvatarFrame.visibility = View.VISIBLE
                }
                2 -> {
                    binding.contentLayout.setBackgroundResource(R.drawable.shape_rank_cp_top2_bg)
                    binding.secondText.setTextColor(ContextCompat.getColor(context, R.color.color_E7F1FF))
                    binding.firstAvatarFrame.setData(data.cp_user_left?.avatar_frame)
                    binding.secondAvatarFrame.setData(data.cp_user_right?.avatar_frame)
                    binding.firstAvatarFrame.visibility = View.VISIBLE
                    binding.secondAvatarFrame.visibility = View.VISIBLE
                }
                3 -> {
                    binding.contentLayout.setBackgroundResource(R.drawable.shape_rank_cp_top3_bg)
                    binding.secondText.setTextColor(ContextCompat.getColor(context, R.color.color_FFC19A))
                    binding.firstAvatarFrame.setData(data.cp_user_left?.avatar_frame)
                    binding.secondAvatarFrame.setData(data.cp_user_right?.avatar_frame)
                    binding.firstAvatarFrame.visibility = View.VISIBLE
                    binding.secondAvatarFrame.visibility = View.VISIBLE
                }
                else -> {
                    // The frames are only hidden, not given new data, so a row reused from a
                    // top-three item keeps its old frame data while it is invisible.
                    binding.contentLayout.setBackgroundResource(R.drawable.shape_rank_cp_top_other_bg)
                    binding.secondText.setTextColor(ContextCompat.getColor(context, io.rong.imkit.R.color.white))
                    binding.firstAvatarFrame.visibility = View.GONE
                    binding.secondAvatarFrame.visibility = View.GONE
                }
            }

            // Each listener captures this item's data, so every bind installs a new listener for
            // the current item. A tap opens the user's details unless the id belongs to the
            // current user.
            binding.firstAvatarView.setOnTapListener {
                if(data.cp_user_left?.id.isOneself().not()) {
                    AppCompat.startActivity(context, UserDetailsActivity.newIntent(context, data.cp_user_left?.id.toString()))
                }
            }
            binding.secondAvatarView.setOnTapListener {
                if(data.cp_user_right?.id.isOneself().not()) {
                    AppCompat.startActivity(context, UserDetailsActivity.newIntent(context, data.cp_user_right?.id.toString()))
                }
            }
        }
    }

    /**
     * Inflates without attaching to parent, and builds the binding by hand instead of through a
     * generated inflate call.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CpData> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cp_rank, parent, false)

        // Fails at creation with the missing id's resource name, so a layout change shows up here
        // and not later during binding.
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val firstAvatarFrame = requireChild<AvatarFrameView>(R.id.avatarFrameLeftView)
        val secondAvatarFrame = requireChild<AvatarFrameView>(R.id.avatarFrameRightView)
        val firstAvatarView = requireChild<AvatarView>(R.id.avatarLeftView)
        val secondAvatarView = requireChild<AvatarView>(R.id.avatarRightView)
        val moneyView = requireChild<MoneyView>(R.id.cpMoney)
        // only checked for presence, the root layout is used as content layout
        requireChild<RelativeLayout>(R.id.itemCpRankRel)
        // The inflated root must itself be a RelativeLayout. It is passed twice to the binding, as
        // root and as content layout, so the rank backgrounds set in bindData colour the whole
        // row.
        val rootLayout = view as RelativeLayout
        val firstText = requireChild<TextView>(R.id.tv_left_name)
        val secondText = requireChild<TextView>(R.id.tv_rank)
        val thirdText = requireChild<TextView>(R.id.tv_right_name)
        val svgaView = requireChild<SVGAAssetView>(R.id.userCpSVG)
        val cpLevelView = requireChild<UserCpLevelView>(R.id.view_cp_grade)

        val binding = AvatarFrameBinding4(
            rootLayout, firstAvatarFrame, secondAvatarFrame, firstAvatarView, secondAvatarView, moneyView,
            rootLayout, firstText, secondText, thirdText, svgaView, cpLevelView
        )
        return CPRankHolder(binding)
    }

    /**
     * The as? cast skips any holder that is not a CPRankHolder.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder<CpData>) {
        super.onViewAttachedToWindow(holder)
        (holder as? CPRankHolder)?.resume()
    }

    /**
     * Pausing happens only here; detaching without recycling leaves playback as it was.
     */
    override fun onViewRecycled(holder: BaseViewHolder<CpData>) {
        super.onViewRecycled(holder)
        (holder as? CPRankHolder)?.pause()
    }

}
