/*
 * Holds a MaterialCardView root and four TextViews as public final fields, set once in the
 * constructor. getRoot hands the card back as a plain View for the ViewBinding interface.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for the view_user_work_menu layout, built by UserWorkMenuView from the views it looks up.
 */
public final class UserWorkMenuBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView beauty;

  @NonNull
  public final TextView rules;

  @NonNull
  public final TextView standard;

  @NonNull
  public final TextView tutorial;

  /**
   * All four text arguments are TextViews, so only their position tells beauty, rules, standard
   * and tutorial apart, and a reordered call still compiles.
   */
  public UserWorkMenuBinding(@NonNull MaterialCardView rootView, @NonNull TextView beauty,
      @NonNull TextView rules, @NonNull TextView standard, @NonNull TextView tutorial) {
    this.rootView = rootView;
    this.beauty = beauty;
    this.rules = rules;
    this.standard = standard;
    this.tutorial = tutorial;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
