/*
 * A bottom bar for a chosen image list, with a checkable original toggle and a send control.
 * setData stores the list and sets the send control's checked state, enabled state and count text.
 * Tapping send hands the stored list and isOriginal to imViewModel.sendImageMessage. Toggling
 * reports the new state through onClickOriginalChangeListener.
 */
package com.selvavo.app.im.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatCheckedTextView
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.media.model.FileBean
import com.umanch.andzdq.R
import com.selvavo.app.im.ui.IMViewModel

class ImageBottomMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var tvOriginal: AppCompatCheckedTextView? = null
    private var tvSend: AppCompatCheckedTextView? = null
    private var fileBeans: List<FileBean>? = null

    interface OnClickOriginalChangeListener {
        fun onOriginalChange(isOriginal: Boolean)
    }

    var onClickOriginalChangeListener: OnClickOriginalChangeListener? = null

    var imViewModel: IMViewModel? = null

    override fun initListener() {
        tvOriginal?.setOnClickListener {
            // The state is flipped first, so isOriginal on the next line already reports the new
            // value.
            tvOriginal!!.isChecked = !tvOriginal!!.isChecked
            onClickOriginalChangeListener?.onOriginalChange(isOriginal)
        }
        tvSend?.setOnClickListener {
            // An empty list would pass this check, but setData disables tvSend for empty input,
            // and a disabled view gets no clicks.
            if (fileBeans != null) {
                imViewModel?.sendImageMessage(context, fileBeans, isOriginal)
            }
        }
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.im_choose_image, this)
        tvOriginal = view.findViewById(R.id.tv_original)
        tvSend = view.findViewById(R.id.tv_send)
        hide()
    }

    /**
     * Throws if read before initView has found tv_original.
     */
    val isOriginal: Boolean
        get() = tvOriginal!!.isChecked

    fun setData(fileBeans: List<FileBean>?) {
        this.fileBeans = fileBeans
        // Example: three images give a checked, enabled control with text "3", while null or an
        // empty list gives an unchecked, disabled, blank one.
        if (fileBeans.isNullOrEmpty()) {
            tvSend?.isChecked = false
            tvSend?.isEnabled = false
            tvSend?.text = ""
        } else {
            tvSend?.isChecked = true
            tvSend?.isEnabled = true
            tvSend?.text = fileBeans.size.toString()
        }
    }
}
