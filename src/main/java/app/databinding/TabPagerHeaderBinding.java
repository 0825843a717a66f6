package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * clToolbar and llToolbar are separate containers; the layout root is rootView, not either of
 * these.
 */
public final class TabPagerHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Older ViewPager, unlike the ViewPager2 in TabPagerBinding8; setupWithViewPager works here,
   * TabLayoutMediator does not.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * ivNext and ivPrevious share a type, so swapping them in a call still compiles.
   */
  public TabPagerHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolbar, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivPrevious, @NonNull LinearLayout llToolbar,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.llToolbar = llToolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
