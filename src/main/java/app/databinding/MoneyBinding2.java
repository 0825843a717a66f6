/*
 * Pairs a LinearLayout root with the MoneyView inside it; both are final fields set by the
 * constructor and getRoot returns the root as a View.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.MoneyView;

public final class MoneyBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MoneyView moneyView;

  public MoneyBinding2(@NonNull LinearLayout rootView, @NonNull MoneyView moneyView) {
    this.rootView = rootView;
    this.moneyView = moneyView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
