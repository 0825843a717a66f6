/*
 * Holds a ConstraintLayout screen with a search field and icon, an SRecyclerView list, a Toolbar,
 * a checked text view and a count TextView. Each is passed in under the same name as its field and
 * kept final. The binding only exposes these views, and getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class SearchListBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final SRecyclerView sRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * AppCompatCheckedTextView keeps a checked state of its own in addition to its text, so callers
   * can read or toggle it through this field.
   */
  @NonNull
  public final AppCompatCheckedTextView tvAdd;

  @NonNull
  public final TextView tvSelectNum;

  public SearchListBinding4(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull ImageView ivSearch,
      @NonNull SRecyclerView sRecyclerView, @NonNull Toolbar toolbar,
      @NonNull AppCompatCheckedTextView tvAdd, @NonNull TextView tvSelectNum) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.sRecyclerView = sRecyclerView;
    this.toolbar = toolbar;
    this.tvAdd = tvAdd;
    this.tvSelectNum = tvSelectNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
