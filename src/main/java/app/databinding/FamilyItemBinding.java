/*
 * Holds a root ConstraintLayout, a nested ConstraintLayout and a FamilyItemView. The constructor
 * stores the contentLayout argument in clFamilyData and itemView in familyItemView. getRoot
 * returns the outer layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.five.family.widget.FamilyItemView;

public final class FamilyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFamilyData;

  @NonNull
  public final FamilyItemView familyItemView;

  /**
   * The two ConstraintLayout parameters are told apart only by position: the first is the root and
   * the second is the nested layout.
   */
  public FamilyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FamilyItemView itemView) {
    this.rootView = rootView;
    this.clFamilyData = contentLayout;
    this.familyItemView = itemView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
