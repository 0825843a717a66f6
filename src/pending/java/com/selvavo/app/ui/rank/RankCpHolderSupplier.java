/*
 * Kotlin no-argument callback that holds a CpData together with its CPRankHolder and returns the
 * result of one of two static holder methods, chosen by the id.
 */
package com.selvavo.app.ui.rank;

import com.fennonia.net.response.CpData;

import kotlin.jvm.functions.Function0;

public final class RankCpHolderSupplier implements Function0 {
    // Selects which holder callback this instance dispatches to.
    public final int id;
    public final CpData data;
    /**
     * Passed as the second argument in both branches, after the data.
     */
    public final CPRankAdapter.CPRankHolder holder;

    public RankCpHolderSupplier(CpData cpData, CPRankAdapter.CPRankHolder cPRankHolder, int i) {
        this.id = i;
        this.data = cpData;
        this.holder = cPRankHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches receive the same pair in the same order; only id 0 goes to onPrimaryTap,
        // any other id to onSecondaryTap.
        switch (this.id) {
            case 0:
                return CPRankAdapter.CPRankHolder.onPrimaryTap(this.data, this.holder);
            default:
                return CPRankAdapter.CPRankHolder.onSecondaryTap(this.data, this.holder);
        }
    }
}
