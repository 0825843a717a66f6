/*
 * No-argument callback that captures both a FandomInfoActivity and a GroupData so the settings
 * page can be opened later with that data; kind 0 uses the owner path and any other kind uses the
 * menu path.
 */
package com.selvavo.app.ui.message.fandom;

import com.fennonia.net.response.GroupData;

import kotlin.jvm.functions.Function0;

public final class FandomInfoTaskCallback implements Function0 {
    public final int kind;
    public final FandomInfoActivity activity;
    public final GroupData data;

    public FandomInfoTaskCallback(FandomInfoActivity activity, GroupData data, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FandomInfoActivity.openSettingsForOwner(this.activity, this.data);
            default:
                return FandomInfoActivity.openSettingsFromMenu(this.activity, this.data);
        }
    }
}
