/*
 * Shows the auto images as a three-column grid with 8dp spacing, backed by AutoImageAdapter.
 * setData passes the images straight to the adapter, whose rows handle selection and report it
 * themselves.
 */
package com.selvavo.app.ui.auto.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.databinding.CardListBinding3

import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.net.response.AutoInfo
import com.umanch.andzdq.R

class AutoPhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseCustomView(context, attrs) {
    private var binding: CardListBinding3? = null

    override fun initView(attrs: AttributeSet?) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_auto_photo, this, false)
        addView(view)
        val recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewPhoto)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerViewPhoto))
        binding = CardListBinding3(view as MaterialCardView, recycler)
        // The grid has three columns with 8dp gaps from SpaceDecoration. With no item animator, a
        // toggled selection redraws without a change animation.
        binding?.recycler?.layoutManager = GridLayoutManager(context, 3)
        binding?.recycler?.addItemDecoration(SpaceDecoration(context.dp2px(8f)))
        binding?.recycler?.itemAnimator = null
        adapter = AutoImageAdapter()
        binding?.recycler?.adapter = adapter
    }

    private var adapter: AutoImageAdapter? = null
    fun setData(data: AutoInfo?) {
        // A null AutoInfo or a null images list submits null, which clears the grid.
        adapter?.submitList(data?.images)
    }
}
