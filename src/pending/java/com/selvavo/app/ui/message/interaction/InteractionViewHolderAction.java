/*
 * Binds one Interaction and its InteractionViewHolder into a Kotlin no-argument function so
 * list-row actions can be passed around as plain callbacks. An int code picks which of seven
 * static holder handlers runs; each handler receives the interaction and the holder, in that
 * order, and invoke returns its result.
 */
package com.selvavo.app.ui.message.interaction;

import com.fennonia.net.response.Interaction;

import kotlin.jvm.functions.Function0;

public final class InteractionViewHolderAction implements Function0 {
    public final int type;
    public final Interaction interaction;
    public final InteractionAdapter.InteractionViewHolder holder;

    /**
     * Differs from the second constructor only in parameter order; both set the same three fields,
     * so either works with any code.
     */
    public InteractionViewHolderAction(Interaction interaction, InteractionAdapter.InteractionViewHolder interactionViewHolder, int i) {
        this.type = i;
        this.interaction = interaction;
        this.holder = interactionViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Codes 0 to 5 are matched explicitly; 6 and any code outside 0 to 5, for example -1, fall
        // through to markRejected.
        switch (this.type) {
            case 0:
                return InteractionAdapter.InteractionViewHolder.openMoment(this.interaction, this.holder);
            case 1:
                return InteractionAdapter.InteractionViewHolder.denyInteraction(this.interaction, this.holder);
            case 2:
                return InteractionAdapter.InteractionViewHolder.approveInteraction(this.interaction, this.holder);
            case 3:
                return InteractionAdapter.InteractionViewHolder.openUserDetails(this.interaction, this.holder);
            case 4:
                return InteractionAdapter.InteractionViewHolder.openTargetDetails(this.interaction, this.holder);
            case 5:
                return InteractionAdapter.InteractionViewHolder.markApplied(this.interaction, this.holder);
            default:
                return InteractionAdapter.InteractionViewHolder.markRejected(this.interaction, this.holder);
        }
    }

    public InteractionViewHolderAction(InteractionAdapter.InteractionViewHolder interactionViewHolder, Interaction interaction, int i) {
        this.type = i;
        this.holder = interactionViewHolder;
        this.interaction = interaction;
    }
}
