/*
 * Binds LiveMusic items as rows showing singer, title and duration, and marks the row whose dataId
 * matches LiveMusicCompat.liveMusic with a highlight color plus a state icon or progress bar
 * picked from LiveMusicCompat.getLiveMusicState. A row tap toggles playback through
 * LiveMusicCompat.switchMusicPlay when that row's state icon is visible, and otherwise passes the
 * item to clickMusicCallback. Tapping the like icon sends a favorite request through ApiEngine
 * and, on success, rewrites the item's is_fav, swaps the icon and posts the item as JSON in a
 * "live_music_fav" XEvent.
 */
package com.selvavo.app.ui.live.open

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import app.databinding.TalkMusicItemBinding

import com.common.base.common.utils.GsonUtils
import com.common.base.common.utils.TimeUtils
import com.common.base.event.XEvent
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LiveMusic
import com.fennonia.net.response.isSuccess
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.live.compat.LiveMusicCompat

import io.rong.imkit.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

 class LiveMusicListAdapter2 : SRecyclerArrayAdapter<LiveMusic>() {
    /**
     * Receives the tapped item only when the row's state icon is hidden.
     */
    var clickMusicCallback: ((LiveMusic) -> Unit)? = null

    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<LiveMusic> {
        val binding = TalkMusicItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ItemLiveMusicListHolder(binding)
    }

    public inner class ItemLiveMusicListHolder(
        private val binding: TalkMusicItemBinding
    ) :
        BaseViewHolder<LiveMusic>(binding.rootView) {
        /**
         * Rows are reused, so each bind first resets the title color, progress bar and state icon
         * to the plain look before the current-track check changes them; without the reset a
         * reused row would keep an old highlight.
         */
        override fun bindData(data: LiveMusic, position: Int) {
            super.bindData(data, position)
            binding.artistText.text = data.singer
            binding.nameText.text = data.title
            binding.apply {
                nameText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
            binding.pbPlay.visibility = View.GONE
            binding.playStateIcon.visibility = View.INVISIBLE

            // The duration is divided by 1000 before formatting, e.g. 215000 is passed on as 215.
            binding.durationText.text =
                TimeUtils.formatLong2String(data.duration / 1000)
            // TextUtils.equals counts two nulls as equal, so the explicit null check on liveMusic
            // keeps rows from matching when no music is current.
            if (LiveMusicCompat.liveMusic != null && TextUtils.equals(
                    LiveMusicCompat.liveMusic?.dataId(), data.dataId()
                )
            ) {
                binding.nameText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.umanch.andzdq.R.color.color_FF7512
                    )
                )
                binding.playStateContainer.visibility = View.VISIBLE
                // State 3 shows ic_talk_music_off, 2 shows ic_talk_music_on and 1 shows only the
                // progress bar; any other value keeps the reset look with the icon invisible.
                when (LiveMusicCompat.getLiveMusicState()) {
                    3 -> {
                        binding.pbPlay.visibility = View.GONE
                        binding.playStateIcon.setImageResource(com.umanch.andzdq.R.drawable.ic_talk_music_off)
                        binding.playStateIcon.visibility = View.VISIBLE
                    }

                    2 -> {
                        binding.pbPlay.visibility = View.GONE
                        binding.playStateIcon.setImageResource(com.umanch.andzdq.R.drawable.ic_talk_music_on)
                        binding.playStateIcon.visibility = View.VISIBLE
                    }

                    1 -> {
                        binding.pbPlay.visibility = View.VISIBLE
                        binding.playStateIcon.visibility = View.GONE
                    }
                }
            }
            // Reflects is_fav, which postFav rewrites on success, so a later bind shows the new
            // value.
            binding.likeIcon.setImageResource(if (data.is_fav) com.umanch.andzdq.R.drawable.ic_music_like_yellow else com.umanch.andzdq.R.drawable.ic_music_like_white)
            binding.likeIcon.setOnTapListener {
                EventBus.getDefault().post(XEvent("keyboard_closed"))
                postFav(data)
            }

            itemView.setOnTapListener {
                EventBus.getDefault().post(XEvent("keyboard_closed"))
                // The icon is visible only on the current row in state 2 or 3, so only then does a
                // tap toggle playback; any other row, or the current row in state 1, goes to
                // clickMusicCallback.
                if (binding.playStateIcon.isVisible) {
                    LiveMusicCompat.switchMusicPlay()
                } else {
                    clickMusicCallback?.invoke(data)
                }
            }
            // Tapping the icon itself toggles playback without posting "keyboard_closed".
            binding.playStateIcon.setOnTapListener {
                LiveMusicCompat.switchMusicPlay()
            }
        }

        private fun postFav(liveMusic: LiveMusic) {
            // Disabling the icon blocks repeat taps while the request runs; it is enabled again
            // once a non-null response arrives, successful or not.
            binding.likeIcon.isEnabled = false
            // The main dispatcher keeps the icon and event updates after the request on the main
            // thread.
            CoroutineScope(Dispatchers.Main).launch {
                val ret = ApiEngine.request {
                    favLiveMusic(
                        liveMusic.id
                    )
                }

                if (ret != null) {
                    if (ret.isSuccess()) {
                        // A missing data or is_fav in the response counts as not favorited.
                        liveMusic.is_fav = ret.data?.is_fav == true
                        binding.likeIcon.setImageResource(if (liveMusic.is_fav) com.umanch.andzdq.R.drawable.ic_music_like_yellow else com.umanch.andzdq.R.drawable.ic_music_like_white)
                        EventBus.getDefault().post(
                            XEvent(
                                "live_music_fav",
                                value = GsonUtils.gson.toJson(liveMusic)
                            )
                        )
                    }
                    binding.likeIcon.isEnabled = true
                }

            }
        }
    }
}
