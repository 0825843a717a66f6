/*
 * Shows a linked seat's user (avatar and nickname) together with that user's PK top-three list, or
 * a placeholder image when there is no list. initView builds the binding and the list adapter and
 * leaves the view hidden; setData must then be called to store the seat and make the view visible.
 * Two events refresh the list and placeholder from LinkPKCompat. Tapping a list row or the
 * placeholder opens the contribution dialog, and that dialog's callback can open the gift dialog.
 */
package com.selvavo.app.ui.live.link.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.fennonia.net.response.LinkSeat
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.gift.GiftDialogFragment
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.link.LinkPKCompat
import com.selvavo.app.ui.live.link.dialog.LivePkContributionDialogFragment
import com.selvavo.app.ui.widget.AvatarView
import app.databinding.AvatarListBinding

class LiveLinkInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {

    private var binding: AvatarListBinding? = null

    private var topAdapter: LinkPkTop3Adapter? = null

    /**
     * Set only by setData. Until then, PK lookups use a null user id and the contribution dialog
     * gets a null room id.
     */
    private var linkSeat: LinkSeat? = null

    /**
     * "live_pk_info" reloads the list for the current seat. "live_link_pk" only applies the
     * PK-state visibility rules and does not fetch a list.
     */
    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "live_pk_info" -> {
                updateTop3()
            }

            "live_link_pk" -> {
                updateUi()
            }
        }
    }

    fun setData(data: LinkSeat) {
        linkSeat = data
        binding?.avatar?.setAvatar(data.user?.avatar)
        binding?.titleText?.text = data.user?.nickname
        updateTop3()
        show()
    }

    /**
     * When PK is over, the list is cleared and the placeholder hidden. During PK, the placeholder
     * is shown only while the list is empty. If there is no adapter, itemCount is null rather than
     * 0, so nothing changes.
     */
    private fun updateUi() {
        if (LinkPKCompat.isNotPk()) {
            topAdapter?.submitList(ArrayList())
            binding?.image?.visibility = View.GONE
        } else if (topAdapter?.itemCount == 0) {
            binding?.image?.visibility = View.VISIBLE
        }
    }

    /**
     * Example: a top3 with two users hides the placeholder and shows two rows, while an empty or
     * null top3 shows the placeholder. If there is no PK info for this seat's user, the PK-state
     * rules in updateUi apply instead.
     */
    private fun updateTop3() {
        val pkInfo = LinkPKCompat.getPkInfo(linkSeat?.user?.id)
        if (pkInfo == null) {
            updateUi()
        } else {
            binding?.image?.visibility = if (!pkInfo.top3.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Without an adapter the list cannot be shown, so fall back to the PK state UI
            topAdapter?.submitList(pkInfo.top3) ?: updateUi()
        }
    }

    override fun initView(attrs: AttributeSet?) {
        // Inflated without attaching and then added explicitly, so the inflated ConstraintLayout
        // itself is the child that the binding wraps as its root.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_live_link_info, this, false)
        addView(view)
        // As in the adapters, id follows each lookup in turn, so the exception names the first
        // view that is missing.
        var id = R.id.avatarViewLink
        val avatar = ViewBindings.findChildViewById<AvatarView>(view, id)
        if (avatar != null) {
            id = R.id.iv_default_seat
            val image = ViewBindings.findChildViewById<ImageView>(view, id)
            if (image != null) {
                id = R.id.recyclerViewLinkTop3
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recyclerView != null) {
                    id = R.id.tv_link_nickname
                    val titleText = ViewBindings.findChildViewById<TextView>(view, id)
                    if (titleText != null) {
                        binding = AvatarListBinding(view as ConstraintLayout, avatar, image, recyclerView, titleText)
                        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                        recyclerView.layoutManager = linearLayoutManager
                        topAdapter = LinkPkTop3Adapter().also {
                            it.onTapTop3Callback = {
                                showPkContribution()
                            }
                        }
                        binding?.recyclerView?.adapter = topAdapter
                        // Starts hidden after setup; only setData makes the view visible.
                        hide()
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        binding?.image.setOnTapListener {
            showPkContribution()
        }
    }

    /**
     * Opens the gift dialog for the current live room taken from LiveMessageCompat.liveBean. When
     * that is null, nothing opens. The numeric arguments are passed as they stand.
     */
    private fun showGiftVew() {
        context.activity {
            LiveMessageCompat.liveBean?.let {
                GiftDialogFragment.show(
                    supportFragmentManager,
                    2,
                    it.user?.id,
                    it.user?.nickname,
                    null,
                    it.round_id,
                    it.channel,
                    it.id.toString(),
                    1
                )
            }
        }
    }

    private fun showPkContribution() {
        context.activity {
            // The callback given to the contribution dialog runs showGiftVew, so gifting can be
            // started from inside that dialog.
            LivePkContributionDialogFragment.show(
                supportFragmentManager,
                linkSeat?.room_id
            ) {
                showGiftVew()
            }
        }
    }

}
