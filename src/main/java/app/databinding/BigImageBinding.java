/*
 * Pairs a ConstraintLayout root with a PhotoView and a ProgressBar, stored once through the
 * constructor. getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Binding for the b_fragment_big_image layout, built by BigImageView from the views it looks up.
 */
public final class BigImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Takes views the caller has already resolved. The fields cannot be reassigned afterwards,
   * though the views themselves stay mutable.
   */
  public BigImageBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView photoView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
