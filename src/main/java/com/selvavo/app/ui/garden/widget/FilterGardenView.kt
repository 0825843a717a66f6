/*
 * A custom header view that lists labels in a flexbox-wrapped RecyclerView and sends label taps to
 * the GardenViewModel. It stays hidden until setData receives a non-empty list. setData puts an
 * all entry first and marks as selected whichever label equals the view model's current choice.
 */
package com.selvavo.app.ui.garden.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.fennonia.net.response.Label
import com.umanch.andzdq.R
import com.selvavo.app.ui.garden.GardenViewModel
import com.selvavo.app.ui.garden.adapter.LabelTagAdapter
import app.databinding.DualListBinding3 as ViewFilterGardenBinding
class FilterGardenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseCustomView(context, attrs, defStyleAttr), SCallback.ItemView {

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_filter_garden, this, false)
        // The view is inflated without attaching, so it is added to this layout explicitly.
        addView(view)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val recyclerView = view as RecyclerView
        binding = ViewFilterGardenBinding(recyclerView, recyclerView)
        recyclerView.layoutManager = FlexboxLayoutManager(context)
        adapter = LabelTagAdapter().apply {
            // Taps do nothing while viewModel is still null.
            onClickLabel = { this@FilterGardenView.viewModel?.updateChooseLabel(this) }
        }
        binding?.rvLabel?.adapter = adapter
        hide()
    }

    override fun onCreateView(parent: ViewGroup): View {
        // The view returns itself as the header view, so onBindView has nothing to do.
        return this
    }

    override fun onBindView(headerView: View) {
    }

    /**
     * Set this before setData, otherwise no label is marked as selected.
     */
    var viewModel: GardenViewModel? = null
    private var binding: ViewFilterGardenBinding? = null
    private var adapter: LabelTagAdapter? = null

    fun setData(labels: List<Label>?) {
        // A null or empty list keeps the previous labels and the current visibility.
        if (labels.isNullOrEmpty()){
            return
        }
        val temp = ArrayList<Label>()
        // leading "all" entry
        temp.add(Label(0, 0, context.getString(R.string.all)))
        temp.addAll(labels)
        temp.forEach {
            it.select = it == viewModel?.chooseLabel
        }
        adapter?.replace(temp)
        show()
    }

    fun updateSelect(data: Label) {
        adapter?.updateSelect(data)
    }

}
