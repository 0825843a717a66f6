/*
 * Renders transfer messages in the chat list as items without the content bubble, showing an
 * amount decrypted from the message body. Each bind derives a key from the two participants' ids,
 * then decrypts and parses the payload. On success it shows the amount, and a tap opens the
 * details screen. On failure it shows a greyed, disabled "Invalid" label. The conversation list
 * summary is a fixed string.
 */
package com.selvavo.app.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.common.base.common.utils.AESUtils
import com.common.base.common.utils.GsonUtils
import com.common.base.common.utils.Md5Utils
import com.common.base.network.user.User
import com.common.base.network.user.isOneself
import com.ixteren.wang.common.compat.AppCompat
import com.fennonia.net.response.Transfer
import com.umanch.andzdq.R
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.content.TransferMessage
import com.selvavo.app.im.ui.transfer.TransferDetailsActivity
import app.databinding.EmptyConstraintBinding as ImItemTransferMessageBinding
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

class TransferMessageProvider : BaseMessageItemProvider<TransferMessage>() {


    /**
     * Turns off the content bubble the base provider would otherwise wrap around items of this
     * type.
     */
    init {
        mConfig.showContentBubble = false
    }

    /**
     * Claims only TransferMessage content, so null or any other type is left to other providers.
     */
    override fun isMessageViewType(content: MessageContent?): Boolean {
        return content is TransferMessage
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent?.context).inflate(R.layout.im_item_transfer_message, parent, false)
        // The cast fails with a ClassCastException if the layout root is not a ConstraintLayout.
        val layout = view as ConstraintLayout
        // Both children are required; the first missing one is reported by its resource name
        var missingId = R.id.iv_transfer
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_transfer) != null) {
            missingId = R.id.tv_coin
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_coin) != null) {
                ImItemTransferMessageBinding(layout)
                return ViewHolder(parent?.context, layout)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Returns true to report the tap as handled with no action; opening the details comes from the
     * tap listener set during binding, and long presses below are handled the same way.
     */
    override fun onItemClick(
        holder: ViewHolder?,
        content: TransferMessage?,
        message: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        return true
    }

    override fun onItemLongClick(
        holder: ViewHolder?,
        content: TransferMessage?,
        message: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        return true
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        content: TransferMessage?,
        message: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        val tvCoin = holder?.getView<TextView>(R.id.tv_coin)
        val transferView = holder?.getView<ConstraintLayout>(R.id.cl_transfer_view)
        try {
            // The decryption key is derived from the sender's id and the other participant's id
            val md5 = Md5Utils.getMD5String16("${message?.senderUserId}${if(message?.senderUserId.isOneself()) {message?.targetId} else {User.getUserId()}}", false)
            val decrypt = AESUtils.decrypt(md5, content?.content)
            // A null or empty decrypted string makes fromJson return null, and reading the amount
            // below then throws, landing in the catch.
            val transfer = GsonUtils.gson.fromJson(decrypt, Transfer::class.java)
            tvCoin?.text = transfer.amount?.formatDouble(0)
            holder?.context?.let { tvCoin?.setTextColor(ContextCompat.getColor(it, io.rong.imkit.R.color.white)) }
            // Holders are reused, so the enabled state and white colour are restored here after a
            // previous item may have set the invalid look.
            transferView?.isEnabled = true
            transferView?.setOnTapListener {
                openTransferDetails(holder, message, transfer)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            tvCoin?.text = "Invalid"
            holder?.context?.let { tvCoin?.setTextColor(ContextCompat.getColor(it, R.color.gray_A5A6A8)) }
            transferView?.isEnabled = false
        }
    }
    private fun openTransferDetails(holder: ViewHolder?, message: UiMessage?, transfer: Transfer) {
        // Returns without opening anything while the shared anchor state equals 1002; this is
        // checked at tap time, not at bind time.
        if (AnchorCompat.getInstance()?.anchorState == 1002){
            return
        }
        // The last argument tells the details screen whether the message direction is SEND.
        AppCompat.startActivity(
            holder?.context, TransferDetailsActivity.newIntent(
                holder?.context,
                message?.targetId,
                transfer.amount,
                transfer.time,
                message?.messageDirection == Message.MessageDirection.SEND
            )
        )
    }

    override fun getSummarySpannable(context: Context?, content: TransferMessage?): Spannable {
        // A null context yields an empty summary rather than failing.
        return SpannableString(context?.getString(R.string.im_give_away).orEmpty())
    }
}
