/*
 * Groups the views of a CoordinatorLayout screen: a toolbar, an editable text field, three
 * RecyclerViews, a LinearLayout called sheetView and two checkable text views. All nine references
 * are fixed in the constructor, and getRoot returns the CoordinatorLayout.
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

public final class TabbedListBinding implements ViewBinding {

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewSelect;

  @NonNull
  public final LinearLayout sheetView;

  /**
   * tagFlowLayout is a RecyclerView, so it is filled through an adapter like the other two lists.
   */
  @NonNull
  public final RecyclerView tagFlowLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatCheckedTextView tvAlbumSwipe;

  @NonNull
  public final AppCompatCheckedTextView tvSend;

  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * The RecyclerView arguments come in the order recyclerView, recyclerViewSelect, then sheetView,
   * then tagFlowLayout. Swapping two of the lists compiles without error since they share a type,
   * and the same holds for tvAlbumSwipe and tvSend.
   */
  public TabbedListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatEditText etContent, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewSelect, @NonNull LinearLayout sheetView,
      @NonNull RecyclerView tagFlowLayout, @NonNull Toolbar toolbar,
      @NonNull AppCompatCheckedTextView tvAlbumSwipe, @NonNull AppCompatCheckedTextView tvSend) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.recyclerView = recyclerView;
    this.recyclerViewSelect = recyclerViewSelect;
    this.sheetView = sheetView;
    this.tagFlowLayout = tagFlowLayout;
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
