/*
 * Shows a paged list of space entries for one user id, taken from the launching intent, with a top
 * view and a rule link. The binding is built by hand from the inflated layout, and then the list
 * adapter is created, the listeners are attached and the paging flow is collected into the
 * adapter. Load-state changes on the adapter drive the swipe spinner, the loading view's empty and
 * error states, and the top view's data. A new intent replaces the user id and starts collecting
 * again.
 */
package com.selvavo.app.ui.cp

import android.content.Context
import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.databinding.UserCpSpaceBinding
import com.common.base.common.widget.LoadingView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.setStatusBarsColor
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.cp.adapter.SpaceListAdapter
import com.selvavo.app.ui.cp.view.UserCpSpaceListView
import com.selvavo.app.ui.cp.view.UserCpSpaceTopView
import com.selvavo.app.ui.web.WebViewActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class UserCpSpaceActivity : BaseCompatActivity() {
    /**
     * Stays null until initBindingView finds every required view, so each later use goes through a
     * safe call.
     */
    private var binding: UserCpSpaceBinding? = null
    private var viewModel: UserCpViewModel? = null
    private var userId: Int? = 0
    var adapter: SpaceListAdapter? = null


    /**
     * Each lookup first stores its id in missingId, so the thrown exception names the first view
     * that is absent; with no toolbar, for example, it reports the toolbar id.
     */
    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_user_cp_wall, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.loadingSwipe
        val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.loadingSwipe)
        if (refreshLayout != null) {
            missingId = R.id.loadingView
            val loadingView = ViewBindings.findChildViewById<LoadingView>(view, R.id.loadingView)
            if (loadingView != null) {
                missingId = io.rong.imkit.R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
                if (toolbar != null) {
                    missingId = R.id.tv_Rule
                    val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_Rule)
                    if (titleText != null) {
                        missingId = io.rong.imkit.R.id.tv_title
                        // This title view is only checked for presence and is not kept in the
                        // binding.
                        if (ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title) != null) {
                            missingId = R.id.view_space_List
                            val listView = ViewBindings.findChildViewById<UserCpSpaceListView>(view, R.id.view_space_List)
                            if (listView != null) {
                                missingId = R.id.view_space_Top
                                val topView = ViewBindings.findChildViewById<UserCpSpaceTopView>(view, R.id.view_space_Top)
                                if (topView != null) {
                                    val root = view as RelativeLayout
                                    binding = UserCpSpaceBinding(
                                        root, refreshLayout, loadingView, toolbar, titleText, listView, topView
                                    )
                                    setContentView(root)
                                    bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.ic_white_black_back)
                                    // If the extra is absent, the user id falls back to 0.
                                    userId = intent.getIntExtra("intent_data_key_two", 0)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    /**
     * The load-state listener is attached only if initView has already created the adapter;
     * otherwise the safe call skips it and load states are never handled.
     */
    override fun initListener() {
        binding?.titleText.setOnTapListener {
            openCpRule()
        }
        binding?.let {
            it.loadingView.setOnRefreshListener {
                retrySpaceList()
            }
        }
        binding?.let {
            it.refreshLayout.setOnRefreshListener {
                refreshSpaceList()
            }
        }
        adapter?.addLoadStateListener {
            onLoadStateChanged(it)
        }

    }


    private fun openCpRule() {
        // Does nothing until the view model holds a rule value.
        val rul = viewModel?.cpRule?.value ?: return
        AppCompat.startActivity(this, WebViewActivity.newIntent(this, WebViewActivity.WebData("", rul)))
    }

    override fun initView() {
        setStatusBarsColor()
        val adapter = SpaceListAdapter()
        this.adapter = adapter
        // The adapter must be in place before loadData submits pages, since submitData goes
        // through the nullable field.
        binding?.listView?.bindAdapter(adapter = adapter)
    }


    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[UserCpViewModel::class.java]
        loadData()
    }

    /**
     * collectLatest drops work on an older PagingData once a newer one arrives, and each call
     * launches its own coroutine in the activity's lifecycle scope.
     */
    private fun loadData() {
        lifecycleScope.launch {
            viewModel?.cpDataPagingData(userId)?.collectLatest {
                adapter?.submitData(it)
            }
        }
    }


    private fun refreshSpaceList() {
        // Pulling to refresh reloads the paged data from the start.
        adapter?.refresh()
    }


    private fun retrySpaceList() {
        // Retrying from the loading view does the same reload as a pull refresh.
        adapter?.refresh()
    }

    private fun onLoadStateChanged(state: CombinedLoadStates) {
        // Only the refresh state is read, so append and prepend states change nothing on screen.
        when (state.refresh) {
            is LoadState.Loading -> {

            }

            is LoadState.NotLoading -> {
                binding?.refreshLayout?.isRefreshing = false
                // A null adapter makes this comparison false and takes the else branch, which
                // shows the list with a null first item.
                if (adapter?.itemCount == 0) {
                    binding?.loadingView?.showEmpty()
                } else {
                    binding?.loadingView?.hide()
                    binding?.listView?.show()

                    // The top view gets whatever getFirstData returns from the loaded pages.
                    binding?.topView?.setData(adapter?.getFirstData())
                }
            }

            is LoadState.Error -> {
                binding?.refreshLayout?.isRefreshing = false
                // When rows are already shown, an error only stops the spinner and leaves the list
                // in place.
                if (adapter?.itemCount == 0) {
                    binding?.loadingView?.showError()
                }
            }
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored, so the previous user id and data are kept.
        intent?.let {
            this.userId = it.getIntExtra("intent_data_key_two", 0)
            loadData()
        }
    }


    companion object {
        /**
         * The given value goes under the same extra key that initBindingView and onNewIntent read
         * as the user id.
         */
        fun newIntent(context: Context?, avatar: Int?): Intent {
            return Intent(context, UserCpSpaceActivity::class.java)
                .putExtra("intent_data_key_two", avatar)
        }


    }
}
