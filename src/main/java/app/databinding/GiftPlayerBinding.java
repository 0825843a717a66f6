/*
 * Groups what a gift playback screen works with: an SVGA animation view, a gift item view and a
 * MediaPlayerEx, all inside a ConstraintLayout root. Construction only stores the four references
 * and starts nothing, so any playback has to be driven by callers through these fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.selvavo.app.agora.MediaPlayerEx;
import com.selvavo.app.ui.live.widget.LiveGiftItemView;

public final class GiftPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final LiveGiftItemView giftItem;

  @NonNull
  public final MediaPlayerEx mediaPlayer;

  public GiftPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView svgaView,
      @NonNull LiveGiftItemView giftItem, @NonNull MediaPlayerEx mediaPlayer) {
    this.rootView = rootView;
    this.svgaView = svgaView;
    this.giftItem = giftItem;
    this.mediaPlayer = mediaPlayer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
