package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * The root is a MaterialCardView; getRoot returns the card itself, and the typed rootView field
 * gives card methods without a cast.
 */
public final class CardTextBinding2 implements ViewBinding {

  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView textView;

  public CardTextBinding2(@NonNull MaterialCardView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
