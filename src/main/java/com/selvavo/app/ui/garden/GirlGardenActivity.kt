/*
 * Shows a refreshable, paged list of garden posts with a label filter header, and lets graded
 * users open the publish screen. initBindingView inflates and checks the layout, initView builds
 * the filter header and adapter, and initViewModel connects them to GardenViewModel, so it expects
 * initView to have run first or the header and adapter never receive the view model. The view
 * model's LiveData drives the list: pages fill the adapter, status codes toggle the refresh and
 * load-more indicators, and labels feed the header. A shared PublishGardenLiveData reports upload
 * progress and reloads the list after a successful post.
 */
package com.selvavo.app.ui.garden

import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppActivity
import com.common.base.network.user.User
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.common.base.common.utils.ToastUtils
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.umanch.andzdq.R
import com.selvavo.app.ui.dynamic.widget.PostProgressView
import com.selvavo.app.ui.garden.publish.PublishGardenActivity
import com.selvavo.app.ui.garden.publish.PublishGardenLiveData
import com.selvavo.app.ui.garden.widget.FilterGardenView
import app.databinding.DynamicPostBinding

class GirlGardenActivity : BaseAppActivity() {

  private var binding: DynamicPostBinding? = null
  private var viewModel: GardenViewModel? = null
  private var adapter: GirlGardenAdapter? = null
  private var filterGardenView: FilterGardenView? = null

  override fun initBindingView() {
    // Inflate the layout and bind its required views, reporting the first one missing
    val view = layoutInflater.inflate(R.layout.activity_girl_garden, null, false)
    // missingId is updated before each lookup, so when a lookup returns null it still holds that
    // view's id for the error message.
    var missingId = R.id.bt_publish
    val fab = ViewBindings.findChildViewById<FloatingActionButton>(view, missingId)
    if (fab != null) {
      missingId = R.id.postProgressView
      val postProgressView = ViewBindings.findChildViewById<PostProgressView>(view, missingId)
      if (postProgressView != null) {
        missingId = io.rong.imkit.R.id.sRecyclerView
        val recyclerView = ViewBindings.findChildViewById<SRecyclerView>(view, missingId)
        if (recyclerView != null) {
          missingId = io.rong.imkit.R.id.toolbar
          val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId)
          if (toolbar != null) {
            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            val root = view as ConstraintLayout
            binding = DynamicPostBinding(root, fab, postProgressView, recyclerView, toolbar)
            setContentView(root)
            bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
            return
          }
        }
      }
    }
    // Reached only when one of the lookups returned null.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun initListener() {
    binding?.fab?.setOnClickListener {
      // Only grade A and B users may publish
      val grade = User.grade
      if (grade != "A" && grade != "B") {
        ToastUtils.show(activity, getString(R.string.garden_publish_toast))
        return@setOnClickListener
      }
      // A new publish is refused while the shared publish state reports an upload still in
      // progress.
      if (PublishGardenLiveData.instance!!.isPosting) {
        ToastUtils.show(activity, getString(R.string.post_progress_wait_toast))
        return@setOnClickListener
      }
      AppCompat.startActivity(activity, PublishGardenActivity.newIntent(activity))
    }
  }

  override fun initView() {
    binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
    val color = ContextCompat.getColor(this, io.rong.imkit.R.color.transparent)
    binding?.recyclerView?.addItemDecoration(DividerDecoration(color, dp2px(12f)))
    filterGardenView = FilterGardenView(this)
    val gardenAdapter = GirlGardenAdapter().apply {
      // When the adapter fires onChooseLabel, the header's selection is updated with the lambda's
      // receiver, keeping the header in step with labels chosen in list items.
      onChooseLabel = {
        filterGardenView?.updateSelect(this)
      }
    }
    adapter = gardenAdapter
    binding?.recyclerView?.setAdapterWithProgress(gardenAdapter)
    // Pull-to-refresh uses loadGardenList(false), the same call made on start and after a
    // successful post.
    binding?.recyclerView?.setRefreshListener {
      viewModel?.loadGardenList(false)
    }
    adapter?.setNoMore(io.rong.imkit.R.layout.view_no_more)
    // Reaching the load-more footer requests the next page with loadGardenList(true); tapping the
    // footer does nothing.
    adapter?.setMore(io.rong.imkit.R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
      override fun onMoreShow() {
        viewModel?.loadGardenList(true)
      }

      override fun onMoreClick() {
      }
    })
    // The filter header is added last, after the adapter has been attached.
    adapter?.addHeader(filterGardenView)
  }

  override fun initViewModel() {
    viewModel = ViewModelProvider(this).get(GardenViewModel::class.java).apply {
      filterGardenView?.viewModel = this
    }
    viewModel?.gardenLiveData?.observe(this, Observer { list ->
      // The first page replaces whatever was shown before
      if (viewModel?.page == 1) {
        adapter?.clear()
      }
      adapter?.replace(list)
    })
    viewModel?.status?.observe(this, Observer { status ->
      when (status) {
        3 -> adapter?.stopMore()
        // The error view appears only when the list is empty, so a failure while other items are
        // listed leaves them on screen.
        1 -> if (adapter?.count == 0) {
          binding?.recyclerView?.showError()
        }
        2 -> binding?.recyclerView?.setRefreshing(false)
        23 -> binding?.recyclerView?.setRefreshing(true)
      }
    })
    viewModel?.labels?.observe(this, Observer { labels ->
      filterGardenView?.setData(labels)
    })
    // The adapter receives the view model only here, after it was created above.
    adapter?.viewModel = viewModel
    viewModel?.loadGardenList(false)
    viewModel?.loadGardenLabel()
    PublishGardenLiveData.instance!!.getPublishPostLiveData().observe(this, Observer { post ->
      binding?.postProgressView?.setData(post)
      // Status 1 shows a toast, resets the shared publish status and fetches the list again so the
      // new post can appear.
      if (post.status == 1) {
        ToastUtils.show(activity, getString(R.string.post_success_toast))
        PublishGardenLiveData.instance?.resetStatus()
        viewModel?.loadGardenList(false)
      }
    })
  }

  companion object {
    fun newIntent(context: Context?): Intent {
      return Intent(context, GirlGardenActivity::class.java)
    }
  }
}
