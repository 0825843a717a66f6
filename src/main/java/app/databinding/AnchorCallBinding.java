/*
 * Holds the views of a card-rooted layout: the card itself plus two custom child views, all handed
 * in by the caller and kept as final fields, with getRoot returning the card.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.one.widget.AnchorDisturbView;
import com.selvavo.app.ui.one.widget.AnchorMatchCallView;

public final class AnchorCallBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AnchorDisturbView disturbView;

  @NonNull
  public final AnchorMatchCallView matchCallView;

  public AnchorCallBinding(@NonNull MaterialCardView rootView,
      @NonNull AnchorDisturbView disturbView, @NonNull AnchorMatchCallView matchCallView) {
    this.rootView = rootView;
    this.disturbView = disturbView;
    this.matchCallView = matchCallView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
