/*
 * Packs a selector and two untyped arguments into one no-argument Function0 used by many list
 * adapters, view holders, activities and a view model. invoke() casts the two stored objects to
 * the types the chosen static callback expects and then calls it, so one class serves thirty
 * different tap, navigation and paging actions. Only the caller ties a selector to its argument
 * types: the constructor accepts any objects, and a mismatched pair fails when invoke() runs, not
 * at construction.
 */
package com.selvavo.app.ui.badge;

import com.fennonia.net.dao.link.LinkSearchText;
import com.fennonia.net.response.Badge;
import com.fennonia.net.response.FamilyMembers;
import com.fennonia.net.response.Garden;
import com.fennonia.net.response.GardenComment;
import com.fennonia.net.response.GardenDetails;
import com.fennonia.net.response.Gift;
import com.fennonia.net.response.GroupData;
import com.fennonia.net.response.GroupNotify;
import com.fennonia.net.response.Label;
import com.fennonia.net.response.LinkSeat;
import com.fennonia.net.response.LinkUser;
import com.fennonia.net.response.Media;
import com.fennonia.net.response.Member;
import com.fennonia.net.response.Personal;
import com.fennonia.net.response.Prop;
import com.fennonia.net.response.PushContent;
import com.fennonia.net.response.ShareUser;
import com.fennonia.net.response.StickersDynamic;
import com.selvavo.app.ui.call.SystemDispatchActivity;
import com.selvavo.app.ui.contact.follow.FollowAdapter;
import com.selvavo.app.ui.cp.UserCpViewModel;
import com.selvavo.app.ui.dialog.DialogTalkJoinFragment;
import com.selvavo.app.ui.five.family.adapter.FamilyMembersAdapter;
import com.selvavo.app.ui.five.share.widget.ShareCommissionAdapter;
import com.selvavo.app.ui.five.share.widget.ShareCommissionRankAdapter;
import com.selvavo.app.ui.garden.comment.GardenCommentAdapter;
import com.selvavo.app.ui.garden.details.GardenDetailsActivity;
import com.selvavo.app.ui.gift.GiftAdapter;
import com.selvavo.app.ui.gift.PropAdapter;
import com.selvavo.app.ui.gift.PropBackpackAdapter;
import com.selvavo.app.ui.group.notify.GroupNotifyAdapter;
import com.selvavo.app.ui.live.link.adapter.LiveLinkUserAdapter;
import com.selvavo.app.ui.live.link.dialog.LiveLinkBlockUserAdapter;
import com.selvavo.app.ui.live.link.dialog.SearchHistoryAdapter;
import com.selvavo.app.ui.live.link.widget.LiveRenderAdapter;
import com.selvavo.app.ui.live.menu.LiveMenuAdapter;
import com.selvavo.app.ui.live.menu.LiveOptionMenuAdapter;
import com.selvavo.app.ui.live.menu.MenuData;
import com.selvavo.app.ui.live.stickers.DynamicAdapter;
import com.selvavo.app.ui.message.fandom.FandomMemberActivity;
import com.selvavo.app.ui.message.fandom.adapter.FandomAdapter;
import com.selvavo.app.ui.message.fandom.adapter.FandomAlbumAdapter$FandomAlbumViewHolder$initVideoView$adapter$1$onCreateViewHolder$1;
import com.selvavo.app.ui.message.fandom.adapter.FandomMemberAdapter;
import com.selvavo.app.ui.message.fandom.widget.FandomInfoMemberAdapter;
import com.selvavo.app.ui.moment.MomentAdapter;
import com.selvavo.app.ui.moment.adapter.MomentLabelAdapter;

import kotlin.jvm.functions.Function0;

public final class BadgeDispatcher implements Function0 {
    // Picks which two-argument callback invoke() runs.
    public final int selector;

    /**
     * Stores the arguments without checking them. The selector must match a case whose casts fit
     * holder and value, or invoke() throws ClassCastException. A null argument passes any cast and
     * reaches the callback as null.
     */
    public BadgeDispatcher(int i10, Object obj, Object obj2) {
        this.selector = i10;
        this.holder = obj;
        this.value = obj2;
    }

