/*
 * Holds a ConstraintLayout root with an ImageView, a TabLayout and a ViewPager2, all passed into
 * the constructor and kept final.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding8 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is ViewPager2, unlike the classic ViewPager held by TabPagerHeaderBinding and
   * TabTextPagerBinding, so it takes a RecyclerView adapter rather than a PagerAdapter.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public TabPagerBinding8(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
