/*
 * Keeps final references to a details screen's toolbar and five text labels under a
 * ConstraintLayout root. The constructor sets each field once, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the activity_transfer_details layout, built by TransferDetailsActivity from the views it looks up.
 */
public final class TransferDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView coin;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeMsg;

  @NonNull
  public final TextView wallet;

  /**
   * coin, hint, time, timeMsg and wallet are all TextViews, so their order after the toolbar is
   * the only thing tying each label to its field; a swap compiles silently.
   */
  public TransferDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView coin, @NonNull TextView hint, @NonNull TextView time,
      @NonNull TextView timeMsg, @NonNull TextView wallet) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.coin = coin;
    this.hint = hint;
    this.time = time;
    this.timeMsg = timeMsg;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
