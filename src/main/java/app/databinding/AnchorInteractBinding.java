/*
 * Holds a LinearLayout root, three ConstraintLayout containers and three TextViews in public final
 * fields set once by the constructor, and getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the view_anchor_interact layout, built by AnchorInteractView from the views it looks up.
 */
public final class AnchorInteractBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * btFollowers, btFollowing and btVisitor are ConstraintLayout containers, so a click listener
   * set on one also receives taps on any child that does not consume the touch itself.
   */
  @NonNull
  public final ConstraintLayout btFollowers;

  @NonNull
  public final ConstraintLayout btFollowing;

  @NonNull
  public final ConstraintLayout btVisitor;

  @NonNull
  public final TextView tvFollowersNum;

  @NonNull
  public final TextView tvFollowingNum;

  @NonNull
  public final TextView tvVisitorNum;

  /**
   * Each bt container has a tv field of similar name later in the list, and both runs are
   * positional, so their order must match the fields.
   */
  public AnchorInteractBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btFollowers, @NonNull ConstraintLayout btFollowing,
      @NonNull ConstraintLayout btVisitor, @NonNull TextView tvFollowersNum,
      @NonNull TextView tvFollowingNum, @NonNull TextView tvVisitorNum) {
    this.rootView = rootView;
    this.btFollowers = btFollowers;
    this.btFollowing = btFollowing;
    this.btVisitor = btVisitor;
    this.tvFollowersNum = tvFollowersNum;
    this.tvFollowingNum = tvFollowingNum;
    this.tvVisitorNum = tvVisitorNum;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
