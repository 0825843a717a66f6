/*
 * Binds a layout whose root is itself a TextView, plus one more TextView. The constructor's
 * firstText argument is stored in secondText, while getRoot returns rootView.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding2 implements ViewBinding {

  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView secondText;

  public TextPairBinding2(@NonNull TextView rootView, @NonNull TextView firstText) {
    this.rootView = rootView;
    this.secondText = firstText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
