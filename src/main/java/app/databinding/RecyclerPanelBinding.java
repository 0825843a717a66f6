package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

/**
 * Wraps an SRecyclerView and an AppCompatCheckedTextView under a ConstraintLayout root. The
 * constructor only stores them; it sets no adapter and no checked state.
 */
public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SRecyclerView recyclerView;

  @NonNull
  public final AppCompatCheckedTextView checkedText;

  public RecyclerPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull SRecyclerView recyclerView, @NonNull AppCompatCheckedTextView checkedText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.checkedText = checkedText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
