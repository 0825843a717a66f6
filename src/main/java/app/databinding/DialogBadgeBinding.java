/*
 * Holds a ConstraintLayout root with an SVGACacheView, two ImageViews and four TextViews in final
 * fields. The constructor is the only way in and takes views that are already resolved. getRoot
 * returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.SVGACacheView;

/**
 * Binding for the dialog_badge_fragment layout, built by BadgeDialogFragment from the views it looks up.
 */
public final class DialogBadgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGACacheView anim;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView time;

  /**
   * Order is the root, then the SVGACacheView, then the two ImageViews and the four TextViews,
   * each group sorted alphabetically. Same-typed arguments such as des, name, source and time can
   * be swapped with no compile error, so the order must be followed exactly.
   */
  public DialogBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull SVGACacheView anim,
      @NonNull ImageView close, @NonNull ImageView icon, @NonNull TextView des,
      @NonNull TextView name, @NonNull TextView source, @NonNull TextView time) {
    this.rootView = rootView;
    this.anim = anim;
    this.close = close;
    this.icon = icon;
    this.des = des;
    this.name = name;
    this.source = source;
    this.time = time;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
