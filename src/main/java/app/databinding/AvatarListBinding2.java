package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;

/**
 * Holds an avatar, a RecyclerView, and title and subtitle TextViews under a ConstraintLayout root.
 */
public final class AvatarListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * titleText and subtitleText share the TextView type. Pass them in this order, or each field
   * ends up bound to the other view.
   */
  public AvatarListBinding2(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull RecyclerView recycler, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.recycler = recycler;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
