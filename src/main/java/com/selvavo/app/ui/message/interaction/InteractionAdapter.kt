/*
 * Shows a paged list of interaction items in a RecyclerView, each with the acting user's avatar,
 * name and time, plus a target image and status or action controls. onCreateViewHolder inflates
 * the row and builds its binding by looking up each child view by id, and onBindViewHolder hands
 * the paged item, which may be null, to bindData. bindData picks which views and texts to show
 * from target.type, type and state, then wires tap listeners to companion helpers. The approve and
 * deny helpers call actionInteraction, and its callback writes the new state into the same
 * Interaction object and refreshes the status views.
 */
package com.selvavo.app.ui.message.interaction

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.common.base.common.utils.TimeUtils
import com.common.base.network.user.isOneself
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.fennonia.net.helper.actionInteraction
import com.fennonia.net.response.Interaction
import com.umanch.andzdq.R
import com.selvavo.app.helper.load
import com.selvavo.app.helper.loadImage
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.five.family.FamilyDetailsActivity
import com.selvavo.app.ui.moment.MomentDetailsActivity
import com.selvavo.app.ui.personal.UserDetailsActivity
import com.selvavo.app.ui.widget.AvatarView
import app.databinding.ItemFamilyInteractionBinding

// Interaction itself serves as the diff callback for the paged items
class InteractionAdapter : PagingDataAdapter<Interaction, InteractionAdapter.InteractionViewHolder>(Interaction()) {
    override fun onBindViewHolder(holder: InteractionViewHolder, position: Int) {
        // getItem can return null for a placeholder row, so bindData reads every field through
        // safe calls.
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InteractionViewHolder {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_family_interaction, parent, false)
        // Looks up a required child view and fails with the missing view's resource name
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val avatarView = requireChild<AvatarView>(R.id.avatarView)
        val ivFamilyAvatar = requireChild<AppCompatImageView>(R.id.iv_family_avatar)
        val tvApprove = requireChild<TextView>(R.id.tv_approve)
        val tvCheck = requireChild<TextView>(R.id.tv_check)
        // The content and name views are looked up with ids from the io.rong library R classes, so
        // the layout must use those same ids.
        val tvContent = requireChild<TextView>(io.rong.sight.R.id.tv_content)
        val tvDeny = requireChild<TextView>(R.id.tv_deny)
        val tvName = requireChild<TextView>(io.rong.imkit.R.id.tv_name)
        val tvProcessed = requireChild<TextView>(R.id.tv_processed)
        val tvTime = requireChild<TextView>(R.id.tv_time)
        // The card is only checked for presence and is not passed to the binding constructor.
        requireChild<MaterialCardView>(R.id.view_family_avatar)
        // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        val binding = ItemFamilyInteractionBinding(
            view as ConstraintLayout, avatarView, ivFamilyAvatar, tvApprove, tvCheck,
            tvContent, tvDeny, tvName, tvProcessed, tvTime
        )
        return InteractionViewHolder(binding)
    }

    class InteractionViewHolder(val binding: ItemFamilyInteractionBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Hides tvCheck, then maps status to controls: 0 shows approve and deny, 1 shows the
         * applied text, 2 shows the rejected text, and any other value, null included, shows
         * tvProcessed without setting its text.
         */
        private fun updateStatusView(status: Int?) {
            binding.tvCheck.visibility = View.GONE
            when(status) {
                0 -> {
                    binding.tvProcessed.visibility = View.GONE
                    binding.tvApprove.visibility = View.VISIBLE
                    binding.tvDeny.visibility = View.VISIBLE
                }
                1 -> {
                    binding.tvProcessed.visibility = View.VISIBLE
                    binding.tvProcessed.setText(R.string.applied)
                    binding.tvApprove.visibility = View.GONE
                    binding.tvDeny.visibility = View.GONE
                }
                2 -> {
                    binding.tvProcessed.visibility = View.VISIBLE
                    binding.tvProcessed.setText(R.string.rejected)
                    binding.tvApprove.visibility = View.GONE
                    binding.tvDeny.visibility = View.GONE
                }
                else -> {
                    binding.tvProcessed.visibility = View.VISIBLE
                    binding.tvApprove.visibility = View.GONE
                    binding.tvDeny.visibility = View.GONE
                }
            }
        }

        /**
         * Resets the avatar, name and time, then chooses the target section from target.type. The
         * tap listeners capture the data bound in this call.
         */
        fun bindData(data: Interaction?) {
            // A non-empty avatar goes to setAvatar. Otherwise setImage gets the empty or null
            // value with ic_interaction as the fallback drawable.
            if (!data?.user?.avatar.isNullOrEmpty()) {
                binding.avatarView.setAvatar(data?.user?.avatar)
            }else {
                binding.avatarView.setImage(data?.user?.avatar, R.drawable.ic_interaction)
            }
            binding.tvName.text = data?.user?.nickname
            if (data != null) {
                // The timestamp is multiplied by 1000 before formatting, so a value of
                // 1,700,000,000 is passed on as 1,700,000,000,000.
                binding.tvTime.text = TimeUtils.getLong2String(data.timestamp * 1000)
            }
            // Types 1 and 2 show approve, deny or processed controls through updateStatusView, and
            // type 3 shows the check button instead. Any other type, and null data, leaves the
            // target views as they were.
            when(data?.target?.type) {
                1 -> {
                    binding.ivFamilyAvatar.loadImage(data?.target?.avatar)
                    updateStatusView(data?.state)
                    // Inside type 1, the interaction's own type picks the message: 0 and 1 each
                    // have a string, and anything else hides the content line.
                    when(data?.type) {
                        0 -> {
                            binding.tvContent.visibility = View.VISIBLE
                            binding.tvContent.setText(R.string.family_interaction_tp0)
                        }
                        1 -> {
                            binding.tvContent.visibility = View.VISIBLE
                            binding.tvContent.setText(R.string.family_interaction_tp1)
                        }
                        else -> {
                            binding.tvContent.visibility = View.GONE
                        }
                    }
                }
                2 -> {
                    binding.ivFamilyAvatar.loadImage(data?.target?.avatar)
                    updateStatusView(data?.state)
                    binding.tvContent.visibility = View.VISIBLE
                    binding.tvContent.setText(R.string.group_join_interaction_msg)
                }
                // Type 3 shows the interaction's own text and hides all three status controls,
                // since this row has nothing to approve.
                3 -> {
                    binding.ivFamilyAvatar.load(data?.target?.avatar, R.drawable.ic_moment_content)
                    binding.tvContent.visibility = View.VISIBLE
                    binding.tvContent.text = data?.txt
                    binding.tvProcessed.visibility = View.GONE
                    binding.tvApprove.visibility = View.GONE
                    binding.tvDeny.visibility = View.GONE
                    binding.tvCheck.run {
                        visibility = View.VISIBLE
                        // A target id of 0 draws the check button grey with white text. Any other
                        // id draws it green.
                        if (data?.target?.id == 0) {
                            setTextColor(ContextCompat.getColor(itemView.context, io.rong.imkit.R.color.white))
                            setBackgroundResource(R.drawable.shape_cbcbcb_r18_bg)
                        }else {
                            setTextColor(ContextCompat.getColor(itemView.context, io.rong.imkit.R.color.color_green_02CF97))
                            setBackgroundResource(R.drawable.shape_green_tran_radius18)
                        }
                    }
                }
            }

            // Every row gets all five listeners whatever its type, so the hidden buttons are wired
            // too.
            binding.tvCheck.setOnTapListener { openMoment(data, this@InteractionViewHolder) }
            binding.tvDeny.setOnTapListener { denyInteraction(data, this@InteractionViewHolder) }
            binding.tvApprove.setOnTapListener { approveInteraction(data, this@InteractionViewHolder) }
            binding.avatarView.setOnTapListener { openUserDetails(data, this@InteractionViewHolder) }
            binding.ivFamilyAvatar.setOnTapListener { openTargetDetails(data, this@InteractionViewHolder) }
        }

        companion object {

            /**
             * Sends action value 1 for approve. The lambda is the callback that actionInteraction
             * receives.
             */
            private fun approveInteraction(interaction: Interaction?, holder: InteractionViewHolder) {
                holder.itemView.context.actionInteraction(interaction?.id, 1, { markApplied(interaction, holder) })
            }

            /**
             * Writes state 1 into the Interaction held by the paged list, so a later rebind of
             * this item keeps showing the applied status.
             */
            private fun markApplied(interaction: Interaction?, holder: InteractionViewHolder) {
                interaction?.apply {
                    state = 1
                }
                holder.updateStatusView(interaction?.state)
            }

            /**
             * Sends action value 0 for deny, mirroring approveInteraction.
             */
            private fun denyInteraction(interaction: Interaction?, holder: InteractionViewHolder) {
                holder.itemView.context.actionInteraction(interaction?.id, 0, { markRejected(interaction, holder)})
            }

            /**
             * Sets state 2 in place, then refreshes the controls as rejected.
             */
            private fun markRejected(interaction: Interaction?, holder: InteractionViewHolder) {
                interaction?.apply {
                    state = 2
                }
                holder.updateStatusView(interaction?.state)
            }

            private fun openUserDetails(interaction: Interaction?, holder: InteractionViewHolder) {
                // Tapping your own avatar does nothing. Otherwise the user id is passed as a
                // string, or null when there is no user.
                if (!interaction?.user?.id.isOneself()) {
                    AppCompat.startActivity(holder.itemView.context, UserDetailsActivity.newIntent(holder.itemView.context, interaction?.user?.let { it.id.toString() }))
                }
            }

            /**
             * A target id of 0 only shows the moment_has_delete toast. Any other id opens the
             * moment details screen.
             */
            private fun openMoment(interaction: Interaction?, holder: InteractionViewHolder) {
                if (interaction?.target?.id == 0) {
                    holder.itemView.context.showToast(R.string.moment_has_delete)
                }else {
                    MomentDetailsActivity.start(holder.itemView.context, interaction?.target?.id)
                }
            }

            /**
             * Type 1 opens family details, and type 3 follows the same rule as openMoment. Type 2
             * and all other types ignore the tap.
             */
            private fun openTargetDetails(interaction: Interaction?, holder: InteractionViewHolder) {
                when(interaction?.target?.type) {
                    1 -> AppCompat.startActivity(holder.itemView.context, FamilyDetailsActivity.newIntent(holder.itemView.context, interaction?.target?.id))
                    3 -> {
                        if (interaction?.target?.id == 0) {
                            holder.itemView.context.showToast(R.string.moment_has_delete)
                        }else {
                            MomentDetailsActivity.start(holder.itemView.context, interaction?.target?.id)
                        }
                    }
                }
            }

        }
    }
}
