/*
 * Shows a paged list of user home entries in a refreshable list, but only when the current user's
 * grade is A, S or A+; any other grade shows a mask view instead. initView sets up the list,
 * pull-to-refresh, load-more and the filter tabs, and each of these leads to
 * UserViewModel.loadUserHome with the current lang filter. initViewModel observes the load status,
 * the returned rows, the labels shared across the activity and the anchor center data, and then
 * starts the first load. refreshData also runs on foreground and login events; it clears the
 * filter and reloads.
 */
package com.selvavo.app.ui.one

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.LevelBinding
import com.common.base.common.base.BaseAppFragment
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.umanch.andzdq.R
import com.selvavo.app.ui.model.AnchorViewModel
import com.selvavo.app.ui.model.LabelWallViewModel
import com.selvavo.app.ui.model.UserViewModel

class LevelAFragment : BaseAppFragment() {

    /**
     * Set in createView and cleared in onDestroyView, so every use goes through a safe call and
     * becomes a no-op while no view exists.
     */
    private var binding: LevelBinding? = null
    private var viewModel: UserViewModel? = null
    private var anchorViewModel: AnchorViewModel? = null
    private var adapter: UserHomeAdapter? = null
    /**
     * Holds the id of the selected filter tab and is passed to every loadUserHome call;
     * refreshData sets it back to an empty string.
     */
    private var lang: String = ""

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = LevelBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initView() {
        binding?.sRecyclerView?.recyclerView?.setPadding(0, 0, 0, dp2px(context, 120f))
        binding?.anchorGardeMaskView?.setData(R.string.level_a_msg)

        binding?.sRecyclerView?.setLayoutManager(LinearLayoutManager(requireActivity()))
        binding?.sRecyclerView?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(
                    requireActivity(),
                    io.rong.imkit.R.color.color_F5F5F5
                ), dp2px(context, 1f), dp2px(context, 18f), 0
            )
        )

        val adapter = UserHomeAdapter().also { this.adapter = it }
        binding?.sRecyclerView?.setAdapterWithProgress(adapter)
        this.adapter?.setNoMore(io.rong.imkit.R.layout.view_no_more)
        // When the load-more footer appears, refreshUi(true) checks the grade again before it asks
        // for the next page.
        this.adapter?.setMore(io.rong.imkit.R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                refreshUi(true)
            }

            override fun onMoreClick() {

            }
        })

        binding?.sRecyclerView?.setRefreshListener { refreshUi() }

        // Selecting a filter tab reloads the first page for that filter
        binding?.anchorLabelView?.setTabClickItemCallback {
            // The this@LevelAFragment label makes the write go to the fragment's field, so later
            // refreshes and load-more calls use the same filter.
            this@LevelAFragment.lang = id
            viewModel?.loadUserHome(3, false, this@LevelAFragment.lang)
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[UserViewModel::class.java]
        viewModel?.status?.observe(this) {
            when (it) {
                1 -> {
                    // An error is shown only when the list is still empty, so rows that are
                    // already loaded stay visible.
                    if (adapter?.count == 0) binding?.sRecyclerView?.showError()
                }

                2 -> {
                    binding?.sRecyclerView?.setRefreshing(false)
                }

                3 -> {
                    adapter?.stopMore()
                }
            }
        }
        // This observer uses the view lifecycle as its owner, and every access stays null-safe.
        viewModel?.userLiveData?.observe(viewLifecycleOwner) {
            // When the view model's page is 1, old rows are cleared before the new ones are handed
            // to replace.
            if (viewModel?.page == 1) {
                adapter?.clear()
            }
            adapter?.replace(it)
        }

        // These view models are scoped to the activity, so their data is shared with other
        // fragments in the same activity.
        ViewModelProvider(requireActivity())[LabelWallViewModel::class.java].labelLiveData.observe(this) {
            binding?.anchorLabelView?.setData(it)
        }

        anchorViewModel = ViewModelProvider(requireActivity())[AnchorViewModel::class.java]
        anchorViewModel?.anchorCenterLiveData?.observe(viewLifecycleOwner) {
            val grade = User.grade
            if (grade == "A" || grade == "S" || grade == "A+") {
                // Reloads only if the mask is still up when a qualifying grade is seen, so
                // repeated anchor updates do not trigger repeated first-page loads.
                if (binding?.anchorGardeMaskView?.isShowing == true) {
                    binding?.anchorGardeMaskView?.hide()
                    viewModel?.loadUserHome(3, false, lang)
                }
            } else {
                binding?.anchorGardeMaskView?.show()
            }
        }

        // Runs after all observers are registered, so the result of the first load reaches them.
        refreshUi()
    }

    private fun refreshUi(more: Boolean = false) {
        val grade = User.grade
        if (grade == "A" || grade == "S" || grade == "A+") {
            // Refresh and load-more keep the selected wall filter.
            binding?.anchorGardeMaskView?.hide()
            viewModel?.loadUserHome(3, more, lang)
        } else {
            binding?.anchorGardeMaskView?.show()
        }
    }

    override fun refreshData(auto: Boolean) {
        super.refreshData(auto)
        // auto is true when called from onHandlerEvent; otherwise the reload runs only while the
        // fragment is resumed.
        if (auto || isResumed) {
            // The filter tabs go back to the first one below, so the selected filter is dropped.
            lang = ""
            binding?.sRecyclerView?.setRefreshing(true)
            refreshUi()
            binding?.anchorLabelView?.refreshView()
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "app_foreground", "login_success" -> {
                refreshData(true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any access after this point finds a null binding.
        binding = null
        anchorViewModel = null
    }

}
