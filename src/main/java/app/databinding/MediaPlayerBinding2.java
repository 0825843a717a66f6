/*
 * Holds a MediaPlayerEx and a TextView under a ConstraintLayout root, each a final field set by
 * the constructor so callers reach them directly; getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.agora.MediaPlayerEx;

public final class MediaPlayerBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MediaPlayerEx mediaPlayer;

  @NonNull
  public final TextView textView;

  public MediaPlayerBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MediaPlayerEx mediaPlayer, @NonNull TextView textView) {
    this.rootView = rootView;
    this.mediaPlayer = mediaPlayer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
