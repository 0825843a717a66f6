/*
 * Adapts a one-argument callback for CoinGameFragment, handing the stored fragment and the
 * argument to a static records or status handler and returning its result.
 */
package com.selvavo.app.ui.five.wallet.coin;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CoinGameFragmentAction implements Function1 {
    public final int kind;
    public final CoinGameFragment target;

    public CoinGameFragmentAction(CoinGameFragment coinGameFragment, int i) {
        this.kind = i;
        this.target = coinGameFragment;
    }

    public final Object invoke(Object obj) {
        // Kind 0 expects a List and any other kind expects an Integer; a mismatched argument
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return CoinGameFragment.onRecordsLoaded(this.target, (List) obj);
            default:
                return CoinGameFragment.onStatusChanged(this.target, (Integer) obj);
        }
    }
}
