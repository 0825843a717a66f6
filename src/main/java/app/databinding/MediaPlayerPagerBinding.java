/*
 * Binds a screen that combines a MediaPlayerEx player with a paged area: a ProgressBar, a
 * TabLayout, a title TextView, a plain divider View and a ViewPager, all under a ConstraintLayout
 * root. The constructor stores the seven views as public final fields so callers reach each one
 * directly, and getRoot returns the root for display.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvavo.app.agora.MediaPlayerEx;

public final class MediaPlayerPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MediaPlayerEx mediaPlayer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager viewPager;

  public MediaPlayerPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediaPlayerEx mediaPlayer, @NonNull ProgressBar progressBar,
      @NonNull TabLayout tabLayout, @NonNull TextView titleText, @NonNull View divider,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.mediaPlayer = mediaPlayer;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.divider = divider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
