/*
 * Binds the activity_list_white layout: inflate builds the tree with no parent, finds an
 * SRecyclerView, a toolbar and a title text by ID, and returns a binding holding them or throws
 * naming the first missing ID. The constructor only assigns fields, and getRoot returns the
 * ConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteren.wang.srecyclerview.SRecyclerView;
import com.umanch.andzdq.R;

public final class WhiteListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleView;

  public WhiteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SRecyclerView sRecyclerView, @NonNull Toolbar toolbar, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.recyclerView = sRecyclerView;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and its XML layout params are not resolved against
    // any container, so the caller attaches the returned root itself.
    View root = inflater.inflate(R.layout.activity_list_white, null, false);
    int id;
    missingId: {
      // These IDs are read from a library's R class, not the app's own R; lookups run
      // sRecyclerView, toolbar, tv_title and stop at the first null, leaving id on the one that
      // failed.
      id = io.rong.imkit.R.id.sRecyclerView;
      SRecyclerView sRecyclerView = (SRecyclerView) ViewBindings.findChildViewById(root, id);
      if (sRecyclerView == null) {
        break missingId;
      }

      id = io.rong.imkit.R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = io.rong.imkit.R.id.tv_title;
      TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      return new WhiteListBinding((ConstraintLayout) root, sRecyclerView, toolbar, titleView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
