/*
 * Holds the widgets of a ConstraintLayout made up of a FrameLayout, a LivePKTimeView, a LivePKView
 * and a RecyclerView, so callers update them through final fields. The constructor only stores
 * views that the caller supplies. getRoot returns the ConstraintLayout for attaching to a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.live.link.widget.LivePKTimeView;
import com.selvavo.app.ui.live.link.widget.LivePKView;

public final class LivePKBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LivePKTimeView pkTimeView;

  @NonNull
  public final LivePKView pkView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments follow the field order, and no check confirms that they share one view tree.
   */
  public LivePKBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull LivePKTimeView pkTimeView, @NonNull LivePKView pkView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.pkTimeView = pkTimeView;
    this.pkView = pkView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
