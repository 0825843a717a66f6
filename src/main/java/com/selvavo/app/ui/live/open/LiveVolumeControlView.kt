/*
 * Shows two seek bars with number labels, one for microphone volume and one for music volume.
 * initView inflates the layout and builds the binding, and it throws if any of the four child
 * views is absent. show fills the bars and labels from the volumes kept in LiveMusicCompat.
 * initListener writes every progress change back to that store and to AgoraCompat. The binding
 * stays null until initView succeeds, so every access goes through safe calls and does nothing
 * before then.
 */
package com.selvavo.app.ui.live.open

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.SeekBarBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.agora.AgoraCompat
import com.umanch.andzdq.R
import com.selvavo.app.ui.live.compat.LiveMusicCompat
import com.selvavo.app.ui.live.compat.microphoneVolume
import com.selvavo.app.ui.live.compat.musicVolume

class LiveVolumeControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseCustomView(context, attrs, defStyleAttr) {
    /**
     * Holds both seek bars and both labels. It is set only once initView has found all four views.
     */
    private var binding: SeekBarBinding? = null

    @SuppressLint("SetTextI18n")
    private fun updateMicrophoneVolumeView(volume: Int) {
        // Moves the bar and writes the same number into its label, so the two never show different
        // values.
        binding?.firstSeekBar?.progress = volume
        binding?.firstLabel?.text = "$volume"
    }

    @SuppressLint("SetTextI18n")
    private fun updateMusicVolumeView(volume: Int) {
        binding?.secondSeekBar?.progress = volume
        binding?.secondLabel?.text = "$volume"
    }

    fun setBottomPadding(bottom: Int) {
        // Left, top and right padding are reset to 0, not kept.
        binding?.rootLayout?.setPadding(0, 0, 0, bottom)
    }

    override fun initView(attrs: AttributeSet?) {
        // The view is inflated without attaching and then added by hand. The root must be a
        // LinearLayout, or the cast when building the binding fails.
        val view = LayoutInflater.from(context).inflate(R.layout.view_live_volume_control, this, false)
        addView(view)
        // Resolve each child view; the last id tried is reported if one is missing
        var id = R.id.sb_microphone
        val microphoneSeekBar = ViewBindings.findChildViewById<SeekBar>(view, R.id.sb_microphone)
        if (microphoneSeekBar != null) {
            id = R.id.sb_music
            val musicSeekBar = ViewBindings.findChildViewById<SeekBar>(view, R.id.sb_music)
            if (musicSeekBar != null) {
                id = R.id.tv_microphone_volume
                val microphoneLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_microphone_volume)
                if (microphoneLabel != null) {
                    id = R.id.tv_music_volume
                    val musicLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_music_volume)
                    if (musicLabel != null) {
                        binding = SeekBarBinding(view as LinearLayout, microphoneSeekBar, musicSeekBar, microphoneLabel, musicLabel)
                        return
                    }
                }
            }
        }
        // id holds the last view that was looked up, which is the first one found missing. For
        // example, if only tv_music_volume is absent, its resource name appears in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun show() {
        super.show()
        // Each callback passes its value to the matching update method, which sets both the bar
        // and its label.
        LiveMusicCompat.liveMicrophoneVolume.microphoneVolume() {
            updateMicrophoneVolumeView(it)
        }
        LiveMusicCompat.liveMusicVolume.musicVolume() {
            updateMusicVolumeView(it)
        }
    }

    override fun initListener() {
        binding?.firstSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is ignored, so progress changes that show makes through the update methods
            // are also written back to the store and to AgoraCompat.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                LiveMusicCompat.liveMicrophoneVolume = progress
                // The microphone bar adjusts recording signal volume, while the music bar adjusts
                // audio mixing volume.
                AgoraCompat.adjustRecordingSignalVolume(progress)
                binding?.firstLabel?.text = "$progress"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        binding?.secondSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                LiveMusicCompat.liveMusicVolume = progress
                AgoraCompat.adjustAudioMixingVolume(progress)
                binding?.secondLabel?.text = "$progress"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }
}
