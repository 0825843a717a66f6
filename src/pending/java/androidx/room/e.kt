/*
 * Wraps a stored object b and a selector a as a no-argument Kotlin function. Calling invoke casts
 * b to the type the selected case expects and returns whatever that case's handler returns. Both
 * fields are fixed at construction, so one instance always calls the same handler with the same
 * object. Any selector outside 0 to 28 takes the last branch. A mismatch between b and the
 * selected case shows up only when invoke runs, as a ClassCastException, and not when the object
 * is built.
 */
package androidx.room

import androidx.room.coroutines.AndroidSQLiteDriverConnectionPool
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.PreferenceUtils
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.fennonia.net.model.MomentViewModel
import com.selvavo.app.im.provider.CustomConversationProvider
import com.selvavo.app.im.ui.CustomConversationFragment
import com.selvavo.app.im.ui.transfer.TransferDetailsActivity
import com.selvavo.app.im.ui.widget.ImEventView
import com.selvavo.app.ui.DearGirlDialogFragment
import com.selvavo.app.ui.MainActivity
import com.selvavo.app.ui.MyApp
import com.selvavo.app.ui.anchor.BanUnBlockActivity
import com.selvavo.app.ui.apply.widget.ApplyMediaExampleView
import com.selvavo.app.ui.apply.widget.ApplyStepThreeView
import com.selvavo.app.ui.apply.widget.ApplyStepTwoView
import com.selvavo.app.ui.auto.AutoEditDialog
import com.selvavo.app.ui.auto.widget.AutoCaptionView
import com.selvavo.app.ui.banner.VideoAdActivity
import com.selvavo.app.ui.call.widget.CallUserInfoView
import com.selvavo.app.ui.center.AnchorCenterActivity
import com.selvavo.app.ui.cp.UserCpSpaceActivity
import com.selvavo.app.ui.message.widget.NotifyView
import io.rong.imkit.conversationlist.model.BaseUiConversation
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

/** Routes a no-argument callback to the handler selected by [a]. */
class e(
    @JvmField val b: Any,
    @JvmField val a: Int,
) : Function0<Any?> {
    /**
     * Casts happen here on every call, not once at construction, so a wrong pairing of b and a
     * fails at each invoke.
     */
    override fun invoke(): Any? {
        // The when expression is the return value, so each branch's handler result, or Unit, goes
        // straight back to the caller.
        return when (a) {
            // Cases 0 and 1 both go to RoomDatabase but expect different types for b, Runnable for
            // case 0 and Callable for case 1.
            0 -> RoomDatabase.d(b as Runnable)
            1 -> RoomDatabase.b(b as Callable<*>)
            2 -> SharedSQLiteStatement.a(b as SharedSQLiteStatement)
            3 -> AndroidSQLiteDriverConnectionPool.a(b as AndroidSQLiteDriverConnectionPool)
            4 -> SavedStateRegistryController.Companion.a(b as SavedStateRegistryOwner)
            5 -> FrameworkSQLiteOpenHelper.a(b as FrameworkSQLiteOpenHelper)
            6 -> WorkContinuationImpl.a(b as WorkContinuationImpl)
            // Unlike the other cases, this one calls an instance method on b directly and returns
            // its value.
            7 -> (b as PreferenceUtils).getLastCancelAllTimeMillis()
            8 -> WorkManagerImpl.a(b as WorkManagerImpl)
            9 -> NotifyView.provideValue(b as NotifyView)
            // Here b is a Ref.BooleanRef, a mutable holder, so any change the handler makes to its
            // element is seen by every other holder of the same reference.
            10 -> SVGAParser.FileDownloader.a(b as Ref.BooleanRef)
            11 -> SVGAVideoEntity.b(b as SVGAVideoEntity)
            // The cast unboxes b, so it must be a boxed Integer, otherwise a ClassCastException is
            // thrown.
            12 -> MomentViewModel.provideValue(b as Int)
            13 -> CustomConversationProvider.provideValue(b as BaseUiConversation)
            14 -> CustomConversationFragment.provideValue(b as CustomConversationFragment)
            15 -> TransferDetailsActivity.provideValue(b as TransferDetailsActivity)
            16 -> ImEventView.provideValue(b as ImEventView)
            17 -> DearGirlDialogFragment.provideValue(b as DearGirlDialogFragment)
            18 -> MainActivity.provideValue(b as MainActivity)
            19 -> MyApp.provideValue(b as MyApp)
            20 -> BanUnBlockActivity.provideValue(b as BanUnBlockActivity)
            21 -> ApplyMediaExampleView.provideValue(b as ApplyMediaExampleView)
            22 -> ApplyStepThreeView.provideValue(b as ApplyStepThreeView)
            23 -> ApplyStepTwoView.provideValue(b as ApplyStepTwoView)
            24 -> AutoEditDialog.provideValue(b as AutoEditDialog)
            25 -> AutoCaptionView.provideValue(b as AutoCaptionView)
            26 -> VideoAdActivity.provideValue(b as VideoAdActivity)
            27 -> CallUserInfoView.provideValue(b as CallUserInfoView)
            // This is the last numbered selector. The else branch after it catches every other
            // value, including negative ones.
            28 -> AnchorCenterActivity.provideValue(b as AnchorCenterActivity)
            else -> UserCpSpaceActivity.provideValue(b as UserCpSpaceActivity)
        }
    }
}
