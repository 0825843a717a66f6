/*
 * Shows the comment list for one garden, with pull-to-refresh, paging and a comment input view.
 * initBindingView builds the views and reads the garden id from the intent. initView wires the
 * adapter and the refresh and load-more callbacks. initViewModel attaches the LiveData observers
 * before it asks for the first page, so that first result is observed. Reply taps from the adapter
 * go to the input view through onClickReply.
 */
package com.selvavo.app.ui.garden.comment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.databinding.GardenCommentBinding
import com.common.base.common.widget.LoadingView
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.helper.getSystemBarsHeight
import com.ixteren.wang.common.helper.setKeyboardListener
import com.ixteren.wang.srecyclerview.CRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.response.GardenComment
import com.umanch.andzdq.R
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.garden.comment.widget.GardenCommentView

class GardenCommentActivity : BaseCompatActivity(),
    GardenCommentAdapter.OnClickReplyListener {

    /**
     * Stays null if a required view is missing, since initBindingView throws before assigning it;
     * all later uses are null-safe.
     */
    private var binding: GardenCommentBinding? = null

    private var viewModel: CommentViewModel? = null

    private var adapter: GardenCommentAdapter? = null

    /**
     * Read from the intent extra, and 0 when the extra is absent.
     */
    private var gardenId = 0

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_garden_comment, null, false)
        // id of the child view being looked up, reported if it is missing
        var id = R.id.gardenCommentView
        // Each failed lookup leaves the run block with id naming that view, which falls through to
        // the throw below; the success path returns from the whole method instead.
        run {
            val commentView = ViewBindings.findChildViewById<GardenCommentView>(view, id) ?: return@run
            id = R.id.loadingView
            val loadingView = ViewBindings.findChildViewById<LoadingView>(view, id) ?: return@run
            id = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<CRecyclerView>(view, id) ?: return@run
            id = R.id.refreshLayout
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id) ?: return@run
            val root = view as ConstraintLayout
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@run

            binding = GardenCommentBinding(root, commentView, loadingView, recyclerView, refreshLayout, toolbar)
            setContentView(root)
            bindToolbar(binding?.toolbar, R.drawable.bt_start_black)

            // The key must match the one written by newIntent.
            gardenId = intent.getIntExtra("intent_data_key", 0)
            binding?.commentView?.gardenId = gardenId
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        // Touching the list closes the input; returning false leaves the touch unconsumed, so the
        // list still scrolls.
        binding?.recyclerView?.setOnTouchListener { _, _ ->
            binding?.commentView?.closeInput()
            false
        }
        // Closing the keyboard discards whatever the input view held.
        setKeyboardListener { isOpen ->
            if (isOpen.not()) {
                binding?.commentView?.clear()
            }
        }
    }

    override fun initView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(this, R.color.color_F2F2F2),
                dp2px(this,1f),
                dp2px(this,12f),
                dp2px(this,12f)
            )
        )

        // Pull-to-refresh and the loading view's retry both reload from the start, with false
        // meaning not a load-more.
        binding?.refreshLayout?.setOnRefreshListener {
            viewModel?.loadCommentData(gardenId, false)
        }
        binding?.loadingView?.setOnRefreshListener { viewModel?.loadCommentData(gardenId, false) }

        adapter = GardenCommentAdapter().also { it.onClickReplyListener = this }
        binding?.recyclerView?.adapter = adapter
        adapter?.setNoMore(R.layout.view_no_more)
        // The footer requests the next page each time it comes into view; tapping it does nothing.
        adapter?.setMore(R.layout.view_load_more, object : SCallback.OnLoadMoreListener{
            override fun onMoreShow() {
                viewModel?.loadCommentData(gardenId, true)
            }
            override fun onMoreClick() {}
        })
    }

    override fun initViewModel() {
        // The x value pads the toolbar at the top and the y value pads the list's container at the
        // bottom.
        getSystemBarsHeight().observe(this){
            binding?.toolbar?.setPadding(0, it.x, 0, 0)
            binding?.refreshLayout?.setPadding(0, 0, 0, it.y)
        }

        viewModel = ViewModelProvider(this)[CommentViewModel::class.java]

        viewModel?.commentLiveData?.observe(this) {
            binding?.commentView?.show()
            binding?.loadingView?.isRefreshing = false
            // At page 1 the old rows are dropped first, so a refresh replaces the list rather than
            // appending to it.
            if (viewModel?.page == 1) adapter?.clear()
            adapter?.replace(it)
            // Comments are equal by id, so replace() leaves a row whose replies or total changed
            // as it was: every row is bound again.
            adapter?.notifyDataSetChanged()
            // The empty state is shown only when no rows remain after the update.
            if (adapter!!.count == 0) {
                binding?.loadingView?.showEmpty()
            }
        }

        viewModel?.commentCountLiveData?.observe(this) {
            // A null count posted here throws.
            adapter?.total = it!!
        }

        // 3 stops paging, 1 shows the error view only when there are no rows, 2 ends the
        // pull-to-refresh spinner and 4 clears the input; other values are ignored.
        viewModel?.status?.observe(this) {
            when (it) {
                3 -> {
                    adapter?.stopMore()
                }
                1 -> {
                    if (adapter?.count == 0) {
                        binding?.loadingView?.showError()
                    }
                }
                2 -> {
                    binding?.refreshLayout?.isRefreshing = false
                }
                4 -> {
                    binding?.commentView?.clear()
                }
                else -> {}
            }
        }

        // Set before the first load, so the input view already has the view model.
        binding?.commentView?.viewModel = viewModel

        viewModel?.loadCommentData(gardenId, false)
    }

    /**
     * Hands the tapped parent comment and reply target to the input view; either may be null.
     */
    override fun onClickReply(parent: GardenComment?, child: GardenComment?) {
        binding?.commentView?.setGardenComment(parent, child)
    }

    companion object {
        /**
         * Stores gardenId under the key that initBindingView reads back.
         */
        fun newIntent(context: Context?, gardenId: Int) : Intent{
            return Intent(context, GardenCommentActivity::class.java)
                .putExtra("intent_data_key", gardenId)
        }
    }
}
