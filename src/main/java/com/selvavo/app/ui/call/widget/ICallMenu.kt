/*
 * Groups three single-method callbacks used by call screens: answering a match, a face-upload
 * warning by type, and sending text.
 */
package com.selvavo.app.ui.call.widget

import com.fennonia.net.response.MatchData

interface ICallMenu {
    interface OnAnswerCallListener{
        fun onAnswerCall(matchData: MatchData?)
    }
    interface OnFaceUploadWarnListener{
        fun onFaceWarn(type:Int)
    }
    interface OnSendTextListener{
        fun onSendText(text: String)
    }
}
