/*
 * Gives final access to an AppCompatEditText and an ImageView in a LinearLayout. The constructor
 * stores the rootView argument as rootLayout, and getRoot returns that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

public final class EditTextImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatEditText inputEdit;

  @NonNull
  public final ImageView imageView;

  /**
   * Views are kept exactly as given and are not looked up.
   */
  public EditTextImageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText inputEdit, @NonNull ImageView imageView) {
    this.rootLayout = rootView;
    this.inputEdit = inputEdit;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
