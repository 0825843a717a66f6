/*
 * Binds a plain text view and a checked text view under a LinearLayout root, assembled only
 * through its constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

public final class CheckableItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final AppCompatCheckedTextView checkedText;

  /**
   * AppCompatCheckedTextView keeps a checked state of its own, so a checked state is read from
   * checkedText rather than from text.
   */
  public CheckableItemBinding(@NonNull LinearLayout rootView, @NonNull TextView text,
                              @NonNull AppCompatCheckedTextView checkedText) {
    this.rootView = rootView;
    this.text = text;
    this.checkedText = checkedText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
