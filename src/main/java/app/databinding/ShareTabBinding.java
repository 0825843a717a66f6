/*
 * Holds the views of a ConstraintLayout-rooted screen with a Toolbar, a TabLayout, a ViewPager and
 * two custom share views. Only references are stored; linking the tabs to the pager, for example
 * through TabLayout.setupWithViewPager, is left to the code using the binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvavo.app.ui.five.share.widget.ShareDataView;
import com.selvavo.app.ui.five.share.widget.ShareRewardView;

public final class ShareTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ShareDataView shareDataView;
    @NonNull
    public final ShareRewardView shareRewardView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    /**
     * viewPager is the androidx ViewPager, not ViewPager2, so it takes a PagerAdapter.
     */
    @NonNull
    public final ViewPager viewPager;

    public ShareTabBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull ShareDataView shareDataView,
                           @NonNull ShareRewardView shareRewardView,
                           @NonNull TabLayout tabLayout,
                           @NonNull Toolbar toolbar,
                           @NonNull ViewPager viewPager) {
        // All six arguments are assigned once, and none is checked for null.
        this.rootLayout = rootLayout;
        this.shareDataView = shareDataView;
        this.shareRewardView = shareRewardView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
