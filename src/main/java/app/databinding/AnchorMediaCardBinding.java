/*
 * Holds typed references to a card layout rooted at a MaterialCardView, with two video views, two
 * media example views and two text views, so callers reach each child without findViewById. It has
 * no inflate method, so an instance exists only when a caller passes all seven views to the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.center.widget.AnchorMediaExampleView;
import com.selvavo.app.ui.wo.widget.AnchorVideoView;

public final class AnchorMediaCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AnchorVideoView videoFirst;

  @NonNull
  public final AnchorVideoView videoSecond;

  @NonNull
  public final AnchorMediaExampleView mediaFirst;

  @NonNull
  public final AnchorMediaExampleView mediaSecond;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  public AnchorMediaCardBinding(@NonNull MaterialCardView rootView,
                                @NonNull AnchorVideoView videoFirst,
                                @NonNull AnchorVideoView videoSecond,
                                @NonNull AnchorMediaExampleView mediaFirst,
                                @NonNull AnchorMediaExampleView mediaSecond,
                                @NonNull TextView textFirst, @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.videoFirst = videoFirst;
    this.videoSecond = videoSecond;
    this.mediaFirst = mediaFirst;
    this.mediaSecond = mediaSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the card itself, the view a host adds to its hierarchy.
    return rootView;
  }
}
