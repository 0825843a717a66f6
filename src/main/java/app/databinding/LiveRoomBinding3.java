/*
 * Binds a frame, an image and four custom widgets under a RelativeLayout root. Instances come only
 * from the constructor, and getRoot returns the RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.live.link.widget.LiveRenderView;
import com.selvavo.app.ui.live.widget.LiveEndView;
import com.selvavo.app.ui.live.widget.LiveMenuView;
import com.selvavo.app.ui.live.widget.LiveRecommendView;

public final class LiveRoomBinding3 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LiveEndView endView;

  @NonNull
  public final LiveMenuView menuView;

  @NonNull
  public final LiveRecommendView recommendView;

  @NonNull
  public final LiveRenderView renderView;

  /**
   * Each argument is stored in the field of the same name, with no lookups, so the caller must
   * supply views that already sit in rootView's hierarchy for getRoot to show them.
   */
  public LiveRoomBinding3(@NonNull RelativeLayout rootView, @NonNull FrameLayout frame,
                          @NonNull ImageView image, @NonNull LiveEndView endView,
                          @NonNull LiveMenuView menuView, @NonNull LiveRecommendView recommendView,
                          @NonNull LiveRenderView renderView) {
    this.rootView = rootView;
    this.frame = frame;
    this.image = image;
    this.endView = endView;
    this.menuView = menuView;
    this.recommendView = recommendView;
    this.renderView = renderView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the RelativeLayout, which a host attaches as a whole.
    return rootView;
  }
}
