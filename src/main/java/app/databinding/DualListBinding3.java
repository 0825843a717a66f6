/*
 * Wraps a layout made of two RecyclerViews: rootView, which getRoot returns, and rvLabel, both
 * passed in by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualListBinding3 implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvLabel;

  /**
   * Both parameters are RecyclerView, so their order alone decides which one getRoot returns.
   */
  public DualListBinding3(@NonNull RecyclerView rootView, @NonNull RecyclerView rvLabel) {
    this.rootView = rootView;
    this.rvLabel = rvLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
