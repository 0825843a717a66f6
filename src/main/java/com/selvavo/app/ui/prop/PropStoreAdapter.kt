/*
 * Displays store props as grid cards, each with an icon, a name and a price, and marks the tapped
 * card as selected. The selected state lives in each Prop's select flag. The adapter also
 * remembers the last selected holder and prop, so a tap can clear the old highlight before setting
 * the new one. Every tap reports the prop through onTapSelectCallback and opens the prop detail
 * dialog.
 */
package com.selvavo.app.ui.prop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.Prop
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.prop.dialog.DialogPropStoreFragment
import com.selvavo.app.ui.widget.MoneyView
import app.databinding.MoneyCardBinding

class PropStoreAdapter : SRecyclerArrayAdapter<Prop>() {

    var onTapSelectCallback: ((Prop) -> Unit)? = null

    override fun onCreateItemViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder<Prop> {
        // The three child views are looked up by id one at a time, with ids taken from different R
        // classes, so each one must exist in item_store_avatar or creation fails below.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_store_avatar, parent, false)
        var id = io.rong.sight.R.id.iv_image
        val ivImage: ImageView? = ViewBindings.findChildViewById(view, id)
        id = R.id.moneyView
        val moneyView: MoneyView? = ViewBindings.findChildViewById(view, id)
        id = io.rong.imkit.R.id.tv_name
        val tvName: TextView? = ViewBindings.findChildViewById(view, id)
        if (ivImage != null && moneyView != null && tvName != null) {
            val __binding = MoneyCardBinding(
                view as MaterialCardView, ivImage, moneyView, tvName
            )
            return PropStoreItemHolder(__binding)
        }
        // Report the first view that is missing from the layout
        id = if (ivImage == null) io.rong.sight.R.id.iv_image
        else if (moneyView == null) R.id.moneyView
        else io.rong.imkit.R.id.tv_name
        // getResourceName turns the numeric id into its resource name, so the exception text names
        // the view, for example the moneyView entry when only that lookup returned null.
        val missingId = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    /**
     * Shared by all holders of this adapter, so a tap on one card can clear the highlight drawn on
     * another.
     */
    private var selectItemHolder: PropStoreItemHolder? = null

    /**
     * Prop currently flagged as selected, cleared when another item is tapped.
     */
    private var selectedProp: Prop? = null

    inner class PropStoreItemHolder(private val binding: MoneyCardBinding) :
        BaseViewHolder<Prop>(binding.root) {

        /**
         * Writes the flag back into the bound Prop as well as restyling the card: selected draws a
         * 2dp stroke in color_FFDD45, and unselected sets a transparent stroke of width 0.
         */
        private fun updateSelectView(isSelect: Boolean = false) {
            getData()?.select = isSelect
            binding.root.strokeColor = ContextCompat.getColor(context,
                if (isSelect) R.color.color_FFDD45 else io.rong.imkit.R.color.transparent
            )
            binding.root.strokeWidth = if (isSelect) dp2px(context, 2f) else 0
        }

        override fun bindData(data: Prop, position: Int) {
            super.bindData(data, position)
            binding.image.load(data.icon)
            binding.text.text = data.name
            binding.moneyView.setText(data.price)

            // Restores the highlight from the data on every rebind and re-registers this holder
            // when its prop is flagged, so a selected item scrolled back into view keeps the
            // adapter's references pointing at its current holder.
            updateSelectView(data.select)
            if (data.select) {
                selectItemHolder = this
                selectedProp = data
            }

            // Tapping selects this item, clears the previous selection and opens the detail dialog
            itemView.setOnTapListener {
                if (!data.select) {
                    // updateSelectView(false) acts on whatever Prop the old holder is bound to
                    // now, so the previously selected prop is also cleared through selectedProp in
                    // case that holder has been rebound to another item.
                    selectItemHolder?.updateSelectView(false)
                    selectedProp?.select = false
                    selectItemHolder = this
                    selectedProp = data
                    updateSelectView(true)
                }

                // The callback and the dialog run on every tap, including a tap on a card that is
                // already selected.
                onTapSelectCallback?.invoke(data)
                itemView.context.activity {
                    DialogPropStoreFragment.show(supportFragmentManager, data)
                }
            }
        }
    }
}
