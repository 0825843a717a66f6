/*
 * Holds a constraint-layout root, a header image, a TabLayout, a Toolbar and a ViewPager2. Each is
 * passed in and kept in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class ImageTabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Linking tabLayout to this pager, for example with TabLayoutMediator, is not done here and
     * falls to the caller.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Assigns the five views in argument order.
     */
    public ImageTabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TabLayout tabs,
                                 @NonNull Toolbar toolbarLayout, @NonNull ViewPager2 pager) {
        rootLayout = rootView;
        headerImage = imageView;
        tabLayout = tabs;
        toolbar = toolbarLayout;
        viewPager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
