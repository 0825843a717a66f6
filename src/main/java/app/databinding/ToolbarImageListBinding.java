/*
 * Groups a ConstraintLayout root with a background ImageView, an SRecyclerView list and a Toolbar,
 * each stored once by the constructor; getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class ToolbarImageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final SRecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Compared with ToolbarListBinding3, this adds only backgroundImage. The binding neither
   * installs the toolbar nor attaches an adapter to the recycler, and leaves both to the caller.
   */
  public ToolbarImageListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView backgroundImage, @NonNull SRecyclerView recycler,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
