/*
 * ViewPager2 page transformer that forwards each page and its offset position, where 0 is the
 * centred page, to RankActivity.applyPageFade.
 */
package com.selvavo.app.ui.rank;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class RankPageTransformer implements ViewPager2.PageTransformer {
    public RankPageTransformer() {
    }

    @Override // androidx.viewpager2.widget.ViewPager2.PageTransformer
    public final void transformPage(View page, float position) {
        RankActivity.applyPageFade(page, position);
    }
}
