/*
 * Lets one Function1 class stand in for many different callbacks. The constructor captures a
 * selector and two values. invoke casts those values, together with its own argument, to the types
 * that one handler expects and calls it. The handler is fixed when the object is built, and
 * whatever it returns is passed back unchanged.
 */
package com.selvavo.app.ui.live.link.dialog

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import com.ixteren.wang.common.base.BaseActivity
import com.fennonia.net.response.AudioH5
import com.fennonia.net.response.FandomAlbum
import com.fennonia.net.response.GroupData
import com.fennonia.net.response.LinkUser
import com.fennonia.net.response.StickersDynamic
import com.fennonia.net.response.WebData
import com.selvavo.app.ui.live.stickers.DynamicAdapter
import com.selvavo.app.ui.live.widget.LiveMenuView
import com.selvavo.app.ui.live.widget.LiveMessageView
import com.selvavo.app.ui.live.widget.LiveTopView
import com.selvavo.app.ui.message.fandom.adapter.FandomAlbumAdapter
import com.selvavo.app.ui.message.fandom.widget.FandomGroupAlbumView
import com.selvavo.app.ui.moment.widget.MomentReplyView
import com.selvavo.app.ui.talk.compat.ChatroomCompat
import com.selvavo.app.ui.talk.compat.GameAudioCompat
import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`

/**
 * Single-argument callback that forwards to one of several handlers, selected by [kind].
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Casts are checked only when they run. A wrong type for first, second or p1 under the chosen
     * kind throws at call time, and so does a null passed where a non-null type is cast, such as
     * p1 for kind 0 or 1. Any kind outside 0 to 11, negatives included, falls through to the
     * back-pressed handler.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> LiveLinkBlockUserDialogFragment.confirmRemoveBlockUser(
                first as LiveLinkBlockUserDialogFragment, second as LinkUser, p1 as Boolean
            )

            1 -> DynamicAdapter.DynamicViewHolder.onDownloadFinished(
                first as StickersDynamic, second as DynamicAdapter.DynamicViewHolder, p1 as String
            )

            2 -> LiveMenuView.showViewerDetailsInActivity(
                first as Int?, second as LiveMenuView, p1 as FragmentActivity
            )

            3 -> LiveMessageView.onMoreMenuResult(
                first as FragmentActivity, second as LiveMessageView, p1 as Int?
            )

            4 -> LiveTopView.onIncomeUserClick(
                first as FragmentActivity, second as LiveTopView, p1 as Int?
            )

            // Argument order differs from handler to handler: here p1 goes first and first goes
            // last, unlike kind 4. Any edit to these positions must follow each target's
            // signature.
            5 -> LiveTopView.onViewerDetailsShow(
                p1 as FragmentActivity, second as LiveTopView, first as Int?
            )

            6 -> FandomAlbumAdapter.FandomAlbumViewHolder.handleAlbumInActivity(
                p1 as FragmentActivity, first as FandomAlbum, second as FandomAlbumAdapter
            )

            7 -> FandomGroupAlbumView.launchLoadData(
                first as GroupData, second as FandomGroupAlbumView, p1 as FragmentActivity
            )

            8 -> MomentReplyView.startLoadingReplies(
                first as MomentReplyView, second as Int?, p1 as FragmentActivity
            )

            9 -> ChatroomCompat.showPasswordDialog(
                first as Int?, second as Context, p1 as FragmentActivity
            )

            10 -> GameAudioCompat.playEffectWithData(
                first as AudioH5, second as WebData, p1 as Int?
            )

            // Only first is cast here; second and p1 are passed through as they are.
            11 -> `SequencesKt___SequencesKt$minus$1`.a(first as Ref.BooleanRef, second, p1)

            else -> BaseActivity.handleBackPressed(
                first as Function0<*>, second as BaseActivity, p1 as OnBackPressedCallback
            )
        }
}
