/*
 * Holds thirteen view references for one layout, rooted in a LinearLayout rather than a
 * ConstraintLayout. RelativeLayout and FrameLayout containers, image views and text views are each
 * stored once in a public final field. getRoot returns the LinearLayout as a View.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the activity_edit_profile layout, built by EditProfileActivity from the views it looks up.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btBirthday;

  @NonNull
  public final RelativeLayout btIntroduction;

  @NonNull
  public final RelativeLayout btNickname;

  /**
   * btReUpload is a FrameLayout while the other bt fields are RelativeLayout, so code that treats
   * them alike must go through their common View or ViewGroup type.
   */
  @NonNull
  public final FrameLayout btReUpload;

  @NonNull
  public final ImageView ivBirthdayStatus;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivIntroStatus;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvNickname;

  /**
   * Three RelativeLayouts, three ImageViews and four TextViews share their types, so the order of
   * the arguments alone decides which view each field gets.
   */
  public ActivityEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btBirthday, @NonNull RelativeLayout btIntroduction,
      @NonNull RelativeLayout btNickname, @NonNull FrameLayout btReUpload,
      @NonNull ImageView ivBirthdayStatus, @NonNull ImageView ivFace,
      @NonNull ImageView ivIntroStatus, @NonNull Toolbar toolbar, @NonNull TextView tvBirthday,
      @NonNull TextView tvGender, @NonNull TextView tvIntroduction, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.btBirthday = btBirthday;
    this.btIntroduction = btIntroduction;
    this.btNickname = btNickname;
    this.btReUpload = btReUpload;
    this.ivBirthdayStatus = ivBirthdayStatus;
    this.ivFace = ivFace;
    this.ivIntroStatus = ivIntroStatus;
    this.toolbar = toolbar;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvIntroduction = tvIntroduction;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
