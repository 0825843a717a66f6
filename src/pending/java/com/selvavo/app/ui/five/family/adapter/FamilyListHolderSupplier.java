/*
 * Holds one FamilyInfo and its list view holder so a family row's actions can run later as a
 * Kotlin Function0: requesting a join, opening details, or the other join step, picked by the
 * selector.
 */
package com.selvavo.app.ui.five.family.adapter;

import com.fennonia.net.response.FamilyInfo;

import kotlin.jvm.functions.Function0;

public final class FamilyListHolderSupplier implements Function0 {

    public final int selector;
    public final FamilyInfo info;
    public final FamilyListAdapter.FamilyListViewHolder holder;

    public FamilyListHolderSupplier(FamilyListAdapter.FamilyListViewHolder familyListViewHolder,
                                    FamilyInfo familyInfo, int i) {
        this.selector = i;
        this.holder = familyListViewHolder;
        this.info = familyInfo;
    }

    /**
     * This two-argument form, with info first, fixes the selector at 0, so it always runs
     * onJoinRequested.
     */
    public FamilyListHolderSupplier(FamilyInfo familyInfo,
                                    FamilyListAdapter.FamilyListViewHolder familyListViewHolder) {
        this.selector = 0;
        this.info = familyInfo;
        this.holder = familyListViewHolder;
    }

    @Override
    public final Object invoke() {
        // Selector 2, and any value outside 0 and 1, runs requestJoin.
        switch (this.selector) {
            case 0:
                return FamilyListAdapter.FamilyListViewHolder.onJoinRequested(this.info, this.holder);
            case 1:
                return FamilyListAdapter.FamilyListViewHolder.openFamilyDetails(this.info, this.holder);
            default:
                return FamilyListAdapter.FamilyListViewHolder.requestJoin(this.info, this.holder);
        }
    }
}
