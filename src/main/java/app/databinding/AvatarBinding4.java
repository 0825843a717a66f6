/*
 * Wraps a single AvatarView that is itself the layout root, so the rootView field and getRoot both
 * return that one view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;

public final class AvatarBinding4 implements ViewBinding {
  @NonNull
  public final AvatarView rootView;

  public AvatarBinding4(@NonNull AvatarView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AvatarView getRoot() {
    return rootView;
  }
}
