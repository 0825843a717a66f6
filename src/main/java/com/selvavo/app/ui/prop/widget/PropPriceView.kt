/*
 * Hosts a three-column grid of PropPriceAdapter cards with 6dp spacing. setData hands a list to
 * the adapter and getSelectPrice reads back the chosen item. Both calls have no effect until
 * initView has created the adapter.
 */
package com.selvavo.app.ui.prop.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.net.response.PropPrice
import com.umanch.andzdq.R

import app.databinding.DualListBinding2 as DualListBinding
class PropPriceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: DualListBinding? = null
    private var adapter: PropPriceAdapter? = null

    fun setData(data: List<PropPrice>?) {
        adapter?.submitList(data)
    }

    /**
     * Returns the first item whose select flag is set, or null when no item is selected or no list
     * is present.
     */
    fun getSelectPrice(): PropPrice? {
        adapter?.currentList?.forEach {
            if (it.select) {
                return it
            }
        }
        return null
    }

    override fun initView(attrs: AttributeSet?) {
        // The layout is inflated without attaching and then added by hand. Its root must be a
        // RecyclerView, which fills both fields of the binding.
        LayoutInflater.from(context).inflate(R.layout.view_prop_price, this, false).let {
            addView(it)
            if (it == null) {
                throw NullPointerException("rootView")
            }
            val recyclerView = it as RecyclerView
            binding = DualListBinding(recyclerView, recyclerView)
        }
        binding?.list?.let {
            it.layoutManager = GridLayoutManager(context, 3)
            binding?.list?.addItemDecoration(SpaceDecoration(dp2px(context, 6f)))
            adapter = PropPriceAdapter()
            it.adapter = adapter
        }
    }
}
