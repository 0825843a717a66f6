/*
 * Wraps a layout whose only view is a TextView, which serves both as the text field and as the
 * root returned by getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TitleTextBinding implements ViewBinding {
  @NonNull
  public final TextView text;

  public TitleTextBinding(@NonNull TextView rootView) {
    this.text = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return text;
  }
}
