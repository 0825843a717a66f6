/*
 * Combines a FrameLayout root with two nested bindings, so the child layouts are reached through
 * their own binding objects rather than as direct views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding3 implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final SimpleFrameBinding header;

  /**
   * The footer's image is reached as footer.whichOne, since LinearImageBinding exposes it there.
   */
  @NonNull
  public final LinearImageBinding footer;

  public FrameContainerBinding3(@NonNull FrameLayout rootView, @NonNull SimpleFrameBinding header,
      @NonNull LinearImageBinding footer) {
    // The root is stored as rootFrame rather than rootView, and getRoot returns it.
    this.rootFrame = rootView;
    this.header = header;
    this.footer = footer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }
}
