/*
 * Binds a Prop into a Kotlin Function1 that receives a FragmentActivity and passes both to one of
 * four static item-holder handlers.
 */
package com.selvavo.app.ui.prop.backpack;

import androidx.fragment.app.FragmentActivity;

import com.fennonia.net.response.Prop;

import kotlin.jvm.functions.Function1;

/** Routes a Function1 call to a backpack item holder's handler, chosen by actionId. */
public final class BackpackItemCallback implements Function1 {

    public final int actionId;
    /**
     * The only captured data: no holder instance is kept, so the handlers work from the Prop and
     * the activity alone.
     */
    public final Prop prop;

    public BackpackItemCallback(Prop prop, int i) {
        actionId = i;
        this.prop = prop;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch casts the argument to FragmentActivity. 0 and 1 go to
        // AvatarBackpackItemHolder, while 2 and any other value go to PropItemOtherHolder.
        switch (actionId) {
            case 0:
                return AvatarBackpackItemHolder.bindDataLambda1(prop, (FragmentActivity) obj);
            case 1:
                return AvatarBackpackItemHolder.bindDataLambda2(prop, (FragmentActivity) obj);
            case 2:
                return PropItemOtherHolder.bindDataLambda4(prop, (FragmentActivity) obj);
            default:
                return PropItemOtherHolder.bindDataSelectOtherProp(prop, (FragmentActivity) obj);
        }
    }
}
