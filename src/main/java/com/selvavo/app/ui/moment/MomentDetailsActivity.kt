/*
 * Shows one community moment with its paged comments, and lets the user post a comment or a reply.
 * The moment first comes as a Gson string in the launching intent, which gives an immediate
 * render. MomentViewModel's details LiveData then rebinds the header and the comment count.
 * Comments flow from the view model's paging flow into MomentCommentAdapter; swipe-to-refresh
 * reloads both sources, and the adapter's refresh load state stops the spinner. A reply event sets
 * replayComment, which turns the next send into a reply, and pressing back broadcasts the moment's
 * current state over EventBus.
 */
package com.selvavo.app.ui.moment

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import app.databinding.MomentListBinding

import com.common.base.adapter.FooterLoadStateAdapter
import com.common.base.event.XEvent
import com.common.base.utils.LogUtils
import com.google.android.material.appbar.AppBarLayout
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.helper.hideKeyboard
import com.ixteren.wang.common.helper.setSystemBarListener
import com.ixteren.wang.common.impl.AppBarStateChangeListener
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.model.MomentViewModel
import com.fennonia.net.response.Garden
import com.fennonia.net.response.MomentComment
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toGarden
import com.fennonia.net.response.toGson
import com.fennonia.net.response.toMomentComment
import com.umanch.andzdq.R
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.openInput
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.moment.adapter.MomentCommentAdapter
import com.selvavo.app.ui.moment.widget.MomentItemView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * 社区 - 详情
 */
class MomentDetailsActivity : BaseCompatActivity() {

    /**
     * Built by hand in initBindingView and null until then, so every access uses safe calls and
     * does nothing before that point.
     */
    private var binding: MomentListBinding? = null

    private var viewModel: MomentViewModel? = null
    /**
     * The moment parsed from the intent's second extra, used to render the header in initView
     * before fresh details arrive.
     */
    private var garden: Garden? = null
    var commentAdapter: MomentCommentAdapter? = null
    /**
     * The comment being replied to; its id is passed as preId when posting, and null means a
     * top-level comment.
     */
    private var replayComment: MomentComment? = null
    /**
     * Read from the first intent extra, defaulting to 0 when the extra is absent.
     */
    var momentId = 0

    /**
     * Shows the spinner, then reloads both the moment details and the comment pages; the
     * load-state listener in initListener turns the spinner off when the adapter's refresh ends.
     */
    private fun refreshData() {
        binding?.refresh?.isRefreshing = true
        viewModel?.loadMomentDetails(momentId)
        commentAdapter?.refresh()
    }

    /**
     * Clears the text and the reply target and restores the default hint, so the next send is a
     * top-level comment again.
     */
    private fun resetInputComment() {
        binding?.searchInput?.text = null
        replayComment = null
        binding?.searchInput?.setHint(R.string.input_comment)
    }

