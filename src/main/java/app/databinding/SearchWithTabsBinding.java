/*
 * Keeps the views of a CoordinatorLayout screen: two AppCompatEditText inputs for content and
 * title, two RecyclerViews, a LinearLayout sheet, a Toolbar and two AppCompatCheckedTextViews. The
 * constructor stores each argument once in a public final field, and getRoot returns the
 * CoordinatorLayout.
 */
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

public final class SearchWithTabsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatEditText etTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewSelect;

  @NonNull
  public final LinearLayout sheetView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatCheckedTextView tvAlbumSwipe;

  @NonNull
  public final AppCompatCheckedTextView tvSend;

  /**
   * Parameters of the same type come in pairs (etContent and etTitle, recyclerView and
   * recyclerViewSelect, tvAlbumSwipe and tvSend), so only their position tells them apart and a
   * swap at the call site still compiles.
   */
  public SearchWithTabsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatEditText etContent, @NonNull AppCompatEditText etTitle,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewSelect,
      @NonNull LinearLayout sheetView, @NonNull Toolbar toolbar,
      @NonNull AppCompatCheckedTextView tvAlbumSwipe, @NonNull AppCompatCheckedTextView tvSend) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.recyclerView = recyclerView;
    this.recyclerViewSelect = recyclerViewSelect;
    this.sheetView = sheetView;
    this.toolbar = toolbar;
    this.tvAlbumSwipe = tvAlbumSwipe;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
