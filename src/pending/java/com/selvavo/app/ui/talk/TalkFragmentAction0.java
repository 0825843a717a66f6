/*
 * Serves as the tap callback for each of TalkFragment's tabs and its create-room button, using
 * kind to pick the static handler on the stored fragment.
 */
package com.selvavo.app.ui.talk;

import kotlin.jvm.functions.Function0;

public final class TalkFragmentAction0 implements Function0 {
    public final int kind;
    public final TalkFragment fragment;

    public TalkFragmentAction0(TalkFragment talkFragment, int i) {
        this.kind = i;
        this.fragment = talkFragment;
    }

    @Override
    public final Object invoke() {
        // 0 recent tab, 1 create room, 2 all tab; 3 and any other value go to the follow tab.
        switch (this.kind) {
            case 0:
                return TalkFragment.onRecentTabTap(this.fragment);
            case 1:
                return TalkFragment.onCreateRoomTap(this.fragment);
            case 2:
                return TalkFragment.onAllTabTap(this.fragment);
            default:
                return TalkFragment.onFollowTabTap(this.fragment);
        }
    }
}
