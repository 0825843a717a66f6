/*
 * Packs thirty actions from many screens into one no-argument Kotlin function type, so each call
 * site stores only a target object and an integer id. invoke casts the target to the class that id
 * expects, calls one static handler on it and returns that handler's result. Ids 0 to 28 each have
 * their own case. Every other id, including negative ones, lands on the GeneralSettingsActivity
 * handler. The pairing of id and target type is checked only by the casts, at call time.
 */
package com.selvavo.app.ui.live.stickers;

import com.fennonia.net.dao.sticker.LiveSticker;
import com.selvavo.app.ui.live.widget.LiveIncomeView;
import com.selvavo.app.ui.login.widget.ButtonView;
import com.selvavo.app.ui.login.widget.PhoneView;
import com.selvavo.app.ui.main.TwoFragment;
import com.selvavo.app.ui.message.MessageFragment;
import com.selvavo.app.ui.message.fandom.FandomMemberActivity;
import com.selvavo.app.ui.message.fandom.adapter.FandomMemberAdapter;
import com.selvavo.app.ui.message.fandom.widget.FandomAlbumAddView;
import com.selvavo.app.ui.message.fandom.widget.FandomGroupAlbumView;
import com.selvavo.app.ui.message.fandom.widget.FandomInfoMemberView;
import com.selvavo.app.ui.moment.ThreeAnchorFragment;
import com.selvavo.app.ui.moment.dialog.DialogMomentLabelFragment;
import com.selvavo.app.ui.moment.widget.MomentReplyView;
import com.selvavo.app.ui.one.widget.AnchorMatchCallView;
import com.selvavo.app.ui.personal.widget.UserCountryView;
import com.selvavo.app.ui.personal.widget.UserGiftWallView;
import com.selvavo.app.ui.personal.widget.UserIntroView;
import com.selvavo.app.ui.prop.dialog.DialogAnimPreviewFragment;
import com.selvavo.app.ui.prop.dialog.DialogPropGiftFragment;
import com.selvavo.app.ui.prop.dialog.PropReceiveDialogFragment;
import com.selvavo.app.ui.prop.widget.CarPreviewView;
import com.selvavo.app.ui.prop.widget.EnterPreviewView;
import com.selvavo.app.ui.prop.widget.GiveSearchView;
import com.selvavo.app.ui.rank.widget.RankMineView;
import com.selvavo.app.ui.setting.FeedbackActivity;
import com.selvavo.app.ui.setting.FeedbackActivity$initListener$1;
import com.selvavo.app.ui.setting.GeneralSettingsActivity;

import kotlin.jvm.functions.Function0;

public final class ComponentInitAction implements Function0 {
    /**
     * Selects the handler. It is fixed at construction, so one instance always runs the same
     * action.
     */
    public final int caseId;
    /**
     * Holds the receiver, whose type must match caseId. It is stored as Object because that type
     * varies, so a wrong pairing shows up as ClassCastException inside invoke rather than at
     * construction.
     */
    public final Object target;

    public ComponentInitAction(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return InputTextDialogFragment.onSendTapped((InputTextDialogFragment) this.target);
            case 1:
                return LiveInterSwitchStickersView.toggleSticker((LiveInterSwitchStickersView) this.target);
            case 2:
                // Unlike most cases, the target here is the LiveSticker data item itself, not a
                // view or screen.
                return LiveStickersItemAdapter.LiveStickersItemViewHolder.deleteSticker((LiveSticker) this.target);
            case 3:
                return LiveStickersItemView.addSticker((LiveStickersItemView) this.target);
            case 4:
                return LiveIncomeView.onTapAction((LiveIncomeView) this.target);
            case 5:
                return ButtonView.dispatchConfirmClick((ButtonView) this.target);
            case 6:
                return PhoneView.openCountryPicker((PhoneView) this.target);
            case 7:
                return TwoFragment.openRankPage((TwoFragment) this.target);
            case 8:
                return MessageFragment.openAutoMessagePage((MessageFragment) this.target);
            case 9:
                return FandomMemberActivity.toggleEditMode((FandomMemberActivity) this.target);
            case 10:
                // The target is the adapter, not the item holder, even though the handler is
                // declared on the holder class.
                return FandomMemberAdapter.FandomMemberItemHolder.invokeDeleteCallback((FandomMemberAdapter) this.target);
            case 11:
                return FandomAlbumAddView.openUploadPage((FandomAlbumAddView) this.target);
            case 12:
                return FandomGroupAlbumView.openUpload((FandomGroupAlbumView) this.target);
            case 13:
                return FandomInfoMemberView.openMemberList((FandomInfoMemberView) this.target);
            case 14:
                return ThreeAnchorFragment.onPublishClick((ThreeAnchorFragment) this.target);
            case 15:
                return DialogMomentLabelFragment.onSubmitClick((DialogMomentLabelFragment) this.target);
            case 16:
                return MomentReplyView.loadNextReplies((MomentReplyView) this.target);
            case 17:
                return AnchorMatchCallView.invokeTapSwitchMatch((AnchorMatchCallView) this.target);
            case 18:
                return UserCountryView.copyUserNo((UserCountryView) this.target);
            case 19:
                return UserGiftWallView.openGiftWall((UserGiftWallView) this.target);
            case 20:
                return UserIntroView.toggleIntroExpand((UserIntroView) this.target);
            case 21:
                return DialogAnimPreviewFragment.onPlayStarted((DialogAnimPreviewFragment) this.target);
            case 22:
                return DialogPropGiftFragment.onGiftTapped((DialogPropGiftFragment) this.target);
            case 23:
                return PropReceiveDialogFragment.onTapReceive((PropReceiveDialogFragment) this.target);
            case 24:
                return CarPreviewView.handleTapPreview((CarPreviewView) this.target);
            case 25:
                return EnterPreviewView.handleTapPreview((EnterPreviewView) this.target);
            case 26:
                return GiveSearchView.onSearchClicked((GiveSearchView) this.target);
            case 27:
                return RankMineView.onFamilyTap((RankMineView) this.target);
            case 28:
                // The handler is declared on a nested listener class but takes the enclosing
                // FeedbackActivity as its target.
                return FeedbackActivity$initListener$1.launchImageChooser((FeedbackActivity) this.target);
            default:
                // Reached for id 29 and for any id outside 0 to 28. For example, id 30 or -1 also
                // runs this handler.
                return GeneralSettingsActivity.toggleCpSetting((GeneralSettingsActivity) this.target);
        }
    }
}
