/*
 * Holds the views of a screen rooted in a ConstraintLayout: a FloatingActionButton, a
 * PostProgressView, an SRecyclerView list and a Toolbar. No lookup happens here. The caller passes
 * views already found, the constructor stores them in final fields, and getRoot returns the root
 * so it can be set as content.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixteren.wang.srecyclerview.SRecyclerView;
import com.selvavo.app.ui.dynamic.widget.PostProgressView;

public final class DynamicPostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final PostProgressView postProgressView;

  @NonNull
  public final SRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each argument is stored once, and nothing here inflates or attaches views.
   */
  public DynamicPostBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull PostProgressView postProgress, @NonNull SRecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.postProgressView = postProgress;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
