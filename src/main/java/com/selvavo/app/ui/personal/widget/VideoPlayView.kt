/*
 * Hosts a muted video player inside a card layout and hides its progress bar once playback reaches
 * a given state. initView inflates the layout and builds the binding. When the context is an
 * AppCompatActivity, it also ties playback to that activity's lifecycle. setData then loads and
 * starts a URL. The player is released on destroy and on detach, and detach also forgets the URL
 * so that a later setData with the same address loads it again.
 */
package com.selvavo.app.ui.personal.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.databinding.VideoPlayerBinding2
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class VideoPlayView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    /**
     * Null until initView finds both child views; every player call goes through a safe call, so
     * each is skipped while this is null.
     */
    private var binding: VideoPlayerBinding2? = null
    private var videoUrl: String? = null
    /**
     * Only onStart, onStop and onDestroy act: the player resumes when the owner starts and pauses
     * when it stops or is destroyed. A null owner, as when the context is not an
     * AppCompatActivity, leaves playback without lifecycle handling.
     */
    private fun bindLifecycleObserver(owner: LifecycleOwner?) {
        owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                pause()
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                resume()
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                pause()
            }
        })
    }

    override fun destroy() {
        binding?.videoView?.release()
    }

    override fun initView(attrs: AttributeSet?) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_video_play, this, false)
        addView(view)
        // Id of the child currently being looked up, reported if it is missing
        var id = R.id.progressBarPlay
        // The lookups run in order, progress bar then video view, and id is advanced before each
        // so the exception names the first view not found.
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBarPlay)
        if (progressBar != null) {
            id = io.rong.imkit.R.id.videoView
            val videoView = ViewBindings.findChildViewById<VideoView>(view, io.rong.imkit.R.id.videoView)
            if (videoView != null) {
                binding = VideoPlayerBinding2(view as MaterialCardView, progressBar, videoView)
                videoView.setMute(true)

                hide()
                bindLifecycleObserver(context as? AppCompatActivity)
                return
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding?.videoView?.release()
        // Clearing the URL makes the next setData with the same address reload the player released
        // above.
        videoUrl = null
    }

    override fun pause() {
        binding?.videoView?.pause()
    }

    override fun resume() {
        binding?.videoView?.resume()
    }

    fun setData(url: String?) {
        // A null or empty URL leaves the player and visibility untouched.
        if (TextUtils.isEmpty(url)) {
            return
        }
        // A repeated URL skips reloading, so calling setData with "a" twice starts playback once
        // and the second call only shows the view.
        if (TextUtils.equals(url, videoUrl).not()) {
            videoUrl = url
            // The previous source is released before the new URL is set and started.
            binding?.videoView?.release()
            binding?.videoView?.setUrl(url)
            binding?.videoView?.setOnStateChangeListener(object :
                    BaseVideoView.SimpleOnStateChangeListener() {
                override fun onPlayStateChanged(playState: Int) {
                    super.onPlayStateChanged(playState)
                    // The progress bar is hidden once the player reports state 2; other states
                    // leave it as it is.
                    if (playState == 2) {
                        binding?.progressBar?.visibility = GONE
                    }
                }
            })
            binding?.videoView?.start()
        }
        show()
    }
}
