/*
 * Adapter that builds coin explanation rows by inflating item_coin_explain and wrapping its
 * description and title views in a LinearTextPairBinding, which CoinExplainItemHolder then fills.
 */
package com.selvavo.app.ui.five.wallet.coin

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import app.databinding.LinearTextPairBinding
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.Explain
import com.umanch.andzdq.R

internal class CoinExplainAdapter: SRecyclerArrayAdapter<Explain>() {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Explain> {
        // Binds the item layout by hand; a missing child view is reported by its resource name
        val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_coin_explain, parent, false)
        // missingId is moved to each view just before it is looked up, so if tv_des is found but
        // tv_title is not, the exception names tv_title.
        var missingId = R.id.tv_des
        val desView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_des)
        if (desView != null) {
            missingId = io.rong.imkit.R.id.tv_title
            val titleView = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title)
            if (titleView != null) {
                // The root is cast to LinearLayout, so a layout with another root type fails here
                // with a ClassCastException.
                return CoinExplainItemHolder(
                    LinearTextPairBinding(view as LinearLayout, desView, titleView)
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
