/*
 * Maps a no-argument callback onto a user-click call for a coin list row, passing the stored
 * WalletRecord together with the row holder.
 */
package com.selvavo.app.ui.five.wallet.coin;

import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder;
import com.fennonia.net.response.WalletRecord;

import kotlin.jvm.functions.Function0;

public final class CoinItemHolderTask implements Function0 {
    public final BaseViewHolder holder;
    public final int kind;
    public final WalletRecord target;

    public CoinItemHolderTask(WalletRecord walletRecord, BaseViewHolder baseViewHolder, int i) {
        this.kind = i;
        this.target = walletRecord;
        this.holder = baseViewHolder;
    }

    /**
     * The holder is cast by kind: 0 needs a CoinGameItemHolder and any other kind a
     * CoinRecordItemHolder. A mismatch throws ClassCastException.
     */
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CoinGameItemHolder.onUserClicked(this.target, (CoinGameItemHolder) this.holder);
            default:
                return CoinRecordItemHolder.onUserClick(this.target, (CoinRecordItemHolder) this.holder);
        }
    }
}
