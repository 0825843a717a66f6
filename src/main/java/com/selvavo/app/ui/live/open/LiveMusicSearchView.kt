/*
 * A search overlay that queries the music API as the user types and lists the matches, passing a
 * tapped track to bloc. Each text change in the search field goes through search, which cancels
 * the previous request job before launching a new one. The adapter's contents are replaced only
 * when the response succeeds and that job is still active. Incoming events refresh the list or
 * close the keyboard, and show and hide both reset the field and the list before opening or
 * closing the input.
 */
package com.selvavo.app.ui.live.open

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.MusicSearchBinding
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LiveMusic
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.openInput
import com.selvavo.app.helper.setOnTapListener
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LiveMusicSearchView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {

    private var binding: MusicSearchBinding? = null

    private var adapter: LiveMusicListAdapter2? = null
    /**
     * Tracks the in-flight request so the next keystroke can cancel it.
     */
    private var searchJob: Job? = null
    /**
     * Receives the track tapped in the results list, wired through the adapter's
     * clickMusicCallback in initView.
     */
    var bloc: ((LiveMusic) -> Unit)? = null
    var blocHideCallback: (() -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "live_music_play_state" -> {
                // 播放状态
                adapter?.notifyDataSetChanged()
            }
            "talk_kv_music" -> {
                // 音乐
                val adapter = adapter

                val count = adapter?.count
                // An empty list skips the refresh; a null adapter gives a null count, which falls
                // to the else branch, where the safe call does nothing.
                if ( count == 0) {
                    // 列表为空时不刷新
                }else{
                    adapter?.notifyDataSetChanged()
                }
            }
            "keyboard_closed" -> {
                // 键盘收起
                binding?.etSearch.closeInput()
            }
        }
    }

    private fun search(keyword: String?) {
        // Blank input cancels any pending request and empties the list instead of querying;
        // afterTextChanged trims first, so a keyword of only spaces lands here.
        if (keyword.isNullOrEmpty()) {
            searchJob?.cancel()
            adapter?.clear()
            return
        }
        searchJob?.cancel()
        // Each request gets a new main-dispatcher scope, so the adapter is updated on the UI
        // thread.
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            val res = ApiEngine.request { it.searchMusicList(keyword) }
            // A cancelled job fails isActive, so a slow older response cannot overwrite results
            // for a newer keyword.
            if (res?.isSuccess() == true && isActive) {
                adapter?.replace(res.data)
            }
        }
    }

    override fun initView(attrs: AttributeSet?) {
        binding = MusicSearchBinding.inflate(LayoutInflater.from(context), this)
        binding?.recyclerViewSearch?.layoutManager = LinearLayoutManager(context)

        binding?.recyclerViewSearch?.addItemDecoration(
                DividerDecoration(
                        ContextCompat.getColor(context, R.color.black_404040_60),
                        context.dp2px(1f),
                        context.dp2px(20f),
                        context.dp2px(20f)
                )
        )

        adapter = LiveMusicListAdapter2()
        adapter?.clickMusicCallback = { bloc?.invoke(it) }
        binding?.recyclerViewSearch?.adapter = adapter
        hide()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        binding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val keyword = s.toString().trim()
                search(keyword)
            }
        })
        binding?.ivSearchCancel.setOnTapListener { hide() }
        // Any touch on this view posts keyboard_closed, which onHandlerEvent maps to closing the
        // input; returning false leaves the touch unconsumed.
        setOnTouchListener { _, _ ->
            EventBus.getDefault().post(XEvent("keyboard_closed"))
            false
        }
    }

    override fun show() {
        super.show()
        // Clearing the text triggers afterTextChanged with an empty keyword, so search also
        // cancels any pending request.
        binding?.etSearch?.text = null
        adapter?.clear()
        binding?.etSearch.openInput()
    }

    override fun hide() {
        super.hide()
        binding?.etSearch?.text = null
        adapter?.clear()
        // Runs after the field and list are reset.
        blocHideCallback?.invoke()
        binding?.etSearch?.closeInput()
    }

}
