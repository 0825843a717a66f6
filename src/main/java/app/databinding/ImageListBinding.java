/*
 * Holds a ConstraintLayout root with a close ImageView and a RecyclerView, exactly as given to the
 * constructor. Nothing is inflated or looked up here, so the caller must pass views from the
 * matching layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ImageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final RecyclerView recyclerView;

  public ImageListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icClose,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
