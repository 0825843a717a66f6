/*
 * Turns a dialog fragment into a one-argument callback that delivers loaded results to it. Invoke
 * casts both the stored fragment and the incoming value to the types the id requires.
 */
package com.selvavo.app.ui.dialog;

import com.common.base.common.base.BaseAppDialogFragment;
import com.fennonia.net.response.LiveBean;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DialogFragmentResultAction implements Function1 {
    // Selects which fragment type and callback this instance runs.
    public final int actionId;
    public final BaseAppDialogFragment fragment;

    public DialogFragmentResultAction(BaseAppDialogFragment baseAppDialogFragment, int i) {
        this.actionId = i;
        this.fragment = baseAppDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 0 and 1 both feed MessageStoreDialogFragment, with a List and an Integer
        // respectively. Any other id expects a DialogTalkJoinFragment and a LiveBean, and calls
        // onRoomLoaded on the DialogTalkJoinFragment$joinRoom$1$1 class.
        switch (this.actionId) {
            case 0:
                return MessageStoreDialogFragment.onMessageListChanged$lambda$11((MessageStoreDialogFragment) this.fragment, (List) obj);
            case 1:
                return MessageStoreDialogFragment.onStatusChanged$lambda$5((MessageStoreDialogFragment) this.fragment, (Integer) obj);
            default:
                return DialogTalkJoinFragment$joinRoom$1$1.onRoomLoaded((DialogTalkJoinFragment) this.fragment, (LiveBean) obj);
        }
    }
}
