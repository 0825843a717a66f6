/*
 * Groups the views of a screen built on a CoordinatorLayout: an app bar with a toolbar and title
 * text, a CRecyclerView list, and a nested binding for a footer section. All six references are
 * fixed at construction and exposed as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ixteren.wang.srecyclerview.CRecyclerView;

public final class AppBarListBinding implements ViewBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * footer is another binding object, not a view, so its views are reached through it and its root
   * is separate from this class's root.
   */
  @NonNull
  public final GardenTopDetailsBinding footer;

  public AppBarListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CRecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView titleText,
      @NonNull GardenTopDetailsBinding footer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.footer = footer;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
