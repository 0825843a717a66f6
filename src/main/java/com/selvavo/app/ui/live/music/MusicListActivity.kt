/*
 * Lists the user's live music, lets rows be swiped to expose a delete action, and uploads a newly
 * picked audio track. The list is fed by MusicLiveModel: its musicLiveData replaces the adapter
 * contents, and its status codes end the refresh, error and load-more states. An upload goes from
 * the upload button through the audio permission check to SelectMusicActivity, then to S3, then to
 * the server, and finishes by reloading the list. Fields are nullable and used through safe calls,
 * so calls made before they are set do nothing.
 */
package com.selvavo.app.ui.live.music

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.RecyclerToolbarBinding2 as RecyclerToolbarBinding
import com.common.base.common.dialog.CProgressDialog
import com.common.base.common.helper.ItemTouchHelperImpl
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.dp2px
import com.common.base.common.utils.ToastUtils
import com.ixteren.wang.media.utils.FileUtils
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LiveMusic
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.audio.AudioBean
import com.selvavo.app.audio.AudioHelper
import com.selvavo.app.aws.AwsS3Helper
import com.selvavo.app.ui.BaseCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MusicListActivity : BaseCompatActivity() {

    private var binding: RecyclerToolbarBinding? = null

    private var adapter: MusicListAdapter? = null
    private var itemTouchHelperImpl: ItemTouchHelperImpl? = null
    private var viewModel: MusicLiveModel? = null

    /**
     * Registered while the activity is being constructed, as the result API requires. The upload
     * starts only when the returned intent carries an AudioBean under "result_intent_data".
     */
    private val selectMusicLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it.data?.getParcelableExtra<AudioBean>("result_intent_data")?.let { bean ->
            uploadMusic(bean)
        }
    }

    /**
     * Binds the views by hand, updating id before each lookup. When a view is missing, the
     * exception names the first one not found: a missing toolbar, for example, leaves id at
     * R.id.toolbar.
     */
    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_music_list, null, false)
        var id = R.id.bt_upload
        val btUpload = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (btUpload != null) {
            id = R.id.sRecyclerView
            val recyclerView = ViewBindings.findChildViewById<SRecyclerView>(view, id)
            if (recyclerView != null) {
                id = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                if (toolbar != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws.
                    val root = view as ConstraintLayout
                    binding = RecyclerToolbarBinding(root, btUpload, recyclerView, toolbar)
                    setContentView(root)
                    bindToolbar(binding?.toolbar, R.drawable.bt_start_black)
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the start of a user drag calls resetScrollViewHolder; the settling and idle
                // states leave the swipe helper alone.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) itemTouchHelperImpl?.resetScrollViewHolder()
            }
        })

        binding?.btUpload?.setOnClickListener {
            // The picker opens only from the callback that requestAudioPermission invokes.
            AudioHelper.requestAudioPermission(activity) {
                launchSelectMusic()
            }
        }
    }

    override fun initView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.addItemDecoration(DividerDecoration(ContextCompat.getColor(this, R.color.color_E6E6E6), 1, dp2px(21f), 0))
        adapter = MusicListAdapter()
        adapter?.clickDeleteCallback = {
            deleteMusicItem(it)
        }
        binding?.recyclerView?.setAdapterWithProgress(adapter)
        // Built after the adapter because it takes the adapter, which also makes the !! on the
        // next line hold.
        itemTouchHelperImpl = ItemTouchHelperImpl(adapter, dp2px(81f))
        val touchHelper = ItemTouchHelper(itemTouchHelperImpl!!)
        // Attached to the inner RecyclerView that SRecyclerView wraps, not to the wrapper itself.
        touchHelper.attachToRecyclerView(binding?.recyclerView?.recyclerView)
        adapter?.setNoMore(R.layout.view_no_more)
        // Showing the footer asks for the next page with loadData(true), while pull-to-refresh
        // calls loadData() with no argument. Tapping the footer does nothing.
        adapter?.setMore(R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                viewModel?.loadData(true)
            }

            override fun onMoreClick() {
            }
        })
        binding?.recyclerView?.setRefreshListener {
            viewModel?.loadData()
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[MusicLiveModel::class.java]
        // Each emission replaces the whole adapter list, for paged loads as well as refreshes.
        viewModel?.musicLiveData?.observe(this) { adapter?.replace(it) }
        // Status 1 shows the error view, 2 stops the refresh spinner and 3 stops the load-more
        // footer. Any other value is ignored.
        viewModel?.status?.observe(this) { status ->
            when (status) {
                1 -> binding?.recyclerView?.showError()
                2 -> binding?.recyclerView?.setRefreshing(false)
                3 -> adapter?.stopMore()
            }
        }
        // Starts the first load. Its results arrive through the two observers above.
        viewModel?.loadData()
    }

    private fun launchSelectMusic() {
        selectMusicLauncher.launch(SelectMusicActivity.newIntent(activity))
    }

    private fun deleteMusicItem(item: LiveMusic) {
        viewModel?.deleteMusic(activity, item)
    }

    private fun uploadMusic(audioBean: AudioBean?) {
        val progressDialog = CProgressDialog.create(this)
        // Resolves the picked item's path or url to a file path in the cache, which is what the S3
        // helper uploads.
        val filePath = FileUtils.getUri2CachePath(activity, audioBean?.path, audioBean?.url)
        // If getInstance returns null, no upload starts. In the callback, code 0 means the upload
        // finished with url, code 1 only dismisses the dialog, and any other code is only logged.
        AwsS3Helper.getInstance()?.uploadMultipartFile(filePath) { code, partNumber, totalPart, url ->
            LogUtils.d("aws upload result:$code $partNumber $totalPart $url")
            when (code) {
                0 -> {
                    // Register the uploaded file with the server, then reload the list
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Registers the S3 url with the server, sending a duration of 0 when none
                        // is known. A null result ends the coroutine here.
                        val result = ApiEngine.request {
                            uploadLiveMusic(url, audioBean?.title, audioBean?.artist, audioBean?.duration ?: 0L)
                        } ?: return@launch
                        if (result.isSuccess()) {
                            ToastUtils.show(activity, getString(R.string.api_upload_success))
                            viewModel?.loadData()
                        }
                        // For any nonzero result code, shows the server's message.
                        if (result.code != 0) ToastUtils.show(activity, result.msg)
                        progressDialog?.dismiss()
                    }
                }
                1 -> progressDialog?.dismiss()
            }
        }
    }

    companion object {

        /**
         * The context may be null; it is passed to the Intent as it is.
         */
        fun newIntent(context: Context?) = Intent(context, MusicListActivity::class.java)
    }
}
