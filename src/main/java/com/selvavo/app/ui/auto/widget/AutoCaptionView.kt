/*
 * Shows a list of auto messages above an edit card. setData fills the list and enables the edit
 * card only while there are fewer messages than the allowed maximum. Tapping the edit card calls
 * onShowEditCallback for the host. Tapping a row's delete icon opens a confirm dialog, and once
 * AutoApiCompat reports success the message is removed from the list locally and the edit card is
 * re-enabled.
 */
package com.selvavo.app.ui.auto.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.databinding.DoubleCardBinding

import com.common.base.common.dialog.CustomDialog
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.AutoInfo
import com.fennonia.net.response.AutoMessage
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.auto.AutoApiCompat

import java.util.ArrayList

class AutoCaptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseCustomView(context, attrs) {
    /**
     * Built in initView. Every later access uses safe calls, so any call made before it is set
     * does nothing.
     */
    private var binding: DoubleCardBinding? = null
    var onShowEditCallback: (() -> Unit)? = null

    override fun initListener() {
        binding?.cardSecond?.setOnTapListener {
            onShowEditCallback?.invoke()
        }
    }

    override fun initView(attrs: AttributeSet?) {
        // The layout is inflated without attaching and then added, so its root can be cast to
        // MaterialCardView for the binding. Each lookup throws with the resource name if the
        // layout lacks that id.
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_auto_caption, this, false)
        addView(view)
        val cardSecond = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_edit)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cv_edit))
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewCaption)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerViewCaption))
        val text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_edit)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_edit))
        binding = DoubleCardBinding(view as MaterialCardView, cardSecond, recyclerView, text)

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = AutoMessageAdapter().apply {
            onTapDeleteCallback = {
                showDeleteDialog(it)
            }
        }
        // With no item animator, deletes and new setData lists appear without change animations.
        binding?.recyclerView?.itemAnimator = null
        binding?.recyclerView?.adapter = adapter
        updateEditUi()
    }

    private fun showDeleteDialog(data: AutoMessage) {
        CustomDialog.Builder(context)
            .setTitle(context.getString(R.string.sure_to_delete))
            .setTopIcon(R.drawable.ic_delete_big)
            .setConfirmListener {
                // The callback gets true only on success. On false the list is left untouched.
                AutoApiCompat.postAutoMessage(context, 2, data.message) {
                    if (it) {
                        // A new list is built because ListAdapter ignores a submitList call with
                        // the instance it already holds. remove drops the first element equal to
                        // data.
                        val messages: MutableList<AutoMessage> = ArrayList()
                        adapter?.currentList?.let { it1 -> messages.addAll(it1) }
                        messages.remove(data)
                        adapter?.submitList(messages)
                        // This uses the default true, so the edit card is enabled again after any
                        // successful delete.
                        updateEditUi()
                    }
                }
            }.create().show()
    }

    private var adapter: AutoMessageAdapter? = null
    /**
     * isEdit sets four things together: whether the edit card takes taps, its stroke color, the
     * label color and the label's start icon. They are green when true and gray when false.
     */
    private fun updateEditUi(isEdit: Boolean = true) {
        binding?.cardSecond?.apply {
            this.isEnabled = isEdit
        }
        binding?.cardSecond?.strokeColor = ContextCompat.getColor(
            context,
            if (isEdit) {
                io.rong.imkit.R.color.color_green_02CF97
            } else {
                R.color.color_C8D9D4
            }
        )
        binding?.text?.setTextColor(
            ContextCompat.getColor(
                context,
                if (isEdit) {
                    io.rong.imkit.R.color.color_green_02CF97
                } else {
                    R.color.color_C8D9D4
                }
            )
        )
        binding?.text?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (isEdit) {
                R.drawable.ic_edit_green
            } else {
                R.drawable.ic_edit_auto_gray
            }, 0, 0, 0
        )
    }

    /**
     * Null data changes nothing. A null message list counts as 0. With max 5, 3 messages give true
     * and 5 give false, which disables the edit card.
     */
    fun setData(data: AutoInfo?) {
        data?.let {
            updateEditUi(it.max > (it.message?.size ?: 0))
            adapter?.submitList(data.message)
        }
    }
}
