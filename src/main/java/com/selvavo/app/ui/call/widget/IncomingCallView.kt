/*
 * Shows a waiting incoming call as a tappable card. It starts hidden. setData stores the
 * MatchData, fills in the avatar, nickname and country, and shows the card with an animation. A
 * tap passes the stored MatchData to onAnswerCallListener and hides the card. cancelCall hides the
 * card only when the cancelling id matches the shown caller.
 */
package com.selvavo.app.ui.call.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.common.base.common.widget.CircleImageView
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.MatchData
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

/**
 * A second incoming call shown over the running call: a tap answers it through
 * onAnswerCallListener; the caller's cancel hides it.
 */
class IncomingCallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    private var avatarImage: CircleImageView? = null
    private var nicknameText: TextView? = null
    private var countryText: TextView? = null

    /**
     * Changed only by setData, cancelCall and destroy. A tap hides the card but keeps the value.
     */
    var matchData: MatchData? = null
        private set
    var onAnswerCallListener: ICallMenu.OnAnswerCallListener? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_live_calling, this, false)
        addView(view)
        avatarImage = view.findViewById(R.id.iv_face)
        nicknameText = view.findViewById(R.id.tv_nickname)
        countryText = view.findViewById(R.id.tv_country)
        hide()
    }

    override fun initListener() {
        setOnTapListener {
            // With no listener set, a tap only hides the card.
            onAnswerCallListener?.onAnswerCall(matchData)
            hide()
        }
    }

    fun setData(data: MatchData?) {
        matchData = data
        avatarImage?.setData(data?.otherUser?.avatar)
        nicknameText?.text = data?.otherUser?.nickname
        countryText?.text = data?.otherUser?.country
        show()
        startAnim(R.anim.incoming_call_show_anim)
    }

    /**
     * The caller userId cancelled: hides the view when it shows that caller.
     */
    fun cancelCall(userId: String?) {
        // If caller "a" is shown, cancelCall("b") leaves the card visible and cancelCall("a")
        // hides it and clears matchData. Once matchData is null, no call matches.
        if (matchData != null && TextUtils.equals(userId, matchData?.otherUser?.id)) {
            hide()
            matchData = null
        }
    }

    override fun destroy() {
        super.destroy()
        matchData = null
    }
}
