/*
 * Lets TalkFragment register one swipe-to-refresh listener class on more than one layout, each
 * instance telling by kind which reload to run.
 */
package com.selvavo.app.ui.talk;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class TalkRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final TalkFragment fragment;

    public TalkRefreshListener(TalkFragment talkFragment, int i) {
        this.kind = i;
        this.fragment = talkFragment;
    }

    @Override
    public final void onRefresh() {
        // Kind 0 reloads only the talk list; any other kind runs onRefreshAll.
        switch (this.kind) {
            case 0:
                TalkFragment.reloadTalkList(this.fragment);
                return;
            default:
                TalkFragment.onRefreshAll(this.fragment);
                return;
        }
    }
}
