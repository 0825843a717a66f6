/*
 * Pairs a MaterialCardView root with one TextView. The constructor stores its imgTxt argument as
 * textView, and getRoot returns the card.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardTextBinding4 implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView textView;

  public CardTextBinding4(@NonNull MaterialCardView rootView, @NonNull TextView imgTxt) {
    this.rootView = rootView;
    this.textView = imgTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
