/*
 * Holds direct references to the views of one layout, so callers reach them through fields instead
 * of repeated lookups. The constructor stores each view once in a final field, and getRoot hands
 * back the root layout to whoever attaches it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the activity_about_us layout, built by AboutUsActivity from the views it looks up.
 */
public final class AboutUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvConduct;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvVersion;

  /**
   * Five TextView parameters sit side by side, so arguments given in the wrong order still compile
   * but bind the wrong text fields.
   */
  public AboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView tvAgreement, @NonNull TextView tvAppName, @NonNull TextView tvConduct,
      @NonNull TextView tvPrivacy, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvAgreement = tvAgreement;
    this.tvAppName = tvAppName;
    this.tvConduct = tvConduct;
    this.tvPrivacy = tvPrivacy;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
