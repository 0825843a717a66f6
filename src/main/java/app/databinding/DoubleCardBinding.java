/*
 * Ties a MaterialCardView root to a second MaterialCardView, a RecyclerView and a TextView. The
 * fields are final and set once in the constructor, and getRoot yields the outer card.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class DoubleCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardSecond;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView text;

  /**
   * Arguments are kept as given, so each field points at a view the caller already resolved.
   */
  public DoubleCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardFirst,
      @NonNull RecyclerView recyclerView, @NonNull TextView text) {
    this.rootView = rootView;
    this.cardSecond = cardFirst;
    this.recyclerView = recyclerView;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
