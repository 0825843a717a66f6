/*
 * Shows a paged list of LiveMusic fetched from getLiveMusicList for the current type, 100 items
 * per page, in a recycler view with pull-to-refresh and load-more. initView wires the list,
 * divider and adapter, and sets up the callbacks that drive loadMusicList. Refreshing or changing
 * type reloads page 1, and the load-more footer fetches the next page. Results collect in
 * musicListData, and the adapter receives them de-duplicated. onHandlerEvent keeps rows in step
 * with favourite and playback changes, and item clicks are forwarded through bloc.
 */
package com.selvavo.app.ui.talk.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.base.common.utils.GsonUtils
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LiveMusic
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import app.databinding.WhiteListItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class TalkMusicListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {
    private var binding: WhiteListItemBinding? = null
    private var adapter: TalkMusicListAdapter? = null
    /**
     * Holds every loaded page; being copy-on-write, the forEach in onHandlerEvent walks a snapshot
     * while loads add or clear items.
     */
    private val musicListData = CopyOnWriteArrayList<LiveMusic>()
    /**
     * Any assignment, even of the same value, restarts loading from page 1 with the new type sent
     * to the API.
     */
    var type = 1
        set(value) {
            field = value
            loadMusicList()
        }
    /**
     * Last page requested; loadMusicList advances it for load-more and resets it to 1 otherwise.
     */
    private var page = 1
    override fun initView(attrs: AttributeSet?) {
        binding = WhiteListItemBinding.inflate(LayoutInflater.from(context), this)
        binding?.secondaryRecyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.secondaryRecyclerView?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(context, R.color.black_404040_60),
                dp2px(context, 1f),
                dp2px(context, 20f),
                dp2px(context, 20f)
            )
        )
        adapter = TalkMusicListAdapter().apply {
            // The lambda's type parameter shadows the view's type field, so bloc receives the
            // value passed by the adapter.
            clickMusicCallback = { type, item, position ->
                this@TalkMusicListItemView.bloc?.invoke(type, item, position)
            }
        }
        binding?.secondaryRecyclerView?.setAdapterWithProgress(adapter)
        adapter?.setNoMore(io.rong.imkit.R.layout.view_no_more)
        adapter?.setMore(io.rong.imkit.R.layout.view_load_more,
            object : SCallback.OnLoadMoreListener {
                override fun onMoreShow() {
                    // Runs when the load-more footer comes into view and fetches page + 1.
                    loadMusicList(true)
                }

                override fun onMoreClick() {
                }
            })
        binding?.secondaryRecyclerView?.setRefreshListener { loadMusicList() }
    }

    /**
     * Receives item clicks forwarded from the adapter; while null, clicks go nowhere.
     */
    var bloc: ((type: Int, item: LiveMusic, position: Int) -> Unit)? = null


    @SuppressLint("NotifyDataSetChanged")
    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "talk_kv_music" -> {
                // With no rows there is nothing to redraw.
                if (adapter?.count == 0) {
                    return
                }
                adapter?.notifyDataSetChanged()
            }

            "live_music_fav" -> {
                // The event value carries a LiveMusic as JSON, and every loaded entry sharing its
                // dataId takes its is_fav flag.
                GsonUtils.gson.fromJson(event.value, LiveMusic::class.java)?.let { music ->
                    musicListData.forEach {
                        if (TextUtils.equals(it.dataId(), music.dataId())) {
                            it.is_fav = music.is_fav
                        }
                    }
                    // Type 2 lists only favourites: reload on add, drop the item on removal
                    if (type == 2) {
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

            "live_music_play_state" -> {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun loadMusicList(next: Boolean = false) {
        // Example: at page 3, a load-more sets page to 4; if that request fails or returns null,
        // page drops back to 3, so the next footer show asks for 4 again.
        page = if (next) {
            page + 1
        } else {
            1
        }
        CoroutineScope(Dispatchers.Main).launch {
            val result = ApiEngine.request {
                getLiveMusicList(type, page, 100)
            }
            if (next && result?.isSuccess() != true) {
                page--
            }
            result?.let { response ->
                if (response.isSuccess()) {
                    val data = response.data
                    // A page-1 result replaces the list, and later pages append to it.
                    if (page == 1) {
                        musicListData.clear()
                    }
                    if (data != null) {
                        musicListData.addAll(data)
                    }
                    // An empty or missing page means there is no more data, so the load-more
                    // footer is stopped.
                    if (data.isNullOrEmpty()) {
                        adapter?.stopMore()
                    }
                    // distinct drops entries that are equal to an earlier one before the rows
                    // reach the adapter.
                    adapter?.replace(musicListData.distinct())
                }
                // Any non-zero code shows the error state; this check is separate from isSuccess.
                if (response.code != 0) {
                    binding?.secondaryRecyclerView?.showError()
                }
                // Ends the refresh indicator once a response arrives; with a null result this
                // whole block is skipped.
                binding?.secondaryRecyclerView?.setRefreshing(false)
            }
        }
    }
}
