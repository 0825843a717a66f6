/*
 * Keeps typed references to a volume control panel: an inner content ConstraintLayout, a close
 * icon, a TalkVolumeControlView, and a TabLayout with a ViewPager (not ViewPager2), all under an
 * outer ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvavo.app.ui.talk.dialog.TalkVolumeControlView;

public final class VolumeTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TalkVolumeControlView liveVolumeControlView;

  @NonNull
  public final TabLayout tabLayoutMusic;

  @NonNull
  public final ViewPager viewPagerMusic;

  /**
   * The root is stored as rootView and the inner layout as clContentView. Both are
   * ConstraintLayout, so swapping them compiles, and getRoot would then return the inner one.
   */
  public VolumeTabBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContentView,
      @NonNull ImageView ivClose, @NonNull TalkVolumeControlView liveVolumeControlView,
      @NonNull TabLayout tabLayoutMusic, @NonNull ViewPager viewPagerMusic) {
    this.rootView = rootView;
    this.clContentView = clContentView;
    this.ivClose = ivClose;
    this.liveVolumeControlView = liveVolumeControlView;
    this.tabLayoutMusic = tabLayoutMusic;
    this.viewPagerMusic = viewPagerMusic;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
