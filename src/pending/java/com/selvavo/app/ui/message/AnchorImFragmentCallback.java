/*
 * No-argument callback bound to an AnchorImFragment that runs openGroupSendPage for kind 0 and
 * onGroupSendTapped for every other kind, returning the handler's result.
 */
package com.selvavo.app.ui.message;

import kotlin.jvm.functions.Function0;

public final class AnchorImFragmentCallback implements Function0 {
    public final int kind;
    public final AnchorImFragment fragment;

    public AnchorImFragmentCallback(AnchorImFragment anchorImFragment, int i) {
        this.kind = i;
        this.fragment = anchorImFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AnchorImFragment.openGroupSendPage(this.fragment);
            default:
                return AnchorImFragment.onGroupSendTapped(this.fragment);
        }
    }
}
