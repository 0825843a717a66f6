/*
 * Groups a LinearLayout root with three TextView children in public final fields, filled once by
 * the constructor; getRoot returns that root typed as View to meet the ViewBinding contract.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the dialog_more_fragment layout, built by DialogMoreFragment from the views it looks up.
 */
public final class DialogMoreFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvReport;

  public DialogMoreFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBlock,
      @NonNull TextView tvCancel, @NonNull TextView tvReport) {
    // The @NonNull marks are annotations only; no argument is checked, so a null is stored as
    // given.
    this.rootView = rootView;
    this.tvBlock = tvBlock;
    this.tvCancel = tvCancel;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
