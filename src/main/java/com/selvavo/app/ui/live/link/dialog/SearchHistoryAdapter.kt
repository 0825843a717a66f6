/*
 * Shows saved link search keywords as a tappable list and reports the tapped entry to the host.
 * ListAdapter diffs each submitted list with LinkSearchTextDiffUtil. onCreateViewHolder builds
 * each row's binding by hand from item_search_history, and bindData fills in and wires the row
 * every time it is bound.
 */
package com.selvavo.app.ui.live.link.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fennonia.net.dao.link.LinkSearchText
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import app.databinding.TitleBinding as ItemSearchHistoryBinding
class SearchHistoryAdapter :
    ListAdapter<LinkSearchText, SearchHistoryAdapter.SearchHistoryViewHolder>(LinkSearchTextDiffUtil()) {

    /**
     * Read when a tap happens, not when a row is bound, so it can be assigned after rows are
     * already showing; while it is null, taps do nothing.
     */
    var onClickStrCallback: ((keyword: LinkSearchText) -> Unit)? = null

    override fun onBindViewHolder(holder: SearchHistoryViewHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_history, parent, false)
        // If tv_search_content is missing, this fails at once and names the resource in the
        // message, rather than building a binding around a null view.
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_search_content)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_search_content)
            )
        val binding = ItemSearchHistoryBinding(view as ConstraintLayout, textView)
        return SearchHistoryViewHolder(binding)
    }

    inner class SearchHistoryViewHolder(val binding: ItemSearchHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: LinkSearchText) {
            binding.apply {
                textView.text = data.text
                // Set again on every bind, so a recycled row reports the item it shows now, not
                // the item it held before.
                textView.setOnTapListener {
                    onClickStrCallback?.invoke(data)
                }
            }
        }
    }

}
