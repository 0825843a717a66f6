/*
 * Adapts a Kotlin function that takes an Integer to either the publish dialog's tag choice or the
 * publish activity's option selection. It stores two untyped references whose meaning depends on
 * the index.
 */
package com.selvavo.app.ui.garden.publish;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/** Forwards an index callback to the publish dialog or the publish activity, chosen by case index. */
public final class PublishGardenCallback implements Function1 {
    public final int caseIndex;
    public final Object extra;
    public final Object owner;

    /**
     * Index 0 expects the dialog followed by its ChooseTagAdapter. Any other index expects an
     * ArrayList followed by the activity, so in that case the activity comes second.
     */
    public PublishGardenCallback(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.owner = obj;
        this.extra = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        Object obj2 = this.owner;
        Object obj3 = this.extra;
        switch (i) {
            case 0:
                return DialogPublishGardenFragment.onTagChosen((DialogPublishGardenFragment) obj2, (DialogPublishGardenFragment.ChooseTagAdapter) obj3, (Integer) obj);
            default:
                return PublishGardenActivity.onOptionSelected((ArrayList) obj2, (PublishGardenActivity) obj3, (Integer) obj);
        }
    }
}
