/*
 * Joins a LinearLayout root with a GRecyclerView list and a TabLayout. The constructor stores the
 * three views once in public final fields, and getRoot returns the LinearLayout so the tabbed list
 * is attached as one view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.GRecyclerView;
import com.google.android.material.tabs.TabLayout;

public final class TabListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GRecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  public TabListBinding(@NonNull LinearLayout rootView, @NonNull GRecyclerView recyclerView,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
