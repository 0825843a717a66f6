package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;

/**
 * The root view is itself the AvatarView, and there are no child views.
 */
public final class AvatarBinding5 implements ViewBinding {
  @NonNull
  public final AvatarView rootView;

  public AvatarBinding5(@NonNull AvatarView rootView) {
    this.rootView = rootView;
  }

  /**
   * Returns rootView typed as View, the same object as the AvatarView field.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
