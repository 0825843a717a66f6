/*
 * Keeps typed references to one media layout's views so callers read fields instead of searching
 * the tree: a ConstraintLayout root, an example view, three ApplyMediaView slots and a label.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.apply.widget.ApplyMediaExampleView;
import com.selvavo.app.ui.apply.widget.ApplyMediaView;

public final class ApplyMediaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ApplyMediaExampleView example;

  @NonNull
  public final ApplyMediaView media;

  @NonNull
  public final ApplyMediaView secondMedia;

  @NonNull
  public final ApplyMediaView thirdMedia;

  @NonNull
  public final TextView label;

  /**
   * Stores each argument as given, with no lookup or checks, so the caller decides which views
   * fill media, secondMedia and thirdMedia.
   */
  public ApplyMediaBinding(@NonNull ConstraintLayout root,
      @NonNull ApplyMediaExampleView example, @NonNull ApplyMediaView media,
      @NonNull ApplyMediaView secondMedia, @NonNull ApplyMediaView thirdMedia,
      @NonNull TextView label) {
    this.root = root;
    this.example = example;
    this.media = media;
    this.secondMedia = secondMedia;
    this.thirdMedia = thirdMedia;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
