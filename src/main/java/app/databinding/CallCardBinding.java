/*
 * Gathers the children of a card layout rooted in a MaterialCardView: four ImageViews, an
 * SVGAImageView for animation, a NicknameView and two TextViews. Code that fills or animates the
 * card works through these public final fields, and getRoot returns the card itself so it can be
 * added to a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.opensource.svgaplayer.SVGAImageView;
import com.selvavo.app.ui.call.widget.NicknameView;

public final class CallCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final ImageView imageBottom;

  @NonNull
  public final SVGAImageView svgAnimation;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final NicknameView nickname;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * The nine views are stored exactly as passed, and because the fields are final, a card binding
   * cannot be repointed at other views after construction.
   */
  public CallCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageTop, @NonNull ImageView imageBottom, @NonNull SVGAImageView svgAnimation,
      @NonNull ImageView imageLeft, @NonNull ImageView imageRight, @NonNull NicknameView nickname,
      @NonNull TextView textFirst, @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.imageTop = imageTop;
    this.imageBottom = imageBottom;
    this.svgAnimation = svgAnimation;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.nickname = nickname;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
