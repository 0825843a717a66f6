/*
 * A card holding a vertical list of numbers to pick from. initView builds the list with a divider
 * decoration and a ChooseNumAdapter whose taps are forwarded to onChooseCallback, and the card
 * starts hidden. setData replaces the numbers. show refuses to appear while the list is empty, and
 * show and hide both report the new state through onShowStatusCallback.
 */
package com.selvavo.app.ui.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.CardListBinding
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.umanch.andzdq.R

class GiftChooseNumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    override fun initView(attrs: AttributeSet?) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_gift_choose_num, this, false)

        addView(view)

        binding = CardListBinding.bind(view).also {
            it.recyclerView.layoutManager =
                LinearLayoutManager(context)

            // The divider uses colour white_15 and is 0.5dp thick, with two further 7dp values
            // passed to the decoration.
            it.recyclerView.addItemDecoration(
                DividerDecoration(
                    ContextCompat.getColor(context, R.color.white_15),
                    dp2px(context, 0.5f),
                    dp2px(context, 7f),
                    dp2px(context, 7f)
                )
            )
        }

        adapter = ChooseNumAdapter().also {
            it.onTapChooseCallback = { num ->
                onChooseCallback?.invoke(num)
            }
        }

        binding?.recyclerView?.adapter = adapter

        hide()
    }

    private var binding: CardListBinding? = null

    private var adapter: ChooseNumAdapter? = null

    /**
     * Passing null or an empty list leaves no items, so a later show() does nothing and reports
     * nothing.
     */
    fun setData(data: List<Int>?) {
        adapter?.submitList(data)
    }

    /**
     * If adapter is null, itemCount is null rather than 0, so the check passes and the view is
     * shown.
     */
    override fun show() {
        // Nothing to choose from, so stay hidden
        if (adapter?.itemCount == 0) return

        super.show()

        onShowStatusCallback?.invoke(true)
    }

    override fun hide() {
        super.hide()

        onShowStatusCallback?.invoke(false)
    }

    var onChooseCallback: ((Int) -> Unit)? = null

    var onShowStatusCallback: ((Boolean) -> Unit)? = null
}
