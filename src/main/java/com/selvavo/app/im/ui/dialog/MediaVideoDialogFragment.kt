/*
 * Shows a bottom-anchored dialog that lists media videos in a four-column grid, lets one be
 * selected and sent into the chat, and can start a camera recording. createView builds the view
 * binding by hand. initView sets up the adapter, pull-to-refresh and load-more, and each of these
 * asks the view model to load data. initViewModel then observes the list and a status value and
 * starts the first load. A recorded video comes back through an activity-result launcher and is
 * passed to the view model for upload, and a delete event triggers a reload.
 */
package com.selvavo.app.im.ui.dialog

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.event.XEvent
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.net.response.MediaVideo
import com.umanch.andzdq.R
import com.selvavo.app.compat.requestCameraAudio
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.width
import com.selvavo.app.im.compat.ImSendCompat
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.video.AgoraCameraActivity
import app.databinding.RecyclerPanelBinding as DialogMediaVideoFragmentBinding
class MediaVideoDialogFragment : BaseAppDialogFragment() {
    companion object {
        /**
         * A null manager makes this return without showing anything; otherwise the dialog is shown
         * under the tag "media_video".
         */
        fun show(fragmentManager: FragmentManager?) {
            if (fragmentManager == null) {
                return
            }
            MediaVideoDialogFragment().showNowOnly(fragmentManager, "media_video")
        }
    }

    /**
     * Set only when createView finds both required child views, so every later use goes through
     * safe calls.
     */
    private var binding: DialogMediaVideoFragmentBinding? = null
    private var adapter: MediaVideoAdapter? = null

    private var viewModel: MediaVideoViewModel? = null

    /**
     * Registered in a field initializer because registerForActivityResult has to be called before
     * the fragment reaches the created state.
     */
    private val videoRecordLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            createVideoRecordCallback()
        )

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_media_video_fragment, container, false)
        // Holds the id of the lookup currently being tried, so the thrown exception names the view
        // that was not found.
        var missingId = io.rong.imkit.R.id.sRecyclerView
        val recyclerView =
            ViewBindings.findChildViewById<SRecyclerView>(view, io.rong.imkit.R.id.sRecyclerView)
        if (recyclerView != null) {
            missingId = R.id.tv_send_video
            val sendVideo =
                ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_send_video)
            if (sendVideo != null) {
                val root = view as ConstraintLayout
                binding = DialogMediaVideoFragmentBinding(root, recyclerView, sendVideo)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initWindow() {
        super.initWindow()
        val window = dialog?.window
        // Full screen width, 477dp tall, pinned to the bottom, and nothing behind the dialog is
        // dimmed.
        window?.attributes?.width = context.width()
        window?.attributes?.height = context.dp2px(477f)
        window?.attributes?.gravity = Gravity.BOTTOM
        window?.attributes?.dimAmount = 0f
    }

    override fun initListener() {
        binding?.tvSendVideo.setOnTapListener {
            sendVideoClick()
        }
    }

    override fun initView() {
        // The span count of 4 must match the count given to GridSpanSizeLookup below, so that
        // per-item span sizes fit the grid.
        val layoutManager = GridLayoutManager(context, 4)
        binding?.sRecyclerView?.setLayoutManager(layoutManager)
        binding?.sRecyclerView?.addItemDecoration(
            SpaceDecoration(context.dp2px(4f))
        )
        val adapter = MediaVideoAdapter().apply {
            onClickCameraCallback = {
                requestCameraAudio()
            }
            // The send button's checked state mirrors whether the adapter holds a selection, and
            // sendVideoClick relies on that state.
            onSelectVideoCallback = {
                binding?.tvSendVideo?.isChecked = selectVideo != null
            }
        }
        this.adapter = adapter
        layoutManager.spanSizeLookup = adapter.GridSpanSizeLookup(4)
        binding?.sRecyclerView?.setAdapterWithProgress(adapter)
        // This item is added before any data has been loaded.
        adapter.add(MediaVideo(1))
        // Refresh calls loadData with its default argument, while the load-more footer passes
        // true.
        binding?.sRecyclerView?.setRefreshListener {
            viewModel?.loadData()
        }
        adapter.setNoMore(io.rong.imkit.R.layout.view_no_more_empty)
        adapter.setMore(io.rong.imkit.R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                viewModel?.loadData(true)
            }

            // Tapping the footer does nothing, because loading more already starts when the footer
            // is shown.
            override fun onMoreClick() {
            }
        })
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel = ViewModelProvider(this)[MediaVideoViewModel::class.java]
        viewModel?.apply {
            mediaVideoLiveData?.observe(this@MediaVideoDialogFragment) {
                adapter?.replace(it)
            }
            // Status 2 ends the pull-to-refresh, status 3 stops loading more
            status?.observe(this@MediaVideoDialogFragment) {
                when (it) {
                    2 -> {
                        binding?.sRecyclerView?.setRefreshing(false)
                    }
                    3 -> {
                        adapter?.stopMore()
                    }
                }
            }
            // Runs after both observers are attached, so the first result reaches the adapter and
            // the status handling.
            loadData(false)
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // Any other event type is left to the base class only.
        if (event.type == "delete_media_video") {
            viewModel?.loadData()
        }
    }

    private fun clearVideoSelection() {
        adapter?.clearSelect()
    }

    private fun sendVideoClick() {
        // The checked state is used as the gate, so an unchecked button sends nothing. The
        // selection is cleared in the completion callback.
        if (binding?.tvSendVideo?.isChecked == true) {
            ImSendCompat.sendMediaVideo(activity, adapter?.selectVideo) {
                clearVideoSelection()
            }
        }
    }

    private fun requestCameraAudio() {
        // Recording starts only inside the permission callback. The room is left first, and then
        // the camera activity is launched with true, 180000 and 1000 as given.
        activity.requestCameraAudio {
            LiveMessageCompat.leaveQuitRoom("im 界面录制视频")
            videoRecordLauncher.launch(
                AgoraCameraActivity.newIntent(
                    activity, true,
                    180000,
                    1000
                )
            )
        }
    }

    private fun createVideoRecordCallback(): ActivityResultCallback<ActivityResult> {
        return ActivityResultCallback {
            // A result with no data intent, such as a cancelled recording, is ignored. A missing
            // extra yields a null fileBean, which is still passed to uploadVideo.
            val data = it.data
            if (data != null) {
                val fileBean = data.getParcelableExtra<FileBean>("result_intent_data")
                viewModel?.uploadVideo(context, fileBean)
            }
        }
    }
}
