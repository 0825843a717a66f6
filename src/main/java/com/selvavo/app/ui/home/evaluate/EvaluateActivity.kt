/*
 * Shows bad and good evaluations in two tabs that share one list adapter. The activity builds its
 * views by hand and reads both percentages from its launch intent. It then observes six LiveData
 * streams of EvaluateViewModel, three per tab: list, count and load state. The selected flag of
 * leftLayout is the only record of which tab is active, and the observer callbacks, load-more,
 * refresh and tab taps all check it. As a result, data for the hidden tab stays in the view model
 * but is not drawn until its tab is selected.
 */
package com.selvavo.app.ui.home.evaluate

import com.fennonia.net.response.Evaluate
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.BaseCompatActivity
import app.databinding.ListHeaderBinding

class EvaluateActivity : BaseCompatActivity() {
    private var viewModel: EvaluateViewModel? = null
    private var adapter: EvaluateAdapter? = null
    /**
     * Null until initBindingView finishes; every later access uses safe calls, so work done before
     * then silently does nothing.
     */
    private var binding: ListHeaderBinding? = null
    /**
     * Percentages taken from the launch intent, 0 when an extra is absent; initView shows them
     * with a percent sign, e.g. 85 becomes "85%".
     */
    private var good: Int = 0
    private var bad: Int = 0

