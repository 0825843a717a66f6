/*
 * Draws the paging footer row. onCreateViewHolder inflates the footer layout and builds its
 * binding by hand, and onBindViewHolder passes each LoadState to the holder, which switches which
 * of two views is visible. The holder keeps that binding, so a rebind only changes visibility and
 * never searches the view tree again.
 */
package com.common.base.adapter

import binding.FooterBinding

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import io.rong.imkit.R

import android.view.LayoutInflater

class FooterLoadStateAdapter : LoadStateAdapter<FooterLoadStateAdapter.FooterItemHolder>() {
    override fun onBindViewHolder(holder: FooterItemHolder, loadState: LoadState) {
        holder.bindData(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FooterItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_load_footer, parent, false)
        // Id of the first child view that could not be found
        var missingId = R.id.ll_loading_view
        val loadingView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_loading_view)
        if (loadingView != null) {
            // Advanced only after the loading view was found, so a missing text view is reported
            // under its own id instead of the loading view's.
            missingId = R.id.tv_load_no_more
            val noMoreView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_load_no_more)
            if (noMoreView != null) {
                // This cast throws ClassCastException unless the layout root is a FrameLayout.
                val root = view as FrameLayout
                val binding = FooterBinding(root, loadingView, noMoreView)
                return FooterItemHolder(binding)
            }
        }
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    class FooterItemHolder(private var binding: FooterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(loadState: LoadState) {
            // The when covers every LoadState subtype. Error hides both views, so a failed load
            // leaves an empty footer row.
            when (loadState) {
                is LoadState.Loading -> {
                    binding.llLoadingView.visibility = View.VISIBLE
                    binding.tvLoadNoMore.visibility = View.GONE
                }
                is LoadState.NotLoading -> {
                    binding.llLoadingView.visibility = View.GONE
                    binding.tvLoadNoMore.visibility = View.VISIBLE
                }
                is LoadState.Error -> {
                    binding.llLoadingView.visibility = View.GONE
                    binding.tvLoadNoMore.visibility = View.GONE
                }
            }
        }
    }
}
