/*
 * Collects the views of a screen built on a ConstraintLayout root: an inner content layout, cover
 * and badge images, Lv benefit, progress and tab widgets, a ProgressBar and a Toolbar. Callers
 * pass all nine views to the constructor and then use the public final fields; getRoot returns the
 * outer root, not contentView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.lv.widget.LvBenefitView;
import com.selvavo.app.ui.lv.widget.LvProgressView;
import com.selvavo.app.ui.lv.widget.LvTabView;

public final class LvHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LvBenefitView benefitView;

  @NonNull
  public final LvProgressView progressView;

  @NonNull
  public final LvTabView tabView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are stored in the order given, and the two ConstraintLayout and two ImageView
   * parameters sit side by side, so swapping them at a call site still compiles but binds the
   * wrong views.
   */
  public LvHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView coverImage,
      @NonNull ImageView badgeImage, @NonNull LvBenefitView benefitView,
      @NonNull LvProgressView progressView, @NonNull LvTabView tabView,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.coverImage = coverImage;
    this.badgeImage = badgeImage;
    this.benefitView = benefitView;
    this.progressView = progressView;
    this.tabView = tabView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
