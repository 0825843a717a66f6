/*
 * Holds a ConstraintLayout root with an appcompat Toolbar and a TextView, tvProfile, all set once
 * by the constructor. getRoot returns the ConstraintLayout, so the toolbar is reached only through
 * its own field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvProfile;

  public ToolbarTitleBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView tvProfile) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvProfile = tvProfile;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
