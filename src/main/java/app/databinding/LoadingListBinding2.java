/*
 * Keeps typed references to a list screen with a LoadingView: two RecyclerView lists, a card, a
 * toolbar, and title and subtitle text views under a ConstraintLayout root. Callers fill it
 * through the constructor and read the fields, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.LoadingView;
import com.google.android.material.card.MaterialCardView;

public final class LoadingListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * list and secondList share a type, as do title and subtitle, so argument order alone decides
   * which view each field holds.
   */
  public LoadingListBinding2(@NonNull ConstraintLayout root, @NonNull LoadingView loading,
      @NonNull RecyclerView list, @NonNull RecyclerView secondList,
      @NonNull MaterialCardView card, @NonNull Toolbar toolbar, @NonNull TextView title,
      @NonNull TextView subtitle) {
    this.root = root;
    this.loading = loading;
    this.list = list;
    this.secondList = secondList;
    this.card = card;
    this.toolbar = toolbar;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
