/*
 * Holds the root layout, a TextView and a CViewPager for one layout, set once by the constructor
 * and read through public final fields, with getRoot exposing the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CViewPager;

/**
 * Binding for the activity_big_image layout, built by BigImagesActivity from the views it looks up.
 */
public final class ActivityBigImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final CViewPager viewPager;

  public ActivityBigImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNum,
      @NonNull CViewPager viewPager) {
    this.rootView = rootView;
    this.tvNum = tvNum;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same object as the rootView field, typed as View because the ViewBinding interface
   * requires it.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
