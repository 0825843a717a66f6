package com.selvavo.app.ui.message.interaction

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.common.base.adapter.FooterLoadStateAdapter
import com.common.base.common.widget.LoadingView
import com.common.base.data.AppLiveData
import com.common.base.network.user.User
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.model.InteractionViewModel
import com.umanch.andzdq.R
import com.selvavo.app.ui.BaseCompatActivity
import app.databinding.ListLoadingBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class InteractionActivity : BaseCompatActivity() {

    private var binding: ListLoadingBinding? = null
    private var adapter: InteractionAdapter? = null
    private var viewModel: InteractionViewModel? = null

    override fun initBindingView() {
        val contentView = getLayoutInflater().inflate(R.layout.activity_list_new, null, false)
        // Every required child must be present, otherwise inflation fails with the missing id
        val loadingView = ViewBindings.findChildViewById<LoadingView>(contentView, R.id.loadingView)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.loadingView))
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(contentView, R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.recyclerView))
        val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(contentView, R.id.refreshLayout)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.refreshLayout))
        val toolbar = ViewBindings.findChildViewById<Toolbar>(contentView, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.toolbar))
        val titleView = ViewBindings.findChildViewById<TextView>(contentView, R.id.tv_title)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.tv_title))
        binding = ListLoadingBinding(contentView as ConstraintLayout, loadingView, recyclerView, refreshLayout, toolbar, titleView)
        setContentView(contentView)
        bindToolbar(binding?.toolbar, R.drawable.bt_start_black)
    }

    override fun initView() {
        binding?.titleView?.setText(R.string.interaction)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.addItemDecoration(DividerDecoration(ContextCompat.getColor(this, R.color.transparent), dp2px(20f)))
        adapter = InteractionAdapter()
        binding?.recyclerView?.adapter = adapter?.withLoadStateFooter(FooterLoadStateAdapter())
    }

    override fun initListener() {
        binding?.refreshLayout?.setOnRefreshListener { adapter?.refresh() }
        adapter?.addLoadStateListener { loadStates ->
            when (loadStates.refresh) {
                is LoadState.Loading -> {

                }
                is LoadState.NotLoading -> {
                    clearUnReadNum()
                    binding?.refreshLayout?.isRefreshing = false
                    if (adapter?.itemCount == 0) binding?.loadingView?.showEmpty() else binding?.loadingView?.hide() }
                is LoadState.Error -> {
                    binding?.refreshLayout?.isRefreshing = false
                    if (adapter?.itemCount == 0) binding?.loadingView?.showError()
                }
            }
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(InteractionViewModel::class.java)
        lifecycleScope.launch {
            viewModel?.interactionPagingData?.collectLatest {
                adapter?.submitData(it)
            }
        }
    }

    private fun clearUnReadNum(){
        if (User.pushInteraction != 0){
            User.pushInteraction = 0
            AppLiveData.pushLiveData.postValue(1200)
        }
    }

    companion object {

        fun newIntent(context: Context?) = Intent(context, InteractionActivity::class.java)
    }
}
