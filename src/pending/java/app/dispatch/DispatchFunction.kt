/*
 * Wraps a target object and a selector kind as a one-argument Kotlin function, used where a
 * callback receives one value. Calling invoke casts both the stored target and the incoming
 * argument p1 to the types the selected case expects, then returns the result of that case's
 * static handler. Both fields are set once at construction, so each instance always calls one
 * handler with one target, and only p1 changes between calls. Any kind outside 0 to 28 takes the
 * last branch.
 */
package app.dispatch

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.paging.CombinedLoadStates
import androidx.room.AmbiguousColumnResolver
import androidx.room.CoroutinesRoom
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixteren.wang.media.FileCompat
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.media.utils.BitmapUtils
import com.fennonia.net.response.AnchorBan
import com.fennonia.net.response.Badge
import com.fennonia.net.response.Customer
import com.fennonia.net.response.ImUser
import com.fennonia.net.response.Label
import com.fennonia.net.response.Share
import com.fennonia.net.response.WalletConfig
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.im.ui.CustomerDetailsActivity
import com.selvavo.app.im.ui.transfer.TransferActivity
import com.selvavo.app.ui.anchor.BanUnBlockActivity
import com.selvavo.app.ui.apply.widget.ApplyMediaView
import com.selvavo.app.ui.auto.AutoEditDialog
import com.selvavo.app.ui.badge.BadgeActivity
import com.selvavo.app.ui.badge.BadgeAdapter
import com.selvavo.app.ui.call.widget.MessageCallView
import com.selvavo.app.ui.contact.SearchFriendActivity
import com.selvavo.app.ui.cp.UserCpSpaceActivity
import com.selvavo.app.ui.cp.UserCpViewModel
import com.selvavo.app.ui.five.share.ShareActivity
import com.selvavo.app.ui.five.wallet.coin.CoinExplainActivity
import com.selvavo.app.ui.five.wallet.diamond.DiamondExchangeActivity
import com.selvavo.app.ui.five.widget.AnchorApplyStateView
import com.selvavo.app.ui.garden.GirlGardenAdapter
import com.selvavo.app.ui.garden.widget.FilterGardenView
import com.selvavo.app.ui.gift.GiftChooseNumView
import com.selvavo.app.ui.gift.PropView
import com.selvavo.app.ui.home.dialog.AnchorWithdrawDialogFragment
import java.io.ByteArrayOutputStream
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

/** Routes a single-argument callback to the handler selected by [kind]. */
class DispatchFunction(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Every case casts p1 to a non-null type, so a null argument makes any branch throw on the
     * cast before its handler runs. A p1 of the wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        // The result of the when is returned as is, so a handler that returns Unit gives Unit to
        // the caller.
        return when (kind) {
            0 -> FilterGardenView.onLabelChosen(target as FilterGardenView, p1 as Label)
            // The target is a Ref.ObjectRef, a shared mutable holder, so whatever the handler
            // stores in it is seen by the code that created it.
            1 -> AmbiguousColumnResolver.c(target as Ref.ObjectRef<*>, p1 as List<*>)
            2 -> CoroutinesRoom.Companion.a(target as Callable<*>, p1 as SQLiteConnection)
            3 -> RoomConnectionManager.a(target as RoomConnectionManager, p1 as SupportSQLiteDatabase)
            // Here the target is itself a no-argument function, passed to the handler together
            // with the connection p1.
            4 -> RoomDatabase.a(target as Function0<*>, p1 as SQLiteConnection)
            5 -> RoomRawQuery.b(target as Function1<*, *>, p1 as SQLiteStatement)
            6 -> RoomSQLiteQuery.a(target as RoomSQLiteQuery, p1 as SQLiteStatement)
            // The target is a Locale value, not a view or activity.
            7 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.d(target as Locale, p1 as SupportSQLiteDatabase)
            8 -> FileCompat.handleFile(target as FileCompat, p1 as FileBean)
            9 -> BitmapUtils.handleCompressedStream(target as Context, p1 as ByteArrayOutputStream)
            10 -> ImCompat.notifyUserInfo(target as Function2<*, *, *>, p1 as ImUser)
            11 -> CustomerDetailsActivity.onCustomerLoaded(target as CustomerDetailsActivity, p1 as Customer)
            12 -> TransferActivity.onWalletConfigLoaded(target as TransferActivity, p1 as WalletConfig)
            13 -> BanUnBlockActivity.onAnchorBanChanged(target as BanUnBlockActivity, p1 as AnchorBan)
            // Cases 14, 17, 18 and 25 all expect p1 to be a FragmentActivity, so the same activity
            // value can reach different handlers depending on kind.
            14 -> ApplyMediaView.showReviewDialog(target as ApplyMediaView, p1 as FragmentActivity)
            // The cast unboxes p1, so it must be a Boolean, otherwise the cast throws.
            15 -> AutoEditDialog.onUploadResult(target as AutoEditDialog, p1 as Boolean)
            16 -> BadgeActivity.onLoadStateChanged(target as BadgeActivity, p1 as CombinedLoadStates)
            // The target is the Badge data object itself, not the adapter or its item holder.
            17 -> BadgeAdapter.BadgeItemHolder.showBadgeDetails(target as Badge, p1 as FragmentActivity)
            18 -> MessageCallView.applySystemBarsHeight(target as MessageCallView, p1 as FragmentActivity)
            19 -> SearchFriendActivity.updateSearchResults(target as SearchFriendActivity, p1 as List<*>)
            20 -> UserCpSpaceActivity.onLoadStateChanged(target as UserCpSpaceActivity, p1 as CombinedLoadStates)
            21 -> UserCpViewModel.setCpRuleValue(target as UserCpViewModel, p1 as String)
            22 -> ShareActivity.updateShareViews(target as ShareActivity, p1 as Share)
            23 -> CoinExplainActivity.onConfigLoaded(target as CoinExplainActivity, p1 as WalletConfig)
            24 -> DiamondExchangeActivity.onWalletConfigLoaded(target as DiamondExchangeActivity, p1 as WalletConfig)
            25 -> AnchorApplyStateView.loadHintOnActivity(target as AnchorApplyStateView, p1 as FragmentActivity)
            // The target is cast to GirlGardenAdapter, even though the handler is called on the
            // nested item holder class.
            26 -> GirlGardenAdapter.GirlGardenItemHolder.onLabelClick(target as GirlGardenAdapter, p1 as Label)
            // Cases 27, 28 and the else branch unbox p1 to Int, so any non-Integer argument throws
            // ClassCastException.
            27 -> GiftChooseNumView.notifyChoose(target as GiftChooseNumView, p1 as Int)
            // This is the last numbered selector. The else branch after it catches every other
            // value, including negative ones.
            28 -> PropView.dispatchCheckData(target as PropView, p1 as Int)
            else -> AnchorWithdrawDialogFragment.submitWithdraw(target as AnchorWithdrawDialogFragment, p1 as Int)
        }
    }
}
