/*
 * Gathers twenty-nine click handlers from many screens behind one View.OnClickListener class, so a
 * call site needs only a target object and an integer id. onClick casts the target to the class
 * that id expects and passes it, with the clicked view, to a static handler. Nothing is returned.
 * Ids 0 to 27 each have a case, and every other id runs the inline reset confirmation in default.
 * A target whose class does not match its id fails with ClassCastException on the first click, not
 * when the listener is built.
 */
package com.selvavo.app.ui.live.stickers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import dialog.ConfirmDialogFragment;

import listener.ConfirmDialogCallback;

import com.ixteren.wang.common.permission.PermissionKtKt;
import com.fennonia.beauty.control.BaseControlView;
import com.fennonia.beauty.control.FaceBeautyControlView;
import com.umanch.andzdq.R;
import com.selvavo.app.ui.anchor.work.widget.UserAccountView;
import com.selvavo.app.ui.dynamic.widget.PostProgressView;
import com.selvavo.app.ui.live.widget.LiveDeferredRunnable;
import com.selvavo.app.ui.login.register.RegisterNicknameActivity;
import com.selvavo.app.ui.message.fandom.FandomInfoActivity;
import com.selvavo.app.ui.message.fandom.dialog.FandomCreateDialogFragment;
import com.selvavo.app.ui.message.fandom.dialog.FandomMoreDialogFragment;
import com.selvavo.app.ui.moment.adapter.MomentImageAdapter;
import com.selvavo.app.ui.one.widget.AnchorMatchCallView;
import com.selvavo.app.ui.personal.dialog.DialogMoreFragment;
import com.selvavo.app.ui.prop.dialog.DialogAnimPreviewFragment;
import com.selvavo.app.ui.prop.dialog.DialogPropMyFragment;
import com.selvavo.app.ui.prop.dialog.DialogPropStoreFragment;
import com.selvavo.app.ui.setting.FeedbackActivity;
import com.selvavo.app.ui.setting.LanguageActivity;
import com.selvavo.app.ui.setting.SettingActivity;
import com.selvavo.app.ui.talk.backpack.RoomBackpackView;
import com.selvavo.app.ui.talk.share.TalkShareDialogFragment;
import com.selvavo.app.ui.talk.task.TalkTaskDialogFragment;
import com.selvavo.app.ui.talk.viewer.TalkViewerDialogFragment;
import com.selvavo.app.ui.talk.viewer.ViewerAdminDialogFragment;
import com.selvavo.app.ui.talk.widget.WebHalfScreenView;
import com.selvavo.app.ui.wo.dialog.DisturbDialogFragment;
import com.selvavo.app.ui.wo.rule.AnchorVideoRuleActivity;
import com.selvavo.app.ui.wo.widget.AnchorMusicView;
import com.selvavo.app.window.WindowCompat;

import io.rong.sight.player.EasyVideoPlayer;

public final class StickerClickListener implements View.OnClickListener {
    /**
     * Chooses the handler. It is set once in the constructor and never changes.
     */
    public final int caseId;
    /**
     * Kept as Object because its expected type changes with caseId.
     */
    public final Object target;

