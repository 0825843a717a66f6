/*
 * Shows one user's garden: a header with avatar, nickname, ID and comment and like counts above a
 * paged list of posts. initBindingView builds the view binding by hand and reads userId and
 * anonymous from the intent extras that newIntent writes. initView sets up the list and its
 * load-more footer. initViewModel observes the GardenViewModel and starts the first load. Header
 * data reaches setTopData, list pages reach the adapter, and a status of 3 ends paging. The
 * anonymous flag, when 1, replaces the user's identity with a fixed placeholder.
 */
package com.selvavo.app.ui.garden.details

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import app.databinding.AppBarListBinding
import app.databinding.GardenTopDetailsBinding
import com.common.base.common.utils.CopyUtils
import com.common.base.common.widget.CircleImageView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.helper.getSystemBarsHeight
import com.ixteren.wang.common.impl.AppBarStateChangeListener
import com.ixteren.wang.srecyclerview.CRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.response.GardenDetails
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.garden.GardenViewModel
import com.selvavo.app.ui.garden.GirlGardenAdapter

class GardenDetailsActivity : BaseCompatActivity() {

    private var viewModel: GardenViewModel? = null

    private var binding: AppBarListBinding? = null

    private var adapter: GirlGardenAdapter? = null

    /**
     * Both values come from the intent in initBindingView and are passed to every getGardenDetails
     * call; each defaults to 0 when the extra is absent.
     */
    private var userId: Int = 0

