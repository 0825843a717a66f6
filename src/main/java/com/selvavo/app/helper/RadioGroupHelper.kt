/*
 * Rebuilds a RadioGroup as a row of `count` indicator dots with sizes given in dp. It hands the
 * created buttons to `bloc` so the caller can keep them in sync with a pager or list.
 */
package com.selvavo.app.helper

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.DrawableRes
import com.ixteren.wang.common.helper.dp2px
import com.umanch.andzdq.R

fun RadioGroup?.createButtons(
    count: Int,
    @DrawableRes drawable: Int = R.drawable.selector_dot_indicator,
    btnWidth:Float = 12f/*dp*/,
    btnHeight:Float = 6f/*dp*/,
    margin:Float = 0f/*dp*/,
    bloc: (List<RadioButton>) -> Unit
) {
    // With a null receiver the function returns early, and `bloc` is never called.
    this ?: return
    // Clearing first means repeated calls replace the dots instead of adding more.
    removeAllViews()
    val list = mutableListOf<RadioButton>()
    val width = this.context.dp2px(btnWidth)
    val height = this.context.dp2px(btnHeight)
    val m =  this.context.dp2px(margin)
    for (i in 0 until count) {
        val radioButton = RadioButton(context)
        val layoutParams = RadioGroup.LayoutParams(width, height)
        layoutParams.setMargins(m, 0, m, 0)
        // The transparent button drawable hides the radio circle, so the background selector alone
        // draws the dot.
        radioButton.buttonDrawable = ColorDrawable(Color.TRANSPARENT);
        radioButton.setBackgroundResource(drawable)
        radioButton.setOnClickListener { }
        list.add(radioButton)
        addView(radioButton, layoutParams)
    }
    if (list.isNotEmpty()) {
        list.first().isChecked = true
    }
    // A single dot, or none, is hidden with INVISIBLE, which still keeps the group's space in the
    // layout.
    if (count>1){
        visibility = View.VISIBLE
    }else{
        visibility = View.INVISIBLE
    }
    bloc(list)
}