    public StickerClickListener(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                LiveSettingInteractionDialogFragment.onCloseClick((LiveSettingInteractionDialogFragment) this.target, view);
                return;
            case 1:
                RegisterNicknameActivity.onConfirmClick((RegisterNicknameActivity) this.target, view);
                return;
            case 2:
                FandomInfoActivity.leaveFandom((FandomInfoActivity) this.target, view);
                return;
            case 3:
                FandomCreateDialogFragment.onDismissClick((FandomCreateDialogFragment) this.target, view);
                return;
            case 4:
                FandomMoreDialogFragment.dismissOnClick((FandomMoreDialogFragment) this.target, view);
                return;
            case 5:
                // The target is the adapter, even though the handler is declared on its item
                // holder class.
                MomentImageAdapter.MomentImageItemHolder.invokeTapCallback((MomentImageAdapter) this.target, view);
                return;
            case 6:
                AnchorMatchCallView.runConfirmDialogClick((AnchorMatchCallView) this.target, view);
                return;
            case 7:
                DialogMoreFragment.onBlockTapped((DialogMoreFragment) this.target, view);
                return;
            case 8:
                DialogAnimPreviewFragment.onCloseClick((DialogAnimPreviewFragment) this.target, view);
                return;
            case 9:
                DialogPropMyFragment.onCloseClick((DialogPropMyFragment) this.target, view);
                return;
            case 10:
                DialogPropStoreFragment.onCloseClick((DialogPropStoreFragment) this.target, view);
                return;
            case 11:
                FeedbackActivity.handlePostClick((FeedbackActivity) this.target, view);
                return;
            case 12:
                LanguageActivity.onConfirmClick((LanguageActivity) this.target, view);
                return;
            case 13:
                SettingActivity.logoutUser((SettingActivity) this.target, view);
                return;
            case 14:
                RoomBackpackView.onDeleteTapped((RoomBackpackView) this.target, view);
                return;
            case 15:
                TalkShareDialogFragment.dismissOnClick((TalkShareDialogFragment) this.target, view);
                return;
            case 16:
                TalkTaskDialogFragment.dismissOnClick((TalkTaskDialogFragment) this.target, view);
                return;
            case 17:
                TalkViewerDialogFragment.onCloseClicked((TalkViewerDialogFragment) this.target, view);
                return;
            case 18:
                ViewerAdminDialogFragment.dismissOnClick((ViewerAdminDialogFragment) this.target, view);
                return;
            case 19:
                WebHalfScreenView.onTapHide((WebHalfScreenView) this.target, view);
                return;
            case 20:
                // Only a Context is needed here, so any Context subclass, such as an Activity, is
                // accepted as the target.
                WindowCompat.openWindowSettings((Context) this.target, view);
                return;
            case 21:
                DisturbDialogFragment.handleCancel((DisturbDialogFragment) this.target, view);
                return;
            case 22:
                AnchorVideoRuleActivity.onVideoClick((AnchorVideoRuleActivity) this.target, view);
                return;
            case 23:
                AnchorMusicView.onMusicTap((AnchorMusicView) this.target, view);
                return;
            case 24:
                // Passes the player and the clicked view, like every other case. What the call
                // does is defined in EasyVideoPlayer.
                EasyVideoPlayer.b((EasyVideoPlayer) this.target, view);
                return;
            case 25:
                // The target must be a FragmentActivity, so a plain Activity passed with id 25
                // fails this cast.
                PermissionKtKt.onPermissionClick((FragmentActivity) this.target, view);
                return;
            case 26:
                UserAccountView.onPwdSwitchClick((UserAccountView) this.target, view);
                return;
            case 27:
                PostProgressView.onDeleteClicked((PostProgressView) this.target, view);
                return;
            default:
                // Reached for id 28 and any unlisted id. The variable is declared as the
                // BaseControlView supertype, but the cast still rejects any control view that is
                // not a FaceBeautyControlView.
                BaseControlView faceBeautyControlView = (FaceBeautyControlView) this.target;
                int i = FaceBeautyControlView.defaultIndex;
                Context context = faceBeautyControlView.context;
                // The message comes from resources, so it follows the app's current locale.
                String string = context.getString(R.string.dialog_reset_avatar_model);
                // The runnable is not run on this click. It is created with the view and the value
                // 10, then wrapped in the callback handed to the dialog.
                LiveDeferredRunnable liveDeferredRunnable = new LiveDeferredRunnable(faceBeautyControlView, 10);
                ConfirmDialogCallback callback = new ConfirmDialogCallback(liveDeferredRunnable);
                ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
                // The callback is assigned directly on the dialog instance. It is not part of the
                // argument Bundle.
                confirmDialogFragment.callback = callback;
                Bundle bundle = new Bundle();
                // The message travels under the "content" argument key. setArguments must come
                // before show, because Android rejects new arguments once the fragment's state has
                // been saved.
                bundle.putString("content", string);
                confirmDialogFragment.setArguments(bundle);
                // The view's context must be a FragmentActivity, or this cast throws
                // ClassCastException. The tag identifies the dialog inside that activity's
                // fragment manager.
                confirmDialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "ConfirmDialogFragmentReset");
                return;
        }
    }
}
