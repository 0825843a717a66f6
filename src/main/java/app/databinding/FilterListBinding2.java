/*
 * References the views of a filter layout under a LinearLayout root: two RelativeLayout
 * containers, a RecyclerView, three TextViews and an AppCompatCheckedTextView. Callers build it
 * from views already located, then read or update those children through final fields. getRoot
 * returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FilterListBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout containerFirst;

  @NonNull
  public final RelativeLayout containerSecond;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  /**
   * The checked state of this view is read and set through isChecked and setChecked.
   */
  @NonNull
  public final AppCompatCheckedTextView checkedText;

  /**
   * All seven child views are stored as passed, in parameter order.
   */
  public FilterListBinding2(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout containerFirst, @NonNull RelativeLayout containerSecond,
      @NonNull RecyclerView recyclerView, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull AppCompatCheckedTextView checkedText) {
    this.rootView = rootView;
    this.containerFirst = containerFirst;
    this.containerSecond = containerSecond;
    this.recyclerView = recyclerView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.checkedText = checkedText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
