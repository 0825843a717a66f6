/*
 * Shows a country list grouped under letter headers, lets the user jump to a header through a side
 * letter bar, and returns the tapped country to the caller as the activity result. Data comes from
 * CountryViewModel: the header-only list feeds the slide bar, and the full flattened list feeds
 * the adapter, which picks a row layout from each item's type. A letter jump goes through
 * smoothMoveToPosition. When the target lies below the visible rows, mShouldScroll and mToPosition
 * carry the target into the scroll listener, which finishes the alignment on the next scroll
 * callback.
 */
package com.selvavo.app.ui.login

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.base.common.base.BaseAppActivity
import com.common.base.common.holder.ToolbarFinder
import com.common.base.common.holder.ToolbarView
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.ixteren.wang.srecyclerview.widget.SlideBar
import com.fennonia.net.response.CountryData
import com.umanch.andzdq.R

class ChooseCountryActivity : BaseAppActivity() {
    private var holder: ChooseCountryHolder? = null
    private var viewModel: CountryViewModel? = null

    /**
     * Set only when the target lies below the last visible row; the next onScrolled call reads it
     * once to pull that row to the top.
     */
    private var mShouldScroll = false
    private var mToPosition = 0
    var adapter: CountryDataAdapter? = null

    /**
     * Tries to bring the adapter position to the top of the list; for example, with rows 10 to 18
     * visible, target 14 gives movePosition 4, and scrolling by child 4's top puts row 14 first.
     */
    private fun smoothMoveToPosition(position: Int) {
        try {
            // 第一个可见位置
            val firstItem: Int = holder!!.recyclerView.recyclerView!!
                .getChildLayoutPosition(holder!!.recyclerView.recyclerView!!.getChildAt(0))
            // 最后一个可见位置
            val lastItem: Int = holder!!.recyclerView.recyclerView!!.getChildLayoutPosition(
                holder!!.recyclerView.recyclerView!!
                    .getChildAt(holder!!.recyclerView.recyclerView!!.childCount - 1)
            )
            // A target above the visible window is handed straight to scrollToPosition; no pending
            // alignment is recorded for it.
            if (position < firstItem) {
                // 第一种可能:跳转位置在第一个可见位置之前
                holder!!.recyclerView.scrollToPosition(position)
            } else if (position <= lastItem) {
                // 第二种可能:跳转位置在第一个可见位置之后
                val movePosition = position - firstItem
                // Keeps movePosition inside the attached children, so getChildAt never gets an
                // index it cannot resolve.
                if (movePosition >= 0 && movePosition < holder!!.recyclerView.recyclerView!!
                        .childCount
                ) {
                    val top = holder!!.recyclerView.recyclerView!!.getChildAt(movePosition).top
                    holder!!.recyclerView.recyclerView?.scrollBy(0, top)
                }
            } else {
                // 第三种可能:跳转位置在最后可见项之后
                holder!!.recyclerView.scrollToPosition(position)
                // The jump cannot finish yet because the target row is not laid out; the scroll
                // listener completes it once the list has moved.
                mShouldScroll = true
                mToPosition = position
            }
        } catch (e: Exception) {
            // Any exception is printed and the jump is dropped, leaving the list where it was.
            e.printStackTrace()
        }
    }

