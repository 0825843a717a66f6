/*
 * Holds a tabbed layout under a ConstraintLayout: a start icon, an end icon, a TabLayout, a title
 * text and a ViewPager2. The constructor stores each view once, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding6 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconEnd;

    @NonNull
    public final ImageView iconStart;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView title;

    /**
     * iconStart and iconEnd are both ImageView arguments, with iconStart first; position alone
     * keeps them apart. Linking tabs to pager is left to the caller, since this class only holds
     * the two views.
     */
    public TabPagerBinding6(@NonNull ConstraintLayout rootView, @NonNull ImageView iconStart,
            @NonNull ImageView iconEnd, @NonNull TabLayout tabs, @NonNull TextView title,
            @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.tabs = tabs;
        this.title = title;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
