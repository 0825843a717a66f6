package com.selvavo.app.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.selvavo.app.ui.live.menu.MenuData

/**
 * One entry of the live bottom menu: the icon above its label (no label when textId is 0).
 */
class LiveItemMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        setTextColor(android.graphics.Color.WHITE) // the room's words are light on its dark video
    }

    var menuData: MenuData? = null
        set(value) {
            field = value
            text = if (value != null && value.textId != 0) context.getString(value.textId) else null
            setCompoundDrawablesWithIntrinsicBounds(0, value?.iconId ?: 0, 0, 0)
        }
}
