/*
 * Shows a paged music list in a RecyclerView and keeps it in step with app events. Changing type,
 * pulling to refresh or reaching the list end all call loadMusicList, which fetches 100 items per
 * page on the main dispatcher. Fetched items collect in musicListData, and the adapter gets a
 * de-duplicated copy of them. Click callbacks and event handling read that same list, so it is the
 * one source for both fetch results and favorite updates.
 */
package com.selvavo.app.ui.live.open

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.WhiteListItemBinding
import com.common.base.common.utils.GsonUtils
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LiveMusic
import com.fennonia.net.response.isSuccess
import com.selvavo.app.ui.live.compat.LiveMusicCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class LiveMusicListItemView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {

    private var binding: WhiteListItemBinding? = null
    /**
     * Copy-on-write, so the event handler can loop over it while a finished fetch clears or
     * appends without a concurrent-modification error.
     */
    private val musicListData = CopyOnWriteArrayList<LiveMusic>()
    var bloc: ((LiveMusic) -> Unit)? = null

    /**
     * Set to 1 on every fresh load and raised by one only for load-more, e.g. at page 3 a
     * load-more asks for page 4 and a refresh asks for page 1.
     */
    var page = 1

    // 2=>收藏
    var type = 1
        set(value) {
            // Every assignment reloads from page 1, even when the value is unchanged.
            field = value
            loadMusicList()
        }
    private var adapter: LiveMusicListAdapter2? = null
    private fun loadMusicList(more: Boolean = false) {
        page = if (more) page + 1 else 1
        CoroutineScope(Dispatchers.Main).launch {
            val data = ApiEngine.request {
                getLiveMusicList(type, page, 100)
            }

            if (data != null) {
                if (data.isSuccess()) {
                    val result = data.data
                    // The first page replaces the old items instead of adding to them.
                    if (page == 1) {
                        musicListData.clear()
                    }
                    musicListData.addAll(result ?: mutableListOf())
                    // A successful but null or empty page stops further load-more requests.
                    if (result.isNullOrEmpty()) {
                        adapter?.stopMore()
                    }
                    // distinct() drops items that are equal to earlier ones, which can happen
                    // across pages, but musicListData itself still keeps them.
                    adapter?.replace(musicListData.distinct())
                }

                // Checked apart from isSuccess, so any nonzero code shows the error view.
                if (data.code != 0) {
                    binding?.secondaryRecyclerView?.showError()
                }

                data.msg
                // Only reached when the response is non-null, so a null response leaves the
                // refresh indicator as it is.
                binding?.secondaryRecyclerView?.setRefreshing(false)
            }
        }
    }

    override fun initView(attrs: AttributeSet?) {
        binding = WhiteListItemBinding.inflate(LayoutInflater.from(context), this)
        binding?.secondaryRecyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.secondaryRecyclerView?.addItemDecoration( DividerDecoration(
            ContextCompat.getColor(context, com.umanch.andzdq.R.color.black_404040_60),
            dp2px(context, 1f),
            dp2px(context, 20f),
            dp2px(context, 20F)
        ))
        val musicAdapter = LiveMusicListAdapter2().also {
            // Hands the whole loaded list to LiveMusicCompat before passing the clicked item to
            // bloc.
            it.clickMusicCallback = { music ->
                LiveMusicCompat.addMusics(musicListData)
                bloc?.invoke(music)
            }
        }
        adapter = musicAdapter
        binding?.secondaryRecyclerView?.setAdapterWithProgress(musicAdapter)
        adapter?.setNoMore(io.rong.imkit.R.layout.view_no_more)
        adapter?.setMore(io.rong.imkit.R.layout.view_load_more,
            object : SCallback.OnLoadMoreListener {
                override fun onMoreShow() {
                    // Fetches the next page each time the load-more footer comes into view.
                    loadMusicList(true)
                }

                override fun onMoreClick() {
                }

            })

        binding?.secondaryRecyclerView?.setRefreshListener { loadMusicList() }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // This local shadows the type property, so the property is read with
        // this@LiveMusicListItemView2 below.
        val type = event.type
        when (type) {
            "live_music_play_state" -> adapter?.notifyDataSetChanged()
            "talk_kv_music" -> {
                // Skips the refresh when the adapter has no rows.
                if(adapter != null &&  adapter?.getCount() == 0)
                {
                    return
                }
                adapter?.notifyDataSetChanged()
            }
            "live_music_fav" -> {
                val music = GsonUtils.gson.fromJson<LiveMusic>(
                    event.value,
                    LiveMusic::class.java
                )
                music?.run {
                    // Matches on dataId, so every loaded copy of the same track gets the new
                    // favorite flag.
                    for (m in musicListData) {
                        if (TextUtils.equals(m.dataId(), music.dataId())) {
                            m.is_fav = music.is_fav
                        }

                    }
                    // In list type 2, a new favorite reloads from page 1, while an unfavorite
                    // removes the element equal to the parsed object and shows the list without
                    // de-duplication.
                    if (this@LiveMusicListItemView2.type == 2) {
                        if (music.is_fav) {
                            loadMusicList()
                        } else {
                            musicListData.remove(music)
                            adapter?.replace(musicListData)
                        }
                    } else {
                        adapter?.notifyDataSetChanged()
                    }

                }

            }


        }
    }

}
