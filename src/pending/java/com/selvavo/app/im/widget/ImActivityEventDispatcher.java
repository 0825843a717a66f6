/*
 * Serves as a mention listener, a swipe-to-refresh listener or an activity-result callback for
 * many unrelated screens and views. It holds one untyped target and an integer id, and each
 * callback casts the target to the class the id selects before calling that class's static
 * handler. The ids listed in onActivityResult (7, 18, 20) appear in no onRefresh case, and
 * onAddMentionedMember ignores the id entirely. Across both switches, ids rise in the same order
 * as the package paths of their handler classes. Nothing checks the target, so each id must be
 * paired with a target of the matching class.
 */
package com.selvavo.app.im.widget;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvavo.app.ui.contact.caller.CallerFragment;
import com.selvavo.app.ui.contact.follow.FollowerFragment;
import com.selvavo.app.ui.contact.follow.FollowingFragment;
import com.selvavo.app.ui.contact.visitor.VisitorFragment;
import com.selvavo.app.ui.five.details.AnchorDetailsActivity;
import com.selvavo.app.ui.five.family.FamilyActivity;
import com.selvavo.app.ui.five.family.FamilyCreateActivity;
import com.selvavo.app.ui.five.family.FamilyMembersActivity;
import com.selvavo.app.ui.five.share.widget.ShareCommissionRankView;
import com.selvavo.app.ui.five.share.widget.ShareCommissionView;
import com.selvavo.app.ui.five.wallet.coin.CoinGameFragment;
import com.selvavo.app.ui.five.wallet.coin.CoinRecordFragment;
import com.selvavo.app.ui.five.wallet.diamond.DiamondRecordActivity;
import com.selvavo.app.ui.garden.GardenFragment;
import com.selvavo.app.ui.garden.GirlGardenActivity;
import com.selvavo.app.ui.group.details.member.GroupMemberActivity;
import com.selvavo.app.ui.group.notify.GroupNotifyListActivity;
import com.selvavo.app.ui.group.send.GroupSendActivity;
import com.selvavo.app.ui.home.evaluate.EvaluateActivity;
import com.selvavo.app.ui.live.dialog.LiveCoverDialogFragment;
import com.selvavo.app.ui.live.link.dialog.LiveLinkBlockUserDialogFragment;
import com.selvavo.app.ui.live.link.dialog.LiveLinkItemView;
import com.selvavo.app.ui.live.link.dialog.LiveLinkPkHistoryDialogFragment;
import com.selvavo.app.ui.live.open.LiveGiftIncomeView;
import com.selvavo.app.ui.live.open.LiveMusicListItemView2;
import com.selvavo.app.ui.live.open.LiveSettingActivity;
import com.selvavo.app.ui.live.share.LiveFollowUserListView;
import com.selvavo.app.ui.live.share.LiveFollowersUserListView;
import com.selvavo.app.ui.live.share.LiveRecentChatListView;

import io.rong.imkit.feature.mention.IAddMentionedMemberListener;
import io.rong.imlib.model.UserInfo;

