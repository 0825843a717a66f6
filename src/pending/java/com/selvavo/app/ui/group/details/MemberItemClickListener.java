/*
 * Serves as one click listener for member rows in six different adapters, each instance holding a
 * Member plus two untyped references whose roles change with kind. onClick casts those references
 * back to the adapter and item-holder types of the chosen branch and calls that adapter's static
 * helper with the member and the clicked view. The general constructor needs the caller to pass
 * the pair in the order its kind expects; the second constructor fixes kind 5 and sets that order
 * itself.
 */
package com.selvavo.app.ui.group.details;

import android.view.View;

import com.fennonia.net.response.Member;
import com.selvavo.app.ui.group.details.add.AddMemberAdapter;
import com.selvavo.app.ui.group.details.add.SearchAddMemberAdapter;
import com.selvavo.app.ui.group.details.member.GroupMemberAdapter;
import com.selvavo.app.ui.group.details.member.SearchMemberAdapter;
import com.selvavo.app.ui.message.fandom.adapter.FandomMemberAdapter;

public final class MemberItemClickListener implements View.OnClickListener {
    /** Selects which adapter callback this listener runs. */
    public final int kind;
    // Adapter or item holder, depending on kind.
    public final Object first;
    /**
     * Kinds 0, 3 and 4 hold the item holder here and kinds 1, 2 and 5 hold the adapter; a swapped
     * pair makes the cast in onClick throw ClassCastException.
     */
    public final Object second;
    public final Member member;

    public MemberItemClickListener(Member member, Object obj, Object obj2, int i) {
        this.kind = i;
        this.member = member;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GroupGridMemberAdapter.GroupMemberItemHolder.onMemberItemClick$lambda$3(this.member, (GroupGridMemberAdapter) this.first, (GroupGridMemberAdapter.GroupMemberItemHolder) this.second, view);
                return;
            case 1:
                AddMemberAdapter.AddMemberItemHolder.handleItemClick$lambda$3((Member) this.member, (AddMemberAdapter.AddMemberItemHolder) this.first, (AddMemberAdapter) this.second, view);
                return;
            case 2:
                SearchAddMemberAdapter.SearchMemberItemHolder.handleItemClick$lambda$3((Member) this.member, (SearchAddMemberAdapter.SearchMemberItemHolder) this.first, (SearchAddMemberAdapter) this.second, view);
                return;
            case 3:
                GroupMemberAdapter.GroupMemberItemHolder.handleItemClick$lambda$4((Member) this.member, (GroupMemberAdapter) this.first, (GroupMemberAdapter.GroupMemberItemHolder) this.second, view);
                return;
            case 4:
                SearchMemberAdapter.SearchMemberItemHolder.handleItemClick$lambda$3((Member) this.member, (SearchMemberAdapter) this.first, (SearchMemberAdapter.SearchMemberItemHolder) this.second, view);
                return;
            // Reached by the dedicated constructor's kind 5 and by any other value outside 0 to 4.
            default:
                FandomMemberAdapter.FandomMemberItemHolder.kickMember$lambda$9((FandomMemberAdapter.FandomMemberItemHolder) this.first, (FandomMemberAdapter) this.second, (Member) this.member, view);
                return;
        }
    }

    /**
     * Fixes kind 5 and stores holder then adapter, matching the casts in the default branch.
     */
    public MemberItemClickListener(FandomMemberAdapter.FandomMemberItemHolder fandomMemberItemHolder, FandomMemberAdapter fandomMemberAdapter, Member member) {
        this.kind = 5;
        this.first = fandomMemberItemHolder;
        this.second = fandomMemberAdapter;
        this.member = member;
    }
}
