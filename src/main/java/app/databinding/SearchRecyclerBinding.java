/*
 * Holds a ConstraintLayout root with an AppCompatEditText, an ImageView, an SRecyclerView and a
 * Toolbar as final fields, and returns the root from getRoot.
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

public final class SearchRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each reference is copied once into a final field, so replacing a view means building a new
   * binding. Nothing here attaches listeners to the edit text or configures the list.
   */
  public SearchRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText searchEditText, @NonNull ImageView imageView,
      @NonNull SRecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
