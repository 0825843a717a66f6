/*
 * Keeps a LinearLayout root, a TabLayout, a Toolbar and a ViewPager2 in final fields. All are
 * created elsewhere and handed to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * 标签页面器布局
 */
public final class TabPagerBinding3 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the views in argument order. Tabs and pager are not linked here, so a caller must
     * connect them before tab selection changes pages.
     */
    public TabPagerBinding3(@NonNull LinearLayout rootView, @NonNull TabLayout tabs, @NonNull Toolbar toolbarLayout,
                             @NonNull ViewPager2 pager) {
        rootLayout = rootView;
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
