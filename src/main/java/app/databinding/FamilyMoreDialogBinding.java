/*
 * Wraps a LinearLayout root and three TextViews in public final fields set once by the
 * constructor; getRoot returns that root typed as View.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the dialog_family_more layout, built by FamilyMoreDialogFragment from the views it looks up.
 */
public final class FamilyMoreDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView disbandFamilyText;

  @NonNull
  public final TextView familyDescriptionText;

  @NonNull
  public final TextView familySettingsText;

  /**
   * The three TextViews are matched to fields by position only, and no null check is made.
   */
  public FamilyMoreDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView disbandFamilyText, @NonNull TextView familyDescriptionText,
      @NonNull TextView familySettingsText) {
    this.rootView = rootView;
    this.disbandFamilyText = disbandFamilyText;
    this.familyDescriptionText = familyDescriptionText;
    this.familySettingsText = familySettingsText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the constructor's root, not a copy.
    return rootView;
  }
}
