package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Root is a CoordinatorLayout; the three lists, the container and the toolbar are reached only
 * through these fields.
 */
public final class TabbedListBinding implements ViewBinding {

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatCheckedTextView firstTab;

  @NonNull
  public final AppCompatCheckedTextView secondTab;

  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * firstList, secondList and thirdList share a type, as do firstTab and secondTab, so the
   * compiler does not catch swaps among them. Parameter order also differs from field order.
   */
  public TabbedListBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull AppCompatEditText searchInput, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList, @NonNull LinearLayout container,
      @NonNull RecyclerView thirdList, @NonNull Toolbar toolbar,
      @NonNull AppCompatCheckedTextView firstTab, @NonNull AppCompatCheckedTextView secondTab) {
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.firstList = firstList;
    this.secondList = secondList;
    this.container = container;
    this.thirdList = thirdList;
    this.toolbar = toolbar;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
