/*
 * Inflates view_share_commission, whose root is itself an SRecyclerView, and exposes that single
 * view under two field names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.common.widget.BaseCustomView;
import com.ixteren.wang.srecyclerview.SRecyclerView;
import com.umanch.andzdq.R;

public final class CommissionListBinding implements ViewBinding {
  @NonNull
  public final SRecyclerView rootView;

  @NonNull
  public final SRecyclerView secondList;

  public CommissionListBinding(@NonNull SRecyclerView rootView,
      @NonNull SRecyclerView secondList) {
    this.rootView = rootView;
    this.secondList = secondList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable BaseCustomView parent) {
    // attachToRoot is false, so the returned view is the layout root and is added to parent
    // explicitly when a parent is given.
    View root = inflater.inflate(R.layout.view_share_commission, parent, false);
    if (parent != null) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed; the cast throws ClassCastException if the layout root is not an
    // SRecyclerView.
    SRecyclerView secondList = (SRecyclerView) root;
    // Because both fields hold one object, changes made through secondList and through getRoot
    // affect the same view.
    return new CommissionListBinding(secondList, secondList);
  }
}
