/*
 * Holds the views of a live link console: a root ConstraintLayout, two LinearLayouts, a nested
 * ConstraintLayout, four image views and three text views. All eleven references are final and set
 * once through the constructor. There is no inflate method, so whoever builds it must find each
 * view first.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the dialog_live_link_connection layout, built by LiveLinkConsoleDialogFragment from the views it looks up.
 */
public final class LiveLinkConsoleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView even though both share the
   * same type.
   */
  @NonNull
  public final ConstraintLayout startPkLayout;

  @NonNull
  public final AppCompatImageView connectionUser;

  @NonNull
  public final AppCompatImageView endConnection;

  @NonNull
  public final AppCompatImageView pkRecord;

  @NonNull
  public final AppCompatImageView pkSetting;

  @NonNull
  public final LinearLayout linkState;

  @NonNull
  public final TextView linkName;

  @NonNull
  public final TextView pkTime;

  @NonNull
  public final TextView startPk;

  /**
   * Stores the eleven arguments as given; the constructor checks neither nulls nor how the views
   * are nested, so the layouts passed as rootView and startPkLayout must not be swapped.
   */
  public LiveLinkConsoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentView, @NonNull ConstraintLayout startPkLayout,
      @NonNull AppCompatImageView connectionUser, @NonNull AppCompatImageView endConnection,
      @NonNull AppCompatImageView pkRecord, @NonNull AppCompatImageView pkSetting,
      @NonNull LinearLayout linkState, @NonNull TextView linkName, @NonNull TextView pkTime,
      @NonNull TextView startPk) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.startPkLayout = startPkLayout;
    this.connectionUser = connectionUser;
    this.endConnection = endConnection;
    this.pkRecord = pkRecord;
    this.pkSetting = pkSetting;
    this.linkState = linkState;
    this.linkName = linkName;
    this.pkTime = pkTime;
    this.startPk = startPk;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer ConstraintLayout, not startPkLayout.
    return rootView;
  }
}
