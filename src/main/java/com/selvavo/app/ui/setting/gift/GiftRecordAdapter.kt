/*
 * Turns GiftRecord items into list rows. onCreateItemViewHolder inflates a row layout, checks each
 * required child by id and wraps them in MoneyRowBinding4. GiftRecordItemHolder then copies one
 * record's time, price, icon and description into that binding. When a record names highlighted
 * text, the description becomes styled text, and a tap on it opens the related user's details.
 */
package com.selvavo.app.ui.setting.gift

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import app.databinding.MoneyRowBinding4

import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.utils.StringUtil
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.GiftRecord
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadImage
import com.selvavo.app.ui.personal.UserDetailsActivity
import com.selvavo.app.ui.widget.MoneyView

internal class GiftRecordAdapter : SRecyclerArrayAdapter<GiftRecord>() {

    /**
     * Copied in from GiftRecordFragment's page type right after the adapter is constructed.
     */
    var type: Int = 0

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<GiftRecord> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gift_record, parent, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = io.rong.sight.R.id.iv_image
        val imageView = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_image)
        if (imageView != null) {
            missingId = R.id.ll_end_view
            // ll_end_view must exist, but it is only checked and is not kept in the binding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_end_view) != null) {
                missingId = R.id.moneyView
                val moneyView = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView)
                if (moneyView != null) {
                    missingId = R.id.tv_time
                    val firstTextView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time)
                    if (firstTextView != null) {
                        missingId = io.rong.imkit.R.id.tv_title
                        val secondTextView = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title)
                        if (secondTextView != null) {
                            // The row root must be a RelativeLayout for this cast to succeed.
                            val root = view as RelativeLayout
                            val binding = MoneyRowBinding4(root, imageView, moneyView, firstTextView, secondTextView)
                            return GiftRecordItemHolder(binding)
                        }
                    }
                }
            }
        }
        // getResourceName converts the id to its full resource name, so the exception names the
        // missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class GiftRecordItemHolder(private val binding: MoneyRowBinding4) : BaseViewHolder<GiftRecord>(binding.root) {

        override fun bindData(data: GiftRecord, position: Int) {
            super.bindData(data, position)
            binding.firstTextView.text = data.created_at
            // price goes through toString, so MoneyView receives the raw number with no formatting
            // applied here.
            binding.moneyView.text = data.price.toString()
            binding.imageView.loadImage(data.gift_icon)

            // A null highlight and an empty highlight both take the plain path, where desc is set
            // unchanged.
            if (data.highlight.isNullOrEmpty()) {
                binding.secondTextView.text = data.desc
            } else {
                // The lambda runs on a tap of the highlighted text and opens UserDetailsActivity
                // only when the record carries a non-empty user id; a null user or an empty id
                // makes the tap do nothing.
                val str = StringUtil.getStringAndColor(data.desc, data.highlight, "#02CF97") {
                    if (data.user?.id?.isNotEmpty() == true) {
                        val intent = UserDetailsActivity.newIntent(context, data.user?.id)
                        AppCompat.startActivity(context, intent)
                    }
                }
                binding.secondTextView.text = str
                // LinkMovementMethod lets the TextView pass taps to clickable spans; the plain
                // branch does not reset it, so a recycled row keeps the method set here.
                binding.secondTextView.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
