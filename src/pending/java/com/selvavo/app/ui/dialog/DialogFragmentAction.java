/*
 * Wraps a dialog fragment, typed only as BaseAppDialogFragment, in a no-argument callback. Before
 * calling a handler, invoke narrows the fragment to the concrete type the id names.
 */
package com.selvavo.app.ui.dialog;

import com.common.base.common.base.BaseAppDialogFragment;

import kotlin.jvm.functions.Function0;

public final class DialogFragmentAction implements Function0 {
    // Selects which fragment type and callback this instance runs.
    public final int actionId;
    public final BaseAppDialogFragment fragment;

    public DialogFragmentAction(BaseAppDialogFragment baseAppDialogFragment, int i) {
        this.actionId = i;
        this.fragment = baseAppDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Id 0 needs a DialogTalkJoinFragment and any other id needs an InviteRoomDialogFragment;
        // a mismatch throws ClassCastException here.
        switch (this.actionId) {
            case 0:
                return DialogTalkJoinFragment.onCloseTapped$lambda$5((DialogTalkJoinFragment) this.fragment);
            default:
                return InviteRoomDialogFragment.onJoinClick$lambda$2((InviteRoomDialogFragment) this.fragment);
        }
    }
}
