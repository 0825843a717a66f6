/*
 * Turns a MatchRecordFragment into a one-argument Kotlin function whose int code decides how the
 * argument is read: code 0 casts it to a List and replaces the records, and any other code casts
 * it to an Integer status.
 */
package com.selvavo.app.ui.message.match;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MatchRecordFragmentCallback implements Function1 {
    public final int type;
    public final MatchRecordFragment fragment;

    public MatchRecordFragmentCallback(MatchRecordFragment matchRecordFragment, int i) {
        this.type = i;
        this.fragment = matchRecordFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return MatchRecordFragment.replaceRecords(this.fragment, (List) obj);
            default:
                // The Integer stays boxed, so a null status reaches handleStatus instead of
                // failing at the cast.
                return MatchRecordFragment.handleStatus(this.fragment, (Integer) obj);
        }
    }
}
