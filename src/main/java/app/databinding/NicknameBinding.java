/*
 * Keeps final references to the parts of a nickname row: five badge ImageViews, a SexAgeView and a
 * BoldTextView under a ConstraintLayout root. Each field is set once in the constructor and read
 * directly by callers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.BoldTextView;
import com.selvavo.app.ui.widget.SexAgeView;

/**
 * Binding for the view_nickname layout, built by NicknameView from the views it looks up.
 */
public final class NicknameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView labelView;

  @NonNull
  public final ImageView levelView;

  @NonNull
  public final ImageView vipView;

  @NonNull
  public final ImageView newView;

  @NonNull
  public final ImageView paidView;

  /**
   * Unlike the other fields, this name keeps an n prefix, so it must be used as nSexAgeView.
   */
  @NonNull
  public final SexAgeView nSexAgeView;

  @NonNull
  public final BoldTextView nicknameView;

  /**
   * labelView, levelView, vipView, newView and paidView are five ImageViews in a row. Their order
   * here is what ties each field to its widget, and a swap compiles silently.
   */
  public NicknameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView labelView,
      @NonNull ImageView levelView, @NonNull ImageView vipView, @NonNull ImageView newView,
      @NonNull ImageView paidView, @NonNull SexAgeView nSexAgeView,
      @NonNull BoldTextView nicknameView) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.levelView = levelView;
    this.vipView = vipView;
    this.newView = newView;
    this.paidView = paidView;
    this.nSexAgeView = nSexAgeView;
    this.nicknameView = nicknameView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
