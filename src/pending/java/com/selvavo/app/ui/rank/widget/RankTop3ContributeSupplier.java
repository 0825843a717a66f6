/*
 * Kotlin no-argument callback that pairs a RankTop3View with one UserContribute and opens the
 * details for one of three podium places, chosen by the construction-time id.
 */
package com.selvavo.app.ui.rank.widget;

import com.fennonia.net.response.UserContribute;

import kotlin.jvm.functions.Function0;

public final class RankTop3ContributeSupplier implements Function0 {
    // Selects which view callback this instance dispatches to.
    public final int id;
    public final UserContribute contribute;
    public final RankTop3View view;

    /**
     * Arguments arrive as view, contribute, id; the same contribute object is later passed
     * whichever place is opened.
     */
    public RankTop3ContributeSupplier(RankTop3View rankTop3View, UserContribute userContribute, int i) {
        this.id = i;
        this.view = rankTop3View;
        this.contribute = userContribute;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        // Id 0 opens first place and id 1 second place; any other id, such as 2 or -1, opens third
        // place, each returning the view method's result.
        switch (id) {
            case 0:
                return RankTop3View.openRank1Details(this.view, this.contribute);
            case 1:
                return RankTop3View.openRank2Details(this.view, this.contribute);
            default:
                return RankTop3View.openRank3Details(this.view, this.contribute);
        }
    }
}