    override fun initBindingView() {
        // Inflated without a parent; the root is later cast to ConstraintLayout, so the layout's
        // root must be one or the cast throws.
        val view = layoutInflater.inflate(R.layout.activity_evaluate, null, false)
        // Each required view is looked up in turn; the id of the first missing one is reported
        var id = R.id.iv_image
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_image)
        if (imageView != null) {
            id = R.id.ll_bad_menu
            val badMenu = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_bad_menu)
            if (badMenu != null) {
                id = R.id.ll_good_menu
                val goodMenu = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_good_menu)
                if (goodMenu != null) {
                    id = R.id.ll_rating_msg
                    // ll_rating_msg and ll_tab_view are only checked for presence; neither is
                    // handed to the binding.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_rating_msg) != null) {
                        id = R.id.ll_tab_view
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_tab_view) != null) {
                            id = R.id.recyclerView
                            val recyclerView = ViewBindings.findChildViewById<SRecyclerView>(view, R.id.recyclerView)
                            if (recyclerView != null) {
                                id = R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                                if (toolbar != null) {
                                    id = R.id.tv_bad_rate
                                    val badRateView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_bad_rate)
                                    if (badRateView != null) {
                                        id = R.id.tv_good_rate
                                        val goodRateView =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.tv_good_rate)
                                        if (goodRateView != null) {
                                            id = R.id.tv_num
                                            val numView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_num)
                                            if (numView != null) {
                                                val root = view as ConstraintLayout
                                                binding = ListHeaderBinding(
                                                    root, imageView, badMenu, goodMenu, recyclerView,
                                                    toolbar, badRateView, goodRateView, numView
                                                )
                                                setContentView(root)
                                                bindToolbar(binding?.toolbar, R.drawable.bt_start_black)
                                                // The intent is read only after every view was
                                                // found, so a missing view throws before these
                                                // fields change.
                                                good = intent.getIntExtra(INTENT_DATA_KEY, 0)
                                                bad = intent.getIntExtra(INTENT_DATA_KEY_TWO, 0)
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds the id of that first missing
        // view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        // The tap handlers live in the companion object and receive this activity explicitly.
        binding?.rightLayout.setOnTapListener { onGoodTabTap(this@EvaluateActivity) }
        binding?.leftLayout.setOnTapListener { onBadTabTap(this@EvaluateActivity) }
    }

    override fun initView() {
        binding?.goodRateView?.text = "${good}%"
        binding?.badRateView?.text = "${bad}%"
        // The screen starts on the bad tab, since isBadSelect reads leftLayout's selected flag.
        binding?.rightLayout?.isSelected = false
        binding?.leftLayout?.isSelected = true
        binding?.imageView?.setBackgroundResource(R.drawable.ic_eva_bad_bg)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        // Spaces items with a transparent 10 dp divider rather than a visible line.
        binding?.recyclerView?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(this@EvaluateActivity, R.color.transparent),
                dp2px(this, 10f)
            )
        )
        val evaluateAdapter = EvaluateAdapter()
        adapter = evaluateAdapter
        binding?.recyclerView?.setAdapterWithProgress(evaluateAdapter)
        adapter?.setNoMore(R.layout.view_no_more)
        adapter?.setMore(R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                // Loads the next page for whichever tab is selected, passing true; the first load,
                // refresh and tab switch call the loaders with no argument.
                if (isBadSelect()) {
                    viewModel?.loadBadEvaluate(true)
                } else {
                    viewModel?.loadGoodEvaluate(true)
                }
            }

            override fun onMoreClick() {
            }
        })
        // Pull-to-refresh reloads only the tab that is selected when the gesture fires.
        binding?.recyclerView?.setRefreshListener { reloadSelectedTab(this@EvaluateActivity) }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(EvaluateViewModel::class.java)
        viewModel?.goodEvaluateLiveData?.observe(
            this@EvaluateActivity,
            Observer { replaceGoodList(this@EvaluateActivity, it) })
        viewModel?.goodEvaluateCount?.observe(
            this@EvaluateActivity,
            Observer { updateGoodEvaNum(this@EvaluateActivity, it) })
        viewModel?.goodStatus?.observe(
            this@EvaluateActivity,
            Observer { updateGoodLoadState(this@EvaluateActivity, it) })
        viewModel?.badEvaluateLiveData?.observe(
            this@EvaluateActivity,
            Observer { replaceBadList(this@EvaluateActivity, it) })
        viewModel?.badEvaluateCount?.observe(
            this@EvaluateActivity,
            Observer { updateBadEvaNum(this@EvaluateActivity, it) })
        viewModel?.badStatus?.observe(
            this@EvaluateActivity,
            Observer { updateBadLoadState(this@EvaluateActivity, it) })
        // The initial load follows the selected flag at this moment, so it fetches the bad list
        // only if initView has already selected leftLayout; otherwise the good list loads.
        if (isBadSelect()) {
            viewModel?.loadBadEvaluate()
        } else {
            viewModel?.loadGoodEvaluate()
        }
    }

    // 1: show the error view, 2: end the refresh, 3: stop loading more
    private fun updateLoadState(stateType: Int) {
        // Any other value, including codes meant for the other tab, changes nothing.
        when (stateType) {
            1 -> {
                binding?.recyclerView?.showError()
            }
            2 -> {
                binding?.recyclerView?.setRefreshing(false)
            }
            3 -> {
                adapter?.stopMore()
            }
        }
    }

    companion object {
        private fun reloadSelectedTab(activity: EvaluateActivity) {
            if (activity.isBadSelect()) {
                activity.viewModel?.loadBadEvaluate()
            } else {
                activity.viewModel?.loadGoodEvaluate()
            }
        }

        /**
         * Bad-list updates arriving while the good tab is shown are dropped here; onBadTabTap
         * later redraws them from the LiveData's current value.
         */
        private fun replaceBadList(activity: EvaluateActivity, data: List<Evaluate>?) {
            if (activity.isBadSelect()) {
                activity.adapter?.replace(data)
            }
        }

        private fun replaceGoodList(activity: EvaluateActivity, data: List<Evaluate>?) {
            if (!activity.isBadSelect()) {
                activity.adapter?.replace(data)
            }
        }

        private fun onBadTabTap(activity: EvaluateActivity) {
            val badMenu = activity.binding?.leftLayout
            // Tapping the tab that is already active returns at once, so it neither reloads nor
            // resets the list.
            if (badMenu == null || badMenu.isSelected) {
                return
            }
            activity.binding?.leftLayout?.isSelected = true
            activity.binding?.rightLayout?.isSelected = false
            activity.binding?.imageView?.setBackgroundResource(R.drawable.ic_eva_bad_bg)
            // Show the list already loaded, otherwise clear and load it
            var handled = false
            val badRateList = activity.viewModel?.badEvaluateLiveData?.value
            if (badRateList != null) {
                // The adapter is shared, so a stopMore issued for the other tab still applies;
                // resetMore runs before the cached list is shown.
                activity.adapter?.resetMore()
                val evaluateAdapter = activity.adapter
                if (evaluateAdapter != null) {
                    evaluateAdapter.replace(badRateList)
                    handled = true
                }
            }
            // Falls back to clear-and-load when nothing is cached yet or no adapter exists.
            if (!handled) {
                activity.adapter?.clear()
                activity.viewModel?.loadBadEvaluate()
            }
            // The header count changes now only if a count is cached; otherwise the
            // badEvaluateCount observer fills it on its next emission, as the bad tab is now
            // selected.
            activity.viewModel?.badEvaluateCount?.value?.let { activity.updateEvaNum(it) }
        }

        private fun onGoodTabTap(activity: EvaluateActivity) {
            val goodMenu = activity.binding?.rightLayout
            if (goodMenu == null || goodMenu.isSelected) {
                return
            }
            // Mirrors onBadTabTap with the roles of leftLayout and rightLayout swapped and the
            // good-tab background and data.
            activity.binding?.rightLayout?.isSelected = true
            activity.binding?.leftLayout?.isSelected = false
            activity.binding?.imageView?.setBackgroundResource(R.drawable.ic_eva_good_bg)
            // Show the list already loaded, otherwise clear and load it
            var handled = false
            val goodRateList = activity.viewModel?.goodEvaluateLiveData?.value
            if (goodRateList != null) {
                activity.adapter?.resetMore()
                val evaluateAdapter = activity.adapter
                if (evaluateAdapter != null) {
                    evaluateAdapter.replace(goodRateList)
                    handled = true
                }
            }
            if (!handled) {
                activity.adapter?.clear()
                activity.viewModel?.loadGoodEvaluate()
            }
            // As with the bad tab, a missing cached count leaves the header until
            // goodEvaluateCount emits.
            activity.viewModel?.goodEvaluateCount?.value?.let { activity.updateEvaNum(it) }
        }

        private fun updateGoodLoadState(activity: EvaluateActivity, stateType: Int?) {
            // Load states for the good list are ignored while the bad tab is selected, so one
            // tab's error or refresh end never affects the other's display.
            if (!activity.isBadSelect()) {
                activity.updateLoadState(stateType!!)
            }
        }

        private fun updateBadLoadState(activity: EvaluateActivity, stateType: Int?) {
            if (activity.isBadSelect()) {
                activity.updateLoadState(stateType!!)
            }
        }

        /**
         * Counts are applied only when their tab is selected; switching tabs reapplies the cached
         * count instead.
         */
        private fun updateGoodEvaNum(activity: EvaluateActivity, evaNum: Int?) {
            if (!activity.isBadSelect()) {
                activity.updateEvaNum(evaNum!!)
            }
        }

        private fun updateBadEvaNum(activity: EvaluateActivity, evaNum: Int?) {
            if (activity.isBadSelect()) {
                activity.updateEvaNum(evaNum!!)
            }
        }

        /**
         * Both percentages travel as intent extras under the two keys below, which initBindingView
         * reads back with a default of 0.
         */
        fun newIntent(context: Context?, good: Int?, bad: Int?): Intent {
            return Intent(context, EvaluateActivity::class.java)
                .putExtra(INTENT_DATA_KEY, good)
                .putExtra(INTENT_DATA_KEY_TWO, bad)
        }

        private const val INTENT_DATA_KEY = "intent_data_key"
        private const val INTENT_DATA_KEY_TWO = "intent_data_key_two"
    }

    private fun isBadSelect(): Boolean {
        // Comparing with true makes a null binding count as the good tab.
        return binding?.leftLayout?.isSelected == true
    }

    private fun updateEvaNum(evaNum: Int) {
        // For evaNum 12 the header reads "(12 " followed by the comments string and ")".
        binding?.thirdTextView?.text = ("(" + evaNum + " " + getString(R.string.comments) + ")")
    }
}
