/*
 * Holds references to a search layout: a panel with an edit text and a clear icon, a
 * LinkSearchHistoryView and an SRecyclerView named resultList, all under a root ConstraintLayout.
 * getRoot returns that root so the owner can attach it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;
import com.selvavo.app.ui.live.link.dialog.LinkSearchHistoryView;

public final class LinkSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same type as rootView but a separate field; the constructor takes rootView first and
   * searchPanel second, so the two must not be swapped.
   */
  @NonNull
  public final ConstraintLayout searchPanel;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final LinkSearchHistoryView historyView;

  @NonNull
  public final SRecyclerView resultList;

  public LinkSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout searchPanel, @NonNull AppCompatEditText searchInput,
      @NonNull AppCompatImageView clearIcon, @NonNull LinkSearchHistoryView historyView,
      @NonNull SRecyclerView resultList) {
    this.rootView = rootView;
    this.searchPanel = searchPanel;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.historyView = historyView;
    this.resultList = resultList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
