/*
 * Wraps a ConstraintLayout root and one RecyclerView, both set once in the constructor. getRoot
 * returns the layout, and the list is reached through listView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SimpleListBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView listView;

  public SimpleListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView listView) {
    this.rootLayout = rootLayout;
    this.listView = listView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
