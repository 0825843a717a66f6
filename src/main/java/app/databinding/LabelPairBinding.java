/*
 * Holds a LinearLayout root with two text views, tvEveryone and tvFamilyMembers. All three are set
 * once in the constructor and exposed as fields, and getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LabelPairBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvEveryone;

  @NonNull
  public final TextView tvFamilyMembers;

  public LabelPairBinding(@NonNull LinearLayout rootLayout, @NonNull TextView tvEveryone,
      @NonNull TextView tvFamilyMembers) {
    this.rootLayout = rootLayout;
    this.tvEveryone = tvEveryone;
    this.tvFamilyMembers = tvFamilyMembers;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
