/*
 * Shows the badge list for one user. start puts a user id in the Intent. initBindingView inflates
 * and checks the layout and reads that id back. initViewModel collects paged badge data for that
 * id into a BadgeAdapter, which is shown in a three-column grid. initListener hides the progress
 * bar when the refresh state is NotLoading, and the binding, userId, viewModel and adapter fields
 * carry state between these init steps.
 */
package com.selvavo.app.ui.badge

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.common.base.network.user.User
import com.ixteren.wang.common.helper.getSystemBarsHeight
import com.ixteren.wang.common.helper.setSystemBarsColor
import com.fennonia.net.model.BadgeViewModel
import com.umanch.andzdq.R
import com.selvavo.app.ui.BaseCompatActivity
import app.databinding.RecyclerScreenBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BadgeActivity : BaseCompatActivity() {
    /**
     * Null until initBindingView finds every required view; each use goes through ?., so any call
     * made before then does nothing.
     */
    private var binding: RecyclerScreenBinding? = null

    /**
     * Read from the Intent in initBindingView; initViewModel passes whatever is here, so it passes
     * null if that step has not run yet.
     */
    private var userId: String? = null
    private var viewModel: BadgeViewModel? = null
    var adapter: BadgeAdapter? = null

    override fun initView() {
        setSystemBarsColor()
        // The callback's top value becomes the toolbar's top padding and its bottom value becomes
        // the content layout's bottom padding.
        getSystemBarsHeight { top, bottom ->
            binding?.toolbar?.setPadding(0, top, 0, 0)
            binding?.contentLayout?.setPadding(0, 0, 0, bottom)
        }

        binding?.recyclerView?.layoutManager = GridLayoutManager(this, 3)
        // initViewModel and initListener reach the adapter through ?., so they act on it only
        // after this line has run.
        adapter = BadgeAdapter()
        binding?.recyclerView?.adapter = adapter
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[BadgeViewModel::class.java]

        lifecycleScope.launch {
            // collectLatest cancels work on an older PagingData when a newer one arrives;
            // submitData suspends while its data is shown, and the collection ends with the
            // activity's lifecycleScope.
            viewModel?.badgePagingData(userId)?.collectLatest {
                adapter?.submitData(it)
            }
        }
    }

    override fun initListener() {
        adapter?.addLoadStateListener {
            // Only the refresh state is checked; append and prepend states never change the
            // progress bar.
            when(it.refresh) {
                is LoadState.Loading,
                is LoadState.Error -> {

                }
                is LoadState.NotLoading -> {
                    // Nothing in this class makes the bar visible again, so it stays hidden for
                    // any later refresh.
                    binding?.progressBar?.visibility = View.GONE
                }
            }
        }
    }

    override fun initBindingView() {
        // Views are bound by hand; a missing view fails with its resource name.
        val view = layoutInflater.inflate(R.layout.activity_badge, null, false)
        // id is reassigned before each lookup, so the exception below names the first view that
        // was not found.
        var id = R.id.cl_content_view
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (contentLayout != null) {
            id = io.rong.imkit.R.id.progressView
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
            if (progressBar != null) {
                id = io.rong.imkit.R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recyclerView != null) {
                    id = io.rong.imkit.R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                    if (toolbar != null) {
                        id = R.id.tv_msg
                        // tv_msg must exist in the layout but is not stored in the binding.
                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                            val root = view as ConstraintLayout
                            binding = RecyclerScreenBinding(root, contentLayout, progressBar, recyclerView, toolbar)
                            setContentView(root)
                            bindToolbar(binding?.toolbar, R.drawable.ic_left_white)

                            // This is the same extra key that start writes.
                            userId = intent.getStringExtra("intent_data_key")
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        fun start(
            context: Context?,
            userId: String? = null
        ) {
            val i = Intent(context, BadgeActivity::class.java)
            // A null userId falls back to User.userId, so the list shows the current user unless a
            // caller passes another id.
            i.putExtra("intent_data_key", userId ?: User.userId)
            context?.startActivity(i)
        }
    }
}
