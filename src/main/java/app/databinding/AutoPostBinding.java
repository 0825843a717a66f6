/*
 * Keeps the views of one screen together under a ConstraintLayout root: a caption widget, a photo
 * widget, a toolbar and a checkable text view. The caller builds it with all five views, and
 * getRoot returns the layout passed first.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.auto.widget.AutoCaptionView;
import com.selvavo.app.ui.auto.widget.AutoPhotoView;

public final class AutoPostBinding implements ViewBinding {

  @NonNull
  public final AutoCaptionView captionView;

  /**
   * AppCompatCheckedTextView keeps a checked state, so this view can show on or off as well as its
   * text.
   */
  @NonNull
  public final AppCompatCheckedTextView checkedTab;

  @NonNull
  public final AutoPhotoView photoView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout rootLayout;

  public AutoPostBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AutoCaptionView captionView, @NonNull AutoPhotoView photoView,
      @NonNull Toolbar toolbar, @NonNull AppCompatCheckedTextView checkedTab) {
    this.rootLayout = rootLayout;
    this.captionView = captionView;
    this.photoView = photoView;
    this.toolbar = toolbar;
    this.checkedTab = checkedTab;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
