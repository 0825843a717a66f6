/*
 * Defers a per-position call into one of two seat-choose adapters as a Kotlin Function0. It keeps
 * the item position and the adapter until invoke runs.
 */
package com.selvavo.app.ui.talk.widget;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.functions.Function0;

public final class TalkSeatChooseItemCallback implements Function0 {

    public final int index;
    public final int position;
    /**
     * The field is typed as ListAdapter so one class can hold either adapter. The index must match
     * the concrete type: index 0 needs a TalkSeatChooseAdapter, and any other index needs a
     * TalkSeatCreateChooseAdapter, or the cast fails.
     */
    public final ListAdapter adapter;

    public TalkSeatChooseItemCallback(int position, ListAdapter adapter, int index) {
        this.index = index;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return TalkSeatChooseAdapter.TalkSeatChooseItemHolder.a(this.position, (TalkSeatChooseAdapter) this.adapter);
            default:
                return TalkSeatCreateChooseAdapter.TalkSeatChooseItemHolder.a(this.position, (TalkSeatCreateChooseAdapter) this.adapter);
        }
    }
}
