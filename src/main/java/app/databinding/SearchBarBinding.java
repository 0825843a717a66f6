package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final ImageView clear;

  /**
   * The root here is a RelativeLayout. getRoot still exposes it only as a View, so callers need a
   * cast to use layout-specific calls.
   */
  public SearchBarBinding(@NonNull RelativeLayout root, @NonNull AppCompatEditText input,
      @NonNull ImageView clear) {
    this.root = root;
    this.input = input;
    this.clear = clear;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
