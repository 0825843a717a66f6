/*
 * Keeps typed references to a prop picker section: a PropTabView and a RecyclerView list under a
 * ConstraintLayout root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.gift.PropTabView;

public final class PropTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PropTabView tab;

  @NonNull
  public final RecyclerView list;

  /**
   * Stores the three views without any lookup; getRoot returns root as the view to attach.
   */
  public PropTabBinding(@NonNull ConstraintLayout root, @NonNull PropTabView tab,
      @NonNull RecyclerView list) {
    this.root = root;
    this.tab = tab;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
