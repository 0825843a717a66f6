/*
 * Holds a TabLayout and a classic ViewPager alongside an ImageView and an inner ConstraintLayout,
 * all under a root ConstraintLayout returned by getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding7 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same type as rootView; the constructor takes rootView first and container second, so only
   * position tells them apart.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TabLayout tabs;

  /**
   * A support ViewPager, not ViewPager2, so it matches TabLayout.setupWithViewPager, which takes
   * this type.
   */
  @NonNull
  public final ViewPager pager;

  public TabPagerBinding7(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ImageView icon, @NonNull TabLayout tabs, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
