/*
 * References a ConstraintLayout root, a LinearLayout container, a TabLayout, a Toolbar, a TextView
 * and a ViewPager2. The binding only holds them and does not link the tabs to the pager. getRoot
 * returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView btn;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The TextView arrives as title but is stored in the btn field, so code reading btn gets the
     * view passed as title.
     */
    public TabPagerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout container,
            @NonNull TabLayout tabLayout,
            @NonNull Toolbar toolbar,
            @NonNull TextView title,
            @NonNull ViewPager2 viewPager
    ) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.btn = title;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
