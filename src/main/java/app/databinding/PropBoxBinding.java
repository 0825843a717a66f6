/*
 * Holds a PropBoxOpenView and a PropBoxResultView inside a ConstraintLayout root. Both children
 * share one root, which getRoot returns, and each is reached through its own final field. The
 * constructor only stores what it is given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.prop.dialog.PropBoxOpenView;
import com.selvavo.app.ui.prop.dialog.PropBoxResultView;

public final class PropBoxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PropBoxOpenView propBoxOpen;

  @NonNull
  public final PropBoxResultView propBoxResult;

  public PropBoxBinding(@NonNull ConstraintLayout rootView, @NonNull PropBoxOpenView propBoxOpen,
      @NonNull PropBoxResultView propBoxResult) {
    this.rootView = rootView;
    this.propBoxOpen = propBoxOpen;
    this.propBoxResult = propBoxResult;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
