/*
 * Shows and changes the user's call switch. initView binds the checkable row and paints the stored
 * User.callSwitch. A tap while the switch is on asks through the dialog before sending
 * disturb=true, and a tap while it is off sends disturb=false at once. Only a successful reply
 * changes User.callSwitch, and the row is then repainted from it.
 */
package com.selvavo.app.ui.one.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import app.databinding.CheckableItemBinding
import com.common.base.network.user.User
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.wo.dialog.DisturbDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The anchor's call switch (do not disturb): on means calls are taken. Turning it off asks first
 * (DisturbDialogFragment); the server's reply decides the state.
 */
class AnchorDisturbView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: CheckableItemBinding? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_match_call, this, false)
        addView(view)
        // id tracks the view being looked up, so the exception below names the first missing one:
        // tv_match_state if the text is absent, otherwise tv_match_turn.
        var id = R.id.tv_match_state
        val text = ViewBindings.findChildViewById<TextView>(view, id)
        if (text != null) {
            id = R.id.tv_match_turn
            val checkedText = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, id)
            if (checkedText != null) {
                binding = CheckableItemBinding(view as LinearLayout, text, checkedText)
                updateMatchState(User.callSwitch)
                return
            }
        }
        // Reached only when one of the two views is missing from the layout.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.checkedText.setOnTapListener {
            if (User.callSwitch) showDisturbDialog(context as? FragmentActivity) else postDisturb(false)
        }
    }

    private fun showDisturbDialog(activity: FragmentActivity?) {
        DisturbDialogFragment.show(activity?.supportFragmentManager) { postDisturb(true) }
    }

    private fun postDisturb(disturb: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request(context) { postDisturb(disturb) }
            if (response?.isSuccess == true) {
                // The reply's do_not_disturb is inverted: true gives callSwitch false, an
                // unchecked box and the closed text. With null data the stored value stays and is
                // repainted, and a failed reply changes nothing.
                response.data?.let { User.callSwitch = !it.do_not_disturb }
                updateMatchState(User.callSwitch)
            }
        }
    }

    /**
     * Shows the switch: checked while calls are taken (call_switch).
     */
    fun updateMatchState(callSwitch: Boolean) {
        // Checked goes with turned_on, and unchecked goes with closed.
        binding?.checkedText?.isChecked = callSwitch
        binding?.text?.setText(if (callSwitch) R.string.turned_on else R.string.closed)
    }
}
