/*
 * Binds a relative layout root to a live-input view and a ViewPager2, storing each in a final
 * field. getRoot returns the relative layout, which is the view a caller attaches.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selvavo.app.ui.live.widget.LiveInputView;

public final class LiveRoomBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LiveInputView inputView;

  @NonNull
  public final ViewPager2 viewPager;

  public LiveRoomBinding2(@NonNull RelativeLayout rootView, @NonNull LiveInputView inputView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.inputView = inputView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
