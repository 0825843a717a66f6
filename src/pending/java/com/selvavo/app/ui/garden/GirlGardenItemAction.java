/*
 * Wraps a no-argument action for one garden list item that calls one of two holder handlers, each
 * given the holder, the garden and the adapter. Which handler runs is set by which constructor
 * built the object, not by an index argument.
 */
package com.selvavo.app.ui.garden;

import com.fennonia.net.response.Garden;

import kotlin.jvm.functions.Function0;

/** Runs an item-holder action that needs the holder, the garden and the adapter. */
public final class GirlGardenItemAction implements Function0 {
    public final GirlGardenAdapter adapter;
    public final int caseIndex;
    public final Garden garden;
    public final GirlGardenAdapter.GirlGardenItemHolder holder;

    /**
     * The holder, garden, adapter order sets index 1, so invoke calls onItemClick.
     */
    public GirlGardenItemAction(GirlGardenAdapter.GirlGardenItemHolder girlGardenItemHolder, Garden garden, GirlGardenAdapter girlGardenAdapter) {
        this.caseIndex = 1;
        this.holder = girlGardenItemHolder;
        this.garden = garden;
        this.adapter = girlGardenAdapter;
    }

    @Override
    public final Object invoke() {
        // Only the second constructor sets index 0; index 1 goes to the default branch.
        switch (this.caseIndex) {
            case 0:
                return GirlGardenAdapter.GirlGardenItemHolder.onMediaClick(this.holder, this.garden, this.adapter);
            default:
                return GirlGardenAdapter.GirlGardenItemHolder.onItemClick(this.holder, this.garden, this.adapter);
        }
    }

    /**
     * The holder, adapter, garden order sets index 0, so invoke calls onMediaClick; swapping the
     * last two arguments at a call site changes which handler runs.
     */
    public GirlGardenItemAction(GirlGardenAdapter.GirlGardenItemHolder girlGardenItemHolder, GirlGardenAdapter girlGardenAdapter, Garden garden) {
        this.caseIndex = 0;
        this.holder = girlGardenItemHolder;
        this.adapter = girlGardenAdapter;
        this.garden = garden;
    }
}
