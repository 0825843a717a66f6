/*
 * Adapts one GiftDialogFragment to the Kotlin one-argument function interface so a single class
 * can stand for six callbacks; the kind fixed at construction picks which static fragment helper
 * invoke calls, passing the fragment and the argument cast to the type that helper takes.
 */
package com.selvavo.app.ui.gift;

import com.fennonia.net.response.GiftGroup;
import com.fennonia.net.response.Prop;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class GiftDialogCallback implements Function1 {
    /** Selects which fragment callback this function runs. */
    public final int kind;
    public final GiftDialogFragment fragment;

    public GiftDialogCallback(GiftDialogFragment giftDialogFragment, int i) {
        this.kind = i;
        this.fragment = giftDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any kind outside 0 to 4 takes the default branch; kinds 4 and 5 unbox their argument, so
        // a null there throws NullPointerException.
        switch (this.kind) {
            case 0:
                return GiftDialogFragment.onShowGiftDes$lambda$14(this.fragment, (GiftGroup) obj);
            case 1:
                return GiftDialogFragment.onOneSeatChanged$lambda$9(this.fragment, (List) obj);
            case 2:
                return GiftDialogFragment.onKvSeatChanged$lambda$11(this.fragment, (List) obj);
            case 3:
                return GiftDialogFragment.handlePropSend$lambda$16(this.fragment, (Prop) obj);
            case 4:
                return GiftDialogFragment.onCountChanged$lambda$13(this.fragment, ((Integer) obj).intValue());
            default:
                return GiftDialogFragment.updateArrowIcon$lambda$17(this.fragment, ((Boolean) obj).booleanValue());
        }
    }
}
