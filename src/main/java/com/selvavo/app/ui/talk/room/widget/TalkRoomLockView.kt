/*
 * Shows a lock indicator for a talk room and opens the room menu when the owner taps it.
 * setRoomLock makes the view visible only for true; false or null hide it. liveBean must be
 * assigned by the caller before a tap, since the owner check and the dialog both use it. initView
 * wraps the inflated layout in a binding and starts the view hidden.
 */
package com.selvavo.app.ui.talk.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.LinearLayoutBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.LiveBean
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.talk.compat.isRoomOwner
import com.selvavo.app.ui.talk.dialog.TalkMenuDialogFragment

class TalkRoomLockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseCustomView(context, attrs, defStyleAttr) {
    var liveBean: LiveBean? = null
    private var binding: LinearLayoutBinding? = null

    fun setRoomLock(lock: Boolean?) {
        if (lock == true) {
            show()
        } else {
            hide()
        }
    }

    override fun initListener() {
        super.initListener()

        binding?.rootLayout.setOnTapListener {
            // Non-owners get no response to the tap.
            if (liveBean.isRoomOwner()) {
                // The dialog is shown through the hosting activity's supportFragmentManager, with
                // the current liveBean passed to it.
                activity(context) {
                    TalkMenuDialogFragment.show(supportFragmentManager, liveBean)
                }
            }
        }
    }

    override fun initView(attrs: AttributeSet?) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_talk_room_lock, this, false)
        addView(rootView)
        if (rootView == null) {
            throw NullPointerException("rootView")
        }
        // The layout root must be a LinearLayout, or this cast throws.
        binding = LinearLayoutBinding(rootView as LinearLayout)

        hide()
    }

}
