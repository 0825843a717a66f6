/*
 * Captures a MatchRecordItemHolder and a MatchRecord so a row action can run later as a Kotlin
 * no-argument function; the record handed to the handler is the one captured at construction.
 */
package com.selvavo.app.ui.message.match;

import com.fennonia.net.response.MatchRecord;

import kotlin.jvm.functions.Function0;

public final class MatchRecordItemHolderAction implements Function0 {
    public final int type;
    public final MatchRecordAdapter.MatchRecordItemHolder holder;
    public final MatchRecord record;

    public MatchRecordItemHolderAction(MatchRecordAdapter.MatchRecordItemHolder matchRecordItemHolder, MatchRecord matchRecord, int i) {
        this.type = i;
        this.holder = matchRecordItemHolder;
        this.record = matchRecord;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return MatchRecordAdapter.MatchRecordItemHolder.openRecordDetails(this.holder, this.record);
            // Every code except 0 removes the record.
            default:
                return MatchRecordAdapter.MatchRecordItemHolder.removeRecord(this.holder, this.record);
        }
    }
}
