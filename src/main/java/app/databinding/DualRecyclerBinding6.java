/*
 * Holds two SRecyclerView references, the root list and a second list. The listView argument is
 * stored in secondList, and getRoot returns the root SRecyclerView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class DualRecyclerBinding6 implements ViewBinding {
  @NonNull
  public final SRecyclerView rootView;

  @NonNull
  public final SRecyclerView secondList;

  public DualRecyclerBinding6(@NonNull SRecyclerView rootView, @NonNull SRecyclerView listView) {
    this.rootView = rootView;
    this.secondList = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
