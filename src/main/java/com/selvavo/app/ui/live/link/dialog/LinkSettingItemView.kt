/*
 * A settings row that shows one checkable text item whose label and end icon depend on type.
 * Assigning type runs setUiStart, which for the link and pk accept types also reads the current
 * state from User. A tap on the text then either asks the server to flip that state or, for the
 * list types, hands off to itemCallback. The binding is built in initView and every later access
 * goes through it with ?., so calls made before inflation are skipped.
 */
package com.selvavo.app.ui.live.link.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.databinding.CheckedTextBinding2
import com.common.base.common.widget.BaseEventView
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.EditBody
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LinkSettingItemView : BaseEventView {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Null until initView builds it, so any read or write before then does nothing.
     */
    private var binding: CheckedTextBinding2? = null

    /* SettingTypeLink accept link
     * SettingTypeLinkTabView link list
     * SettingTypeLinkTabViewNot link not list
     * SettingTypePk accept pk
     * SettingTypePkTabView pk list
     * SettingTypePkTabViewNot pk not list
     */

    var type: Int = 1

        set(value) {
            // The initial 1 is stored without running this setter, so the label and icon appear
            // only after type is assigned; assigning the same value again re-applies them and
            // re-reads User state.
            field = value
            setUiStart()
        }

    /**
     * Run on tap for every type except SettingTypeLink and SettingTypePk, which toggle their state
     * themselves.
     */
    var itemCallback: (() -> Unit)? = null

    override fun initListener() {
        super.initListener()
        // type is checked at tap time, so a type assigned after initListener still routes the tap
        // correctly.
        binding?.checkedTextView?.setOnTapListener {
            LogUtils.d("click count Type:$type")
            when (type) {
                SettingTypeLink -> {
                    settingLinkSwitch()
                }
                SettingTypePk -> {
                    settingPkSwitch()
                }
                else -> itemCallback?.invoke()
            }
        }
    }

    override fun initView(attrs: AttributeSet?) {
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes a
        // child of this view.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_link_setting_item, this, false)
            .also {
                addView(it)
            }
        // Fails fast with the resource name if the layout has no tv_setting_item.
        val checkedTextView =
            ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_setting_item)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(R.id.tv_setting_item)
                    )
                )
        // The cast assumes the layout root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        binding = CheckedTextBinding2(view as ConstraintLayout, checkedTextView)
    }

    private fun setUiStart() {
        LogUtils.d("click count setting tab Type:$type")
        // A type value that matches no branch leaves the text, icon and check state as they were.
        when (type) {
            // Accept rows mirror the stored state: liveLinkState 1 shows checked, while 0 or any
            // other value shows unchecked.
            SettingTypeLink -> {
                setViewSelect()
                binding?.checkedTextView?.setText(R.string.acceptInvitationText)
                binding?.checkedTextView?.isChecked = User.liveLinkState == 1
            }
            SettingTypePk -> {
                setViewSelect()
                binding?.checkedTextView?.setText(R.string.setting_accept_pk)
                binding?.checkedTextView?.isChecked = User.livePkState == 1
            }

            // List rows show an arrow instead of the toggle and do not set their checked state
            // here.
            SettingTypePkTabView -> {
                setViewArrow()
                binding?.checkedTextView?.setText(R.string.not_accepting_pk)
            }
            SettingTypeLinkTabView -> {
                setViewArrow()
                binding?.checkedTextView?.setText(R.string.notAccepting)
            }
            // The Not variants reuse the list labels but draw the toggle selector.
            SettingTypeLinkTabViewNot -> {
                setViewSelect()
                binding?.checkedTextView?.setText(R.string.notAccepting)
            }
            SettingTypePkTabViewNot -> {
                setViewSelect()
                binding?.checkedTextView?.setText(R.string.not_accepting_pk)
            }
        }
    }

    private fun setViewArrow() {
        // Sets only the end drawable and clears the start, top and bottom ones.
        binding?.checkedTextView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(context, R.drawable.ic_family_arrow_right,),
            null
        )
    }

    private fun setViewSelect() {
        binding?.checkedTextView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(context, R.drawable.selector_green_turn),
            null
        )
    }
    fun resetTextChecked() {
        // Inverts the current check: true becomes false, and false becomes true; User state is not
        // touched.
        binding?.checkedTextView?.isChecked = binding?.checkedTextView?.isChecked != true
    }

    private fun settingLinkSwitch() {
        CoroutineScope(Dispatchers.Main).launch {
            // The request sends the target value, not the current one: with liveLinkState 1 it
            // posts "0" under the key "link".
            val result = ApiEngine.request {
                val editBody =
                    EditBody(
                        "link",
                        if (User.liveLinkState == 1) "0" else "1",
                    )
                postEditInfo(editBody)
            }
            // Local state flips only on success, so 1 becomes 0 and the check clears; a null or
            // failed result leaves both unchanged.
            if (result?.isSuccess() == true) {
                User.liveLinkState =
                    if (User.liveLinkState == 1) 0 else 1
                binding?.checkedTextView?.isChecked =
                    User.liveLinkState == 1
            }
        }
    }

    private fun settingPkSwitch() {
        // Same flow as settingLinkSwitch, but with the key "pk" and User.livePkState.
        CoroutineScope(Dispatchers.Main).launch {
            val result = ApiEngine.request {
                val editBody =
                    EditBody(
                        "pk",
                        if (User.livePkState == 1) "0" else "1",
                    )
                postEditInfo(editBody)
            }
            if (result?.isSuccess() == true) {
                User.livePkState = if (User.livePkState == 1) 0 else 1
                binding?.checkedTextView?.isChecked =
                    User.livePkState == 1
            }
        }
    }

    var textChecked: Boolean
        get() = binding?.checkedTextView?.isChecked == true
        set(value) {
            binding?.checkedTextView?.isChecked = value
        }
}


/** invite setting accept*/
const val SettingTypeLink = 1
/** invite setting list*/
const val SettingTypeLinkTabView = 2
/** invite setting not list*/
const val SettingTypeLinkTabViewNot = 5
/** Pk setting accept*/
const val SettingTypePk = 3
/** Pk setting list*/
const val SettingTypePkTabView = 4
/** Pk setting list not*/
const val SettingTypePkTabViewNot = 6
