/*
 * Packs many unrelated no-argument callbacks into one Kotlin Function0 class: the constructor
 * stores an untyped target and a kind, and invoke casts the target to the class that kind expects
 * and calls a static method on it. Callers must pair each kind with a target of the matching type,
 * since nothing is checked at construction and a mismatch only surfaces as a ClassCastException
 * when the callback runs. The targets span views, dialog fragments, activities, floating windows
 * and two library classes.
 */
package com.selvavo.app.ui.talk.backpack;

import com.selvavo.app.ui.anchor.work.widget.UserEvaluateDataView;
import com.selvavo.app.ui.center.widget.AnchorMediaExampleView;
import com.selvavo.app.ui.contact.widget.SearchHeadView;
import com.selvavo.app.ui.five.wallet.WalletActivity;
import com.selvavo.app.ui.talk.room.TalkRoomActivity;
import com.selvavo.app.ui.talk.task.TalkTaskDialogFragment;
import com.selvavo.app.ui.talk.task.TalkTaskView;
import com.selvavo.app.ui.talk.viewer.TalkViewerDialogFragment;
import com.selvavo.app.ui.talk.viewer.ViewerAdminDialogFragment;
import com.selvavo.app.ui.talk.widget.LuckyGiftSendView;
import com.selvavo.app.ui.talk.widget.TalkCreateRoomView;
import com.selvavo.app.ui.talk.widget.TalkInputView;
import com.selvavo.app.ui.talk.widget.TalkVideoBigView;
import com.selvavo.app.ui.talk.widget.WebHalfScreenView;
import com.selvavo.app.ui.task.widget.TaskOfferView;
import com.selvavo.app.ui.video.widget.RecordVideoPreview;
import com.selvavo.app.ui.video.widget.TakePhotoPreview;
import com.selvavo.app.ui.wo.dialog.DisturbDialogFragment;
import com.selvavo.app.ui.wo.widget.AnchorLangView;
import com.selvavo.app.ui.wo.withdraw.WithdrawAccountActivity;
import com.selvavo.app.window.FloatingLiveView;
import com.selvavo.app.window.FloatingTalkView;

import kotlin.jvm.functions.Function0;
import kotlin.time.AbstractLongTimeSource;

import kotlinx.serialization.descriptors.SerialDescriptorImpl;

public final class ViewDispatchAction implements Function0 {
    public final int kind;
    /**
     * Held as Object, so one field can carry any of the target types below; its real type depends
     * on kind.
     */
    public final Object target;

    public ViewDispatchAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 23 each name a target class; adding a case means picking an unused number and
        // passing a target of that class.
        switch (this.kind) {
            case 0:
                return RoomBackpackView.showDeleteDialog((RoomBackpackView) this.target);
            // Kinds 1 and 2 run back handling, on the room's input and on the task dialog.
            case 1:
                return TalkRoomActivity.handleInputBack((TalkRoomActivity) this.target);
            case 2:
                return TalkTaskDialogFragment.handleBackPress((TalkTaskDialogFragment) this.target);
            case 3:
                return TalkTaskView.openTaskDialog((TalkTaskView) this.target);
            // Kinds 4 and 5 close viewer dialogs; the admin one closes from its listener.
            case 4:
                return TalkViewerDialogFragment.dismissDialog((TalkViewerDialogFragment) this.target);
            case 5:
                return ViewerAdminDialogFragment.dismissFromListener((ViewerAdminDialogFragment) this.target);
            case 6:
                return LuckyGiftSendView.trySendGift((LuckyGiftSendView) this.target);
            case 7:
                return TalkCreateRoomView.runBackpackCallback((TalkCreateRoomView) this.target);
            case 8:
                return TalkInputView.sendLiveMessageTask((TalkInputView) this.target);
            case 9:
                return TalkVideoBigView.onCloseClick((TalkVideoBigView) this.target);
            case 10:
                return WebHalfScreenView.onCloseGameRequested((WebHalfScreenView) this.target);
            case 11:
                return TaskOfferView.startTaskWeb((TaskOfferView) this.target);
            // Both preview kinds, 12 for video and 13 for photo, cancel the preview in the same
            // way.
            case 12:
                return RecordVideoPreview.notifyCancel((RecordVideoPreview) this.target);
            case 13:
                return TakePhotoPreview.notifyCancel((TakePhotoPreview) this.target);
            case 14:
                return WithdrawAccountActivity.onConfirmClicked((WithdrawAccountActivity) this.target);
            // Kinds 15 and 16 come from the two floating windows and open the live or talk room.
            case 15:
                return FloatingLiveView.openLiveRoom((FloatingLiveView) this.target);
            case 16:
                return FloatingTalkView.openTalkRoom((FloatingTalkView) this.target);
            case 17:
                return DisturbDialogFragment.handleConfirm((DisturbDialogFragment) this.target);
            case 18:
                return AnchorLangView.onLangTap((AnchorLangView) this.target);
            // Kinds 19 and 20 target classes from kotlin.time and kotlinx.serialization, not app
            // views.
            case 19:
                return AbstractLongTimeSource.a((AbstractLongTimeSource) this.target);
            case 20:
                return SerialDescriptorImpl.a((SerialDescriptorImpl) this.target);
            case 21:
                return UserEvaluateDataView.openRateLikePage((UserEvaluateDataView) this.target);
            case 22:
                return AnchorMediaExampleView.openMedia((AnchorMediaExampleView) this.target);
            case 23:
                return SearchHeadView.openSearchFriend((SearchHeadView) this.target);
            // Catches kind 24 and any value outside 0 to 23, so the target must then be a
            // WalletActivity.
            default:
                return WalletActivity.openRecordActivity((WalletActivity) this.target);
        }
    }
}
