/*
 * Binds a MaterialCardView root that holds three LinearLayout columns, three ImageViews and one
 * TextView. All of them are passed in already built and kept as final fields, and getRoot returns
 * the card.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardGridBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final LinearLayout column1;

  @NonNull
  public final LinearLayout column2;

  @NonNull
  public final LinearLayout column3;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final TextView text;

  /**
   * Parameters map in order: col0 goes to column1, col1 to column2, col2 to column3, and point0,
   * point1 and point2 go to icon1, icon2 and icon3. Each field number is therefore one above its
   * parameter number.
   */
  public CardGridBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout col0,
      @NonNull LinearLayout col1, @NonNull LinearLayout col2, @NonNull ImageView point0,
      @NonNull ImageView point1, @NonNull ImageView point2, @NonNull TextView txt) {
    this.rootView = rootView;
    this.column1 = col0;
    this.column2 = col1;
    this.column3 = col2;
    this.icon1 = point0;
    this.icon2 = point1;
    this.icon3 = point2;
    this.text = txt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
