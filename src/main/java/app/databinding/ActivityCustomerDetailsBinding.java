/*
 * Holds twelve view references, from the root ConstraintLayout through image, layout and text
 * views, each passed to the constructor and stored in a public final field. Callers read the
 * fields directly, and getRoot returns the root for attaching the hierarchy. No view is created or
 * looked up here, so whatever builds the binding must supply every one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;

/**
 * Binding for the activity_customer_details layout, built by CustomerDetailsActivity from the views it looks up.
 */
public final class ActivityCustomerDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCopyFacebook;

  @NonNull
  public final ImageView ivCopyWhatsapp;

  @NonNull
  public final AvatarView ivFace;

  @NonNull
  public final LinearLayout llContentView;

  @NonNull
  public final RelativeLayout rlFacebook;

  @NonNull
  public final RelativeLayout rlWhatsapp;

  /**
   * backButton has the ConstraintLayout type, the same as rootView, so the two constructor
   * arguments can be swapped without a compile error.
   */
  @NonNull
  public final ConstraintLayout backButton;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvWhatsapp;

  @NonNull
  public final TextView tvWorkTime;

  /**
   * ivCopyFacebook and ivCopyWhatsapp share a type, as do the four TextViews, so their position in
   * this signature alone decides which view lands in which field.
   */
  public ActivityCustomerDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCopyFacebook, @NonNull ImageView ivCopyWhatsapp,
      @NonNull AvatarView ivFace, @NonNull LinearLayout llContentView,
      @NonNull RelativeLayout rlFacebook, @NonNull RelativeLayout rlWhatsapp,
      @NonNull ConstraintLayout backButton, @NonNull TextView tvFacebook, @NonNull TextView tvNickname,
      @NonNull TextView tvWhatsapp, @NonNull TextView tvWorkTime) {
    this.rootView = rootView;
    this.ivCopyFacebook = ivCopyFacebook;
    this.ivCopyWhatsapp = ivCopyWhatsapp;
    this.ivFace = ivFace;
    this.llContentView = llContentView;
    this.rlFacebook = rlFacebook;
    this.rlWhatsapp = rlWhatsapp;
    this.backButton = backButton;
    this.tvFacebook = tvFacebook;
    this.tvNickname = tvNickname;
    this.tvWhatsapp = tvWhatsapp;
    this.tvWorkTime = tvWorkTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
