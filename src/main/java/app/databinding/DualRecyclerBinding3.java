/*
 * Holds two SRecyclerView references, one of which is the layout root itself, so getRoot hands
 * back a list view rather than a container around it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class DualRecyclerBinding3 implements ViewBinding {
  @NonNull
  public final SRecyclerView rootView;

  @NonNull
  public final SRecyclerView secondList;

  public DualRecyclerBinding3(@NonNull SRecyclerView rootView, @NonNull SRecyclerView secondList) {
    this.rootView = rootView;
    this.secondList = secondList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
