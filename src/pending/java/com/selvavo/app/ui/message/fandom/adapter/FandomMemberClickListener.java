/*
 * Click listener for one member row that captures its holder, member, adapter and position when
 * built, then forwards them with the clicked view to a single static handler.
 */
package com.selvavo.app.ui.message.fandom.adapter;

import android.view.View;

import com.fennonia.net.response.Member;

public final class FandomMemberClickListener implements View.OnClickListener {
    public final FandomMemberAdapter.FandomMemberItemHolder holder;
    public final Member member;
    /**
     * Fixed at construction, so if rows move without the listener being rebuilt, the position
     * passed on click is still the one from bind time.
     */
    public final int position;
    public final FandomMemberAdapter adapter;

    public FandomMemberClickListener(FandomMemberAdapter.FandomMemberItemHolder fandomMemberItemHolder, Member member, FandomMemberAdapter fandomMemberAdapter, int i) {
        this.holder = fandomMemberItemHolder;
        this.adapter = fandomMemberAdapter;
        this.member = member;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        FandomMemberAdapter.FandomMemberItemHolder fandomMemberItemHolder = this.holder;
        FandomMemberAdapter fandomMemberAdapter = this.adapter;
        Member member = this.member;
        int i = this.position;
        FandomMemberAdapter.FandomMemberItemHolder.onMemberItemClick(fandomMemberItemHolder, fandomMemberAdapter, member, i, view);
    }
}
