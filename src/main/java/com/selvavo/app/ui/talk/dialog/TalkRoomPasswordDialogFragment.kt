/*
 * Shows a bottom-anchored dialog that collects a four-character room password in one of two modes
 * picked by `type`. `createView` inflates the layout and builds the binding by hand.
 * `initListener` installs a text watcher that copies each character into four boxes. In mode 1,
 * four characters trigger an audio request and then a join call, whose LiveBean goes to the
 * callback; in mode 2, the save button or Enter posts the password through `savePassword`. `show`
 * displays the dialog before it sets the callback, type and room id.
 */
package com.selvavo.app.ui.talk.dialog

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.common.utils.ToastUtils
import com.ixteren.wang.common.helper.hideKeyboard
import com.fennonia.net.ApiEngine
import com.fennonia.net.joinLiveWithDefaults
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.requestAudio
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.widget.SquareTextView
import app.databinding.SearchFormBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalkRoomPasswordDialogFragment : BaseAppDialogFragment() {

    /**
     * Mode switch read by `setViewUiShow`, the watcher and the Enter handler: 1 joins a room with
     * the typed password and 2 saves a new password.
     */
    private var type = 1
    /**
     * Room id passed unchanged to both the join call and the edit-room call, even when it is null.
     */
    private var roomId: Int? = null
    /**
     * Receives the joined room's LiveBean after a successful join in mode 1; it is not called when
     * the response has no data.
     */
    private var onJoinRoomSuccessCallBack: ((liveBean: LiveBean) -> Unit)? = null
    /**
     * Null until `createView` runs, and every use goes through safe calls, so any view update
     * before then does nothing.
     */
    internal var binding: SearchFormBinding? = null

    /**
     * Sends the password to the edit-room endpoint and closes the dialog only when the response
     * reports success; a failed or null response leaves the dialog open with its input kept.
     */
    private fun savePassword() {
        val password = binding?.inputField?.text.toString()

        // Fewer than four characters shows a toast and sends nothing.
        if (password.length < 4) {
            ToastUtils.show(context, R.string.please_enter_the_complete_password)
            return
        }

        // Runs in the fragment's lifecycleScope, so the request is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request(context) { it.postEditRoom(3, "1", roomId, password) }
            if (response != null && response.isSuccess()) {
                dismiss()
            }
        }
    }

    private fun hideSoftKeyboard() {
        activity.hideKeyboard()
    }

    override fun initListener() {
        super.initListener()
        binding?.inputField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                val textList = text.toCharArray()
                // Hides the previous error once the user types again; the error stays visible
                // while the field is empty.
                if (text.isNotEmpty()) binding?.statusText?.visibility = View.GONE
                // Save is enabled only at exactly four characters.
                binding?.iconLeft?.isEnabled = text.length == 4
                // Mirror each entered digit into its own box
                when (text.length) {
                    0 -> {
                        binding?.option1?.text = ""
                        binding?.option2?.text = ""
                        binding?.option3?.text = ""
                        binding?.option4?.text = ""
                    }
                    1 -> {
                        binding?.option1?.text = textList[0].toString()
                        binding?.option2?.text = ""
                        binding?.option3?.text = ""
                        binding?.option4?.text = ""
                    }
                    2 -> {
                        binding?.option1?.text = textList[0].toString()
                        binding?.option2?.text = textList[1].toString()
                        binding?.option3?.text = ""
                        binding?.option4?.text = ""
                    }
                    3 -> {
                        binding?.option1?.text = textList[0].toString()
                        binding?.option2?.text = textList[1].toString()
                        binding?.option3?.text = textList[2].toString()
                        binding?.option4?.text = ""
                    }
                    4 -> {
                        binding?.option1?.text = textList[0].toString()
                        binding?.option2?.text = textList[1].toString()
                        binding?.option3?.text = textList[2].toString()
                        binding?.option4?.text = textList[3].toString()
                        // Only mode 1 joins automatically on the fourth character; mode 2 waits
                        // for save or Enter.
                        if (type == 1) {
                            // The progress bar and the join request run only inside the block
                            // handed to `requestAudio`.
                            context.requestAudio {
                                binding?.progressBar?.visibility = View.VISIBLE
                                lifecycleScope.launch(Dispatchers.Main) {
                                    val response = ApiEngine.request {
                                        it.joinLiveWithDefaults(roomId, 1, text)
                                    }
                                    if (response != null) {
                                        if (response.isSuccess()) {
                                            response.data?.let { onJoinRoomSuccessCallBack?.invoke(it) }
                                            dismiss()
                                        }
                                        // A nonzero code shows the server message and empties the
                                        // field, which calls this watcher again with length 0 and
                                        // clears all four boxes; the message stays because the
                                        // text is empty.
                                        if (response.code != 0) {
                                            binding?.statusText?.text = response.msg.toString()
                                            binding?.statusText?.visibility = View.VISIBLE
                                            binding?.inputField?.setText("")
                                        }

                                        binding?.progressBar?.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
        // Save posts the password; this button is shown only in mode 2.
        binding?.iconLeft.setOnTapListener { savePassword() }
        // Close hides the keyboard before dismissing; this button is shown only in mode 1.
        binding?.iconRight.setOnTapListener {
            hideSoftKeyboard()
            dismiss()
        }
        // Enter is consumed in both modes but saves only in mode 2; every other key is passed on.
        binding?.inputField?.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (type == 2) savePassword()
                true
            } else
                false
        }
    }

    /**
     * Makes the window full width at the bottom with no dim behind it, asks for the soft keyboard,
     * and focuses the input so typing can start at once.
     */
    override fun initWindow() {
        super.initWindow()
        dialog?.window?.let {
            it.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes?.gravity = Gravity.BOTTOM
            it.attributes?.dimAmount = 0.0f
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        binding?.inputField?.requestFocus()
    }

    /**
     * Looks up each required view and throws with the resource name when one is absent, then packs
     * them into `binding`, which every other method reads.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_talk_room_password, container, false)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val inputField = ViewBindings.findChildViewById<EditText>(view, R.id.et_passowrd)
            ?: missingView(R.id.et_passowrd)
        val iconRight = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_dismiss)
            ?: missingView(R.id.iv_dismiss)
        // Only checked for presence; the view is not kept in the binding.
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_password)
            ?: missingView(R.id.ll_password)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, io.rong.imkit.R.id.progressBar)
            ?: missingView(io.rong.imkit.R.id.progressBar)
        val statusText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_incorrect_password)
            ?: missingView(R.id.tv_incorrect_password)
        val option4 = ViewBindings.findChildViewById<SquareTextView>(view, R.id.tv_password_four)
            ?: missingView(R.id.tv_password_four)
        val option1 = ViewBindings.findChildViewById<SquareTextView>(view, R.id.tv_password_one)
            ?: missingView(R.id.tv_password_one)
        val option3 = ViewBindings.findChildViewById<SquareTextView>(view, R.id.tv_password_three)
            ?: missingView(R.id.tv_password_three)
        val option2 = ViewBindings.findChildViewById<SquareTextView>(view, R.id.tv_password_two)
            ?: missingView(R.id.tv_password_two)
        val iconLeft = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_save)
            ?: missingView(R.id.tv_save)
        val titleText = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title)
            ?: missingView(io.rong.imkit.R.id.tv_title)

        // Casting assumes the layout's root is a ConstraintLayout; any other root throws here.
        val root = view as ConstraintLayout
        // The boxes go in on-screen order: the constructor fills option1 to option4 from them.
        binding = SearchFormBinding(
            root, inputField, iconRight, progressBar, statusText,
            option1, option2, option3, option4, iconLeft, titleText
        )
        return root
    }

    /**
     * Cancel and dismiss both hide the keyboard first, so it closes however the dialog goes away.
     */
    override fun onCancel(dialogInterface: DialogInterface) {
        hideSoftKeyboard()
        super.onCancel(dialogInterface)
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        hideSoftKeyboard()
        super.onDismiss(dialogInterface)
    }

    companion object {
        /**
         * Does nothing when `fragmentManager` is null.
         */
        fun show(
            fragmentManager: FragmentManager?,
            type: Int,
            roomId: Int? = null,
            joinSuccessBloc: (liveBean: LiveBean) -> Unit = {}
        ) {
            val fragment = TalkRoomPasswordDialogFragment()
            fragmentManager?.let {
                // The dialog is shown before its fields are set, so `setType` updates views that
                // already exist only if `createView` has run during this call.
                fragment.showNowOnly(it, "talkRoomPasswordDialogFragment")
                fragment.onJoinRoomSuccessCallBack = joinSuccessBloc
                fragment.setType(type)
                fragment.roomId = roomId
            }
        }
    }

    /**
     * Stores the mode and applies its title and button visibility at once.
     */
    private fun setType(type: Int) {
        this.type = type
        setViewUiShow()
    }

    /**
     * Mode 1 shows the enter-password title with only the close button, and mode 2 shows the
     * set-password title with only the save button; any other value leaves the views unchanged.
     */
    private fun setViewUiShow() {
        when (type) {
            1 -> {
                binding?.titleText?.setText(R.string.enter_password)
                binding?.iconLeft?.visibility = View.GONE
                binding?.iconRight?.visibility = View.VISIBLE
            }
            2 -> {
                binding?.titleText?.setText(R.string.set_password)
                binding?.iconLeft?.visibility = View.VISIBLE
                binding?.iconRight?.visibility = View.GONE
            }
        }
    }
}