    override fun initBindingView() {
        setContentView(R.layout.activity_choose_country)
        holder = ChooseCountryHolder(this)
        adapter = CountryDataAdapter()
        holder!!.recyclerView.run {
            setAdapterWithProgress(adapter)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // The flag is cleared first, so the scrollBy below, which itself triggers
                    // onScrolled, does not realign again.
                    if (mShouldScroll) {
                        mShouldScroll = false
                        // This is the target's index among the attached children, counted from the
                        // first visible item, mirroring the in-window case of
                        // smoothMoveToPosition.
                        val movePosition =
                            mToPosition - (recyclerView.layoutManager as LinearLayoutManager)
                                .findFirstVisibleItemPosition()
                        if (movePosition >= 0 && movePosition < holder!!.recyclerView
                                .recyclerView!!.childCount
                        ) {
                            val top =
                                holder!!.recyclerView.recyclerView!!
                                    .getChildAt(movePosition).top
                            holder!!.recyclerView.recyclerView?.scrollBy(0, top)
                        }
                    }
                }
            })

            // Pull-to-refresh reloads the data; the results come back only through the observers
            // set up in initViewModel.
            setRefreshListener {
                viewModel!!.loadCountry()
            }
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[CountryViewModel::class.java]
        viewModel!!.countryKey.observe(this) { list ->
            holder?.slideBar?.setData(list!!)
        }
        viewModel!!.countryData.observe(this) { list ->
            adapter?.replace(list)
        }
        // Status 1 shows the error view and 2 stops the refresh indicator; 0 and any other value
        // are ignored here.
        viewModel!!.status.observe(this) { status ->
            when (status) {
                1 -> holder!!.recyclerView.showError()
                2 -> holder!!.recyclerView.isRefreshing = false
            }
        }
        // The first load starts here, after the observers are attached, so its results reach the
        // list and the slide bar.
        viewModel?.loadCountry()
    }

    inner class ChooseCountryHolder(activity: AppCompatActivity) : ToolbarFinder(activity) {
        val recyclerView: SRecyclerView = findViewById(R.id.sRecyclerView)
        val slideBar: SlideBar<CountryData> = findViewById(R.id.slideBar)

        /**
         * Sets a centered title in the toolbar and a vertical layout manager before any data
         * arrives.
         */
        init {
            initTabView(
                ToolbarView.createTitleView(
                    activity,
                    getString(R.string.choose_country)
                ), Gravity.CENTER
            )
            recyclerView.layoutManager = LinearLayoutManager(activity)
            initListener()
        }

        fun initListener() {
            slideBar.setOnTouchLetterChangeListener(object :
                SlideBar.OnTouchLetterChangeListener<CountryData> {
                override fun onTouchLetterChange(isTouch: Boolean, letter: CountryData) {
                    // Maps the touched header item to its adapter row, with 0 used when there is
                    // no adapter.
                    val index = adapter?.getPosition(letter) ?: 0
                    smoothMoveToPosition(index)
                }
            })
        }
    }

    inner class CountryDataAdapter : SRecyclerArrayAdapter<CountryData>() {
        override fun getViewType(position: Int): Int {
            return getItem(position).type
        }

        override fun onCreateItemViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder<CountryData> {
            // Type 1 is a letter header; every other type is drawn as a country row.
            return if (viewType == 1) LetterItemHolder(parent) else CountryItemHolder(parent)
        }
    }

    class LetterItemHolder(parent: ViewGroup) :
        BaseViewHolder<CountryData>(parent, R.layout.item_country_letter) {
        private val tvLetter: TextView = findViewById(R.id.tv_letter)
        override fun bindData(data: CountryData, position: Int) {
            super.bindData(data, position)
            tvLetter.text = data.title
        }
    }

    inner class CountryItemHolder(parent: ViewGroup) :
        BaseViewHolder<CountryData>(parent, R.layout.item_country) {
        private val tvCountry: TextView = findViewById(R.id.tv_country)

        override fun bindData(data: CountryData, position: Int) {
            super.bindData(data, position)
            // Country rows are built with a Country in the view model; a row without one throws
            // here.
            val country = data.country!!
            // A country named France with code 33 shows as "France(+33)".
            tvCountry.text = String.format("%s(+%s)", country.country, country.code)
            itemView.setOnClickListener {
                // The caller reads the chosen Country from the "result_intent_data" extra.
                setResult(RESULT_OK, Intent().putExtra("result_intent_data", data.country))
                finish()
            }
        }
    }

    companion object {
        fun newIntent(context: Context?) = Intent(context, ChooseCountryActivity::class.java)
    }
}
