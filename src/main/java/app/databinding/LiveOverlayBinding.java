/*
 * Collects four views laid out in one ConstraintLayout: an anchor application state view, a large
 * game win view, a bottom navigation bar and a task offer view. The binding keeps direct
 * references, so screen code can update each overlay without looking it up by ID again.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selvavo.app.ui.five.widget.AnchorApplyStateView;
import com.selvavo.app.ui.talk.widget.GameLargeWinView;
import com.selvavo.app.ui.task.widget.TaskOfferView;

public final class LiveOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnchorApplyStateView applyState;

  @NonNull
  public final GameLargeWinView largeWinView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final TaskOfferView offerView;

  public LiveOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnchorApplyStateView applyState,
      @NonNull GameLargeWinView largeWinView, @NonNull BottomNavigationView bottomNavigation,
      @NonNull TaskOfferView offerView) {
    this.rootView = rootView;
    this.applyState = applyState;
    this.largeWinView = largeWinView;
    this.bottomNavigation = bottomNavigation;
    this.offerView = offerView;
  }

  /**
   * Returns the shared ConstraintLayout, so adding this root to a screen adds all four overlays
   * together.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
