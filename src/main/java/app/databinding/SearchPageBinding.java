package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds ten views for one screen under a ConstraintLayout root: a search input, two images, a
 * progress bar, two lists, a toolbar and a checked text.
 */
public final class SearchPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView secondListView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatCheckedTextView checkedText;

  /**
   * The two RecyclerView parameters share a type, as do the two ImageView parameters. Swapping
   * listView with secondListView, or imageLeft with imageRight, still compiles, so parameter order
   * alone decides which field gets which view.
   */
  public SearchPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatEditText searchInput,
      @NonNull ImageView imageLeft, @NonNull ImageView imageRight,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView listView,
      @NonNull RecyclerView secondListView, @NonNull Toolbar toolbar,
      @NonNull AppCompatCheckedTextView checkedText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.searchInput = searchInput;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.progressBar = progressBar;
    this.listView = listView;
    this.secondListView = secondListView;
    this.toolbar = toolbar;
    this.checkedText = checkedText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
