/*
 * Keeps typed references to a layout holding two RecyclerView lists and an inner content
 * ConstraintLayout, under an outer ConstraintLayout root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualRecyclerBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView secondList;

  /**
   * Both lists share a type, so which one becomes list and which becomes secondList depends only
   * on argument order.
   */
  public DualRecyclerBinding4(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout content, @NonNull RecyclerView list,
      @NonNull RecyclerView secondList) {
    this.root = root;
    this.content = content;
    this.list = list;
    this.secondList = secondList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
