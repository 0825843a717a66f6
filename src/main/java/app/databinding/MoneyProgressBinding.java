/*
 * Holds a FrameLayout root that contains a ConstraintLayout content area, two ImageViews, a
 * MoneyView and a ProgressBar, all supplied by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.MoneyView;

public final class MoneyProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final MoneyView moneyView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Parameters are renamed on storage: clContent becomes container, ivBackground becomes cover and
   * ivIcon becomes badge. getRoot returns the outer FrameLayout, not the inner container.
   */
  public MoneyProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivBackground,
      @NonNull ImageView ivIcon, @NonNull MoneyView moneyView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = clContent;
    this.cover = ivBackground;
    this.badge = ivIcon;
    this.moneyView = moneyView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
