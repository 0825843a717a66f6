/*
 * Keeps final references to the views of a FrameLayout-rooted layout: a button, a RecyclerView
 * list, a loading ProgressBar and two more containers. The constructor fills every field, and
 * nothing here inflates or looks up the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.login.widget.ButtonView;

public final class ButtonListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ButtonView button;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout overlay;

  /**
   * rootLayout and overlay share the FrameLayout type, so swapping those two arguments still
   * compiles, but getRoot would then return the overlay.
   */
  public ButtonListBinding(@NonNull FrameLayout rootLayout, @NonNull ButtonView button,
      @NonNull RelativeLayout contentLayout, @NonNull ProgressBar loading,
      @NonNull RecyclerView list, @NonNull FrameLayout overlay) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.contentLayout = contentLayout;
    this.loading = loading;
    this.list = list;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
