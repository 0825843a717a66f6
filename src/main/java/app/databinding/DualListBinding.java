/*
 * Holds two SRecyclerView references, the first being the root returned by getRoot; both are set
 * only through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class DualListBinding implements ViewBinding {
  @NonNull
  public final SRecyclerView rootView;

  @NonNull
  public final SRecyclerView secondList;

  /**
   * Nothing prevents passing the same view for both arguments.
   */
  public DualListBinding(@NonNull SRecyclerView rootView, @NonNull SRecyclerView secondList) {
    this.rootView = rootView;
    this.secondList = secondList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
