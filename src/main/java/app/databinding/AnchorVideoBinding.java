/*
 * Holds direct references to the views of one card layout whose outermost view is a
 * MaterialCardView, and exposes that card through getRoot as ViewBinding requires. Every field is
 * final and set once in the constructor, so a binding keeps pointing at the same view instances
 * for its whole life.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.center.widget.AnchorMediaExampleView;
import com.selvavo.app.ui.wo.widget.AnchorVideoView;

public final class AnchorVideoBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AnchorVideoView mainVideo;

  @NonNull
  public final AnchorVideoView subVideo;

  @NonNull
  public final AnchorMediaExampleView mainExample;

  @NonNull
  public final AnchorMediaExampleView subExample;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The arguments come in pairs of one type (two videos, two examples, two texts), so swapping the
   * two in a pair still compiles and ties each field to the other view.
   */
  public AnchorVideoBinding(@NonNull MaterialCardView rootView,
      @NonNull AnchorVideoView mainVideo, @NonNull AnchorVideoView subVideo,
      @NonNull AnchorMediaExampleView mainExample, @NonNull AnchorMediaExampleView subExample,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.mainVideo = mainVideo;
    this.subVideo = subVideo;
    this.mainExample = mainExample;
    this.subExample = subExample;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
