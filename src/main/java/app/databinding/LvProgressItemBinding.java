/*
 * Represents one progress row: a ConstraintLayout root, a left and a right ImageView, an
 * LvProgressView, and two TextViews for a label and a value. The constructor fixes every reference
 * once, and getRoot gives back the row's root so a list or other parent can attach the whole row.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.lv.widget.LvProgressView;

public final class LvProgressItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LvProgressView progressView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView valueText;

  public LvProgressItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull LvProgressView progressView, @NonNull TextView label,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.progressView = progressView;
    this.label = label;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
