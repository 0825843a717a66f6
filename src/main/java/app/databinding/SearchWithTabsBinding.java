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
 * Search screen binding: two edit texts, two recycler views, two checked tabs and a toolbar under
 * a CoordinatorLayout root.
 */
public final class SearchWithTabsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatEditText secondInput;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nothing in this class links the two tabs' checked states. Keeping one tab checked at a time is
   * left to the caller.
   */
  @NonNull
  public final AppCompatCheckedTextView firstTab;

  @NonNull
  public final AppCompatCheckedTextView secondTab;

  /**
   * Several parameters share a type in pairs, so swapping searchInput/secondInput,
   * listView/resultList or the tabs compiles silently.
   */
  public SearchWithTabsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatEditText searchInput, @NonNull AppCompatEditText secondInput,
      @NonNull RecyclerView listView, @NonNull RecyclerView resultList,
      @NonNull LinearLayout container, @NonNull Toolbar toolbar,
      @NonNull AppCompatCheckedTextView firstTab, @NonNull AppCompatCheckedTextView secondTab) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.secondInput = secondInput;
    this.listView = listView;
    this.resultList = resultList;
    this.container = container;
    this.toolbar = toolbar;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
