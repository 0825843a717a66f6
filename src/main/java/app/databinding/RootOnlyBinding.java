/*
 * Wraps a single ConstraintLayout as the whole binding. The constructor stores it and getRoot
 * returns it unchanged, so no child views are exposed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

// 用于只有一个根节点的简单 Layout

public final class RootOnlyBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  public RootOnlyBinding(@NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
