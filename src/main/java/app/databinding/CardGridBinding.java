package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Three LinearLayout columns and three ImageViews with matching indexes 0 to 2, plus one TextView,
 * under a card root.
 */
public final class CardGridBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final LinearLayout col0;

  @NonNull
  public final LinearLayout col1;

  @NonNull
  public final LinearLayout col2;

  @NonNull
  public final ImageView point0;

  @NonNull
  public final ImageView point1;

  @NonNull
  public final ImageView point2;

  @NonNull
  public final TextView txt;

  /**
   * Eight unchecked arguments; columns and points are each same-typed, so a misordered call still
   * compiles.
   */
  public CardGridBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout col0,
      @NonNull LinearLayout col1, @NonNull LinearLayout col2, @NonNull ImageView point0,
      @NonNull ImageView point1, @NonNull ImageView point2, @NonNull TextView txt) {
    this.rootView = rootView;
    this.col0 = col0;
    this.col1 = col1;
    this.col2 = col2;
    this.point0 = point0;
    this.point1 = point1;
    this.point2 = point2;
    this.txt = txt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
