/*
 * Builds a confirm/cancel dialog. The nested Builder stores texts, icon, confirm background and
 * listeners in private fields, and onCreate applies them to the views. Builder setters must
 * therefore run before the dialog is first shown, because values changed later do not reach the
 * views. Both buttons dismiss the dialog before calling their listener.
 */
package com.common.base.common.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView

import io.rong.imkit.R

class CustomDialog(context: Context) : BaseDialog(context) {
    private var title: String? = null
    private var message: String? = null
    /**
     * When true, the message is start-aligned; false keeps the layout's own gravity.
     */
    private var messageGravity:Boolean = false
    private var confirmText: String? = null
    private var cancelText: String? = null
    /**
     * Drawable resource ids for the title icon and confirm background. A value of 0 or below keeps
     * the layout's default.
     */
    private var topIcon: Int = 0
    private var confirmBg: Int = 0
    private var hideCancel: Boolean = false
    private var onClickCancelListener: View.OnClickListener? = null
    private var onClickConfirmListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_custom_dialog)
        val tvTitle: TextView = findViewById(R.id.tv_title)
        // The button ids come from io.rong.sight.R, while the layout and the other view ids come
        // from io.rong.imkit.R.
        val tvCancel: TextView = findViewById(io.rong.sight.R.id.tv_cancel)
        val tvConfirm: TextView = findViewById(io.rong.sight.R.id.tv_confirm)
        val tvMessage: TextView = findViewById(R.id.tv_message)
        tvTitle.text = title
        if (topIcon > 0) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, topIcon, 0, 0)
        }
        // A null or empty message hides the message view completely.
        if (TextUtils.isEmpty(message)) {
            tvMessage.visibility = View.GONE
        } else {
            tvMessage.visibility = View.VISIBLE
            tvMessage.text = message
        }

        if (messageGravity) {
            tvMessage.gravity = Gravity.START
        }

        if (confirmBg > 0) {
            tvConfirm.setBackgroundResource(confirmBg)
        }
        // Null or empty button texts leave the labels defined in the layout.
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.text = confirmText
        }

        if (!cancelText.isNullOrEmpty()) {
            tvCancel.text = cancelText
        }
        if (hideCancel) {
            tvCancel.visibility = View.GONE
        }
        // The dialog is dismissed first and the listener is called afterwards. With a null
        // listener, the button only closes the dialog.
        tvCancel.setOnClickListener {
            dismiss()
            onClickCancelListener?.onClick(it)
        }
        tvConfirm.setOnClickListener {
            dismiss()
            onClickConfirmListener?.onClick(it)
        }
    }

    class Builder(context: Context?) {
        /**
         * The dialog is built eagerly here, so a null context throws at this point. Every setter
         * returns this Builder so calls can be chained.
         */
        private val dialog: CustomDialog = CustomDialog(context!!)

        fun setTitle(title: String?) = dialog.apply { this.title = title }.let { this@Builder }

        fun setMessage(message: String?, gravity: Boolean = false) = dialog.apply {
            this.message = message
            this.messageGravity = gravity
        }.let { this@Builder }

        /**
         * Both flags get the same value, so passing false also stops the back press from
         * cancelling.
         */
        fun setCanceledOnTouchOutside(cancel: Boolean) = dialog.apply {
            setCanceledOnTouchOutside(cancel)
            setCancelable(cancel)
        }.let { this@Builder }

        fun setTopIcon(topIcon: Int) = dialog.apply { this.topIcon = topIcon }.let { this@Builder }
        fun setConfirmBg(bgId: Int) = dialog.apply { this.confirmBg = bgId }.let { this@Builder }

        fun setConfirmText(confirmText: String?) = dialog.apply { this.confirmText = confirmText }.let { this@Builder }
        fun setCancelText(cancelText: String?) = dialog.apply { this.cancelText = cancelText }.let { this@Builder }
        fun hideCancel() = dialog.apply { hideCancel = true }.let { this@Builder }

        fun setConfirmListener(onClickListener: View.OnClickListener?) = dialog.apply { this.onClickConfirmListener = onClickListener }.let { this@Builder }
        fun setCancelListener(onClickListener: View.OnClickListener?) = dialog.apply { this.onClickCancelListener = onClickListener }.let { this@Builder }

        /**
         * Returns the dialog without showing it. The caller must call show, and onCreate then
         * applies the stored values.
         */
        fun create(): CustomDialog {
            return dialog
        }
    }
}
