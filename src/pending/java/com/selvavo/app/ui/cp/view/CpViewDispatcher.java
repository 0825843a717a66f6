/*
 * Lets many unrelated views, activities and dialog fragments hand a no-argument Kotlin callback to
 * other code while sharing one class. Each instance stores an untyped target and an id, and invoke
 * casts the target to the type that id expects before calling that type's static handler with it.
 * Results come back unchanged as Object. The pairing of id and target type is fixed when the
 * instance is built, but it is checked only at invoke, through the cast.
 */
package com.selvavo.app.ui.cp.view;

import com.selvavo.app.ui.five.family.FamilyActivity;
import com.selvavo.app.ui.five.family.widget.FamilyDetailsIntroductionView;
import com.selvavo.app.ui.five.family.widget.FamilyInformationView;
import com.selvavo.app.ui.five.family.widget.FamilyItemView;
import com.selvavo.app.ui.five.share.widget.ShareRewardView;
import com.selvavo.app.ui.five.widget.AnchorApplyStateView;
import com.selvavo.app.ui.five.widget.AnchorManualView;
import com.selvavo.app.ui.garden.comment.widget.GardenCommentView;
import com.selvavo.app.ui.gift.GiftDesDialogFragment;
import com.selvavo.app.ui.gift.GiftLuckyHintView;
import com.selvavo.app.ui.gift.GiftRoomTargetView;
import com.selvavo.app.ui.group.details.member.SearchMemberActivity;
import com.selvavo.app.ui.group.notify.GroupNotifyDetailsActivity;
import com.selvavo.app.ui.live.dialog.LiveAnchorListDialogFragment;
import com.selvavo.app.ui.live.dialog.LiveMoreDialogFragment;
import com.selvavo.app.ui.live.dialog.LiveOpenNetDialogFragment;
import com.selvavo.app.ui.live.dialog.LiveSetGoalDialogFragment;
import com.selvavo.app.ui.live.dialog.LiveSetWishDialogFragment;
import com.selvavo.app.ui.live.dialog.LiveUserListDialogFragment;
import com.selvavo.app.ui.live.link.dialog.LinkSearchHistoryView;
import com.selvavo.app.ui.live.link.dialog.LinkSettingItemView;
import com.selvavo.app.ui.live.link.dialog.LiveLinkOptionDialogFragment;
import com.selvavo.app.ui.live.music.MusicListActivity;
import com.selvavo.app.ui.live.open.LiveContinueDialogFragment;
import com.selvavo.app.ui.live.open.LiveContinueDialogFragment$initListener$2;
import com.selvavo.app.ui.live.open.LiveIncomeDialogFragment;
import com.selvavo.app.ui.live.open.LiveMusicDialogFragment2;
import com.selvavo.app.ui.live.open.LiveMusicSearchView;
import com.selvavo.app.ui.live.stickers.ChooseGiftDialogFragment;

import kotlin.jvm.functions.Function0;

/**
 * Implements the raw Function0, so callers get an Object result with no type argument whichever
 * handler runs.
 */
public final class CpViewDispatcher implements Function0 {
    // Selects which target type and callback this instance runs.
    public final int actionId;
    /**
     * Held as Object so one class can serve every target type; its real type must match the one
     * actionId casts it to.
     */
    public final Object target;

