/*
 * Holds a MaterialCardView root with an image, a MoneyView and a text view. getRoot is declared to
 * return MaterialCardView rather than View, which Java's covariant return types allow, so callers
 * can use card methods without a cast.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.widget.MoneyView;

public final class MoneyCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MoneyView moneyView;

  @NonNull
  public final TextView text;

  public MoneyCardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView image,
      @NonNull MoneyView moneyView, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.moneyView = moneyView;
    this.text = text;
  }

  @Override
  @NonNull
  public final MaterialCardView getRoot() {
    return rootView;
  }

}
