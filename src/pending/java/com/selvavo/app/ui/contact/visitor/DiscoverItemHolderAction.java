/*
 * Adapts a holder and visitor pair into a no-argument Kotlin callback. Invoke passes both stored
 * references to one of two static holder methods and returns that method's result unchanged.
 */
package com.selvavo.app.ui.contact.visitor;

import com.fennonia.net.response.Visitor;

import kotlin.jvm.functions.Function0;

public final class DiscoverItemHolderAction implements Function0 {
    // Selects which of the holder's callbacks this instance runs.
    public final int actionId;
    public final VisitorAdapter.DiscoverItemHolder holder;
    public final Visitor visitor;

    public DiscoverItemHolderAction(VisitorAdapter.DiscoverItemHolder discoverItemHolder, Visitor visitor, int i) {
        this.actionId = i;
        this.holder = discoverItemHolder;
        this.visitor = visitor;
    }

    @Override
    public final Object invoke() {
        // Only id 0 runs openProfile; every other id, such as 1 or -1, runs openChat.
        switch (this.actionId) {
            case 0:
                return VisitorAdapter.DiscoverItemHolder.openProfile$lambda$4(this.holder, this.visitor);
            default:
                return VisitorAdapter.DiscoverItemHolder.openChat$lambda$5(this.holder, this.visitor);
        }
    }
}
