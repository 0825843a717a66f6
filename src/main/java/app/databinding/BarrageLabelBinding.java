/*
 * Holds references to a LinearLayout root and the BarrageLabelView inside it, both set once by the
 * constructor and exposed as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.adapter.BarrageLabelView;

public final class BarrageLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final BarrageLabelView barrageLabel;

  public BarrageLabelBinding(@NonNull LinearLayout rootLayout,
      @NonNull BarrageLabelView barrageLabel) {
    this.rootLayout = rootLayout;
    this.barrageLabel = barrageLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