    @Override
    public final Object invoke() {
        // Each case does its own casts, so only the branch taken checks its types. Selectors 0
        // through 28 each map to one callback. Any other value, such as 29, 100 or a negative,
        // runs the default MomentLabelAdapter callback.
        switch (this.selector) {
            case 0:
                return BadgeAdapter.BadgeItemHolder.handleTapDetail((BadgeAdapter.BadgeItemHolder) this.holder, (Badge) this.value);
            case 1:
                // holder is always the callback's first argument. In cases 1, 3, 13 and 15,
                // however, holder carries plain data (a String, Integer, Prop or LinkUser) and
                // value carries the activity, view model, adapter or view holder, so the field
                // names do not describe the roles.
                return SystemDispatchActivity.onPermissionGranted((String) this.holder, (SystemDispatchActivity) this.value);
            case 2:
                return FollowAdapter.FollowItemHolder.openUserDetails((FollowAdapter.FollowItemHolder) this.holder, (Personal) this.value);
            case 3:
                // Whatever createCpPagingSource builds is returned as this function's result, so
                // this selector yields a paging source rather than a tap outcome.
                return UserCpViewModel.createCpPagingSource((Integer) this.holder, (UserCpViewModel) this.value);
            case 4:
                return DialogTalkJoinFragment.onJoinTapped((DialogTalkJoinFragment) this.holder, (PushContent) this.value);
            case 5:
                return FamilyMembersAdapter.FamilyMembersViewHolder.openUserDetails((FamilyMembersAdapter.FamilyMembersViewHolder) this.holder, (FamilyMembers) this.value);
            case 6:
                // Case 5 passes the item view holder, but this case passes the whole
                // FamilyMembersAdapter. A caller using selector 6 must store the adapter, not a
                // holder.
                return FamilyMembersAdapter.FamilyMembersViewHolder.onKickUserTapped((FamilyMembersAdapter) this.holder, (FamilyMembers) this.value);
            case 7:
                return ShareCommissionAdapter.CommissionItemHolder.openUserDetails((ShareCommissionAdapter.CommissionItemHolder) this.holder, (ShareUser) this.value);
            case 8:
                return ShareCommissionRankAdapter.CommissionItemHolder.openUserDetails((ShareCommissionRankAdapter.CommissionItemHolder) this.holder, (ShareUser) this.value);
            case 9:
                // The callback is declared on the item holder class, yet holder must be the
                // GardenCommentAdapter itself. Cases 6, 11, 12, 16 through 20, 22 and the default
                // follow the same pattern with their own adapters.
                return GardenCommentAdapter.GardenCommentItemHolder.onReplyClick((GardenCommentAdapter) this.holder, (GardenComment) this.value);
            case 10:
                return GardenDetailsActivity.copyUserNumber((GardenDetailsActivity) this.holder, (GardenDetails) this.value);
            case 11:
                return GiftAdapter.ItemGiftHolder.handleGiftTap((GiftAdapter) this.holder, (Gift) this.value);
            case 12:
                return PropAdapter.ItemPropHolder.handleTap((PropAdapter) this.holder, (Prop) this.value);
            case 13:
                return PropBackpackAdapter.ItemPropBackpackHolder.handleTap((Prop) this.holder, (PropBackpackAdapter) this.value);
            case 14:
                return GroupNotifyAdapter.GroupNotifyItemHolder.openDetails((GroupNotifyAdapter.GroupNotifyItemHolder) this.holder, (GroupNotify) this.value);
            case 15:
                return LiveLinkUserAdapter.LiveLinkUserViewHolder.inviteIfIdle((LinkUser) this.holder, (LiveLinkUserAdapter.LiveLinkUserViewHolder) this.value);
            case 16:
                return LiveLinkBlockUserAdapter.LiveLinkInviteUserViewHolder.onDeleteTap((LiveLinkBlockUserAdapter) this.holder, (LinkUser) this.value);
            case 17:
                return SearchHistoryAdapter.SearchHistoryViewHolder.invokeClickCallback((SearchHistoryAdapter) this.holder, (LinkSearchText) this.value);
            case 18:
                return LiveRenderAdapter.LiveRenderItemHolder.notifyTapAnchor((LiveRenderAdapter) this.holder, (LinkSeat) this.value);
            case 19:
                return LiveMenuAdapter.ItemLiveMenuViewHolder.onMenuTapped((LiveMenuAdapter) this.holder, (MenuData) this.value);
            case 20:
                return LiveOptionMenuAdapter.LiveOptionItemHolder.onMenuTapped((LiveOptionMenuAdapter) this.holder, (MenuData) this.value);
            case 21:
                // Cases 21 and 22 both take a StickersDynamic but differ in the first argument. 21
                // needs a DynamicViewHolder and 22 a DynamicAdapter, so the two selectors are not
                // interchangeable.
                return DynamicAdapter.DynamicViewHolder.startDownload((DynamicAdapter.DynamicViewHolder) this.holder, (StickersDynamic) this.value);
            case 22:
                return DynamicAdapter.DynamicViewHolder.onPlayAnimTap((DynamicAdapter) this.holder, (StickersDynamic) this.value);
            case 23:
                // Both arguments here are UI objects: the member adapter first, then the owning
                // FandomMemberActivity.
                return FandomMemberActivity.onMemberRemoved((FandomMemberAdapter) this.holder, (FandomMemberActivity) this.value);
            case 24:
                return FandomAdapter.FandomViewHolder.openConversation((FandomAdapter.FandomViewHolder) this.holder, (GroupData) this.value);
            case 25:
                // The cast target is the exact nested class named in the import, so holder must be
                // an instance of that class and not any other adapter.
                return FandomAlbumAdapter$FandomAlbumViewHolder$initVideoView$adapter$1$onCreateViewHolder$1.openMedia((FandomAlbumAdapter$FandomAlbumViewHolder$initVideoView$adapter$1$onCreateViewHolder$1) this.holder, (Media) this.value);
            case 26:
                return FandomMemberAdapter.FandomMemberItemHolder.openUserDetails((FandomMemberAdapter.FandomMemberItemHolder) this.holder, (Member) this.value);
            case 27:
                // Cases 26 and 27 both take a Member but cast holder to different view holder
                // types, so a holder built for one fails under the other selector.
                return FandomInfoMemberAdapter.FandomInfoMemberViewHolder.openUserDetails((FandomInfoMemberAdapter.FandomInfoMemberViewHolder) this.holder, (Member) this.value);
            case 28:
                return MomentAdapter.MomentItemHolder.openDetails((MomentAdapter.MomentItemHolder) this.holder, (Garden) this.value);
            default:
                return MomentLabelAdapter.MomentLabelItemHolder.invokeLabelCallback((MomentLabelAdapter) this.holder, (Label) this.value);
        }
    }

    /**
     * Both fields are final and set only in the constructor, so every call to invoke() runs the
     * same callback on the same two objects.
     */
    public final Object holder;
    /**
     * Typed Object because its real type depends on the selector. The casts in invoke() define
     * what each case requires.
     */
    public final Object value;
}