    /**
     * The text and preId are read before hideKeyboard, because closing the keyboard can fire the
     * system-bar listener in initView, which calls resetInputComment and clears both.
     */
    private fun sendComment() {
        val comment = binding?.searchInput.getContent()
        if (comment.isNullOrEmpty()) return
        val preId = replayComment?.id
        hideKeyboard(this)
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request(activity) {
                postMomentComment(preId, momentId, comment)
            }
            // When there is no response, nothing changes and the typed text stays. On success the
            // input is cleared and the data is reloaded; on failure the engine has shown the
            // message and the typed text stays.
            response?.let {
                if (it.isSuccess()) {
                    resetInputComment()
                    refreshData()
                }
            }
        }
    }

    /**
     * Inflates the layout and assembles MomentListBinding from child views looked up by id; any
     * missing id throws a NullPointerException that names the resource. It then reads the moment
     * id and moment JSON from the intent.
     */
    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_moment_details, null, false)

        // 按 ID 查找必需的子视图，缺失时抛出异常
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val appBar = requireView<AppBarLayout>(R.id.appBarLayout)
        val coordinator = requireView<CoordinatorLayout>(R.id.coordinatorLayout)
        val searchInput = requireView<AppCompatEditText>(R.id.et_content)
        val momentView = requireView<MomentItemView>(R.id.momentItemView)
        val progress = requireView<ProgressBar>(io.rong.imkit.R.id.progressBar)
        val list = requireView<RecyclerView>(R.id.recyclerViewComment)
        val refresh = requireView<SwipeRefreshLayout>(R.id.refreshLayout)
        // The result is not stored, so this call only checks that the input container exists.
        requireView<RelativeLayout>(R.id.rl_input_view)
        val toolbar = requireView<Toolbar>(io.rong.imkit.R.id.toolbar)
        val commentNum = requireView<TextView>(R.id.tv_comment_num)
        binding = MomentListBinding(
            view as ConstraintLayout,
            appBar,
            coordinator,
            searchInput,
            momentView,
            progress,
            list,
            refresh,
            toolbar,
            commentNum
        )
        setContentView(binding!!.root)
        bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)

        // 数据
        momentId = intent.getIntExtra("intent_data_key", 0)
        garden = intent.getStringExtra("intent_data_key_two").toGarden()
    }

    override fun initListener() {
        // Pull-to-refresh is enabled only while the app bar is fully expanded; every other state
        // disables it.
        binding?.appBar?.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                if (state == State.EXPANDED) {
                    binding?.refresh?.isEnabled = true
                } else {
                    binding?.refresh?.isEnabled = false
                }
            }
        })
        binding?.refresh?.setOnRefreshListener { refreshData() }
        // Any touch on the coordinator hides the keyboard; returning false lets the touch continue
        // to the views beneath.
        binding?.coordinator?.setOnTouchListener { _, _ ->
            hideKeyboard(this)
            false
        }
        // Returns true for every editor action, so actions other than send are consumed without
        // effect.
        binding?.searchInput?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                LogUtils.d("moment send comment")
                sendComment()
            }
            true
        }
        // An error stops the spinner. NotLoading stops it and scrolls to the top only when a
        // refresh spinner was showing, so ordinary page appends leave the scroll position alone.
        commentAdapter?.addLoadStateListener { state ->
            when (state.refresh) {
                is LoadState.Error -> binding?.refresh?.isRefreshing = false
                LoadState.Loading -> {}
                is LoadState.NotLoading -> {
                    if (binding?.refresh?.isRefreshing == true) {
                        binding?.refresh?.isRefreshing = false
                        binding?.list?.scrollToPosition(0)
                    }
                }
            }
        }
        // Tapping a label on the moment opens the search screen.
        binding?.momentView?.onClickLabelCallback = {
            MomentSearchActivity.start(activity, this)
        }
    }

    override fun initView() {
        // Applies the system-bar insets as padding. Whenever the keyboard is reported hidden, the
        // input is reset, so dismissing the keyboard discards the typed text and the reply target.
        setSystemBarListener(this) { topPadding, bottomPadding, isKeyboardSHow ->
            binding?.toolbar?.setPadding(0, topPadding, 0, 0)
            binding?.refresh?.setPadding(0, 0, 0, bottomPadding)
            if (!isKeyboardSHow) {
                // 键盘收起时重置输入
                resetInputComment()
            }
        }

        // Puts the moment view into its details-screen mode before data is bound.
        binding?.momentView?.isMomentDetails = true
        binding?.list?.layoutManager = LinearLayoutManager(this)
        binding?.list?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(this, R.color.gray_EAEAEA),
                dp2px(this, 1f),
                dp2px(this, 12f),
                dp2px(this, 12f)
            )
        )

        // 瞬间
        garden?.let {
            binding?.momentView?.bindData(it)
        }

        // 初始化适配器
        commentAdapter = MomentCommentAdapter()
        // The footer adapter displays the append load state (loading or error) below the comments.
        binding?.list?.adapter = commentAdapter!!.withLoadStateFooter(FooterLoadStateAdapter())
    }

    override fun initViewModel() {
        // Scoped to this activity, so the same view model instance survives configuration changes.
        viewModel = ViewModelProvider(this)[MomentViewModel::class.java]
        viewModel?.updatePostId(momentId)
        // A moment id of 0 is treated as deleted: a toast is shown and the screen finishes.
        viewModel?.momentDetailsLiveData?.observe(this) { model ->
            if (model.id == 0) {
                showToast(R.string.moment_has_delete)
                finish()
            }
            binding?.momentView?.bindData(data = model)
            // For example, a comment_count of 5 is formatted into the s_comments string as "5".
            binding?.commentNum?.text = getString(R.string.s_comments, model.comment_count.toString())
        }
        viewModel?.status?.observe(this) {
            // Only status 2 hides the progress bar; all other values leave it unchanged.
            when (it) {
                2 -> binding?.progress?.visibility = View.GONE
            }
        }
        // collectLatest cancels the submission of an older PagingData when a newer one arrives.
        lifecycleScope.launch {
            viewModel?.momentCommentPagingData?.collectLatest { pagingData ->
                commentAdapter?.submitData(pagingData)
            }
        }
        viewModel?.loadMomentDetails(momentId)
    }

    /**
     * Posts the moment as currently shown, including any like or comment changes, as JSON, so
     * subscribers receive its latest state before the screen closes.
     */
    override fun onBackDispatcher(): Boolean {
        EventBus.getDefault().post(
            XEvent(
                "moment_like_comment",
                binding?.momentView?.garden?.toGson()
            )
        )
        return super.onBackDispatcher()
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "moment_tap_reply" -> {
                // The event value is parsed as the target comment, its author's nickname fills the
                // reply hint, and the input is opened for typing.
                replayComment = event.value.toMomentComment()
                binding?.searchInput?.setHint(
                    String.format(
                        getString(R.string.reply_s),
                        replayComment?.user?.nickname
                    )
                )
                binding?.searchInput.openInput()
            }
            "moment_tap_delete" -> finish()
        }
    }

    /**
     * When the activity is reused, the new extras replace the id and the moment, the header is
     * rebound at once, and the details reload for the new id.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            momentId = it.getIntExtra("intent_data_key", 0)
            val newGarden = it.getStringExtra("intent_data_key_two").toGarden()
            garden = newGarden
            binding?.momentView?.bindData(data = newGarden)
            viewModel?.loadMomentDetails(momentId)
            viewModel?.updatePostId(momentId)
        }
    }

    companion object {
        /**
         * Packs the id under the first key and the moment as a Gson string under the second key;
         * initBindingView and onNewIntent read both back under the same keys.
         */
        fun start(context: Context?, momentId: Int? = 0, garden: Garden? = null) {
            context?.startActivity(Intent(context, MomentDetailsActivity::class.java).apply {
                putExtra("intent_data_key", momentId)
                putExtra("intent_data_key_two", garden.toGson())
            })
        }
    }
}
