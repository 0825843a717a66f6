/*
 * Shows a list of LiveMusic tracks for the talk dialog and lets the user start or pause playback
 * and toggle a favourite on each row. Each row reads the current track from
 * TalkRoomCompat.kvMusicLiveData when it is bound to mark which track is playing or paused, and
 * reads it again on tap to decide between play and pause. Row taps are passed to the owner through
 * clickMusicCallback. Like taps call ApiEngine.favLiveMusic on the main dispatcher, update the
 * item in place and post a live_music_fav XEvent over EventBus.
 */
package com.selvavo.app.ui.talk.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.common.base.common.utils.GsonUtils
import com.common.base.common.utils.TimeUtils
import com.common.base.event.XEvent
import com.common.base.utils.LogUtils
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LiveMusic
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.talk.compat.TalkRoomCompat

import app.databinding.TalkMusicItemBinding

import org.greenrobot.eventbus.EventBus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalkMusicListAdapter : SRecyclerArrayAdapter<LiveMusic>() {

    // 1是播放，2是暂停
    var clickMusicCallback: ((Int, LiveMusic, Int) -> Unit)? = null

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LiveMusic> {
        val binding: TalkMusicItemBinding = TalkMusicItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ItemLiveMusicListHolder(binding)
    }

    inner class ItemLiveMusicListHolder(private val binding: TalkMusicItemBinding) : BaseViewHolder<LiveMusic>(binding.root) {
        override fun bindData(data: LiveMusic, position: Int) {
            super.bindData(data, position)
            binding.nameText.text = data.title
            binding.artistText.text = data.singer
            binding.nameText.setTextColor(ContextCompat.getColor(context, io.rong.imkit.R.color.white))
            binding.artistText.setTextColor(ContextCompat.getColor(context, R.color.color_C8C7CC))
            // Holders are recycled, so every bind first resets colours and icon visibility;
            // otherwise a reused row could keep another track's highlight.
            binding.pbPlay.visibility = View.GONE
            binding.playStateIcon.visibility = View.INVISIBLE

            // Integer division drops the remainder, so a duration of 215500 is formatted as 215.
            binding.durationText.text = TimeUtils.formatLong2String(data.duration / 1000)
            val kvMusic = TalkRoomCompat.kvMusicLiveData.value
            if (kvMusic != null) {
                LogUtils.d("talk music list:" + kvMusic.id + " |" + data.id)
                if (kvMusic.id == data.id) {
                    // Only the row whose id matches the current track changes: 0 keeps the reset
                    // look, 1 shows the on icon with an orange title, 2 shows the off icon, and
                    // any other value keeps the reset look.
                    when (kvMusic.play) {
                        0 -> {
                            binding.pbPlay.visibility = View.GONE
                            binding.playStateIcon.visibility = View.INVISIBLE
                        }

                        1 -> {
                            binding.pbPlay.visibility = View.GONE
                            binding.playStateIcon.setImageResource(R.drawable.ic_talk_music_on)
                            binding.playStateIcon.visibility = View.VISIBLE
                            binding.nameText.setTextColor(ContextCompat.getColor(context, R.color.color_FF7512))
                        }

                        2 -> {
                            binding.pbPlay.visibility = View.GONE
                            binding.playStateIcon.setImageResource(R.drawable.ic_talk_music_off)
                            binding.playStateIcon.visibility = View.VISIBLE
                        }
                    }
                }
            }

            binding.likeIcon.setImageResource(
                if (data.is_fav) R.drawable.ic_music_like_yellow else R.drawable.ic_music_like_white
            )

            // 点赞
            binding.likeIcon.setOnTapListener {
                // The keyboard_closed event is posted before the favourite request on every like
                // tap, and also before each row tap.
                EventBus.getDefault().post(XEvent("keyboard_closed"))
                postFav(data)
            }


            binding.root.setOnTapListener {
                EventBus.getDefault().post(XEvent("keyboard_closed"))
                // 发送播放事件
                if (binding.pbPlay.visibility == View.GONE) {
                    binding.playStateContainer.visibility = View.VISIBLE
                    binding.pbPlay.visibility = View.VISIBLE
                    binding.playStateIcon.visibility = View.GONE
                    // The action is 2 only if this row is the current track and it is playing;
                    // tapping a paused current track or any other track sends 1.
                    var play = 1
                    val currentMusic = TalkRoomCompat.kvMusicLiveData.value
                    if (currentMusic != null && currentMusic.id == data.id && currentMusic.play == 1) {
                        play = 2
                    }
                    this@TalkMusicListAdapter.clickMusicCallback?.invoke(play, data, position)
                }
            }
        }

        private fun postFav(data: LiveMusic) {
            // Disabling the icon blocks repeat requests while one is in flight.
            binding.likeIcon.isEnabled = false
            CoroutineScope(Dispatchers.Main).launch {
                ApiEngine.request { favLiveMusic(data.id) }?.apply {
                    if (isSuccess) {
                        // A missing data object in a successful response sets the item to not
                        // favourite; the updated item is then posted as JSON.
                        data.is_fav = this.data?.is_fav ?: false
                        binding.likeIcon.setImageResource(
                            if (data.is_fav) R.drawable.ic_music_like_yellow else R.drawable.ic_music_like_white
                        )
                        EventBus.getDefault().post(XEvent("live_music_fav", GsonUtils.gson.toJson(data)))
                    }
                    // Re-enabling happens for any non-null response, whether it succeeded or not.
                    binding.likeIcon.isEnabled = true
                }
            }

        }
    }

}
