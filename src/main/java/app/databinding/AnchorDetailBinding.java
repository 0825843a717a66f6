/*
 * Keeps final, typed references to the widgets of one screen whose outermost view is a
 * ConstraintLayout, so callers reach the balance, call-rating, info, interact, level and menu-list
 * widgets directly instead of searching the view tree. The constructor only stores views that were
 * already found elsewhere and does no lookup or validation. getRoot returns the ConstraintLayout,
 * which is the view a caller attaches or shows.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.five.widget.AnchorBalanceView;
import com.selvavo.app.ui.five.widget.AnchorCallRatingView;
import com.selvavo.app.ui.five.widget.AnchorInfoView;
import com.selvavo.app.ui.five.widget.AnchorInteractView;
import com.selvavo.app.ui.five.widget.AnchorLevelView;
import com.selvavo.app.ui.five.widget.AnchorMenuListView;

public final class AnchorDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AnchorBalanceView balanceView;

  @NonNull
  public final AnchorCallRatingView callRatingView;

  @NonNull
  public final AnchorInfoView infoView;

  @NonNull
  public final AnchorInteractView interactView;

  @NonNull
  public final AnchorLevelView levelView;

  @NonNull
  public final AnchorMenuListView menuListView;

  /**
   * After the root, the arguments follow the field order; nothing ties them to one inflated tree,
   * so the caller must pass children of rootView.
   */
  public AnchorDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnchorBalanceView balanceView, @NonNull AnchorCallRatingView callRatingView,
      @NonNull AnchorInfoView infoView, @NonNull AnchorInteractView interactView,
      @NonNull AnchorLevelView levelView, @NonNull AnchorMenuListView menuListView) {
    this.rootLayout = rootView;
    this.balanceView = balanceView;
    this.callRatingView = callRatingView;
    this.infoView = infoView;
    this.interactView = interactView;
    this.levelView = levelView;
    this.menuListView = menuListView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
