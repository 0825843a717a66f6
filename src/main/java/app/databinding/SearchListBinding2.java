/*
 * Gathers an AppCompatEditText, two RecyclerViews, an AppCompat Toolbar and a TextView under a
 * ConstraintLayout returned by getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final RecyclerView recyclerViewImage;

  /**
   * Declared as RecyclerView, the same type as recyclerViewImage, and the two are adjacent in the
   * constructor, so swapping them compiles unnoticed.
   */
  @NonNull
  public final RecyclerView tagFlowLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSend;

  /**
   * Arguments bind to fields only by position, and the annotations do not reject a null value at
   * runtime.
   */
  public SearchListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etContent, @NonNull RecyclerView recyclerViewImage,
      @NonNull RecyclerView tagFlowLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.recyclerViewImage = recyclerViewImage;
    this.tagFlowLayout = tagFlowLayout;
    this.toolbar = toolbar;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
