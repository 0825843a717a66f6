/*
 * Shows a gift ranking list in which each row holds a ranked user's position, nickname, avatar,
 * level and VIP badges, plus a nested grid of the gifts that user received. The outer adapter
 * creates one GiftRankItemHolder per GiftRank, and each holder owns its own GiftAdapter, which
 * builds GiftItemHolder cells for Product entries. Binding a row refills the nested adapter from
 * the rank's gift list. It also styles ranks 1 to 3 with their own colours, backgrounds and SVGA
 * animation, and uses white text with a hidden animation view for any other rank. Tapping the
 * avatar opens the user's details screen unless isOneself reports the id as the current user.
 */
package com.selvavo.app.ui.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import app.databinding.IconLabelBinding
import app.databinding.LiveRoomBinding6

import com.common.base.network.user.isOneself
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.net.response.GiftRank
import com.fennonia.net.response.Product
import com.fennonia.net.response.UserLabel
import com.umanch.andzdq.R
import com.selvavo.app.helper.getLvIconResId
import com.selvavo.app.helper.load
import com.selvavo.app.helper.loadAssets
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.personal.UserDetailsActivity

class GiftRankAdapter: SRecyclerArrayAdapter<GiftRank>() {

    /**
     * Cell for one gift, showing its icon and its count.
     */
    class GiftItemHolder(private val binding: IconLabelBinding): BaseViewHolder<Product>(binding.root) {
        override fun bindData(data: Product, position: Int) {
            super.bindData(data, position)
            binding.icon.load(data.icon)
            // The count is prefixed with "x", so a count of 3 renders as "x3".
            binding.label.text = "x${data.count}"
        }
    }

    /**
     * Inner adapter that feeds the gift grid inside a single rank row.
     */
    class GiftAdapter: SRecyclerArrayAdapter<Product>() {
        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Product> {
            return GiftItemHolder(
                IconLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    class GiftRankItemHolder(private val binding: LiveRoomBinding6) :
        BaseViewHolder<GiftRank>(binding.root) {

        /**
         * Created once per holder and reused on every rebind, because RecyclerView recycles
         * holders across different ranks.
         */
        private var adapter = GiftAdapter()

        companion object {
            // Starts UserDetailsActivity with the user id converted to a string, and does nothing
            // when the id belongs to the current user.
            fun openUserDetails(rank: GiftRank, holder: GiftRankItemHolder) {
                if (!rank.user?.id.isOneself()) {
                    AppCompat.startActivity(
                        holder.context,
                        UserDetailsActivity.newIntent(
                            holder.context,
                            rank.user?.id.toString()
                        )
                    )
                }
            }
        }

        /**
         * Set up in init so it runs once per holder; doing this in bindData would add another
         * SpaceDecoration on each rebind and the spacing would build up. The grid has five columns
         * with 8dp spacing.
         */
        init {
            val recyclerView = binding.recyclerView
            recyclerView.layoutManager = GridLayoutManager(context, 5)
            recyclerView.addItemDecoration(SpaceDecoration(dp2px(context, 8f)))
            recyclerView.adapter = adapter
        }

        override fun bindData(data: GiftRank, position: Int) {
            super.bindData(data, position)
            binding.secondText.text = data.ranking.toString()
            binding.firstText.text = data.user?.nickname
            binding.avatarView.setAvatar(data.user?.avatar)
            // The level badge always comes first at 39dp wide, and a 43dp VIP badge is appended
            // after it when vip is not 0.
            val labels = arrayListOf(
                UserLabel(0, icon = data.user?.level.getLvIconResId(), width = dp2px(context, 39f)),
            )

            if (data.user?.vip != 0) {
                labels.add(
                    UserLabel(0, icon = R.drawable.ic_vip, width = dp2px(context, 43f))
                )
            }
            binding.labelView.setData(labels)

            // 针对 1,2,3名设置特殊背景
            when(data.ranking) {
                // Every branch sets both text colours and the background on each bind, because a
                // recycled holder keeps the style of its previous rank; a holder that showed rank
                // 1 and is rebound to rank 5 must go back to white.
                1 -> {
                    binding.secondText.setTextColor(ContextCompat.getColor(context, R.color.color_FFF960))
                    binding.firstText.setTextColor(ContextCompat.getColor(context, R.color.color_FFF960))
                    binding.secondLayout.setBackgroundResource(R.drawable.shape_rank_gift_top1_bg)
                    binding.svgaView.loadAssets("rank_one_anim.svga")
                }

                2 -> {
                    binding.secondText.setTextColor(ContextCompat.getColor(context, R.color.color_E7F1FF))
                    binding.firstText.setTextColor(ContextCompat.getColor(context, R.color.color_E7F1FF))
                    binding.secondLayout.setBackgroundResource(R.drawable.shape_rank_gift_top2_bg)
                    binding.svgaView.loadAssets("rank_two_anim.svga")
                }

                3 -> {
                    binding.secondText.setTextColor(ContextCompat.getColor(context, R.color.color_FFC19A))
                    binding.firstText.setTextColor(ContextCompat.getColor(context, R.color.color_FFC19A))
                    binding.secondLayout.setBackgroundResource(R.drawable.shape_rank_gift_top3_bg)
                    binding.svgaView.loadAssets("rank_three_anim.svga")
                }

                else -> {
                    binding.secondText.setTextColor(ContextCompat.getColor(context, R.color.white))
                    binding.firstText.setTextColor(ContextCompat.getColor(context, R.color.white))
                    binding.secondLayout.setBackgroundResource(R.drawable.shape_rank_gift_top_other_bg)
                    // Only this branch changes the animation view's visibility; the top-three
                    // branches only load an asset into it.
                    binding.svgaView.visibility = View.GONE
                }

            }
            // Clearing before replacing resets the grid to this rank's gifts, so a recycled row
            // does not show the previous user's gifts.
            adapter.clear()
            adapter.replace(data.gift)

            // The listener is reassigned on every bind so that the click uses the rank currently
            // bound to this holder.
            binding.avatarView.setOnTapListener {
                openUserDetails(data, this)
            }
        }
    }

    /**
     * Every viewType gets the same holder type.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<GiftRank> {
        return GiftRankItemHolder(
            LiveRoomBinding6.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
