/*
 * Collects an eight-digit birthday one keystroke at a time through a hidden EditText and shows it
 * as year/month/day across eight digit TextViews, two separator views and eight underline views.
 * Each typed character is moved out of the EditText into the codes list, and the delete key pops
 * the last entry; setData replaces the list wholesale. Every change runs showCode, which clamps
 * some digits for display, fills the text views, recolours the underlines and then reports to the
 * listener. The raw entries in codes are never clamped, so the caps are reapplied from scratch on
 * every redraw.
 */
package com.selvavo.app.ui.login.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R

class BirthdayInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var tvCode1: TextView? = null
    private var tvCode2: TextView? = null
    private var tvCode3: TextView? = null
    private var tvCode4: TextView? = null
    private var tvCode5: TextView? = null
    private var tvCode6: TextView? = null
    private var tvCode7: TextView? = null
    private var tvCode8: TextView? = null
    private var tvSp1: TextView? = null
    private var tvSp2: TextView? = null

    private var etCode: EditText? = null

    private var line1: View? = null
    private var line2: View? = null
    private var line3: View? = null
    private var line4: View? = null
    private var line5: View? = null
    private var line6: View? = null
    private var line7: View? = null
    private var line8: View? = null

    /**
     * Raw characters in entry order; typing stops adding at eight, and display clamping never
     * writes back here, so deleting and retyping works from the raw values.
     */
    private val codes = ArrayList<String>()
    private var imm: InputMethodManager? = null

    /**
     * Gets input() after every change that leaves fewer than eight entries, and onSuccess with the
     * formatted date once there are exactly eight.
     */
    private var onInputListener: OnInputListener? = null

    /**
     * Joins the clamped digits shown on screen, not the stored ones. For example, 1,9,9,0,0,5,2,1
     * gives "1990/05/21".
     */
    private fun getBirthday(): String {
        val builder = StringBuilder()

        listOf(tvCode1, tvCode2, tvCode3, tvCode4, tvCode5, tvCode6, tvCode7, tvCode8).forEachIndexed { index, tv ->
            if (index == 4) builder.append("/")
            if (index == 6) builder.append("/")
            builder.append(tv!!.text)
        }


        return builder.toString()
    }

    private fun initEvent() {
        etCode!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Clearing the field below re-enters this callback with empty text, which this
                // check ignores, so the field is emptied after every keystroke.
                if (editable.isNotEmpty()) {
                    etCode!!.setText("")
                    // Once eight entries exist, further input is still cleared from the field but
                    // not stored.
                    if (codes.size < 8) {
                        codes.add(editable.toString())
                        showCode()
                    }
                }
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        })
        // Delete is taken from the key event because the EditText is kept empty and has no text of
        // its own to remove.
        etCode!!.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                if (codes.isNotEmpty()) {
                    codes.removeAt(codes.size - 1)
                    showCode()
                    // The event is consumed only when an entry was removed; with an empty list the
                    // key passes on unhandled.
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }
    }

    private fun setLineColor() {
        val bg_grey: Int = Color.parseColor("#B8D9D0")
        val bg_green: Int = Color.parseColor("#02CF97")
        line1!!.setBackgroundColor(bg_grey)
        line2!!.setBackgroundColor(bg_grey)
        line3!!.setBackgroundColor(bg_grey)
        line4!!.setBackgroundColor(bg_grey)
        line5!!.setBackgroundColor(bg_grey)
        line6!!.setBackgroundColor(bg_grey)
        line7!!.setBackgroundColor(bg_grey)
        line8!!.setBackgroundColor(bg_grey)

        when (codes.size) {
            1 -> {
                line1!!.setBackgroundColor(bg_green)
            }
            2 -> {
                line1!!.setBackgroundColor(bg_green)
                line2!!.setBackgroundColor(bg_green)
            }
            3 -> {
                line1!!.setBackgroundColor(bg_green)
                line2!!.setBackgroundColor(bg_green)
                line3!!.setBackgroundColor(bg_green)
            }
            4 -> {
                line1!!.setBackgroundColor(bg_green)
                line2!!.setBackgroundColor(bg_green)
                line3!!.setBackgroundColor(bg_green)
                line4!!.setBackgroundColor(bg_green)
            }
            5 -> {
                line1!!.setBackgroundColor(bg_green)
                line2!!.setBackgroundColor(bg_green)
                line3!!.setBackgroundColor(bg_green)
                line4!!.setBackgroundColor(bg_green)
                line5!!.setBackgroundColor(bg_green)
            }
            6 -> {
                line1!!.setBackgroundColor(bg_green)
                line2!!.setBackgroundColor(bg_green)
                line3!!.setBackgroundColor(bg_green)
                line4!!.setBackgroundColor(bg_green)
                line5!!.setBackgroundColor(bg_green)
                line6!!.setBackgroundColor(bg_green)
            }
            7 -> {
                line1!!.setBackgroundColor(bg_green)
                line2!!.setBackgroundColor(bg_green)
                line3!!.setBackgroundColor(bg_green)
                line4!!.setBackgroundColor(bg_green)
                line5!!.setBackgroundColor(bg_green)
                line6!!.setBackgroundColor(bg_green)
                line7!!.setBackgroundColor(bg_green)
            }
            8 -> {
                line1!!.setBackgroundColor(bg_green)
                line2!!.setBackgroundColor(bg_green)
                line3!!.setBackgroundColor(bg_green)
                line4!!.setBackgroundColor(bg_green)
                line5!!.setBackgroundColor(bg_green)
                line6!!.setBackgroundColor(bg_green)
                line7!!.setBackgroundColor(bg_green)
                line8!!.setBackgroundColor(bg_green)
            }
        }
    }

    /**
     * Later caps read the already clamped earlier digit, not the raw entry. For example, raw
     * 3,5,9,0,4,7,5,1 shows 2090/12/31: the first digit 3 becomes 2, which forces the second to 0,
     * month 4 becomes 1, which caps 7 to 2, and day 5 becomes 3.
     */
    private fun showCode() {
        val s1: String
        val s2: String
        val s3: String
        val s4: String
        val s5: String
        val s6: String
        val s7: String
        val s8: String
        var sp1 = ""
        var sp2 = ""
        //年的第一位只能是1或2
        s1 =
            if (codes.isNotEmpty()) if (codes[0].toInt() > 2) "2" else if (codes[0].toInt() == 0) "1" else codes[0] else ""
        //年的第一位为2时第二位为0
        s2 = if (codes.size >= 2) if (s1.toInt() == 2) "0" else codes[1] else ""
        //年的第三位
        s3 = if (codes.size >= 3) codes[2] else ""
        //年的第四位
        s4 = if (codes.size >= 4) codes[3] else ""

        //月的第一位<=1
        if (codes.size >= 5) {
            // The first separator appears only once a fifth digit exists, so a partial year shows
            // no trailing slash.
            sp1 = "/"
            s5 = if (codes[4].toInt() > 1) "1" else codes[4]
        } else {
            s5 = ""
        }

        //月的第一位为1时第二位<=2
        s6 = if (codes.size >= 6) if (s5.toInt() == 1 && codes[5].toInt() > 2) "2" else codes[5] else ""
        //日的第一位<=3
        s7 = if (codes.size >= 7) {
            // The second separator likewise appears only with the seventh digit and stays empty
            // otherwise.
            sp2 = "/"
            if (codes[6].toInt() > 3) "3" else codes[6]
        } else ""
        //日的第二位
        s8 = if (codes.size >= 8) codes[7] else ""

        tvCode1!!.text = s1
        tvCode2!!.text = s2
        tvCode3!!.text = s3
        tvCode4!!.text = s4
        tvCode5!!.text = s5
        tvCode6!!.text = s6
        tvCode7!!.text = s7
        tvCode8!!.text = s8
        tvSp1!!.text = sp1
        tvSp2!!.text = sp2

        setLineColor()

        // This must run after the text views are filled, because getBirthday builds the date from
        // their displayed text rather than from codes.
        callBack()
    }

    private fun callBack() {
        // Any count other than eight, including after a delete, reports input(); only exactly
        // eight reports onSuccess.
        if (codes.size != 8) {
            if (onInputListener != null) {
                onInputListener!!.input()
            }
        } else {
            if (onInputListener != null) {
                onInputListener!!.onSuccess(getBirthday())
            }
        }
    }

    /**
     * Views are looked up before initEvent because the listeners dereference etCode with !!.
     */
    override fun initView(attrs: AttributeSet?) {
        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = LayoutInflater.from(context).inflate(R.layout.view_birthday_input, this, true)
        initView(view)
        initEvent()
    }

    interface OnInputListener {
        fun onSuccess(code: String)
        fun input()
    }

    private fun initView(view: View) {
        tvCode1 = view.findViewById(R.id.tv_code1)
        tvCode2 = view.findViewById(R.id.tv_code2)
        tvCode3 = view.findViewById(R.id.tv_code3)
        tvCode4 = view.findViewById(R.id.tv_code4)
        tvCode5 = view.findViewById(R.id.tv_code5)
        tvCode6 = view.findViewById(R.id.tv_code6)
        tvCode7 = view.findViewById(R.id.tv_code7)
        tvCode8 = view.findViewById(R.id.tv_code8)
        tvSp1 = view.findViewById(R.id.tv_sp1)
        tvSp2 = view.findViewById(R.id.tv_sp2)
        etCode = view.findViewById(R.id.et_code)
        line1 = view.findViewById(R.id.line1)
        line2 = view.findViewById(R.id.line2)
        line3 = view.findViewById(R.id.line3)
        line4 = view.findViewById(R.id.line4)
        line5 = view.findViewById(R.id.line5)
        line6 = view.findViewById(R.id.line6)
        line7 = view.findViewById(R.id.line7)
        line8 = view.findViewById(R.id.line8)
    }


    /**
     * Keeps every character except '/', so 1990/05/21 yields the entries 1,9,9,0,0,5,2,1; showCode
     * then clamps and reports as for typed input, so an eight-digit value fires onSuccess at once.
     */
    fun setData(time: String) {
        LogUtils.d("birthday time:${time}")
        val arrays = ArrayList<String>()
        time.toCharArray().forEach {
            if (!TextUtils.equals(it.toString(), "/")) {
                arrays.add(it.toString())
            }
        }
        codes.clear()
        codes.addAll(arrays)
        showCode()
    }

}
