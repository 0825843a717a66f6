/*
 * Forwards a no-argument callback to one of four static handlers on the group-send activity,
 * chosen by a fixed action code, and returns the handler's result unchanged.
 */
package com.selvavo.app.ui.group.send;

import kotlin.jvm.functions.Function0;

public final class GroupSendSupplier implements Function0 {
    public final int action;
    public final GroupSendActivity owner;

    public GroupSendSupplier(GroupSendActivity groupSendActivity, int i) {
        this.action = i;
        this.owner = groupSendActivity;
    }

    @Override
    public final Object invoke() {
        // Codes 0, 1 and 2 are matched explicitly, so 3 or any other value opens the image picker.
        switch (action) {
            case 0:
                return GroupSendActivity.onSendClicked(this.owner);
            case 1:
                return GroupSendActivity.onImageClicked(this.owner);
            case 2:
                return GroupSendActivity.onImageCleared(this.owner);
            default:
                return GroupSendActivity.launchImagePicker(this.owner);
        }
    }
}
