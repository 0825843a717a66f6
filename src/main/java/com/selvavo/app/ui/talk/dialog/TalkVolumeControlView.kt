/*
 * Shows a music volume slider that is filled from TalkRoomCompat's shared music data when shown,
 * and sends a request when the user lets go of it. initView inflates the layout and builds the
 * binding. The listener and the other methods reach views only through that binding, so they do
 * nothing while it is null. The slider runs at half the stored volume scale.
 */
package com.selvavo.app.ui.talk.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.SeekBarPanelBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiEngine
import com.fennonia.net.actLiveMusicWithDefaults
import com.fennonia.net.response.LiveBean
import com.umanch.andzdq.R
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalkVolumeControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: SeekBarPanelBinding? = null

    var liveBean: LiveBean? = null

    /**
     * Doubles the slider value back to the stored scale; for example, progress 40 sends volume 80.
     * If liveBean is unset, liveId is passed as null.
     */
    private fun updateMusicVolume(volume: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request {
                this.actLiveMusicWithDefaults(liveId = liveBean?.id, type = 5, volume = volume * 2)
            }
        }
    }


    override fun initListener() {
        val seekBar = binding?.seekBar
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Runs for every change, including the one that show() sets in code, because
                // fromUser is not checked.
                binding?.label?.text = "$progress"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // A request goes out only when a drag ends, not on each step of the drag.
                updateMusicVolume(seekBar?.progress ?: 0)
            }

        })

    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_talk_volume_control, this, false)
        addView(view)
        // id of the child that is looked up, reported if it is missing
        var id = R.id.sb_music
        // The binding is set only if both views are found. Otherwise the id names the missing view
        // in the exception.
        val seekBar = ViewBindings.findChildViewById<SeekBar>(view, R.id.sb_music)
        if (seekBar != null) {
            id = R.id.tv_music_volume
            val label = ViewBindings.findChildViewById<TextView>(view, R.id.tv_music_volume)
            if (label != null) {
                binding = SeekBarPanelBinding(view as LinearLayout, seekBar, label)
                return
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setBottomPadding(bottom: Int) {
        // Resets the left, top and right padding to 0.
        binding?.rootLayout?.setPadding(0, 0, 0, bottom)
    }

    override fun show() {
        super.show()
        //打开的时候更新数据。
        var kvMusic = TalkRoomCompat.kvMusicLiveData.value
        if (kvMusic != null) {
            // Integer division drops odd values, so a stored 81 shows as 40 and would be sent back
            // as 80. With no stored value, the slider keeps its last position.
            binding?.seekBar?.progress = kvMusic.volume / 2
        }

    }
}
