/*
 * Six-box SMS code entry: one edit field takes keystrokes and six text views show the characters.
 * Each typed character is moved out of the edit field into the codes list, which holds at most six
 * one-character strings. A six-character paste replaces the list, and other multi-character input
 * clears it. The delete key removes the last entry. Every change ends in showCode, which redraws
 * the boxes, puts a "|" hint on the next empty box, and calls callBack. callBack sets
 * isConfirmInfo and reports either onSuccess with the joined code or input.
 */
package com.selvavo.app.ui.login.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.closeInput
import app.databinding.ViewSmsInputBinding

class SmsInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    /**
     * Ordered entered characters, size 0 to 6; the only source for what the boxes display and what
     * getSmsCode returns.
     */
    private val codes = ArrayList<String>()
    private var binding: ViewSmsInputBinding? = null
    private var imm: InputMethodManager? = null

    var onInputListener: OnInputListener? = null
    /**
     * True only while exactly six characters are held; showCode rewrites it on every redraw, so a
     * delete after completion sets it back to false.
     */
    var isConfirmInfo: Boolean = false

    override fun initListener() {
        binding?.etCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    // Clearing the field fires this watcher again with empty text, which the
                    // isNotEmpty check ignores. Because the field is emptied each time, every
                    // keystroke arrives as a single character.
                    binding?.etCode?.text = null
                    setCodeData(s.toString())
                }
            }
        })

        // The field holds no text after each keystroke, so a delete press causes no text change
        // and is handled here instead. It returns true, consuming the event, only when an entry
        // was removed. With an empty list it returns false and the default handling proceeds.
        binding?.etCode?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && codes.isNotEmpty()) {
                codes.removeAt(codes.size - 1)
                showCode()
                true
            } else {
                false
            }
        }
    }

    /**
     * Null or empty input clears everything. One character is appended unless six are already
     * held, in which case it is dropped. Exactly six characters replace the list, and two to five
     * or more than six clear it. For example, pasting "12345" leaves nothing and "123456" fills
     * all boxes. Every path ends in showCode, so listeners are notified even when nothing changed.
     */
    fun setCodeData(code: String?) {
        if (code.isNullOrEmpty()) {
            codes.clear()
            showCode()
            return
        }
        val split = code.toCharArray()
        if (split.size == 1) {
            if (codes.size < 6) {
                codes.add(split[0].toString())
            }
        } else {
            if (split.size == 6) {
                codes.clear()
                split.forEach {
                    codes.add(it.toString())
                }
            } else {
                codes.clear()
            }
        }

        showCode()
    }

    /**
     * For example, five entries call input() with isConfirmInfo false; adding a sixth calls
     * onSuccess("123456").
     */
    private fun callBack() {
        if (codes.size == 6) {
            isConfirmInfo = true
            onInputListener?.onSuccess(getSmsCode())
        } else {
            isConfirmInfo = false
            onInputListener?.input()
        }
    }

    private fun showCode() {
        val first: String
        val second: String
        val thirdly: String
        val fourthly: String
        val fifth: String
        val sixth: String

        val hint2: String
        val hint3: String
        val hint4: String
        val hint5: String
        val hint6: String

        // Box n shows codes[n-1] when present, and the hint of box n+1 is "|" once box n is
        // filled. A TextView shows its hint only while its text is empty, so with two entries the
        // "|" is visible only on box 3.
        if (codes.isEmpty()) {
            first = ""
            hint2 = ""
        } else {
            first = codes[0]
            hint2 = "|"
        }
        if (codes.size >= 2) {
            second = codes[1]
            hint3 = "|"
        } else {
            second = ""
            hint3 = ""
        }
        if (codes.size >= 3) {
            thirdly = codes[2]
            hint4 = "|"
        } else {
            thirdly = ""
            hint4 = ""
        }
        if (codes.size >= 4) {
            fourthly = codes[3]
            hint5 = "|"
        } else {
            fourthly = ""
            hint5 = ""
        }
        if (codes.size >= 5) {
            fifth = codes[4]
            hint6 = "|"
        } else {
            fifth = ""
            hint6 = ""
        }
        if (codes.size >= 6) {
            sixth = codes[5]
        } else {
            sixth = ""
        }

        binding?.tvCode1?.text = first
        binding?.tvCode2?.text = second
        binding?.tvCode3?.text = thirdly
        binding?.tvCode4?.text = fourthly
        binding?.tvCode5?.text = fifth
        binding?.tvCode6?.text = sixth


        // The cursor hint is shown on the next empty box after the entered digits
        binding?.tvCode1?.hint = "|"
        binding?.tvCode2?.hint = hint2
        binding?.tvCode3?.hint = hint3
        binding?.tvCode4?.hint = hint4
        binding?.tvCode5?.hint = hint5
        binding?.tvCode6?.hint = hint6
        callBack()
    }

    /**
     * Joins the entries in order; with fewer than six it returns the partial code, and with none
     * it returns "".
     */
    fun getSmsCode(): String {
        val stringBuffer = StringBuilder()
        for (i in 0 until codes.size) {
            stringBuffer.append(codes[i])
        }
        return stringBuffer.toString()
    }

    override fun initView(attrs: AttributeSet?) {
        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = LayoutInflater.from(context).inflate(R.layout.view_sms_input, this, false)
        addView(view)
        // Resolve the required child views; report the first one that is missing
        var missingId = R.id.et_code
        val codeEdit = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_code)
        if (codeEdit != null) {
            // missingId is moved ahead before each lookup, so the exception below names the first
            // view that could not be found.
            missingId = R.id.ll_code
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_code) != null) {
                missingId = R.id.tv_code1
                val codeView1 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_code1)
                if (codeView1 != null) {
                    missingId = R.id.tv_code2
                    val codeView2 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_code2)
                    if (codeView2 != null) {
                        missingId = R.id.tv_code3
                        val codeView3 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_code3)
                        if (codeView3 != null) {
                            missingId = R.id.tv_code4
                            val codeView4 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_code4)
                            if (codeView4 != null) {
                                missingId = R.id.tv_code5
                                val codeView5 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_code5)
                                if (codeView5 != null) {
                                    missingId = R.id.tv_code6
                                    val codeView6 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_code6)
                                    if (codeView6 != null) {
                                        // The root must be a RelativeLayout or the cast throws;
                                        // ll_code is only checked for presence and is not passed
                                        // to the binding.
                                        binding = ViewSmsInputBinding(
                                            view as RelativeLayout, codeEdit, codeView1, codeView2,
                                            codeView3, codeView4, codeView5, codeView6
                                        )
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun closeInput() {
        binding?.etCode.closeInput()
    }


    /**
     * onSuccess receives the full six-character code. input() is called on every other change,
     * including clears and deletes, without the partial code; callers that need it can use
     * getSmsCode.
     */
    interface OnInputListener {
        fun onSuccess(code: String)
        fun input()
    }
}
