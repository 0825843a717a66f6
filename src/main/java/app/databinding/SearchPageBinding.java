/*
 * Holds the widgets of a ConstraintLayout search screen: a Toolbar, a MaterialCardView, an
 * AppCompatEditText, two ImageViews, a ProgressBar, two RecyclerViews and an
 * AppCompatCheckedTextView. The constructor maps its generically named parameters onto differently
 * named final fields. getRoot returns the ConstraintLayout.
 */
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

public final class SearchPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvSend;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewHistory;

  @NonNull
  public final RecyclerView recyclerViewUser;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatCheckedTextView tvSwitchMsg;

  /**
   * The mapping goes by position: cardView becomes cvSend and searchInput becomes etContent.
   * imageLeft and imageRight become ivDelete and ivImage, listView and secondListView become
   * recyclerViewHistory and recyclerViewUser, and checkedText becomes tvSwitchMsg. Arguments of
   * the same type must therefore keep their order.
   */
  public SearchPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatEditText searchInput,
      @NonNull ImageView imageLeft, @NonNull ImageView imageRight,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView listView,
      @NonNull RecyclerView secondListView, @NonNull Toolbar toolbar,
      @NonNull AppCompatCheckedTextView checkedText) {
    this.rootView = rootView;
    this.cvSend = cardView;
    this.etContent = searchInput;
    this.ivDelete = imageLeft;
    this.ivImage = imageRight;
    this.progressBar = progressBar;
    this.recyclerViewHistory = listView;
    this.recyclerViewUser = secondListView;
    this.toolbar = toolbar;
    this.tvSwitchMsg = checkedText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
