/*
 * Binds an already inflated layout with a ConstraintLayout root to its ImageView, ProgressBar,
 * TabLayout and ViewPager. bind looks up each child by ID in a fixed order and returns a filled
 * binding when all four are present. Otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.umanch.andzdq.R;

public final class ViewPagerTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progress;

  /**
   * This is the androidx.viewpager ViewPager, not ViewPager2, so a TabLayout can be linked to it
   * through setupWithViewPager.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public ViewPagerTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ProgressBar progress, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.image = image;
    this.progress = progress;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Binds an already inflated view_talk_game_list.
   */
  @NonNull
  public static ViewPagerTabBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it still holds the last attempted ID after a
    // break.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type would throw
      // ClassCastException.
      return new ViewPagerTabBinding((ConstraintLayout) rootView,
          image,
          progress,
          tabLayout,
          viewPager);
    }
    // This line is reached only through a break, so a missing view surfaces as one exception
    // carrying a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
