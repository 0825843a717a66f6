/*
 * Keeps a ConstraintLayout root with an ImageView, a LiveVolumeControlView, a TabLayout and a
 * ViewPager as final fields, and getRoot returns the root. The binding only stores references.
 * Linking the TabLayout to the ViewPager, if wanted, is left to the caller, for example through
 * TabLayout.setupWithViewPager.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvavo.app.ui.live.open.LiveVolumeControlView;

public final class LiveVolumeTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LiveVolumeControlView volumeControlView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public LiveVolumeTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull LiveVolumeControlView volumeControlView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.volumeControlView = volumeControlView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
