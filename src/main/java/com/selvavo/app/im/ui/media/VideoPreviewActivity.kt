/*
 * Shows a full-screen player for a MediaVideo passed in the launch intent, with delete and send
 * actions. initBindingView looks up each required child view in turn, builds the binding and reads
 * the video from the intent; initView then gets a local or downloaded path and starts playback.
 * Delete asks for confirmation, calls the server and, on success, posts an event and closes; send
 * hands the video to the IM sender and closes when its callback runs. Pause, resume and destroy
 * are passed on to the player.
 */
package com.selvavo.app.im.ui.media

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppActivity
import com.common.base.common.dialog.CustomDialog
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.MediaVideo
import com.fennonia.net.response.isSuccess
import com.selvavo.app.compat.DownloadCompat
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImSendCompat
import com.selvavo.app.ui.video.widget.VideoPlayerView
import com.umanch.andzdq.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.databinding.VideoPlayerBinding
import com.common.base.event.XEvent

class VideoPreviewActivity : BaseAppActivity() {

    companion object {

        /**
         * The extra key must match the one read back in initBindingView.
         */
        fun newIntent(context: Context?, mediaVideo: MediaVideo): Intent {
            return Intent(context, VideoPreviewActivity::class.java)
                .putExtra("intent_data_key", mediaVideo)
        }
    }

    private var binding: VideoPlayerBinding? = null

    var mediaVideo: MediaVideo? = null

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_video_preview, null, false)
        // missingId always holds the id currently being looked up, so the exception below names
        // the first view that was not found.
        var missingId = R.id.iv_delete
        val moreIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_delete)
        if (moreIcon != null) {
            // This id comes from the io.rong.imkit R class, not the app's own R.
            missingId = io.rong.imkit.R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.tv_send
                val shareIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.tv_send)
                if (shareIcon != null) {
                    missingId = R.id.videoPlayerView
                    val player = ViewBindings.findChildViewById<VideoPlayerView>(view, R.id.videoPlayerView)
                    if (player != null) {
                        // Assumes the layout root is a ConstraintLayout; any other root type
                        // throws ClassCastException.
                        val root = view as ConstraintLayout
                        binding = VideoPlayerBinding(root, moreIcon, toolbar, shareIcon, player)
                        setContentView(root)

                        bindToolbar(binding?.toolbar, R.drawable.ic_b_close_white)

                        // Stays null if the extra is absent; later uses go through safe calls or
                        // an early return.
                        mediaVideo = intent.getParcelableExtra("intent_data_key")
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        // If the fetch fails, nothing plays and the screen stays open.
        DownloadCompat.getLocalOrNet(mediaVideo?.url) { success, path ->
            if (!success) return@getLocalOrNet
            binding?.player?.play(path, true)
        }
    }

    override fun initListener() {
        // moreIcon is the view with id iv_delete, so this is the delete control.
        binding?.moreIcon.setOnTapListener {
            CustomDialog.Builder(activity)
                .setMessage(getString(R.string.media_confirm_delete_video))
                .setConfirmListener {
                    deleteVideo()
                }.create().show()
        }

        binding?.shareIcon.setOnTapListener {
            // With no video, sending is skipped and the screen stays open.
            val mediaVideo = mediaVideo ?: return@setOnTapListener
            ImSendCompat.sendMediaVideo(activity, mediaVideo) {
                finish()
            }
        }
    }

    private fun deleteVideo() {
        lifecycleScope.launch(Dispatchers.Main) {
            // A null response ends the coroutine silently, leaving the screen open.
            val response = ApiEngine.request(activity) {
                deleteMediaVideo(mediaVideo?.id)
            } ?: return@launch

            if (!response.isSuccess()) return@launch

            val data = response.data
            // Notify listeners that the video was deleted
            EventBus.getDefault().post(XEvent("delete_media_video"))
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player after the base teardown; onPause and onResume below keep playback in
        // step with visibility.
        binding?.player?.destroy()
    }

    override fun onPause() {
        super.onPause()
        binding?.player?.pause()
    }

    override fun onResume() {
        super.onResume()
        binding?.player?.resume()
    }
}
