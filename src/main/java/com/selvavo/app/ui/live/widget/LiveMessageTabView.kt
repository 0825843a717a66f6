/*
 * Builds three text tabs in code and keeps the selected index; the tab at that index is marked
 * selected, so its color list turns it white. A tap stores the index, refreshes every tab's
 * selected flag, then runs the callback for that index.
 */
package com.selvavo.app.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.umanch.andzdq.R

/**
 * The live chat list's tabs: 0 all, 1 chat, 2 gift. Tapping a tab selects it and runs its callback.
 */
class LiveMessageTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Starts at 0, so the updateTabs call in init shows the first tab as selected; only taps
     * change it.
     */
    var selectTabIndex = 0
        private set

    var onTapAllCallback: (() -> Unit)? = null
    var onTapChatCallback: (() -> Unit)? = null
    var onTapGiftCallback: (() -> Unit)? = null

    private val tabs: List<TextView>

    init {
        orientation = HORIZONTAL
        tabs = listOf(context.getString(R.string.all), "Chat", "Gift").mapIndexed { index, label ->
            TextView(context).apply {
                text = label
                gravity = Gravity.CENTER
                setPadding(12, 0, 12, 0)
                minHeight = (28 * resources.displayMetrics.density).toInt()
                // light words on the room's dark video: the selected tab white, the others grey
                setTextColor(android.content.res.ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                    intArrayOf(android.graphics.Color.WHITE, context.getColor(R.color.gray_C8C8C8))))
                // A tap on the tab that is already selected still runs its callback again.
                setOnClickListener { selectTab(index) }
            }.also { addView(it) }
        }
        updateTabs()
    }

    private fun selectTab(index: Int) {
        selectTabIndex = index
        updateTabs()
        // Indexes 0 and 1 have their own callbacks; any other index goes to the gift callback.
        when (index) {
            0 -> onTapAllCallback?.invoke()
            1 -> onTapChatCallback?.invoke()
            else -> onTapGiftCallback?.invoke()
        }
    }

    private fun updateTabs() {
        tabs.forEachIndexed { index, tab -> tab.isSelected = index == selectTabIndex }
    }
}
