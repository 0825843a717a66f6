/*
 * Shows the link or PK action button as one of six text and background pairs. Assigning type
 * redraws it through updateUi, which maps the values -1 to 4 to a string and a drawable.
 */
package com.selvavo.app.ui.live.link.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.umanch.andzdq.R

class LiveLinkUserActionBtnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The initial 1 is stored in the backing field without running the setter, so nothing is drawn
     * until type is first assigned. After that, every assignment redraws the button, even when the
     * value is unchanged.
     */
    var type = 1
        set(value) {
            field = value
            updateUi()
        }


    private fun updateUi() {
        // A value outside -1..4 matches no branch and leaves the current text and background as
        // they were.
        when (type) {
            -1 -> {
                // 接受
                setText(R.string.invite_connect)
                setBackgroundResource(R.drawable.shape_link_invite_pk)
            }

            0 -> {
                // 邀请
                setText(R.string.invitePk)
                setBackgroundResource(R.drawable.shape_link_invite_pk)
            }

            1 -> {
                // 发送中
                setText(R.string.InvitationSent)
                setBackgroundResource(R.drawable.shape_white20_radius16)
            }

            2 -> {
                // pk 中
                setText(R.string.pkIng)
                setBackgroundResource(R.drawable.shape_white20_radius16)
            }

            3 -> {
                // 等待拉流
                setText(R.string.connecting)
                setBackgroundResource(R.drawable.shape_white20_radius16)
            }

            4 -> {
                // 等待开始
                setText(R.string.notStarted)
                setBackgroundResource(R.drawable.shape_white20_radius16)
            }
        }
    }
}
