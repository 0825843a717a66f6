/*
 * Wraps a FrameLayout root, an inner FrameLayout and a TextView, all set by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView messageText;

  /**
   * rootLayout and contentFrame are both FrameLayout, so argument order alone decides which one
   * getRoot returns.
   */
  public SimpleFrameBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout contentFrame,
      @NonNull TextView messageText) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
