/*
 * Wraps a layout whose root element is itself an AvatarView, so rootView is the whole binding;
 * inflate creates the tree and getRoot hands back that same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;
import com.umanch.andzdq.R;

public final class AvatarBinding5 implements ViewBinding {
  @NonNull
  public final AvatarView rootView;

  public AvatarBinding5(@NonNull AvatarView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AvatarView getRoot() {
    return rootView;
  }

  /**
   * Inflates item_live_pk_avatar; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static AvatarBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params that fit that parent, and attaching separately
    // keeps the row root as the result; parent must be non-null when attachToParent is true.
    View rootView = inflater.inflate(R.layout.item_live_pk_avatar, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return new AvatarBinding5((AvatarView) rootView);
  }
}
