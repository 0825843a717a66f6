/*
 * Keeps a MaterialCardView root with three SVGAImageView players from the svgaplayer library and a
 * plain View, all fixed at construction; getRoot returns the card.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.opensource.svgaplayer.SVGAImageView;

public final class SvgaGiftBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootLayout;

  @NonNull
  public final SVGAImageView ivAnim;

  @NonNull
  public final SVGAImageView ivAnimRight;

  @NonNull
  public final SVGAImageView ivSameAnim;

  @NonNull
  public final View leftProgress;

  /**
   * The three SVGAImageView parameters share a type and are stored in order as ivAnim, ivAnimRight
   * and ivSameAnim, so a reordered call compiles. leftProgress is typed only as View.
   */
  public SvgaGiftBinding(@NonNull MaterialCardView rootLayout, @NonNull SVGAImageView ivAnim,
      @NonNull SVGAImageView ivAnimRight, @NonNull SVGAImageView ivSameAnim, @NonNull View leftProgress) {
    this.rootLayout = rootLayout;
    this.ivAnim = ivAnim;
    this.ivAnimRight = ivAnimRight;
    this.ivSameAnim = ivSameAnim;
    this.leftProgress = leftProgress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
