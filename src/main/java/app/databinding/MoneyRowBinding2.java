/*
 * Holds a row's views: a RelativeLayout root, a MoneyView and a TextView, each set once by the
 * constructor. getRoot returns the RelativeLayout, so the row can be attached as an item view.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.MoneyView;

public final class MoneyRowBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MoneyView moneyView;

  @NonNull
  public final TextView text;

  public MoneyRowBinding2(@NonNull RelativeLayout rootView, @NonNull MoneyView moneyView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.moneyView = moneyView;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
