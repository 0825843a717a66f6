/*
 * Keeps typed handles to an IDView and two TextViews inside a ConstraintLayout root. The
 * constructor only stores them, and getRoot returns the root for attaching to a parent or setting
 * as content.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.IDView;

public final class IdInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IDView idView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * No view lookup or validation happens here.
   */
  public IdInfoBinding(@NonNull ConstraintLayout rootView, @NonNull IDView idView,
      @NonNull TextView textFirst, @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.idView = idView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
