package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root is itself a TextView; infoLabel is a separate TextView field, not the root.
 */
public final class LabelValueBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView infoLabel;

  public LabelValueBinding(@NonNull TextView rootView, @NonNull TextView infoLabel) {
    this.rootView = rootView;
    this.infoLabel = infoLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
