/*
 * Holds a card root and one TextView passed in by the caller; unlike every other binding in this
 * package, getRoot is declared to return MaterialCardView, so callers get the card without a cast.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardTextBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView tvContent;

  public CardTextBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public final MaterialCardView getRoot() {
    return rootView;
  }
}
