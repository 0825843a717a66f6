package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

/**
 * Holds a toolbar, a title, a checked text view and an SRecyclerView under one root. getRoot
 * widens the ConstraintLayout root to View.
 */
public final class ToolbarListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SRecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatCheckedTextView checkedText;

  @NonNull
  public final TextView title;

  public ToolbarListBinding2(@NonNull ConstraintLayout rootView, @NonNull SRecyclerView recycler,
      @NonNull Toolbar toolbar, @NonNull AppCompatCheckedTextView checkedText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.checkedText = checkedText;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