    private var anonymous: Int = 0

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_garden_details, null, false)
        // missingId is set to each ID before its lookup, so a failure reports exactly the view
        // that was absent; views inside the header are tracked separately in missingTopId.
        var missingId = R.id.appBarLayout
        val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBarLayout)
        if (appBar != null) {
            missingId = R.id.cRecyclerView
            val recyclerView = ViewBindings.findChildViewById<CRecyclerView>(view, R.id.cRecyclerView)
            if (recyclerView != null) {
                // The toolbar and title IDs come from the io.rong.imkit R class, not the app's own
                // R.
                missingId = io.rong.imkit.R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
                if (toolbar != null) {
                    missingId = R.id.toolbarLayout
                    // The collapsing toolbar layout is only checked for presence and is not kept
                    // in the binding.
                    if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.toolbarLayout) != null) {
                        missingId = io.rong.imkit.R.id.tv_title
                        val titleText = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title)
                        if (titleText != null) {
                            missingId = R.id.viewGardenTopDetails
                            val topView = ViewBindings.findChildViewById<View>(view, R.id.viewGardenTopDetails)
                            if (topView != null) {
                                var missingTopId = R.id.iv_face
                                val avatar = ViewBindings.findChildViewById<CircleImageView>(topView, R.id.iv_face)
                                if (avatar != null) {
                                    missingTopId = R.id.rl_userId_view
                                    val userIdView =
                                        ViewBindings.findChildViewById<RelativeLayout>(topView, R.id.rl_userId_view)
                                    if (userIdView != null) {
                                        missingTopId = R.id.tv_comment_num
                                        val commentCount =
                                            ViewBindings.findChildViewById<TextView>(topView, R.id.tv_comment_num)
                                        if (commentCount != null) {
                                            missingTopId = R.id.tv_like_num
                                            val likeCount =
                                                ViewBindings.findChildViewById<TextView>(topView, R.id.tv_like_num)
                                            if (likeCount != null) {
                                                missingTopId = R.id.tv_nickname
                                                val nickname =
                                                    ViewBindings.findChildViewById<TextView>(topView, R.id.tv_nickname)
                                                if (nickname != null) {
                                                    missingTopId = R.id.tv_userId
                                                    val userIdText =
                                                        ViewBindings.findChildViewById<TextView>(topView, R.id.tv_userId)
                                                    if (userIdText != null) {
                                                        val footer = GardenTopDetailsBinding(
                                                            topView as LinearLayout, avatar, userIdView,
                                                            commentCount, likeCount, nickname, userIdText
                                                        )
                                                        val root = view as CoordinatorLayout
                                                        binding = AppBarListBinding(
                                                            root, appBar, recyclerView, toolbar, titleText, footer
                                                        )
                                                        setContentView(root)
                                                        bindToolbar(
                                                            binding?.toolbar,
                                                            io.rong.imkit.R.drawable.bt_start_black
                                                        )

                                                        // Extras are read here, before initViewModel uses
                                                        // them for the first request.
                                                        userId = intent.getIntExtra("intent_data_key", 0)
                                                        anonymous = intent.getIntExtra("intent_data_key_two", 0)
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The error names the missing child of the header view rather than
                                // of the activity root.
                                val resourceName = topView.resources.getResourceName(missingTopId)
                                throw NullPointerException("Missing required view with ID: $resourceName")
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        // The collapsed-only title avoids showing the nickname twice while the header is visible;
        // other states keep the current visibility.
        binding?.appBar?.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State?) {
                when (state) {
                    State.EXPANDED -> binding?.titleText?.visibility = View.GONE
                    State.COLLAPSED -> binding?.titleText?.visibility = View.VISIBLE
                    else -> {}
                }
            }
        })
    }

    override fun initView() {

        // The toolbar is pushed below the top inset, and the list gets 10dp top padding plus the
        // bottom inset plus 10dp; with a 48px bottom inset and 10dp equal to 30px, the bottom
        // padding is 78px.
        getSystemBarsHeight { top, bottom ->
            binding?.toolbar?.setPadding(0, top, 0, 0)

            binding?.recyclerView?.setPadding(0, dp2px(10f), 0, bottom + dp2px(10f))
        }

        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        // A transparent 10dp divider adds spacing between items without a visible line.
        binding?.recyclerView?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(
                    this,
                    io.rong.imkit.R.color.transparent
                ), dp2px(10f)
            )
        )

        adapter = GirlGardenAdapter().also {
            binding?.recyclerView?.adapter = it

            it.setNoMore(io.rong.imkit.R.layout.view_no_more)

            // When the load-more footer is shown, the next page is requested with the third
            // argument true, unlike the initial call; clicking the footer does nothing.
            it.setMore(io.rong.imkit.R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
                override fun onMoreShow() {
                    viewModel?.getGardenDetails(
                        userId,
                        anonymous,
                        true
                    )
                }

                override fun onMoreClick() {
                }
            })
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[GardenViewModel::class.java]

        viewModel?.gardenDetailsLiveData?.observe(this) {
            // The non-null assertion throws if the LiveData ever delivers null.
            setTopData(it!!)
        }
        viewModel?.gardenLiveData?.observe(this) { list ->
            if (viewModel?.page == 1) {
                adapter?.clear()
            }
            adapter?.replace(list)
        }

        viewModel?.status?.observe(this) { status ->
            if (status != null && status == 3) {
                adapter?.stopMore()
            }
        }

        // Takes effect only if initView has already created the adapter; otherwise the safe call
        // skips it.
        adapter?.viewModel = viewModel

        // The first load uses false, while later pages come through onMoreShow with true.
        viewModel?.getGardenDetails(
            userId,
            anonymous,
            false
        )
    }

    private fun setTopData(data: GardenDetails) {

        // In anonymous mode the user ID text and its copy listener are not set, and the ID row is
        // hidden instead.
        if (anonymous == 1) {

            binding?.footer?.avatar?.setData("", R.drawable.invisibility_girl_avatar)

            binding?.footer?.nickname?.text = "Invisibility girl"

            binding?.footer?.userIdView?.visibility = View.GONE
        } else {
            binding?.footer?.avatar?.setData(data.avatar)

            binding?.footer?.nickname?.text = data.nickname

            binding?.footer?.userId?.text = "ID:"+data.user_no

            binding?.footer?.userIdView?.visibility = View.VISIBLE

            // Tapping the ID copies the raw user_no without the "ID:" prefix.
            binding?.footer?.userId.setOnTapListener {

                CopyUtils.copy(activity, data.user_no)
            }
        }

        // Counts are filled in for both anonymous and named users.
        binding?.footer?.commentCount?.text = data.comment_count.toString()
        binding?.footer?.likeCount?.text = data.star_count.toString()

        // The collapsed title repeats the header nickname, so it follows the value of anonymous.
        binding?.titleText?.text = binding?.footer?.nickname?.text
    }

    companion object {
        /**
         * The extra keys must match those read in initBindingView; pass anonymous as 1 to show the
         * placeholder identity.
         */
        fun newIntent(context: Context?, userId: Int, anonymous: Int): Intent {
            return Intent(
                context,
                GardenDetailsActivity::class.java
            ).putExtra("intent_data_key", userId)
                .putExtra("intent_data_key_two", anonymous)
        }
    }
}
