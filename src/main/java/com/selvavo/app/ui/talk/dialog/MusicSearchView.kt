/*
 * Gives a search panel that looks up music by keyword as the user types, lists the results, and
 * passes item clicks to the caller through bloc. initView builds the binding and adapter and then
 * hides the panel; until then, every binding and adapter call is a no-op because both fields are
 * null. Each text change cancels the running request and starts a new one, so only the latest
 * keyword's results are shown. Bus events refresh the list when playback state changes and close
 * the keyboard.
 */
package com.selvavo.app.ui.talk.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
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
import app.databinding.MusicSearchBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MusicSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BaseEventView(context, attrs, defStyleAttr) {

    private var binding: MusicSearchBinding? = null
    private var adapter: TalkMusicListAdapter? = null
    private var searchJob: Job? = null
    /**
     * The three arguments come unchanged from the adapter's clickMusicCallback, in the same order.
     */
    var bloc: ((Int, LiveMusic, Int) -> Unit)? = null

    override fun show() {
        super.show()
        // Once the watcher is attached, clearing the text also calls search with an empty keyword,
        // which cancels any pending request.
        binding?.etSearch?.text = null
        adapter?.clear()
        binding?.etSearch.openInput()
    }

    override fun hide() {
        super.hide()
        binding?.etSearch?.text = null
        adapter?.clear()
        // This runs on every hide, including the one at the end of initView, so a callback set
        // before then would fire during setup.
        blocHideCallback?.invoke()
        binding?.etSearch?.closeInput()
    }

    var blocHideCallback: (() -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "talk_kv_music" -> if (adapter?.count == 0)
                return else adapter?.notifyDataSetChanged()

            "live_music_play_state" -> adapter?.notifyDataSetChanged()

            "keyboard_closed" -> binding?.etSearch.closeInput()

            else -> {}
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        binding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) = Unit

            override fun afterTextChanged(s: Editable?) {
                // There is no debounce: typing "abc" starts three requests, and the first two are
                // cancelled by the next call.
                search(s.toString().trim())
            }
        })
        binding?.ivSearchCancel.setOnTapListener {
            hide()
        }
        // Touching outside the input asks for the keyboard to close
        setOnTouchListener { _, _ ->
            EventBus.getDefault().post(XEvent("keyboard_closed"))
            // Returning false leaves the touch unconsumed, so normal touch handling still happens.
            false
        }
    }

    private fun search(keyword: String?) {
        // Cancelling first ensures a slower, older request cannot overwrite newer results or
        // refill a list that was just cleared.
        searchJob?.cancel()
        if (keyword.isNullOrEmpty()) {
            adapter?.clear()
        } else {
            // The request runs on the main dispatcher, so the adapter is updated on the UI thread.
            searchJob = CoroutineScope(Dispatchers.Main).launch {
                ApiEngine.request {
                    searchMusicList(keyword)
                }?.let {
                    // A null response or a failed one leaves the list as it was. The isActive
                    // check drops a result that arrives after this job was cancelled.
                    if (isActive && it.isSuccess()) {
                        adapter?.replace(it.data)
                    }
                }
            }
        }
    }


    override fun initView(attrs: AttributeSet?) {
        binding = MusicSearchBinding.inflate(LayoutInflater.from(context), this)
        binding?.recyclerViewSearch?.layoutManager =
            LinearLayoutManager(context)

        binding?.recyclerViewSearch?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(
                    context, R.color.black_404040_60
                ), context.dp2px(1f), context.dp2px(20f), context.dp2px(20f)
            )
        )

        adapter = TalkMusicListAdapter().apply {
            // bloc is read at click time, so it may be assigned after initView runs.
            clickMusicCallback = { holder, data, position ->
                bloc?.invoke(holder, data, position)
            }
        }

        binding?.recyclerViewSearch?.adapter = adapter

        // The panel starts hidden until show is called.
        hide()
    }
}
