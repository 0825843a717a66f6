/*
 * Wraps a LinearLayout root and one MoneyView in final fields, and returns the root from getRoot.
 * It performs no lookups, so the caller must supply both views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.MoneyView;

public final class MoneyLinearBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MoneyView moneyView;

  public MoneyLinearBinding(@NonNull LinearLayout rootView, @NonNull MoneyView moneyView) {
    this.rootView = rootView;
    this.moneyView = moneyView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
