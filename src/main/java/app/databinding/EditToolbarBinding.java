/*
 * Holds the views of a ConstraintLayout screen that combines a Toolbar, an AppCompatEditText
 * input, an ImageView and an SRecyclerView list, so code can wire the input and the list through
 * final fields. The constructor only stores views found elsewhere, and getRoot returns the
 * ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class EditToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText inputEdit;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments match the field order. Nothing here connects the input to the list, so any filtering
   * is left to the code that uses this binding.
   */
  public EditToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText inputEdit, @NonNull ImageView imageView,
      @NonNull SRecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