    /**
     * Nothing is checked here. new CpViewDispatcher(familyItemView, 5) later runs onTapAction,
     * while new CpViewDispatcher(familyItemView, 0) builds fine but throws ClassCastException on
     * invoke when the cast to UserCpView fails.
     */
    public CpViewDispatcher(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 28 each name one target type and handler; the cases share no code and none
        // falls through to another.
        switch (this.actionId) {
            case 0:
                // Id 0 requires a UserCpView target.
                return UserCpView.openCpSpace$lambda$7((UserCpView) this.target);
            case 1:
                return UserFamilyView.onFamilyTap$lambda$5((UserFamilyView) this.target);
            case 2:
                return FamilyActivity.openCreateFamily$lambda$8((FamilyActivity) this.target);
            case 3:
                return FamilyDetailsIntroductionView.toggleIntroduction$lambda$3((FamilyDetailsIntroductionView) this.target);
            case 4:
                return FamilyInformationView.dispatchAvatarClick$lambda$3((FamilyInformationView) this.target);
            case 5:
                return FamilyItemView.onTapAction$lambda$3((FamilyItemView) this.target);
            case 6:
                return ShareRewardView.copyLink$lambda$3((ShareRewardView) this.target);
            case 7:
                return AnchorApplyStateView.openApplyAnchor$lambda$4((AnchorApplyStateView) this.target);
            case 8:
                return AnchorManualView.openIncome$lambda$2((AnchorManualView) this.target);
            case 9:
                return GardenCommentView.handleSendClick$lambda$5((GardenCommentView) this.target);
            case 10:
                return GiftDesDialogFragment.dismissOnTap$lambda$0((GiftDesDialogFragment) this.target);
            case 11:
                return GiftLuckyHintView.tapLuckyHint$lambda$0((GiftLuckyHintView) this.target);
            case 12:
                // The handler receives only the target; invoke takes no arguments, so no other
                // value reaches it from here.
                return GiftRoomTargetView.onSelectCountChanged$lambda$1((GiftRoomTargetView) this.target);
            case 13:
                return SearchMemberActivity.onSearchRequested$lambda$8((SearchMemberActivity) this.target);
            case 14:
                return GroupNotifyDetailsActivity.toggleTranslation$lambda$6((GroupNotifyDetailsActivity) this.target);
            case 15:
                return LiveAnchorListDialogFragment.dismissWithUnit$lambda$4((LiveAnchorListDialogFragment) this.target);
            case 16:
                return LiveMoreDialogFragment.onMenuTapCallback$lambda$15((LiveMoreDialogFragment) this.target);
            case 17:
                return LiveOpenNetDialogFragment.onWifiSettingClick$lambda$3((LiveOpenNetDialogFragment) this.target);
            case 18:
                return LiveSetGoalDialogFragment.onConfirm$lambda$2((LiveSetGoalDialogFragment) this.target);
            case 19:
                return LiveSetWishDialogFragment.onConfirm$lambda$1((LiveSetWishDialogFragment) this.target);
            case 20:
                return LiveUserListDialogFragment.onDismissRequested$lambda$3((LiveUserListDialogFragment) this.target);
            case 21:
                return LinkSearchHistoryView.clearHistory$lambda$1((LinkSearchHistoryView) this.target);
            case 22:
                return LinkSettingItemView.onSettingTap$lambda$3((LinkSettingItemView) this.target);
            case 23:
                return LiveLinkOptionDialogFragment.onCloseClick$lambda$3((LiveLinkOptionDialogFragment) this.target);
            case 24:
                return MusicListActivity.launchSelectMusic$lambda$5((MusicListActivity) this.target);
            case 25:
                // Unlike its neighbours, this id calls runAction on the
                // LiveContinueDialogFragment$initListener$2 class, still passing the fragment as
                // the only argument.
                return LiveContinueDialogFragment$initListener$2.runAction((LiveContinueDialogFragment) this.target);
            case 26:
                return LiveIncomeDialogFragment.dismissFragment$lambda$10((LiveIncomeDialogFragment) this.target);
            case 27:
                return LiveMusicDialogFragment2.onKeyboardDismissed$lambda$3((LiveMusicDialogFragment2) this.target);
            case 28:
                return LiveMusicSearchView.onHideRequested$lambda$4((LiveMusicSearchView) this.target);
            // Id 29 lands here, and so does any id outside 0 to 28, such as 30 or -1, so an
            // unmatched id still expects a ChooseGiftDialogFragment target.
            default:
                return ChooseGiftDialogFragment.confirmSelection$lambda$3((ChooseGiftDialogFragment) this.target);
        }
    }
}
