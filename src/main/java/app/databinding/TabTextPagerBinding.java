/*
 * Holds a ConstraintLayout with a TabLayout, a TextView and a classic ViewPager, all set once by
 * the constructor, and getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabTextPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvLatest;

  /**
   * This is the androidx.viewpager ViewPager, which takes a PagerAdapter and can be linked to the
   * TabLayout through setupWithViewPager.
   */
  @NonNull
  public final ViewPager viewPager;

  public TabTextPagerBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull TextView tvLatest, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tvLatest = tvLatest;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
