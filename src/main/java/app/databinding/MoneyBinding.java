/*
 * Groups an ImageView and a MoneyView under a ConstraintLayout root. The final fields are set once
 * by the constructor, and getRoot returns that root. There is no inflate or bind step, so the
 * caller supplies the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.MoneyView;

public final class MoneyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MoneyView money;

  public MoneyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull MoneyView money) {
    this.rootView = rootView;
    this.image = image;
    this.money = money;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
