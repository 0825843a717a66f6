/*
 * Wraps one of two no-argument TalkFamilyPermissionsView helpers as a Kotlin Function0. The helper
 * is chosen by the index stored at construction, and invoke returns that helper's result.
 */
package com.selvavo.app.ui.talk.widget;

import kotlin.jvm.functions.Function0;

public final class TalkFamilyPermissionsViewCallback implements Function0 {
    public final int index;
    public final TalkFamilyPermissionsView view;

    public TalkFamilyPermissionsViewCallback(TalkFamilyPermissionsView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the first helper. Every other value takes the default.
        switch (this.index) {
            case 0:
                return TalkFamilyPermissionsView.a(this.view);
            default:
                return TalkFamilyPermissionsView.b(this.view);
        }
    }
}
