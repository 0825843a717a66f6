/*
 * Collects the views of a card screen: an inner ConstraintLayout inside an outer one, a material
 * card, an image, a progress bar, a RecyclerView list and a title. The caller passes the outer
 * layout first, and that outer layout, not contentLayout, is what getRoot returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardListBinding2 implements ViewBinding {

  /**
   * contentLayout is a second ConstraintLayout, distinct from rootLayout; code that adds, removes
   * or hides whole sections must pick the right one of the two.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  public CardListBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialCardView cardView,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView listView, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.listView = listView;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
