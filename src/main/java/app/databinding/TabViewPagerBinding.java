/*
 * Binds a TabLayout, a ViewPager, an image and an inner ConstraintLayout under an outer
 * ConstraintLayout root, built only through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabViewPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The tabs and the pager are only stored; linking them, for example with
   * TabLayout.setupWithViewPager, is left to the caller.
   */
  public TabViewPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
                             @NonNull ImageView image, @NonNull TabLayout tabs,
                             @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
