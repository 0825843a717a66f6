/*
 * Routes clicks to one of three static SearchAddMemberActivity helpers, each given the activity
 * and the clicked view; the kind fixed at construction picks the helper, so one listener class
 * serves several views.
 */
package com.selvavo.app.ui.group.details.add;

import android.view.View;

public final class SearchAddMemberClickListener implements View.OnClickListener {
    /** Selects which activity callback this listener runs. */
    public final int kind;
    public final SearchAddMemberActivity activity;

    public SearchAddMemberClickListener(SearchAddMemberActivity searchAddMemberActivity, int i) {
        this.kind = i;
        this.activity = searchAddMemberActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every kind except 0 and 1 reaches the third helper.
        switch (this.kind) {
            case 0:
                SearchAddMemberActivity.updateSelectedCount$lambda$11(this.activity, view);
                return;
            case 1:
                SearchAddMemberActivity.onSearchClicked$lambda$9(this.activity, view);
                return;
            default:
                SearchAddMemberActivity.onInviteClicked$lambda$10(this.activity, view);
                return;
        }
    }
}
