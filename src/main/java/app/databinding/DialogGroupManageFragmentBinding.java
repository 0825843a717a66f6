/*
 * Binds a LinearLayout root and four TextViews into final fields set by the constructor. getRoot
 * returns the root, and the binding holds no other state.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the dialog_group_manage_fragment layout, built by GroupManageDialogFragment from the views it looks up.
 */
public final class DialogGroupManageFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvSetMute;

  @NonNull
  public final TextView tvViewProfile;

  /**
   * All four children are TextViews, so passing them in another order compiles but wires the wrong
   * view to each field.
   */
  public DialogGroupManageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvRemove, @NonNull TextView tvSetMute,
      @NonNull TextView tvViewProfile) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvRemove = tvRemove;
    this.tvSetMute = tvSetMute;
    this.tvViewProfile = tvViewProfile;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
