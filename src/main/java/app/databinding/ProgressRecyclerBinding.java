/*
 * Binds an inner ConstraintLayout, a ProgressBar and a RecyclerView under an outer
 * ConstraintLayout root, all supplied through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProgressRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * content and rootView are separate fields of the same type, so passing them in the wrong order
   * compiles but changes which one getRoot returns.
   */
  public ProgressRecyclerBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ConstraintLayout content,
                                 @NonNull ProgressBar progressBar,
                                 @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.content = content;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
