/*
 * Previews a recorded video with cancel and confirm icons, and plays it through an embedded
 * VideoPlayerView. initView binds three required child views and hides the widget. setData shows
 * it, starts playback of a path and ties the confirm icon to that path. Confirm passes the caller
 * a FileBean tagged "video", and cancel fires a plain callback; both then hide the widget.
 */
package com.selvavo.app.ui.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.VideoPlayerBinding3
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.media.model.FileBean
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

class RecordVideoPreview @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0): BaseCustomView(context, attributeSet, defStyleAttr) {
    /**
     * Null until initView finds all three child views; every use goes through safe calls, so calls
     * made before then do nothing.
     */
    private var binding: VideoPlayerBinding3? = null
    /**
     * Receives the confirmed file as its receiver, holding the path that was passed to setData.
     */
    var onConfirmCallback : (FileBean.() -> Unit)? = null
    var onCancelCallback : (() -> Unit)? = null

    companion object{
        private fun notifyConfirm(recordVideoPreview: RecordVideoPreview, path: String?){
            // The callback runs before hide, so it sees the widget still shown and the player not
            // yet paused or released.
            recordVideoPreview.onConfirmCallback?.invoke(FileBean(false, path, "video"))
            recordVideoPreview.hide()
        }
        private fun notifyCancel(recordVideoPreview: RecordVideoPreview){
            recordVideoPreview.onCancelCallback?.invoke()
            recordVideoPreview.hide()
        }
    }

    override fun destroy() {
        super.destroy()
        binding?.player?.destroy()
    }

    override fun hide() {
        super.hide()
        // Hiding also stops playback: the player is paused and then destroyed, and setData starts
        // it again with a fresh play call.
        binding?.player?.pause()
        binding?.player?.destroy()
    }

    override fun initListener() {
        super.initListener()
        // Cancel is bound once here, while confirm is bound in setData because it must carry that
        // call's path.
        binding?.iconFirst.setOnTapListener(true){ this.let { notifyCancel(it)} }
    }

    override fun initView(attributeSet: AttributeSet?) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.b_view_record_video_pre, this, false)
        addView(view)
        val iconFirst = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.tv_cancel)
        if (iconFirst != null) {
            val iconSecond = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.tv_ok)
            if (iconSecond != null) {
                val videoView = ViewBindings.findChildViewById<VideoPlayerView>(view, R.id.videoPlayerView)
                if (videoView != null) {
                    // The binding is built only once all three views exist. Hiding straight away
                    // keeps the preview invisible until setData calls show.
                    binding = VideoPlayerBinding3(view as ConstraintLayout, iconFirst, iconSecond, videoView)
                    hide()
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.videoPlayerView)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(io.rong.sight.R.id.tv_ok)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(io.rong.sight.R.id.tv_cancel)))
        }
    }

    override fun pause() {
        super.pause()
        binding?.player?.pause()
    }

    override fun resume() {
        super.resume()
        binding?.player?.resume()
    }

    fun setData(path: String?) {
        show()
        binding?.player?.play(path)
        binding?.iconSecond.setOnTapListener(true){ this.let { notifyConfirm(it, path) } }

    }
}
