/*
 * Adapts a one-argument callback for CoinRecordFragment, giving the stored fragment and the
 * argument to a static records-changed or status-changed handler.
 */
package com.selvavo.app.ui.five.wallet.coin;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CoinRecordFragmentAction implements Function1 {
    public final int kind;
    public final CoinRecordFragment target;

    public CoinRecordFragmentAction(CoinRecordFragment coinRecordFragment, int i) {
        this.kind = i;
        this.target = coinRecordFragment;
    }

    public final Object invoke(Object obj) {
        // Kind 0 casts the argument to List; every other kind casts it to Integer.
        switch (this.kind) {
            case 0:
                return CoinRecordFragment.onRecordsChanged(this.target, (List) obj);
            default:
                return CoinRecordFragment.onRecordStatusChanged(this.target, (Integer) obj);
        }
    }
}
