/*
 * Binds a CallerAdapter.DiscoverItemHolder and a Visitor into a Kotlin Function0, so a later
 * no-argument call can act on that visitor through the holder. invoke passes both to
 * callOrStart$lambda$8$lambda$4 for id 0, or to startConversation$lambda$7 for any other id, and
 * returns the result.
 */
package com.selvavo.app.ui.contact.caller;

import com.fennonia.net.response.Visitor;

import kotlin.jvm.functions.Function0;

public final class CallerHolderThunk implements Function0 {
    // Selects which holder callback this instance forwards to.
    public final int lambdaId;
    public final CallerAdapter.DiscoverItemHolder holder;
    /**
     * Captured once at construction; every invoke passes this same Visitor reference.
     */
    public final Visitor visitor;

    public CallerHolderThunk(CallerAdapter.DiscoverItemHolder discoverItemHolder, Visitor visitor, int i) {
        this.lambdaId = i;
        this.holder = discoverItemHolder;
        this.visitor = visitor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return CallerAdapter.DiscoverItemHolder.callOrStart$lambda$8$lambda$4(this.holder, this.visitor);
            default:
                return CallerAdapter.DiscoverItemHolder.startConversation$lambda$7(this.holder, this.visitor);
        }
    }
}
