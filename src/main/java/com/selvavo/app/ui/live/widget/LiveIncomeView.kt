/*
 * Shows a live-room panel for 1v1 calls: the right side mirrors the call switch from
 * User.callSwitch, and the left side shows the call gift price. Events from BaseEventView drive
 * updates, and the stored User flags are rewritten from live-call data. Assigning liveBean or
 * calling show() re-reads the switch state. Tapping the right panel sends a do-not-disturb
 * request, and the switch is refreshed from the server's answer.
 */
package com.selvavo.app.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.FragmentManager

import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toJson
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.stickers.StickersCompat

import app.databinding.MoneyItemBinding2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveIncomeView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseEventView(context, attrs, defStyleAttr) {

    private var binding: MoneyItemBinding2? = null

    var fragmentManager: FragmentManager? = null

    // Each assignment, null included, refreshes the switch views from User.callSwitch. The value
    // itself is never read here.
    var liveBean: LiveBean? = null
        set(value) {
            field = value
            updateLiveCall()
        }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_live_income, this, false)
        addView(view)
        binding = MoneyItemBinding2.bind(view)
        // The panel starts hidden and becomes visible only through show().
        hide()
    }

    private fun updateLiveCall() {
        binding?.check?.isChecked = User.callSwitch
        binding?.rightPanel?.visibility = View.VISIBLE
        binding?.title?.setText(if (User.callSwitch) R.string.anchor_1v1_online else R.string.anchor_1v1_offline)
    }

    override fun initListener() {
        binding?.rightPanel.setOnTapListener {
            // While sticker mode is on, the toggle is blocked and a toast is shown, so no request
            // is sent.
            if (StickersCompat.stickerTurn) {
                showToast(context, R.string.str_sticker_function_not_use)
            } else {
                // Passes the checkbox's current state as the requested do-not-disturb value. The
                // checkbox is only set from User.callSwitch, so this requests the opposite of the
                // current call state.
                postEditLiveCall(binding?.check?.isChecked == true)
            }
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "live_call_switch_change" -> {
                updateLiveCall()
            }
            "live_call_gift" -> {
                // With no live-call data, the gift panel is hidden, liveCallOpen is cleared, and
                // the return leaves onHandlerEvent.
                val kvCall = LiveMessageCompat.kvLiveCallLiveData.value ?: run {
                    binding?.leftPanel?.visibility = View.GONE
                    User.liveCallOpen = false
                    return
                }
                // The enable flag and free time are stored even when the gift panel ends up
                // hidden.
                User.liveCallEnable = kvCall.enable
                User.liveCallTime = kvCall.free
                if (kvCall.enable) {
                    val gift = kvCall.gift ?: run {
                        binding?.leftPanel?.visibility = View.GONE
                        User.liveCallOpen = false
                        return
                    }
                    User.liveCallOpen = true
                    User.liveCallGift = gift.toJson()
                    binding?.icon.load(gift.icon)
                    // Shows the price followed by the minutes from free divided by 60. For
                    // example, a free value of 1800 shows as "/30 mins".
                    binding?.money?.text = "${gift.price.formatDouble(0)} /${kvCall.free / 60} mins"
                    binding?.leftPanel?.visibility = View.VISIBLE
                } else {
                    binding?.leftPanel?.visibility = View.GONE
                    User.liveCallOpen = false
                }
            }
        }
    }

    override fun show() {
        super.show()
        updateLiveCall()
    }

    // Sends the do-not-disturb state to the server and mirrors the result in the call switch
    private fun postEditLiveCall(state: Boolean) {
        // Disables the panel so repeated taps cannot stack requests while this one is pending.
        binding?.rightPanel?.isEnabled = false
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request(context) {
                postDisturb(state)
            }
            if (response != null) {
                if (response.isSuccess()) {
                    response.data?.let {
                        // The server reports do_not_disturb, so callSwitch is its inverse. A true
                        // answer means calls are switched off.
                        User.callSwitch = !it.do_not_disturb
                        updateLiveCall()
                    }
                }
                response.msg
                binding?.rightPanel?.isEnabled = true
            }
        }
    }

}
