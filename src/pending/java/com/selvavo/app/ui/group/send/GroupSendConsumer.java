/*
 * Forwards one callback argument to a static handler on the group-send activity, chosen by a fixed
 * action code: code 0 takes a loaded history list, and any other code takes a selected SendText.
 */
package com.selvavo.app.ui.group.send;

import com.fennonia.net.dao.send.SendText;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class GroupSendConsumer implements Function1 {
    public final int action;
    public final GroupSendActivity owner;

    public GroupSendConsumer(GroupSendActivity groupSendActivity, int i) {
        this.action = i;
        this.owner = groupSendActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument whose type does not match the branch throws ClassCastException at the cast.
        switch (action) {
            case 0:
                return GroupSendActivity.onHistoryLoaded(this.owner, (List) obj);
            default:
                return GroupSendActivity.onHistoryItemSelected(this.owner, (SendText) obj);
        }
    }
}
