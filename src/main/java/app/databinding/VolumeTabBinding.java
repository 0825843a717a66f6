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
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TalkVolumeControlView volumeControl;

  @NonNull
  public final TabLayout tabs;

  /**
   * This is the older ViewPager, which takes a PagerAdapter, not the ViewPager2 adapter.
   */
  @NonNull
  public final ViewPager pager;

  /**
   * root and content are both ConstraintLayouts. A swapped call compiles, and getRoot then returns
   * the inner content layout.
   */
  public VolumeTabBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout content,
      @NonNull ImageView icon, @NonNull TalkVolumeControlView volumeControl,
      @NonNull TabLayout tabs, @NonNull ViewPager pager) {
    this.root = root;
    this.content = content;
    this.icon = icon;
    this.volumeControl = volumeControl;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
