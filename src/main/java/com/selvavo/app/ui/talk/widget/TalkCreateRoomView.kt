/*
 * A form view for creating a talk room: initView inflates a layout holding a room name field, a
 * room title field, a four-column seat grid and a backpack label. showLoad presets the seat choice
 * and optional title, then updateSafaNum fetches seat options and a room name in a coroutine.
 * confirmInfo checks both fields and passes title, seat and name to the caller's block. Text
 * watchers in initListener clear the error highlight that a failed check sets.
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
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ViewTalkCreateRoomBinding
import com.ixteren.wang.common.helper.moveGB2End
import com.common.base.common.utils.ToastUtils
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.getTalkSeatConfigWithDefaults
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.getContentLength
import com.selvavo.app.helper.setOnTapListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalkCreateRoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Null until initView finds every required child, which is why each use goes through a safe
     * call.
     */
    private var binding: ViewTalkCreateRoomBinding? = null
    /**
     * Invoked when the backpack label is tapped; left null, the tap does nothing.
     */
    var onTapChooseBackpackCallback: (() -> Unit)? = null
    private var talkSeatChooseAdapter:TalkSeatCreateChooseAdapter?=null

    private fun updateSafaNum(){
        // Runs on the main dispatcher so the field and adapter updates in the response block touch
        // views on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request {
                getTalkSeatConfigWithDefaults()
            }?.let { response ->
                if (response.isSuccess) {
                    // On success the response title fills the room name field and its seat list
                    // replaces the grid items.
                    val talkSeat = response.data
                    binding?.etRoomName?.setText(talkSeat?.title)
                    talkSeatChooseAdapter?.submitList(talkSeat?.seat)
                }
                // Checked apart from isSuccess: a null or non-zero code falls back to the fixed
                // options 8, 12, 13 and 16, while a null result from ApiEngine.request skips both
                // branches.
                if (response.code == null || response.code != 0){
                    talkSeatChooseAdapter?.submitList(arrayListOf(8,12,13,16))
                }
            }
        }
    }

    fun closeInput(){
        binding?.etRoomTitle.closeInput()
    }

    /**
     * Calls bloc only when every check passes; a failing check highlights its field through
     * isSelected and shows a toast, and a null title content returns with no feedback.
     */
    fun confirmInfo(bloc:(roomTitle:String, safaId:Int, roomName:String?) -> Unit){
        val roomTitle = binding?.etRoomTitle.getContent()
        val roomName = binding?.etRoomName.getContent()
        if (roomTitle != null){
            if (TextUtils.isEmpty(roomTitle)){
                binding?.etRoomTitle?.isSelected = true
                ToastUtils.show(context, context.getString(R.string.talk_room_title_hint))
                return
            }
            // Example: a title of "abcd" has length 4, fails here, and the user sees the
            // five-character hint.
            if (roomTitle.length < 5){
                binding?.etRoomTitle?.isSelected = true
                ToastUtils.show(context, context.getString(R.string.talk_title_enter_5_char))
                return
            }
            //房间名是否限制

            if (binding?.etRoomName.getContentLength() < 5){
                binding?.etRoomName?.isSelected = true
                ToastUtils.show(context, context.getString(R.string.talk_title_enter_5_char))
                return
            }
            // If the adapter or its selection is null, 13 is sent as the seat value.
            bloc(roomTitle, talkSeatChooseAdapter?.selectSeat?: 13, roomName)
        }
    }



    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        // An ACTION_DOWN reaching this view closes the keyboard; returning false leaves the event
        // unconsumed.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                closeInput()
            }
            false
        }

        binding?.etRoomTitle?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Clears the error highlight once the trimmed title reaches five characters;
                // shorter text leaves it as confirmInfo set it.
                if (s.toString().trim().length >= 5){
                    binding?.etRoomTitle?.isSelected = false
                }
            }
        })
        binding?.etRoomName?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().trim().length >= 5){
                    binding?.etRoomName?.isSelected = false
                }
            }
        })

        binding?.tvRoomBackpack.setOnTapListener(bloc = { onTapChooseBackpackCallback?.invoke() })
    }

    override fun initView( attrs: AttributeSet?) {
        val convertView = LayoutInflater.from(context).inflate(R.layout.view_talk_create_room, this, false)
        addView(convertView)
        // Id of the first required child that was not found
        var missingId = R.id.et_room_name
        // Each lookup first records the id it is about to find, so a missing child is named in the
        // exception; a layout without et_room_title fails with that resource name.
        val etRoomName = ViewBindings.findChildViewById<AppCompatEditText>(convertView, R.id.et_room_name)
        if (etRoomName != null) {
            missingId = R.id.et_room_title
            val etRoomTitle = ViewBindings.findChildViewById<AppCompatEditText>(convertView, R.id.et_room_title)
            if (etRoomTitle != null) {
                missingId = R.id.recyclerSeat
                val recyclerSeat = ViewBindings.findChildViewById<RecyclerView>(convertView, R.id.recyclerSeat)
                if (recyclerSeat != null) {
                    missingId = R.id.tv_room_backpack
                    val tvRoomBackpack = ViewBindings.findChildViewById<TextView>(convertView, R.id.tv_room_backpack)
                    if (tvRoomBackpack != null) {
                        // The root is cast to LinearLayout, so the layout's root must be one.
                        binding = ViewTalkCreateRoomBinding(
                            convertView as LinearLayout, etRoomName, etRoomTitle, recyclerSeat, tvRoomBackpack
                        )
                        // Seat options sit four per row with 6dp spacing converted through dp2px.
                        val layoutManager = GridLayoutManager(context,4)
                        recyclerSeat.layoutManager = layoutManager
                        binding?.recyclerSeat?.addItemDecoration(SpaceDecoration(context.dp2px(6f)))
                        talkSeatChooseAdapter = TalkSeatCreateChooseAdapter()
                        binding?.recyclerSeat?.adapter = talkSeatChooseAdapter
                        return
                    }
                }
            }
        }
        val resourceName = convertView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * @param
     * roomTitle：房间标题
     * safaNum：麦位&房主位数量
     */
    fun showLoad(roomTitle: String? = null, safaNum:Int = 13){
        // Sets the selection before updateSafaNum starts the fetch; the fetched title may later
        // overwrite the room name field.
        talkSeatChooseAdapter?.selectSeat = safaNum
        updateSafaNum()
        if (roomTitle != null){
            // Only a non-null title replaces the field text, after which moveGB2End is called on
            // the field.
            binding?.etRoomTitle?.setText(roomTitle)
            binding?.etRoomTitle?.let { it.moveGB2End() }
        }
    }
}
