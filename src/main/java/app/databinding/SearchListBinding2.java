package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a search input, two RecyclerViews, a toolbar and an emptyText view.
 */
public final class SearchListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView emptyText;

  /**
   * recycler and secondRecycler are both RecyclerView. Their argument order alone decides which
   * list each field refers to, and the compiler cannot catch a swap.
   */
  public SearchListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText searchInput, @NonNull RecyclerView recycler,
      @NonNull RecyclerView secondRecycler, @NonNull Toolbar toolbar,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.recycler = recycler;
    this.secondRecycler = secondRecycler;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
