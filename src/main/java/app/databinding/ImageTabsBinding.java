/*
 * Bundles a constraint-layout root with an ImageView, a TabLayout and a ViewPager2. All are
 * created elsewhere and stored as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class ImageTabsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the views as given. Nothing here connects the tabs to the pager, so they stay
     * unlinked until a caller does it.
     */
    public ImageTabsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TabLayout tabs,
                             @NonNull ViewPager2 pager) {
        rootLayout = rootView;
        iconImage = imageView;
        tabLayout = tabs;
        viewPager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
