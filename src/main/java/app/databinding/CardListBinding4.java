/*
 * Holds a constraint-layout screen with a toolbar, a card and an SRecyclerView list, exposed as
 * final fields set once in the constructor; getRoot returns the outer ConstraintLayout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class CardListBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final SRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This constructor is the only way to build the binding, so the caller must already hold all
   * four views and pass them here.
   */
  public CardListBinding4(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull SRecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
