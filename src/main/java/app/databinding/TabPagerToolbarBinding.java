/*
 * Holds a ConstraintLayout root with a Toolbar, a TabLayout and a ViewPager2. It exposes them
 * through final fields and returns the root from getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Each argument has its own type, so a misordered call fails to compile. The tabs and the
     * pager are only stored here, not connected to each other.
     */
    public TabPagerToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabs,
            @NonNull Toolbar toolbar, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
