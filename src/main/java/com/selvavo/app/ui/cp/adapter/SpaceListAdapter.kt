/*
 * Shows paged CpData as rows, each pairing a left and a right user with their CP value, level and
 * days together. Each row is inflated from item_cp_space. Its child views are looked up by id and
 * wrapped in a UserProfileBinding that the holder fills on each bind. The holder starts its SVGA
 * animation when the row is attached and stops it when the row is recycled. Avatar taps open the
 * tapped user's details unless that user is the current one.
 */
package com.selvavo.app.ui.cp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.common.base.network.user.isOneself
import com.opensource.svgaplayer.SVGAImageView
import com.ixteren.wang.common.compat.AppCompat
import com.fennonia.net.response.CpData
import com.fennonia.net.response.CpDataDiff
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.cp.view.UserCpLevelView
import com.selvavo.app.ui.personal.UserDetailsActivity
import com.selvavo.app.ui.widget.AvatarView
import com.selvavo.app.ui.widget.MoneyView
import com.umanch.andzdq.R
import app.databinding.UserProfileBinding

class SpaceListAdapter : PagingDataAdapter<CpData, SpaceListAdapter.SpaceListHolder>(CpDataDiff()) {

    override fun onBindViewHolder(holder: SpaceListHolder, position: Int) {
        // getItem returns null for placeholder rows, which PagingConfig enables by default, so
        // bindData accepts a nullable item.
        val rankData = getItem(position)
        holder.bindData(rankData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpaceListAdapter.SpaceListHolder {
        // avatarLeftView holds the root of the inflated row, not a child avatar.
        val avatarLeftView = LayoutInflater.from(parent.context).inflate(R.layout.item_cp_space, parent, false)

        // Every required child view must be present, otherwise report the missing id by its resource name
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + avatarLeftView.resources.getResourceName(id))

        val leftAvatar = ViewBindings.findChildViewById<AvatarView>(avatarLeftView, R.id.avatarLeftView)
            ?: missing(R.id.avatarLeftView)
        val rightAvatar = ViewBindings.findChildViewById<AvatarView>(avatarLeftView, R.id.avatarRightView)
            ?: missing(R.id.avatarRightView)
        // This lookup only requires itemCpSpaceLinear to exist. The view is not passed to the
        // binding.
        ViewBindings.findChildViewById<LinearLayout>(avatarLeftView, R.id.itemCpSpaceLinear)
            ?: missing(R.id.itemCpSpaceLinear)
        val money = ViewBindings.findChildViewById<MoneyView>(avatarLeftView, R.id.moneyView)
            ?: missing(R.id.moneyView)
        val daysText = ViewBindings.findChildViewById<TextView>(avatarLeftView, R.id.tv_cp_days)
            ?: missing(R.id.tv_cp_days)
        val leftNameText = ViewBindings.findChildViewById<TextView>(avatarLeftView, R.id.tv_left_name)
            ?: missing(R.id.tv_left_name)
        val rightNameText = ViewBindings.findChildViewById<TextView>(avatarLeftView, R.id.tv_right_name)
            ?: missing(R.id.tv_right_name)
        val svga = ViewBindings.findChildViewById<SVGAImageView>(avatarLeftView, R.id.userCpSVG)
            ?: missing(R.id.userCpSVG)
        val cpLevel = ViewBindings.findChildViewById<UserCpLevelView>(avatarLeftView, R.id.view_cp_level)
            ?: missing(R.id.view_cp_level)

        // The arguments are positional, so their order must match the binding constructor. The
        // cast throws if the layout root is not a ConstraintLayout.
        val binding = UserProfileBinding(
            avatarLeftView as ConstraintLayout,
            leftAvatar,
            rightAvatar,
            money,
            daysText,
            leftNameText,
            rightNameText,
            svga,
            cpLevel
        )
        return SpaceListHolder(binding)
    }

    /**
     * Animation restarts whenever a holder's view returns to the window.
     */
    override fun onViewAttachedToWindow(holder: SpaceListHolder) {
        super.onViewAttachedToWindow(holder)
        holder.resume()
    }

    /**
     * Animation is stopped here, when the holder is recycled.
     */
    override fun onViewRecycled(holder: SpaceListHolder) {
        super.onViewRecycled(holder)
        holder.pause()
    }

    class SpaceListHolder(val binding: UserProfileBinding) : RecyclerView.ViewHolder(binding.rootLayout) {


        fun bindData(rankData: CpData?) {
            binding.money.setIcon(R.drawable.icon_cpspace_top_love)
            // cp_value is converted to Double, and a null item passes null through.
            binding.money.setText(rankData?.cp_value?.toDouble())
            // The level falls back to 1 when the item or cp_lv is null.
            binding.cpLevel.setData(rankData?.cp_lv ?: 1)
            binding.avatarA.setAvatar(rankData?.cp_user_left?.avatar)
            binding.idText.text = rankData?.cp_user_left?.nickname
            binding.avatarB.setAvatar(rankData?.cp_user_right?.avatar)
            binding.subtitle.text = rankData?.cp_user_right?.nickname
            // For example, cp_days 12 gives "12" followed by the cp_days string resource.
            binding.nameText.text = "" + rankData?.cp_days + itemView.context.getString(R.string.cp_days)
            // The listener captures this bind's rankData and is replaced on the next bind, so a
            // reused holder never opens a stale user.
            binding.avatarA.setOnTapListener {
                // The id is converted with toString before it is passed to newIntent.
                if (rankData?.cp_user_left?.id.isOneself().not()) AppCompat.startActivity(
                    itemView.context,
                    UserDetailsActivity.newIntent(itemView.context, rankData?.cp_user_left?.id.toString())
                )
            }

            binding.avatarB.setOnTapListener {
                if (rankData?.cp_user_right?.id.isOneself().not()) AppCompat.startActivity(
                    itemView.context,
                    UserDetailsActivity.newIntent(itemView.context, rankData?.cp_user_right?.id.toString())
                )
            }

        }

        fun pause() {
            binding.svga.stopAnimation()
        }

        fun resume() {
            binding.svga.startAnimation()
        }
    }

    /**
     * This uses the same getItem lookup as binding, so it can return null for a placeholder.
     */
    fun getFirstData() = getItem(0);
}
