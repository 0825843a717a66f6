/*
 * Routes one callback value to a static handler on one of many screens, views and dialogs, chosen
 * by a fixed action code from 0 up. The owner is held as Object and cast separately in each
 * branch, so one class serves owners of unrelated types. Both the owner and the argument must
 * match what the chosen code casts to. Otherwise ClassCastException is thrown when invoke runs,
 * not when the object is constructed.
 */
package com.selvavo.app.ui.live.dialog;

import android.graphics.Point;

import androidx.fragment.app.FragmentActivity;
import androidx.paging.CombinedLoadStates;

import com.fennonia.net.response.Garden;
import com.fennonia.net.response.Gift;
import com.fennonia.net.response.GroupData;
import com.fennonia.net.response.Label;
import com.fennonia.net.response.LinkUser;
import com.fennonia.net.response.LiveIncome;
import com.fennonia.net.response.LiveMusic;
import com.fennonia.net.response.SimpleUser;
import com.fennonia.net.response.StickersDynamic;
import com.selvavo.app.ui.live.link.dialog.LiveLinkBlockUserDialogFragment;
import com.selvavo.app.ui.live.link.dialog.LiveLinkInviteDialogFragment;
import com.selvavo.app.ui.live.link.dialog.LiveLinkInviteSettingDialogFragment;
import com.selvavo.app.ui.live.link.dialog.LiveLinkMenuListDialogFragment;
import com.selvavo.app.ui.live.link.dialog.LiveLinkSearchDialogFragment;
import com.selvavo.app.ui.live.menu.MenuData;
import com.selvavo.app.ui.live.open.LiveGiftIncomeView;
import com.selvavo.app.ui.live.open.LiveIncomeDialogFragment;
import com.selvavo.app.ui.live.open.LiveMusicListItemView2;
import com.selvavo.app.ui.live.open.LiveMusicSearchView;
import com.selvavo.app.ui.live.stickers.ChooseDynamicDialogFragment;
import com.selvavo.app.ui.live.stickers.DynamicSelectView;
import com.selvavo.app.ui.live.viewer.LiveViewerOnlineView;
import com.selvavo.app.ui.live.widget.LiveEndView;
import com.selvavo.app.ui.live.widget.LiveWishGoalView;
import com.selvavo.app.ui.lv.widget.LvTabView;
import com.selvavo.app.ui.main.FourFragment;
import com.selvavo.app.ui.main.OneFragment;
import com.selvavo.app.ui.main.ThreeFragment;
import com.selvavo.app.ui.message.fandom.FandomFragment;
import com.selvavo.app.ui.message.fandom.FandomMemberActivity;
import com.selvavo.app.ui.message.fandom.FandomSettingActivity;
import com.selvavo.app.ui.message.fandom.FandomUploadActivity;
import com.selvavo.app.ui.message.fandom.dialog.FandomLevelDialogFragment;
import com.selvavo.app.ui.message.interaction.InteractionActivity;
import com.selvavo.app.ui.moment.MomentAdapter;
import com.selvavo.app.ui.moment.ThreeAnchorFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LiveDialogResultConsumer implements Function1 {
    /**
     * Selects the branch: codes 0 through 28 are matched explicitly, and 29 or any other value
     * reaches the tab-page handler.
     */
    public final int action;
    /**
     * Typed as Object because the owner type changes with the code, for example a
     * LiveMoreDialogFragment for code 0 and a FourFragment for code 18.
     */
    public final Object owner;

    /**
     * Nothing is checked here; a wrong owner for the code only fails later, at the cast in invoke.
     */
    public LiveDialogResultConsumer(Object obj, int i) {
        this.action = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (action) {
            // Codes 0–2 cover a menu selection in the more dialog, group data for the user-details
            // dialog and a chosen wish gift.
            case 0:
                return LiveMoreDialogFragment.onMenuSelected((LiveMoreDialogFragment) this.owner, (MenuData) obj);
            case 1:
                return LiveUserDetailsDialogFragment.onGroupDataLoaded((LiveUserDetailsDialogFragment) this.owner, (GroupData) obj);
            case 2:
                return LiveWishGiftDialogFragment.onGiftSelected((LiveWishGiftDialogFragment) this.owner, (Gift) obj);
            // Codes 3–7 serve the link dialogs: a LinkUser to unblock, Booleans for block state,
            // an Integer for the pager and a search String.
            case 3:
                return LiveLinkBlockUserDialogFragment.showUnblockConfirm((LiveLinkBlockUserDialogFragment) this.owner, (LinkUser) obj);
            case 4:
                return LiveLinkInviteDialogFragment.setUserBlock((LiveLinkInviteDialogFragment) this.owner, (Boolean) obj);
            case 5:
                return LiveLinkInviteSettingDialogFragment.handleBlockChanged((LiveLinkInviteSettingDialogFragment) this.owner, (Boolean) obj);
            case 6:
                return LiveLinkMenuListDialogFragment.onViewPagerSelected((LiveLinkMenuListDialogFragment) this.owner, (Integer) obj);
            case 7:
                return LiveLinkSearchDialogFragment.onSearchTextChange((LiveLinkSearchDialogFragment) this.owner, (String) obj);
            // Codes 8–11 pass income and music items to the income view and dialog and to the
            // music views.
            case 8:
                return LiveGiftIncomeView.onIncomeClicked((LiveGiftIncomeView) this.owner, (LiveIncome) obj);
            case 9:
                return LiveIncomeDialogFragment.onIncomeClick((LiveIncomeDialogFragment) this.owner, (LiveIncome) obj);
            case 10:
                return LiveMusicListItemView2.onMusicClick((LiveMusicListItemView2) this.owner, (LiveMusic) obj);
            case 11:
                return LiveMusicSearchView.onMusicPicked((LiveMusicSearchView) this.owner, (LiveMusic) obj);
            // Codes 12–13 either preview a sticker dynamic in the chooser or hand it to the select
            // view's play callback.
            case 12:
                return ChooseDynamicDialogFragment.previewDynamic((ChooseDynamicDialogFragment) this.owner, (StickersDynamic) obj);
            case 13:
                return DynamicSelectView.invokePlayAnimCallback((DynamicSelectView) this.owner, (StickersDynamic) obj);
            // Codes 14–17 handle a tapped online viewer, a Boolean for the end view's data init,
            // the activity for the gift dialog and an Integer when tab scrolling finishes.
            case 14:
                return LiveViewerOnlineView.dispatchTapUser((LiveViewerOnlineView) this.owner, (SimpleUser) obj);
            case 15:
                return LiveEndView.runInitData((LiveEndView) this.owner, (Boolean) obj);
            case 16:
                return LiveWishGoalView.openGiftDialog((LiveWishGoalView) this.owner, (FragmentActivity) obj);
            case 17:
                return LvTabView.onScrollFinished((LvTabView) this.owner, (Integer) obj);
            // Codes 18–20 share one shape: each main-tab fragment receives a Point and applies top
            // padding from it.
            case 18:
                return FourFragment.applyTopPadding((FourFragment) this.owner, (Point) obj);
            case 19:
                return OneFragment.applyTopPadding((OneFragment) this.owner, (Point) obj);
            case 20:
                return ThreeFragment.applyTopPadding((ThreeFragment) this.owner, (Point) obj);
            // Codes 21, 22 and 26 each pass paging CombinedLoadStates to their screen's load-state
            // handler.
            case 21:
                return FandomFragment.handleLoadStates((FandomFragment) this.owner, (CombinedLoadStates) obj);
            case 22:
                return FandomMemberActivity.handleLoadStates((FandomMemberActivity) this.owner, (CombinedLoadStates) obj);
            // Codes 23–25 cover a fandom level update request, a changed list of uploaded images
            // and a chosen level, with Integer or List arguments.
            case 23:
                return FandomSettingActivity.requestLevelUpdate((FandomSettingActivity) this.owner, (Integer) obj);
            case 24:
                return FandomUploadActivity.onImagesChanged((FandomUploadActivity) this.owner, (List) obj);
            case 25:
                return FandomLevelDialogFragment.onLevelChosen((FandomLevelDialogFragment) this.owner, (Integer) obj);
            case 26:
                return InteractionActivity.onLoadStateChanged((InteractionActivity) this.owner, (CombinedLoadStates) obj);
            // Code 27 needs a MomentAdapter owner and a Label argument; code 28 needs a Garden as
            // both the owner and the argument.
            case 27:
                return MomentAdapter.MomentItemHolder.notifyLabelClick((MomentAdapter) this.owner, (Label) obj);
            case 28:
                return MomentAdapter.MomentItemHolder.copyGardenStats((Garden) this.owner, (Garden) obj);
            // Code 29 and any unmatched value pass an Integer to the anchor fragment's tab-page
            // handler.
            default:
                return ThreeAnchorFragment.onTabPageSelected((ThreeAnchorFragment) this.owner, (Integer) obj);
        }
    }
}
