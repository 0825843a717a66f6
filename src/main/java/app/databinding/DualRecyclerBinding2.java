/*
 * Pairs a root RecyclerView with a second RecyclerView reference, filled only by the constructor;
 * getRoot returns the first.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualRecyclerBinding2 implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView secondRecycler;

  /**
   * The two arguments are stored as given and may be the same instance; the constructor does not
   * compare them.
   */
  public DualRecyclerBinding2(@NonNull RecyclerView rootView,
                              @NonNull RecyclerView secondRecycler) {
    this.rootView = rootView;
    this.secondRecycler = secondRecycler;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
