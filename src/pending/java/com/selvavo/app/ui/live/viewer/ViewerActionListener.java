/*
 * Routes two Android callbacks, swipe-to-refresh and activity results, to static handlers on many
 * screens. The integer kind picks the handler, and target is the screen that handler acts on. A
 * caller builds one instance per screen and registers it either as a SwipeRefreshLayout refresh
 * listener or as an ActivityResultCallback. Both switches read the same two final fields. The kind
 * values form one numbering: the five numbers with explicit cases in onActivityResult have no
 * explicit case in onRefresh, so each listed number belongs to one screen and one callback.
 */
package com.selvavo.app.ui.live.viewer;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvavo.app.ui.message.fandom.FandomFragment;
import com.selvavo.app.ui.message.fandom.FandomInfoActivity;
import com.selvavo.app.ui.message.fandom.FandomMemberActivity;
import com.selvavo.app.ui.message.fandom.FandomUploadActivity;
import com.selvavo.app.ui.message.interaction.InteractionActivity;
import com.selvavo.app.ui.message.match.MatchRecordFragment;
import com.selvavo.app.ui.moment.MomentDetailsActivity;
import com.selvavo.app.ui.moment.MomentFragment;
import com.selvavo.app.ui.moment.MomentPostActivity;
import com.selvavo.app.ui.moment.MomentSearchActivity;
import com.selvavo.app.ui.moment.MomentUserActivity;
import com.selvavo.app.ui.one.GirlsFragment;
import com.selvavo.app.ui.one.HostFragment;
import com.selvavo.app.ui.one.LevelABFragment;
import com.selvavo.app.ui.one.LevelAFragment;
import com.selvavo.app.ui.one.UserNewFragment;
import com.selvavo.app.ui.personal.UserDetailsActivity;
import com.selvavo.app.ui.personal.edit.EditProfileActivity;
import com.selvavo.app.ui.prop.PropStoreFragment;
import com.selvavo.app.ui.rank.CPRankFragment;
import com.selvavo.app.ui.rank.GiftRankFragment;
import com.selvavo.app.ui.rank.InviteRankFragment;
import com.selvavo.app.ui.rank.RankFragment;
import com.selvavo.app.ui.report.ReportActivity;
import com.selvavo.app.ui.setting.BlocklistActivity;
import com.selvavo.app.ui.setting.FeedbackActivity;
import com.selvavo.app.ui.setting.gift.GiftRecordFragment;
import com.selvavo.app.ui.talk.backpack.RoomBackpackActivity;

/**
 * Holds no mutable state. Both fields are final and set once by the constructor, so an instance
 * always dispatches to the same handler with the same target.
 */
public final class ViewerActionListener implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {

    // Selects which callback the switches below run.
    public final int kind;

    /**
     * Stored as Object and cast inside each branch. Its runtime class must match the class the
     * chosen branch casts to, or a ClassCastException is thrown when the callback fires.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second. Nothing here checks that the two agree, so a
     * mismatch only shows when a callback runs.
     */
    public ViewerActionListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Every branch casts the incoming object to ActivityResult. A launcher whose contract yields
     * another result type would fail at that cast.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        switch (this.kind) {
            // Kinds 5 and 10 go to camera-result handlers. Kind 19 and the default go to
            // image-picked handlers. Kinds 25 and 27 go to the choose-image handlers of the report
            // and feedback screens.
            case 5:
                FandomUploadActivity.onCameraResult((FandomUploadActivity) this.target, (ActivityResult) obj);
                return;
            case 10:
                MomentPostActivity.onCameraResult((MomentPostActivity) this.target, (ActivityResult) obj);
                return;
            case 19:
                EditProfileActivity.onImagePicked((EditProfileActivity) this.target, (ActivityResult) obj);
                return;
            case 25:
                ReportActivity.onChooseImageResult((ReportActivity) this.target, (ActivityResult) obj);
                return;
            case 27:
                FeedbackActivity.handleChooseImageResult((FeedbackActivity) this.target, (ActivityResult) obj);
                return;
            // Every kind without an explicit case lands here, not just one number. A refresh kind
            // registered as a result callback therefore reaches this branch and fails the cast
            // unless its target is a RoomBackpackActivity.
            default:
                RoomBackpackActivity.onImagePicked((RoomBackpackActivity) this.target, (ActivityResult) obj);
                return;
        }
    }

    /**
     * SwipeRefreshLayout calls this on a pull to refresh. The fields are copied into locals, then
     * kind picks a static reload method on the target's class.
     */
    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        int kind = this.kind;
        Object obj = this.target;
        // Example: new ViewerActionListener(rankFragment, 24) casts rankFragment to RankFragment
        // and calls RankFragment.refreshRank. The same object with kind 21 would be cast to
        // CPRankFragment instead.
        switch (kind) {
            case 0:
                LiveBlocklistView.onRefresh((LiveBlocklistView) obj);
                return;
            case 1:
                LiveViewerOnlineView.loadInitialPage((LiveViewerOnlineView) obj);
                return;
            case 2:
                FandomFragment.refreshAdapter((FandomFragment) obj);
                return;
            case 3:
                FandomInfoActivity.refreshAlbumAdapter((FandomInfoActivity) obj);
                return;
            case 4:
                FandomMemberActivity.refreshMembers((FandomMemberActivity) obj);
                return;
            case 6:
                InteractionActivity.refreshAdapter((InteractionActivity) obj);
                return;
            case 7:
                MatchRecordFragment.reloadRecords((MatchRecordFragment) obj);
                return;
            case 8:
                MomentDetailsActivity.onRefreshRequested((MomentDetailsActivity) obj);
                return;
            case 9:
                MomentFragment.refreshAdapter((MomentFragment) obj);
                return;
            case 11:
                MomentSearchActivity.refreshAdapter((MomentSearchActivity) obj);
                return;
            case 12:
                MomentUserActivity.refreshAdapter((MomentUserActivity) obj);
                return;
            case 13:
                GirlsFragment.dispatchRefresh((GirlsFragment) obj);
                return;
            case 14:
                HostFragment.dispatchRefresh((HostFragment) obj);
                return;
            case 15:
                LevelABFragment.onRefreshRequested((LevelABFragment) obj);
                return;
            case 16:
                LevelAFragment.onRefreshRequested((LevelAFragment) obj);
                return;
            case 17:
                UserNewFragment.onPullRefresh((UserNewFragment) obj);
                return;
            case 18:
                UserDetailsActivity.reloadUserDetails((UserDetailsActivity) obj);
                return;
            case 20:
                PropStoreFragment.reloadPropStore((PropStoreFragment) obj);
                return;
            case 21:
                CPRankFragment.reloadRank((CPRankFragment) obj);
                return;
            case 22:
                GiftRankFragment.reloadRank((GiftRankFragment) obj);
                return;
            case 23:
                InviteRankFragment.reloadRank((InviteRankFragment) obj);
                return;
            case 24:
                RankFragment.refreshRank((RankFragment) obj);
                return;
            case 26:
                BlocklistActivity.refreshBlocklist((BlocklistActivity) obj);
                return;
            // Catches every kind not listed above, including the five numbers used for activity
            // results, and casts the target to GiftRecordFragment.
            default:
                GiftRecordFragment.reloadGiftRecords((GiftRecordFragment) obj);
                return;
        }
    }
}
