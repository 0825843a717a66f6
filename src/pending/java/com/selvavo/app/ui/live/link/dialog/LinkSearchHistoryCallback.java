/*
 * Adapts three LinkSearchHistoryView callbacks into one Function1. Before passing the single
 * argument with the bound view to the selected target, it casts the argument to the type that
 * target expects.
 */
package com.selvavo.app.ui.live.link.dialog;

import androidx.fragment.app.FragmentActivity;

import com.fennonia.net.dao.link.LinkSearchText;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LinkSearchHistoryCallback implements Function1 {
    public final int index;
    public final LinkSearchHistoryView owner;

    public LinkSearchHistoryCallback(LinkSearchHistoryView owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        // Index 0 expects a List, 1 a LinkSearchText and any other index a FragmentActivity. An
        // argument of another type throws ClassCastException at the cast, while null passes the
        // cast unchanged.
        switch (index) {
            case 0:
                return LinkSearchHistoryView.updateHistoryList(owner, (List) value);
            case 1:
                return LinkSearchHistoryView.onHistoryItemClick(owner, (LinkSearchText) value);
            default:
                return LinkSearchHistoryView.observeHistory(owner, (FragmentActivity) value);
        }
    }
}
