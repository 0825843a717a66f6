package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

/**
 * Holds an AppCompatEditText input and a clear icon in a RelativeLayout root. getRoot widens the
 * root to View.
 */
public final class SearchBarBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final ImageView clearIcon;

  public SearchBarBinding2(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText input, @NonNull ImageView clearIcon) {
    this.rootView = rootView;
    this.input = input;
    this.clearIcon = clearIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
