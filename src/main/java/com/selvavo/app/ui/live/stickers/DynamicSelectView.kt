/*
 * Shows dynamic stickers grouped by class name, with one radio button per group above a
 * four-column grid whose adapter holds the current selection. setDynamicData sorts incoming items
 * into the groups kept in listDynamic, rebuilds the radio buttons with ids equal to group indexes,
 * and shows the first group. Checking a button later turns its id back into an index into
 * listDynamic and submits that group's items to the adapter. Play taps from the adapter are passed
 * on through onPlayAnimCallback, and selectItem reads the adapter's selection.
 */
package com.selvavo.app.ui.live.stickers

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.net.response.DynamicGroup
import com.fennonia.net.response.StickersDynamic
import com.umanch.andzdq.R
import app.databinding.FilterListBinding

/**
 * sticker dynamic 的视图
 *
 */
class DynamicSelectView : BaseCustomView {

    private var binding: FilterListBinding? = null

    private var adapter: DynamicAdapter? = null

    /**
     * Groups built up across setDynamicData calls; the list is never cleared, so a later call
     * appends to existing groups instead of replacing them.
     */
    private var listDynamic: ArrayList<DynamicGroup> = arrayListOf()

    /**
     * Null while no adapter exists; otherwise whatever the adapter reports as selected.
     */
    val selectItem: StickersDynamic?
        get() = adapter?.selectedData

    /**
     * 点击播放动画的回调事件
     */
    var onPlayAnimCallback: ((StickersDynamic?) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initListener() {
        super.initListener()
        // This is only wired if the adapter already exists when initListener runs, since the
        // null-safe call otherwise does nothing.
        adapter?.onClickPlayAnimCallback = {
            onPlayAnimCallback?.invoke(it)
        }
        // Radio button ids are the group indexes set in setDynamicData, so checkedId works as an
        // index; the size check skips ids outside listDynamic.
        binding?.radioGroup?.setOnCheckedChangeListener { _, checkedId ->
            if (listDynamic.size > checkedId) {
                adapter?.submitList(listDynamic[checkedId].data)
                // The option bar is shown only when the chosen group has no items.
                binding?.optionBar?.isVisible = listDynamic[checkedId].data.isNullOrEmpty()
            }
        }
    }

    override fun initView(attrs: AttributeSet?) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_dynamic_select, this, false)
        addView(rootView)
        // missingId is updated before each lookup, so the exception below names the first view
        // that was not found.
        var missingId = R.id.ll_view_empty
        val emptyLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_view_empty)
        if (emptyLayout != null) {
            missingId = R.id.rg_dance_select
            val radioGroup = ViewBindings.findChildViewById<RadioGroup>(rootView, R.id.rg_dance_select)
            if (radioGroup != null) {
                missingId = R.id.rv_dynamic
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rv_dynamic)
                if (recyclerView != null) {
                    binding = FilterListBinding(rootView as ConstraintLayout, emptyLayout, radioGroup, recyclerView)
                    // Four columns with 10dp spacing; the item animator is removed so a submitted
                    // list replaces the grid without item animations.
                    recyclerView.layoutManager = GridLayoutManager(context, 4)
                    binding?.recyclerView?.addItemDecoration(SpaceDecoration(context.dp2px(10f)))
                    binding?.recyclerView?.itemAnimator = null
                    val newAdapter = DynamicAdapter()
                    adapter = newAdapter
                    binding?.recyclerView?.adapter = newAdapter
                    // Returning here skips the exception that follows once all three views are
                    // found.
                    return
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Merges items into groups keyed by class_name, then rebuilds the tabs; for example, items
     * named A, B, A on a fresh view give group A with items 1 and 3 and group B with item 2, two
     * buttons, and group A shown.
     */
    fun setDynamicData(dynamicGroup: DynamicGroup) {
        dynamicGroup.data?.forEach {
            var next = false
            var findType: DynamicGroup? = null
            // Every group is scanned, and if several share the name the last match is the one
            // appended to.
            listDynamic.forEach { type ->
                if (type.name == it.class_name) {
                    next = true
                    findType = type
                }
            }
            if (next) {
                findType?.data?.add(it)
            } else {
                // A new group starts with a mutable one-item list so later matches can append to
                // it.
                listDynamic.add(DynamicGroup(it.class_name, arrayListOf(it)))
            }
        }
        // Old buttons are removed and rebuilt from the whole list, including groups kept from
        // earlier calls.
        binding?.radioGroup?.removeAllViews()
        listDynamic.forEachIndexed { i, group ->
            val rb = RadioButton(context)
            rb.id = i
            // -2 is WRAP_CONTENT width with a 27dp height; every button after the first gets an
            // 8dp start margin, and the first is checked.
            val p = RadioGroup.LayoutParams(-2, context.dp2px(27f))
            if (i != 0) {
                p.marginStart = context.dp2px(8f)
            } else {
                rb.isChecked = true
            }
            rb.layoutParams = p
            rb.setBackgroundResource(R.drawable.selector_dance_bg)
            // The radio circle is removed, so checked state shows only through the background and
            // text colour selectors.
            rb.setButtonDrawable(null)
            rb.gravity = Gravity.CENTER
            rb.textSize = 12f
            rb.text = group.name
            rb.setTextColor(ContextCompat.getColor(context, R.color.selector_dance_text))
            val padding = context.dp2px(10f)
            rb.setPadding(padding, 0, padding, 0)
            binding?.radioGroup?.addView(rb)
        }
        when {
            listDynamic.isEmpty() -> {
                binding?.optionBar?.isVisible = false
                binding?.radioGroup?.isVisible = false
            }
            else -> {
                adapter?.submitList(listDynamic[0].data)
                // Visibility here follows whether the incoming dynamicGroup had items, not the
                // merged groups.
                binding?.optionBar?.isVisible = dynamicGroup.data.isNullOrEmpty()
                when {
                    // A single group hides the tab row, since there is nothing to switch between.
                    listDynamic.size == 1 -> binding?.radioGroup?.isVisible = false
                    else -> binding?.radioGroup?.isVisible = true
                }
            }
        }
    }

}
