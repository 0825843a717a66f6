/*
 * Bundles a ConstraintLayout root with thirteen child views as public final fields: an
 * AvatarFrameView, an AvatarView, a MaterialCardView, a FrameLayout, six ImageViews and three
 * TextViews. This class never searches the view hierarchy, so the caller must find every child
 * first and pass it to the constructor. getRoot returns the root to satisfy the ViewBinding
 * contract.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.prop.widget.AvatarFrameView;
import com.selvavo.app.ui.widget.AvatarView;

public final class AvatarFrameBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarFrameView avatarFrameView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final MaterialCardView cvUserView;

  @NonNull
  public final FrameLayout flFaceView;

  @NonNull
  public final ImageView ivFamilyLevel;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivMin;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRoomNum;

  @NonNull
  public final TextView tvUserId;

  /**
   * Same-typed parameters are positional. firstImageView through sixthImageView go to
   * ivFamilyLevel, ivFollow, ivMin, ivMore, ivNotify and ivShare in that order, and the three
   * TextViews go to tvNickname, tvRoomNum and tvUserId. Swapping two of them still compiles but
   * wires the wrong view.
   */
  public AvatarFrameBinding3(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFrameView avatarFrameView, @NonNull AvatarView avatarView,
      @NonNull MaterialCardView cardView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
      @NonNull ImageView thirdImageView, @NonNull ImageView fourthImageView,
      @NonNull ImageView fifthImageView, @NonNull ImageView sixthImageView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.avatarFrameView = avatarFrameView;
    this.avatarView = avatarView;
    // The cardView and frameLayout parameters are stored under the field names cvUserView and
    // flFaceView.
    this.cvUserView = cardView;
    this.flFaceView = frameLayout;
    this.ivFamilyLevel = firstImageView;
    this.ivFollow = secondImageView;
    this.ivMin = thirdImageView;
    this.ivMore = fourthImageView;
    this.ivNotify = fifthImageView;
    this.ivShare = sixthImageView;
    this.tvNickname = firstTextView;
    this.tvRoomNum = secondTextView;
    this.tvUserId = thirdTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
