/*
 * Holds a ConstraintLayout root with an inner ConstraintLayout, two AppCompatImageViews, a
 * LinearLayout, a TabLayout and a classic ViewPager. Each one is given to the constructor under
 * the same name as its field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a separate ConstraintLayout from rootView, and getRoot returns rootView, not this one.
   */
  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final AppCompatImageView ivPkRecord;

  @NonNull
  public final AppCompatImageView ivPkSetting;

  @NonNull
  public final LinearLayout llInputView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is the classic androidx.viewpager ViewPager rather than ViewPager2, so it takes a
   * PagerAdapter.
   */
  @NonNull
  public final ViewPager viewPager;

  public TabPagerHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentView, @NonNull AppCompatImageView ivPkRecord,
      @NonNull AppCompatImageView ivPkSetting, @NonNull LinearLayout llInputView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clContentView = clContentView;
    this.ivPkRecord = ivPkRecord;
    this.ivPkSetting = ivPkSetting;
    this.llInputView = llInputView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
