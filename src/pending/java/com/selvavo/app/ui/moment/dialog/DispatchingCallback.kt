/*
 * Adapts many unrelated callbacks to one function type, (Any?) -> Any?, and picks the handler from
 * an integer kind fixed at construction. Each instance pairs a target object with a kind. invoke
 * casts the target and the incoming value to the types that handler expects and forwards both to a
 * helper on the handler's class. A target that does not match its kind is not caught at
 * construction and throws ClassCastException only when invoked.
 */
package com.selvavo.app.ui.moment.dialog

import androidx.fragment.app.FragmentActivity
import androidx.paging.CombinedLoadStates
import com.fennonia.net.body.LuckyBody
import com.fennonia.net.response.Banner
import com.fennonia.net.response.Prop
import com.fennonia.net.response.SimpleUser
import com.fennonia.net.response.UserDetails
import com.fennonia.net.response.UserLabel
import com.fennonia.net.response.WallFilter
import com.selvavo.app.ui.one.GirlsFragment
import com.selvavo.app.ui.one.HostFragment
import com.selvavo.app.ui.one.UserHomeFragment
import com.selvavo.app.ui.one.widget.AnchorDisturbView
import com.selvavo.app.ui.one.widget.AnchorLabelView
import com.selvavo.app.ui.personal.dialog.DialogMoreFragment
import com.selvavo.app.ui.personal.edit.EditGoodLangActivity
import com.selvavo.app.ui.prop.PropStoreAdapter
import com.selvavo.app.ui.prop.dialog.DialogOpenBoxFragment
import com.selvavo.app.ui.prop.dialog.DialogPropMyFragment
import com.selvavo.app.ui.prop.dialog.DialogPropStoreFragment
import com.selvavo.app.ui.prop.dialog.PropReceiveDialogFragment
import com.selvavo.app.ui.rank.RankActivity
import com.selvavo.app.ui.setting.LanguageActivity
import com.selvavo.app.ui.talk.share.TalkShareDialogFragment
import com.selvavo.app.ui.talk.task.TalkTaskView
import com.selvavo.app.ui.talk.viewer.TalkViewerDialogFragment
import com.selvavo.app.ui.talk.viewer.ViewerBlocklistView
import com.selvavo.app.ui.talk.viewer.ViewerOnlineView
import com.selvavo.app.ui.talk.widget.LiveBannerItemView
import com.selvavo.app.ui.talk.widget.LiveBannerView
import com.selvavo.app.ui.talk.widget.`LiveBannerView$formatData$adapter$1`
import com.selvavo.app.ui.talk.widget.LuckyGiftView
import com.selvavo.app.ui.video.ChooseImageActivity
import com.selvavo.app.ui.widget.UserLabelView
import com.selvavo.app.ui.wo.withdraw.WithdrawActivity
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * target is passed as the first argument to the chosen handler, and kind selects the handler. Both
 * are exposed as JVM fields and never change for an instance.
 */
class DispatchingCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Every value cast is to a nullable type, so a null value passes the cast and reaches the
     * handler as null, while a non-null value of the wrong type throws. The handler's return value
     * becomes the result of invoke. For example, kind 3 with a UserHomeFragment target and value 2
     * calls UserHomeFragment.refreshPageAt(target, 2).
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        // List values are cast only to List<*>, so element types are not checked here. The same
        // holds for kinds 7, 9, 20 and 23.
        0 -> DialogMomentLabelFragment.onLabelsLoaded(target as DialogMomentLabelFragment, value as List<*>?)
        1 -> GirlsFragment.dispatchLoadStates(target as GirlsFragment, value as CombinedLoadStates?)
        2 -> HostFragment.dispatchLoadStates(target as HostFragment, value as CombinedLoadStates?)
        3 -> UserHomeFragment.refreshPageAt(target as UserHomeFragment, value as Int?)
        4 -> AnchorDisturbView.showDisturbDialog(target as AnchorDisturbView, value as FragmentActivity?)
        5 -> AnchorLabelView.dispatchTabClick(target as AnchorLabelView, value as WallFilter?)
        6 -> DialogMoreFragment.onUserDetailsChanged(target as DialogMoreFragment, value as UserDetails?)
        7 -> EditGoodLangActivity.onLabelsLoaded(target as EditGoodLangActivity, value as List<*>?)
        // Unlike most branches, the target here is the Prop data item rather than a screen or
        // view, and the handler belongs to a nested holder class of PropStoreAdapter.
        8 -> PropStoreAdapter.PropStoreItemHolder.showDetailDialog(target as Prop, value as FragmentActivity?)
        9 -> DialogOpenBoxFragment.onBoxOpened(target as DialogOpenBoxFragment, value as List<*>?)
        10 -> DialogPropMyFragment.onPropPreview(target as DialogPropMyFragment, value as Prop?)
        11 -> DialogPropStoreFragment.showAnimPreview(target as DialogPropStoreFragment, value as Prop?)
        12 -> PropReceiveDialogFragment.showAnimPreview(target as PropReceiveDialogFragment, value as Prop?)
        13 -> RankActivity.applyRankBackground(target as RankActivity, value as Int?)
        14 -> LanguageActivity.setButtonChecked(target as LanguageActivity, value as Boolean?)
        15 -> TalkShareDialogFragment.updateTabVisibility(target as TalkShareDialogFragment, value as Int?)
        16 -> TalkTaskView.showTaskDialog(target as TalkTaskView, value as FragmentActivity?)
        17 -> TalkViewerDialogFragment.onUserTapped(target as TalkViewerDialogFragment, value as SimpleUser?)
        18 -> ViewerBlocklistView.onRemoveBlockTapped(target as ViewerBlocklistView, value as SimpleUser?)
        19 -> ViewerOnlineView.notifyUserTap(target as ViewerOnlineView, value as SimpleUser?)
        20 -> LiveBannerItemView.bindRadioGroup(target as LiveBannerItemView, value as List<*>?)
        // The handler is defined on a separate adapter class, while the target is cast to
        // LiveBannerView itself.
        21 -> `LiveBannerView$formatData$adapter$1`.dispatchBannerTap(target as LiveBannerView, value as Banner?)
        22 -> LuckyGiftView.dispatchGiftSent(target as LuckyGiftView, value as LuckyBody?)
        23 -> ChooseImageActivity.onImagesLoaded(target as ChooseImageActivity, value as List<*>?)
        24 -> UserLabelView.dispatchItemClick(target as UserLabelView, value as UserLabel?)
        25 -> WithdrawActivity.onAmountConfirmed(target as WithdrawActivity, value as Int?)
        // Kinds 26 to 28 and the default branch call handlers on Kotlin reflection and
        // kotlinx.serialization types instead of app screens or views.
        26 -> TypeReference.a(target as TypeReference, value as KTypeProjection?)
        27 -> SerialDescriptorImpl.b(target as SerialDescriptorImpl, value as Int?)
        // This is the last explicit kind. Any other kind, including negative values and values
        // above 28, falls through to the PluginGeneratedSerialDescriptor handler with the value
        // cast to Int?.
        28 -> ObjectSerializer.a(target as ObjectSerializer, value as ClassSerialDescriptorBuilder?)
        else -> PluginGeneratedSerialDescriptor.a(target as PluginGeneratedSerialDescriptor, value as Int?)
    }
}
