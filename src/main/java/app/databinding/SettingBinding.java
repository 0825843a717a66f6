/*
 * Keeps final references to a settings screen's toolbar and its six text entries under a
 * LinearLayout root. The constructor stores each view once, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the activity_setting layout, built by SettingActivity from the views it looks up.
 */
public final class SettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the androidx.appcompat Toolbar, the type AppCompatActivity.setSupportActionBar
   * accepts, not android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvBlocklist;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvGeneralSettings;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLogout;

  /**
   * Six TextViews follow the toolbar back to back, so the order from about-us through logout must
   * match the fields; a swap still compiles.
   */
  public SettingBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView tvAboutUs, @NonNull TextView tvBlocklist, @NonNull TextView tvFeedback,
      @NonNull TextView tvGeneralSettings, @NonNull TextView tvLanguage,
      @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvAboutUs = tvAboutUs;
    this.tvBlocklist = tvBlocklist;
    this.tvFeedback = tvFeedback;
    this.tvGeneralSettings = tvGeneralSettings;
    this.tvLanguage = tvLanguage;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
