package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * The three SVGA views are separate fields with no shared list. Playback or cleanup applied to one
 * does not reach the other two.
 */
public final class SvgaGiftBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootLayout;

  @NonNull
  public final SVGAImageView svgaFirst;

  @NonNull
  public final SVGAImageView svgaSecond;

  @NonNull
  public final SVGAImageView svgaThird;

  @NonNull
  public final View divider;

  public SvgaGiftBinding(@NonNull MaterialCardView rootLayout, @NonNull SVGAImageView svgaFirst,
      @NonNull SVGAImageView svgaSecond, @NonNull SVGAImageView svgaThird, @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.svgaFirst = svgaFirst;
    this.svgaSecond = svgaSecond;
    this.svgaThird = svgaThird;
    this.divider = divider;
  }

  /**
   * The card view is the root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
