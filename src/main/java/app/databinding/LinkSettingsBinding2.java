/*
 * Keeps the views of a ConstraintLayout-rooted layout: an inner ConstraintLayout, an
 * AppCompatImageView and four LinkSettingItemView rows. All fields are final and filled by the
 * constructor, and getRoot returns the outer rootLayout rather than container.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.live.link.dialog.LinkSettingItemView;

public final class LinkSettingsBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinkSettingItemView settingItemOne;

  @NonNull
  public final LinkSettingItemView settingItemTwo;

  @NonNull
  public final LinkSettingItemView settingItemThree;

  @NonNull
  public final LinkSettingItemView settingItemFour;

  /**
   * The four LinkSettingItemView parameters map in order to settingItemOne through
   * settingItemFour. Because they share a type, reordering them compiles and silently changes
   * which row each field points at, and the same holds for rootLayout and container.
   */
  public LinkSettingsBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView icon,
      @NonNull LinkSettingItemView settingItemOne, @NonNull LinkSettingItemView settingItemTwo,
      @NonNull LinkSettingItemView settingItemThree, @NonNull LinkSettingItemView settingItemFour) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.icon = icon;
    this.settingItemOne = settingItemOne;
    this.settingItemTwo = settingItemTwo;
    this.settingItemThree = settingItemThree;
    this.settingItemFour = settingItemFour;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
