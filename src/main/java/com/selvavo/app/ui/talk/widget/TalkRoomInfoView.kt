/*
 * A room setup form with a title field, a name field and a 4-column grid of seat counts backed by
 * TalkSeatChooseAdapter. showLoad presets the selected seat count, fills the title, and starts a
 * main-thread coroutine that requests the seat config for roomId and fills the name and the seat
 * options from the response. confirmInfo checks the fields in order and stops at the first
 * failure. A failing field gets isSelected = true and a toast. If both pass, the callback receives
 * the title, the selected seat count and the name. The text watchers set isSelected back to false
 * once a field reaches five trimmed characters.
 */
package com.selvavo.app.ui.talk.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.EditListBinding as ViewTalkRoomInfoBinding
import com.ixteren.wang.common.helper.moveGB2End
import com.common.base.common.utils.ToastUtils
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.getContentLength
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalkRoomInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: ViewTalkRoomInfoBinding ?= null
    /**
     * Holds selectSeat, the chosen seat count read by confirmInfo.
     */
    private var talkSeatChooseAdapter: TalkSeatChooseAdapter? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        // Hides the keyboard when touching outside the inputs
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Resolves to this class's closeInput, which acts only on etRoomTitle.
                closeInput()
            }
            // Returning false leaves the touch to the view's normal handling after the keyboard is
            // closed.
            false
        }
        binding?.etRoomTitle?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Clears the mark set by confirmInfo; for example "ab cde" trims to length 6 and
                // clears it, while "abcd" keeps it.
                if (s.toString().trim().length >= 5) {
                    binding?.etRoomTitle?.isSelected = false
                }
            }
        })
        binding?.etRoomName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Same rule for the name field.
                if (s.toString().trim().length >= 5) {
                    binding?.etRoomName?.isSelected = false
                }
            }
        })
    }

    override fun initView(attrs: AttributeSet?) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_talk_room_info, this, false)
        addView(inflate)
        var id = R.id.et_room_name
        val etRoomName = ViewBindings.findChildViewById<AppCompatEditText>(inflate, id)
        if (etRoomName != null) {
            id = R.id.et_room_title
            val etRoomTitle = ViewBindings.findChildViewById<AppCompatEditText>(inflate, id)
            if (etRoomTitle != null) {
                id = R.id.recyclerSeat
                val recyclerSeat = ViewBindings.findChildViewById<RecyclerView>(inflate, id)
                if (recyclerSeat != null) {
                    binding = ViewTalkRoomInfoBinding(inflate as LinearLayout, etRoomName, etRoomTitle, recyclerSeat)
                    // Four columns, so the four fallback options 8, 12, 13 and 16 fill exactly one
                    // row, spaced 6 dp apart.
                    recyclerSeat.layoutManager = GridLayoutManager(context, 4)
                    binding?.recyclerSeat?.addItemDecoration(SpaceDecoration(context.dp2px(6f)))
                    talkSeatChooseAdapter = TalkSeatChooseAdapter()
                    binding?.recyclerSeat?.adapter = talkSeatChooseAdapter
                    return
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * A new Main-dispatcher scope is created on each call. A null response leaves the name and
     * list untouched.
     */
    private fun updateSafaNum(roomId: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            val request = ApiEngine.request {
                getTalkSeatConfig(roomId)
            }
            if (request == null) return@launch
            // On success the name field and the seat options come from the response; null data
            // submits a null list.
            if (request.isSuccess) {
                val data = request.data
                binding?.etRoomName?.setText(data?.title)
                talkSeatChooseAdapter?.submitList(data?.seat)
            }
            // Falls back to the default seat counts
            if (request.code != 0) {
                talkSeatChooseAdapter?.submitList(arrayListOf(8, 12, 13, 16))
            }
        }
    }

    /**
     * selectSeat is set before the options arrive, so the highlighted choice is already known when
     * the list is submitted. A null roomTitle leaves the title field unchanged.
     */
    fun showLoad(roomTitle: String? = null, roomAvatar: String? = null, safaNum: Int = 8, roomId: Int = 0) {
        talkSeatChooseAdapter?.selectSeat = safaNum
        updateSafaNum(roomId)
        roomTitle?.apply {
            binding?.etRoomTitle?.setText(this)
            binding?.etRoomTitle?.let { it.moveGB2End() }
        }
    }

    fun closeInput() {
        binding?.etRoomTitle?.closeInput()
    }

    /**
     * If etRoomTitle's content is null, nothing is checked and bloc never runs.
     */
    fun confirmInfo(bloc: (title: String, num: Int, name: String?) -> Unit) {
        val content = binding?.etRoomTitle.getContent()
        val content1 = binding?.etRoomName.getContent()
        content?.apply {
            // An empty title gets its own hint, separate from the too-short message below.
            if (TextUtils.isEmpty(content)) {
                binding?.etRoomTitle?.isSelected = true
                ToastUtils.show(context, context.getString(R.string.talk_room_title_hint))
                return
            }
            // Example: "abcd" has length 4, so the title is marked, the toast shows and bloc is
            // not called.
            if (content.length < 5) {
                binding?.etRoomTitle?.isSelected = true
                ToastUtils.show(context, context.getString(R.string.talk_title_enter_5_char))
                return
            }
            // The name is measured with getContentLength, yet the value passed on is content1,
            // read before the checks.
            if (binding?.etRoomName.getContentLength() < 5) {
                binding?.etRoomName?.isSelected = true
                ToastUtils.show(context, context.getString(R.string.talk_title_enter_5_char))
                return
            }
            // When the adapter is null, the seat count defaults to 8, the same default as
            // showLoad.
            bloc(content, talkSeatChooseAdapter?.selectSeat ?: 8, content1)
        }
    }
}
