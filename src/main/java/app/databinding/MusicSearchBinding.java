/*
 * Inflates a music search layout and binds its search field, cancel icon and SRecyclerView result
 * list. inflate creates the view tree and adds it to a BaseEventView parent if one is given. It
 * then looks up each required child by ID in a fixed order. The first missing child aborts with an
 * exception naming that ID; otherwise the constructor stores the found views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.common.widget.BaseEventView;
import com.google.android.material.card.MaterialCardView;
import com.ixteren.wang.srecyclerview.SRecyclerView;
import com.umanch.andzdq.R;

public final class MusicSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ImageView ivSearchCancel;

  @NonNull
  public final SRecyclerView recyclerViewSearch;

  public MusicSearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etSearch,
      @NonNull ImageView ivSearchCancel, @NonNull SRecyclerView recyclerViewSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSearchCancel = ivSearchCancel;
    this.recyclerViewSearch = recyclerViewSearch;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable BaseEventView parent) {
    // Passing parent with attach false lets the inflater build layout params from the parent
    // without adding the view yet.
    View root = inflater.inflate(R.layout.view_music_search, parent, false);
    // A null parent skips attaching, and the caller then has to add the returned root itself.
    if (parent != null) {
      parent.addView(root);
    }
    int id;
    // Each break leaves the block with id holding the ID that failed, which the lines after the
    // block turn into a resource name.
    missingId: {
      id = R.id.cv_input_view;
      MaterialCardView cvInputView = ViewBindings.findChildViewById(root, id);
      if (cvInputView == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(root, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_cancel;
      ImageView ivSearchCancel = ViewBindings.findChildViewById(root, id);
      if (ivSearchCancel == null) {
        break missingId;
      }

      id = R.id.recyclerViewSearch;
      SRecyclerView recyclerViewSearch = ViewBindings.findChildViewById(root, id);
      if (recyclerViewSearch == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type throws
      // ClassCastException.
      return new MusicSearchBinding((ConstraintLayout) root, etSearch, ivSearchCancel,
          recyclerViewSearch);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
