/*
 * Binds a Prop and a list view holder into a Kotlin Function0 that calls a static handler on
 * either AvatarBackpackItemHolder or PropItemOtherHolder.
 */
package com.selvavo.app.ui.prop.backpack;

import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder;
import com.fennonia.net.response.Prop;

import kotlin.jvm.functions.Function0;

/** Routes a Function0 call to a backpack item holder's handler, chosen by actionId. */
public final class BackpackItemAction implements Function0 {

    public final int actionId;
    public final Prop prop;
    /**
     * Typed as the shared BaseViewHolder, so its concrete type must agree with actionId, because
     * invoke casts it.
     */
    public final BaseViewHolder holder;

    public BackpackItemAction(Prop prop, BaseViewHolder holder, int i) {
        actionId = i;
        this.prop = prop;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (actionId) {
            case 0:
                {
                    // Case 0 requires an AvatarBackpackItemHolder; any other holder throws
                    // ClassCastException, and only once the action is invoked.
                    AvatarBackpackItemHolder avatarHolder = (AvatarBackpackItemHolder) this.holder;
                    return AvatarBackpackItemHolder.bindDataLambda0(prop, avatarHolder);
                }
            default:
                {
                    // Every other value, for example 1, requires a PropItemOtherHolder.
                    PropItemOtherHolder otherHolder = (PropItemOtherHolder) this.holder;
                    return PropItemOtherHolder.bindDataClick(prop, otherHolder);
                }
        }
    }
}
