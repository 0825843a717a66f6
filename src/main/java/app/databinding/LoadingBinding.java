/*
 * Keeps a RelativeLayout root, a second RelativeLayout, a ProgressBar and a plain View; getRoot
 * exposes the outer RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ProgressBar progress;

  /**
   * Typed only as View, so callers get only base View methods, such as visibility, unless they
   * cast.
   */
  @NonNull
  public final View placeholder;

  public LoadingBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull ProgressBar progress, @NonNull View placeholder) {
    this.rootView = rootView;
    this.content = content;
    this.progress = progress;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
