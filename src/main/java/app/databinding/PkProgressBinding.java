/*
 * Bundles an avatar, a LivePKProgressView, a RecyclerView and two score TextViews under one
 * ConstraintLayout, returned by getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.live.link.widget.LivePKProgressView;
import com.selvavo.app.ui.widget.AvatarView;

public final class PkProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final LivePKProgressView pkProgress;

  @NonNull
  public final RecyclerView recycler;

  /**
   * leftScore and rightScore share the TextView type and sit next to each other in the
   * constructor, so reversed arguments compile and tie each field to the opposite view.
   */
  @NonNull
  public final TextView leftScore;

  @NonNull
  public final TextView rightScore;

  /**
   * No argument is null-checked; the annotations only inform static analysis.
   */
  public PkProgressBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull LivePKProgressView pkProgress, @NonNull RecyclerView recycler,
      @NonNull TextView leftScore, @NonNull TextView rightScore) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.pkProgress = pkProgress;
    this.recycler = recycler;
    this.leftScore = leftScore;
    this.rightScore = rightScore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
