/*
 * Keeps final references to a LinearLayout root and three count labels, each set once by the
 * constructor. getRoot returns that root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the view_share_data layout, built by ShareDataView from the views it looks up.
 */
public final class ShareDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvRecharged;

  @NonNull
  public final TextView tvRegistered;

  @NonNull
  public final TextView tvVisitor;

  /**
   * All three labels are TextViews, so recharged, registered and visitor are bound only by their
   * position.
   */
  public ShareDataBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRecharged,
      @NonNull TextView tvRegistered, @NonNull TextView tvVisitor) {
    this.rootView = rootView;
    this.tvRecharged = tvRecharged;
    this.tvRegistered = tvRegistered;
    this.tvVisitor = tvVisitor;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