public final class ImActivityEventDispatcher implements IAddMentionedMemberListener, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    /**
     * Selects the handler within onActivityResult and onRefresh. It is not read by
     * onAddMentionedMember.
     */
    public final int id;
    /**
     * Typed as Object because it may be any of the dispatch targets. Its runtime class must match
     * the class that the id selects in whichever callback fires, or the cast there throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Stores the pair without checking that the target's class fits the id.
     */
    public ImActivityEventDispatcher(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    /**
     * Always casts the target to ImExtension, whatever the id, and passes the user and the int
     * straight through. It returns ImExtension's boolean result.
     */
    @Override // io.rong.imkit.feature.mention.IAddMentionedMemberListener
    public final boolean onAddMentionedMember(UserInfo userInfo, int i) {
        return ImExtension.handleAddMentionedMember((ImExtension) this.target, userInfo, i);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Ids 7, 18 and 20 name their handlers. Any other id casts the target to
        // LiveSettingActivity, so an unlisted id here works only with a LiveSettingActivity
        // target.
        switch (this.id) {
            // The ActivityResult cast assumes the registered launcher delivers that type, which
            // the ActivityResultCallback contract supplies as its generic result.
            case 7:
                FamilyCreateActivity.handleActivityResult((FamilyCreateActivity) this.target, (ActivityResult) obj);
                return;
            case 18:
                GroupSendActivity.handleActivityResult((GroupSendActivity) this.target, (ActivityResult) obj);
                return;
            case 20:
                LiveCoverDialogFragment.handleActivityResult((LiveCoverDialogFragment) this.target, (ActivityResult) obj);
                return;
            default:
                LiveSettingActivity.handleActivityResult((LiveSettingActivity) this.target, (ActivityResult) obj);
                return;
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // Twenty-four ids are listed here, sorted ascending. Any unlisted id falls to the default
        // branch.
        switch (this.id) {
            // Ids 1 to 4 reach fragments, while later ids also reach activities, dialog fragments
            // and plain views. This mix is possible only because the target is typed as Object.
            case 1:
                CallerFragment.handleRefresh((CallerFragment) this.target);
                return;
            case 2:
                FollowerFragment.handleRefresh((FollowerFragment) this.target);
                return;
            case 3:
                FollowingFragment.handleRefresh((FollowingFragment) this.target);
                return;
            case 4:
                VisitorFragment.handleRefresh((VisitorFragment) this.target);
                return;
            case 5:
                AnchorDetailsActivity.handleRefresh((AnchorDetailsActivity) this.target);
                return;
            case 6:
                FamilyActivity.handleRefresh((FamilyActivity) this.target);
                return;
            // Id 7 has no case here. onActivityResult routes it to FamilyCreateActivity.
            case 8:
                FamilyMembersActivity.handleRefresh((FamilyMembersActivity) this.target);
                return;
            case 9:
                // Ids 9 and 10 dispatch to custom views rather than to screens. The handler is
                // still static and receives the view as its only argument.
                ShareCommissionRankView.handleRefresh((ShareCommissionRankView) this.target);
                return;
            case 10:
                ShareCommissionView.handleRefresh((ShareCommissionView) this.target);
                return;
            case 11:
                CoinGameFragment.handleRefresh((CoinGameFragment) this.target);
                return;
            case 12:
                CoinRecordFragment.handleRefresh((CoinRecordFragment) this.target);
                return;
            case 13:
                DiamondRecordActivity.handleRefresh((DiamondRecordActivity) this.target);
                return;
            case 14:
                GardenFragment.handleRefresh((GardenFragment) this.target);
                return;
            case 15:
                GirlGardenActivity.handleRefresh((GirlGardenActivity) this.target);
                return;
            case 16:
                GroupMemberActivity.handleRefresh((GroupMemberActivity) this.target);
                return;
            case 17:
                GroupNotifyListActivity.handleRefresh((GroupNotifyListActivity) this.target);
                return;
            // Id 18 has no case here. onActivityResult routes it to GroupSendActivity.
            case 19:
                EvaluateActivity.handleRefresh((EvaluateActivity) this.target);
                return;
            // Id 20 has no case here. onActivityResult routes it to LiveCoverDialogFragment.
            case 21:
                LiveLinkBlockUserDialogFragment.handleRefresh((LiveLinkBlockUserDialogFragment) this.target);
                return;
            case 22:
                LiveLinkItemView.handleRefresh((LiveLinkItemView) this.target);
                return;
            case 23:
                LiveLinkPkHistoryDialogFragment.handleRefresh((LiveLinkPkHistoryDialogFragment) this.target);
                return;
            case 24:
                LiveGiftIncomeView.handleRefresh((LiveGiftIncomeView) this.target);
                return;
            case 25:
                LiveMusicListItemView2.handleRefresh((LiveMusicListItemView2) this.target);
                return;
            case 27:
                LiveFollowUserListView.handleRefresh((LiveFollowUserListView) this.target);
                return;
            case 28:
                LiveFollowersUserListView.handleRefresh((LiveFollowersUserListView) this.target);
                return;
            // Every id without a case casts the target to LiveRecentChatListView. A target of any
            // other class makes that cast throw.
            default:
                LiveRecentChatListView.handleRefresh((LiveRecentChatListView) this.target);
                return;
        }
    }
}
