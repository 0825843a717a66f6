/*
 * Keeps the views of a media preview screen: a ConstraintLayout root, a preview view, a player
 * view and a progress bar. The caller builds all four and passes them in; the class only stores
 * them and returns the root from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.agora.MediaPlayerEx;
import com.selvavo.app.ui.widget.SVGACachePreviewView;

public final class MediaPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SVGACachePreviewView previewView;

  @NonNull
  public final MediaPlayerEx mediaPlayer;

  @NonNull
  public final ProgressBar progressBar;

  public MediaPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGACachePreviewView previewView, @NonNull MediaPlayerEx mediaPlayer,
      @NonNull ProgressBar progressBar) {
    this.rootLayout = rootView;
    this.previewView = previewView;
    this.mediaPlayer = mediaPlayer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
