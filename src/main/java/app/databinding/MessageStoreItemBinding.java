/*
 * Keeps final references to a ConstraintLayout row with three icon views and one text view. The
 * constructor sets each field once, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the dialog_message_store_fragment layout, built by MessageStoreDialogFragment from the views it looks up.
 */
public final class MessageStoreItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView update;

  @NonNull
  public final TextView content;

  /**
   * delete, more and update are all ImageViews, so their argument order is the only thing tying
   * each field to the right icon.
   */
  public MessageStoreItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView more, @NonNull ImageView update, @NonNull TextView content) {
    this.rootView = rootView;
    this.delete = delete;
    this.more = more;
    this.update = update;
    this.content = content;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
