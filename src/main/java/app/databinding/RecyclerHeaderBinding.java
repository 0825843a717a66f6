package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a RecyclerView and two TextViews under a ConstraintLayout root, plus an inner
 * content layout of the same type as the root.
 */
public final class RecyclerHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * rootView and content are both ConstraintLayout, so swapping them compiles but makes getRoot
   * return the inner layout.
   */
  public RecyclerHeaderBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ConstraintLayout content,
                               @NonNull RecyclerView recyclerView, @NonNull TextView textFirst,
                               @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.content = content;
    this.recyclerView = recyclerView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
